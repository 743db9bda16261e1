package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.ScreenReceiver;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.PushHelper;
import unnamed.InputLengthFilter;
import unnamed.DeviceUtils;
import unnamed.StatusUpdatePacket;
import unnamed.CameraData;
import unnamed.TlvPacketBuilder2;
import unnamed.Base64Util;
import unnamed.ConnectionListener;
import unnamed.NetworkStatus;
import unnamed.CameraDbHelper;
import unnamed.CameraInfoManager;
import unnamed.ConfirmationTask;
import unnamed.AlertDialogBuilder;
import unnamed.CommandWriter;
import unnamed.PendingPushCameras;
import unnamed.DialogBuilder;
import unnamed.MaskedPasswordTransformation;
import unnamed.OpenCameraPageTask;
import unnamed.CameraOfflineAction;
import unnamed.LoadingDialog;
import unnamed.PushResendAction;
import unnamed.ByteUtils;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;
import unnamed.SearchResponseParser;

/**
 * Registered with CheckInternet as a ConnectionListener in onCreate and removed in onDestroy;
 * onConnected restarts the camera scan.
 */
public class NewHomeListPage extends FragmentActivity implements ConnectionListener {
    /**
     * animating and retryFlag are set on each tile tap. authRequested marks that the username
     * error dialog led to the auth prompt. homeRefreshing makes the fade listener navigate only
     * once per uiHandler message 0.
     */
    public boolean animating, retryFlag, authRequested, homeRefreshing;
    /**
     * Last command passed to applyCommand; showError receives it to choose between dialog 1 and
     * dialog 8 on fail code 23.
     */
    public int failedCommand;
    /**
     * Counts LAN search attempts. incrementRetryCount returns the old value, so a failing search
     * is retried five times (old values 0 to 4) before the count is reset to 0.
     */
    public int retryCount = 0;
    /**
     * fadeAnimator fades the tile image and loadingAnimator spins it. Both are created in
     * CameraItemClickListener, so the callbacks that start or cancel loadingAnimator expect a tap
     * to have happened first.
     */
    public ObjectAnimator fadeAnimator, loadingAnimator;
    public BroadcastReceiver screenReceiver = null;
    public ScrollView scrollView;
    public LoadingDialog progressDialog;
    public HomeImageView homeImageView;
    public NewHomeListPageViewModel viewModel;
    /**
     * Process-wide singleton shared with other screens; it holds the camera list, the home map,
     * the LAN search results and the database helper.
     */
    public ZwaveShareData appState = ZwaveShareData.instance();
    public RelativeLayout rootLayout;
    /**
     * True from the moment a LAN search is scheduled until its task posts a result; login success
     * handling polls it every 200 ms.
     */
    public boolean localSearching = false;
    /**
     * Column names for the camList table, kept in step with homeInfoColumnTypes: both hold 28
     * entries, and the i-th type belongs to the i-th name, with f_camId as the primary key. The
     * normal read in onCreate relies on this order, reading index 0 as the home ID through index
     * 27 as the privacy flag.
     */
    public final String[][] homeInfoColumns = {{"f_HomeId", "f_camId", "f_camName", "f_password",
            "f_streamingType", "f_updateIcon", "f_saveAdmin", "f_savaAccount", "f_savaPassword",
            "f_registrationId", "f_push_trigger", "f_support_sdCard", "f_support_speaker", "f_speaker_volume",
            "f_function_bits_0", "f_function_bits_1", "f_function_bits_2", "f_function_bits_3",
            "f_function_bits_4", "f_function_bits_5", "f_function_bits_6", "f_temperature_scale",
            "f_lorex_mute_status", "f_jss_live_alarm_status", "f_modelId", "f_is_use_gallery",
            "f_home_alarm_status", "f_privacy_mode"}};
    /**
     * Changing either array means matching changes to the cursor indices used in onCreate.
     */
    public final String[][] homeInfoColumnTypes = {{"text", "text  PRIMARY KEY", "text", "text", "integer default 0", "integer default 1", "integer default 0",
            "text", "text", "text", "integer",  "integer", "integer", "integer",  "integer", "integer",
            "integer",  "integer", "integer", "integer", "integer",  "integer", "integer", "integer",  "integer", "integer",
            "integer", "integer"}};
    /**
     * Set in onCreate so the first onResume skips the network scan; onResume clears it again, and
     * it is forced false when the screen is off.
     */
    public static boolean skipNetworkCheck;

    public int camCount = 0;

    public static String appName;
    public static Locale locale;
    public static SimpleDateFormat fileDateFormat;
    /**
     * Camera handed to CameraListActivity: the first list entry in buildCameraViews, or a newly
     * added camera in onActivityResult.
     */
    public static CameraData selectedHome;
    public boolean hasCameras = false;
    public Handler handler = null;

    public String imagePathKey = "home_info_iamge_path";
    public static boolean resumeFlag = true;
    /**
     * Created in onCreate with version 2, or 6 when an upgrade is pending; buildCameraViews reads
     * it back when it rebuilds the table.
     */
    public static CameraDbHelper dbHelper;
    /**
     * Account in slot 0 and password in slot 1 for the current camera. They are filled from saved
     * values on a tap or from the auth dialog, and read by applyCommand and AdminPasswordTask.
     */
    public String[] authCredentials = new String[2];
    public int[] pendingBits = new int[]{0, 0, 0, 0, 0};
    public SearchResponseParser lanCamInfo;
    public int[] rowLayoutParams = new int[]{0, 205, 0, 4,
            0, 0, 0, 0,
            0, 219, 0, 4,
            0, 0, 0, 0,
            0, 228, 0, 4,
            0, 0, 0, 0,
            0, 241, 0, 4,
            0, 0, 0, 0};

    public int[] topBarParams = new int[]{0, 240, 0, 4, 0, 0, 0, 0};
    public int[] middleParams = new int[]{0, 241, 0, 4, 0, 0, 0, 0};
    public int[] bottomParams = new int[]{0, 219, 0, 4, 0, 0, 0, 0};
    public int[] footerParams = new int[]{0, 228, 0, 4, 0, 0, 0, 0};
    /**
     * Camera chosen by the last tile tap; many dialogs and callbacks read it, so they assume a tap
     * has already set it.
     */
    public CameraData currentCamera;
    /**
     * Allows one LAN re-search per failure with code 23 or 3. It is cleared while that search
     * runs, and set again when the search finds nothing or when WifiResetTask finishes.
     */
    public boolean canRefresh = true;
    public PushHelper connectionHelper = null;
    public String inputUsername;
    public String inputPassword;
    /**
     * tableNames[0] is the camList table queried in onCreate and rebuilt in buildCameraViews.
     */
    public static final String[] tableNames = {"camList"};
    public static boolean networkCheckEnabled = true;
    public static String pendingUsername;
    public static String currentHomeName;
    public static String loginAccount;
    public static String deviceToken;
    public static String pushMessage;
    public static String pushEvent;
    public static String pendingCamId;
    public static String currentCamId;
    public static String DEFAULT_KEY;
    public static AsyncTask activeTask;
    public static boolean needsReload;
    public static boolean isFromSubcam;

    public static void setCurrentCamId(String camId) {
        currentCamId = camId;
    }

