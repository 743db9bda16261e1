/*
 * execute starts a new thread that posts the code as a form to the API server's oauth2/token
 * endpoint, using OkHttp's blocking call. It copies access_token and account_id from the JSON
 * reply into a DropboxTokenResult and calls onSuccess. Any exception while building, sending or
 * parsing goes to onError instead.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Trades the authorization code of the Dropbox sign-in page for an access token (oauth2/token),
 * in the background; the callback runs on that thread.
 */
public class DropboxTokenRequest {
    public String authorizationCode;
    public Callback callback;

    public DropboxTokenRequest(String authorizationCode, Callback callback) {
        this.authorizationCode = authorizationCode;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            DropboxTokenResult result = new DropboxTokenResult();
            try {
                Request request = new Request.Builder()
                        .url(DropboxConfig.apiServer + "/oauth2/token")
                        .post(new FormBody.Builder()
                                .add("code", authorizationCode)
                                .add("grant_type", "authorization_code")
                                .add("client_id", "YOUR_DROPBOX_APP_KEY")
                                .add("redirect_uri", "http://localhost")
                                .build())
                        .build();
                // try-with-resources closes the response whether or not parsing succeeds.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    JSONObject json = new JSONObject(response.body().string());
                    // The status code is not checked and optString does not throw on a missing
                    // key. A reply without these keys therefore still reaches onSuccess.
                    result.accessToken = json.optString("access_token");
                    result.accountId = json.optString("account_id");
                }
            } catch (Exception e) {
                callback.onError(e);
                // Returning here means a run calls either onError or onSuccess, never both.
                return;
            }
            callback.onSuccess(result);
        }).start();
    }

    public interface Callback {
        void onSuccess(DropboxTokenResult result);

        void onError(Exception e);
    }
}
