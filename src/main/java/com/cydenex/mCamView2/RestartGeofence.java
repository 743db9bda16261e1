/*
 * Shows a short toast reporting whether a geofence restart task succeeded, acting both as a
 * broadcast receiver and as the task's completion listener. onReceive only stores the context, and
 * onComplete uses that stored context for the toast. A broadcast must therefore reach this
 * instance before its completion callback runs.
 */
package com.cydenex.mCamView2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RestartGeofence extends BroadcastReceiver implements OnCompleteListener<Void>
{
    public Context context;

    public RestartGeofence()
    {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.context = context;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        Context context;
        int messageRes;
        if (task.isSuccessful()) {
            context = this.context;
            messageRes = R.string.geofences_restart;
        } else {
            context = this.context;
            messageRes = R.string.geofences_restart_failed;
        }

        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();

    }
}