    /**
     * Registers listeners and loads stored settings before super.onCreate runs. It then reads
     * cameras from the database, starts the status listener, builds the views and wires the view
     * model observers. The screen receiver registered here is unregistered in exitApp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(NewHomeListPageViewModel.class);
        CheckInternet.getInstance().addListener(this);
        CameraInfoManager.getInstance().loadLocalAddress(this);

        // The token is read fresh on each launch; stored registration IDs that differ from it are
        // replaced with it further down.
        SplashScreen.pushToken = FirebaseInstanceId.getInstance().getToken();
        new StringBuilder().append("Token:").append(SplashScreen.pushToken);

        LayoutInflater mLi = LayoutInflater.from(this);
        View base_loading = mLi.inflate(R.layout.buydevice_layout, null);

        SharedPreferences mPrefs = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);

        LoadingDialog.init(this);
        progressDialog = LoadingDialog.create(this);
        try {
            // The default is a serialized empty HashMap, so the first launch deserializes to an
            // empty map. An IOException leaves nodeID_map unchanged, and the null check below then
            // supplies a map.
            String json_str = mPrefs.getString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize(new HashMap()));
            appState.nodeID_map = (Map) DeviceUtils.deserialize(json_str);
        } catch (IOException ioe) {
        }

        if (appState.nodeID_map == null) {
            appState.nodeID_map = new HashMap<>();
        }
        // The image path map lives inside nodeID_map under imagePathKey, so saveNodeIdMap persists
        // both. A new map is written out at once so the key exists on the next launch.
        appState.home_info_image_path_map = (HashMap<String, String>) appState.nodeID_map.get(imagePathKey);
        if (appState.home_info_image_path_map == null) {
            appState.home_info_image_path_map = new HashMap<>();
            appState.nodeID_map.put(imagePathKey, appState.home_info_image_path_map);
            saveNodeIdMap();
        }

        locale = getResources().getConfiguration().locale;
        // Used for file names; the pattern puts the date, then an underscore, then the time with
        // colons.
        fileDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", locale);

        appName = getAppLabel(this);

        getFilesDir();

        //Call receiver to know when screen turns ON or OFF
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);

        super.onCreate(savedInstanceState);

        // The first onResume after creation skips the network scan because of this flag.
        skipNetworkCheck = true;
        this.setContentView(R.layout.new_home_page_solid);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
        // The typeface from FontLoader is applied to the whole root layout through
        // appState.setFont.
        appState.setFont(layout, FontLoader.loadTypeface(getAssets()));
        Button btn = (Button) findViewById(R.id.info_btn);
        // Information opens with request code 25, and a result code of 26 carries an imported
        // camera list handled in onActivityResult. Taps are ignored while MessageReceivedActivity
        // reports itself created.
        btn.setOnClickListener(view -> {
            if (!MessageReceivedActivity.iscreated) {
                Intent Info_intent = new Intent();
                Info_intent.setClass(this, Information.class);
                startActivityForResult(Info_intent, 25);
            }
        });

        new StringBuilder().append("deviceId = ").append(SplashScreen.deviceId);
        // Version 2 is used for a normal start. Version 6 is used when FontLoader reports a
        // pending upgrade, which selects the old-layout read below and the table rebuild in
        // buildCameraViews.
        int dbVer = 2;
        if (FontLoader.needsDbUpgrade(this)) {//此次啟動會觸發DB升級
            dbVer = 6;
        }
        new StringBuilder().append("dbVer = ").append(dbVer);
        dbHelper = new CameraDbHelper(NewHomeListPage.this, "mCamView.db", null, dbVer, tableNames, homeInfoColumns, homeInfoColumnTypes);//進行初始化SQLite資料庫
        appState.dbHelper = dbHelper;
        appState.homeListObj = NewHomeListPage.this;
        // The list is rebuilt from the database on every create, so entries left from an earlier
        // instance in the same process are dropped.
        appState.camDataArrayList.clear();
        // Upgrade path: rows are in an earlier column layout, so fields are read at different
        // positions (camId at 0, name at 1, account at 6). No home ID, icon, admin flag or newer
        // column is read.
        if (FontLoader.needsDbUpgrade(this)) {

            String[] proj = new String[]{"*"};
            Cursor cursor = dbHelper.query(tableNames[0], proj, null, null, null, null, null);

            new StringBuilder().append("initCamList db count =").append(cursor.getCount());

            // Mark the stored schema as version 1 while the old rows are read
            dbHelper.getWritableDatabase().setVersion(1);
            // buildCameraViews later overwrites camCount with the home count.
            if (cursor.getCount() == 0) {
                camCount = 0;
            }
            while (cursor.moveToNext()) {
                CameraData cd2 = new CameraData();
                cd2.camId = cursor.getString(0);
                cd2.name = cursor.getString(1);
                String pass = cursor.getString(2);
                if(pass==null)pass = "";
                cd2.password = pass;
                cd2.streamingType = cursor.getInt(3);
                String saveAccount = cursor.getString(6);
                if(saveAccount==null)saveAccount = "";
                cd2.save_account = saveAccount;
                String savePwd = cursor.getString(7);
                if(savePwd==null)savePwd = "";
                cd2.save_password = savePwd;
                // A null registration ID becomes empty. Any other stored value is replaced by the
                // current push token unless it already matches. Example: a stored "" or an old
                // token, with current token T, gives T.
                if (cursor.getString(8) == null) {
                    cd2.registerId = "";
                } else {
                    if (cursor.getString(8).equals("") || !cursor.getString(8).equals(SplashScreen.pushToken)) {
                        cd2.registerId = SplashScreen.pushToken;
                    } else {
                        cd2.registerId = cursor.getString(8);
                    }
                }
                cd2.push_event = cursor.getInt(9);
                cd2.support_sdCard = cursor.getInt(10);
                cd2.support_speaker = cursor.getInt(11);
                cd2.speaker_volume = cursor.getInt(12);
                cd2.mute_status = cursor.getInt(13);
                // Each stored integer is cast to a byte, keeping its low 8 bits; the seven bytes
                // form the feature bitmap.
                cd2.function_bits = new byte[7];
                cd2.function_bits[0] = (byte) cursor.getInt(14);
                cd2.function_bits[1] = (byte) cursor.getInt(15);
                cd2.function_bits[2] = (byte) cursor.getInt(16);
                cd2.function_bits[3] = (byte) cursor.getInt(17);
                cd2.function_bits[4] = (byte) cursor.getInt(18);
                cd2.function_bits[5] = (byte) cursor.getInt(19);
                cd2.function_bits[6] = (byte) cursor.getInt(20);
                // Feature flags derived from the bitmap. Byte 2 equal to 55, 6 or 7 enables
                // schedule v2. Byte 0 with all four low bits set enables SD card delete (0x1F &
                // 0xF = 15 qualifies, 0x0E does not). Bit value 8 in byte 1 enables Z-Wave.
                if ((55 == cd2.function_bits[2]) || (6 == cd2.function_bits[2]) || (7 == cd2.function_bits[2])) {
                    cd2.support_schedule_v2 = 1;
                }

                if (15 == (cd2.function_bits[0] & 0xf))
                {
                    cd2.support_sd_card_delete = 1;
                }
                if (8 == (cd2.function_bits[1] & 8)) {
                    cd2.support_zwave = 1;
                }

                // The key is built by string concatenation from homeId. The first camera read is
                // always stored; later cameras are stored only when their home has no entry yet,
                // so the first camera seen for each home represents it.
                String s = "" + cd2.homeId;
                if (appState.camDataArrayList.size() == 0 || appState.home_info_map.get(s) == null) {
                    appState.home_info_map.put(s, cd2);
                }

                appState.camDataArrayList.add(cd2);
                // The path names an app-private file called after the camera ID.
                cd2.path = getFileStreamPath(cd2.camId).toString();
            }
        } else if (dbHelper != null && appState.camDataArrayList != null) {
            String[] proj = new String[]{"*"};
            Cursor cursor = dbHelper.query(tableNames[0], proj, null, null, null, null, null);
            new StringBuilder().append("sibo-initCamList db count =").append(cursor.getCount());
            if (cursor.getCount() == 0) {
                camCount = 0;
            }
            while (cursor.moveToNext()) {
                CameraData cd2 = new CameraData();
                cd2.homeId = cursor.getString(0);
                cd2.camId = cursor.getString(1);
                cd2.name = cursor.getString(2);
                String pass = cursor.getString(3);
                if(pass==null)pass = "";
                cd2.password = pass;
                cd2.streamingType = cursor.getInt(4);
                cd2.updateIcon = cursor.getInt(5);
                cd2.save_admin = cursor.getInt(6);
                String saveAccount = cursor.getString(7);
                if(saveAccount==null)saveAccount = "";
                cd2.save_account = saveAccount;
                String savePwd = cursor.getString(8);
                if(savePwd==null)savePwd = "";
                cd2.save_password = savePwd;
                if (cursor.getString(9) == null) {
                    cd2.registerId = "";
                } else {
                    if (cursor.getString(9).equals("") || !cursor.getString(9).equals(SplashScreen.pushToken)) {
                        cd2.registerId = SplashScreen.pushToken;
                    } else {
                        cd2.registerId = cursor.getString(9);
                    }
                }
                // Second pass that forces the current token, so a null row that became "" above
                // takes the token here. If the token is itself null at this point, equals returns
                // false and registerId becomes null, which the null check further down allows for.
                if (cd2.registerId.equals(SplashScreen.pushToken) == false) {
                    cd2.registerId = SplashScreen.pushToken;
                }
                cd2.push_event = cursor.getInt(10);
                cd2.support_sdCard = cursor.getInt(11);
                cd2.support_speaker = cursor.getInt(12);
                cd2.speaker_volume = cursor.getInt(13);
                cd2.function_bits = new byte[7];
                cd2.function_bits[0] = (byte) cursor.getInt(14);
                cd2.function_bits[1] = (byte) cursor.getInt(15);
                cd2.function_bits[2] = (byte) cursor.getInt(16);
                cd2.function_bits[3] = (byte) cursor.getInt(17);
                cd2.function_bits[4] = (byte) cursor.getInt(18);
                cd2.function_bits[5] = (byte) cursor.getInt(19);
                cd2.function_bits[6] = (byte) cursor.getInt(20);
                cd2.temperature_scale_is_Celsius = cursor.getInt(21);
                cd2.mute_status = cursor.getInt(22);
                cd2.live_on_off_status = cursor.getInt(23);
                cd2.model_id = cursor.getInt(24);

                cd2.is_use_gallery = cursor.getInt(25);
                cd2.home_alarm_status = cursor.getInt(26);
                cd2.isPrivacy = cursor.getInt(27);

                // Same feature-flag rules as in the upgrade path.
                if ((55 == cd2.function_bits[2]) || (6 == cd2.function_bits[2]) || (7 == cd2.function_bits[2])) {
                    cd2.support_schedule_v2 = 1;
                }

                if (15 == (cd2.function_bits[0] & 0xf))
                {
                    cd2.support_sd_card_delete = 1;
                }
                if (8 == (cd2.function_bits[1] & 8)) {
                    cd2.support_zwave = 1;
                }


                String s = "" + cd2.homeId;
                if (appState.camDataArrayList.size() == 0 || appState.home_info_map.get(s) == null) {
                    appState.home_info_map.put(s, cd2);
                }

                appState.camDataArrayList.add(cd2);
                cd2.path = getFileStreamPath(cd2.camId).toString();
                // registerId ends up empty only when the current token is the empty string; those
                // rows are written back through updateCamera2DB.
                if (cd2.registerId != null && cd2.registerId.equals("")) {
                    appState.updateCamera2DB(cd2.camId, cd2);
                }
            }
        }

        // Listens on port 6039 for camera status updates until the app exits
        Thread update_cam_online_status_thread = new Thread() {
            @Override
            public void run() {
                // One packet object is reused for every datagram; only parse results of 0 or more
                // are applied.
                StatusUpdatePacket upd_pkt = new StatusUpdatePacket();
                DatagramSocket inSock = null;
                try {
                    // The socket is created unbound so that reuse-address can be set before bind.
                    // The 100 ms timeout makes receive return regularly, so the loop sees
                    // stopRequested.
                    inSock = new DatagramSocket(null);
                    byte[] res_packet = new byte[1514];
                    DatagramPacket packet = new DatagramPacket(res_packet, res_packet.length);
                    inSock.setReceiveBufferSize(1024 * 128);
                    inSock.setSoTimeout(100);    // 0.1 sec
                    inSock.setReuseAddress(true);
                    inSock.setBroadcast(false);
                    inSock.bind(new InetSocketAddress(6039));
                    // The status request for all known cameras goes out only after the bind
                    // succeeds; a bind failure jumps to the outer catch, and the thread ends
                    // without sending it.
                    requestAllCamStatus(NewHomeListPage.this);

                    while (!SplashScreen.stopRequested) {
                        try {
                            // A timeout throws SocketTimeoutException, a subclass of
                            // InterruptedIOException. The inner catch absorbs it, so the loop goes
                            // back to check the stop flag.
                            inSock.receive(packet);
                            if (6 > res_packet.length)
                                continue;

                            // handle upstream message
                            int msgId = ByteUtils.toUnsignedInt(res_packet[5]);
                            String.format("6039 rx msg_type = 0x%x", msgId);
                            // Byte 5, read as unsigned, is the message type; only types 20 and 23
                            // reach the parser.
                            if (msgId != 20 && msgId != 23) {
                                String.format("not handling msg_type = 0x%x", msgId);
                                continue;
                            }
                            // A parsed packet updates the matching camera record; a return below 0
                            // means the list is empty or holds no camera with that ID.
                            if (upd_pkt.parse(res_packet) >= 0) {
                                int rv = updateCameraData(upd_pkt);
                                if (rv < 0) {
                                    new StringBuilder().append("updateCameraData failed, rv = ").append(rv);
                                    continue;
                                }
                                new StringBuilder().append("updateCamera success, CamID=").append(upd_pkt.camId).append(", online=").append((int) upd_pkt.camColor).append(", fbits[0]=").append((int) upd_pkt.functionBits[0]);
                            }
                        } catch (InterruptedIOException iioe) {
                        } catch (BindException be) {
                        }
                    }
                } catch (BindException e) {
                } catch (Exception e) {
                } finally {
                    // Closing the socket frees port 6039 once the loop ends or setup fails.
                    if (inSock != null) {
                        inSock.close();
                    }
                }
            }
        };
        // The listener runs for the life of the process; exitApp ends it by setting
        // SplashScreen.stopRequested.
        update_cam_online_status_thread.start();
        scrollView = (ScrollView) findViewById(R.id.sv_ref_ref);
        scrollView.setVerticalScrollBarEnabled(false);
        Button logout_button = (Button) findViewById(R.id.logout_bt);
        buildCameraViews();
        // A missing token becomes empty, and only a non-empty token is pushed to the stored camera
        // records through the view model.
        if (SplashScreen.pushToken == null) {
            SplashScreen.pushToken = "";
        }
        if (!SplashScreen.pushToken.isEmpty()) {
            viewModel.updateRegisterId(SplashScreen.pushToken, this);
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                super.handleMessage(msg);
            }
        };
        // The result code is a camera status: online, relay or LAN opens the camera main page
        // after a 350 ms delay, and anything else opens the camera list.
        viewModel.getResultCode().observe(this, resId -> {
            if (DeviceUtils.isOnline(resId) || DeviceUtils.isOnRelay(resId) || DeviceUtils.isOnLan(resId)) {
                new Handler().postDelayed(() -> goToCameraMain(), 350);
            } else {
                startCameraList();
            }

        });
        // Login success is deferred while a LAN search runs. Message 7 re-posts itself every 200
        // ms until localSearching is false, so handleLoginSuccess sees the search results.
        viewModel.successSignal.observe(this, unit -> {
            if (localSearching) {
                uiHandler.sendEmptyMessageDelayed(7, 200);
            } else {
                handleLoginSuccess();
            }
        });
        viewModel.alertSignal.observe(this, unit -> {
            if (loadingAnimator != null && loadingAnimator.isRunning()) {
                loadingAnimator.cancel();
            }
            startCameraList();
        });
        // A failure shows the offline dialog (id 8) for currentCamera.
        viewModel.failureSignal.observe(this, unit -> {
            if (loadingAnimator != null && loadingAnimator.isRunning()) {
                loadingAnimator.cancel();
            }
            createDialog(8).show();
        });
        // With a fail code, a warning shows the mapped message. On dismissal, reasons 12 to 17
        // (the check excludes 11 and 18) clear the saved credentials and reopen the auth prompt.
        // Without a fail code, reasons 23 and 3 on Wi-Fi get a single LAN re-search before the
        // error is shown.
        viewModel.responseData.observe(this, e -> {
            new StringBuilder().append("getFailEvent =  ").append(e.hasFailCode);
            if (e.hasFailCode) {
                if (loadingAnimator != null && loadingAnimator.isRunning()) {
                    loadingAnimator.cancel();
                }
                String title = getResources().getText(R.string.warning).toString();
                String msg = DeviceUtils.getErrorMessage(getResources(), e.failReason);
                AlertDialogBuilder alert = new AlertDialogBuilder(this, title, msg);
                alert.listener = which -> {
                    if (e.failReason > 11 && e.failReason < 18) {
                        currentCamera.save_account = "";
                        currentCamera.save_password = "";
                        viewModel.saveCameraCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                        hideKeyboard();
                        createDialog(4).show();
                    }
                    dismissProgressDialog();
                    loadingAnimator.cancel();
                };
                alert.show();
            } else {
                // canRefresh is cleared before the search, so a second failure during it goes
                // straight to showError; it is set again only if the search finds nothing.
                if (CheckInternet.getInstance().isWifi() && canRefresh && (e.failReason == 23 || e.failReason == 3)) {
                    canRefresh = false;
                    viewModel.searchLocalCameras(found -> {
                        if (found) {
                            viewModel.fetchGatewayDeviceInfo();
                        } else {
                            canRefresh = true;
                            if (loadingAnimator != null && loadingAnimator.isRunning()) {
                                loadingAnimator.cancel();
                            }
                            showError(failedCommand, e.failReason);
                        }
                    });
                } else {
                    canRefresh = true;
                    if (loadingAnimator != null && loadingAnimator.isRunning()) {
                        loadingAnimator.cancel();
                    }
                    showError(failedCommand, e.failReason);
                }
            }
        });
        // If some LAN cameras still need their push registration resent, the resend runs on the UI
        // thread after ConfirmationTask reports a positive connection check.
        PendingPushCameras pendingPush = new PendingPushCameras(NewHomeListPage.this);
        if (pendingPush.count > 0) {
            new StringBuilder().append("有欠Lan camera 必須重送push 共 ").append(pendingPush.count).append(" 台");
            new ConfirmationTask(isPositive -> {
                if (isPositive) {
                    runOnUiThread(new PushResendAction(NewHomeListPage.this, pendingPush));
                }
            }).checkConnection();
        }

        // Schedules the first LAN search. It only runs on Wi-Fi; otherwise localSearching stays
        // false and login success is not delayed.
        startLocalSearchDelayed();

    }

    /**
     * Chooses what follows a successful login. p becomes 1 when currentCamera was found by the LAN
     * search with a non-empty entry, or when the selected camera is in the Wi-Fi easy-setup list.
     * With the default admin credentials, p = 1 opens dialog 16 to force a new admin login, and p
     * = 0 shows notice dialog 32. Otherwise message 0 runs the fade and navigation. Example:
     * default credentials with the camera found on the LAN gives dialog 16.
     */
    public final void handleLoginSuccess() {
        int p = 0;
        SelectCameraInfo cameraInfo = viewModel.getSelectedCamera();
        if (cameraInfo == null) {
            p = 0;
        } else {
            String camId = cameraInfo.getCameraInfo().getCamId();
            if (appState.firstLocoalCamList.get(currentCamera.camId) != null && !appState.firstLocoalCamList.get(currentCamera.camId).equals("")) {
                p = 1;
            }
            if (appState.wifiEasySetupCamIdList.contains(camId)) {
                p = 1;
            }
        }
        int dialogId;
        if (p != 0 && isDefaultAdminPassword()) {
            // The spinner stops before the forced-change dialog opens; AdminPasswordTask restarts
            // it on success.
            loadingAnimator.cancel();
            dialogId = 16;
        } else if (p == 0 && isDefaultAdminPassword()) {
            dialogId = 32;
        } else {
            uiHandler.sendEmptyMessage(0);
            return;
        }
        DialogBuilder dlb = createDialog(dialogId);
        dlb.show();
    }

