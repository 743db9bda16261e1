/*
 * Plays a camera's recorded files one after another and runs the playback screen's controls. The
 * file list is copied from the shared fetcher, and playback starts at the item selected in the
 * activity-scoped view model. Switching files is a chain of steps. A next or previous request sets
 * mode and shows the loading view and thumbnail. When the thumbnail load ends, the player is
 * stopped, and the stop-finished callback connects to the file at currentIndex. The start-play
 * callback then hides loading and fades the thumbnail. mode decides what the player callbacks do,
 * and a 30-second timeout on hideHandler stops playback with an error dialog if a start stalls.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.animation.ObjectAnimator;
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
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.svplayer.SVRemotePlaybackPlayer;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DataBindingUtil;
import unnamed.ByteUtils;
import unnamed.ConnectionListener;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.FontLoader;
import unnamed.ProgressSeekListener;
import unnamed.FunctionBitsUtil;
import unnamed.ImageSaver;
import unnamed.RemotePlaybackFetcher;
import unnamed.RemotePlaybackFragmentBinding;
import unnamed.FadeAnimatorListener;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Receives the player's gesture callbacks and connectivity events; it is registered with
 * CheckInternet in onCreateView and removed in onStop.
 */
public class RemotePlaybackFragment extends Fragment implements SVRemotePlaybackPlayer.GestureListener, ConnectionListener {

    public String tag = RemotePlaybackFragment.class.getSimpleName();
    // View model
    public CalendarRemotePlaybackZViewModel viewModel;
    /**
     * Shared singleton that also supplies iconDir for thumbnail paths and storageType for the
     * player's playback type.
     */
    public RemotePlaybackFetcher playbackData = RemotePlaybackFetcher.getInstance();
    /**
     * Copy of the fetcher's items taken in onCreateView; currentIndex always indexes into this
     * list.
     */
    public ArrayList<RemotePlaybackFetcher.PlaybackItem> files;

    /**
     * hideHandler holds the 30-second timeout, playHandler the delayed connect, imageHandler the
     * post-thumbnail stop and startHandler the click unlock; keeping them separate lets each be
     * cleared without cancelling the others.
     */
    public Handler hideHandler;
    public Handler playHandler;
    public Handler imageHandler;
    public Handler startHandler;
    /**
     * Fades the thumbnail from opaque to transparent over one second once playback has started.
     */
    public ObjectAnimator alphaAnimator;
    //Error dialog
    public DialogBuilder errorDialog;

    // Data Binding
    public RemotePlaybackFragmentBinding binding;

    //Player function data
    public enum PlaybackMode {NORMAL, NEXT, PREVIOUS, STOP}
    /**
     * NORMAL while a file plays, NEXT or PREVIOUS while switching files, STOP to make both finish
     * callbacks do nothing.
     */
    public PlaybackMode mode;
    /**
     * -1 means no current file; every navigation path requires it to be 0 or more before touching
     * files.
     */
    public int currentIndex;
    /**
     * True means the next togglePlayPause on a playing player pauses it; false means it resumes.
     */
    public boolean paused;
    public Long endPosition;
    public boolean isFirstLoad;

    // Timeout runnable: hides the loading view, fades out the thumbnail and stops playback.
    public Runnable timeoutRunnable = () -> {
        // UI work is posted to the main looper, and all hideHandler callbacks are cleared so
        // another queued timeout does not fire as well; the fade only starts if the thumbnail is
        // still showing and not already fading.
        new Handler(Looper.getMainLooper()).post(() -> {
            hideHandler.removeCallbacksAndMessages(null);
            binding.loadingView.setVisibility(View.GONE);
            if (binding.thumbnailView.getVisibility() == View.VISIBLE && binding.thumbnailView.getAlpha() != 0 && !alphaAnimator.isRunning()) {
                alphaAnimator.start();
            }
        });
        // stopPlayback sets STOP before stopping, so the stop-finished callback does not start
        // another file, and it shows the error dialog.
        stopPlayback();
    };

