/*
 * Plays the recorded files of the day, one after another, for models that use the doorbell player.
 * It starts at the file selected in the shared CalendarLocalPlaybackViewModel. A move to another
 * file happens in two steps. First, a button or the end of a file sets playMode, and loadThumbnail
 * releases the player once the next thumbnail has settled. Then the player's finish-stop callback
 * shifts currentIndex and calls playRecord. The start-play callback hides the loading view, fades
 * the thumbnail out and puts playMode back to NORMAL. Most view updates are posted to the player
 * view, so they run on its UI thread in call order.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.prolink2u.mLiveView.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.DoorbellPlaybackBinding;
import unnamed.FadeAnimatorListener;
import unnamed.FontLoader;
import unnamed.ImageSaver;
import unnamed.ByteUtils;
import unnamed.RecordManager;
import unnamed.SeekBarListener;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

@SuppressWarnings("WeakerAccess")
public class DoorbellLocalPlaybackFragment extends Fragment implements SVLocalPlaybackPlayer.GestureListener {
    public String TAG = "LocalPlaybackFragment";

    public RecordManager recordManager = RecordManager.getInstance();
    public DoorbellPlaybackBinding binding;

    /**
     * NORMAL lets a file's end trigger an advance. NEXT and PREVIOUS mark a pending release, which
     * the finish-stop callback turns into an index step. STOP makes both callbacks do nothing.
     */
    public PlayMode playMode = PlayMode.NORMAL;
    /**
     * A copy of the playlist is taken when the view is created, so the indexes stay fixed even if
     * the activity replaces currentPlaylist after a date click.
     */
    public ArrayList<RecordManager.RecordFile> recordList;

    /**
     * Index into recordList of the file now playing. A value of -1 makes every navigation guard
     * return. onStop keeps the last real value in stoppedIndex so that onResume can restore it.
     */
    public int currentIndex = -1;
    private int stoppedIndex = -1;
    public CalendarLocalPlaybackViewModel viewModel;
    public DialogBuilder alertDialog;
    public ObjectAnimator fadeAnimator;

    public enum PlayMode {
        NORMAL,
        NEXT,
        PREVIOUS,
        STOP,
    }

    /**
     * Flipped on each play/pause press while the player is prepared. showPauseIcon sets it back to
     * true.
     */
    public boolean playing = true;
    public boolean autoAdvance = false;

    /**
     * Shows the file's date and time, then loads basePath + "/" + timestamp + ".png" into the
     * thumbnail, fully opaque. When advance is true, the player is released once Glide finishes,
     * whether the load succeeded or failed. That release fires the finish-stop listener, which
     * does the real index step. Both callbacks return false, so Glide still sets the image or the
     * placeholder itself.
     */
    public final void loadThumbnail(RecordManager.RecordFile file, final boolean advance) {
        ViewHelper.newStringBuilder("createTempImage select file time:").append(file.timestamp).toString();
        binding.fileTimeText.setText(new StringBuilder().append(file.date.toDateString()).append(" ").append(file.timeText));
        final File imgFile = new File(recordManager.basePath + "/" + file.timestamp + ".png");
        binding.thumbnailImage.setAlpha(1f);
        binding.thumbnailImage.setVisibility(View.VISIBLE);
        Glide.with(binding.thumbnailImage).load(imgFile)
                .placeholder(R.drawable.empty_icon)
                .listener(new com.bumptech.glide.request.RequestListener()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, com.bumptech.glide.request.target.Target target, boolean b) {
                        if(advance) {
                            binding.player.release();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object drawable, Object o, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean b) {
                        if(advance) {
                            binding.player.release();
                        }
                        return false;
                    }
                })
                .into(binding.thumbnailImage);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doorbell_local_playback_fragment, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(CalendarLocalPlaybackViewModel.class);

        recordList = new ArrayList<>(recordManager.currentPlaylist);
        // indexOf returns -1 when the selected item is not found in the copy, which leaves
        // navigation disabled.
        currentIndex = recordList.indexOf(viewModel.selectedItem.getValue());

        ViewHelper.newStringBuilder("found index:").append(currentIndex).toString();
        // Linear fade of the thumbnail's alpha from 1 to 0 over 1000 ms, started from
        // hideLoadingAndFade.
        fadeAnimator = ObjectAnimator.ofFloat(binding.thumbnailImage, "alpha", 1f, 0f);
        ViewHelper.setLinearInterpolator(fadeAnimator);
        fadeAnimator.setDuration(1000);
        fadeAnimator.addListener(new FadeAnimatorListener(this));


        binding.player.setDoorbellMode();
        binding.player.setGestureListener(this);
        // Called when playback actually starts. It reveals the video under the thumbnail and ends
        // any pending NEXT or PREVIOUS transition by going back to NORMAL.
        binding.player.setStartPlayListener(() -> {
            ViewHelper.newStringBuilder("Player start play called, mode type:")
                    .append(playMode.toString())
                    .toString();

            binding.player.setLockDoubleClick(true);

            hideLoadingAndFade();

            if(playMode != PlayMode.NORMAL) {
                playMode = PlayMode.NORMAL;
                ViewHelper.newStringBuilder("Player start play change mode type to:").append(playMode.toString()).toString();

            }

        });

        // Only acts in NORMAL mode. For example, with 3 files and currentIndex 1, newIndex is 2,
        // so the mode becomes NEXT and thumbnail 2 loads and then releases the player. With
        // currentIndex 2, newIndex 3 is out of range, so playback stops and resetPlayback runs.
        binding.player.setFileFinishListener(() -> {
            ViewHelper.newStringBuilder("Player file finish called, mode type:").append(playMode.toString()).toString();

            switch (playMode) {
                case NORMAL:
                    if (recordList == null || recordList.size() <= 0 || currentIndex < 0) return;
                    int newIndex = currentIndex + 1;
                    if (newIndex < recordList.size()) {
                        playMode = PlayMode.NEXT;
                        showLoading();
                        loadThumbnail(recordList.get(newIndex), true);
                    } else {
                        playMode = PlayMode.STOP;
                        binding.player.release();
                        resetPlayback();
                    }
                    break;

                case NEXT:
                case PREVIOUS:
                case STOP:
                    break;
            }
        });

        // Runs after the player has been released. NEXT moves the index up and PREVIOUS moves it
        // down, then the new file is played. If the step leaves the list, the index is put back
        // and playback stops. For example, PREVIOUS at index 0 gives -1, which is restored to 0
        // before resetPlayback.
        binding.player.setFinishStopListener(() -> {
            ViewHelper.newStringBuilder("Player stop play finish called, mode type:").append(playMode.toString()).toString();

            switch (playMode) {
                case NEXT:
                    if (recordList == null || recordList.size() <= 0 || currentIndex < 0) return;
                    currentIndex++;
                    if (currentIndex < recordList.size()) {
                        playRecord(recordList.get(currentIndex));
                    } else {
                        currentIndex--;
                        playMode = PlayMode.STOP;
                        hideLoadingAndFade();
                        resetPlayback();
                    }
                    break;

                case PREVIOUS:
                    if (recordList == null || recordList.size() <= 0 || currentIndex < 0) return;
                    currentIndex--;
                    if (currentIndex < recordList.size() && currentIndex >= 0) {
                        playRecord(recordList.get(currentIndex));
                    } else {
                        currentIndex++;
                        playMode = PlayMode.STOP;
                        hideLoadingAndFade();
                        resetPlayback();
                    }
                    break;

                case NORMAL:
                case STOP:
                    break;
            }
        });
        // Posted to the main looper because the listener may be called off the UI thread. Progress
        // is a percentage. For example, 30000 ms of 120000 gives 25, and the times show as "00:30"
        // and "02:00". The bar is only moved forward here, never back.
        binding.player.setOnSeekBarProgressUpdateListener((current_time, total_time) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                int progress = binding.seekBar.getProgress();
                int newProgress = (int) (current_time * 100 / total_time);
                if (newProgress >= 0 && newProgress >= progress) {
                    binding.seekBar.setProgress(newProgress);
                }
                long duration = total_time / 1000;
                binding.durationText.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                long currentTime = current_time / 1000;
                binding.currentTimeText.setText(String.format("%02d:%02d", currentTime / 60, currentTime % 60));
            });
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // playMode becomes PREVIOUS even when the guard then returns. At the first file there is
        // nothing earlier, so playback stops instead.
        binding.previousButton.setOnClickListener(v -> {
            playMode = PlayMode.PREVIOUS;
            if (recordList == null || recordList.size() <= 0 || currentIndex < 0) return;

            int newIndex = currentIndex - 1;
            if (newIndex < recordList.size() && newIndex >= 0) {

                showLoading();
                loadThumbnail(recordList.get(newIndex), true);
                showPauseIcon();
            } else {
                playMode = PlayMode.STOP;
                binding.player.release();
                resetPlayback();
            }

        });
        // Mirror of the previous button: it loads the next thumbnail, whose release starts the
        // NEXT step, or stops at the last file.
        binding.nextButton.setOnClickListener(v -> {
            playMode = PlayMode.NEXT;
            if (recordList == null || recordList.size() <= 0 || currentIndex < 0) return;

            int newIndex = currentIndex + 1;
            if (newIndex < recordList.size()) {

                showLoading();
                loadThumbnail(recordList.get(newIndex), true);
                showPauseIcon();
            } else {
                playMode = PlayMode.STOP;
                binding.player.release();
                resetPlayback();
            }
        });
        // Presses are refused with a message while loading is visible. When the player is
        // prepared, the press switches between play() and stop(). Otherwise, for example after a
        // STOP released it, the current file is prepared again.
        binding.playPauseButton.setOnClickListener(v -> {
            if (binding.loadingView.getVisibility() == View.VISIBLE) {
                DialogHelper.Holder.INSTANCE.showMessage(getActivity(), R.string.Loading);
                return;
            }
            if (binding.player.isPrepared()) {
                binding.playPauseButton.setImageDrawable(playing ? getResources().getDrawable(R.drawable.exo_controls_play) :
                        getResources().getDrawable(R.drawable.exo_controls_pause));
                if (playing) {
                    binding.player.play();
                } else {
                    binding.player.stop();
                }
                playing = !playing;
            } else {
                binding.playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                showLoading();
                playRecord(recordList.get(currentIndex));
            }
        });
        // Builds the folder <external storage>/DCIM/<app name>/<camera name>/local/ and creates it
        // when it is absent. A file name is stamped as yyyyMMdd_HHmmss.png and passed to the
        // player. After 1500 ms, an ImageSaver is created with the same path.
        binding.snapshotButton.setOnClickListener(v -> {
            if (ByteUtils.isExternalStorageAvailable()) {
                StringBuilder stbPath = new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getPath())
                        .append("/DCIM/")
                        .append(FontLoader.getAppName((Context) getActivity()))
                        .append("/")
                        .append(viewModel.getCamera().getName())
                        .append("/local/");
                File folder = new File(stbPath.toString());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                CharSequence date = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
                String imagePath = stbPath.toString() + date + ".png";
                binding.player.setVideoPath(imagePath);
                new Handler().postDelayed(() -> {
                    new ImageSaver(getActivity(), imagePath, null);
                }, 1500);
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            }
        });
        // STOP is set before the release so that the finish-stop callback does not advance.
        // triggerClear then makes the activity remove this fragment.
        binding.closeButton.setOnClickListener(v -> {
            playMode = PlayMode.STOP;
            binding.player.release();
            viewModel.triggerClear();


        });

        // Built once and shown by resetPlayback when playback runs off either end of the list. Its
        // OK button hides the loading view.
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setTitle(R.string.warning);
        dialog.setMessage(R.string.no_files_can_be_play);
        dialog.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) (dialogInterface, i) -> binding.loadingView.setVisibility(View.GONE));
        dialog.hideCancelButton();
        dialog.create();
        alertDialog = dialog;
        // The first thumbnail is loaded with advance false, so no release happens, and the
        // selected file is played right away.
        loadThumbnail(viewModel.selectedItem.getValue(), false);
        playRecord(viewModel.selectedItem.getValue());
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    /**
     * Starts the fade only if the thumbnail is visible, not already transparent and not already
     * fading, so repeated calls do not restart it.
     */
    public final void hideLoadingAndFade() {
        binding.player.post(() -> {
            binding.loadingView.setVisibility(View.GONE);
            if(binding.thumbnailImage.getVisibility() == View.VISIBLE &&
                    binding.thumbnailImage.getAlpha() != 0 &&
                    !fadeAnimator.isRunning()) {
                fadeAnimator.start();
            }
        });
    }

    /**
     * Opens basePath + "/" + timestamp + "_Recording.db", shows its duration in mm:ss, resets the
     * time and the bar to zero and prepares the player. On an exception, the trace is printed and
     * the loading view stays as it was.
     */
    public final void playRecord(RecordManager.RecordFile file) {
        ViewHelper.newStringBuilder("playFile select file time:").append(file.timestamp).toString();

        binding.player.post(() -> {
            try {
                binding.player.setPlaybackFile(new File(recordManager.basePath + "/" + file.timestamp + "_Recording.db"));
                long duration = binding.player.getDurationMs() / 1000;
                binding.durationText.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                binding.currentTimeText.setText(String.format("%02d:%02d", 0, 0));
                binding.seekBar.setProgress(0);
                binding.player.prepare();
                binding.player.setLockDoubleClick(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Returns to the current file's thumbnail, with advance true, so the player is released again.
     * It shows the play icon, zeroes the time and bar, and shows the dialog unless it is already
     * showing.
     */
    public final void resetPlayback() {
        binding.player.post(() -> {
            loadThumbnail(recordList.get(currentIndex), true);
            binding.playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.currentTimeText.setText(String.format("%02d:%02d", 0, 0));
            binding.seekBar.setProgress(0);
            if(alertDialog != null && !alertDialog.isShowing()) {
                alertDialog.show();
            }
        });
    }

    public final void showPauseIcon() {
        playing = true;
        binding.playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    }

    public final void showLoading() {
        binding.player.post(() -> binding.loadingView.setVisibility(View.VISIBLE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forces the activity back to portrait. The index is saved and set to -1, and the mode is set
     * to STOP, before release, so the release callbacks find nothing to do.
     */
    @Override
    public void onStop() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        stoppedIndex = currentIndex;
        currentIndex = -1;
        playMode = PlayMode.STOP;
        binding.player.release();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the index that was saved when the fragment stopped, unless a valid one has been
        // set since.
        if (currentIndex < 0 && stoppedIndex >= 0) {
            currentIndex = stoppedIndex;
        }
    }

    /**
     * Each scroll toggles the controls. The top bar then copies the controls' new visibility, so
     * both are always shown or hidden together.
     */
    @Override
    public void onScroll(View v, float scrollX, float scrollY) {
        binding.controlLayout.setVisibility(binding.controlLayout.getVisibility() == View.VISIBLE? View.GONE: View.VISIBLE);
        binding.topBar.setVisibility(binding.controlLayout.getVisibility());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so that touch events are not consumed here.
        return false;
    }
}