    /**
     * Main-thread handler for UI steps. Message 0 fades the tile and navigates, 1 stops the
     * spinner, 2 saves credentials and opens the camera main page, 3 to 6 call applyCommand with
     * fixed codes, and 7 polls until the LAN search ends.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new StringBuilder().append("handleMessage: msg.what = ").append(msg.what);
            switch (msg.what) {
                case 0:
                    // Listeners are removed first because the same fadeAnimator can receive
                    // message 0 more than once and would otherwise collect extra pairs.
                    // homeRefreshing is reset here and set after the first frame below 0.8 alpha,
                    // so navigation happens once per fade. Example: frames 1.0, 0.9, 0.75, 0.5
                    // trigger at 0.75 only.
                    homeRefreshing = false;
                    fadeAnimator.removeAllListeners();
                    fadeAnimator.removeAllUpdateListeners();
                    fadeAnimator.addUpdateListener(animation -> {
                        try {
                            if (Float.valueOf(animation.getAnimatedValue().toString()) < 0.8f && !homeRefreshing) {
                                // The route is chosen from the status the view model holds for the
                                // camera, as in the result code observer.
                                int status = viewModel.getCameraData(currentCamera.camId).camColor;
                                if (DeviceUtils.isOnline(status) || DeviceUtils.isOnRelay(status) || DeviceUtils.isOnLan(status)) {
                                    goToCameraMain();
                                } else {
                                    startCameraList();
                                }

                                homeRefreshing = true;
                                viewModel.saveCameraCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    });
                    fadeAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The spinner stops when the fade ends, after navigation has started.
                            loadingAnimator.cancel();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    });
                    fadeAnimator.start();
                    break;
                case 1:
                    loadingAnimator.cancel();
                    break;
                case 2:
                    viewModel.saveCameraCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                    goToCameraMain();
                    break;
                case 3:
                    applyCommand(51);
                    break;
                case 4:
                    applyCommand(19);
                    break;
                case 5:
                    applyCommand(25);
                    break;
                case 6:
                    applyCommand(241);
                    break;
                case 7:
                    if (localSearching) {
                        uiHandler.sendEmptyMessageDelayed(7, 200);
                    } else {
                        handleLoginSuccess();
                    }
                    break;
            }

        }
    };

    /**
     * True only when the selected camera's saved account equals the fixed literal below and its
     * saved password is empty; false when no camera is selected.
     */
    public final boolean isDefaultAdminPassword() {
        SelectCameraInfo item = viewModel.getSelectedCamera();
        if (item == null) {
            return false;
        }
        return "05<8?".equals(item.getCameraInfo().getSave_account()) && "".equals(item.getCameraInfo().getSave_password());
    }

