/*
 * Turns geofence transition broadcasts into phone notifications and house mode changes for the
 * cameras stored in the Realm database. onCreate copies each stored camera's id and saved
 * credentials into the cameras list before any work runs. onHandleWork then rebuilds a
 * GeofencingEvent from the intent's extras and stops on an error. For an enter or exit transition
 * it posts one notification and sends one HouseModeRequest for each camera whose id equals a
 * triggering geofence id. enqueue is the way in for new intents, and describeGeofences,
 * transitionName and matchesGeofence serve that loop.
 */
package com.cydenex.Geofenceing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.google.android.gms.internal.location.zzbh;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CameraData;
import unnamed.GeofencingEvent;
import unnamed.HouseModeRequest;
import unnamed.ViewHelper;

/**
 * Listener for geofence transition changes.
 * <p>
 * Receives geofence transition events in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition. Creates a notification
 * for each matching camera and changes its house mode.
 */
public class GeofenceTransitionsIntentService extends JobIntentService {
    /**
     * JobIntentService requires every enqueueWork call for this class to use the same job id, so
     * all work goes through enqueue with this constant.
     */
    final static int JOB_ID = 573;
    /**
     * Filled once in onCreate and read by every onHandleWork call of the same service instance;
     * cameras added to the database later are seen only by a new instance.
     */
    public ArrayList<CameraData> cameras = new ArrayList<>();


    /**
     * Runs before any work is handled, so the cameras list is complete when onHandleWork reads it.
     */
    @Override
    public void onCreate() {
        // CameraInfo 資料庫
        AppConfig.getInstance().setEnabled(true);

        // Only plain field values are copied out of the Realm results, because the managed objects
        // they come from can no longer be read once this Realm is closed below.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CameraInfo> realmResults = realm.where(CameraInfo.class).findAll();
        if (realmResults.size() > 0) {
            for (CameraInfo cameraInfo : realmResults) {
                CameraData camera = new CameraData();
                camera.camId = cameraInfo.getCamId();
                camera.save_account = cameraInfo.getSave_account();
                camera.save_password = cameraInfo.getSave_password();
                cameras.add(camera);
            }
        }
        // Each getDefaultInstance call must be matched by a close, and the copying loop must
        // finish first because the results are tied to this instance.
        realm.close();

        super.onCreate();
    }

