package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.prolink2u.mLiveView.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.Base64Util;
import unnamed.CameraInfo3;
import unnamed.ZwaveShareData;

/** The camera list jobs, each on the screen the app opens for it, checked through Realm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraListJobsTest {

    @Before
    public void realm() {
        Base64Util.init(RuntimeEnvironment.getApplication()); // as MyApplication.onCreate does
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    static CameraInfo3 camera(String id, String name) {
        CameraInfo3 c = new CameraInfo3();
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
        CameraInfo3 stored = ZwaveShareData.instance().loadCamListFromDB2Array(list, "111222334");
        assertEquals("Porch", stored.name);
        assertEquals("900000001", stored.homeId);
    }

    /** Add camera -> CameraTestActivity: a gateway QR code (decoded from a frame) opens the ID/password page with that camera. */
    @Test
    public void cameraTestScanOpensIdPassword() throws Exception {
        CameraTestActivity scan = Robolectric.buildActivity(CameraTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraTestActivity.class).putExtra("Home", 0)).setup().get();
        BitMatrix code = new QRCodeWriter().encode("{\"ID\":\"123456780\",\"Name\":\"Gate\",\"VideoPassword\":\"vp\"}", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[200 * 200 * 3 / 2];
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) frame[y * 200 + x] = (byte) (code.get(x, y) ? 0 : 255);
        scan.qrCodeReaderView.decodeFrame(frame, 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(IdPasswordSettings.class.getName(), next.getComponent().getClassName());
        CameraInfo3 cam = (CameraInfo3) next.getSerializableExtra("CameraData");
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
}
