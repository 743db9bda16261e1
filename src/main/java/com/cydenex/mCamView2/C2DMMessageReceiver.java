/*
 * Turns incoming push broadcasts into Android notifications, house-mode callbacks or a full-screen
 * incoming-call page. onReceive copies the push extras into fields, most of them static, and opens
 * a Realm instance and a CameraDbHelper to run a CameraTransaction for the camera. It then decides
 * what to do from modeEnabled, functionBits, settingFlags, incomingCallState and the message, and
 * rebuilds the message key from the event bits. showNotification checks the push token against the
 * cached camera list, maps the key to a localized text and posts the notification on one of three
 * channels. localizeTrigger rewrites Z-Wave trigger tokens into resource strings, and it reads the
 * context that onReceive stores, so onReceive must run first.
 */
package com.cydenex.mCamView2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;

import io.realm.Realm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.CameraDbHelper;
import unnamed.CameraData;
import unnamed.CameraTransaction;
import unnamed.FunctionBitsUtil;
import unnamed.IncomingCallManager;
import unnamed.LogUtils;
import unnamed.PushTokenUnregister;
import unnamed.ZwaveShareData;

/**
 * Most per-push values are static, so every receiver instance shares them and each new broadcast
 * overwrites what the previous one left.
 */
public class C2DMMessageReceiver extends BroadcastReceiver {
	/**
	 * Opened at the start of each onReceive and closed right after the camera transaction in the
	 * receive branch.
	 */
	public Realm realm;
    public Context context;
    /**
     * Only read in this class: showNotification iterates it to match the push token, so it must
     * hold the known cameras before any notification can be shown; iterating a null list throws.
     */
    public static ArrayList<CameraData> cameraInfoList;
    /**
     * Rebuilt for every receive broadcast and closed again after the camera transaction.
     */
    public static CameraDbHelper dbHelper;
    public static final String[] tableNames = { "camList" };
    /**
     * Schema passed to CameraDbHelper: entry i of columnNames[0] pairs with entry i of
     * columnTypes[0], both 28 long, so adding a column means adding to both at the same position;
     * f_camId is the primary key.
     */
    public final String[][] columnNames = { { "f_HomeId","f_camId",
            "f_camName", "f_password", "f_streamingType" , "f_updateIcon" , "f_saveAdmin"
            , "f_savaAccount" , "f_savaPassword" , "f_registrationId"  ,
            "f_push_trigger", "f_support_sdCard", "f_support_speaker"
            , "f_speaker_volume", "f_function_bits_0", "f_function_bits_1", "f_function_bits_2", "f_function_bits_3", "f_function_bits_4", "f_function_bits_5", "f_function_bits_6"
            , "f_temperature_scale", "f_lorex_mute_status", "f_jss_live_alarm_status" , "f_modelId", "f_is_use_gallery", "f_home_alarm_status", "f_privacy_mode" } };
    public final String[][] columnTypes = { { "text", "text  PRIMARY KEY", "text", "text", "integer default 0", "integer default 1", "integer default 0"
            , "text" , "text" , "text", "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" , "integer" } };

    public static String sceneName;

        /**
         * Static and starts at -1; only the value 1 opens the incoming-call, privacy and
         * house-mode paths in onReceive, and onReceive sets it to 0 after handling an alarm while
         * it was 1.
         */
        public static int incomingCallState =-1;
        /**
         * Zero makes onReceive return without showing anything for alarms and privacy-mode pushes,
         * and it only shows them when this is non-zero; this class never assigns it.
         */
        public int modeEnabled;
        /**
         * Mask ANDed with triggerEvents; the default -1 has every bit set, so with it each
         * incoming event bit passes through unchanged.
         */
        public int functionBits = -1;
        /**
         * Passed to FunctionBitsUtil to test whether video is disabled and whether incoming calls
         * are enabled.
         */
        public int settingFlags = 0;
        /**
         * -1 until onReceive sets 1 or 0; it travels as the "showVideo" extra, and
         * showNotification forces 0 when settingFlags disable video.
         */
        public int showVideo = -1;
	public static String camId;

