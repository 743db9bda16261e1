/*
 * Handles the OK tap on the home-name screen. An empty name or one longer than 20 characters gets
 * a non-cancelable error dialog, and the screen stays where it is. Otherwise the name goes into a
 * new CameraData on the owning activity, which is passed with the activity's homeType to the
 * add-camera screen. That screen is started for result with request code 16, the code
 * NewHomeNamePage.onActivityResult waits for to finish the setup.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import unnamed.CameraData;
import unnamed.DialogBuilder;

/**
 * OK handler for the home-name screen. It checks the name length (1 to 20 characters), installs
 * the paste filter, and starts NewUseForItemlAddCamera with a fresh CameraData that carries the
 * name.
 */
public class NameOkClickListener implements View.OnClickListener
{
    public final ClearableEditText nameEditText;
    public final InputMethodManager inputMethodManager;
    /**
     * Activity that receives the new CameraData and supplies homeType; NameTextWatcher also
     * reaches that activity's text-filter state through this field.
     */
    public final NewHomeNamePage owner;

    @Override
    public void onClick(View v) {
        // Boundaries: a length of 0 takes this branch, 21 or more takes the next one, and 1 to 20
        // fall through to the launch; length counts UTF-16 chars.
        if (nameEditText.getText().length() <= 0) {
            DialogBuilder builder = new DialogBuilder(
                    this.owner);
            builder.setMessage(R.string.cameraName_cannot_be_null);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.hideCancelButton();
            builder.setTitle(R.string.error);
            builder.create();
            // Failures in show() are swallowed so that a dialog which cannot attach to the window
            // does not crash the click.
            try {
                builder.show();
            } catch (Exception ignored) {
            }
        } else if (nameEditText.getText().length() > 20) {
            DialogBuilder builder = new DialogBuilder(
                    this.owner);
            builder.setMessage(R.string.Max_password_length_is_20);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.hideCancelButton();
            builder.setTitle(R.string.error);
            builder.create();
            try {
                builder.show();
            } catch (Exception ignored) {
            }
        } else {
            nameEditText.addTextWatcher(new NameTextWatcher(this));
            // The flag is static, so once one name is accepted it stays set for every
            // NewHomeNamePage instance in the process.
            NewHomeNamePage.nameCheckSuppressed = true;

            // The keyboard is closed before the screen changes so it does not stay over the next
            // screen.
            inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(),
                    0);

            // Jump to add camera page.
            owner.cameraData = new CameraData();
            String name      = nameEditText.getText()
                                           .toString();
            owner.cameraData.name = name;
            // save_admin is fixed to 1 for every camera created from this screen.
            owner.cameraData.save_admin = 1;

            Bundle extras    = new Bundle();
            Intent intent    = new Intent();
            extras.putSerializable("CameraData", owner.cameraData);
            extras.putInt("Home", owner.homeType);
            intent.putExtras(extras);
            intent.setClass(this.owner, NewUseForItemlAddCamera.class);
            // Request code 16 must match the check in NewHomeNamePage.onActivityResult, or the
            // returned camera is ignored.
            this.owner.startActivityForResult(intent,
                    16);
            this.owner.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

    public NameOkClickListener(NewHomeNamePage homeNameActivity, ClearableEditText nameEditText, InputMethodManager inputMethodManager)
    {
        this.owner = homeNameActivity;
        this.nameEditText = nameEditText;
        this.inputMethodManager = inputMethodManager;
    }
}
