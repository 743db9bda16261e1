/*
 * Runs a geofence enter event end to end without the location service: a camera is stored in
 * Realm, a house mode device is registered and the test engine started, then an intent carrying
 * one serialized fence goes through the receiver and the job service. The test checks the posted
 * notification, then waits for the device to report the mode. The camera and the engine must both
 * be ready before the intent is handled.
 */
package com.cydenex.Geofenceing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cydenex.viewmodel.models.CameraInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.location.zzbh;
import com.google.android.gms.location.Geofence;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import gssc.Engine;
import gssc.TestEngine;
import gssc.HouseModeDevice;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Geofencing: entering a camera's geofence, as the location service reports it to
 * GeofenceBroadcastReceiver, posts a notification and switches that camera to house mode 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceTransitionTest {
    /**
     * Ends the engine after each test so that the one TestEngine.start began does not carry into
     * the next test.
     */
    @After
    public void stopEngine() {
        Engine.native_end();
    }

    @Test
    public void enteringGeofenceSetsHomeMode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        // getDefaultInstance below needs a default configuration; this one holds every model of
        // the default module.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
        Realm realm = Realm.getDefaultInstance();
        // The camera is stored before the event is delivered, so it already exists when the
        // service handles the event.
        realm.executeTransaction(r -> {
            CameraInfo camera = new CameraInfo();
            camera.setCamId("123456789");
            camera.setSave_account("admin");
            camera.setSave_password("pw");
            r.copyToRealmOrUpdate(camera);
        });
        realm.close();

        // The device is registered before the engine starts; its modes map is where this test
        // reads the mode set for each camera id.
        HouseModeDevice device = new HouseModeDevice();
        Engine.register(device);
        TestEngine.start();

        // The fence's request id is the stored camera id, the same id the notification and mode
        // checks look for.
        Geofence fence = new Geofence.Builder().setRequestId("123456789")
                .setCircularRegion(25.0, 121.5, 100f).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        ArrayList<byte[]> fences = new ArrayList<>();
        // The cast to zzbh lets the fence be serialized into the bytes the geofence_list extra
        // carries; transition 1 is GEOFENCE_TRANSITION_ENTER.
        fences.add(SafeParcelableSerializer.serializeToBytes((zzbh) fence));
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", 1)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);

        new GeofenceBroadcastReceiver().onReceive(context, intent);
        // The job the receiver enqueued, run as the job scheduler would.
        GeofenceTransitionsIntentService service = Robolectric.setupService(GeofenceTransitionsIntentService.class);
        // Handles the same intent on this thread.
        service.onHandleWork(intent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted; with none, get(0) throws.
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertTrue(Shadows.shadowOf(shown).getContentText().toString().endsWith(": 123456789"));
        // The mode can arrive after onHandleWork returns, so this polls every 20 ms for up to 5000
        // ms; on timeout the next assertion sees null instead of 1.
        long deadline = System.currentTimeMillis() + 5000;
        while (!device.modes.containsKey("123456789") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(1), device.modes.get("123456789"));
    }
}
