package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;

import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellPlaybackZ;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoList;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackItemHolder;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback;
import com.cydenex.mCamView2.LocalPlayback.DoorbellLocalPlaybackFragment;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackList;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.file.Files;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import doorbell.DoorbellCloud;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shadows.RealTimeSleepShadow;
import unnamed.CalendarEntry;
import unnamed.GetPlaybackTask;
import unnamed.PlaybackFragment;
import unnamed.PlayerWrapper;
import unnamed.RecordManager;
import unnamed.StreamPlayer;
import unnamed.VideoFramePlayer;

/**
 * Doorbell recordings from the playback menu: the doorbell's cloud recordings (the cloud stand-in)
 * are fetched and open the doorbell calendar on their day, where a recording chosen plays.
 */
@RunWith(PlaybackCalendarRunner.class)
@Config(application = Application.class, shadows = RealTimeSleepShadow.class)
public class DoorbellPlaybackTest {
    DoorbellCloud cloud;

    @After
    public void stopCloud() {
        if (cloud != null) cloud.stop();
    }

    /** The doorbell's recording: six H.264 key frames (SPS, PPS and an IDR slice; then IDR slices), 0.3 s apart. */
    static final String[] FRAMES = {LocalPlaybackTest.FRAMES[0], LocalPlaybackTest.FRAMES[1], "000000016588843ff0", "000000016588863ff0", "000000016588883ff0", "0000000165888a3ff0"};

    Intent openCalendar() throws Exception {
        cloud = new DoorbellCloud();
        GetPlaybackTask.server = cloud.url();
        // The doorbell keeps one recording in the cloud: its entry and its file (a 640 x 360 recording).
        String json = "{\"record\": \"/DB0000001/ring1\", \"date\": \"2024-02-03T10:20:30.000\", \"type\": \"ring\"}";
        new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "/doorbell/DB0000001/ring1")
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), Files.readAllBytes(LocalPlaybackTest.makeRecording(1, FRAMES, 300).toPath()))).build()).execute().close();
        new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "/doorbell/DB0000001/records")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        DropboxPlaybackTest.selectCamera("DB0000001", 210, false);

        SeleteForePlaybackFunction menu = Robolectric.buildActivity(SeleteForePlaybackFunction.class).setup().get();
        menu.findViewById(R.id.door_layout).performClick();
        DropboxPlaybackTest.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The frames fed to the H.264 decoder from now on, in hex, in the order fed. */
    static List<String> decoded() {
        return decoded(new CountDownLatch(0));
    }

    /** As decoded(), with a decoder that takes its first frame once start is counted down. */
    static List<String> decoded(CountDownLatch start) {
        List<String> decoded = new CopyOnWriteArrayList<>();
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> {
            try {
                start.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] frame = new byte[in.remaining()];
            in.get(frame);
            decoded.add(HexFormat.of().formatHex(frame));
            out.put(frame);
        }));
        return decoded;
    }

    /** The window gives the shown view its surface and tells the view's listener, if it has one. */
    static void giveSurface(TextureView video) {
        video.setSurfaceTexture(new SurfaceTexture(0));
        if (video.getSurfaceTextureListener() != null) video.getSurfaceTextureListener().onSurfaceTextureAvailable(video.getSurfaceTexture(), 640, 360);
    }

    @Test
    public void recordingOfTheDayOpensThePlayer() throws Exception {
        Intent opened = openCalendar();
        assertEquals(CalendarDoorBellPlaybackZ.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, DoorBellInfoList.playbackList.size());
        assertEquals("2024-02-03", DoorBellInfoList.playbackList.get(0).date);
        CalendarDoorBellPlaybackZ calendar = Robolectric.buildActivity(CalendarDoorBellPlaybackZ.class, opened).setup().get();
        RecyclerView recordings = calendar.binding.playbackRecycler;
        recordings.measure(0, 0);
        recordings.layout(0, 0, 480, 800);
        ((DoorBellPlaybackItemHolder) recordings.findViewHolderForAdapterPosition(0)).binding.itemClickView.performClick();
        DropboxPlaybackTest.waitFor(() -> calendar.fragment != null);
        PlaybackFragment player = calendar.fragment;
        CalendarEntry played = (CalendarEntry) player.getArguments().getSerializable("playbackData");
        assertEquals("/DB0000001/ring1", played.file_name_for_play);
        assertEquals("2024-02-03 10:20:30", player.binding.titleView.getText().toString());
        TextureView video = player.player.textureView;
        DropboxPlaybackTest.waitFor(() -> video.getSurfaceTextureListener() instanceof PlaybackFragment.SurfaceListener); // the recording's file came from the cloud; the player waits for its surface
        CountDownLatch started = new CountDownLatch(1);
        List<String> decoded = decoded(started);
        giveSurface(video);
        started.countDown(); // the decoder starts once the player is started, as a device's does (the host's first start takes longer than the recording)
        assertTrue(player.player.isPlayerReady());
        assertEquals(640, player.player.player.videoSize.width);
        assertEquals(360, player.player.player.videoSize.height);
        DropboxPlaybackTest.waitFor(() -> decoded.size() == FRAMES.length);
        assertEquals(java.util.Arrays.asList(FRAMES), decoded); // the recording's frames went to the decoder, all of them, in order
        StreamPlayer stream = (StreamPlayer) ((PlayerWrapper) ((VideoFramePlayer) player.player.player.player).player).player;
        DropboxPlaybackTest.waitFor(() -> stream.videoState == StreamPlayer.PlaybackState.TASK_STOPPED); // it played to its end
    }

    /** A doorbell's recording kept on the phone, chosen from the local playback list (nothing opens it yet; started as its manifest entry allows) and its calendar: once it plays, the loading mark goes and the controls stay. */
    @Test
    public void localRecordingKeepsItsControlsOncePlaying() throws Exception {
        long start = System.currentTimeMillis() / 1000;
        new HomePagesTest().freshApp();
        DropboxPlaybackTest.selectCamera("CAM000001", 210, false); // a doorbell
        LocalPlaybackTest.makeRecording(start);
        LocalPlaybackList cameras = Robolectric.buildActivity(LocalPlaybackList.class).setup().get();
        ContentValues row = new ContentValues(); // the recording's row in the recordings database the list has open
        row.put("CamId", "CAM000001");
        row.put("StartTime", start);
        row.put("EndTime", start + 2);
        RecordManager.getInstance().database.getWritableDatabase().insert("Recording_info_db", null, row);
        ListView list = cameras.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        DropboxPlaybackTest.waitFor(() -> shadowOf(cameras).peekNextStartedActivity() != null);
        CalendarLocalPlayback calendar = DropboxPlaybackTest.next(cameras, CalendarLocalPlayback.class);
        RecyclerView recordings = calendar.binding.recordListView;
        recordings.measure(0, 0);
        recordings.layout(0, 0, 480, 800);
        decoded();
        recordings.findViewHolderForAdapterPosition(0).itemView.performClick();
        calendar.getSupportFragmentManager().executePendingTransactions(); // the player is added
        DoorbellLocalPlaybackFragment playback = calendar.doorbellFragment;
        giveSurface(playback.binding.player.textureView); // before the player prepares, as the window shows it
        View loading = playback.getView().findViewById(R.id.loading_view);
        DropboxPlaybackTest.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, playback.getView().findViewById(R.id.controls_layout1).getVisibility());
    }
}
