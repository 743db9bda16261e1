/*
 * Handles the credentials entered in the AbusHomePageActivity prompt for one camera. A non-empty
 * username is stored through the activity's view model and its cameraData, but only when the
 * camera saves its admin. An empty username shows an error that cannot be cancelled, and its OK
 * calls showPasswordDialog again, so the prompt repeats until a username is given. Cancelling the
 * prompt does nothing.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.AuthDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;

/**
 * The credential prompt of AbusHomePageActivity, as AuthCallback is IngelecMainActivity's: a
 * username is stored with its password when the camera saves its admin; an empty one shows an
 * error whose OK opens the prompt again.
 */
public class PasswordListener implements AuthDialogBuilder.OnAuthListener {
    public final AbusHomePageActivity activity;
    public final CameraInfo cameraInfo;

    public PasswordListener(AbusHomePageActivity activity, CameraInfo cameraInfo) {
        this.activity = activity;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public void onCredentialsEntered(String username, String password) {
        // The username must not be null, since equals is called on it directly.
        if (!username.equals("")) {
            // Nothing is stored unless the camera's save_admin flag is 1.
            if (1 == cameraInfo.getSave_admin()) {
                // Special models also take the entered password as the login password, both in
                // cameraData and in the view model.
                if (FunctionBitsUtil.isSpecialModel(cameraInfo.getModel_id())) {
                    activity.cameraData.password = password == null ? "" : password;
                    activity.viewModel.updatePassword(cameraInfo.getCamId(), password == null ? "" : password);
                }
                // save_password keeps a null password as null, while the view model receives an
                // empty string instead.
                activity.cameraData.save_password = password;
                activity.viewModel.updateSaveCredentials(cameraInfo.getCamId(), username, password == null ? "" : password);
            }
        } else {
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.setMessage(R.string.authnotnull);
            AlertDialog.Builder alertBuilder = dialogBuilder.alertBuilder;
            if (alertBuilder != null) {
                // Without cancel, only OK dismisses the error, and OK always reopens the prompt.
                alertBuilder.setCancelable(false);
            }
            dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) (dialog, which) -> activity.showPasswordDialog(cameraInfo));
            dialogBuilder.hideCancelButton();
            dialogBuilder.setTitle(R.string.error);
            dialogBuilder.create();
            // Any exception from show is swallowed, and then no prompt is on screen.
            try {
                dialogBuilder.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
