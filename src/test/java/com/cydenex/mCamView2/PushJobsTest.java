/*
 * Drives the push path end to end under Robolectric: each test stores a camera record in the
 * default Realm, hands a push-shaped intent straight to C2DMMessageReceiver.onReceive, then
 * follows what comes out. That output is either a posted notification whose content intent is
 * replayed into MessageReceivedActivity, or an activity started on the application itself. The
 * camera's register id and the push's token extra both come from the same token field, so the
 * stored record and the push name one device. The recording test also starts the engine and ends
 * it in a finally block, so a failed assertion still stops it.
 */
package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cydenex.viewmodel.models.CameraInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import gssc.Engine;
import gssc.PlaybackCamera;
import gssc.TestEngine;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Push: a camera's alarm push, as the push service hands it to C2DMMessageReceiver, is shown as a
 * notification whose tap opens the camera's live view through MessageReceivedActivity; a doorbell's
 * ring push opens the incoming call page with the ring.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJobsTest {
    private Context context;
    /**
     * Read once for each test instance; the same value goes into the stored camera's register id
     * and into every push's token extra.
     */
    private final String token = FirebaseInstanceId.getInstance().getToken();

    @Before
    public void storeCamera() {
        // Realm.init needs the application context before any configuration or instance is made,
        // and this runs before each test, so every later getDefaultInstance call uses the
        // configuration built below.
        context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    /**
     * Writes one camera named "Front door" inside a transaction; that name is what the
     * notification title and the call page's caller name are checked against.
     */
    private void addCamera(String camId, int model, int ring) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = new CameraInfo();
            camera.setCamId(camId);
            camera.setName("Front door");
            camera.setPassword("pw");
            camera.setRegisterId(token);
            camera.setPush_event(0x03);
            camera.setModel_id(model);
            camera.setIsRingEnable(ring);
            r.copyToRealmOrUpdate(camera);
        });
        // executeTransaction has already committed by here, so closing only releases this thread's
        // instance.
        realm.close();
    }

    /**
     * Builds the intent as the push service would deliver it; the timestamp is the current local
     * time in the "yyyy/MM/dd HH:mm:ss" form.
     */
    private Intent push(String camId, String triggerEvents) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("camID", camId).putExtra("msg", "alarm").putExtra("triggerEvents", triggerEvents)
                .putExtra("camName", "Front door").putExtra("token", token)
                .putExtra("timestamp", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
    }

    @Test
    public void alarmPushNotifiesAndOpensLiveView() {
        addCamera("123456789", 1, 0);
        new C2DMMessageReceiver().onReceive(context, push("123456789", "1"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted and throws if the receiver posted none.
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Front door", Shadows.shadowOf(shown).getContentTitle().toString());
        assertEquals(context.getString(R.string.alarm_triggered_mo), Shadows.shadowOf(shown).getContentText().toString());

        // A static field, so it stays set for any later test in the same JVM.
        SplashScreen.NativeGSSc_is_running = true;
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        MessageReceivedActivity opened = Robolectric.buildActivity(MessageReceivedActivity.class, tap).create().get();
        // Advancing the main looper by 2 s lets work the activity posted with a delay run before
        // its started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(opened).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), next.getComponent().getClassName());
        // The camera handed to the live view must be the one named in the push.
        assertEquals("123456789", ((unnamed.CameraData) next.getSerializableExtra("CameraData")).camId);
    }

    /** A doorbell's push opens its call page, which rings (IncomingCallRinging) with the caller's name; rejecting the call ends the page. */
    @Test
    public void doorbellRingRejectedEndsCall() {
        addCamera("223456780", 210, 1);
        new C2DMMessageReceiver().onReceive(context, push("223456780", "2"));
        // The call page is started from the application rather than from an activity, so it is
        // read from the application's shadow.
        Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IncomingCallPage.class.getName(), call.getComponent().getClassName());
        // The push arrives at the call page nested as a parcelable intent, and its msg is
        // "alarm_triggered_di", not the "alarm" that was sent.
        Intent ring = call.getParcelableExtra("comingCallData");
        assertEquals("223456780", ring.getStringExtra("pushCamID"));
        assertEquals("alarm_triggered_di", ring.getStringExtra("msg"));
        IncomingCallPage page = Robolectric.buildActivity(IncomingCallPage.class, call).setup().get();
        assertEquals("Front door", page.ringingFragment.binding.callerNameText.getText().toString());
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up sent straight to the button at the same moment form a click; they
        // bypass any hit test on the window.
        page.ringingFragment.binding.rejectButton.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        page.ringingFragment.binding.rejectButton.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the click that the up event posted.
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    /** The push service registers the device through GCMIntentService: its id becomes the token the app hands to cameras. */
    @Test
    public void gcmRegistrationKeepsToken() {
        Intent registered = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-token-1");
        // handleIntent runs the service's intent handling synchronously on this thread.
        Robolectric.buildIntentService(GCMIntentService.class, registered).create().handleIntent();
        assertEquals("gcm-token-1", SplashScreen.pushToken);
    }

    @Test
    public void recordingPushPlaysTheRecordingFromTheCard() throws Exception {
        // Epoch seconds ten minutes before now.
        long start = System.currentTimeMillis() / 1000 - 600;
        PlaybackCamera.get().addRecording("323456789", 0, start);
        TestEngine.start();
        try {
            addCamera("323456789", 1, 0);
            // The playback extra carries the recording's start as a decimal string of seconds.
            new C2DMMessageReceiver().onReceive(context, push("323456789", "1").putExtra("playback", String.valueOf(start)));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);

            SplashScreen.NativeGSSc_is_running = true;
            Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
            MessageReceivedActivity opened = Robolectric.buildActivity(MessageReceivedActivity.class, tap).create().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PushSdCardPlayVideoActivitydb player = DropboxPlaybackTest.next(opened, PushSdCardPlayVideoActivitydb.class);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the request goes out 3 s after opening
            DropboxPlaybackTest.waitFor(() -> player.playbackScheduled);
            // The expected name is the start's GMT date, a slash and its time; a start 3661 s
            // after a GMT midnight ends in "/010101.crf".
            SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd/HHmmss");
            name.setTimeZone(TimeZone.getTimeZone("GMT"));
            assertEquals(name.format(new Date(start * 1000)) + ".crf", PlaybackCamera.get().playing.get("323456789"));
        } finally {
            Engine.native_end();
        }
    }
}
