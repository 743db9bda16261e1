package com.cydenex.mCamView2;

import android.os.Looper;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gssc.TestEngine;
import gssc.ZwaveGateway;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.Base64Util;

/** What the Z-Wave screen tests share: the engine with the gateway stand-in, the app's database, the selected gateway. */
final class ZwaveScreens {
    static final ZwaveGateway gateway = ZwaveGateway.registered();

    private ZwaveScreens() {
    }

    static void startEngine() throws InterruptedException {
        TestEngine.start();
        Base64Util.init(RuntimeEnvironment.getApplication()); // as MyApplication.onCreate does
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    /** The gateway picked on the home page, as NewCameraListPageViewModel.setCameraSelected stores it. */
    static CameraInfo selectGateway(String id) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(SelectCameraInfo.class);
            CameraInfo camera = r.where(CameraInfo.class).equalTo("camId", id).findFirst();
            if (camera == null) camera = r.createObject(CameraInfo.class, id);
            camera.setName("Gateway");
            camera.setSave_account("admin");
            camera.setSave_password("pw");
            camera.setPassword("pw"); // its video password
            camera.setCurrentAuthority(1);
            r.createObject(SelectCameraInfo.class).setCameraInfo(camera);
        });
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    /** Runs the main looper (and its clock) until the condition holds, the gateway's replies coming in on other threads. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