    /**
     * JobIntentService calls this on a background thread, one queued intent at a time.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // First, get the Geofencing.Event from the intent.
        GeofencingEvent geofencingEvent = null;
        // When intent is null, geofencingEvent stays null and the geofencingEvent.errorCode check below
        // throws a NullPointerException.
        if (intent != null) {
            // -1 stands for no error, matching the later errorCode check that lets only -1
            // through.
            int errorCode = intent.getIntExtra(
                    "gms_error_code",
                    -1
            );

            int geofenceTransition = intent.getIntExtra(
                    "com.google.android.location.intent.extra.transition",
                    -1
            );
            // Test that the reported transition was of interest.
            if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER && geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT && geofenceTransition != Geofence.GEOFENCE_TRANSITION_DWELL) {
                geofenceTransition = -1;
            }
            List<Geofence> triggeringGeofences = null;
            @SuppressWarnings("unchecked")
            List<byte[]> pendingGeofenceDatas =
                    (ArrayList<byte[]>)
                            intent.getSerializableExtra(
                                    "com.google.android.location.intent.extra.geofence_list");
            // Each entry is a serialized geofence that zzbh.zza turns back into a Geofence; if the
            // list is missing, triggeringGeofences stays null.
            if (pendingGeofenceDatas != null) {
                triggeringGeofences = new ArrayList<>(pendingGeofenceDatas.size());
                for (byte[] data : pendingGeofenceDatas) {
                    triggeringGeofences.add(zzbh.zza(data));
                }
            }
            Location triggeringLocation =
                    intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
            geofencingEvent = new GeofencingEvent(
                    errorCode,
                    geofenceTransition,
                    triggeringGeofences,
                    triggeringLocation);

        }
        // Any error code other than -1 ends the work after building a message; no notification is
        // posted and no house mode is sent.
        if (geofencingEvent.errorCode != -1) {
            String errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode);
            ViewHelper.concat("Geofence hasError: ", errorMessage);
            return;
        }

        int geofenceTransition = geofencingEvent.transitionType;

        // Test that the reported transition was of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            // Get the geofences that were triggered. A single event can trigger multiple geofences.
            List<Geofence> triggeringGeofences = geofencingEvent.geofences;

            // Get the transition details as a String.
            String geofenceTransitionDetails = describeGeofences(geofenceTransition,
                    triggeringGeofences
            );

            // A camera is handled at most once per event, even if several geofences share its id,
            // because matchesGeofence stops at the first hit.
            for (CameraData camera : cameras) {
                // The camera is matched only when its id equals one of the triggering geofence ids.
                if (matchesGeofence(triggeringGeofences, camera.camId)) {

                    int SDK_INT = Build.VERSION.SDK_INT;

                    Intent act = new Intent(this, SplashScreen.class);

                    // Request code 0 with the same SplashScreen intent makes every notification
                    // reuse one PendingIntent, so tapping any of them opens the same screen.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, act,
                            0);
                    NotificationManager managerNotification = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification;
                    Notification.Builder builder = new Notification.Builder(this);
                    // setColor exists only from Lollipop on, so older versions just get the
                    // launcher icon.
                    if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder.setSmallIcon(R.drawable.push_icon_liveview);
                        builder.setColor(getResources().getColor(R.color.temperature_chart_gray));     //設置顯示顏色
                    } else {
                        builder.setSmallIcon(R.drawable.ic_launcher);
                    }
                    builder.setTicker(getString(R.string.conmenu_get_alarm_notification));
                    // The id is seconds since the epoch plus the numeric camera id plus one: 1000
                    // seconds and camId "25" give 1026. camId must parse as an int, or
                    // Integer.valueOf throws NumberFormatException and the rest of this event is
                    // not handled.
                    int ptsTime = (int) (System.currentTimeMillis() / 1000);
                    int notificationId = ptsTime + Integer.valueOf(camera.camId) + 1;
                    String notification_message = transitionName(geofenceTransition) + ": " + camera.camId;
                    builder.setContentText(notification_message);
                    builder.setContentIntent(pendingIntent);

                    NotificationChannel channel = null;
                    // The user-visible name of the channel.
                    CharSequence name = "Alarm Channel";
                    // The user-visible description of the channel.
                    String description = "alarm";
                    // Channels and setChannelId exist only from Android O on; creating a channel
                    // that already exists does not change its importance, so IMPORTANCE_HIGH takes
                    // effect only when the channel is first created.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String CHANNEL_ID = "geofence_notification";
                        builder.setChannelId(CHANNEL_ID);    // Channel ID

                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        channel = new NotificationChannel(CHANNEL_ID, name, importance);
                        channel.setDescription(description);
                        channel.enableLights(true);
                        channel.enableVibration(true);
                        managerNotification.createNotificationChannel(channel);
                    }
                    notification = builder.build();
                    // Flags and defaults are set on the built Notification rather than on the
                    // builder; AUTO_CANCEL removes the notification when it is tapped, and
                    // DEFAULT_ALL asks for the default sound, vibration and lights.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.defaults = Notification.DEFAULT_ALL;
                    managerNotification.notify(notificationId, notification);
                    new StringBuilder().append("found trigger cam = ").append(camera.camId)
                            .append(", admin:").append((camera.save_account == null) ? "" : camera.save_account)
                            .append(", password:").append((camera.save_password == null) ? "" : camera.save_password)
                            .toString();

                    // Null credentials become empty strings before the request is built; the
                    // callbacks capture this camera, so each response is tied to its id.
                    HouseModeRequest housemode = new HouseModeRequest(
                            camera.camId,
                            (camera.save_account == null) ? "" : camera.save_account,
                            (camera.save_password == null) ? "" : camera.save_password,
                            new HouseModeRequest.HouseModeCallback() {
                                @Override
                                public void onResponse(String response) {
                                    ViewHelper.newBuilder("camId:").append(camera.camId).append("change house mode response:")
                                            .append(response).toString();
                                }

                                @Override
                                public void onError(Exception error) {
                                    ViewHelper.newBuilder("camId:").append(camera.camId).append("change house mode error:")
                                            .append(error.getMessage()).toString();
                                }
                            });

                    // Enter sends mode 1 and exit sends mode 4; only these two transitions reach
                    // this point.
                    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        new StringBuilder().append("camId:").append(camera.camId)
                                .append(", admin:").append((camera.save_account == null) ? "" : camera.save_account)
                                .append(", password:").append((camera.save_password == null) ? "" : camera.save_password)
                                .append(" GEOFENCE_TRANSITION_ENTER").toString();
                        housemode.send(1);
                    } else {
                        new StringBuilder().append("camId:").append(camera.camId)
                                .append(", admin:").append((camera.save_account == null) ? "" : camera.save_account)
                                .append(", password:").append((camera.save_password == null) ? "" : camera.save_password)
                                .append(" GEOFENCE_TRANSITION_EXIT").toString();
                        housemode.send(4);
                    }
                }
            }
            // Built once per event, after the loop, whether or not any camera matched.
            ViewHelper.concat("Geofence triggered: ", geofenceTransitionDetails);
        } else {
            // Reached by a dwell transition or by -1, which the earlier filter uses for anything
            // unrecognised; only a message is built, and no camera is touched.
            ViewHelper.newBuilder("Geofence error: ").append(getString(R.string.geofence_transition_invalid_type,
                    geofenceTransition)).toString();
            String errorMessage = getString(R.string.geofence_transition_invalid_type,
                    geofenceTransition
            );
        }
    }

    /**
     * Enqueues work for this service.
     *
     * @param context the application context.
     * @param intent  the geofence transition event.
     */
    public static void enqueue(Context context, Intent intent) {
        // Hands the intent to JobIntentService's queue; onHandleWork receives it later on a worker
        // thread.
        enqueueWork(
                context,
                GeofenceTransitionsIntentService.class,
                JOB_ID,
                intent);
    }


