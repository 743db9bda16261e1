/*
 * Stores credentials from the auth dialog into the activity's two-slot credentials array and shows
 * the activity's dialog 1; cancelling does nothing.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

public class LiveVideoErrorListener implements AuthDialogBuilder.AuthCallback {
    public final LiveVideoActivity activity;

    public LiveVideoErrorListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCredentialsEntered(String userName, String password) {
        // Null input becomes an empty string, so neither slot is left null.
        activity.credentials[0] = userName == null ? "" : userName;
        activity.credentials[1] = password == null ? "" : password;
        activity.showDialog(1);
    }

    @Override
    public void onCancel() {}
}
