package unnamed;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.prolink2u.mLiveView.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The playback fragment the doorbell list screens look up by its class name on back press and
 * remove when it is shown. It plays the doorbell recording it is handed ("playbackData", and its
 * "icon", shown until the recording plays): the recording's file, fetched from the doorbell's
 * recordings server (the record's path under "/doorbell", as the list addresses its thumbnails),
 * plays in the doorbell's local player (SVLocalPlaybackPlayer, in doorbell mode) once the player's
 * surface is there; the disconnect button closes it.
 */
public class PlaybackFragment extends Fragment {
    public DoorbellPlaybackFragmentBindingImpl binding;
    public SVLocalPlaybackPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doorbell_playback_fragment, container, false);
        CalendarEntry recording = (CalendarEntry) getArguments().getSerializable("playbackData");
        Bitmap icon = getArguments().getParcelable("icon");
        if (icon != null) {
            binding.playerView.setBackground(new BitmapDrawable(getResources(), icon));
        }
        binding.titleView.setText(recording.date + " " + recording.file_name);
        binding.actionButton.setOnClickListener(v -> getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        player = new SVLocalPlaybackPlayer(getActivity());
        player.setDoorbellMode();
        // The player pauses on the frame it starts with (a still until it is played); it plays on from there.
        player.setStartPlayListener(() -> new Handler(Looper.getMainLooper()).post(player::play));
        binding.playerView.addView(player);

        File file = new File(getActivity().getCacheDir(), "doorbellPlayback.db");
        Request request = new Request.Builder().url(GetPlaybackTask.server + "/doorbell" + recording.file_name_for_play).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                binding.getRoot().post(() -> binding.progressBar.setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                binding.getRoot().post(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    try {
                        player.setPlaybackFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (player.textureView.isAvailable()) {
                        play();
                    } else {
                        player.textureView.setSurfaceTextureListener(new SurfaceListener());
                    }
                });
            }
        });
        return binding.getRoot();
    }

    /** Prepares the player (its decoder draws on the player's surface) and plays the fetched recording. */
    public void play() {
        player.prepare();
        player.play();
    }

    /** Plays once the player's surface is there. */
    public class SurfaceListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            play();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }
}