    /**
     * Holds the same value as playback, and this copy is what onReceive passes to showNotification
     * and launchIncomingCall.
     */
    public static String lastPlayback;
    public static String playback;
    /**
     * Raw "msg" extra at first; onReceive may rewrite it into a resource key such as
     * "alarm_triggered_mo_di" or into display text for Z-Wave and scene triggers.
     */
    public static String message;
    /**
     * Static, so when no key matches in showNotification it keeps the text of an earlier push.
     */
    public static String notificationText;
    /**
     * Event bitmask parsed from the "triggerEvents" extra; a missing or non-numeric extra leaves
     * the value from the previous broadcast on this instance.
     */
    public int triggerEvents;
    public int triggerType;  // 0 ==> alarm  , 1 ==> z-wave or scene trigger
    public static String camName;

    public static String zwaveTriggerString;
    public static String nodeName;
     public static int sceneId;
    /**
     * New random value per receive broadcast; used as a PendingIntent request code and added to
     * the camera id to form the notification id.
     */
    public int notificationId;
    public static String authToken;
        /**
         * The three channel ids match the three branches in showNotification: alarm when playback
         * is null, playback when it is "0", live view otherwise.
         */
        public String alarmChannelId = "alarm_notification";
        public String liveChannelId = "liveView_notification";
        public String playbackChannelId = "playback_notification";

    // Interface for callback 
    public interface HouseModeChangeListener {
    	public void onHouseModeChanged(String camId, int mode);
    }


        /**
         * Expected in "yyyy/MM/dd HH:mm:ss" form, because the incoming-call path parses it with
         * that pattern.
         */
        public static String timestamp;
    
    /**
     * Static registry shared by all receivers; listeners stay registered until removed through
     * removeOnHouseModeChangeListener.
     */
    public static ArrayList<HouseModeChangeListener>  houseModeListeners = new ArrayList<HouseModeChangeListener>();

    public C2DMMessageReceiver() {
        // Runs on every construction, and the system builds a receiver for each manifest
        // broadcast.
        ZwaveShareData.instance();
    }
    
    public static void setOnHouseModeChangeListener(HouseModeChangeListener listener) {
    	// A listener added twice is stored twice, so it is called twice per house-mode push.
    	houseModeListeners.add(listener);
    }
    
