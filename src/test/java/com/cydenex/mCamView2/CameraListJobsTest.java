package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cydenex.Fragments.CameraGroupList.GroupList.CameraGroupItemViewHolder;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupItemViewHolder;
import com.cydenex.Fragments.IntegrationCameraList.CameraItemViewIntegrationHolder;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.prolink2u.mLiveView.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import unnamed.Base64Util;
import unnamed.DragListener;
import unnamed.CameraData;
import unnamed.ZwaveShareData;

/** The camera list jobs, each on the screen the app opens for it, checked through Realm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraListJobsTest {

    @Before
    public void realm() {
        if (RuntimeEnvironment.getApplication() instanceof MyApplication) return; // its start set them up
        Base64Util.init(RuntimeEnvironment.getApplication()); // as MyApplication.onCreate does
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    static CameraData camera(String id, String name) {
        CameraData c = new CameraData();
        c.camId = id;
        c.name = name;
        return c;
    }

    /** Home list -> CameraListActivity: a camera coming back from the add screen joins the home and the list. */
    @Test
    public void cameraListActivityAddsCamera() {
        NewHomeListPage.selectedHome = camera("900000001", "Home");
        NewHomeListPage.selectedHome.homeId = "900000001";
        ZwaveShareData.instance().loadCamListFromDB2Array(RuntimeEnvironment.getApplication(), ""); // opens the camera database as the home list does
        ZwaveShareData.instance().camDataArrayList.add(camera("111222330", "Hall")); // the home's camera, as NewHomeListPage leaves it
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        int shown = list.camContainer.getChildCount();
        list.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", camera("111222334", "Porch")));
        assertEquals(shown + 1, list.camContainer.getChildCount());
        CameraData stored = ZwaveShareData.instance().loadCamListFromDB2Array(list, "111222334");
        assertEquals("Porch", stored.name);
        assertEquals("900000001", stored.homeId);
    }

    /** Home list -> CameraListActivity: with one camera deleted and another added since the order was saved, the new one is listed. */
    @Test
    public void cameraListActivityListsCameraAddedAfterDeleting() {
        NewHomeListPage.selectedHome = camera("900000001", "Home");
        NewHomeListPage.selectedHome.homeId = "900000001";
        ZwaveShareData shareData = ZwaveShareData.instance();
        shareData.loadCamListFromDB2Array(RuntimeEnvironment.getApplication(), ""); // opens the camera database as the home list does
        shareData.camDataArrayList.add(camera("111222330", "Hall"));
        CameraData yard = camera("111222331", "Yard");
        shareData.camDataArrayList.add(yard);
        Robolectric.buildActivity(CameraListActivity.class).setup().pause().stop().destroy(); // this visit saves the order Hall, Yard

        shareData.camDataArrayList.remove(yard); // Yard deleted, Porch added, as NewHomeListPage leaves the home's cameras
        shareData.camDataArrayList.add(camera("111222334", "Porch"));
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        boolean porchShown = false;
        for (int i = 0; i < list.camContainer.getChildCount(); i++) {
            CameraData shown = ((CamListChild) list.camContainer.getChildAt(i)).cameraInfo;
            porchShown |= shown != null && "111222334".equals(shown.camId);
        }
        assertEquals(true, porchShown);
    }

    /** Add camera -> CameraTestActivity: a gateway QR code (decoded from a frame) opens the ID/password page with that camera. */
    @Test
    public void cameraTestScanOpensIdPassword() throws Exception {
        CameraTestActivity scan = Robolectric.buildActivity(CameraTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraTestActivity.class).putExtra("Home", 0)).setup().get();
        scan.qrCodeReaderView.decodeFrame(qrFrame("{\"ID\":\"123456780\",\"Name\":\"Gate\",\"VideoPassword\":\"vp\"}"), 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(IdPasswordSettings.class.getName(), next.getComponent().getClassName());
        CameraData cam = (CameraData) next.getSerializableExtra("CameraData");
        assertEquals("123456780", cam.camId);
        assertEquals("vp", cam.password);
    }

    /** A camera frame showing the QR code of the given text, as the scan page's reader gets it. */
    static byte[] qrFrame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[200 * 200 * 3 / 2];
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) frame[y * 200 + x] = (byte) (code.get(x, y) ? 0 : 255);
        return frame;
    }

    /** Add camera -> CameraTestActivity: backing out of the ID/password page, the next scan opens it again. */
    @Test
    public void cameraTestScansAgainAfterBackingOut() throws Exception {
        CameraTestActivity scan = Robolectric.buildActivity(CameraTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraTestActivity.class).putExtra("Home", 0)).setup().get();
        scan.qrCodeReaderView.decodeFrame(qrFrame("{\"ID\":\"123456780\",\"Name\":\"Gate\",\"VideoPassword\":\"vp\"}"), 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        Intent first = shadowOf(scan).getNextStartedActivity();
        assertEquals(IdPasswordSettings.class.getName(), first.getComponent().getClassName());
        shadowOf(scan).receiveResult(first, Activity.RESULT_CANCELED, null); // back on the ID/password page

        scan.qrCodeReaderView.decodeFrame(qrFrame("{\"ID\":\"123456781\",\"Name\":\"Yard\",\"VideoPassword\":\"vp\"}"), 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(scan).getNextStartedActivity();
        assertEquals(IdPasswordSettings.class.getName(), again.getComponent().getClassName());
        assertEquals("123456781", ((CameraData) again.getSerializableExtra("CameraData")).camId);
    }

    /** Add camera -> CameraTestActivity: a code of lines (ID, video password) gives the camera that video password. */
    @Test
    public void cameraTestLineCodeTakesVideoPassword() throws Exception {
        CameraTestActivity scan = Robolectric.buildActivity(CameraTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraTestActivity.class).putExtra("Home", 0)).setup().get();
        scan.qrCodeReaderView.decodeFrame(qrFrame("ID=123456780\r\nvideo password=vp"), 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(IdPasswordSettings.class.getName(), next.getComponent().getClassName());
        CameraData cam = (CameraData) next.getSerializableExtra("CameraData");
        assertEquals("123456780", cam.camId);
        assertEquals("vp", cam.password);
    }

    /** First run: HelpforGen -> NewCameraListIntegrationPage; add a camera and a group, both join the list. */
    @Test
    public void integrationPageAddsCameraAndGroup() {
        NewCameraListIntegrationPage page = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", camera("111222333", "Door")));
        page.showGroupNameDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.groupName)).setText("Garden");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Realm realm = Realm.getDefaultInstance();
        assertEquals("Garden", realm.where(CameraGroupInfo.class).findFirst().getName());
        assertEquals(2, realm.where(CameraIntegrationInfo.class).findAll().size());
    }

    /** From the start: two cameras added by hand and a group on the integration list, whose header shows its name (and its new one once its menu renames it); a camera row's delete button removes the camera, a drag moves a row. */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void integrationPageRenamesDeletesAndMoves() {
        NewCameraListIntegrationPage page = AppStartTest.startToCameraList().get();
        AppStartTest.addByHand(page, "111222033", "Door", "pw");
        AppStartTest.addByHand(page, "111222034", "Gate", "pw");
        page.cameraListBinding.positiveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // a group
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.groupName)).setText("Garden");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView list = page.cameraListFragment.binding.recyclerView;
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle(); // the rows' bindings run on the next frame
        IntegrationGroupItemViewHolder group = (IntegrationGroupItemViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Garden", group.binding.groupHeader.getText().toString());

        View delete = ((CameraItemViewIntegrationHolder) list.findViewHolderForAdapterPosition(0)).binding.deleteButton;
        group.binding.editButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.rename));
        android.app.AlertDialog rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.groupName)).setText("Yard");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the list shown again
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yard", ((IntegrationGroupItemViewHolder) list.findViewHolderForAdapterPosition(2)).binding.groupHeader.getText().toString());

        delete.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drop(list, 0, 1);

        Realm realm = Realm.getDefaultInstance();
        assertEquals("Yard", realm.where(CameraGroupInfo.class).findFirst().getName());
        assertEquals(null, realm.where(CameraInfo.class).equalTo("camId", "111222033").findFirst());
        assertEquals(2, page.viewModel.getIntegrationResults().size());
        assertEquals("Yard", page.viewModel.getIntegrationResults().get(0).getCameraGroupInfo().getName()); // the camera was dragged below the group
    }

    /** NewCameraListPage: cameras dragged into another order; on the group tab groups are added, renamed, dragged and deleted. */
    @Test
    public void cameraListPageEditsCamerasAndGroups() {
        NewCameraListPage page = Robolectric.buildActivity(NewCameraListPage.class).setup().get();
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", camera("111222333", "Door")));
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", camera("111222334", "Gate")));
        drop(page.cameraListFragment.binding.recyclerView, 0, 1);

        page.binding.messageText.performClick(); // the group tab
        for (String name : new String[]{"Yard", "Deck"}) {
            page.binding.positiveButton.performClick();
            android.app.AlertDialog add = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.groupName)).setText(name);
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecyclerView groups = page.cameraGroupListFragment.binding.recyclerView;
        layOut(groups);
        CameraGroupItemViewHolder yard = (CameraGroupItemViewHolder) groups.findViewHolderForAdapterPosition(0);
        Menu menu = new PopupMenu(page, yard.binding.menuButton).getMenu();
        page.getMenuInflater().inflate(R.menu.camera_group_edit_menu, menu);
        CameraGroupItemViewHolder.handleMenuItem(page.viewModel, page.viewModel.getGroupResults().get(0), menu.findItem(R.id.rename)); // as the row's menu hands on
        android.app.AlertDialog rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.groupName)).setText("Garden");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drop(groups, 0, 1);
        assertEquals("Garden", page.viewModel.getGroupResults().get(1).getName()); // renamed, then dragged below Deck

        page.binding.neutralButton.performClick(); // edit mode
        layOut(groups);
        ((CameraGroupItemViewHolder) groups.findViewHolderForAdapterPosition(1)).binding.selectCheckBox.setChecked(true);
        page.binding.neutralButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Gate", page.viewModel.getCameraResults().get(0).getName());
        assertEquals(1, page.viewModel.getGroupResults().size());
        assertEquals("Deck", page.viewModel.getGroupResults().get(0).getName());
    }

    /** NewCameraListPage's group tab: a camera put in a group from the group's menu; the group opened and its row shown again: a touch on the group's camera reaches it. */
    @Test
    public void groupsCameraTakesATouchOnceItsRowIsShownAgain() {
        NewCameraListPage page = Robolectric.buildActivity(NewCameraListPage.class).setup().get();
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", camera("111222333", "Door")));
        page.binding.messageText.performClick(); // the group tab
        page.binding.positiveButton.performClick();
        android.app.AlertDialog add = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.groupName)).setText("Yard");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecyclerView groups = page.cameraGroupListFragment.binding.recyclerView;
        layOut(groups);
        Menu menu = new PopupMenu(page, groups).getMenu();
        page.getMenuInflater().inflate(R.menu.camera_group_edit_menu, menu);
        CameraGroupItemViewHolder.handleMenuItem(page.viewModel, page.viewModel.getGroupResults().get(0), menu.findItem(R.id.add_camera)); // as the row's menu hands on
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) picker.findViewById(0)).setChecked(true); // Door
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(groups);
        ((CameraGroupItemViewHolder) groups.findViewHolderForAdapterPosition(0)).binding.headerView.performClick(); // opened
        groups.getAdapter().notifyItemChanged(0); // the row shown again
        layOut(groups);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cameras = ((CameraGroupItemViewHolder) groups.findViewHolderForAdapterPosition(0)).binding.detailList;
        assertEquals(View.VISIBLE, cameras.getVisibility());
        assertEquals("Door", ((com.cydenex.Fragments.CameraGroupList.GroupItem.CameraGroupDetailItemViewHolder) cameras.findViewHolderForAdapterPosition(0)).binding.detailText.getText().toString());
        cameras.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cameras.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Integration list: a camera row shows the camera's name; its edit button opens NewCameraMainPage on that camera; its picture opens the live video. */
    @Test
    public void cameraMainPageOpensLiveVideo() {
        NewCameraListIntegrationPage page = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("CameraData", camera("111222333", "Door")));
        CameraItemViewIntegrationHolder row = shownRow(page, 0);
        assertEquals("Door", row.binding.title.getText().toString());
        row.binding.editButton.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(NewCameraMainPage.class.getName(), open.getComponent().getClassName());

        NewCameraMainPage main = Robolectric.buildActivity(NewCameraMainPage.class, open).setup().get();
        assertEquals("Door", ((TextView) main.findViewById(R.id.home_txt)).getText().toString());
        View picture = main.findViewById(R.id.home_btn);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("111222333", ((CameraData) live.getSerializableExtra("CameraData")).camId);
    }

    /**
     * From the start: a camera added by hand; Information imports the camera list the maker's other app backed up
     * (its database on the phone's storage): the new cameras join the list, the one it holds already is skipped.
     */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void importSkipsCameraTheListHolds() {
        NewCameraListIntegrationPage page = AppStartTest.startToCameraList().get();
        AppStartTest.addByHand(page, "203118045", "Barn Door", "pw");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.lorexcorp.lorexping";
        shadowOf(page.getPackageManager()).installPackage(other);
        java.io.File backup = new java.io.File("/sdcard/Android/data/com.lorexcorp.lorexping/files/list_backup");
        backup.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        db.execSQL("create table camList (f_camId text primary key, f_camName text, f_password text, f_streamingType integer, f_updateIcon integer,"
                + " f_saveAdmin integer, f_savaAccount text, f_savaPassword text, f_registrationId text, f_push_trigger integer, f_support_sdCard integer,"
                + " f_support_speaker integer, f_speaker_volume integer, f_mute_status integer, f_function_bits_0 integer, f_function_bits_1 integer,"
                + " f_function_bits_2 integer, f_function_bits_3 integer, f_function_bits_4 integer, f_function_bits_5 integer, f_function_bits_6 integer)");
        String[][] cameras = {{"203118045", "Barn Door (old)"}, {"203118046", "Silo"}, {"203118047", "Stable"}};
        for (String[] camera : cameras) db.execSQL("insert into camList (f_camId, f_camName, f_password) values (?, ?, 'pw')", camera);
        db.setVersion(6); // the version the import opens it with
        db.close();
        try {
            page.cameraListBinding.negativeButton.performClick();
            Intent toInformation = shadowOf(page).getNextStartedActivity();
            Information information = Robolectric.buildActivity(Information.class, toInformation).setup().get();
            information.findViewById(R.id.camera_list_import_txt).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(page).receiveResult(toInformation, shadowOf(information).getResultCode(), shadowOf(information).getResultIntent());
        } finally {
            for (java.io.File made = backup; made.delete(); made = made.getParentFile()) ; // the backup, then each folder it left empty
        }
        assertEquals(3, page.viewModel.getIntegrationResults().size());
        assertEquals("Barn Door", Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "203118045").findFirst().getName());
    }

    /** From the start: a camera added by hand; its row's alarm button switches the camera's alarm notifications off, then on: each reaches the camera, the camera's alarm status follows and the toast tells it. */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void alarmButtonSwitchesNotifications() throws Exception {
        CameraSettingsDevice camera = new CameraSettingsDevice();
        Engine.register(camera);
        TestEngine.start();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c21d7e4b860"); // the phone's id, as a phone has one
        Engine.register(new gssc.LiveViewCamera("pw")); // online: the list's status polls are answered
        try {
            ActivityController<NewCameraListIntegrationPage> first = AppStartTest.startToCameraList();
            AppStartTest.addByHand(first.get(), "203118050", "Shed", "pw");
            first.pause().stop().destroy(); // started again, the list polls its camera's status
            NewCameraListIntegrationPage page = AppStartTest.startToCameraList().get();
            int[][] taps = {{0, R.string.alarm_notification_disabled}, {1, R.string.alarm_notification_enabled}}; // a new camera's are on
            for (int[] tap : taps) {
                shownRow(page, 0).binding.pushButton.performClick();
                ZwaveScreens.until(() -> !page.viewModel.loading.get());
                assertEquals(tap[0], camera.setting("203118050", 0xA7, 252)[0]);
                assertEquals(tap[0], Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "203118050").findFirst().getHome_alarm_status());
                assertEquals(page.getString(tap[1]), ShadowToast.getTextOfLatestToast());
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20)); // the list's next status poll refreshes the rows
                int icon = tap[0] == 1 ? R.drawable.camera_list_playback_status_push_on : R.drawable.camera_list_playback_status_push_off;
                ZwaveScreens.until(() -> shadowOf(shownRow(page, 0).binding.pushButton.getBackground()).getCreatedFromResId() == icon);
            }
        } finally {
            Engine.native_end();
        }
    }

    /** From the start, nothing answering on the phone: a camera's alarm button gets no reply; the request gives up and the list's loading ends, so its status polls go on. */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void alarmButtonWithoutReplyEndsLoading() throws Exception {
        Engine.native_end(); // the engine off, as a normal start leaves it
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c21d7e4b860"); // the phone's id, as a phone has one
        NewCameraListIntegrationPage page = AppStartTest.startToCameraList().get();
        AppStartTest.addByHand(page, "203118051", "Shed", "pw");
        shownRow(page, 0).binding.pushButton.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the request goes out
        Thread.sleep(10_000); // its wait for a reply
        ZwaveScreens.until(() -> !page.viewModel.loading.get());
    }

    /** The camera list's row at the position, as the screen shows it once the list has settled: laid out, its binding run. */
    static CameraItemViewIntegrationHolder shownRow(NewCameraListIntegrationPage page, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView list = page.cameraListFragment.binding.recyclerView;
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle(); // the row's bindings run on the next frame
        return (CameraItemViewIntegrationHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The list as the screen shows it: all rows laid out. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 3000);
    }

    /** A row dragged from one place and dropped at another: the drag manager hands the move to the list's adapter. */
    static void drop(RecyclerView list, int from, int to) {
        WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), DragListener.class).onMoveItem(from, to);
    }
}
