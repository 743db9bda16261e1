package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cydenex.mCamView2.MyApplication;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Cameras stored through the models and read back by the queries the camera list makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraStoreTest {

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(32).modules(Realm.getDefaultModule()).build());
    }

    private static CameraInfo camera(String camId, int index) {
        CameraInfo camera = new CameraInfo();
        camera.setCamId(camId);
        camera.setIndexPosition(index);
        return camera;
    }

    @Test
    public void cameraSavedIsReadBack() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = camera("000123456", 3);
            camera.setName("Garage");
            camera.setSave_password("secret");
            DeviceInfo device = new DeviceInfo();
            device.setNode_id(7);
            device.setNode_name("Door");
            camera.realmSet$deviceInfoList(new RealmList<>(device));
            r.copyToRealmOrUpdate(camera);
        });
        realm.close();

        realm = Realm.getDefaultInstance();
        CameraInfo stored = realm.where(CameraInfo.class).equalTo("camId", "000123456").findFirst();
        assertEquals("Garage", stored.getName());
        assertEquals("secret", stored.getSave_password());
        assertEquals(-1, stored.getSupport_sdCard());
        assertEquals("Door", stored.realmGet$deviceInfoList().where().equalTo("node_id", 7).findFirst().getNode_name());

        realm.executeTransaction(r -> stored.setName("Porch"));
        assertEquals("Porch", realm.where(CameraInfo.class).findFirst().getName());
        assertNull(realm.where(CameraInfo.class).equalTo("camId", "999").findFirst());
        realm.close();
    }

    @Test
    public void cameraListQueriesReturnOnlyMatchingRows() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (int i = 0; i < 4; i++) r.copyToRealm(camera("cam" + i, 10 - i));
            r.copyToRealm(new CameraIntegrationInfo(new CameraGroupInfo(), 0));
            for (int i = 0; i < 3; i++) {
                CameraInfo linked = i == 1 ? null : r.where(CameraInfo.class).equalTo("camId", "cam" + i).findFirst();
                r.copyToRealm(new CameraIntegrationInfo(linked, 5 - i));
            }
        });

        // getCamerasNotInGroup: one notEqualTo per grouped camera, all of them holding
        RealmQuery<CameraInfo> query = realm.where(CameraInfo.class).notEqualTo("camId", "cam1").notEqualTo("camId", "cam3");
        List<String> notInGroup = new ArrayList<>();
        for (CameraInfo c : query.findAll().sort("indexPosition", Sort.ASCENDING)) notInGroup.add(c.getCamId());
        assertEquals(List.of("cam2", "cam0"), notInGroup);

        // getCamerasFromIntegrations: camera entries with a camera linked, by position
        List<String> fromIntegrations = new ArrayList<>();
        for (CameraIntegrationInfo info : realm.where(CameraIntegrationInfo.class).equalTo("type", "CAMERA")
                .isNotNull("cameraInfo").findAll().sort("indexPosition", Sort.ASCENDING)) {
            fromIntegrations.add(info.getCameraInfo().getCamId());
        }
        assertEquals(List.of("cam2", "cam0"), fromIntegrations);

        // deleting a camera drops it from the integration that linked it
        realm.executeTransaction(r -> r.where(CameraInfo.class).equalTo("camId", "cam0").findAll().deleteAllFromRealm());
        assertEquals(1, realm.where(CameraIntegrationInfo.class).equalTo("type", "CAMERA").isNotNull("cameraInfo").count());
        realm.close();
    }

    /** MyApplication.onCreate Base64-encodes the stored account and passwords on the first start after the update, and not again. */
    @Test
    public void accountPassRunsOnceThroughOnCreate() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = camera("000123457", 0);
            camera.setSave_account("admin");
            camera.setSave_password("secret");
            camera.setPassword("video");
            r.copyToRealmOrUpdate(camera);
        });
        realm.close();
        for (int start = 0; start < 2; start++) { // two starts of the process
            MyApplication app = new MyApplication();
            app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
        }
        realm = Realm.getDefaultInstance();
        CameraInfo stored = realm.where(CameraInfo.class).equalTo("camId", "000123457").findFirst();
        assertEquals("admin", decode(stored.getSave_account()));
        assertEquals("secret", decode(stored.getSave_password()));
        assertEquals("video", decode(stored.getPassword()));
        realm.close();
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
