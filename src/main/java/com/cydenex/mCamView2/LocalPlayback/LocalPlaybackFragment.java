/*
 * Plays a list of locally stored recordings one after another and drives the portrait and
 * landscape control sets around the player view. onCreateView copies RecordManager's current
 * playlist, finds the view model's selected item in it, wires the player callbacks and buttons,
 * then shows that item's thumbnail and starts it. Moving between files is a small state machine on
 * mode and currentIndex. playNext, playPrevious or the end of a file set a direction and reload
 * the neighbour's thumbnail with clear set, and that load releases the player. The finish-stop
 * callback then moves currentIndex and calls playFile, and the start-play callback returns mode to
 * NORMAL and fades the thumbnail out. Most view updates are posted to the main looper so they run
 * on the UI thread whichever thread calls them.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prolink2u.mLiveView.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ByteUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.FontLoader;
import unnamed.ImageSaver;
import unnamed.PlaybackSeekBarListener;
import unnamed.LocalPlaybackFragmentBinding;
import unnamed.LogUtils;
import unnamed.RecordManager;
import unnamed.FadeAnimatorListener;
import unnamed.DataBindingUtil;
import android.arch.lifecycle.ViewModelProviders;

public class LocalPlaybackFragment extends Fragment implements SVLocalPlaybackPlayer.GestureListener {
    public String logTag = "LocalPlaybackFragment";
    public LocalPlaybackFragmentBinding binding;
    public CalendarLocalPlaybackViewModel viewModel;
    public RecordManager recordingInfo = RecordManager.getInstance();
    public ObjectAnimator alphaAnimator;
    /**
     * Direction of the pending file change. The finish and finish-stop callbacks read it to choose
     * what to do next, and STOP makes both do nothing.
     */
    public PlaybackMode mode = PlaybackMode.NORMAL;
    /**
     * Position of the current file in fileList. -1 means none, and every navigation guard then
     * returns without acting.
     */
    public int currentIndex = -1;
    public ArrayList<RecordManager.RecordFile> fileList;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Flag that togglePlayPause flips after choosing icon and call; showPlayingState sets it back
     * to true when a neighbour is loaded.
     */
    public boolean playing = true;
    public boolean loading = false;

    /**
     * Set by onTouch in portrait when the portrait controls are swapped for the landscape set;
     * toggleControls then toggles the landscape set instead, and a configuration change clears it.
     */
    public boolean controlsHidden = false;

    /**
     * True from playFile until the start-play callback runs; while set, onTouch ignores touches
     * and the value is also handed to the player.
     */
    public boolean lockDoubleClick = false;
    public DialogBuilder dialog;
    /**
     * Index saved by onStop so that onResume can restore it.
     */
    private int resumeIndex = -1;

    public enum PlaybackMode {
        NORMAL,
        NEXT,
        PREVIOUS,
        STOP,
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = (LocalPlaybackFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.local_playback_fragment, viewGroup, false);
        viewModel = ViewModelProviders.of(getActivity()).get(CalendarLocalPlaybackViewModel.class);

        // Copies the list, so later changes to currentPlaylist do not shift currentIndex. If the
        // selected item is not in the copy, indexOf gives -1, and every navigation guard then
        // returns early.
        fileList = new ArrayList<>(recordingInfo.currentPlaylist);
        currentIndex = fileList.indexOf(viewModel.selectedItem.getValue());
        orientation = getResources().getConfiguration().orientation;
        LogUtils.newBuilderFrom("found index:").append(currentIndex).toString();

        // Fades the thumbnail from opaque to transparent over 1000 ms once playback starts,
        // uncovering the video underneath.
        alphaAnimator = ObjectAnimator.ofFloat(binding.thumbnailImage, "alpha", 1.0f, 0.0f);
        LogUtils.setLinearInterpolator(alphaAnimator);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addListener(new FadeAnimatorListener(this));
        binding.player.setGestureListener(this);
        // Runs when playback actually begins: it unlocks touch handling, hides the spinner, starts
        // the thumbnail fade and ends any NEXT or PREVIOUS transition by returning mode to NORMAL.
        binding.player.setStartPlayListener(() -> {
            LogUtils.newBuilderFrom("Player start play called, mode type:").append(mode.toString()).toString();
            lockDoubleClick = false;
            binding.player.setLockDoubleClick(lockDoubleClick);
            hideLoadingAndFade();
            if (mode != PlaybackMode.NORMAL) {
                mode = PlaybackMode.NORMAL;
                LogUtils.newBuilderFrom("Player start play change mode type to:").append(mode.toString()).toString();
            }
        });
        // Handles the natural end of a file, and only in NORMAL, because during NEXT or PREVIOUS a
        // transition is already under way. With 3 files and currentIndex 1 it switches to NEXT and
        // loads index 2's thumbnail; at index 2 it releases the player and shows the stopped
        // state.
        binding.player.setFileFinishListener(() -> {
            LogUtils.newBuilderFrom("Player file finish called, mode type:").append(mode.toString()).toString();
            switch (mode) {
                case NORMAL:
                    if (fileList == null || fileList.size() <= 0 || currentIndex < 0) return;
                    int temp = currentIndex + 1;
                    if (temp < fileList.size()) {
                        mode = PlaybackMode.NEXT;
                        showLoading();
                        // clear=true makes the thumbnail load release the player, which leads to
                        // the finish-stop callback that really advances currentIndex.
                        showThumbnail(fileList.get(temp), true);
                    } else {
                        mode = PlaybackMode.STOP;
                        binding.player.release();
                        showStopped();
                    }
                    break;
                default:
            }
        });

        // Once the player has stopped, move on to the neighbouring file in the current direction
        binding.player.setFinishStopListener(() -> {
            LogUtils.newBuilderFrom("Player stop play finish called, mode type:").append(mode.toString()).toString();
            switch (mode) {
                case NEXT:
                    if (fileList == null || fileList.size() <= 0 || currentIndex < 0) return;

                    // Navigation moves the index only after the old file has stopped. An overflow
                    // is stepped back so the index stays in range: with 3 files, 2 becomes 3 and
                    // is restored to 2 before showStopped reads that entry.
                    currentIndex = currentIndex + 1;
                    if (currentIndex < fileList.size()) {
                        RecordManager.RecordFile file = fileList.get(currentIndex);
                        playFile(file);
                    } else {
                        currentIndex = currentIndex - 1;
                        mode = PlaybackMode.STOP;
                        hideLoadingAndFade();
                        showStopped();
                    }
                    break;
                case PREVIOUS:
                    if (fileList == null || fileList.size() <= 0 || currentIndex < 0) return;
                    currentIndex = currentIndex - 1;
                    // From index 0 the step gives -1, which is undone so showStopped can still
                    // read the entry at 0.
                    if (currentIndex < fileList.size() && currentIndex >= 0) {
                        RecordManager.RecordFile file = fileList.get(currentIndex);
                        playFile(file);
                    } else {
                        currentIndex = currentIndex + 1;
                        mode = PlaybackMode.STOP;
                        hideLoadingAndFade();
                        showStopped();
                    }
                    break;
                default:
            }
        });
        // Turns the player's position and duration, both in milliseconds, into a seek bar
        // percentage and mm:ss labels on the main thread. Example: position 45000 of 180000 gives
        // 25 percent, total '03:00' and played '00:45'.
        binding.player.setOnSeekBarProgressUpdateListener((position, duration) -> new Handler(Looper.getMainLooper()).post(() -> {
            int progress = binding.portraitSeekBar.getProgress();
            int precentage = (int) (100L * position / duration);
            // These updates only move the bars forward, judged against the portrait bar, so a
            // later report with a smaller percentage leaves both bars unchanged.
            if (precentage >= 0 && precentage >= progress) {
                binding.portraitSeekBar.setProgress(precentage);
                binding.landscapeSeekBar.setProgress(precentage);
            }

            long totalDuration = duration / 1000;
            // %02d pads minutes to at least two digits and never wraps to hours: 3600 s shows as
            // 60:00.
            binding.portraitDurationText.setText(String.format("%02d:%02d", totalDuration / 60, totalDuration % 60));
            binding.landscapeDurationText.setText(String.format("%02d:%02d", totalDuration / 60, totalDuration % 60));

            long playTime = position / 1000;
            binding.portraitCurrentTimeText.setText(String.format("%02d:%02d", playTime / 60, playTime % 60));
            binding.landscapeCurrentTimeText.setText(String.format("%02d:%02d", playTime / 60, playTime % 60));
        }));
        binding.portraitSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
        binding.landscapeSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
        binding.portraitPreviousButton.setOnClickListener(view1 -> playPrevious());
        binding.landscapePreviousButton.setOnClickListener(view1 -> playPrevious());
        binding.portraitNextButton.setOnClickListener(view1 -> playNext());
        binding.landscapeNextButton.setOnClickListener(view1 -> playNext());
        binding.portraitPlayButton.setOnClickListener(view1 -> togglePlayPause());
        binding.landscapePlayButton.setOnClickListener(view1 -> togglePlayPause());
        // Builds <external storage>/DCIM/<app name>/<camera name>/local/ plus a
        // yyyyMMdd_HHmmss.png name, passes that path to the player, then 1500 ms later creates an
        // ImageSaver with the same path. Without a mounted SD card it only shows a toast.
        binding.snapshotButton.setOnClickListener(view1 -> {
            if (ByteUtils.isSdCardMounted()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
                stringBuilder.append("/DCIM/").append(FontLoader.getAppName(getActivity())).append("/");
                stringBuilder.append(viewModel.getCamera().getName()).append("/local/");
                File file = new File(stringBuilder.toString());
                if (!file.exists()) {
                    file.mkdirs();
                }
                CharSequence format = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
                String filePath = stringBuilder.toString() + format + ".png";
                binding.player.setVideoPath(filePath);
                new Handler().postDelayed(() -> new ImageSaver(getActivity(), filePath, null), 1500L);
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            }
        });
        // mode is set to STOP before the release so callbacks that follow it do not navigate;
        // triggerClear is then sent to the shared view model.
        binding.portraitCloseButton.setOnClickListener(view1 -> {
            mode = PlaybackMode.STOP;
            binding.player.release();
            viewModel.triggerClear();
        });
        binding.landscapeCloseButton.setOnClickListener(view1 -> {
            mode = PlaybackMode.STOP;
            binding.player.release();
            viewModel.triggerClear();
        });
        // Each of the four touch areas toggles the control bars on finger down and returns false,
        // leaving the event unconsumed.
        binding.portraitUpperTouchArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });
        binding.portraitLowerTouchArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });
        binding.upperTouchArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });
        binding.lowerTouchArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });


        // Built once here and shown by showStopped; pressing OK hides the loading view.
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.no_files_can_be_play);
        builder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.loadingView.setVisibility(View.GONE);
            }
        });
        builder.hideCancelButton();
        builder.build();
        dialog = builder;

        // The first thumbnail uses clear=false so it does not release the player that playFile is
        // about to load.
        showThumbnail(viewModel.selectedItem.getValue(), false);
        playFile(viewModel.selectedItem.getValue());

        // Lets the sensor rotate the screen during playback; onStop forces portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // A clickable root consumes touches so they do not fall through to views beneath the
        // fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    /**
     * Shows the file's date and time in both title bars and loads <basePath>/<timestamp>.png,
     * fully opaque, over the player. With clear set, the player is released once Glide finishes,
     * whether the image loaded or failed, which starts the stop-then-advance chain. Returning
     * false lets Glide still update the view itself.
     */
    public final void showThumbnail(RecordManager.RecordFile file, boolean clear) {
        LogUtils.newBuilderFrom("createTempImage select file time:").append(file.timestamp).toString();
        binding.portraitTitleText.setText(file.date.toDateString() + " " + file.timeText);
        binding.landscapeTitleText.setText(file.date.toDateString() + " " + file.timeText);
        File media = new File(LogUtils.appendAndBuild(new StringBuilder().append(recordingInfo.basePath).append("/"), String.valueOf(file.timestamp), ".png"));

        // Alpha is reset because an earlier fade leaves the view transparent.
        binding.thumbnailImage.setAlpha(1f);
        binding.thumbnailImage.setVisibility(View.VISIBLE);

        Glide.with(binding.thumbnailImage).load(media).placeholder(R.drawable.empty_icon).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (clear) {
                    binding.player.release();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (clear) {
                    binding.player.release();
                }
                return false;
            }
        }).into(binding.thumbnailImage);
    }

    /**
     * Hides the spinner and starts the fade only if the thumbnail is visible, not yet transparent
     * and not already fading, so repeated calls do not restart the animation.
     */
    public final void hideLoadingAndFade() {
        new Handler(Looper.getMainLooper()).post(() -> {
            binding.loadingView.setVisibility(View.GONE);
            if (binding.thumbnailImage.getVisibility() == View.VISIBLE
                    && binding.thumbnailImage.getAlpha() != 0 && !alphaAnimator.isRunning()) {
                alphaAnimator.start();
            }
        });
    }

    public final void showLoading() {
        new Handler(Looper.getMainLooper()).post(() -> binding.loadingView.setVisibility(View.VISIBLE));
    }

    /**
     * Unlike the posted helpers it runs on the calling thread; it only sets the pause icon on both
     * buttons and the playing flag.
     */
    public final void showPlayingState() {
        playing = true;
        binding.portraitPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.landscapePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    }

    /**
     * When the post runs it reads fileList at currentIndex, so the index must be in range then. It
     * redisplays that thumbnail with clear set, zeroes both clocks and both bars, and shows the
     * warning dialog unless it is already showing.
     */
    public final void showStopped() {
        new Handler(Looper.getMainLooper()).post(() -> {
            showThumbnail(fileList.get(currentIndex), true);
            binding.portraitPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.landscapePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.portraitCurrentTimeText.setText(String.format("%02d:%02d", 0, 0));
            binding.landscapeCurrentTimeText.setText(String.format("%02d:%02d", 0, 0));
            binding.portraitSeekBar.setProgress(0);
            binding.landscapeSeekBar.setProgress(0);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    @Override
    public void onStop() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Invalidates the index and sets STOP, so callbacks that arrive after release do not
        // navigate. The index is kept so onResume can restore it.
        resumeIndex = currentIndex;
        currentIndex = -1;
        mode = PlaybackMode.STOP;
        binding.player.release();
        super.onStop();
    }

    /**
     * mode is set to NEXT even when the guard then returns. Otherwise the next thumbnail loads
     * with clear set and the finish-stop callback advances the index; with 5 files at index 4 the
     * step to 5 stops playback instead.
     */
    public final void playNext() {
        mode = PlaybackMode.NEXT;
        if (fileList == null || fileList.size() <= 0 || currentIndex < 0) return;
        int temp = currentIndex + 1;
        if (temp < fileList.size()) {
            showLoading();
            showThumbnail(fileList.get(temp), true);
            showPlayingState();
        } else {
            mode = PlaybackMode.STOP;
            binding.player.release();
            showStopped();
        }
    }

    /**
     * Mirror of playNext toward index 0; from index 0 the step to -1 releases the player and shows
     * the stopped state.
     */
    public final void playPrevious() {
        mode = PlaybackMode.PREVIOUS;
        if (fileList == null || fileList.size() <= 0 || currentIndex < 0) return;
        int temp = currentIndex - 1;
        if (temp < fileList.size() && temp >= 0) {
            showLoading();
            showThumbnail(fileList.get(temp), true);
            showPlayingState();
        } else {
            mode = PlaybackMode.STOP;
            binding.player.release();
            showStopped();
        }
    }

    /**
     * Switches between VISIBLE and INVISIBLE, which keeps layout space. Landscape toggles the
     * landscape set; portrait toggles the portrait set, unless onTouch has hidden it and raised
     * the landscape set, in which case that set is toggled.
     */
    public final void toggleControls() {
        boolean landScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landScape) {
            if (binding.landscapeControls.getVisibility() == View.VISIBLE) {
                binding.landscapeControls.setVisibility(View.INVISIBLE);
                binding.landscapeHeader.setVisibility(View.INVISIBLE);
            } else {
                binding.landscapeControls.setVisibility(View.VISIBLE);
                binding.landscapeHeader.setVisibility(View.VISIBLE);
            }
        } else if (!controlsHidden) {
            if (binding.portraitControls.getVisibility() == View.VISIBLE) {
                binding.portraitControls.setVisibility(View.INVISIBLE);
                binding.portraitHeader.setVisibility(View.INVISIBLE);
            } else {
                binding.portraitControls.setVisibility(View.VISIBLE);
                binding.portraitHeader.setVisibility(View.VISIBLE);
            }
        } else if (binding.landscapeControls.getVisibility() == View.VISIBLE) {
            binding.landscapeControls.setVisibility(View.INVISIBLE);
            binding.landscapeHeader.setVisibility(View.INVISIBLE);
        } else {
            binding.landscapeControls.setVisibility(View.VISIBLE);
            binding.landscapeHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While loading it only shows a message. Once prepared, the icon and the player call both
     * follow the playing flag before it is flipped: with playing true the play icon is set and
     * player.play() is called, otherwise the pause icon and player.stop(). An unprepared player
     * gets the current file loaded again.
     */
    public final void togglePlayPause() {
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            DialogHelper.DialogHolder.INSTANCE.showMessage(getActivity(), R.string.Loading);
        } else if (binding.player.isPrepared()) {
            if (playing) {
                binding.portraitPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                binding.landscapePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            } else {
                binding.portraitPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                binding.landscapePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            }
            if (playing) {
                binding.player.play();
            } else {
                binding.player.stop();
            }
            playing = !playing;
        } else {
            binding.portraitPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.landscapePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            showLoading();
            playFile(fileList.get(currentIndex));
        }
    }

    /**
     * Points the player at <basePath>/<timestamp>_Recording.db, shows its duration, zeroes
     * progress and prepares it. lockDoubleClick is set before the post, so touches are ignored at
     * once, and stays set until the start-play callback clears it. Exceptions are printed and not
     * rethrown.
     */
    public final void playFile(RecordManager.RecordFile file) {
        LogUtils.newBuilderFrom("playFile select file time:").append(file.timestamp).toString();
        lockDoubleClick = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                binding.player.setPlaybackFile(new File(recordingInfo.basePath + "/" + file.timestamp + "_Recording.db"));
                // Duration is read after the file is set and before prepare. Only the portrait
                // labels are written here; the progress callback fills both sets later.
                long totalDuration = (binding.player.getDurationMs()) / 1000;
                binding.portraitDurationText.setText(String.format("%02d:%02d", totalDuration / 60, totalDuration % 60));
                binding.portraitCurrentTimeText.setText(String.format("%02d:%02d", 0, 0));
                binding.portraitSeekBar.setProgress(0);
                binding.landscapeSeekBar.setProgress(0);
                binding.player.prepare();
                binding.player.setLockDoubleClick(lockDoubleClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Pauses playback and moves whichever control set is showing to the new orientation. Landscape
     * gets its set only if the portrait header was visible. Portrait shows its set only if the
     * landscape header was visible, otherwise leaving it INVISIBLE. The portrait touch areas are
     * shown only in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = getResources().getConfiguration().orientation;
        // Clears the portrait hidden mode from onTouch, since the control sets are reassigned
        // below.
        controlsHidden = false;
        binding.player.pause();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.portraitHeader.getVisibility() == View.VISIBLE) {
                binding.portraitHeader.setVisibility(View.GONE);
                binding.portraitControls.setVisibility(View.GONE);
                binding.landscapeHeader.setVisibility(View.VISIBLE);
                binding.landscapeControls.setVisibility(View.VISIBLE);
            } else {
                binding.portraitHeader.setVisibility(View.GONE);
                binding.portraitControls.setVisibility(View.GONE);
            }
            binding.portraitUpperTouchArea.setVisibility(View.GONE);
            binding.portraitLowerTouchArea.setVisibility(View.GONE);
        } else {
            if (binding.landscapeHeader.getVisibility() == View.VISIBLE) {
                binding.landscapeHeader.setVisibility(View.GONE);
                binding.landscapeControls.setVisibility(View.GONE);
                binding.portraitHeader.setVisibility(View.VISIBLE);
                binding.portraitControls.setVisibility(View.VISIBLE);
            } else {
                binding.portraitHeader.setVisibility(View.INVISIBLE);
                binding.portraitControls.setVisibility(View.INVISIBLE);
            }
            binding.portraitUpperTouchArea.setVisibility(View.VISIBLE);
            binding.portraitLowerTouchArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the index saved by onStop only while it is still -1, so the navigation guards pass
     * again; mode stays as onStop left it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentIndex < 0) {
            currentIndex = resumeIndex;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any scroll on the player toggles the control bars, like a tap on a touch area.
     */
    @Override
    public void onScroll(View v, float distanceX, float distanceY) {
        toggleControls();
    }

    /**
     * Gesture callback from the player. In landscape, while loading, before the player is ready or
     * while lockDoubleClick is set, it returns true and changes nothing. Otherwise it flips
     * controlsHidden. Hiding swaps visible portrait controls for the landscape set and hides the
     * touch areas. Showing swaps back or leaves the portrait set INVISIBLE, restores the touch
     * areas and pauses the player.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (!binding.player.isPlayerReady()) {
            return true;
        }
        if (lockDoubleClick) {
            return true;
        }
        controlsHidden = !controlsHidden;
        if (controlsHidden) {
            if (binding.portraitHeader.getVisibility() == View.VISIBLE) {
                binding.portraitHeader.setVisibility(View.GONE);
                binding.portraitControls.setVisibility(View.GONE);
                binding.landscapeHeader.setVisibility(View.VISIBLE);
                binding.landscapeControls.setVisibility(View.VISIBLE);
            } else {
                binding.portraitHeader.setVisibility(View.GONE);
                binding.portraitControls.setVisibility(View.GONE);
            }
            binding.portraitUpperTouchArea.setVisibility(View.GONE);
            binding.portraitLowerTouchArea.setVisibility(View.GONE);
        } else {
            if (binding.landscapeHeader.getVisibility() == View.VISIBLE) {
                binding.landscapeHeader.setVisibility(View.GONE);
                binding.landscapeControls.setVisibility(View.GONE);
                binding.portraitHeader.setVisibility(View.VISIBLE);
                binding.portraitControls.setVisibility(View.VISIBLE);
            } else {
                binding.portraitHeader.setVisibility(View.INVISIBLE);
                binding.portraitControls.setVisibility(View.INVISIBLE);
                binding.landscapeHeader.setVisibility(View.GONE);
                binding.landscapeControls.setVisibility(View.GONE);
            }
            binding.portraitUpperTouchArea.setVisibility(View.VISIBLE);
            binding.portraitLowerTouchArea.setVisibility(View.VISIBLE);
            binding.player.pause();
        }
        return false;
    }
}