    public static void removeOnHouseModeChangeListener(HouseModeChangeListener listener) {
    	// ArrayList.remove drops only the first matching entry, so one call undoes one
    	// registration.
    	houseModeListeners.remove(listener);
    }
    /**
     * Checks the push token, notifies house-mode listeners, resolves the text and posts a
     * notification; message keys it does not know leave notificationText as it was, and a
     * non-numeric camId throws when the notification id is computed.
     */
    public void showNotification 
                                  (Context context
    		                      ,String camId
    		                      ,String msg
                                  ,int triggerEvents
                                  ,String camName
                                  ,String timestampLiveview
                                  , String playback
                                  , int triggerType
                                  , String AuthToken) {
        // Reads the field this.triggerEvents, which onReceive also passes as the parameter; 1, 2
        // or 4 map to themselves, and any other value such as 3 leaves the default 1.
        int triggerHouseMode=1;

            if(msg.equals("house_mode")){
                if(1==this.triggerEvents){
                    triggerHouseMode=1;
                }else if(2 == this.triggerEvents){
                    triggerHouseMode=2;
                }else if(4 == this.triggerEvents){
                    triggerHouseMode=4;
                }
            }

        // Listeners are called before the token check below, so they fire even for a push whose
        // token is then rejected.
        if(msg.equals("house_mode")){
                if(houseModeListeners.size()!=0){
                        for(HouseModeChangeListener istener : houseModeListeners){
                                istener.onHouseModeChanged(camId, triggerHouseMode);
                        }
                }
            }

        // A push counts only when some cached camera has a non-null registerId equal to the token;
        // a null registerId is skipped instead of failing equals.
        boolean registrationLegal = false;
        for(CameraData info : cameraInfoList) {
            if(null != info.registerId && info.registerId.equals(AuthToken)) {
                registrationLegal = true;
            }
        }

        // An unknown token is unregistered for this camera and no notification is shown.
        if(!registrationLegal) {
            new PushTokenUnregister(context, camId, AuthToken, () -> {});
            return;
        }



        // A second check against the device's current Firebase token: a mismatch unregisters the
        // old token, but the notification is still shown below.
        if (FirebaseInstanceId.getInstance().getToken() != null) {
            if (!(FirebaseInstanceId.getInstance().getToken().equals(AuthToken))) {
                new PushTokenUnregister(context, camId, AuthToken, () -> {});
            }
        }

        // Alarm pushes use message keys built in onReceive; each key maps to the resource of the
        // same name, and at most one test matches because the keys are compared for exact
        // equality.
        if(triggerType == 0){

            if(msg.equals("alarm_triggered_mo")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo);
            }
            if(msg.equals("alarm_triggered_mo_di")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_di);
            }
            if(msg.equals("alarm_triggered_mo_so")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_so);
            }
            if(msg.equals("alarm_triggered_mo_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_pi);
            }
            if(msg.equals("alarm_triggered_mo_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_te);
            }
            if(msg.equals("alarm_triggered_mo_di_so")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_di_so);
            }
            if(msg.equals("alarm_triggered_mo_di_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_di_pi);
            }
            if(msg.equals("alarm_triggered_mo_di_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_di_te);
            }
            if(msg.equals("alarm_triggered_mo_so_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_so_pi);
            }
            if(msg.equals("alarm_triggered_mo_so_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_so_te);
            }
            if(msg.equals("alarm_triggered_mo_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_pi_te);
            }
            if(msg.equals("alarm_triggered_mo_di_so_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_di_so_pi);
            }
            if(msg.equals("alarm_triggered_mo_so_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_so_pi_te);
            }
            if(msg.equals("alarm_triggered_mo_di_so_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_mo_di_so_pi_te);
            }
            if(msg.equals("alarm_triggered_di")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di);
            }
            if(msg.equals("alarm_triggered_di_so")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_so);
            }
            if(msg.equals("alarm_triggered_di_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_pi);
            }
            if(msg.equals("alarm_triggered_di_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_te);
            }
            if(msg.equals("alarm_triggered_di_so_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_so_pi);
            }
            if(msg.equals("alarm_triggered_di_so_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_so_te);
            }
            if(msg.equals("alarm_triggered_di_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_pi_te);
            }
            if(msg.equals("alarm_triggered_di_so_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_di_so_pi_te);
            }
            if(msg.equals("alarm_triggered_so")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_so);
            }
            if(msg.equals("alarm_triggered_so_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_so_pi);
            }
            if(msg.equals("alarm_triggered_so_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_so_te);
            }
            if(msg.equals("alarm_triggered_so_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_so_pi_te);
            }
            if(msg.equals("alarm_triggered_pi")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_pi);
            }
            if(msg.equals("alarm_triggered_pi_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_pi_te);
            }
            if(msg.equals("alarm_triggered_te")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_te);
            }
            if(msg.equals("alarm_triggered_ss")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_ss);
            }
            if(msg.equals("alarm_triggered_sr")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_sr);
            }
            if(msg.equals("alarm_triggered_ns")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_ns);
            }
            if(msg.equals("alarm_triggered_nr")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_nr);
            }
            if(msg.equals("alarm_triggered_on")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_on);
            }
            if(msg.equals("alarm_triggered_of")){

                notificationText = context.getResources().getString(R.string.alarm_triggered_of);
            }
            if(msg.equals("privacy_mode")){

                // triggerEvents 0 selects the disabled text; any other value, for example 1,
                // selects the enabled text.
                notificationText = context.getResources().getString(triggerEvents == 0 ? R.string.privacy_mode_has_been_disable : R.string.privacy_mode_has_been_enable);
            }
            if(msg.equals("house_mode")){
                // Uses the parameter here; values other than 1, 2 and 4 leave notificationText
                // untouched.
                if(1==triggerEvents){
                    notificationText =context.getResources().getString(R.string.push_change_house_mode_home);
                }else if(2==triggerEvents){
                    notificationText =context.getResources().getString(R.string.push_change_house_mode_sleep);
                }else if(4==triggerEvents){
                    notificationText =context.getResources().getString(R.string.push_change_house_mode_away);
                }

            }
        }else{
            // Z-Wave and scene pushes arrive with message already composed by onReceive, so it is
            // shown as-is.
            notificationText = msg;
            LogUtils.newBuilderFrom("createNotification: show_msg = ").append(notificationText).toString();
        }

        // Extras read by MessageReceivedActivity when the user taps the notification;
        // "get_playback_time" carries the playback value passed in.
        Intent notificationIntent = new Intent(context, MessageReceivedActivity.class);


        notificationIntent.putExtra("pushCamID", camId);
        notificationIntent.putExtra("camName", camName);
        notificationIntent.putExtra("msg", msg);
        notificationIntent.putExtra("timestamp", timestampLiveview);

        // The setting flag wins over whatever showVideo onReceive chose, for example 1 becomes 0.
        if(FunctionBitsUtil.isVideoDisabled(settingFlags)){
            showVideo = 0;
        }
        notificationIntent.putExtra("showVideo",showVideo);
        notificationIntent.putExtra("get_playback_time", playback);
        // SINGLE_TOP together with CLEAR_TOP reuses an existing MessageReceivedActivity at the top
        // of its task instead of stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final String currentPlayback = "get_playback_time" + playback ;
        notificationText.replace("_"," ");
        // Branches on playback: null gives an alarm notification, "0" a playback notification, and
        // any other value a live-view notification whose request code is that value parsed as an
        // int, so it must be numeric.
        if(playback != null ) {
            if (playback.equals("0")) {
                // The request code is the random notificationId, so successive notifications get
                // separate PendingIntents and their extras are not merged.
                PendingIntent intent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification.Builder mNotifyBuilder = new Notification.Builder(context);

                // From Lollipop on the small icon and accent color below are used; older versions
                // fall back to the launcher icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mNotifyBuilder.setSmallIcon(R.drawable.push_icon_liveview);
                } else {
                    mNotifyBuilder.setSmallIcon(R.drawable.ic_launcher);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mNotifyBuilder.setColor(context.getResources().getColor(R.color.temperature_chart_gray));
                }

                mNotifyBuilder.setTicker(context.getString(R.string.conmenu_get_alarm_notification));

                mNotifyBuilder.setContentTitle(camName);

                mNotifyBuilder.setContentText(notificationText);
                mNotifyBuilder.setContentIntent(intent);

                // From Android O on a notification must name a channel; creating a channel that
                // already exists with that id does not change the importance the user has set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotifyBuilder.setChannelId(playbackChannelId);
                    NotificationChannel notificationChannel =
                            new NotificationChannel(playbackChannelId, "Playback Channel", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("playback");
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                Notification notification = mNotifyBuilder.build();
                // AUTO_CANCEL removes the notification when tapped; DEFAULT_ALL turns on default
                // sound, vibration and lights.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_ALL;

                // Camera id plus the random id, for example "12" and 5 give 17; int addition wraps
                // on overflow and the result is still usable as an id.
                int newNoID = (Integer.valueOf(camId) + notificationId);

                notificationManager.notify(newNoID, notification);
            } else {
                // For this camera id the body shows the timestamp instead of the resolved text.
                if (camId.equals("000000000")) {
                    notificationText = timestampLiveview;
                }
                // Unlike the other branches, the request code here is the playback value, so two
                // pushes with the same playback value share one PendingIntent.
                PendingIntent intent = PendingIntent.getActivity(context, Integer.valueOf(playback), notificationIntent,  0);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification.Builder mNotifyBuilder = new Notification.Builder(context);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mNotifyBuilder.setSmallIcon(R.drawable.push_icon_liveview);
                } else {
                    mNotifyBuilder.setSmallIcon(R.drawable.ic_launcher);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mNotifyBuilder.setColor(context.getResources().getColor(R.color.temperature_chart_gray));
                }

                mNotifyBuilder.setTicker(context.getString(R.string.conmenu_get_alarm_notification));

                mNotifyBuilder.setContentTitle(camName);

                mNotifyBuilder.setContentText(notificationText);
                mNotifyBuilder.setContentIntent(intent);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotifyBuilder.setChannelId(liveChannelId);
                    NotificationChannel notificationChannel =
                            new NotificationChannel(liveChannelId, "LiveView Channel", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("live");
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                Notification notification = mNotifyBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_ALL;

                int newNoID = (Integer.valueOf(camId) + notificationId);
                notificationManager.notify(newNoID, notification);
            }
        }
        else{
            // Alarm channel path, taken whenever playback is null.
            PendingIntent intent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder mNotifyBuilder = new Notification.Builder(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotifyBuilder.setSmallIcon(R.drawable.push_icon_liveview);
            } else {
                mNotifyBuilder.setSmallIcon(R.drawable.ic_launcher);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotifyBuilder.setColor(context.getResources().getColor(R.color.temperature_chart_gray));
            }

            mNotifyBuilder.setTicker(context.getString(R.string.conmenu_get_alarm_notification));

            mNotifyBuilder.setContentTitle(camName);

            mNotifyBuilder.setContentText(notificationText);
            mNotifyBuilder.setContentIntent(intent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotifyBuilder.setChannelId(alarmChannelId);
                NotificationChannel notificationChannel =
                        new NotificationChannel(alarmChannelId, "Alarm Channel", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("alarm");
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Notification notification = mNotifyBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_ALL;

            int newNoID = (Integer.valueOf(camId) + notificationId);
            notificationManager.notify(newNoID, notification);
        }
        final String currentTime = "current_time:" + notificationId;
    }


	@Override
	public void onReceive(Context context, Intent intent) {
		final Context mContext = context;
            this.context = context;
            final String action = intent.getAction();

            // Clears the fields the trigger-type and scene logic test, so a Z-Wave or scene value
            // from an earlier push cannot leak into this one.
            zwaveTriggerString = null;
            nodeName = null;
            sceneName = null;
            triggerType =0;
            sceneId =0;
            showVideo=-1;
            realm=Realm.getDefaultInstance();

            final String receivedLog = "Message Receiver called === " + action;
            // Only this action reads extras and loads the camera; any other action goes straight
            // to the decision below with the values left from earlier broadcasts.
            if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
                String camID = intent.getStringExtra("camID");
                camId = camID;
                String android_id = Settings.Secure.getString( mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                message = intent.getStringExtra("msg");
    			// A failed parse is swallowed, so triggerEvents keeps its previous value.
    			try{
                    if(intent.getStringExtra("triggerEvents")!=null){
                        triggerEvents = Integer.valueOf(intent.getStringExtra("triggerEvents"));
                    }
    			}
    			catch(NumberFormatException e){
    				e.toString() ;
    			}
                catch(NullPointerException e){
                    e.toString() ;
                }
                camName = intent.getStringExtra("camName");
                timestamp = intent.getStringExtra("timestamp");
                playback = intent.getStringExtra("playback");
                lastPlayback = playback;
                zwaveTriggerString = intent.getStringExtra("zwTriggerString");
                LogUtils.newBuilderFrom("zwTriggerString =").append(zwaveTriggerString).toString();
                nodeName =intent.getStringExtra("NodeName");
                sceneName = intent.getStringExtra("SceneName");
                authToken = intent.getStringExtra("token");
                // SceneID stays 0 from the reset above when the extra is absent; a present value
                // is parsed to an int.
                if(intent.getStringExtra("SceneID")!=null){
                    sceneId = Integer.valueOf(intent.getStringExtra("SceneID"));
                }

                // Type 0 means an alarm, and the presence of either a Z-Wave trigger string or a
                // scene name makes it type 1.
                if((zwaveTriggerString == null) &&(sceneName == null)){
                    triggerType = 0;  // Alarm
                }
                else{
                    triggerType = 1;
                }

                final String camIdLog = "dmControl: camID = " + camID;
                LogUtils.appendInt(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendInt(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendInt(LogUtils.appendThenNew(new StringBuilder().append("dmControl: msg = "), message, "dmControl: triggerEvents = "), triggerEvents, "dmControl: camName = "), camName, "dmControl: timestamp = "), timestamp, "dmControl: playback = "), playback, "dmControl: zw_trigger = "), triggerType, "dmControl: zwTriggerString = "), zwaveTriggerString, "dmControl: NodeName = "), nodeName, "dmControl: SceneName = "), sceneName, "dmControl: SceneID = "), sceneId, "dmControl: Token = ").append(authToken).toString();


                // Database version 2 with the table schema declared above; it is closed again once
                // the transaction ends.
                dbHelper = new CameraDbHelper(this.context, "mCamView.db", null, 2
                        , tableNames, columnNames, columnTypes);
                // executeTransaction runs CameraTransaction synchronously on this thread with this
                // receiver and the camera id, before the decision below reads modeEnabled,
                // functionBits and settingFlags.
                realm.executeTransaction(new CameraTransaction(this, camID));
                realm.close();
                // A fresh random id per push keeps notifications from different pushes apart.
                notificationId = new Random().nextInt();
                dbHelper.close();
        }

        // The else branch handles a house-mode push while the mode is enabled; every other
        // combination falls in here, for example modeEnabled 0 with any message, where privacy
        // mode and alarms both return.
        if(modeEnabled == 0 || (!message.equals("house_mode"))){
                // Privacy-mode change with the mode enabled: shown without video, and only while
                // incomingCallState is 1.
                if(modeEnabled != 0 && message.equals("privacy_mode")){
                        if(1==incomingCallState){
                            showVideo = 0;
                                showNotification
                                        (mContext
                                                ,camId
                                                ,message
                                                ,triggerEvents
                                                ,camName
                                                ,timestamp
                                                ,lastPlayback
                                                ,triggerType
                                                ,authToken);
                        }else{
                                return;
                        }
                }else{
                        if(modeEnabled == 0){
                                return;
                        }
                        // Alarms default to showing video; the two highest checked bits switch it
                        // off again.
                        showVideo = 1;
                        // Keeps only the listed bits that are set in both triggerEvents and
                        // functionBits; for example triggerEvents 0x03 with functionBits 0x01
                        // gives trigger 0x01, and bits 0x80, 0x100, 0x800 and 0x1000 are never
                        // copied.
                        int trigger =0;
                        if((triggerEvents & 0x01 & functionBits) > 0){
                                trigger = trigger | 0x01;
                        }
                        if((triggerEvents & 0x02 &functionBits) > 0){
                                trigger = trigger | 0x02;
                        }
                        if((triggerEvents & 0x04 &functionBits) > 0){
                                trigger = trigger | 0x04;
                        }
                        if((triggerEvents & 0x08 &functionBits) > 0){
                                trigger = trigger | 0x08;
                        }
                        if((triggerEvents & 0x10 &functionBits) > 0){
                                trigger = trigger | 0x10;
                        }
                        if((triggerEvents & 0x20 &functionBits) > 0){
                                trigger = trigger | 0x20;
                        }
                        if((triggerEvents & 0x40 &functionBits) > 0){
                                trigger = trigger | 0x40;
                        }
                        if((triggerEvents & 0x200 &functionBits) > 0){
                                trigger = trigger | 0x200;
                        }
                        if((triggerEvents & 0x400 &functionBits) > 0){
                                trigger = trigger | 0x400;
                        }
                        if((triggerEvents & 0x2000 &functionBits) > 0){
                                trigger = trigger | 0x2000;
                                showVideo = 0;
                        }
                        if((triggerEvents & 0x4000 &functionBits) > 0){
                                trigger = trigger | 0x4000;
                                showVideo = 0;
                        }

                        LogUtils.concatStringInt("trigger ====",trigger);
                    
                        // Builds the key "alarm_triggered" plus one suffix per set bit in fixed
                        // order: 0x05 gives "alarm_triggered_mo_so", which showNotification maps
                        // to text. A mix with no matching key, such as "_mo_ss", or a bare
                        // "alarm_triggered", leaves the text unchanged.
                        if(triggerType ==0){
                                message = "alarm_triggered";
                            if((functionBits & 0x01 & trigger )> 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_mo");
                            }
                            if((trigger & 0x02 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_di");
                            }
                            if((trigger & 0x04 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_so");
                            }
                            if((trigger & 0x08 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_pi");
                            }
                            if((trigger & 0x10 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_te");
                            }
                            if((trigger & 0x20 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_ss");
                            }
                            if((trigger & 0x40 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_sr");
                            }
                            if((trigger & 0x200 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_ns");
                            }
                            if((trigger & 0x400 &functionBits) > 0){
                                    message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_nr");
                            }
                            if((trigger & 0x2000 &functionBits) > 0){
                                            message = LogUtils.appendTwoStringsBuild(new StringBuilder(), message, "_on");

                            }
                            if((trigger & 0x4000 &functionBits) > 0){
                                    message = new StringBuilder().append(message).append("_of").toString();
                            }
                        }
                        else{     // zw trigger or scene trigger
                                // A Z-Wave device trigger without a scene: message becomes
                                // "<nodeName> : <localized trigger>" with "triggered" removed,
                                // then quoted with the triggered suffix unless the trigger is the
                                // door/window text.
                                if((zwaveTriggerString!=null) &&(sceneId==0)){

                                        zwaveTriggerString =localizeTrigger(zwaveTriggerString);
                                LogUtils.newBuilderFrom("onReceive: zwTriggerString = ").append(zwaveTriggerString).toString();
                                    message = nodeName + " : " +zwaveTriggerString ;

                                    message  = message.replace("triggered", "");

                                    if(!message.equals(R.string.zwave_device_water)){

                                        // Door/window triggers keep the plain "<node> : <trigger>"
                                        // text without quotes or suffix.
                                        if(!zwaveTriggerString.equals(context.getResources().getString(R.string.zwave_device_door_window))){
                                            message = LogUtils.newBuilderFrom("\"").append(message.replace("_", " ")).append("\" ").append(context.getResources().getString(R.string.push_triggered)).toString();
                                        }

                                    }
                                    else{
                                        message = new StringBuilder().append(message).append(context.getResources().getString(R.string.push_detection)).toString();

                                    }

                                }
                                else if((zwaveTriggerString==null) &&(sceneName != null) &&(sceneId != 0)){
                                            String[] strArr = message.split("_");

                                            if(strArr[0].equals("scene")){
                                                StringBuilder sceneBuilder = new StringBuilder();
                                                LogUtils.appendResourceAndString(context, R.string.log_mask_scene, sceneBuilder, " : ");
                                                StringBuilder triggeredBuilder = sceneBuilder.append(strArr[2]).append(" ");
                                                message = LogUtils.appendResourceString(context, R.string.push_triggered, triggeredBuilder);
                                            }
                                        }
                                else if(zwaveTriggerString!=null){
                                        zwaveTriggerString = localizeTrigger(zwaveTriggerString);

                                    LogUtils.newBuilderFrom("onReceive2: zwTriggerString = ").append(zwaveTriggerString).toString();
                                        message = message.replace("triggered", "");
                                        message = message.replace("_", " ");


                                        // on/off words are localized except for the four device
                                        // texts listed; "off" is replaced before "on".
                                        if(!(zwaveTriggerString.equals(context.getResources().getString(R.string.zwave_device_motion)) || (zwaveTriggerString.equals(context.getResources().getString(R.string.zwave_device_door_window)))
                                                || zwaveTriggerString.equals(context.getResources().getString(R.string.zwave_device_intrusion)) || zwaveTriggerString.equals(context.getResources().getString(R.string.motion_detector)))){
                                            zwaveTriggerString = zwaveTriggerString.replace("off", context.getResources().getString(R.string.push_off));
                                            zwaveTriggerString = zwaveTriggerString.replace("on", context.getResources().getString(R.string.push_on));

                                        }

                                        if(!message.equals(R.string.zwave_device_water)){
                                            if(!zwaveTriggerString.equals(context.getResources().getString(R.string.zwave_device_door_window))){
                                                message = LogUtils.newBuilderFrom("\"").append(message.replace("_", " ")).append("\"").append(context.getResources().getString(R.string.push_triggered)).toString();
                                            }

                                        }
                                        else{
                                            message = new StringBuilder().append(message).append(context.getResources().getString(R.string.push_detection)).toString();
                                        }
                                }
                            }

                        LogUtils.newBuilderFrom("msg ====").append(message).toString();

                            // With incomingCallState 1 and at least one shared bit, a lone 0x02
                            // event (trigger and triggerEvents both exactly 0x02) with incoming
                            // calls enabled rings a call instead of notifying; any other
                            // overlapping event notifies.
                            if(1==incomingCallState){
                                if(0<(trigger & triggerEvents)){
                                    if((trigger == 0x02) && (triggerEvents == 0x02) && (FunctionBitsUtil.isIncomingCallEnabled(settingFlags))){
                                        Date currentTime = new Date(System.currentTimeMillis());
                                        Date pastTime = null;
                                        // The parse uses the device's default time zone, so the
                                        // sender's timestamp is read as local time.
                                        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                        try{
                                            pastTime = dateFormat.parse(timestamp);
                                            long diff = currentTime.getTime() - pastTime.getTime();
                                            // convert truncates toward zero, so 90 s gives 1
                                            // minute and still rings, while 120 s gives 2 and
                                            // nothing is shown.
                                            long diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
                                            if(diffMinutes<=1){
                                                launchIncomingCall
                                                        (mContext
                                                                ,intent);
                                            }
                                        }
                                        catch(ParseException e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        showNotification
                                                (mContext
                                                        ,camId
                                                        ,message
                                                        ,triggerEvents
                                                        ,camName
                                                        ,timestamp
                                                        ,lastPlayback
                                                        ,triggerType
                                                        ,authToken);
                                    }
                                }
                                else if(triggerType > 0){
                                    showNotification
                                            (mContext
                                                    ,camId
                                                    ,message
                                                    ,triggerEvents
                                                    ,camName
                                                    ,timestamp
                                                    ,lastPlayback
                                                    ,triggerType
                                                    ,authToken);
                                }

                                // After one push in this state the flag drops to 0, so later
                                // pushes take the else branch until it is set to 1 again.
                                incomingCallState = 0;
                   			 }else{
                            // Outside the call state only this camera id produces a notification;
                            // every other alarm is dropped.
                            if(camId.equals("000000000")){

                                showNotification
                                        (mContext
                                                ,camId
                                                ,message
                                                ,triggerEvents
                                                ,camName
                                                ,timestamp
                                                ,lastPlayback
                                                ,triggerType
                                                ,authToken);
                            }
                    }
                }
        }
        else{
                // House-mode push with the mode enabled: shown without video, and only while
                // incomingCallState is 1.
                if (1 == incomingCallState) {
                    showVideo = 0;
                        showNotification
                                (mContext
                                        ,camId
                                        ,message
                                        ,triggerEvents
                                        ,camName
                                        ,timestamp
                                        ,lastPlayback
                                        ,triggerType
                                        ,authToken);
                } else {
                        return;
                }
        }
	}
	
	/**
	 * Writes the current push values into the received intent and nests it as the parcelable
	 * "comingCallData" extra of the call page intent; it does nothing unless incomingCallState is
	 * 1.
	 */
	public final void launchIncomingCall(Context mContext, Intent intent){
               if(1 == incomingCallState){

                // The call manager is reset before the new call page starts, so state from an
                // earlier call does not carry over.
                IncomingCallManager.getInstance().reset();
                Intent incallIntent = new Intent(mContext, IncomingCallPage.class);
                Bundle push_para = new Bundle();

                intent.putExtra("pushCamID", camId);
                intent.putExtra("camName", camName);
                intent.putExtra("msg", message);
                intent.putExtra("timestamp", timestamp);
                intent.putExtra("showVideo",showVideo);
                intent.putExtra("get_playback_time", lastPlayback);

                push_para.putParcelable("comingCallData", intent);
                incallIntent.putExtras(push_para);

                // NEW_TASK is required to start an activity from a receiver's context; NO_HISTORY
                // keeps the call page out of the back stack.
                incallIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                mContext.startActivity(incallIntent);

            }
        }

        /**
         * Applies case-sensitive replacements in order, each on the output of the previous one, so
         * a localized text that contains a later token is rewritten again; it reads the context
         * that onReceive stores, so it must run after onReceive sets it.
         */
        public String localizeTrigger(String zwaveTriggerString){
            // For example "Door_open" would later become the door/window text plus " open",
            // because "Door_" maps to that text followed by a space.
            zwaveTriggerString = zwaveTriggerString.replace("multiSwitch_=", context.getResources().getString(R.string.push_multilevel_switch) + " ");
            zwaveTriggerString = zwaveTriggerString.replace("switch_", context.getResources().getString(R.string.zwave_device_switch) + " ");
            zwaveTriggerString = zwaveTriggerString.replace("Water_", context.getResources().getString(R.string.zwave_device_water) + " ");
            zwaveTriggerString = zwaveTriggerString.replace("Motion_on", context.getResources().getString(R.string.zwave_device_motion));
            zwaveTriggerString = zwaveTriggerString.replace("Door_", context.getResources().getString(R.string.zwave_device_door_window) + " ");

            zwaveTriggerString = zwaveTriggerString.replace("Motion_Detection", context.getResources().getString(R.string.motion_detector));
            zwaveTriggerString = zwaveTriggerString.replace("Tampering", context.getResources().getString(R.string.zwave_device_tamper));
            zwaveTriggerString = zwaveTriggerString.replace("Door Secured", context.getResources().getString(R.string.zwave_specific_door_lock));
            zwaveTriggerString = zwaveTriggerString.replace("Smoke triggered", context.getResources().getString(R.string.zwave_device_smoke));
            zwaveTriggerString = zwaveTriggerString.replace("Intrusion", context.getResources().getString(R.string.zwave_device_intrusion));
            zwaveTriggerString = zwaveTriggerString.replace("Temperature", context.getResources().getString(R.string.zwave_device_temperature));
            zwaveTriggerString = zwaveTriggerString.replace("Luminance", context.getResources().getString(R.string.zwave_device_luminance));
            zwaveTriggerString = zwaveTriggerString.replace("Contact_is_open", context.getResources().getString(R.string.zwave_device_door_window));
            zwaveTriggerString = zwaveTriggerString.replace("Humidity", context.getResources().getString(R.string.zwave_device_humidity));
            zwaveTriggerString = zwaveTriggerString.replace("Contact_Medical_Service", context.getResources().getString(R.string.zwave_device_panic));
            zwaveTriggerString = zwaveTriggerString.replace("Contact Police", context.getResources().getString(R.string.zwave_device_panic));
            // This phrase is removed outright rather than localized.
            zwaveTriggerString = zwaveTriggerString.replace("Leak detected", "");
            zwaveTriggerString = zwaveTriggerString.replace("inactive_on", context.getResources().getString(R.string.zwave_ness_inactive));

            return zwaveTriggerString;
        }
}
