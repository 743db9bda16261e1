/*
 * Rings for an incoming call and shows the caller's name and the app's label. Depending on the
 * ringer mode, it plays a looping doorbell sound and vibrates, only vibrates, or stays quiet.
 * Accept and reject both post a HouseModeEvent on the EventBus, from this class to
 * IncomingCallPage, with "callStatus" set to true or false. A 45-second timer runs a
 * RingingTimeoutTask that is given this fragment, and onDestroyView cancels the timer and stops
 * the vibration and the sound. setCallerName must be called before the view is created, because
 * the name is copied into the text view only in onCreateView.
 */
package com.cydenex.Fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.IncomingCallPage;

import java.util.Timer;

import unnamed.DataBindingUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HouseModeEvent;
import unnamed.IncomingCallRingingBinding;
import unnamed.RingingTimeoutTask;

public class IncomingCallRinging extends Fragment {
    public IncomingCallRingingBinding binding;
    public Vibrator vibrator;
    public MediaPlayer mp;
    public Timer t;
    /**
     * Starts empty, so the caller text is set to "" rather than null when no name was given.
     */
    public String name = "";

    public IncomingCallRinging() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.incoming_call_ringing, container, false);
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibration();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                mp = MediaPlayer.create(getActivity(), R.raw.doorbell);
                // MediaPlayer.create returns null when it fails, so the catch lets ringing go on
                // with vibration only.
                try {
                    mp.setLooping(true);
                    mp.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startVibration();
                break;

        }
        // Runs on a non-daemon timer thread; 45 * 1000 gives 45000 ms.
        t = new Timer(false);
        t.schedule(new RingingTimeoutTask(this), 45 * 1000);
        binding.acceptButton.setOnTouchListener((p1, event) -> {
            // Pressing down darkens the button with a multiplied grey filter, and lifting restores
            // it and sends the answer. Returning true consumes every touch event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.acceptButton.getBackground().setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.acceptButton.getBackground().clearColorFilter();
                HouseModeEvent m = new HouseModeEvent(IncomingCallRinging.class.getName(), IncomingCallPage.class.getName());
                m.extras.put("callStatus", true);
                EventBus.getDefault().post(m);
            }
            return true;
        });

        binding.rejectButton.setOnTouchListener((p1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.rejectButton.getBackground().setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.rejectButton.getBackground().clearColorFilter();
                HouseModeEvent m = new HouseModeEvent(IncomingCallRinging.class.getName(), IncomingCallPage.class.getName());
                m.extras.put("callStatus", false);
                EventBus.getDefault().post(m);
            }
            return true;
        });

        binding.callerNameText.setText(name);
        binding.appNameText.setText(getAppName(getActivity()));
        return binding.getRoot(); // the layout's root (binding.root is its view with id root, inside it)
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the timeout task from firing after the view is gone.
        t.cancel();
        if (vibrator != null)
            vibrator.cancel();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = null;
            }
        }
        super.onDestroyView();
    }

    public String getAppName(Context context) {
        // The label comes from the application info, resolved through the package manager.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public void setCallerName(String name) {
        this.name = name;
    }

    public final void startVibration() {
        // The Vibrator is looked up once and kept, so onDestroyView cancels the same instance that
        // started.
        if (vibrator == null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern waits 1000 ms and then vibrates for 1400 ms; a repeat index of 0 loops it
        // from the start until cancel() is called.
        long[] pattern = {1000, 1400};
        vibrator.vibrate(pattern, 0);
    }


}
