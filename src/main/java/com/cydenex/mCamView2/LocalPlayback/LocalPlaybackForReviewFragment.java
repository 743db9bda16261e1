/*
 * Plays one recorded file for review in a player view, using either overlay bars or separate top
 * and bottom controls depending on whether the activity's shared view model reports itself
 * initialized. onCreateView reads the file path, start and end ids and epoch time from arguments
 * that are consumed once. It then wires player callbacks that update the seek bars, time texts,
 * loading view and fade overlay on the main thread, and posts the file load and prepare. The
 * playMode and isPlaying fields are shared by the button handlers, player callbacks and lifecycle
 * methods. onStop releases the player and onResume prepares it again.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.DialogBuilder;
import unnamed.AnimatorHelper;
import unnamed.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.FadeAnimatorListener;
import unnamed.LocalPlaybackFragmentBinding;
import unnamed.SeekListener;
import unnamed.ReviewSeekBarListener;
import android.arch.lifecycle.ViewModelProviders;

public class LocalPlaybackForReviewFragment extends Fragment implements SVLocalPlaybackPlayer.GestureListener {
    public String TAG = "LocalPlaybackForReviewFragment";
    public CalendarLocalPlaybackViewModel viewModel;
    public LocalPlaybackFragmentBinding layoutBinding;
    public enum PlayMode {
        NORMAL, NEXT, PREVIOUS, STOP
    }
    public PlayMode playMode = PlayMode.NORMAL;
    /**
     * Starts true and is flipped by each accepted tap on either play button. While it is true the
     * next tap calls play() on the player; while it is false the next tap calls stop().
     */
    public boolean isPlaying = true;
    public long playTimeEpoch;
    public String filePath = "";
    /**
     * The -1 defaults remain when the arguments lack these keys, and they are passed unchanged to
     * the player before the file is set.
     */
    public int startId = -1;
    public int endId = -1;
    public ObjectAnimator fadeAnimator;
    public boolean pendingSeek = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        layoutBinding = DataBindingUtil.inflate(inflater, R.layout.local_playback_fragment, container, false);
        // Scoped to the activity, so other callers in that activity get the same instance. Its
        // initialized state picks the control layout here and in toggleControls.
        viewModel = ViewModelProviders.of(getActivity()).get(CalendarLocalPlaybackViewModel.class);
        Bundle bundle = takeArguments();
        // The value is in seconds, since it is multiplied by 1000 for the Date below. A missing
        // key yields 0.
        playTimeEpoch = bundle.getLong("play_time_epoch");
        filePath = bundle.getString("file_path", "");
        startId = bundle.getInt("startId", -1);
        endId = bundle.getInt("endId", -1);
        // In this mode the spacers, header and footer are removed and the overlay bars are shown
        // with a fixed background color, so the overlay bars become the visible controls.
        if (viewModel.isInitialized()) {
            layoutBinding.topSpacer.setVisibility(View.GONE);
            layoutBinding.bottomSpacer.setVisibility(View.GONE);
            layoutBinding.footerView.setVisibility(View.GONE);
            layoutBinding.headerView.setVisibility(View.GONE);
            layoutBinding.overlayBottomBar.setVisibility(View.VISIBLE);
            layoutBinding.overlayTopBar.setVisibility(View.VISIBLE);
            layoutBinding.overlayBottomBar.setBackgroundColor(Color.parseColor("#30000000"));
            layoutBinding.overlayTopBar.setBackgroundColor(Color.parseColor("#30000000"));
        }
        // Fades fadeView from opaque to transparent linearly over one second. The view starts
        // GONE, so the start-play callback only runs this animation once the view has been made
        // visible again with a nonzero alpha.
        fadeAnimator = ObjectAnimator.ofFloat(layoutBinding.fadeView, "alpha", 1f, 0f);
        AnimatorHelper.setLinearInterpolator(fadeAnimator);
        fadeAnimator.setDuration(1000);
        fadeAnimator.addListener(new FadeAnimatorListener(this));
        layoutBinding.fadeView.setVisibility(View.GONE);
        layoutBinding.playerView.setGestureListener(this);
        layoutBinding.playerView.setStartPlayListener(() -> {
            String infoMsg = "Player start play called, mode type:" + playMode.toString();
            // Posting to the main looper keeps the view changes on the UI thread, whatever thread
            // the player calls back from.
            new Handler(Looper.getMainLooper()).post(() -> {
                layoutBinding.loadingView.setVisibility(View.GONE);
                if (layoutBinding.fadeView.getVisibility() == View.VISIBLE && layoutBinding.fadeView.getAlpha() != 0F && !fadeAnimator.isRunning()) {
                    fadeAnimator.start();
                }
            });
        });
        // At end of file a non-cancelable warning dialog is shown. Its only button calls
        // triggerClear, so the user must acknowledge the dialog before the view model is told to
        // clear.
        layoutBinding.playerView.setFileFinishListener(() -> {
            String infoMsg = "Player file finish called, mode type:" + playMode.toString();
            new Handler(Looper.getMainLooper()).post(() -> {
                DialogBuilder builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.warning);
                builder.setMessage(R.string.file_end);
                builder.setPositiveButton(R.string.ok, (DialogBuilder.OnClickListener) (dialog, which) -> viewModel.triggerClear());
                builder.setNotCancelable();
                builder.create();
                builder.show();
            });

        });
        layoutBinding.playerView.setFinishStopListener(() -> {
            String infoMsg = "Player stop play finish called, mode type:" + playMode.toString();
        });
        layoutBinding.playerView.setOnSeekBarProgressUpdateListener((playTimeMs, playDurationMs) -> {
            String infoMsg = "playTimeMs: " + playTimeMs;
            String infoMsg2 = "playDurationMs: " + playDurationMs;
            new Handler(Looper.getMainLooper()).post(() -> {
                int progress = layoutBinding.seekBar.getProgress();
                // For example, 45000 ms played of 180000 ms gives 4500000 / 180000 = 25 percent.
                int playPercent = (int)((playTimeMs * 100) / playDurationMs);
                // A percent below the bar's current progress is ignored, so this callback never
                // moves either bar backwards.
                if (playPercent >= 0 && playPercent >= progress) {
                    layoutBinding.seekBar.setProgress(playPercent);
                    layoutBinding.overlaySeekBar.setProgress(playPercent);
                }
                // Times are written only while neither the bar nor the new percent has reached
                // 100. Minutes are not wrapped into hours, so 3725 seconds shows as 62:05. Elapsed
                // time is written only if it does not exceed the total.
                if (progress != 100 && playPercent < 100) {
                    long totalSec = playDurationMs / 1000;
                    layoutBinding.durationText.setText(String.format("%02d:%02d", totalSec / 60, totalSec % 60));
                    layoutBinding.overlayDurationText.setText(String.format("%02d:%02d", totalSec / 60, totalSec % 60));
                    long playTimeSec = playTimeMs / 1000;
                    if (playTimeSec <= totalSec) {
                        layoutBinding.currentTimeText.setText(String.format("%02d:%02d", playTimeSec / 60, playTimeSec % 60));
                        layoutBinding.overlayCurrentTimeText.setText(String.format("%02d:%02d", playTimeSec / 60, playTimeSec % 60));
                    }
                } else {
                    // Once the end is reached, this branch calls play() on the player, shows the
                    // play icon on both buttons and sets isPlaying to false, so the next tap on a
                    // play button calls stop().
                    layoutBinding.playerView.play();
                    layoutBinding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                    layoutBinding.overlayPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                    isPlaying = false;
                }
            });
        });
        layoutBinding.seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        layoutBinding.overlaySeekBar.setOnSeekBarChangeListener(new ReviewSeekBarListener(this));
        // The previous, next and option controls are hidden, leaving only the single file from the
        // arguments to review.
        layoutBinding.previousButton.setVisibility(View.GONE);
        layoutBinding.nextButton.setVisibility(View.GONE);
        layoutBinding.optionButton.setVisibility(View.GONE);
        layoutBinding.overlayPreviousButton.setVisibility(View.GONE);
        layoutBinding.overlayNextButton.setVisibility(View.GONE);
        // While the loading view is visible, a tap only shows a loading notice and leaves both the
        // icon and isPlaying unchanged.
        layoutBinding.playButton.setOnClickListener((event) -> {
            if (layoutBinding.loadingView.getVisibility() == View.VISIBLE) {
                DialogHelper.Holder.INSTANCE.show(getActivity(), R.string.Loading);
                return;
            }
            updatePlayIcon();
            if (isPlaying) {
                layoutBinding.playerView.play();
            } else {
                layoutBinding.playerView.stop();
            }
            isPlaying = !isPlaying;
        });
        // This handler matches the inline play button's handler; the two stay in step through the
        // shared isPlaying field.
        layoutBinding.overlayPlayButton.setOnClickListener((event) -> {
            if (layoutBinding.loadingView.getVisibility() == View.VISIBLE) {
                DialogHelper.Holder.INSTANCE.show(getActivity(), R.string.Loading);
                return;
            }
            updatePlayIcon();
            if (isPlaying) {
                layoutBinding.playerView.play();
            } else {
                layoutBinding.playerView.stop();
            }
            isPlaying = !isPlaying;
        });
        layoutBinding.closeButton.setOnClickListener((event) -> {
            // Setting STOP before release matters because onResume re-prepares only when the mode
            // is STOP and the player is not prepared.
            playMode = PlayMode.STOP;
            layoutBinding.playerView.release();
            viewModel.triggerClear();
        });
        layoutBinding.overlayCloseButton.setOnClickListener((event) -> {
            playMode = PlayMode.STOP;
            layoutBinding.playerView.release();
            viewModel.triggerClear();
        });
        // Toggling only on ACTION_DOWN and returning false leaves the event unconsumed, so the
        // view's own touch handling still runs.
        layoutBinding.touchArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });
        // The pattern's hh is the 12-hour hour field and has no AM/PM marker. The epoch seconds
        // are scaled to milliseconds and shown in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        String timeText = sdf.format(new Date(playTimeEpoch * 1000));
        layoutBinding.timeText.setText(timeText);
        layoutBinding.overlayTimeText.setText(timeText);
        String infoMsg = "playFile select file path" + filePath;

        // This runs after onCreateView has returned the view. The ids and the file are set before
        // the duration is read, and prepare comes last. Any exception is printed and the remaining
        // steps are skipped, so prepare is never reached if an earlier step throws.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                layoutBinding.playerView.setStartId(startId);
                layoutBinding.playerView.setEndId(endId);
                layoutBinding.playerView.setPlaybackFile(new File(filePath));
                // For example, a duration of 125000 ms gives 125 seconds, which displays as 02:05.
                long totalSec = layoutBinding.playerView.getDurationMs() / 1000;
                layoutBinding.durationText.setText(String.format("%02d:%02d", totalSec / 60, totalSec % 60));
                layoutBinding.overlayDurationText.setText(String.format("%02d:%02d", totalSec / 60, totalSec % 60));
                layoutBinding.currentTimeText.setText(String.format("%02d:%02d", 0, 0));
                layoutBinding.overlayCurrentTimeText.setText(String.format("%02d:%02d", 0, 0));
                layoutBinding.playerView.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A clickable root consumes the taps that reach it instead of letting them pass to views
        // behind the fragment.
        layoutBinding.getRoot().setClickable(true);
        return layoutBinding.getRoot();
    }

    @Override
    public void onStop() {
        // Forces portrait on leaving, and releases the player each time the fragment stops;
        // onResume prepares it again on return.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playMode = PlayMode.STOP;
        layoutBinding.playerView.release();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player released at stop is prepared again, paused on the file's first frame as on
        // opening, so the next tap on play starts it.
        if (playMode == PlayMode.STOP && !layoutBinding.playerView.isPrepared()) {
            playMode = PlayMode.NORMAL;
            isPlaying = true;
            try {
                layoutBinding.playerView.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any scroll on the player view toggles the controls, just as a press on the touch area does.
     * onTouch below returns false, so it consumes no events.
     */
    @Override
    public void onScroll(View v1, float distanceX, float distanceY) {
        toggleControls();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Called before isPlaying is flipped. When it is true, the tap is about to call play() and the
     * play drawable is shown; when it is false, the pause drawable is shown.
     */
    public final void updatePlayIcon() {
        if (isPlaying) {
            layoutBinding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            layoutBinding.overlayPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        } else {
            layoutBinding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            layoutBinding.overlayPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        }
    }

    /**
     * The top element's visibility decides the toggle and the bottom element follows it, so this
     * method hides or shows each pair together. The choice of pair uses the same view model check
     * as onCreateView.
     */
    public final void toggleControls() {
        if (viewModel.isInitialized()) {
            if (layoutBinding.overlayTopBar.getVisibility() == View.VISIBLE) {
                layoutBinding.overlayTopBar.setVisibility(View.GONE);
                layoutBinding.overlayBottomBar.setVisibility(View.GONE);
            } else {
                layoutBinding.overlayTopBar.setVisibility(View.VISIBLE);
                layoutBinding.overlayBottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutBinding.topControls.getVisibility() == View.VISIBLE) {
                layoutBinding.topControls.setVisibility(View.GONE);
                layoutBinding.bottomControls.setVisibility(View.GONE);
            } else {
                layoutBinding.topControls.setVisibility(View.VISIBLE);
                layoutBinding.bottomControls.setVisibility(View.VISIBLE);
            }
        }
    }

    // Returns a copy of the arguments and clears the originals so they are read only once.
    public Bundle takeArguments() {
        Bundle clone;
        if (getArguments() != null) {
            // Bundle.clone makes a shallow copy. Because the originals are cleared, a re-created
            // view gets an empty bundle and falls back to the defaults: epoch 0, an empty path and
            // ids of -1.
            clone = (Bundle)getArguments().clone();
            getArguments().clear();
        } else {
            clone = new Bundle();
        }
        return clone;
    }
}
