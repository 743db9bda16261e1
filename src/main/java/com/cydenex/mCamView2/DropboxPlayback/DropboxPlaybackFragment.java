/*
 * Plays a list of Dropbox files one after another in the player view and manages its on-screen
 * controls for portrait and landscape. onCreateView copies the file list, finds the selected
 * file's position, wires the player callbacks and starts the first download. Switching files is a
 * two-step handshake on the shared playMode and currentIndex: playNext, playPrevious or the
 * file-finish callback move the index, set the mode and stop the player, and the stop-finished
 * callback then plays the file at the new index. The start callback returns the mode to NORMAL. A
 * 30-second loading timeout, or a lost connection, stops playback and shows the error dialog.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DialogBuilder;
import unnamed.DataBindingUtil;
import unnamed.ByteUtils;
import unnamed.DeviceUtils;
import unnamed.DropBoxAccount;
import unnamed.DropboxConfig;
import unnamed.FadeAnimatorListener;
import unnamed.FragmentDropboxPlaybackBinding;
import unnamed.ImageSaver;
import unnamed.LogUtils;
import unnamed.ConnectionListener;
import unnamed.PlaybackSeekListener;
import unnamed.DialogHelper;
import android.arch.lifecycle.ViewModelProviders;

public class DropboxPlaybackFragment extends Fragment implements SVDropboxPlaybackPlayer.GestureListener, ConnectionListener {

  /**
   * NEXT and PREVIOUS tell the stop-finished callback to load the file at currentIndex. STOP makes
   * both finish callbacks do nothing. NORMAL is restored once a new file starts playing.
   */
  public enum PlaybackMode {
    NORMAL, NEXT, PREVIOUS, STOP
  }

  public FragmentDropboxPlaybackBinding binding;
  public DropBoxFileListViewModel fileListViewModel;
  public String tag = "DropboxPlaybackFragment";
  public DropboxConfig dropboxConfig = DropboxConfig.getInstance();
  /**
   * Copy of dropboxConfig.allFiles taken in onCreateView and indexed by currentIndex, which is -1
   * when the selected file is not in it or after onStop.
   */
  public ArrayList<DropboxConfig.FileItem> fileItems;
  public PlaybackMode playMode = PlaybackMode.NORMAL;

  /**
   * Created in onCreateView on the calling thread's looper; onStop clears every pending task on
   * all four.
   */
  public Handler hideHandler, progressHandler, playDelayHandler, lockHandler;
  public int currentIndex = -1;
  public ObjectAnimator fadeAnimator;
  /**
   * True means the next press of the play button pauses; false means it resumes. togglePlayPause
   * flips it after each pause or resume.
   */
  public boolean showPlayIcon = true;
  /**
   * Holds the player's end timestamp captured at the moment of pausing; reset to 0 when controls
   * are reset or the list runs out.
   */
  public Long endPoint = 0L;
  public boolean ignoreCallbacks = false;
  /**
   * Built once in onCreateView; its OK button clears the selection through the view model.
   */
  public DialogBuilder errorDialog;

  @Override
  public void onConnected() {
  }

  // Gives up when loading has not finished within the timeout
  public Runnable hideLoadingTask = () -> {
    binding.player.post(() -> {
      hideHandler.removeCallbacksAndMessages(null);
      binding.loadingView.setVisibility(View.GONE);
      // Fades only if the overlay is still shown, not yet transparent and not already animating,
      // so a running or finished fade is not restarted.
      if (binding.fadeView.getVisibility() == View.VISIBLE && binding.fadeView.getAlpha() != 0 && !fadeAnimator.isRunning())
        fadeAnimator.start();
    });
    stopPlayback();
  };

  /**
   * Portrait-only flag flipped by onTouch; true means the portrait bars were swapped for the Land
   * bars, and toggleControls then works on the Land set. Reset by onConfigurationChanged.
   */
  public boolean controlsHidden = false;
  /**
   * Set by playFile and cleared 500 ms after playback starts; while true, onTouch ignores taps.
   */
  public boolean lockDoubleClick = false;


  public int orientation = Configuration.ORIENTATION_PORTRAIT;


  /**
   * Three cases: while loading it only shows a message, while started it pauses or resumes per
   * showPlayIcon, and otherwise it reloads the current file.
   */
  public final void togglePlayPause() {

    // While loading, only show a loading message
    if (binding.loadingView.getVisibility() == View.VISIBLE) {
      DialogHelper.Holder.INSTANCE.show(getActivity(), R.string.Loading);
      return;
    }

    // Toggle play state
    if (binding.player.isStarted()) {
      if (showPlayIcon) {
        binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        binding.pausedLayout.setVisibility(View.VISIBLE);
        binding.playButtonLand.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        binding.pausedLayoutLand.setVisibility(View.VISIBLE);
        endPoint = binding.player.getEndPts();
        binding.player.pause();
      } else {
        binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.pausedLayout.setVisibility(View.INVISIBLE);
        binding.playButtonLand.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.pausedLayoutLand.setVisibility(View.INVISIBLE);
        binding.player.resume();
      }
      showPlayIcon = !showPlayIcon;
    } else {
      binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
      binding.playButtonLand.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
      showLoading();
      // With currentIndex -1 (file not in the list, or after onStop) it falls back to the view
      // model's selected file.
      playFile(currentIndex >= 0 ? fileItems.get(currentIndex) : fileListViewModel.selectedFile.getValue(), false);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    binding = (FragmentDropboxPlaybackBinding) DataBindingUtil.inflate(inflater, R.layout.dropbox_playback_fragment, container, false);

    // Scoped to the activity, so the same instance is shared with other fragments of that
    // activity.
    fileListViewModel = ViewModelProviders.of(getActivity()).get(DropBoxFileListViewModel.class);

    // onDisconnected stops playback; the listener is removed again in onStop.
    CheckInternet.getInstance().addListener(this);
    hideHandler = new Handler();
    playDelayHandler = new Handler();
    progressHandler = new Handler();
    lockHandler = new Handler();

    fileItems = new ArrayList<>(dropboxConfig.allFiles);

    // indexOf compares with equals; -1 disables next, previous and auto-advance, since all three
    // require currentIndex >= 0.
    currentIndex = fileItems.indexOf(fileListViewModel.selectedFile.getValue());
    LogUtils.newBuilderFrom("found index:").append(currentIndex).toString();
    orientation = getResources().getConfiguration().orientation;

    // Fades the overlay from fully opaque to transparent over one second.
    fadeAnimator = ObjectAnimator.ofFloat(binding.fadeView, "alpha", new float[]{1.0F, 0.0F});
    LogUtils.setLinearInterpolator(fadeAnimator);
    fadeAnimator.setDuration(1000L);
    fadeAnimator.addListener(new FadeAnimatorListener(this));

    // Only NORMAL and NEXT advance. Example with 3 files at index 2: the index becomes 3, fails
    // the bound, is put back to 2, the mode becomes STOP and the dialog shows. Otherwise the mode
    // is NEXT, so stopping the player lets the stop-finished callback load the next file.
    binding.player.setFileFinishListener(() -> {
      // Current file finished: advance to the next file in the list

      LogUtils.newBuilderFrom("Player file finish called, mode type:").append(playMode.toString()).toString();
      switch (playMode) {
        case NORMAL:
        case NEXT:
          if (fileItems != null && fileItems.size() > 0 && currentIndex >= 0) {
            currentIndex++;
            if (currentIndex < fileItems.size()) {
              playMode = PlaybackMode.NEXT;
              showLoading();
            } else {
              currentIndex--;
              playMode = PlaybackMode.STOP;
              showNoFilesDialog();
            }
            binding.player.stopPlayback();
          }
          break;
      }
    });

    // Both cases play whatever currentIndex already points at, after the 500 ms delay in playFile;
    // the index was moved by playNext, playPrevious or the file-finish callback.
    binding.player.setFinishStopListener(() -> {
      //Playback has been stopped, and if we are currently NEXT or PREVIOUS, we need to request a new file be played from list
      LogUtils.newBuilderFrom("Player stop play finish called, mode type:").append(playMode.toString()).toString();
      switch (playMode) {
        case NEXT:
          if (fileItems != null && fileItems.size() > 0 && currentIndex >= 0) {
            playFile(fileItems.get(currentIndex), true);
          }
          break;
        case PREVIOUS:
          if (fileItems != null && fileItems.size() > 0 && currentIndex >= 0) {
            playFile(fileItems.get(currentIndex), true);
          }
          break;
      }
    });

    binding.player.setGestureListener(this);

    binding.player.setSeekBarProgressUpdateListener((position, duration) -> {
      binding.player.post(() -> {
        // Position and duration are treated as milliseconds. Example: 45000 of 180000 gives 25
        // percent. Negative results leave both seek bars unchanged.
        int curProg = (int) ((position * 100) / duration);
        if (curProg >= 0) {
          binding.seekBar.setProgress(curProg);
          binding.seekBarLand.setProgress(curProg);
        }

        // Duration and position as mm:ss
        long timeTotSec = duration / 1000;
        binding.durationText.setText(String.format("%02d:%02d", timeTotSec / 60, timeTotSec % 60));
        binding.durationTextLand.setText(String.format("%02d:%02d", timeTotSec / 60, timeTotSec % 60));
        long posTotSec = position / 1000;
        binding.positionText.setText(String.format("%02d:%02d", posTotSec / 60, posTotSec % 60));
        binding.positionTextLand.setText(String.format("%02d:%02d", posTotSec / 60, posTotSec % 60));

      });

    });

    // Marks the end of a switch: unlocks taps after 500 ms, hides the loading view, cancels the
    // timeout, starts the fade and returns the mode to NORMAL.
    binding.player.setStartPlayListener(() -> {
      //Playback on new media started
      LogUtils.newBuilderFrom("Player start play called, mode type:").append(playMode.toString()).toString();
      lockHandler.postDelayed(() -> {
        lockDoubleClick = false;
        binding.player.setLockDoubleClick(lockDoubleClick);
      }, 500);

      binding.player.post(() -> {
        hideHandler.removeCallbacksAndMessages(null);
        binding.loadingView.setVisibility(View.GONE);
        if (binding.fadeView.getVisibility() == View.VISIBLE && binding.fadeView.getAlpha() != 0 && !fadeAnimator.isRunning())
          fadeAnimator.start();
      });

      // The same test as playMode != NORMAL, since enum ordinals are unique.
      if (playMode.ordinal() != PlaybackMode.NORMAL.ordinal()) {
        playMode = PlaybackMode.NORMAL;
        LogUtils.newBuilderFrom("Player start play change mode type to:").append(playMode.toString()).toString();
      }
    });

    // Set up listeners for view components
    binding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
    binding.seekBarLand.setOnSeekBarChangeListener(new PlaybackSeekListener(this));

    //Set up listeners for buttons
    binding.previousButton.setOnClickListener(view -> playPrevious());
    binding.previousButtonLand.setOnClickListener(view -> playPrevious());
    binding.nextButton.setOnClickListener(view -> playNext());
    binding.nextButtonLand.setOnClickListener(view -> playNext());
    binding.playButton.setOnClickListener(view -> togglePlayPause());
    binding.playButtonLand.setOnClickListener(view -> togglePlayPause());

    binding.backButton.setOnClickListener(view -> {
      // STOP is set before stopping, so the stop-finished callback does not load another file.
      playMode = PlaybackMode.STOP;
      binding.player.stopPlayback();
      fileListViewModel.triggerClear();
    });

    binding.backButtonLand.setOnClickListener(view -> {
      playMode = PlaybackMode.STOP;
      binding.player.stopPlayback();
      fileListViewModel.triggerClear();
    });

    // Saves to <external storage>/DCIM/<album>/<deviceName>/dropbox/ under a name built from the
    // current local time in yyyyMMdd_HHmmss form with a .png extension. The folder is created
    // first if missing. ImageSaver is constructed 1500 ms after takeSnapshot is asked to write the
    // file.
    binding.snapshotButton.setOnClickListener(view -> {

      if (ByteUtils.isSdCardAvailable()) {
        StringBuilder path = new StringBuilder();
        path.append(Environment.getExternalStorageDirectory().getPath());
        path.append("/");
        path.append(Environment.DIRECTORY_DCIM);
        path.append("/");
        path.append(DeviceUtils.getAlbumName(getActivity()));
        path.append("/");
        path.append(dropboxConfig.deviceName);
        path.append("/dropbox/");
        File folder = new File(path.toString());
        if (!folder.exists()) folder.mkdirs();

        CharSequence date = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
        String fullPath = path.toString() + date + ".png";
        binding.player.takeSnapshot(fullPath);
        binding.snapshotButton.postDelayed(() -> new ImageSaver(getActivity(), fullPath, null), 1500);
      } else {
        Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
      }
    });

    // Every touch area toggles the bars on finger down and returns false, so the touch is not
    // consumed.
    binding.topTouchArea.setOnTouchListener((view, motionEvent) -> {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        toggleControls();
      }
      return false;
    });

    binding.bottomTouchArea.setOnTouchListener((view, motionEvent) -> {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        toggleControls();
      }
      return false;
    });

    binding.playerTouchArea.setOnTouchListener((view, motionEvent) -> {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        toggleControls();
      }
      return false;
    });

    binding.sideTouchArea.setOnTouchListener((view, motionEvent) -> {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        toggleControls();
      }
      return false;
    });

    DialogBuilder dialog = new DialogBuilder(getActivity());
    dialog.setTitle(R.string.error);
    dialog.setMessage(R.string.disconnect);
    dialog.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog1, which) -> fileListViewModel.triggerClear());
    dialog.hideCancelButton();
    dialog.create();
    errorDialog = dialog;

    // Arms the 30-second loading timeout before the first file is requested.
    hideHandler.postDelayed(hideLoadingTask, 30000);

    // The first file comes from the view model's selection, not from fileItems, so it plays even
    // when currentIndex is -1.
    playFile(fileListViewModel.selectedFile.getValue(), false);

    // Follows the sensor while playback is shown; onStop locks the activity back to portrait.
    this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

    // A clickable root consumes touches, so they do not reach views beneath the fragment.
    binding.getRoot().setClickable(true);

    return binding.getRoot();
  }


  @Override
  public void onStop() {
    // Clears pending timeouts, delayed plays and unlocks, then sets currentIndex to -1 and the
    // mode to STOP before stopping, so no finish callback starts another file.
    hideHandler.removeCallbacksAndMessages(null);
    playDelayHandler.removeCallbacksAndMessages(null);
    progressHandler.removeCallbacksAndMessages(null);
    lockHandler.removeCallbacksAndMessages(null);
    CheckInternet.getInstance().removeListener(this);
    this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    currentIndex = -1;
    playMode = PlaybackMode.STOP;
    binding.player.stopPlayback();
    super.onStop();
  }


  /**
   * Locks taps and cancels any pending delayed play or unlock, so rapid next and previous presses
   * leave only the last request. It sets both titles to the folder name, a space and the file
   * name, then starts the download either 500 ms later or on the next pass of the player view's
   * queue.
   */
  public final void playFile(DropboxConfig.FileItem fileItem, boolean delayed) {
    LogUtils.newBuilderFrom("playFile select filePath:").append(fileItem.path).toString();

    lockDoubleClick = true;
    playDelayHandler.removeCallbacksAndMessages(null);
    lockHandler.removeCallbacksAndMessages(null);

    DropBoxAccount account = fileListViewModel.getDropBoxAccount();
    binding.titleText.setText(new StringBuilder().append(fileItem.folder.getName()).append(" ").append(fileItem.name));
    binding.titleTextLand.setText(new StringBuilder().append(fileItem.folder.getName()).append(" ").append(fileItem.name));
    try {
      if (delayed) {
        playDelayHandler.postDelayed(() -> binding.player.downloadFile(account, fileItem), 500);
      } else {
        binding.player.post(() -> binding.player.downloadFile(account, fileItem));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * @see com.cydenex.svplayer.SVDropboxPlaybackPlayer.GestureListener
   */
  @Override
  public void onScroll(View view, float x, float y) {
    toggleControls();
  }

  /**
   * @see com.cydenex.svplayer.SVDropboxPlaybackPlayer.GestureListener
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      return true;
    }

    if (binding.loadingView.getVisibility() == View.VISIBLE) {
      return true;
    }


    if (lockDoubleClick) return true;

    controlsHidden = !controlsHidden;
    if (controlsHidden) {

      if (binding.headerLayout.getVisibility() == View.VISIBLE) {
        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.headerLayoutLand.setVisibility(View.VISIBLE);
        binding.footerLayoutLand.setVisibility(View.VISIBLE);
      } else {
        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
      }

      binding.topTouchArea.setVisibility(View.GONE);
      binding.bottomTouchArea.setVisibility(View.GONE);

    } else {
      if (binding.headerLayoutLand.getVisibility() == View.VISIBLE) {
        binding.headerLayoutLand.setVisibility(View.GONE);
        binding.footerLayoutLand.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
      } else {
        binding.headerLayout.setVisibility(View.INVISIBLE);
        binding.footerLayout.setVisibility(View.INVISIBLE);
        binding.headerLayoutLand.setVisibility(View.GONE);
        binding.footerLayoutLand.setVisibility(View.GONE);
      }

      binding.topTouchArea.setVisibility(View.VISIBLE);
      binding.bottomTouchArea.setVisibility(View.VISIBLE);
      binding.player.setOriginScale(true);
    }
    return false;
  }

  /**
   * Shows or hides the control bars that belong to the current orientation.
   */
  public final void toggleControls() {
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (binding.footerLayoutLand.getVisibility() == View.VISIBLE) {
        binding.footerLayoutLand.setVisibility(View.INVISIBLE);
        binding.headerLayoutLand.setVisibility(View.INVISIBLE);
      } else {
        binding.footerLayoutLand.setVisibility(View.VISIBLE);
        binding.headerLayoutLand.setVisibility(View.VISIBLE);
      }
    } else if (!controlsHidden) {
      if (binding.footerLayout.getVisibility() == View.VISIBLE) {
        binding.footerLayout.setVisibility(View.INVISIBLE);
        binding.headerLayout.setVisibility(View.INVISIBLE);
      } else {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (binding.footerLayoutLand.getVisibility() == View.VISIBLE) {
        binding.footerLayoutLand.setVisibility(View.INVISIBLE);
        binding.headerLayoutLand.setVisibility(View.INVISIBLE);
      } else {
        binding.footerLayoutLand.setVisibility(View.VISIBLE);
        binding.headerLayoutLand.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onDisconnected() {
    stopPlayback();
  }

  //Button handlers
  public final void playNext() {
    playMode = PlaybackMode.NEXT;
    if (fileItems != null && fileItems.size() > 0 && currentIndex >= 0) {
      currentIndex++;
      if (currentIndex < fileItems.size()) {

        if (binding.player.isStarted()) binding.player.pause();
        showLoading();
        resetControls();
        binding.player.stopPlayback();
      } else {
        currentIndex--;
        playMode = PlaybackMode.STOP;
        binding.player.stopPlayback();
        showNoFilesDialog();
      }
    }
  }

  /**
   * Mirrors playNext. Example: at index 0 the index drops to -1, fails the check, returns to 0,
   * the mode becomes STOP and the dialog shows.
   */
  public final void playPrevious() {
    playMode = PlaybackMode.PREVIOUS;
    if (fileItems != null && fileItems.size() > 0 && currentIndex >= 0) {
      currentIndex--;
      if (currentIndex < fileItems.size() && currentIndex >= 0) {

        if (binding.player.isStarted()) binding.player.pause();
        showLoading();
        resetControls();
        binding.player.stopPlayback();
      } else {
        currentIndex++;
        playMode = PlaybackMode.STOP;
        binding.player.stopPlayback();
        showNoFilesDialog();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

    super.onConfigurationChanged(newConfig);
    orientation = getResources().getConfiguration().orientation;
    controlsHidden = false;
    binding.player.setOriginScale(true);
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (binding.headerLayout.getVisibility() == View.VISIBLE) {
        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.headerLayoutLand.setVisibility(View.VISIBLE);
        binding.footerLayoutLand.setVisibility(View.VISIBLE);
      } else {
        // No portrait bars were shown, so the Land bars keep whatever visibility they had.
        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
      }

      binding.topTouchArea.setVisibility(View.GONE);
      binding.bottomTouchArea.setVisibility(View.GONE);
    } else {
      if (binding.headerLayoutLand.getVisibility() == View.VISIBLE) {
        binding.headerLayoutLand.setVisibility(View.GONE);
        binding.footerLayoutLand.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
      } else {
        binding.headerLayout.setVisibility(View.INVISIBLE);
        binding.footerLayout.setVisibility(View.INVISIBLE);
      }

      binding.topTouchArea.setVisibility(View.VISIBLE);
      binding.bottomTouchArea.setVisibility(View.VISIBLE);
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

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Runs on the player view's queue, so it can be called from player callbacks. It shows the play
   * icon with the paused overlay hidden; OK only hides the loading view.
   */
  public final void showNoFilesDialog() {
    binding.player.post(() -> {
      showPlayIcon = true;
      endPoint = 0L;
      binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
      binding.pausedLayout.setVisibility(View.INVISIBLE);
      binding.playButtonLand.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
      binding.pausedLayoutLand.setVisibility(View.INVISIBLE);

      DialogBuilder dialog = new DialogBuilder(getActivity());
      dialog.setTitle(R.string.warning);
      dialog.setMessage(R.string.no_files_can_be_play);
      dialog.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog1, which) -> binding.loadingView.setVisibility(View.GONE));
      dialog.hideCancelButton();
      dialog.create();
      dialog.show();
    });
  }

  /**
   * Shows the pause icon because a new file is about to start, with showPlayIcon true so the next
   * press pauses it.
   */
  public final void resetControls() {
    showPlayIcon = true;
    endPoint = 0L;
    binding.playButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    binding.pausedLayout.setVisibility(View.INVISIBLE);
    binding.playButtonLand.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    binding.pausedLayoutLand.setVisibility(View.INVISIBLE);
  }

  /**
   * Sets STOP first, so the stop-finished callback loads nothing. The isShowing check keeps a
   * timeout and a disconnect from stacking two dialogs.
   */
  public final void stopPlayback() {
    playMode = PlaybackMode.STOP;
    binding.player.stopPlayback();

    if (errorDialog != null && !errorDialog.isShowing()) errorDialog.show();
  }

  /**
   * Each call re-arms the 30-second timeout, which the start callback clears once playback begins.
   */
  public final void showLoading() {
    binding.player.post(() -> {
      hideHandler.postDelayed(hideLoadingTask, 30000);
      binding.loadingView.setVisibility(View.VISIBLE);
    });
  }
}