    /**
     * Opens CameraListActivity for currentCamera with request code 17, whose OK result reloads the
     * camera list.
     */
    public final void startCameraList() {
        if (progressDialog != null) {
            dismissProgressDialog();
        }
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("CameraData", currentCamera);
        intent.putExtras(extras);
        intent.setClass(this, CameraListActivity.class);
        startActivityForResult(intent, 17);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Merges one status packet into the camera with the same ID, on the listener thread. A
     * positive model ID replaces the stored one, and zero or less keeps it. When byte 0 of the new
     * bitmap is non-zero, feature flags are recomputed and the streaming type may change;
     * otherwise only the status color is applied and the record saved. Returns 0 on a match and -1
     * otherwise.
     */
    public final int updateCameraData(StatusUpdatePacket upd_pkt) {
        if ((upd_pkt == null) || (appState.camDataArrayList.size() <= 0)) {
            return -1;
        }

        String cam_id = upd_pkt.camId;
        int model_id = upd_pkt.modelId;
        byte[] fbits = upd_pkt.functionBits;// supported function bitmap
        int fversion = upd_pkt.functionVersion;    // function version
        int fusage = upd_pkt.functionUsage;        // function usage
        byte camcolor = upd_pkt.camColor;
        int firmwareVer = upd_pkt.firmwareVersion;
        int configVer = upd_pkt.configVersion;
        String clientModelID = upd_pkt.clientModelId;
        for (CameraData cd : appState.camDataArrayList) {
            if (cd.camId.equals(cam_id)) {
                if (model_id > 0)
                    cd.model_id = model_id;
                cd.function_bits = fbits;
                cd.function_version = fversion;
                cd.function_usage = fusage;
                cd.camColor = camcolor;
                cd.firmware_version = firmwareVer;
                cd.config_version = configVer;
                cd.clientModelID = clientModelID;

                if (cd.function_bits[0] != 0) {
                    cd.path = getFileStreamPath(cd.camId).toString();

                    // Unlike onCreate, a missing Z-Wave bit sets -1 here. Byte 2 values 119 and -9
                    // (0xF7 read as a signed byte) also enable schedule v2.
                    if (8 == (cd.function_bits[1] & 8)) {
                        cd.support_zwave = 1;
                    } else {
                        cd.support_zwave = -1;
                    }

                    if ((55 == cd.function_bits[2]) || (6 == cd.function_bits[2]) || (7 == cd.function_bits[2]) || (119 == cd.function_bits[2] || (-9 == cd.function_bits[2]))) {
                        cd.support_schedule_v2 = 1;
                    }

                    // Models classed as NORMAL get streaming type 1.
                    FunctionBitsUtil.ModelKind modelKind = FunctionBitsUtil.getModelKind(cd.model_id);
                    if (modelKind == FunctionBitsUtil.ModelKind.NORMAL) {
                        cd.streamingType = 1;
                    }
                    viewModel.updateCameraSettings(cd);
                } else {
                    cd.camColor = camcolor;
                    viewModel.updateCameraSettings(cd);
                    appState.updateCamera2DB(cd.camId, cd);
                }

                try {
                    // If the camera list screen's selected camera is this one, message 256 goes to
                    // handler; the catch covers a camera list screen that is not set.
                    if (appState.cameraListActivity_obj.selectedCD != null) {
                        if (appState.cameraListActivity_obj.selectedCD.camId.equals(cam_id)) {
                            Message msg = handler.obtainMessage();
                            msg.what = 256;
                            msg.sendToTarget();
                        }
                    }
                } catch (NullPointerException ne) {
                    new StringBuilder().append(ne);
                }
                return 0;
            }
        }
        return -1;
    }

    /**
     * Reads the label through the package manager; returns "Unknown" when the package lookup
     * fails.
     */
    public String getAppLabel(Context con) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = con.getPackageManager();
        try {
            applicationInfo = packageManager.getApplicationInfo(con.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }

    @Override
    public void onDestroy() {
        // The listener is removed before exitApp, which kills the process.
        CheckInternet.getInstance().removeListener(this);
        exitApp();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        boolean screen_is_awake = ScreenReceiver.screenOn;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumeFlag = true;
        networkCheckEnabled = true;
        new StringBuilder().append("onResume, skipNetworkCheck = ").append(skipNetworkCheck);

        // With the screen off, the skip flag is cleared, so this resume runs the check.
        boolean screen_is_awake = ScreenReceiver.screenOn;
        if (!screen_is_awake)
            skipNetworkCheck = false;

        // The scan runs only when buildCameraViews found no cameras. PushHelper is created once
        // and started on each pass, then WifiResetTask resets the LAN state. Example: the first
        // resume after onCreate has the flag set, skips the scan and clears the flag; the next
        // resume scans.
        if (!skipNetworkCheck) {
            if (!hasCameras) {
                if (connectionHelper == null) {
                    connectionHelper = new PushHelper(this);
                }
                connectionHelper.start();
                startCameraScan();
            }
        } else {
            skipNetworkCheck = false;
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: 1 from buildCameraViews, 17 from the camera list and main pages, 25 from
        // Information, and 16 from the add-camera page.
        switch (requestCode) {
            case 1:
                // Closes this screen when the camera list returns OK and cameras exist.
                if (resultCode == Activity.RESULT_OK && appState.camDataArrayList != null && appState.camDataArrayList.size() > 0) {
                    finish();
                }
                break;
            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    // The list is replaced from the view model, and only cameras whose ID equals
                    // their home ID go into home_info_map. The views are then rebuilt and the ID
                    // list resent.
                    appState.camDataArrayList = viewModel.getAllCameraData();
                    for (CameraData cd : appState.camDataArrayList) {
                        if (cd.camId.equals(cd.homeId)) {
                            appState.home_info_map.put(cd.homeId, cd);
                        }
                    }
                    scrollView.removeAllViews();
                    buildCameraViews();
                    viewModel.sendCameraIdList();
                }
                break;
            case 25:
                // Result 26 imports cameras. Each one is stored, given an order index that
                // continues after the existing list (3 existing plus 2 imported gives 3 and 4),
                // and appended; then CameraListActivity opens with request 17.
                if (resultCode == 26) {
                    ArrayList<CameraData> more_cams = (ArrayList<CameraData>) data.getExtras().getSerializable("CameraList");
                    int index = appState.camDataArrayList.size();
                    for (CameraData cam : more_cams) {
                        appState.addCamera2DB(this, cam);
                        FontLoader.saveCameraOrder(index, cam);
                        appState.camDataArrayList.add(cam);
                        index++;
                    }
                    showToast(R.string.camera_list_import_success);

                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putInt("first_add", 1);
                    intent.setClass(this, CameraListActivity.class);
                    startActivityForResult(intent, 17);
                }
                // falls through to the new-camera handling
            case 16:
                // Result 881 only stores the returned camera in the database. RESULT_OK also
                // appends it, makes it selectedHome, queries its ID and opens the camera list with
                // first_add set; data must be non-null in that case.
                if (resultCode == 881 && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        CameraData cd = (CameraData) bundle.getSerializable("CameraData");
                        appState.addCamera2DB(this, cd);
                    }
                }
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    CameraData camData = (CameraData) extras.getSerializable("CameraData");
                    if (camData != null) {
                        appState.camDataArrayList.add(camData);
                        selectedHome = camData;
                        appState.addCamera2DB(this, selectedHome);
                        sendCamIdQuery(selectedHome.camId);
                        Intent i = new Intent();
                        Bundle b = new Bundle();
                        b.putSerializable("CameraData", selectedHome);
                        b.putInt("first_add", 1);
                        i.putExtras(b);
                        i.setClass(this, CameraListActivity.class);
                        startActivityForResult(i, 17);
                    } else {
                        Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the dialog for a fail reason; 0 and any reason other than 26, 3, 5 and 23 show
     * nothing. command matters only for 23: after a positive connection check, commands 5, 19 and
     * 25 lead to offline dialog 8 and other commands to time-out dialog 1; a negative check shows
     * the no-internet dialog.
     */
    public void showError(int command, int reason) {
        if (reason == 0) {
            return;
        }
        String.format("show error msg -> cmd = %d, fail code = %d", command, reason);
        switch (reason) {
            case 26:
                DialogBuilder.DialogClickListener listener = new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // Acknowledging the username error reopens the auth prompt.
                        authRequested = true;
                        hideKeyboard();
                        DialogBuilder dlb = createDialog(4);
                        dlb.show();
                    }
                };
                DialogBuilder dlb = new DialogBuilder(NewHomeListPage.this);
                dlb.setMessage(R.string.usernameerror);
                if (dlb.builder != null) {
                    dlb.builder.setCancelable(false);
                }
                dlb.setPositiveButton(R.string.ok, listener);
                dlb.hideCancelButton();
                dlb.setTitle(R.string.error);
                dlb.build();
                try {
                    dlb.show();
                } catch (Exception e) {
                }
                return;
            case 3:
                showNoInternetDialog();
                return;
            case 5:
                // A Z-Wave info failure still opens the camera main page, with device, room and
                // scene set to -1 in the extras and the totals set to -1 in app state.
                new AlertDialogiOSLike(this).setMessage(R.string.get_zwave_info_failed).setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog, id) -> {
                            dismissProgressDialog();
                            loadingAnimator.cancel();
                            Intent intent = new Intent();
                            Bundle extras = new Bundle();
                            extras.putSerializable("CameraData", currentCamera);
                            extras.putInt("HouseParse", 0);
                            extras.putInt("Device", -1);
                            extras.putInt("Room", -1);
                            extras.putInt("Scene", -1);
                            intent.putExtras(extras);

                            appState.totalNodeCount = -1;
                            appState.totalRoomCount = -1;
                            appState.totalSceneCount = -1;
                            appState.houseMode = 0;
                            intent.setClass(NewHomeListPage.this, NewCameraMainPage.class);
                            NewHomeListPage.this.startActivityForResult(intent, 17);
                            NewHomeListPage.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            loadingAnimator.cancel();
                        }).create().show();
                return;
            case 23:
                new ConfirmationTask(isPositive -> {
                    if (isPositive) {
                        // Dialogs are posted to a handler on the main looper, so they show on the
                        // UI thread whichever thread runs the callback.
                        new Handler(NewHomeListPage.this.getMainLooper()).post(()
                                -> NewHomeListPage.this.createDialog(
                                (command != 5 && command != 19 && command != 25) ? 1 : 8
                        ).show());
                    } else {
                        new Handler(NewHomeListPage.this.getMainLooper()).post(() -> {
                            NewHomeListPage.this.showNoInternetDialog();
                        });
                    }
                }).checkConnection();
                return;
        }
    }

