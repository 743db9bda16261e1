/*
 * Runs an OAuth 2 authorization-code sign-in inside a WebView and returns the code to the calling
 * activity. onCreate clears session cookies, loads the authorize page with a random state value
 * and inspects each page start. A redirect carrying a code and the same state ends the activity
 * with RESULT_OK and the code in the "tempKey" extra; an access-denied redirect ends it with no
 * result. KeyboardLayoutHelper resizes the content view to the visible window area so the soft
 * keyboard does not cover the page.
 */
package com.cydenex.mCamView2;

import unnamed.DropboxConfig;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.prolink2u.mLiveView.R;

import java.security.SecureRandom;

public class DropBoxLogin extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dropbox_login_dialog);
        WebView webview = findViewById(R.id.dropbox_webview);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Removing session cookies keeps an earlier web session from being reused for this
        // sign-in.
        CookieManager.getInstance().removeSessionCookie();
        // Must come after setContentView, because the helper reads the first child of the content
        // frame.
        KeyboardLayoutHelper keyboardHelper = new KeyboardLayoutHelper(this);

        webview.getSettings().setJavaScriptEnabled(true);
        SecureRandom rand = new SecureRandom();
        // The same value must come back as the state parameter before the code is accepted.
        final int  n = rand.nextInt(84563259);
        final String myUrl=DropboxConfig.webServer + "/oauth2/authorize?client_id=YOUR_DROPBOX_APP_KEY&response_type=code&redirect_uri=http://localhost&state=" + n;
        webview.loadUrl(myUrl);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                String tempStr = "QQ URL = " + url;

                // Takes everything after &code= to the end of the URL, e.g. ...&code=abc yields
                // abc; it is computed for every URL but used only when the check below passes.
                String dirPath = url.substring(url.indexOf("&code=") + 6, url.length());
                String temp = "token =" + dirPath;
                if(url.indexOf("&code=")> 0 && String.valueOf(n).equals(Uri.parse(url).getQueryParameter("state"))){
                    Intent it = new Intent();
                    Bundle bu = new Bundle();
                    bu.putString("tempKey", dirPath);
                    it.putExtras(bu);
                    // The caller receives the code under "tempKey" with RESULT_OK.
                    setResult(RESULT_OK, it);
                    finish();
                    view.clearCache(true);
                    view.clearHistory();
                }
                if(url.indexOf("&error=access_denied")> 0){
                    // Finishing without setResult gives the caller RESULT_CANCELED.
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView, so the redirect is seen by
                // onPageStarted.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public static class KeyboardLayoutHelper {
        public View contentView;
        public int previousHeight;
        public FrameLayout.LayoutParams layoutParams;

        public KeyboardLayoutHelper(Activity activity){
            FrameLayout android_content = (FrameLayout) activity.findViewById(android.R.id.content);
            contentView = android_content.getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resizeForKeyboard();
                }
            });
            layoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        }

        /**
         * Acts only when the visible frame's height changes. A gap of more than a quarter of the
         * root height is treated as the keyboard: root 2000 and visible 1200 give a gap of 800, so
         * the content becomes 1200 tall, while a gap of 50 restores the full 2000. previousHeight
         * starts at 0, so the first layout always applies.
         */
        public final void resizeForKeyboard(){
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);

            int currentHeight = r.bottom - r.top;
            if (currentHeight != previousHeight){
                int heightDifference = contentView.getRootView().getHeight() - currentHeight;
                if (heightDifference > contentView.getRootView().getHeight()/4){
                    layoutParams.height = contentView.getRootView().getHeight() - heightDifference;
                }else {
                    layoutParams.height =  contentView.getRootView().getHeight();
                }
                contentView.requestLayout();
                previousHeight = currentHeight;
            }
        }
    }
}
