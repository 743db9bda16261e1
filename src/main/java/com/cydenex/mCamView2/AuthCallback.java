/*
 * Handles the outcome of one camera's credentials prompt. A non-empty username, when the camera's
 * save-admin flag is 1, is stored on the activity's current camera and persisted through the
 * activity's view model. Special models also get their main password replaced. An empty username
 * shows an error dialog that cannot be dismissed by cancelling, and its only button reopens the
 * prompt through requestPassword.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.AuthDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;

public class AuthCallback implements AuthDialogBuilder.OnAuthListener
{
public final IngelecMainActivity activity;
public final CameraInfo cameraInfo;

public AuthCallback( IngelecMainActivity activity, CameraInfo cameraInfo )
{
	this.activity = activity;
	this.cameraInfo = cameraInfo;
}

@Override
public void onCredentialsEntered( String username, String password )
{
	// username must not be null, since equals is called on it and a null would throw
	// NullPointerException.
	if(!username.equals("") )
	{
		// When the flag is not exactly 1, the entered credentials are not stored anywhere.
		if(1==cameraInfo.getSave_admin()){

			if( FunctionBitsUtil.isSpecialModel( this.cameraInfo.getModel_id() ) ){
				activity.currentCamera.password = password == null ? "" : password;
				activity.viewModel.updatePassword(this.cameraInfo.getCamId(), password == null ? "" : password);
			}
			// The in-memory field takes password as given, while the persisted copy below turns
			// null into an empty string.
			activity.currentCamera.save_password = password;
			activity.viewModel.updateSaveCredentials(this.cameraInfo.getCamId(), username, password == null ? "" : password);
		}
	}
	else
	{

		IngelecMainActivity mainActivity = this.activity;
		// Asks for the credentials again once the error is acknowledged
		DialogBuilder.ButtonListener retryListener = (dialog, which) -> IngelecMainActivity.requestPassword(this.activity, this.cameraInfo);
		DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
		dialogBuilder.setMessage(R.string.authnotnull);
		AlertDialog.Builder alertBuilder = dialogBuilder.alertBuilder;
		if (alertBuilder != null) {
			alertBuilder.setCancelable(false);
		}
		dialogBuilder.setPositiveButton(R.string.ok, retryListener);
		dialogBuilder.hideCancelButton();
		dialogBuilder.setTitle(R.string.error);
		dialogBuilder.create();
		// Any exception from show is ignored, so if the dialog cannot be displayed the retry
		// prompt simply does not appear.
		try {
			dialogBuilder.show();
		} catch (Exception e) {}

	}
}

@Override
public void onCancel()
{
	// nothing to undo: IngelecMainActivity starts nothing before the prompt, and the dialog closes itself
}
}
