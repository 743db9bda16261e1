/*
 * Shows a Z-Wave gateway camera's live video and the gateway's rooms, talking to a local engine
 * over UDP port 6037. onCreate starts StartTask to send the play command, then calls sendRequest
 * for the node and room list; the replies come back on the main thread through ZwaveDataHandler
 * and DialogHandler. A failed play gets one retry before ExitCallback closes the page, and a
 * refused play opens ErrorDialog. sendRequest and StartTask build their frames in the static
 * CommandWriter.payload, so each holds the CommandWriter class lock from the first byte until
 * toByteArray. The static cameraStates and now_play_camID are read by other screens, and onDestroy
 * resets slot 0.
 */
package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cydenex.viewmodel.LiveVideoActivityZViewModel;
import com.prolink2u.mLiveView.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

import unnamed.ActivityFinisher;
import unnamed.ActivityRegistry;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.ErrorDialog;
import unnamed.ConnectionFailedFinishRunnable;
import unnamed.LiveRoomAdapter;
import unnamed.LiveVideoFinishCallback;
import unnamed.RoomsRefreshRunnable;
import unnamed.LiveVideoUiRunnable;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.RoomData;
import unnamed.RoomsLoadedCallback;
import unnamed.StartTaskRunnable;
import unnamed.VideoPlayer;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

/**
 * Live view of a Z-Wave gateway camera (layout live_videoz): the camera's video on top, the
 * gateway's rooms below, four to a page. Started with the camera as the "CameraData" extra.
 */
public class LiveVideoActivityZ extends AppCompatActivity {
    // Per-channel play state shared with LiveVideoActivityForRoomCamera: 0 idle, 2 playing.
    public static int[] cameraStates = new int[32];
    public static int[] room_index = new int[32];
    // The camera now playing; UdpCameraNotifier names it in its status reports.
    public static String now_play_camID = "";