    /**
     * controlsHidden is true after a portrait tap hid the info and list panels; clickLocked is set
     * by playFile and cleared 500 ms after playback starts, blocking onTouch and the player's
     * double click meanwhile.
     */
    public boolean controlsHidden = false;
    public boolean clickLocked = false;
    /**
     * Cached orientation, refreshed in onCreateView and onConfigurationChanged, which decides
     * which control set toggleControls and showThumbnail use.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Starts with no file selected and paused true, so the first toggle on a playing player pauses
     * it.
     */
    public RemotePlaybackFragment() {
        mode = PlaybackMode.NORMAL;
        currentIndex = -1;
        paused = true;
        endPosition = 0L;
        isFirstLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.remote_playback_fragment, container, false);

        // Scoped to the activity so it shares selectedItem and edit state with the item holders
        // that set them.
        viewModel = ViewModelProviders.of(getActivity()).get(CalendarRemotePlaybackZViewModel.class);

        CheckInternet.getInstance().addListener(this);

        hideHandler = new Handler();
        playHandler = new Handler();
        imageHandler = new Handler();
        startHandler = new Handler();

        files = new ArrayList<>(playbackData.items);
        // indexOf returns -1 when the selected item is not in the copy, and then next, previous
        // and end-of-file advancing all do nothing.
        currentIndex = files.indexOf(viewModel.selectedItem.getValue());
        ViewHelper.newBuilderFrom("found index:").append(currentIndex).toString();
        orientation = getResources().getConfiguration().orientation;

        // Animates alpha from 1 to 0 linearly over 1000 ms; FadeAnimatorListener is given this
        // fragment.
        alphaAnimator = ObjectAnimator.ofFloat(binding.thumbnailView, "alpha",1f, 0f);
        ViewHelper.setLinearInterpolator(alphaAnimator);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addListener(new FadeAnimatorListener(this));

        // The flag is set when the camera has no authority function bit, the user is admin, the
        // authority is -1, or the camera id differs from its home id; it picks getPassword over
        // getSave_password.
        boolean usingIRIS = false;
        CameraInfo cameraInfo = viewModel.getCamera();
        if(!FunctionBitsUtil.hasAuthorityFunction(cameraInfo.getFunction_bits())
                || DeviceUtils.isAdmin(cameraInfo.getCurrentAuthority())
                || cameraInfo.getCurrentAuthority() == -1){
            usingIRIS = true;
        }
        if (!cameraInfo.getCamId().equals(cameraInfo.getHomeId())){
            usingIRIS = true;
        }
        // A null saved account is passed as an empty string.
        binding.player.configure(
                cameraInfo.getCamId(),
            cameraInfo.getSave_account() != null ?
                    cameraInfo.getSave_account() : "",
                    usingIRIS ?
                    cameraInfo.getPassword() :
                    cameraInfo.getSave_password(),
                usingIRIS);