    public class LocalSearchTask extends AsyncTask<String, Void, byte[]> {

        @Override
        public byte[] doInBackground(String... params) {
            setLocalSearching(NewHomeListPage.this, true);
            byte[] result = null;
            DatagramSocket sock = null;

            try {

                sock = new DatagramSocket();
                sock.setSoTimeout(10000);
                // Layout shared by the short requests. Bytes 0-1 are AB CD, the header the admin
                // reply check also expects. Bytes 2-3 hold the length without the first four bytes
                // (0 and 6 here, since 10 - 4 = 6). Byte 5 is the message type, and 0xFE ends the
                // packet.
                byte[] sendMsg = new byte[10];
                sendMsg[0] = (byte) 0xAB;
                sendMsg[1] = (byte) 0xCD;
                sendMsg[2] = 0;
                sendMsg[3] = 6;
                sendMsg[4] = 1;
                sendMsg[5] = 15;
                sendMsg[6] = 1;
                sendMsg[7] = 1;
                sendMsg[8] = 5;
                sendMsg[9] = (byte) 0xfe;
                InetAddress localAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPkt = new DatagramPacket(sendMsg, 10, localAddr, 6037);


                sock.send(sendPkt);


                byte[] receiveMsg = new byte[3000];
                // Only the first 1514 bytes of the 3000-byte buffer can be filled by the reply.
                DatagramPacket packet = new DatagramPacket(receiveMsg, 1514);

                sock.receive(packet);
                sock.close();
                sock = null;
                lanCamInfo = new SearchResponseParser();
                lanCamInfo.Parse(receiveMsg);

                for (int i = 0; i < lanCamInfo.cameras.size(); i++) {
                    // Key and value are both the camera ID; handleLoginSuccess looks up
                    // currentCamera's ID here.
                    appState.firstLocoalCamList.put(lanCamInfo.cameras.get(i).camId, lanCamInfo.cameras.get(i).camId);
                    new StringBuilder().append("Lan Cam : ").append(lanCamInfo.cameras.get(i).camId);
                }
                result = receiveMsg;
            } catch (InterruptedIOException iioe) {
            } catch (UnknownHostException uhe) {
                new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
            } catch (SocketException se) {
                new StringBuilder().append("SocketException = ").append(se.toString());
            } catch (IOException ioe) {
                new StringBuilder().append("IOException, ie = ").append(ioe.toString());
            } finally {
                if (sock != null)
                    sock.close();
            }
            return result;
        }

        @Override
        public void onPostExecute(byte[] result) {
            // The flag is cleared before deciding on a retry; a retry sets it again from its own
            // doInBackground.
            setLocalSearching(NewHomeListPage.this, false);
            if (result == null) {
                // No reply, or a reply while firstLocoalCamList is still empty, starts another
                // search while the pre-increment count is below 5. After that, or on success with
                // cameras, the count returns to 0.
                if (incrementRetryCount(NewHomeListPage.this) < 5) {
                    new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    new StringBuilder().append("onPostExecute: LocalSearch fail, retry again reTryCount:").append(getRetryCount(NewHomeListPage.this));
                    return;
                }
            } else {
                if (appState.firstLocoalCamList.size() == 0) {
                    if (incrementRetryCount(NewHomeListPage.this) < 5) {
                        new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        new StringBuilder().append("onPostExecute: LocalSearch success, but list size is 0 so retry again reTryCount:").append(getRetryCount(NewHomeListPage.this));
                        return;
                    }
                }
            }
            setRetryCount(NewHomeListPage.this, 0);
        }

    }

