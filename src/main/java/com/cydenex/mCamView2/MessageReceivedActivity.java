/*
 * Turns a tapped push notification into navigation. onCreate reads the camera id, message,
 * timestamp, playback time and showVideo flag from the launching intent, looks the camera up in
 * Realm and keeps it as the single entry of a static list. When showVideo is positive, it closes
 * any live, SD-card or Dropbox player still open, then schedules a delayed start of the live view,
 * the incoming-call page or push SD-card playback. The delay lets the app's launch screen come up
 * first when the native engine is not running. Otherwise it only opens the launch screen if
 * needed, and the activity finishes itself at the end of onCreate and again in onPause.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import unnamed.CameraDbHelper;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.UdpCameraNotifier;
import unnamed.PlaybackStopThread;

public class MessageReceivedActivity extends Activity {

    /**
     * Extras of the launching intent; null when the notification carried none.
     */
    public Bundle bundle;
    /**
     * Set to true in onCreate and never reset here.
     */
    public static boolean iscreated = false;

    /**
     * Static values copied from the last push intent, so they keep the previous notification's
     * values when an intent arrives with no extras at all.
     */
    public static String pushCamId;
    public static String show_msg;
    public static String timestamp_str;
    public static String playback_str;
    /**
     * Playback start in Unix seconds, parsed from the get_playback_time extra; 0 means no playback
     * point, which selects live view.
     */
    public long playback_time = 0;
    /**
     * Set by formatPlaybackTime, e.g. 86400 becomes 19700102/000000.
     */
    public String utc_txt;
    /**
     * Stays -1 when the intent had no extras, and Bundle.getInt gives 0 when the key is missing;
     * only a positive value opens a video screen.
     */
    public int showVideo = -1;
    /**
     * Set to 0 when the pushed camera is found, because the list then holds just that camera.
     */
    public int camera_index;

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public Realm realm;
    /**
     * Set to 1 once onCreate has passed super.onCreate.
     */
    public static int activityState = -1;

    public static final String[] tableNames = {"camList"};

    /**
     * Schema handed to CameraDbHelper: tableNames[i], columns[i] and type[i] describe one table,
     * and f_camId is its primary key.
     */
    public final String[][] columns = {{
                                               "f_HomeId",
                                               "f_camId",
                                               "f_camName",
                                               "f_password",
                                               "f_streamingType",
                                               "f_updateIcon",
                                               "f_saveAdmin",
                                               "f_savaAccount",
                                               "f_savaPassword",
                                               "f_registrationId",
                                               "f_push_trigger",
                                               "f_support_sdCard",
                                               "f_support_speaker",
                                               "f_speaker_volume",
                                               "f_function_bits_0",
                                               "f_function_bits_1",
                                               "f_function_bits_2",
                                               "f_function_bits_3",
                                               "f_function_bits_4",
                                               "f_function_bits_5",
                                               "f_function_bits_6",
                                               "f_temperature_scale",
                                               "f_lorex_mute_status",
                                               "f_jss_live_alarm_status",
                                               "f_modelId",
                                               "f_is_use_gallery",
                                               "f_home_alarm_status",
                                               "f_privacy_mode"
                                       }};

    /**
     * SQL types matched to columns by index, so adding or moving a column means adding or moving
     * its type at the same position.
     */
    public final String[][] type = {{"text", "text  PRIMARY KEY", "text", "text", "integer default 0", "integer default 1", "integer default 0", "text", "text", "text", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer"}};


    /**
     * True while a delayed start of the video screen is pending; reset right after startActivity
     * runs in the posted callback.
     */
    public static boolean launchesMessageReceivedActivity = false;

    /**
     * Filled only when the pushed camera is found; the video screen receives element camera_index
     * as the CameraData extra.
     */
    public static ArrayList<CameraData> cameraInfoList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        iscreated = true;
        // Must be open before the queries below; closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // Built from the schema arrays above; the helper instance is not kept.
        new CameraDbHelper(this, "mCamView.db", null, 1, tableNames, columns, type);

        bundle = getIntent().getExtras();
        if (bundle != null) {

            pushCamId = bundle.getString("pushCamID");
            bundle.getString("camName");
            show_msg = bundle.getString("msg");
            timestamp_str = bundle.getString("timestamp");
            playback_str = bundle.getString("get_playback_time");
            showVideo = bundle.getInt("showVideo");

            // Long.valueOf throws NumberFormatException for non-numeric text, and that is not
            // caught here.
            if (playback_str != null) {
                playback_time = Long.valueOf(playback_str);    //unix timestamp
            }
        }
        String me_catch = "playback_str  == " + playback_str + "show_msg  == " + show_msg + "playback  == " + playback_time;
        me_catch = "timestamp_str  == " + timestamp_str + "showVideo  == " + showVideo;


        // If no camera has this camId, cameraInfoList and camera_index keep whatever they held
        // before.
        RealmResults<CameraInfo> rlts = realm.where(CameraInfo.class).equalTo("camId", pushCamId).findAll();
        if (!rlts.isEmpty() && rlts.size() > 0) {
            cameraInfoList = new ArrayList<CameraData>();
            CameraData cam = DeviceUtils.toCameraData(rlts.first());
            cameraInfoList.add(cam);
            camera_index = 0;
        }

        String tmp = pushCamId;
        // Makes the pushed camera the selected one only when no SelectCameraInfo row exists yet,
        // so an existing selection is never overwritten; an unknown id gives the new row a null
        // camera.
        realm.executeTransaction(realmD -> {
            if (realm.where(SelectCameraInfo.class).findAll().size() == 0) {
                CameraInfo current_camera = realmD.where(CameraInfo.class).equalTo("camId", tmp).findFirst();
                SelectCameraInfo selectCameraInfo = realm.createObject(SelectCameraInfo.class);
                selectCameraInfo.setCameraInfo(current_camera);
            }
        });

        super.onCreate(savedInstanceState);
        MessageReceivedActivity.activityState = 1;

        // Each player that is still open is stopped and finished before the new screen starts;
        // each check tests a static reference held by that activity class.
        if (showVideo > 0) {
            if (LiveVideoActivity.currentActivity != null) {
                new UdpCameraNotifier(this, 0).start();
                LiveVideoActivity.stopRecording();
                LiveVideoActivity.currentActivity.finish();
            }

            // Both SD-card players get the same sequence (PlaybackStopThread, the native stop
            // command, native_playback_command(2, 2, 0), finish); the Dropbox player skips the
            // thread.
            if (PushSdCardPlayVideoActivitydb.activeInstance != null) {
                new PlaybackStopThread(this).start();
                stopNativePlayback();
                NativeGSSc.native_playback_command(2, 2, 0);
                PushSdCardPlayVideoActivitydb.activeInstance.finish();
            }

            if (SdCardPlayVideoActivitydb.currentActivity != null) {
                new PlaybackStopThread(this).start();
                stopNativePlayback();
                NativeGSSc.native_playback_command(2, 2, 0);
                SdCardPlayVideoActivitydb.currentActivity.finish();
            }

            if (DropBoxPlayVideoActivity.foregroundActivity != null) {
                stopNativePlayback();
                NativeGSSc.native_playback_command(2, 2, 0);
                DropBoxPlayVideoActivity.foregroundActivity.finish();
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("push_status", "open");
        try {
            // If cameraInfoList is empty, get throws IndexOutOfBoundsException, which is
            // swallowed, so the bundle simply has no CameraData.
            bundle.putSerializable("CameraData", cameraInfoList.get(camera_index));
        } catch (IndexOutOfBoundsException ignored) {

        }

        if (showVideo > 0) {
            String playback_str = "playback = " + this.playback_time;
            // Zero opens live view, or IncomingCallPage when the camera's model id is an
            // incoming-call model; otherwise the recording at that time opens, e.g. 86400 is
            // passed as 19700102/000000.crf.
            if (0 == playback_time) {
                bundle.putInt("from_camera_list", 1);
                intent.setClass(this, LiveVideoActivity.class);
                if (FunctionBitsUtil.isIncomingCallModel(cameraInfoList.get(camera_index).model_id)) {
                    intent.setClass(this, IncomingCallPage.class);
                }
            } else {
                formatPlaybackTime();
                bundle.putString("get_time_to_play", utc_txt + ".crf");
                intent.setClass(this, PushSdCardPlayVideoActivitydb.class);
            }

            intent.putExtras(bundle);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task,
            // delivering this intent to it and closing activities above it, instead of stacking a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With the native engine stopped, the launch activity starts first and the video
            // screen follows after 5000 ms; with it running, only a 1500 ms delay is used.
            if (!SplashScreen.NativeGSSc_is_running) {
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(LaunchIntent);
                launchesMessageReceivedActivity = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(intent);
                        launchesMessageReceivedActivity = false;

                    }
                }, 5000);
            } else {
                launchesMessageReceivedActivity = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                        launchesMessageReceivedActivity = false;

                    }
                }, 1500);
            }
        } else {
            String test = "SplashScreen.NativeGSSc_is_running = " + SplashScreen.NativeGSSc_is_running;
            // Without a positive showVideo, only the launch activity is started, and only when the
            // native engine is not running.
            if (!SplashScreen.NativeGSSc_is_running) {
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(LaunchIntent);
            }
        }

        // The posted callbacks run after this finish and still use this activity to start the
        // video screen.
        finish();
    }

    /**
     * Sends the text stop to the native playback command channel with first argument 0.
     */
    public final void stopNativePlayback() {
        String zStopVideo = "stop";
        NativeGSSc.native_to_gssc_playback_command_for_thread(0, zStopVideo);
    }

    /**
     * Converts playback_time from seconds to milliseconds and formats it in GMT as yyyyMMdd/HHmmss
     * into utc_txt; 90061 gives 19700102/010101.
     */
    public void formatPlaybackTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd/HHmmss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        java.util.Date date = new java.util.Date(playback_time * 1000);
        utc_txt = dateFormat.format(date);
        String log = "time show  == " + utc_txt;
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Finishes on every pause, so this activity does not remain once another screen covers it.
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
