package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import java.util.function.BooleanSupplier;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;
import gssc.LiveViewCamera;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupItemViewHolder;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem.IntegrationGroupDetailItemViewHolder;
import com.cydenex.viewmodel.models.CameraInfo;
import unnamed.ActivityRegistry;
import unnamed.Base64Util;
import unnamed.CameraData;
import unnamed.RoomData;
import unnamed.VideoPlayer;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

/** Live video: the camera list opens a camera's live view, which plays the stand-in camera's stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveVideoJobsTest {

    /** The stand-in camera the live views play. */
    static LiveViewCamera device;

    @BeforeClass
    public static void startEngine() throws Exception {
        Engine.register(device = new LiveViewCamera("pw"));
        Engine.register(new CameraSettingsDevice());
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    @Before
    public void freshApp() throws Exception {
        TestEngine.start(); // leaving a screen may end the engine (native_end); the next screen starts it again (MyApplication)
        Base64Util.init(RuntimeEnvironment.getApplication());
        if (!(RuntimeEnvironment.getApplication() instanceof MyApplication)) { // its start sets them up
            Realm.init(RuntimeEnvironment.getApplication());
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
        }
        ActivityRegistry.getInstance().players.clear(); // no players left from an earlier test
    }

    /** The live video a test opened is left (its player's threads would run on into the next test's). */
    @After
    public void leaveLiveVideo() throws Exception {
        new LiveVideoControlsTest().leaveLiveVideo();
    }

    static CameraData camera() {
        CameraData c = new CameraData();
        c.camId = "123456789";
        c.name = "Porch";
        c.save_account = "admin";
        c.save_password = "pw";
        c.password = "pw";
        return c;
    }

    /**
     * From the start: a camera added by hand on the camera list; its picture opens the live video, where the stream's
     * frames reach the player at the camera's size; a snapshot goes to the app's folder in DCIM, under the camera's name.
     */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void liveVideoPlaysCameraStream() throws Exception {
        NewHomeListPage.appName = null; // a new process: nothing has named the app's folder yet
        NewCameraListIntegrationPage page = AppStartTest.startToCameraList().get();
        AppStartTest.addByHand(page, "123156189", "Porch", "pw");
        CameraListJobsTest.shownRow(page, 0).binding.thumbnail.performClick();
        LiveVideoActivity live = play(shadowOf(page).getNextStartedActivity());
        assertEquals(VideoPlayer.PlayerState.PLAYING, live.videoPlayer.getState2());
        assertEquals(View.GONE, live.patrolButton.getVisibility()); // not a pan/tilt model
        assertTrue(live.resolutionText.getText().toString().endsWith(LiveViewCamera.WIDTH + " x " + LiveViewCamera.HEIGHT));

        live.findViewById(R.id.snapshot_liveVideo).performClick();
        await(() -> new File(live.snapshotDir).list().length > 0);
        assertEquals(1, new File(live.snapshotDir).list().length);
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + live.getString(R.string.app_name) + "/Porch"), new File(live.snapshotDir));
    }

    /** The camera list opens a camera's live video, which plays until the stand-in camera's size shows. */
    static LiveVideoActivity openPlaying(CameraData cam) throws Exception {
        NewHomeListPage.selectedHome = cam;
        ZwaveShareData.instance().loadCamListFromDB2Array(RuntimeEnvironment.getApplication(), "");
        ZwaveShareData.instance().camDataArrayList.add(cam);
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        list.selectedCD = cam;
        list.openLiveVideo();
        Intent open = shadowOf(list).getNextStartedActivity();
        return play(open);
    }

    /** The live video a list opened, once its stream plays. */
    static LiveVideoActivity play(Intent open) throws Exception {
        assertEquals(LiveVideoActivity.class.getName(), open.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // an SD card is in
        LiveVideoActivity live = (LiveVideoActivity) (LiveVideoControlsTest.shown = Robolectric.buildActivity(LiveVideoActivity.class, open).setup()).get();
        showsOnScreen(live.videoView);
        await(() -> live.videoPlayer.getState2() == VideoPlayer.PlayerState.PLAYING && live.connected
                && live.resolutionText.getText().toString().endsWith(LiveViewCamera.WIDTH + " x " + LiveViewCamera.HEIGHT));
        return live;
    }

    /**
     * Camera list: a camera added by hand with a wrong video password; its picture opens the live video, which asks
     * for the password; the one given is kept, so the camera opened again from the list plays.
     */
    @Test
    public void correctedPasswordIsKept() throws Exception {
        NewCameraListIntegrationPage page = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        CameraData cam = CameraListJobsTest.camera("123456785", "Shed");
        cam.password = "wrong";
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", cam));
        View picture = CameraListJobsTest.shownRow(page, 0).binding.thumbnail;
        picture.performClick();
        LiveVideoActivity live = (LiveVideoActivity) (LiveVideoControlsTest.shown = Robolectric.buildActivity(LiveVideoActivity.class, shadowOf(page).getNextStartedActivity()).setup()).get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.password_edit) != null);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password_edit)).setText("pw");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(live.isFinishing());
        leaveLiveVideo();
        TestEngine.start(); // the next screen starts the engine again (MyApplication)

        picture.performClick();
        assertEquals(VideoPlayer.PlayerState.PLAYING, play(shadowOf(page).getNextStartedActivity()).videoPlayer.getState2());
    }

    /**
     * Camera list: two cameras added by hand, a group given both (its menu's camera picker); the group's header opens it,
     * showing its cameras, and its multi-channel view, where each camera streams to its own player.
     */
    @Test
    public void multiChannelPlaysEachCameraOfGroup() throws Exception {
        NewCameraListIntegrationPage page = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        for (String id : new String[]{"123456781", "123456782"}) {
            CameraData cam = CameraListJobsTest.camera(id, "Cam " + id.charAt(8));
            cam.password = "pw";
            page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", cam));
        }
        page.viewModel.addGroupAndIntegrate("Yard");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView list = page.cameraListFragment.binding.recyclerView;
        CameraListJobsTest.layOut(list);
        ((IntegrationGroupItemViewHolder) list.findViewHolderForAdapterPosition(2)).binding.editButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.add_camera));
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup boxes = pick.findViewById(R.id.scroll_layout);
        for (int i = 0; i < boxes.getChildCount(); i++) ((CheckBox) boxes.getChildAt(i)).setChecked(true);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        page = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get(); // the list opened again: the group holds both
        list = page.cameraListFragment.binding.recyclerView;
        CameraListJobsTest.layOut(list);
        IntegrationGroupItemViewHolder group = (IntegrationGroupItemViewHolder) list.findViewHolderForAdapterPosition(0);
        group.binding.groupHeader.performClick();
        CameraListJobsTest.layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cam 2", ((IntegrationGroupDetailItemViewHolder) group.binding.cameraList.findViewHolderForAdapterPosition(1)).binding.nameText1.getText().toString());
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiChannelLiveVideo.class.getName(), open.getComponent().getClassName());
        MultiChannelLiveVideo multi = Robolectric.buildActivity(MultiChannelLiveVideo.class, open).setup().get();
        assertEquals("Yard", ((TextView) multi.findViewById(R.id.titleText)).getText().toString());
        for (VideoPlayer player : multi.players) showsOnScreen(player.player.getVideoView());
        await(() -> multi.players.stream().allMatch(p -> p.getVideoSize() != null && p.audioBytesReceived > 1000));
        assertEquals(2, multi.players.size());
        for (VideoPlayer player : multi.players) {
            assertEquals(LiveViewCamera.WIDTH, player.getVideoSize().width);
            assertTrue(player.audioBytesReceived > 1000); // the H.264 units (counted under this name)
        }
        assertTrue(!multi.isFinishing());
    }

    /** A room's camera: LiveVideoActivityForRoomCamera gets the camera's stream on the camera's channel. */
    @Test
    public void roomCameraPlaysStream() throws Exception {
        LiveVideoActivityForRoomCamera live = openRoomCamera(camera());
        assertEquals(LiveViewCamera.WIDTH, live.player.getVideoSize().width);
        assertTrue(live.player.audioBytesReceived > 1000); // the H.264 units (counted under this name)
    }

    /** The selected gateway's home page (NewHomeMainPage) -> its camera picture: LiveVideoActivityZ plays the camera's stream. */
    @Test
    public void gatewayCameraPlaysStream() throws Exception {
        ZwaveScreens.selectGateway("123456789");
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // its buttons are set up once the layout settles
        home.binding.homeImage.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        LiveVideoActivityZ live = (LiveVideoActivityZ) (LiveVideoControlsTest.shown = Robolectric.buildActivity(LiveVideoActivityZ.class, shadowOf(home).getNextStartedActivity()).setup()).get();
        showsOnScreen((TextureView) live.findViewById(R.id.videoView));
        await(() -> live.player.getVideoSize() != null && live.player.audioBytesReceived > 1000);
        assertEquals(LiveViewCamera.WIDTH, live.player.getVideoSize().width);
        assertEquals("Gateway", ((TextView) live.findViewById(R.id.camname)).getText().toString());
    }

    /** The gateway's home page -> its camera tab (CameraList): the gateway's cameras listed; a camera's name opens its live video. */
    @Test
    public void gatewayCameraTabOpensCamera() {
        ZwaveScreens.selectGateway("123456789");
        Realm.getDefaultInstance().executeTransaction(r -> {
            CameraInfo yard = r.createObject(CameraInfo.class, "123456788"); // a camera of the gateway's home
            yard.setName("Yard");
            yard.setHomeId("123456789");
        });
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveScreens.until(home.binding.cameraTab::hasOnClickListeners);
        home.binding.cameraTab.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab's bindings run on the next frame
        android.widget.ListView list = (android.widget.ListView) ((CameraList) home.getFragmentManager().findFragmentByTag(home.camera_fragment_tag)).binding.cameraListView;
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Yard", ((TextView) row.findViewById(R.id.camName)).getText().toString());
        row.findViewById(R.id.camName).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("123456788", ((CameraData) live.getSerializableExtra("CameraData")).camId);
    }

    /** A hub's home page: its picture opens the default camera's live video, twice (left in between); the camera tab then opens that camera's info page. */
    @Test
    public void hubPictureTwiceThenCameraInfo() throws Exception {
        ZwaveScreens.selectGateway("123456789");
        Realm.getDefaultInstance().executeTransaction(r -> {
            CameraInfo hub = r.where(CameraInfo.class).equalTo("camId", "123456789").findFirst();
            hub.setModel_id(201); // a hub
            CameraInfo porch = r.createObject(CameraInfo.class, "123456787"); // the hub's camera, its default
            porch.setName("Porch");
            porch.setHomeId("123456789");
            hub.setDefaultCameraInfo(porch);
        });
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // its buttons are set up once the layout settles
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1100); // the picture takes one tap a second
            home.binding.homeImage.performClick();
            await(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent live = shadowOf(home).getNextStartedActivity();
            assertEquals(LiveVideoActivityZ.class.getName(), live.getComponent().getClassName());
            shadowOf(home).receiveResult(live, Activity.RESULT_CANCELED, null); // the live video left
        }
        ZwaveScreens.until(home.binding.cameraTab::hasOnClickListeners);
        home.binding.cameraTab.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab's bindings run on the next frame
        android.widget.ListView list = (android.widget.ListView) ((CameraList) home.getFragmentManager().findFragmentByTag(home.camera_fragment_tag)).binding.cameraListView;
        list.getAdapter().getView(0, null, list).findViewById(R.id.camPic).performClick();
        NewHomeCameraInfo info = Robolectric.buildActivity(NewHomeCameraInfo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Porch", info.cameraNameEdit.getText().toString());
    }

    /** A room's camera opened on its room's page, once its stream plays. */
    static LiveVideoActivityForRoomCamera openRoomCamera(CameraData cam) throws Exception {
        RoomData rooms = new RoomData(); // the gateway's rooms, as the room list leaves them
        rooms.ZwaveRoomAllInfoDataArray = new java.util.ArrayList<>();
        for (String name : new String[]{"Hall", "Yard"}) {
            RoomData room = new RoomData();
            room.room_name = name;
            room.cam_id = cam.camId;
            room.room_node_id = new int[0];
            rooms.ZwaveRoomAllInfoDataArray.add(room);
        }
        ZwaveShareData.instance().roomData = rooms;
        ZwaveShareData.instance().deviceData = new ZwaveMessageParser(); // no Z-Wave devices in the room
        ZwaveShareData.instance().deviceData.ZwaveAllInfoDataArray = new java.util.ArrayList<>();
        LiveVideoActivityForRoomCamera live = (LiveVideoActivityForRoomCamera) (LiveVideoControlsTest.shown = Robolectric.buildActivity(LiveVideoActivityForRoomCamera.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivityForRoomCamera.class)
                        .putExtra("room_camera", cam).putExtra("zwave_Camera", cam)).setup()).get();
        await(() -> live.player.getVideoSize() != null && live.player.audioBytesReceived > 1000);
        return live;
    }

    /**
     * A doorbell's ring push opens IncomingCallPage ringing with the caller; answering shows the doorbell's video;
     * once hung up, the camera list's live video plays.
     */
    @Test
    public void doorbellCallAnsweredShowsVideo() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo bell = new CameraInfo();
            bell.setCamId("223456789");
            bell.setName("Front door");
            bell.setPassword("pw");
            bell.setSave_account("admin");
            bell.setSave_password("pw");
            bell.setRegisterId(FirebaseInstanceId.getInstance().getToken());
            bell.setPush_event(0x03);
            bell.setModel_id(210);
            bell.setIsRingEnable(1);
            r.copyToRealmOrUpdate(bell);
        });
        new C2DMMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("camID", "223456789").putExtra("msg", "alarm").putExtra("triggerEvents", "2")
                .putExtra("camName", "Front door").putExtra("token", FirebaseInstanceId.getInstance().getToken())
                .putExtra("timestamp", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date())));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<IncomingCallPage> shown = Robolectric.buildActivity(IncomingCallPage.class, call).setup();
        IncomingCallPage page = shown.get();
        assertEquals("Front door", ((TextView) page.findViewById(R.id.caller_name_text)).getText().toString());

        showsOnScreen(page.binding.videoView);
        page.onSurfaceTextureAvailable(page.binding.videoView.getSurfaceTexture(), 640, 360); // the video view shown
        View accept = page.findViewById(R.id.accept_button);
        accept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        accept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        await(() -> page.player.getVideoSize() != null && page.player.audioBytesReceived > 1000);
        assertTrue(page.callAccepted);
        assertEquals(null, page.findViewById(R.id.caller_name_text)); // the ringing is gone
        assertEquals(LiveViewCamera.WIDTH, page.player.getVideoSize().width);

        page.binding.hangUpButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(page.isFinishing()); // hung up, it finishes 200 ms on
        shown.pause().stop();
        await(() -> !Engine.isRunning()); // the call's end ends the engine ...
        shown.destroy();
        TestEngine.start(); // ... and the next screen starts it again (MyApplication)
        assertEquals(VideoPlayer.PlayerState.PLAYING, openPlaying(camera()).videoPlayer.getState2());
    }

    /** What the device gives a shown TextureView: its surface, and a decoder for the stream's codec. */
    static void showsOnScreen(TextureView view) {
        view.setSurfaceTexture(new SurfaceTexture(0));
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
    }
}