    /**
     * Sends one 10-byte request with message type 0x25 to the local service without waiting for a
     * reply. On completion it clears both LAN camera lists, schedules a fresh LAN search and
     * allows refresh again.
     */
    public class WifiResetTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            DatagramSocket sock = null;
            try {
                sock = new DatagramSocket();
                byte[] sendMsg = new byte[10];
                sendMsg[0] = (byte) 0xAB;
                sendMsg[1] = (byte) 0xCD;
                sendMsg[2] = 0;
                sendMsg[3] = 6;
                sendMsg[4] = 1;
                sendMsg[5] = (byte) 0x25;
                sendMsg[6] = 1;
                sendMsg[7] = 1;
                sendMsg[8] = 7;
                sendMsg[9] = (byte) 0xFE;
                InetAddress localAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPkt = new DatagramPacket(sendMsg, 10, localAddr, 6037);

                sock.send(sendPkt);
            } catch (UnknownHostException uhe) {
                new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
            } catch (SocketException se) {
                new StringBuilder().append("SocketException = ").append(se.toString());
            } catch (IOException ioe) {
                new StringBuilder().append("IOException, ie = ").append(ioe.toString());
            } finally {
                if (sock != null)
                    sock.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            appState.wifiEasySetupCamIdList.clear();
            appState.firstLocoalCamList.clear();
            startLocalSearchDelayed();
            canRefresh = true;
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Sends a 22-byte ID query for one camera on a new thread and returns 0 at once, before the
     * send. The length byte is 22 - 4 = 18. Exactly 9 bytes of the ID in the default charset go to
     * bytes 11-19, so longer IDs are cut to 9 bytes. Shorter ones make arraycopy throw
     * IndexOutOfBoundsException, which ends the thread without a send.
     */
    public static int sendCamIdQuery(final String camId) {
        Thread search_broadcast_thread = new Thread() {
            @Override
            public void run() {
                DatagramSocket sock = null;
                try {
                    sock = new DatagramSocket();
                    byte[] sendMsg = new byte[22];
                    sendMsg[0] = (byte) 0xAB;
                    sendMsg[1] = (byte) 0xCD;
                    sendMsg[2] = 0;
                    sendMsg[3] = 18;
                    sendMsg[4] = 1;
                    sendMsg[5] = 19;
                    sendMsg[6] = 1;
                    sendMsg[7] = 1;
                    sendMsg[8] = 5;
                    sendMsg[9] = 2;
                    sendMsg[10] = 10;

                    System.arraycopy(camId.getBytes(), 0, sendMsg, 11, 9);
                    sendMsg[20] = 0;
                    sendMsg[21] = (byte) 0xfe;
                    InetAddress localAddr = InetAddress.getByName("127.0.0.1");
                    DatagramPacket sendPkt = new DatagramPacket(sendMsg, 22, localAddr, 6037);

                    sock.send(sendPkt);
                } catch (UnknownHostException uhe) {
                    new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                } catch (SocketException se) {
                    new StringBuilder().append("SocketException = ").append(se.toString());
                } catch (IOException ioe) {
                    new StringBuilder().append("IOException, ie = ").append(ioe.toString());
                } finally {
                    if (sock != null) {
                        sock.close();
                    }
                }
            }
        };
        search_broadcast_thread.start();
        return 0;
    }

    public static boolean setLocalSearching(NewHomeListPage nhp, boolean newValue) {
        nhp.localSearching = newValue;
        return newValue;
    }

    public static int getRetryCount(NewHomeListPage nhp) {
        return nhp.retryCount;
    }

    /**
     * Returns the count before adding one, which sets the retry limit in LocalSearchTask.
     */
    public static int incrementRetryCount(NewHomeListPage nhp) {
        return nhp.retryCount++;
    }


    public static int setRetryCount(NewHomeListPage nhp, int rcnum) {
        return nhp.retryCount = rcnum;
    }

    public static void dismissProgressFromStatic(NewHomeListPage nhp) {
        nhp.dismissProgressDialog();
    }

    public static int requestAllCamStatus(NewHomeListPage mtp) {

        DatagramSocket sock = null;
        int camID_counts = mtp.appState.camDataArrayList.size();

        new StringBuilder().append("camID_counts").append(camID_counts);
        if (camID_counts > 0) {
            try {
                sock = new DatagramSocket();
                int payloadLength;
                CommandWriter.payload = new ArrayList<Byte>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);

                // length bytes, filled in once the packet is complete
                CommandWriter.payload.add(Byte.valueOf((byte) 0x00));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x00));
                /*
                 * Header
                 */
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 19));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 6));

                for (int camIdCounter = 0; camIdCounter < camID_counts; camIdCounter++) {
                    // Each ID is appended by writeStringCommand with tag 2.
                    CommandWriter.writeStringCommand(2, mtp.appState.camDataArrayList.get(camIdCounter).camId);
                }
                CommandWriter.payload.add(Byte.valueOf((byte) 0xfe));

                //write payload length
                payloadLength = CommandWriter.payload.size();

                // the length field excludes the first 4 bytes
                int msgsize = payloadLength - 4;

                //add message length header to payload
                CommandWriter.payload.set(2, Byte.valueOf((byte) (msgsize & 0x00ff)));
                // The low byte of msgsize went to index 2 just above, and the high byte goes to
                // index 3. Example: 30 bytes in total give msgsize 26, so bytes 2 and 3 become 26
                // and 0; 300 bytes give 296 = 0x128, so 0x28 and 0x01.
                CommandWriter.payload.set(3, Byte.valueOf((byte) (msgsize >> 8)));

                byte[] byteCmd = CommandWriter.toByteArray();
                InetAddress localAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPkt = new DatagramPacket(byteCmd, payloadLength, localAddr, 6037);
                sock.send(sendPkt);
                sock.close();
                String.format("Get all CamID (%d) online status request sent!", camID_counts);
            } catch (UnknownHostException uhe) {
                new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
            } catch (SocketException se) {
                new StringBuilder().append("SocketException = ").append(se.toString());
            } catch (IOException e) {
                new StringBuilder().append("IOException, ie = ").append(e.toString());
            } finally {
                if (sock != null)
                    sock.close();
            }
        }

        return 0;
    }

    /**
     * toggleSoftInput flips the keyboard state, so it shows a hidden keyboard as well as hiding a
     * shown one; callers use it before opening the auth dialog.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);//強制開閉輸入法
    }

    /**
     * Builds dialogs by id: 1 time-out, 4 credential prompt, 8 camera offline, 16 forced admin
     * login change, and 32 and 33 password-change notice. Any other id returns null. Each dialog
     * is built before it is returned, but the caller shows it.
     */
    public final DialogBuilder createDialog(int id) {
        DialogBuilder dialog;

        LayoutInflater inflater = LayoutInflater.from(this);
        switch (id) {
            case 1:
                dialog = new DialogBuilder(this);
                dialog.setTitle(R.string.zwave_time_out);
                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    // OK posts OpenCameraPageTask with no delay.
                    new Handler().postDelayed(new OpenCameraPageTask(NewHomeListPage.this), 0);
                });
                dialog.hideCancelButton();
                break;
            case 4: {
                View layout = inflater.inflate(R.layout.authentication_dialog, null);
                final TextView homeNameCamInfo = (TextView) layout.findViewById(R.id.caminfo_tv);
                // The prompt reads currentCamera, so it must be set before id 4 is requested.
                homeNameCamInfo.setText(new StringBuilder().append(currentCamera.name).append("(").append(currentCamera.camId).append(")").toString());
                final EditText username = (EditText) layout.findViewById(R.id.username_edit);
                final EditText password = (EditText) layout.findViewById(R.id.password_edit);
                username.requestFocus();
                password.setTransformationMethod(new MaskedPasswordTransformation());
                password.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                password.setFilters(new InputFilter[]{new InputLengthFilter(18)});
                dialog = new DialogBuilder(this);
                dialog.setTitle(R.string.authentication);
                dialog.setView(layout);
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.ok, (dialog12, which) -> {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(username
                            .getWindowToken(), 0);

                    // The entered values replace authCredentials. An empty username shows an error
                    // whose OK or cancel reopens this prompt. Otherwise the camera keeps the
                    // values, saves them when save_admin is 1, and gateway info is fetched through
                    // applyCommand(5).
                    authCredentials[0] = username.getText().toString();
                    authCredentials[1] = password.getText().toString();
                    if (currentCamera != null) {
                        if (authCredentials[0].equals("") || authCredentials[0] == null) {
                            DialogBuilder dlb = new DialogBuilder(this);
                            dlb.setTitle(R.string.error);
                            dlb.setMessage(R.string.authnotnull);
                            dlb.setPositiveButton(R.string.ok, (dialog121, which1) -> {
                                hideKeyboard();
                                createDialog(4).show();
                            });
                            dlb.setOnCancelListener((dialog1211) -> {
                                dialog1211.dismiss();
                                hideKeyboard();
                                createDialog(4).show();
                            });
                            dlb.build();
                            try {
                                dlb.show();
                            } catch (WindowManager.BadTokenException wtbe) {
                                new StringBuilder().append(wtbe.toString());
                            } catch (IllegalArgumentException iae) {
                                new StringBuilder().append(iae.toString());
                            } catch (NullPointerException npe) {
                                new StringBuilder().append(npe.toString());
                            }
                        } else {
                            currentCamera.save_account = authCredentials[0];
                            currentCamera.save_password = authCredentials[1];
                            if (1 == currentCamera.save_admin) {
                                appState.home_info_map.put("" + currentCamera.camId, currentCamera);
                                viewModel.saveCameraCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                            }
                            showProgressDialog();
                            applyCommand(5);
                        }
                    }
                    // The fields are cleared after every OK, even when the prompt is reopened.
                    username.setText("");//clear it again
                    password.setText("");//clear it again
                    Runtime.getRuntime().gc();
                });
                // Cancelling deletes the selected camera's stored data through the view model,
                // resends the ID list, blanks the in-memory credentials, then closes the progress
                // dialog and stops the spinner.
                dialog.setNegativeButton(R.string.cancel, (dialog13, id1) -> {
                    username.setText("");
                    password.setText("");
                    String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
                    if (camId != null) {
                        viewModel.deleteCameraData(camId);
                        viewModel.sendCameraIdList();
                        currentCamera.save_password = "";
                        currentCamera.save_account = "";
                        currentCamera.password = "";
                    }

                    dismissProgressDialog();
                    loadingAnimator.cancel();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
                });
                dialog.setOnCancelListener(dialogInterface -> {
                    username.setText("");
                    password.setText("");
                    String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
                    if (camId != null) {
                        viewModel.deleteCameraData(camId);
                        viewModel.sendCameraIdList();
                        currentCamera.save_password = "";
                        currentCamera.save_account = "";
                        currentCamera.password = "";
                    }

                    dismissProgressDialog();
                    loadingAnimator.cancel();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
                });
                break;
            }
            case 8:
                byte brand = currentCamera.camColor;
                String content = getResources().getString(R.string.lvideo_camera_offline);
                new StringBuilder().append("cd.camColor").append(currentCamera.camColor);
                dialog = new DialogBuilder(this);
                dialog.setMessageText(content);
                dialog.setTitleText(new StringBuilder().append(currentCamera.name).append(" (").append(currentCamera.camId).append(")").toString());
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.ok, (dialog14, id12) -> {
                    // OK posts CameraOfflineAction with no delay.
                    new Handler().postDelayed(new CameraOfflineAction(NewHomeListPage.this), 0);
                });
                dialog.hideCancelButton();
                break;
            case 33:
                dialog = new DialogBuilder(NewHomeListPage.this);
                dialog.setMessage(R.string.admin_notified_to_change_password);
                dialog.setCancelable(false);
                // OK only closes the dialog.
                dialog.setPositiveButton(R.string.ok, (dialog15, id13) -> {

                });
                break;
            case 32:
                dialog = new DialogBuilder(NewHomeListPage.this);
                dialog.setMessage(R.string.admin_notified_to_change_password);
                dialog.setCancelable(false);
                // Both OK and cancel continue the login through message 0.
                dialog.setPositiveButton(R.string.ok, (dialog16, id14) -> {
                    uiHandler.sendEmptyMessage(0);
                });
                dialog.setOnCancelListener(dialog17 -> {
                    dialog17.dismiss();
                    uiHandler.sendEmptyMessage(0);
                });
                break;
            case 16: {
                View layout = LayoutInflater.from(this).inflate(R.layout.authentication_dialog, null);
                final EditText username = (EditText) layout
                        .findViewById(R.id.username_edit);
                final EditText password = (EditText) layout
                        .findViewById(R.id.password_edit);

                dialog = new DialogBuilder(NewHomeListPage.this);
                dialog.setMessage(R.string.admin_forced_to_change_password);
                dialog.setView(layout);
                dialog.setCancelable(false);
                // Both fields are required. With both filled, AdminPasswordTask runs for
                // currentCamera; otherwise an error dialog appears whose OK reopens this one.
                dialog.setPositiveButton(R.string.ok, (dialog18, id15) -> {
                    inputUsername = username.getText().toString();
                    inputPassword = password.getText().toString();
                    if (!inputUsername.equals("") && !inputPassword.equals("")) {
                        new AdminPasswordTask().execute(new String[]{currentCamera.camId});
                    } else {
                        DialogBuilder.DialogClickListener correct12 = new DialogBuilder.DialogClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createDialog(16).show();
                            }

                        };
                        final DialogBuilder dlb2 = new DialogBuilder(this);
                        dlb2.setMessage(R.string.authnotnull);
                        if (dlb2.builder != null)
                            dlb2.builder.setCancelable(false);
                        dlb2.setPositiveButton(R.string.ok, correct12);
                        dlb2.hideCancelButton();
                        dlb2.setTitle(R.string.error);
                        dlb2.build();
                        try {
                            dlb2.show();
                        } catch (Exception e) {

                        }
                    }
                    username.setText("");// clear it again
                    password.setText("");// clear it again
                    Runtime.getRuntime().gc();
                });
                // Cancelling stops the spinner and sends message 1, which cancels it again.
                dialog.setNegativeButton(R.string.cancel, (dialog19, id16) -> {
                    username.setText("");
                    password.setText("");
                    dismissProgressDialog();
                    loadingAnimator.cancel();
                    uiHandler.sendEmptyMessage(1);
                });
                dialog.setOnCancelListener(dialog110 -> {
                    username.setText("");//clear it again
                    password.setText("");//clear it again

                    dismissProgressDialog();
                    loadingAnimator.cancel();

                    uiHandler.sendEmptyMessage(1);
                });
                break;
            }
            default:
                return null;
        }
        // Shared build step for every non-null case; the default case returns before it.
        dialog.build();

        return dialog;
    }

    @Override
    public void onConnected() {
        // A regained connection restarts the LAN reset and search.
        startCameraScan();
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Records the command for showError. When save_admin is 1, the camera's saved credentials are
     * first replaced with authCredentials. Only command 5 starts work here, by asking the view
     * model for gateway device info.
     */
    public void applyCommand(int command) {
        if (1 == currentCamera.save_admin) {
            currentCamera.save_account = authCredentials[0];
            currentCamera.save_password = authCredentials[1];
        }

        failedCommand = command;
        if (failedCommand == 5) {
            for (int i = 0; i < appState.wifiEasySetupCamIdList.size(); i++) {
                new StringBuilder().append("Wifi setup - 做5之前 isOnLanByCamId = ").append(appState.wifiEasySetupCamIdList.get(i));
            }
            viewModel.fetchGatewayDeviceInfo();
        }
    }

    public void showToast(int resid) {
        Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * stopRequested ends the status listener loop. The screen receiver is then unregistered and
     * the native thread ended before the process is killed.
     */
    public void exitApp() {
        SplashScreen.stopRequested = true;
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        NativeGSSc.endThread(1);
        android.os.Process.killProcess(android.os.Process.myPid());
        finish();
    }

    public void startCameraScan() {
        // Starts WifiResetTask, whose completion schedules the next LAN search.
        new WifiResetTask().execute(new String[0]);
    }

    /**
     * Does nothing when the dialog is not showing; exceptions from a null dialog or a window that
     * is gone are swallowed.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ge) {
            new StringBuilder().append(ge.toString());
        } catch (NullPointerException ne) {
            new StringBuilder().append(ne.toString());
        } catch (WindowManager.BadTokenException ne2) {
            new StringBuilder().append(ne2.toString());
        }

    }

    /**
     * Runs only on Wi-Fi. It marks a search as pending at once and starts LocalSearchTask 1.5 s
     * later on the thread pool, so login success handling already waits during the delay.
     */
    public final void startLocalSearchDelayed() {
        if (CheckInternet.getInstance().isWifi()) {
            localSearching = true;
            new Handler().postDelayed(() -> new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]), 1500);
        }
    }

    /**
     * Writes nodeID_map, including the image path map, back under the same key onCreate reads. If
     * serialization fails, the key keeps its old value, and commit still writes synchronously.
     */
    public void saveNodeIdMap() {
        SharedPreferences mPrefs = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPrefs.edit();
        try {
            edit.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) appState.nodeID_map));
        } catch (IOException ioe) {
            ioe.getMessage();
        }
        edit.commit();
    }

    /**
     * Changes the camera's admin login through the local service. It sends the current and new
     * credentials, waits up to 20 s for one reply, and parses it in onPostExecute. Success stores
     * the new login Base64-encoded and retries the gateway fetch; failure shows an error.
     */
    public class AdminPasswordTask extends AsyncTask<String, Void, byte[]> {
        public boolean cancelled = false;


        @Override
        public byte[] doInBackground(String... params) {
            String camId = params[0];
            byte[] result = null;
            DatagramSocket sock = null;
            try {

                sock = new DatagramSocket();

                sock.setSoTimeout(20000);//when run out of time the exception would occur.

                String account = authCredentials[0];
                String password = authCredentials[1];
                String newUsername = inputUsername == null ? "" : inputUsername;
                String newPassword = inputPassword == null ? "" : inputPassword;
                byte[] sendMsg = TlvPacketBuilder2.buildNetworkInfoPacket(camId, null,
                        account, password, newUsername, newPassword);
                // Models that need the current password get the packet rebuilt with inputPassword
                // in that slot.
                if (FunctionBitsUtil.needsCurrentPassword(currentCamera.model_id)) {
                    String currentPwd = inputPassword;
                    if (currentPwd == null) {
                        currentPwd = "";
                    }

                    sendMsg = TlvPacketBuilder2.buildNetworkInfoPacket(camId, currentPwd,
                            authCredentials[0], authCredentials[1],
                            inputUsername == null ? "" : inputUsername, inputPassword == null ? "" : inputPassword);
                }
                InetAddress localAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPkt = new DatagramPacket(sendMsg, sendMsg.length, localAddr, 6037);

                sock.send(sendPkt);
                Runtime.getRuntime().gc();
                byte[] receiveMsg = new byte[1514];
                DatagramPacket packet = new DatagramPacket(receiveMsg, 1514);

                sock.receive(packet);
                result = receiveMsg;
                sock.close();
            } catch (InterruptedIOException iioe) {
            } catch (UnknownHostException uhe) {
                new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
            } catch (SocketException se) {
                new StringBuilder().append("SocketException = ").append(se.toString());
            } catch (IOException ioe) {
                new StringBuilder().append("IOException, ie = ").append(ioe.toString());
            } finally {
                if (sock != null)
                    sock.close();
            }

            return result;
        }

        @Override
        public void onPostExecute(byte[] result) {
            // A result that arrives after the progress dialog has closed is dropped, because the
            // method returns when the dialog is not showing.
            if (cancelled) {
                return;
            }
            try {
                if (progressDialog != null) {
                    if (!progressDialog.isShowing()) {
                        return;
                    }
                    progressDialog.dismiss();
                }
            } catch (NullPointerException ne) {
                new StringBuilder().append(ne.toString());
            } catch (IllegalArgumentException ie) {
                new StringBuilder().append(ie.toString());
            } catch (WindowManager.BadTokenException ne2) {
                new StringBuilder().append(ne2.toString());
            }
            // No reply within 20 s, or a socket error, gives null and the update-failed dialog.
            if (result == null) {
                DialogBuilder.DialogClickListener correct = new DialogBuilder.DialogClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (progressDialog != null) {
                            dismissProgressDialog();
                        }
                        loadingAnimator.cancel();

                    }

                };
                DialogBuilder dlb = new DialogBuilder(NewHomeListPage.this);
                dlb.setTitle(R.string.error);
                dlb.setMessage(R.string.settings_updated_failed);
                dlb.setPositiveButton(R.string.ok, correct);
                dlb.setOnCancelListener(dialogInterface -> {
                    if (progressDialog != null) {
                        dismissProgressDialog();
                    }
                    loadingAnimator.cancel();
                });
                dlb.build();
                dlb.show();
            } else {
                byte failure_reason;
                // Reply checks: bytes 0-1 must be AB CD (else -1), byte 4 must be 1 (else -2), and
                // byte 5 must be 127 (else -3); the negative value becomes failure_reason.
                if ((result[0]) != (byte) 0xAB || (result[1]) != (byte) 0xCD) {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                    failure_reason = -1;
                } else if (1 != result[4]) {
                    String.format("message format version %d incorrect", result[4]);
                    failure_reason = -2;
                } else if (127 != result[5]) {
                    String.format("message type %d isn't GSS_MSG_SET_ADMIN_LOGIN_INFO_REP(%d)",
                            result[5], 127);
                    failure_reason = -3;
                } else {
                    // The big-endian length in bytes 2-3 bounds a TLV walk from index 6: tag at i,
                    // length at i+1, value at i+2, and the next entry at i + 2 + length. Tag 9
                    // sets responseCode, 40 sets modelId and 10 sets failure_reason. Example: 9,
                    // 1, 0 at index 6 sets responseCode 0 and moves to index 9. The walk also
                    // stops when i + 2 reaches the buffer end.
                    int msgLen = ((result[2] & 0xff) << 8) | (result[3] & 0xff);
                    int parseLimit = Math.min(msgLen, result.length);
                    byte responseCode = 1;
                    byte modelId = 0;
                    failure_reason = 1;
                    int parseIdx = 6;
                    while (parseIdx < parseLimit) {
                        if (parseIdx + 2 >= result.length) {
                            break;
                        }
                        switch (result[parseIdx]) {
                            case 1:
                                break;
                            case 9:
                                responseCode = result[parseIdx + 2];
                                break;
                            case 40:
                                modelId = result[parseIdx + 2];
                                break;
                            case 10:
                                failure_reason = result[parseIdx + 2];
                                break;
                            default:
                                String.format("unknown variable 0x%x", result[parseIdx]);
                                break;
                        }
                        parseIdx += (2 + (result[parseIdx + 1] & 0xff));
                    }
                    // A response code of 0 overrides any reported reason with success; otherwise
                    // the last tag 10 value, or 1 if there was none, stays.
                    if (responseCode == 0) {
                        String.format("Play success! modelID = %d", modelId);
                        failure_reason = 0;
                    } else {
                        String.format("responseCode = %d, failedReason = %d", responseCode, failure_reason);
                    }
                }

                if (failure_reason == 0) {
                    // The saved credentials are stored in Base64 form. The typed values are then
                    // dropped, and the login is retried with command 5.
                    authCredentials[0] = Base64Util.encode(inputUsername.getBytes());
                    authCredentials[1] = Base64Util.encode(inputPassword.getBytes());
                    currentCamera.save_account = authCredentials[0];
                    currentCamera.save_password = authCredentials[1];
                    viewModel.saveCameraCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                    inputUsername = null;//clear credentials
                    inputPassword = null;//clear credentials
                    Runtime.getRuntime().gc();

                    loadingAnimator.start();
                    applyCommand(5);
                } else {
                    int errId;
                    // Reason 5 maps to the get-settings message; every other value maps to the
                    // update-failed message.
                    if (failure_reason != 4 && failure_reason == 5) {
                        errId = R.string.get_settings_failed;
                    } else {
                        errId = R.string.settings_updated_failed;
                    }
                    new StringBuilder().append("SetOtherSettingsAdminlogTask Faield reason = ").append(failure_reason).append(". errId = ").append(errId);
                    DialogBuilder.DialogClickListener correct = new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (progressDialog != null) {
                                dismissProgressDialog();
                            }
                            loadingAnimator.cancel();

                        }
                    };
                    DialogBuilder dlb = new DialogBuilder(NewHomeListPage.this);
                    dlb.setMessage(errId);
                    if (dlb.builder != null) {
                        dlb.builder.setCancelable(false);
                    }
                    dlb.setPositiveButton(R.string.ok, correct);
                    dlb.hideCancelButton();
                    dlb.setTitle(R.string.error);
                    dlb.build();
                    try {
                        dlb.show();
                    } catch (Exception e) {
                    }
                }


            }
        }

        @Override
        public void onPreExecute() {
            try {
                if (progressDialog != null) {
                    progressDialog.setMessage(getString(R.string.settings_updated));
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                }
            } catch (NullPointerException ne) {
                new StringBuilder().append(ne.toString());
            } catch (IllegalArgumentException ie) {
                new StringBuilder().append(ie.toString());
            } catch (WindowManager.BadTokenException ne2) {
                new StringBuilder().append(ne2.toString());
            }
        }

    }

    /**
     * Closes the progress dialog and opens NewCameraMainPage for currentCamera with request 17. A
     * camera with no feature bits first has its ID re-sent through the view model, and navigation
     * still goes ahead.
     */
    public final void goToCameraMain() {
        if (progressDialog != null) {
            dismissProgressDialog();
        }

        if (FunctionBitsUtil.hasNoFunctionBits(currentCamera.function_bits)) {
            new StringBuilder().append(currentCamera.camId).append(" is no function_bits --> Reget");
            viewModel.sendCameraIdListForCamera(currentCamera.camId);
        }

        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("CameraData", currentCamera);
        intent.putExtras(extras);

        intent.setClass(this, NewCameraMainPage.class);
        startActivityForResult(intent, 17);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Rebuilds the home screen content: one HomeImageView in the scroll view, fully centered when
     * home_info_map has 0 or 1 entries, plus the version label. With cameras present, it marks
     * hasCameras and opens CameraListActivity for the first camera with request 1. On a pending
     * upgrade, it also rebuilds the table and reinserts every loaded camera.
     */
    public void buildCameraViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // camCount counts homes in home_info_map, not cameras.
        camCount = appState.home_info_map.size();
        rootLayout = new RelativeLayout(this);
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rlp.gravity = Gravity.CENTER_HORIZONTAL;
        if (camCount == 0 || 1 == camCount) {
            rootLayout.setGravity(Gravity.CENTER);
            rlp.gravity = Gravity.CENTER;
        }
        rootLayout.setLayoutParams(rlp);
        rootLayout.setClipChildren(false);
        scrollView.addView(rootLayout);

        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LinearLayout homeRowView = new LinearLayout(NewHomeListPage.this);
        homeRowView.setGravity(Gravity.CENTER_HORIZONTAL);
        homeRowView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams row_rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        row_rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The version label is two string resources followed by the package versionName; if the
        // package lookup fails, versionName is null and appends as the text null.
        String version_name = getResources().getString(R.string.app_version_for_lorex) + getResources().getString(R.string.version_label);
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        version_name += versionName;
        TextView versionView = (TextView) findViewById(R.id.version_txt);
        versionView.setText(version_name);


        final HomeImageView hv = new HomeImageView(this);
        hv.setLayoutParams(rlp1);
        homeRowView.setLayoutParams(row_rlp);
        homeRowView.setClipChildren(false);
        homeRowView.addView(hv);
        int cam_id = 0;
        // The tile always gets index 0 and no camera; the click listener picks the camera at tap
        // time.
        hv.setImageAndTextSize(cam_id);
        hv.setOnClickListener(new CameraItemClickListener(hv, cam_id, null));
        rootLayout.addView(homeRowView);

        // Returns early when homes exist but the camera list is empty, leaving hasCameras false.
        if (camCount > 0) {
            if (appState.camDataArrayList.size() == 0) {
                return;
            }
            hasCameras = true;
            selectedHome = appState.camDataArrayList.get(0);
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putSerializable("CameraData", selectedHome);
            intent.putExtras(extras);
            intent.setClass(this, CameraListActivity.class);
            startActivityForResult(intent, 1);
            // Finishes the upgrade: the flag is cleared first, then the table is dropped and
            // recreated with the current columns. Every camera read in the old layout is then
            // inserted again through a new helper.
            if (FontLoader.needsDbUpgrade(this)) {
                FontLoader.clearDbUpgradeFlag(this);
                //刪除table
                CameraDbHelper dbHelper = NewHomeListPage.dbHelper;
                String tn = tableNames[0];
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.execSQL("DROP TABLE IF EXISTS " + tn);
                dbHelper.onCreate(db);//重建table


                CameraDbHelper _dbHelper = new CameraDbHelper(NewHomeListPage.this, "mCamView.db", null, 1, tableNames, homeInfoColumns, homeInfoColumnTypes);//進行初始化SQLite資料庫
                appState.dbHelper = _dbHelper;
                for (CameraData cd : appState.camDataArrayList) {
                    appState.addCamera2DB(this, cd);//cd會被插入到資料庫的列表
                }

            }
        }
    }

    /**
     * Handles taps on the home tile. The index argument is not kept, and the camera passed in is
     * replaced by the first list entry on each tap.
     */
    public class CameraItemClickListener implements View.OnClickListener {

        public HomeImageView cameraView;
        public CameraData camera;

        public CameraItemClickListener(HomeImageView cameraView, int index, CameraData camera) {
            this.cameraView = cameraView;
            this.camera = camera;
        }

        @Override
        public void onClick(final View v) {
            if (!MessageReceivedActivity.iscreated) {
                int ct = 0;
                // When cameras exist but the network type is 0, the tap does nothing; with no
                // cameras, it opens the add-camera page with request 16.
                if (appState.camDataArrayList.size() > ct) {
                    if (NetworkStatus.getType(NewHomeListPage.this) == 0) {
                        return;
                    }
                    camera = appState.camDataArrayList.get(ct); // the home the picture shows (built with none)

                    String clientModelID = camera.clientModelID;

                    viewModel.selectCamera(camera);
                    currentCamera = camera;
                    authCredentials[0] = currentCamera.save_account;
                    authCredentials[1] = currentCamera.save_password;
                    homeImageView = cameraView;
                    int fadeTime = 100;
                    float vToH = 1f;
                    float vFromH = 0f;
                    // The fade runs alpha from 1 to 0 over 100 ms, and the spinner rotates 0 to
                    // 360 degrees every 900 ms until cancelled. Both are recreated on each tap and
                    // later used by uiHandler, the dialogs and the tasks.
                    fadeAnimator = ObjectAnimator.ofFloat(homeImageView.mainImage, "alpha", vToH, vFromH);
                    new StringBuilder().append(fadeAnimator);
                    fadeAnimator.setDuration(fadeTime);
                    animating = true;
                    retryFlag = false;
                    loadingAnimator = ObjectAnimator.ofFloat(cameraView.mainImage, "rotation", 0.0f, 360.0f);
                    loadingAnimator.setDuration(900);
                    loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
                    new StringBuilder().append(loadingAnimator);
                    authRequested = false;
                    authCredentials[0] = currentCamera.save_account;
                    authCredentials[1] = currentCamera.save_password;
                    // No saved account opens the credential prompt. Otherwise the saved
                    // credentials are persisted when save_admin is 1, the spinner starts and
                    // gateway info is fetched.
                    if (authCredentials[0] == null || authCredentials[0].equals("")) {
                        hideKeyboard();
                        createDialog(4).show();
                    } else {
                        if (1 == currentCamera.save_admin) {
                            appState.updateCamera2DB(currentCamera.camId, currentCamera);
                            appState.home_info_map.put("" + currentCamera.camId, currentCamera);
                            viewModel.saveCameraCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                        }

                        showProgressDialog();
                        applyCommand(5);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtras(new Bundle());
                    intent.setClass(NewHomeListPage.this, NewUseForItemlAddCamera.class);
                    NewHomeListPage.this.startActivityForResult(intent, 16);
                }
            }
        }
    }

    /**
     * OK closes the progress dialog and stops the spinner.
     */
    public final void showNoInternetDialog() {
        new AlertDialogiOSLike(this).setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    dismissProgressDialog();
                    loadingAnimator.cancel();
                }).setCancelable(false).create().show();
    }

    /**
     * Shows the progress dialog, makes it non-cancelable and starts the spinner. Does nothing if
     * the dialog is missing or already showing, and swallows window errors.
     */
    public final void showProgressDialog() {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setCancelable(false);
                loadingAnimator.start();
            }
        } catch (NullPointerException ne) {
            new StringBuilder().append(ne.toString());
        } catch (IllegalArgumentException ie) {
            new StringBuilder().append(ie.toString());
        } catch (WindowManager.BadTokenException ne2) {
            new StringBuilder().append(ne2.toString());
        }
    }
}