        binding.player.setStartPlayListener(() -> {
            ViewHelper.newBuilderFrom("Player start play called, mode type:").append(mode.toString()).toString();
            // Releases the click lock 500 ms after start, both here and in the player's
            // double-click lock.
            startHandler.postDelayed(() -> {
                clickLocked = false;
                binding.player.setLockDoubleClick(clickLocked);
            }, 500);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The player pauses on the frame it starts with; the file plays on from there.
                binding.player.play();
                // Playback has started, so every pending timeout is dropped.
                hideHandler.removeCallbacksAndMessages(null);
                binding.loadingView.setVisibility(View.GONE);
                if (binding.thumbnailView.getVisibility() == View.VISIBLE && binding.thumbnailView.getAlpha() != 0 && !alphaAnimator.isRunning()) {
                    alphaAnimator.start();
                }
            });
            // Back to NORMAL so that the end of this file advances to the next one.
            if (mode != PlaybackMode.NORMAL) {
                mode = PlaybackMode.NORMAL;
                ViewHelper.newBuilderFrom("Player start play change mode type to:").append(mode.toString()).toString();
            }
        });

        // A player disconnect is handled the same way as a timeout: STOP, stop, and the error
        // dialog.
        binding.player.setDisconnectListener(() -> {
            stopPlayback();
        });
        // STOP and PREVIOUS ignore end of file; NORMAL and NEXT advance. With 3 files at index 2,
        // the index becomes 3, which is not below 3, so it goes back to 2, playback stops and the
        // no-files dialog shows.
        binding.player.setFileFinishListener(() -> {
            ViewHelper.newBuilderFrom("Player file finish called, mode type:").append(mode.toString()).toString();
            switch (mode) {
                case STOP:
                case PREVIOUS:
                    break;
                case NORMAL:
                case NEXT:
                    if (files != null) {
                        if (files.size() > 0 && currentIndex >= 0) {
                            currentIndex = currentIndex + 1;
                            if( currentIndex < files.size()) {
                                mode = PlaybackMode.NEXT;
                                showLoading();
                                // With delayed true, the end of the thumbnail load stops the
                                // player 300 ms later, and that stop reaches the finish-stop
                                // callback below, which plays the new index.
                                showThumbnail(files.get(currentIndex), true);
                            } else {
                                currentIndex = currentIndex - 1;
                                mode = PlaybackMode.STOP;
                                binding.player.stop();
                                showNoFilesError();
                            }
                        }
                    }
                    break;
            }
        });

        // Only NEXT and PREVIOUS react: they connect to the file at currentIndex, which playNext,
        // playPrevious or end of file has already moved; NORMAL is not matched and does nothing.
        binding.player.setFinishStopListener(() -> {
            ViewHelper.newBuilderFrom("Player stop play finish called, mode type:").append(mode.toString()).toString();
            switch (mode) {
                case STOP:
                    break;
                case NEXT:
                    if(files != null) {
                        if (files.size() > 0 && currentIndex >= 0) {
                            playFile(files.get(currentIndex), true);
                        }
                    }
                    break;
                case PREVIOUS:
                    if(files != null) {
                        if (files.size() > 0 && currentIndex >= 0) {
                            playFile(files.get(currentIndex), true);
                        }
                    }
                    break;
            }
        });
        binding.player.setGestureListener(this);
        // start and end come from the player; the percentage goes to both seek bars, and a
        // negative result leaves them unchanged.
        binding.player.setSeekBarProgressUpdateListener((start, end) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                // For example, start 45000 and end 90000 give 45000*100/90000 = 50.
                int progress = (int) (start * 100 / end);
                if (progress >= 0) {
                    binding.seekBar.setProgress(progress);
                    binding.seekBarFull.setProgress(progress);
                }
                // Divided by 1000 into whole seconds and shown as mm:ss; 90000 gives 90 s, shown
                // as "01:30", and minutes are not capped, so 3700 s shows as "61:40".
                long totalSMutes = end / 1000;
                binding.totalTimeText.setText(String.format("%02d:%02d", totalSMutes / 60, (totalSMutes % 60)));
                binding.totalTimeTextFull.setText(String.format("%02d:%02d", totalSMutes / 60, (totalSMutes % 60)));

                long curSMutes = start / 1000;
                binding.currentTimeText.setText(String.format("%02d:%02d", curSMutes / 60, (curSMutes % 60)));
                binding.currentTimeTextFull.setText(String.format("%02d:%02d", curSMutes / 60, (curSMutes % 60)));
            });
        });

        binding.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        binding.seekBarFull.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        // The Full-suffixed views are the full-size control set and do the same actions as the
        // portrait ones.
        binding.previousButton.setOnClickListener(v -> playPrevious());
        binding.previousButtonFull.setOnClickListener(v -> playPrevious());
        binding.nextButton.setOnClickListener(v -> playNext());
        binding.nextButtonFull.setOnClickListener(v -> playNext());
        binding.playButton.setOnClickListener(v -> togglePlayPause());

        binding.playButtonFull.setOnClickListener(v -> togglePlayPause());

        // STOP is set before stop() so the stop-finished callback does not start a file; the view
        // model then clears the selection state.
        binding.backButton.setOnClickListener(v -> {
            mode = PlaybackMode.STOP;
            binding.player.stop();
            viewModel.triggerClear();
        });
        binding.backButtonFull.setOnClickListener(v -> {
            mode = PlaybackMode.STOP;
            binding.player.stop();
            viewModel.triggerClear();
        });

        binding.snapshotButton.setOnClickListener(v -> {
            // Only available when external storage is available
            if (ByteUtils.isSdCardMounted()) {
                StringBuilder builder = new StringBuilder();
                builder.append(Environment.getExternalStorageDirectory().getPath())
                        .append("/DCIM/")
                        .append(FontLoader.getAppName(getActivity()))
                        .append("/")
                        .append(viewModel.getCamera().getName())
                        .append("/remote/");
                File folder = new File(builder.toString());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                CharSequence newDate = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
                String fileName = builder.toString() + newDate + ".png";

                // The path is handed to the player, and an ImageSaver is created for the same path
                // 1.5 s later on a handler bound to this thread.
                binding.player.setVideoPath(fileName);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ImageSaver(getActivity(), fileName, null);
                    }
                }, 1500);
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            }
        });

        //Touch listener
        binding.infoPanel.setOnTouchListener((v, e) -> {
            // Only ACTION_DOWN toggles the controls; returning false leaves the event free for
            // other handlers. The three listeners below behave the same way.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });
        binding.listPanel.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });

        binding.touchArea.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });

        binding.touchAreaFull.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
            }
            return false;
        });

        // Built once and kept in errorDialog for stopPlayback to reuse; it cannot be cancelled,
        // and OK clears the view model.
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.disconnect);
        builder.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> {
            viewModel.triggerClear();
        });
        builder.setNotCancelable();
        builder.create();
        errorDialog = builder;

        // Stop playback if it has not started within 30 seconds
        hideHandler.postDelayed(timeoutRunnable, 30*1000);
        // Delayed false, so no thumbnail-triggered stop is scheduled and the connect is posted to
        // the next main-loop pass; the timeout posted above covers this first start.
        showThumbnail(viewModel.selectedItem.getValue(), false);
        playFile(viewModel.selectedItem.getValue(), false);

        // Lets the sensor rotate the screen while this fragment is shown; onStop forces portrait
        // again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // A clickable root consumes taps on empty areas instead of letting them reach views
        // beneath the fragment.
        binding.getRoot().setClickable(true);

        return binding.getRoot();

    }

    @Override
    public void onStop() {
        // Clearing all four handlers stops any delayed timeout, connect, stop or unlock from
        // running after the fragment stops.
        hideHandler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
        imageHandler.removeCallbacksAndMessages(null);
        startHandler.removeCallbacksAndMessages(null);
        CheckInternet.getInstance().removeListener(this);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The index is reset and mode set to STOP before stop(), so the finish callbacks take no
        // action.
        currentIndex = -1;
        mode = PlaybackMode.STOP;
        binding.player.stop();
        super.onStop();
    }

    @Override
    public void onScroll(View view, float velocityX, float velocityY) {
        toggleControls();
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Returns true, with no other effect, in landscape, while loading, or while clicks are
        // locked.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return true;
        } else if (clickLocked) {
            return true;
        } else {
            // Hiding swaps the portrait controls for the full-size ones if the portrait ones were
            // visible, and hides the info and list panels; showing reverses this and asks the
            // player to re-lay itself out.
            controlsHidden = !controlsHidden;
            if (controlsHidden) {
                if(binding.controlPanel.getVisibility() == View.VISIBLE) {
                    binding.controlPanel.setVisibility(View.GONE);
                    binding.controlBar.setVisibility(View.GONE);
                    binding.controlPanelFull.setVisibility(View.VISIBLE);
                    binding.controlBarFull.setVisibility(View.VISIBLE);
                }else{
                    binding.controlPanel.setVisibility(View.GONE);
                    binding.controlBar.setVisibility(View.GONE);
                }
                binding.infoPanel.setVisibility(View.GONE);
                binding.listPanel.setVisibility(View.GONE);
            } else {
                if(binding.controlPanelFull.getVisibility() == View.VISIBLE) {
                    binding.controlPanelFull.setVisibility(View.GONE);
                    binding.controlBarFull.setVisibility(View.GONE);
                    binding.controlPanel.setVisibility(View.VISIBLE);
                    binding.controlBar.setVisibility(View.VISIBLE);
                }else{
                    binding.controlPanel.setVisibility(View.INVISIBLE);
                    binding.controlBar.setVisibility(View.INVISIBLE);
                    binding.controlPanelFull.setVisibility(View.GONE);
                    binding.controlBarFull.setVisibility(View.GONE);
                }
                binding.infoPanel.setVisibility(View.VISIBLE);
                binding.listPanel.setVisibility(View.VISIBLE);
                binding.player.refreshLayout();
            }
            return false;
        }
    }

    // Shows or hides the control panel of the current layout
    public final void toggleControls() {
        // Landscape, or portrait with the panels hidden, toggles the full-size set; otherwise the
        // portrait set. INVISIBLE keeps the views' space, so the layout does not shift.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.controlBarFull.getVisibility() == View.VISIBLE) {
                binding.controlBarFull.setVisibility(View.INVISIBLE);
                binding.controlPanelFull.setVisibility(View.INVISIBLE);
            } else {
                binding.controlBarFull.setVisibility(View.VISIBLE);
                binding.controlPanelFull.setVisibility(View.VISIBLE);
            }
        } else {
            if(!controlsHidden) {
                if (binding.controlBar.getVisibility() == View.VISIBLE) {
                    binding.controlBar.setVisibility(View.INVISIBLE);
                    binding.controlPanel.setVisibility(View.INVISIBLE);
                } else {
                    binding.controlBar.setVisibility(View.VISIBLE);
                    binding.controlPanel.setVisibility(View.VISIBLE);
                }
            }else{
                if (binding.controlBarFull.getVisibility() == View.VISIBLE) {
                    binding.controlBarFull.setVisibility(View.INVISIBLE);
                    binding.controlPanelFull.setVisibility(View.INVISIBLE);
                } else {
                    binding.controlBarFull.setVisibility(View.VISIBLE);
                    binding.controlPanelFull.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Locks clicks and drops any earlier pending connect or unlock, so only the latest request
     * connects. With delayed, it waits 500 ms, giving a preceding stop time to finish.
     */
    public final void playFile(RemotePlaybackFetcher.PlaybackItem item, boolean delayed) {
        ViewHelper.newBuilderFrom("playFile select file time:").append(item.timestamp).toString();
        clickLocked = true;
        playHandler.removeCallbacksAndMessages(null);
        startHandler.removeCallbacksAndMessages(null);
        try {
            if(delayed) {
                playHandler.postDelayed(() -> {
                    binding.player.setPlayTime(item.timestamp);
                    // Maps the fetcher's storage type to the player's type by ordinal, so both
                    // enums must keep the same order.
                    binding.player.setPlaybackType(SVRemotePlaybackPlayer.PlaybackType.values()[playbackData.storageType.ordinal()]);
                    binding.player.connect();
                    binding.player.setLockDoubleClick(clickLocked);
                }, 500);
            }else{
                new Handler(Looper.getMainLooper()).post(() -> {
                    binding.player.setPlayTime(item.timestamp);
                    binding.player.setPlaybackType(SVRemotePlaybackPlayer.PlaybackType.values()[playbackData.storageType.ordinal()]);
                    binding.player.connect();
                    binding.player.setLockDoubleClick(clickLocked);
                });
            }
        } catch (Exception e) {
            // This catches only failures while posting; exceptions inside the posted lambdas
            // happen later on the main thread.
            e.printStackTrace();
        }

    }

    @Override
    public void onDisconnected() {
        stopPlayback();
    }

    @Override
    public void onConnected() {

    }

    /**
     * Sets both titles, restores hidden panels in portrait, and shows the item's thumbnail at full
     * opacity. With delayed, it schedules the stop that drives the switch chain.
     */
    public final void showThumbnail(RemotePlaybackFetcher.PlaybackItem item, boolean delayed) {
        ViewHelper.newBuilderFrom("createTempImage select file time:").append(item.timestamp).toString();
        binding.titleText.setText(item.date.toDateString()+" "+item.timeText);
        binding.titleTextFull.setText(item.date.toDateString()+" "+item.timeText);

        // In landscape only the flag is reset; the panels are restored when rotating back to
        // portrait.
        if (controlsHidden) {
            controlsHidden = false;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (binding.controlPanelFull.getVisibility() == View.VISIBLE) {
                        binding.controlPanelFull.setVisibility(View.GONE);
                        binding.controlBarFull.setVisibility(View.GONE);
                        binding.controlPanel.setVisibility(View.VISIBLE);
                        binding.controlBar.setVisibility(View.VISIBLE);
                    } else {
                        binding.controlPanel.setVisibility(View.INVISIBLE);
                        binding.controlBar.setVisibility(View.INVISIBLE);
                        binding.controlPanelFull.setVisibility(View.GONE);
                        binding.controlBarFull.setVisibility(View.GONE);
                    }
                    binding.infoPanel.setVisibility(View.VISIBLE);
                    binding.listPanel.setVisibility(View.VISIBLE);
                });
            }
        }
        // Thumbnails are cached as iconDir + timestamp + ".jpg".
        File jpgFile = new File(playbackData.iconDir + item.timestamp + ".jpg");
        binding.thumbnailView.setAlpha(1f);
        binding.thumbnailView.setVisibility(View.VISIBLE);
        // Drops a stop still pending from an earlier thumbnail, so rapid switching stops the
        // player only once per final load.
        imageHandler.removeCallbacksAndMessages(null);
            Glide.with(binding.thumbnailView).load(jpgFile)
                    .placeholder(R.drawable.empty_icon)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Success and failure both schedule the stop, so a missing thumbnail
                            // does not block the switch; returning false lets Glide show the image
                            // or placeholder.
                            if (delayed) {
                                imageHandler.postDelayed(() -> {
                                    binding.player.stop();
                                }, 300);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            if (delayed) {
                                imageHandler.postDelayed(() -> {
                                    binding.player.stop();
                                }, 300);
                            }
                            return false;
                        }
                    }).into(binding.thumbnailView);
    }
    /**
     * mode is set to NEXT before the checks and stays NEXT if files is null or empty, or
     * currentIndex is -1.
     */
    public final void playNext() {
        mode = PlaybackMode.NEXT;
        if(files != null) {
            if (files.size() > 0 && currentIndex >= 0) {
                currentIndex = currentIndex + 1;
                if(currentIndex < files.size()) {
                    // Pauses the current file while the loading view and next thumbnail appear;
                    // the actual stop comes from the thumbnail load.
                    if (binding.player.isPlaying())
                        binding.player.pause();
                    showLoading();
                    showThumbnail(files.get(currentIndex), true);
                    resetControls();
                } else {
                    currentIndex = currentIndex - 1;
                    mode = PlaybackMode.STOP;
                    binding.player.stop();
                    showNoFilesError();
                }
            }
        }
    }

    /**
     * The pause icon is shown because the new file will play, and paused true makes the next
     * toggle pause it.
     */
    public final void resetControls(){
        paused = true;
        endPosition = 0L;
        binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.pauseOverlay.setVisibility(View.INVISIBLE);
        binding.playButtonFull.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.pauseOverlayFull.setVisibility(View.INVISIBLE);
    }

    /**
     * At index 0 the index becomes -1, which fails the check, so it goes back to 0, playback stops
     * and the no-files dialog shows.
     */
    public final void playPrevious() {
        mode = PlaybackMode.PREVIOUS;
        if(files != null) {
            if (files.size() > 0 && currentIndex >= 0) {
                currentIndex = currentIndex - 1;
                if(currentIndex < files.size() && currentIndex >= 0) {
                    if (binding.player.isPlaying())
                        binding.player.pause();
                    showLoading();
                    showThumbnail(files.get(currentIndex), true);
                    resetControls();
                }else{
                    currentIndex = currentIndex + 1;
                    mode = PlaybackMode.STOP;
                    binding.player.stop();
                    showNoFilesError();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        orientation = getResources().getConfiguration().orientation;
        controlsHidden = false;
        binding.player.refreshLayout();
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(binding.controlPanel.getVisibility() == View.VISIBLE) {
                binding.controlPanel.setVisibility(View.GONE);
                binding.controlBar.setVisibility(View.GONE);
                binding.controlPanelFull.setVisibility(View.VISIBLE);
                binding.controlBarFull.setVisibility(View.VISIBLE);
            }else{
                binding.controlPanel.setVisibility(View.GONE);
                binding.controlBar.setVisibility(View.GONE);
            }
            binding.infoPanel.setVisibility(View.GONE);
            binding.listPanel.setVisibility(View.GONE);
        }else{
            if(binding.controlPanelFull.getVisibility() == View.VISIBLE) {
                binding.controlPanelFull.setVisibility(View.GONE);
                binding.controlBarFull.setVisibility(View.GONE);
                binding.controlPanel.setVisibility(View.VISIBLE);
                binding.controlBar.setVisibility(View.VISIBLE);
            }else{
                binding.controlPanel.setVisibility(View.INVISIBLE);
                binding.controlBar.setVisibility(View.INVISIBLE);
            }
            binding.infoPanel.setVisibility(View.VISIBLE);
            binding.listPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void showNoFilesError() {
        // Posted to the main looper. It shows the play icon, then reshows the current thumbnail
        // with delayed true. Its scheduled stop is harmless because mode is already STOP.
        new Handler(Looper.getMainLooper()).post(() -> {
            paused = true;
            endPosition = 0L;
            binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.pauseOverlay.setVisibility(View.INVISIBLE);
            binding.playButtonFull.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.pauseOverlayFull.setVisibility(View.INVISIBLE);
            showThumbnail(files.get(currentIndex), true);
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setTitle(R.string.warning);
            builder.setMessage(R.string.no_files_can_be_play);
            builder.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> {
                // The loading view is left visible behind the dialog until OK is pressed.
                binding.loadingView.setVisibility(View.GONE);
            });
            builder.setNotCancelable();
            builder.create();
            builder.show();
        });
    }
    /**
     * While loading it only shows a message. A playing player pauses or resumes depending on
     * paused, recording the end pts before pausing. A stopped player reconnects to files at
     * currentIndex at once, which requires currentIndex to be within files.
     */
    public final void togglePlayPause() {
        if(binding.loadingView.getVisibility() == View.VISIBLE) {
            DialogHelper.DialogHolder.INSTANCE.showMessage(getActivity(), R.string.Loading);
        }else {
            if (binding.player.isPlaying()) {
                if (paused) {
                    binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                    binding.pauseOverlay.setVisibility(View.VISIBLE);
                    binding.playButtonFull.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                    binding.pauseOverlayFull.setVisibility(View.VISIBLE);
                    endPosition = binding.player.getEndPts();
                    binding.player.pause();
                } else {
                    binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                    binding.pauseOverlay.setVisibility(View.INVISIBLE);
                    binding.playButtonFull.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                    binding.pauseOverlayFull.setVisibility(View.INVISIBLE);
                    binding.player.play();
                }
                // The flag flips only when the player was playing, after the icon and overlay have
                // been updated.
                paused = !paused;
            } else {
                binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                binding.playButtonFull.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                showLoading();
                playFile(files.get(currentIndex), false);
            }
        }
    }

    /**
     * The shared error dialog is shown only if it is not already showing, so repeated failures do
     * not stack it.
     */
    public final void stopPlayback() {
        mode = PlaybackMode.STOP;
        binding.player.stop();
        if (errorDialog != null && !errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each call posts a further 30-second timeout; the start-play callback or the timeout itself
     * clears them all together.
     */
    public final void showLoading() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Start waiting timer for fetching time out
            hideHandler.postDelayed(timeoutRunnable, 30*1000);
            binding.loadingView.setVisibility(View.VISIBLE);
        });
    }
}
