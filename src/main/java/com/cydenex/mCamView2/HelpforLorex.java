/*
 * Reads isFirst from the launching intent and the screen size from the display, then adds page 0
 * to the flipper. currentNumber is the shared page index. getPreviousView and getNextView keep it
 * within 0..maxNumber before createPageView builds the image page for it. When isFirst is true,
 * the back button is hidden, and neither the next button nor getNextView calls finish.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;

/**
 * Paged help screen that shows helpImages one per page in a custom flipper. It supplies each page
 * on demand through the ViewFlipperListener callbacks.
 */
public class HelpforLorex extends Activity implements DirctionsMyViewFlipper.ViewFlipperListener {
    /**
     * Page images in order. maxNumber and the next button's check are derived from this length.
     */
    public static final int[] helpImages = {R.drawable.how_to_use_lorex1, R.drawable.how_to_use_lorex2};
    /**
     * Index of the page being shown, kept between 0 and maxNumber by the flipper callbacks.
     */
    public int currentNumber;
    public ZwaveShareData fontHelper = ZwaveShareData.instance();
    public boolean isFirst;
    public int maxNumber;
    public Button nextButton;
    public int screenHeight;
    public int screenWidth;
    public DirctionsMyViewFlipper viewFlipper;

    public void onCreate(Bundle savedInstanceState) {
        // getExtras() returns null when the intent carries no extras, so the caller must supply a
        // Bundle. getBoolean gives false when the key is missing.
        this.isFirst = getIntent().getExtras().getBoolean("isFirst");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dirctions_lorex);
        Typeface font_regular = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup tv = (ViewGroup) findViewById(R.id.relayout);
        this.fontHelper.setFont(tv, FontLoader.loadTypeface(getAssets()));
        this.currentNumber = 0;
        this.viewFlipper = (DirctionsMyViewFlipper) findViewById(R.id.dirctions_flipper);
        this.viewFlipper.setOnViewFlipperListener(this);
        // With two images, maxNumber is 1, so the valid page indexes are 0 and 1.
        this.maxNumber = helpImages.length - 1;
        this.viewFlipper.addView(createPageView(this.currentNumber));
        this.nextButton = (Button) findViewById(R.id.next_btn);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Finishes only when currentNumber equals helpImages.length and isFirst is false.
                // Any other index asks the flipper to show its next page.
                if (HelpforLorex.this.currentNumber == HelpforLorex.helpImages.length) {
                    if (!HelpforLorex.this.isFirst) {
                        HelpforLorex.this.finish();
                    }
                } else {
                    HelpforLorex.this.viewFlipper.showNext();
                }
            }
        });
        Button back = (Button) findViewById(R.id.help_back);
        // On a first run, the back button is removed from the layout entirely.
        if (this.isFirst) {
            back.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View arg0) {
                HelpforLorex.this.finish();
            }
        });
    }

    @Override // com.cydenex.mCamView2.DirctionsMyViewFlipper.ViewFlipperListener
    public View getPreviousView() {
        LogUtils.newBuilder("pre currentNumber = ").append(this.currentNumber).toString();
        int i = this.currentNumber;
        // Clamped at 0, so from page 0 it returns a new view of page 0 again.
        if (i > 0) {
            this.currentNumber = i - 1;
        }
        return createPageView(this.currentNumber);
    }

    @Override // com.cydenex.mCamView2.DirctionsMyViewFlipper.ViewFlipperListener
    public View getNextView() {
        int i = this.currentNumber;
        // Below the last page, currentNumber advances, and reaching the last index (1 with two
        // images) relabels the next button to Continue. On the last page, it finishes when isFirst
        // is false and still returns the current page's view.
        if (i < this.maxNumber) {
            this.currentNumber = i + 1;
            if (this.currentNumber == helpImages.length - 1) {
                this.nextButton.setText("Continue");
            }
        } else if (!this.isFirst) {
            finish();
        }
        LogUtils.newBuilder("next currentNumber = ").append(this.currentNumber).toString();
        return createPageView(this.currentNumber);
    }

    /**
     * pageIndex must lie within helpImages, and callers keep it there through currentNumber's
     * clamps.
     */
    public final View createPageView(int pageIndex) {
        ViewGroup view = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dirctions_flipper_view, (ViewGroup) null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgView);
        TypedValue tv2 = new TypedValue();
        // When the theme defines actionBarSize, the image height is reduced by half that size. For
        // example, a 1920 px screen with a 168 px bar gives 1920 - 84 = 1836 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv2, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv2.data, getResources().getDisplayMetrics());
            imageView.getLayoutParams().height = this.screenHeight - (actionBarHeight / 2);
            imageView.getLayoutParams().width = this.screenWidth;
            imageView.setImageResource(helpImages[pageIndex]);
        } else {
            // Without that attribute, the image takes the full screen size read in onCreate.
            imageView.getLayoutParams().height = this.screenHeight;
            imageView.getLayoutParams().width = this.screenWidth;
            imageView.setImageResource(helpImages[pageIndex]);
        }
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
