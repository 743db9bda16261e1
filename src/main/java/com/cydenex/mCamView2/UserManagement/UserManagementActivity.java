package com.cydenex.mCamView2.UserManagement;

import android.app.Activity;
import android.os.Bundle;

/**
 * The camera's user accounts list, opened from the settings list. Its code is not among the
 * recovered sources (its view model, UserManagementActivityViewModel, and its rows,
 * UserItemViewwHolder, are), so it shows nothing and goes back with no result.
 */
public class UserManagementActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