    public LiveVideoActivityZViewModel viewModel;
    public CameraData currentCamera;
    public CameraData settings;
    public ZwaveShareData deviceShare = ZwaveShareData.instance();
    public ZwaveMessageParser zwaveParser = new ZwaveMessageParser();
    public RoomData roomData;
    public ArrayList<RoomData> roomList = new ArrayList<>();
    public int roomCount;
    public VideoPlayer player;
    public ViewPagerListen viewPager;
    public TextView statusText;
    /**
     * Both handlers are created while the activity is being constructed on the main thread, so the
     * no-argument Handler binds them to the main looper and their handleMessage runs there.
     */
    public ZwaveDataHandler zwaveHandler = new ZwaveDataHandler();
    public DialogHandler dialogHandler = new DialogHandler();
    /**
     * Counts failed play attempts for onPostExecute; it starts at 0.
     */
    public int retries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_videoz);
        currentCamera = (CameraData) getIntent().getExtras().getSerializable("CameraData");
        // This is the same object as currentCamera, not a copy; scaleValueOf reads the temperature
        // scale through it.
        settings = currentCamera;
        now_play_camID = currentCamera.camId;
        viewModel = ViewModelProviders.of(this).get(LiveVideoActivityZViewModel.class);
        viewModel.getLoadFinishedEvent().observe(this, v -> refresh(this));
        statusText = (TextView) findViewById(R.id.video_status_info_text);
        viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
        findViewById(R.id.disconnect).setOnClickListener(v -> new Handler().post(new ActivityFinisher(this)));
        player = new VideoPlayer(this, (TextureView) findViewById(R.id.videoView), true);
        ActivityRegistry.getInstance().register(player); // the engine's callbacks feed the registered players
        updateUi(this);
        new StartTask().execute(currentCamera.camId);
        viewModel.fetchFirstDevices();
        // Asks for nodes and rooms with all five active values zero; the reply arrives at
        // zwaveHandler with what 5.
        sendRequest(5, 0, 0, 0, 0, 0);
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.getInstance().players.remove(player);
        player.stopPlayback(); // as the room camera's live view leaves its player
        // Slot 0 goes back to idle (0), so the next updateUi shows the status text again.
        cameraStates[0] = 0;
        super.onDestroy();
    }

    public static CameraData getCameraInfo(LiveVideoActivityZ activity) {
        return activity.currentCamera;
    }

    // Maps the arc's 0 to 100 onto the thermostat range of the camera's scale: 43-82 F or 6-28 C.
    public static int scaleValueOf(LiveVideoActivityZ activity, int progress) {
        int min = activity.settings.temperature_scale_is_Celsius == 0 ? 43 : 6;
        int max = activity.settings.temperature_scale_is_Celsius == 0 ? 82 : 28;
        // Example in Fahrenheit: progress 50 gives round(0.5 * 39) = round(19.5) = 20, plus 43 =
        // 63; in Celsius the same progress gives round(0.5 * 22) = 11, plus 6 = 17.
        return Math.round(progress / 100.0f * (max - min)) + min;
    }

    public static void updateUi(LiveVideoActivityZ activity) {
        ((TextView) activity.findViewById(R.id.camname)).setText(activity.currentCamera.name);
        // The status text is hidden only while slot 0 is playing (2); idle or any other state
        // shows it.
        activity.statusText.setVisibility(cameraStates[0] == 2 ? View.GONE : View.VISIBLE);
    }

    // Shows the rooms the view model loaded, four to a page.
    public static void refresh(LiveVideoActivityZ activity) {
        // Until the view model has a room array, no pager adapter is set.
        if (activity.viewModel.getRoomInfoData().ZwaveRoomAllInfoDataArray == null) return;
        // Rounds up to whole pages: 9 rooms give (9 + 3) / 4 = 3 pages, and 0 rooms give 0.
        final int pages = (activity.viewModel.getRoomInfoData().ZwaveRoomAllInfoDataArray.size() + 3) / 4;
        activity.viewPager.setAdapter(new PagerAdapter() {
            public int getCount() { return pages; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int page) {
                GridView grid = new GridView(activity);
                grid.setNumColumns(2);
                // Each page gets a fresh two-column grid; the page index passed to LiveRoomAdapter
                // is all that tells pages apart.
                grid.setAdapter(new LiveRoomAdapter(activity, page, activity.viewModel));
                container.addView(grid);
                return grid;
            }
            public void destroyItem(ViewGroup container, int page, Object object) { container.removeView((View) object); }
        });
    }

    // Sends a Z-Wave request to the gateway (msgId 5: nodes and rooms, 51: node capabilities); the
    // reply goes to zwaveHandler.
    public void sendRequest(final int msgId, int a, int b, int c, int d, int e) {
        final int[] active = {a, b, c, d, e};
        // Item 249 gets 8 values for msgId 51 and 16 for any other msgId; item 248 always gets the
        // caller's five values.
        final int[] general = msgId == 51 ? new int[]{0, 240, 0, 4, 0, 0, 0, 0}
                : new int[]{0, 207, 0, 4, 0, 0, 0, 0, 0, 205, 0, 4, 0, 0, 0, 0};
        new Thread(() -> {
            byte[] reply = null;
            // The payload list is static and StartTask builds its frame in it too, so the lock
            // must cover everything from the reset to toByteArray; otherwise two frames could mix.
            synchronized (CommandWriter.class) {
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) 0x00);
                // These two bytes are placeholders for the length, filled in once the frame is
                // complete.
                CommandWriter.payload.add((byte) 0x00);
                CommandWriter.payload.add((byte) 2);
                CommandWriter.writeShortCommand(0x00fd);
                CommandWriter.writeIntArrayCommand(1, new int[]{0, 0}, 1);
                CommandWriter.writeWideStringCommand(2, currentCamera.camId);
                CommandWriter.writeWideStringCommand(14, currentCamera.save_account);
                CommandWriter.writeWideStringCommand(15, currentCamera.save_password);
                CommandWriter.writeIntArrayCommand(248, active, active.length);
                CommandWriter.writeIntArrayCommand(249, general, general.length);
                CommandWriter.payload.add((byte) 0xfe);
                // The length leaves out the two marker bytes and the two length bytes; it is
                // stored high byte first, so a 300-byte body gives 0x01 then 0x2C.
                int body = CommandWriter.payload.size() - 4;
                CommandWriter.payload.set(2, (byte) (body >> 8));
                CommandWriter.payload.set(3, (byte) (body & 255));
                reply = CommandWriter.toByteArray();
            }
            try (DatagramSocket socket = new DatagramSocket()) {
                // A silent gateway makes receive throw after 45 seconds; the catch then ends the
                // thread, and no message reaches the handler.
                socket.setSoTimeout(45000);
                socket.send(new DatagramPacket(reply, reply.length, InetAddress.getLocalHost(), 6037));
                byte[] buf = new byte[1024 * 1024];
                socket.receive(new DatagramPacket(buf, buf.length));
                // The handler gets the whole 1 MiB buffer, not just the received length, with the
                // request's msgId as what, so the handler knows which request answered.
                zwaveHandler.obtainMessage(msgId, buf).sendToTarget();
            } catch (Exception ex) {
                String str = "sendRequest " + msgId + ": " + ex;
            }
        }).start();
    }

    // Sends the play command for the camera to the engine and starts the player on success.
    public class StartTask extends AsyncTask<String, Void, byte[]> {
        public final LiveVideoActivityZ outer = LiveVideoActivityZ.this;

        @Override
        public byte[] doInBackground(String... camId) {
            byte[] buf;
            synchronized (CommandWriter.class) {
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) 0x00);
                CommandWriter.payload.add((byte) 0x00);
                CommandWriter.payload.add((byte) 0x01);
                CommandWriter.payload.add((byte) 0x03);
                CommandWriter.payload.add((byte) 0x01);
                CommandWriter.payload.add((byte) 0x01);
                CommandWriter.payload.add((byte) 0x00);
                CommandWriter.writeStringCommand(2, camId[0]);
                CommandWriter.writeStringCommand(3, currentCamera.password);
                CommandWriter.payload.add((byte) 0xD1);
                CommandWriter.payload.add((byte) 0x01);
                CommandWriter.payload.add((byte) 0x01);
                // Item 0x44 carries the app's private file path named after the camera ID, the
                // same form MultiChannelLiveVideo.restartStream builds for each camera.
                CommandWriter.writeStringCommand(0x44, getFileStreamPath(camId[0]).toString());
                CommandWriter.payload.add((byte) 0xFE);
                int size = CommandWriter.payload.size();
                // Unlike sendRequest, this length is stored low byte first: a 100-byte frame gives
                // 96, written as 0x60 then 0x00.
                CommandWriter.payload.set(2, (byte) ((size - 4) & 0xFF));
                CommandWriter.payload.set(3, (byte) ((size - 4) >> 8));
                buf = CommandWriter.toByteArray();
            }
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(60000);
                socket.send(new DatagramPacket(buf, buf.length, InetAddress.getByName("127.0.0.1"), 6037));
                // A reply longer than 1514 bytes is cut off, since DatagramPacket drops the
                // excess; a timeout or any other error returns null, which leads to the retry
                // path.
                byte[] reply = new byte[1514];
                socket.receive(new DatagramPacket(reply, reply.length));
                return reply;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(byte[] result) {
            // A result that arrives after the page started closing is dropped.
            if (isFinishing()) return;
            // One retry with a fresh task, then the failure closes the page.
            if (result == null) {
                // The first failure sees 0 < 1, raises retries to 1 and schedules another attempt
                // after one second; the second failure sees 1 < 1 as false and reports the
                // connection as failed.
                if (retries++ < 1) new Handler().postDelayed(new StartTaskRunnable(this), 1000);
                else new ExitCallback().onFailed();
                return;
            }
            int responseCode = 0;
            for (ResponseField r : new ResponseParser(result).fields) {
                // If several type 9 fields come back, the last one with data wins; its first byte
                // is the signed response code.
                if (r.type == 9 && r.data.length > 0) responseCode = r.data[0];
            }
            if (responseCode != 0) {
                // The nonzero code becomes the message's what, and DialogHandler does not read it.
                dialogHandler.sendEmptyMessage(responseCode);
                return;
            }
            // Marking slot 0 as playing is what lets updateUi hide the status text.
            cameraStates[0] = 2;
            player.play();
            new Handler().post(new LiveVideoUiRunnable(LiveVideoActivityZ.this));
        }
    }

    // A refused play asks for the camera's password again; both answers close the page.
    public class DialogHandler extends Handler {
        public final LiveVideoActivityZ outerActivity = LiveVideoActivityZ.this;

        @Override
        public void handleMessage(Message msg) {
            // Every refusal code shows the same dialog, because msg.what is not checked.
            new ErrorDialog(outerActivity, new LiveVideoFinishCallback(this)).show();
        }
    }

    // Tells the connection failed and closes the page shortly after.
    public class ExitCallback {
        public final LiveVideoActivityZ activity = LiveVideoActivityZ.this;

        public void onFailed() {
            statusText.setText(R.string.lvideo_connection_failed);
            // The failure text stays on screen for two seconds before
            // ConnectionFailedFinishRunnable runs.
            new Handler().postDelayed(new ConnectionFailedFinishRunnable(this), 2000);
        }
    }

    // Takes the gateway's replies: the node and room list is parsed (RoomsLoadedCallback then asks
    // for the node capabilities); the capabilities reply refreshes the rooms.
    public class ZwaveDataHandler extends Handler {
        public final LiveVideoActivityZ activity = LiveVideoActivityZ.this;

        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive while the page is closing are ignored.
            if (isFinishing()) return;
            // The capabilities reply is not parsed here; its arrival only triggers a room refresh.
            if (msg.what == 51) {
                post(new RoomsRefreshRunnable(activity));
                return;
            }
            // The one parser is reused for each reply; its input and listener are set again before
            // each run, and run executes here on the main thread.
            zwaveParser.setRxMsg((byte[]) msg.obj);
            zwaveParser.setDeviceParseListener(new RoomsLoadedCallback(this));
            zwaveParser.run();
        }
    }
}