    /**
     * Gets transition details and returns them as a formatted string.
     *
     * @param geofenceTransition    The ID of the geofence transition.
     * @param triggeringGeofences   The geofence(s) triggered.
     * @return                      The transition details formatted as String.
     */
    public final String describeGeofences(int geofenceTransition,
                                     List<Geofence> triggeringGeofences) {
        // Result has the form "<transition name>: id1, id2".
        String transitionString = transitionName(geofenceTransition);

        // Get the Ids of each geofence that was triggered.
        ArrayList<String> triggeringGeofencesIdsList = new ArrayList<>();
        // The list must not be null; an event without the geofence list extra throws
        // NullPointerException here.
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        // An empty list gives an empty id part, so the result ends in ": ".
        String triggeringGeofencesIdsString = TextUtils.join(", ",  triggeringGeofencesIdsList);

        return transitionString + ": " + triggeringGeofencesIdsString;
    }

    /**
     * Maps geofence transition types to their human-readable equivalents.
     *
     * @param transitionType    A geofence transition type.
     * @return                  A String indicating the type of transition.
     */
    public final String transitionName(int transitionType) {
        // Dwell and -1 both fall to the default and get the same text as any unrecognised code.
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return getString(R.string.geofence_transition_entered);
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return getString(R.string.geofence_transition_exited);
            default:
                return getString(R.string.unknown_geofence_transition);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and a single null as unequal, so a geofence with
     * a null id matches only a camera whose id is also null. Example: ids "12" and "34" match
     * camId "34" on the second step.
     */
    private static boolean matchesGeofence(List<Geofence> geofences, String camId) {
        for (Geofence geofence : geofences) {
            if (TextUtils.equals(geofence.getRequestId(), camId)) {
                return true;
            }
        }
        return false;
    }}
