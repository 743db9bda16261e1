package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.ArraySet;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.SplashScreen;

import com.cydenex.viewmodel.models.CameraInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Static helpers. Several methods also store their Context or SharedPreferences in the static
 * fields below, and later calls rely on those fields.
 */
public class DeviceUtils {

    public static Context appContext;

    public static SharedPreferences firstInstallPrefs;
    public static SharedPreferences dialogPrefs;
    public static SharedPreferences downloadPrefs;

    public static final HashMap<String, String> stringCache = new HashMap<>();

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5, which rounds to
     * 28.
     */
    public static int dpToPx(float dp, Context context){
        return Math.round(dp*(context.getResources().getDisplayMetrics().density));
    }

    /**
     * Needs appContext to be set first; only isFirstLaunch or shouldShowDialog set it. Adding a
     * name already in the set leaves the set unchanged.
     */
    public static boolean addDownloadFile(final String fileName) {

        downloadPrefs = appContext.getSharedPreferences("DownloadFileList", Context.MODE_PRIVATE);
        downloadPrefs = appContext.getSharedPreferences("DownloadFileList", Context.MODE_PRIVATE);

        Set<String> set;

        if (downloadPrefs.getStringSet("downloadFileList", null) != null) {
            set = downloadPrefs.getStringSet("downloadFileList", null);
        } else {
            set = new ArraySet<>();
        }

        set.add(fileName);

        SharedPreferences.Editor edit = downloadPrefs.edit();
        edit.putStringSet("downloadFileList", set);
        // commit writes synchronously and returns false if the write failed.
        return edit.commit();
    }

    /**
     * Any exception stops parsing and returns the elements parsed so far, which may be none. A
     * null JSON element becomes a null entry in the list.
     */
    public static <T> List<T> parseJsonList(String json, final Class<T> parsedType) {
        List resultList = new ArrayList<T>();
        try {
            lx0 javaPropsParser = new lx0();
            for (ix0 commit : javaPropsParser.a(json).a()) {
                Object commitClass = null;
                if (commit == null) {
                    commitClass = null;
                } else {
                    commitClass = new dx0().a(new cz0(commit), parsedType);
                }
                resultList.add(ry0.a(parsedType).cast(commitClass));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    public static Bitmap scaleBitmap(Bitmap src, float factor) {
        Matrix matrix = new Matrix();
        // The same factor is applied to both axes, so 100x50 at 0.5 becomes 50x25. Passing true
        // turns on filtering when scaling.
        matrix.postScale(factor, factor);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
    
    public static Typeface loadTypeface(final AssetManager assetManager){
        return Typeface.createFromAsset(assetManager, "fonts/HELVETICANEUELTPRO-TH.ttf");
    }
    
    /**
     * Always returns two uppercase hex digits. A negative byte is sign-extended by >>, so both
     * nibbles are masked with 0x0F. For example, (byte) 0xAB gives "AB".
     */
    public static String byteToHex(final byte b) {
        final String bytes = "0123456789ABCDEF";
        final StringBuilder buff = LogUtils.newBuilderFrom("");
        buff.append(bytes.charAt(b >> 4 & 0x0F));
        buff.append(bytes.charAt(b & 0x0F));
        return buff.toString();
    }

    public static String getAppName(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // Falls back to "Unknown" when the app's own package cannot be found.
        final String appName = (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
        return appName;
    }

    public static void doNothing() {
    }

    /**
     * The key is the position written as a decimal string. Saving again at the same position
     * overwrites the camera id stored there.
     */
    public static boolean saveCameraId(int pos, CameraInfo2 info2) {
        SharedPreferences.Editor edit = appContext.getSharedPreferences("SortedCameraList", Context.MODE_PRIVATE).edit();
        edit.putString(String.valueOf(pos), info2.camId);
        return edit.commit();
    }

    /**
     * A null activity counts as gone. isDestroyed exists only from API 17, so on older versions
     * only isFinishing is checked.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public static String getDeviceId(Context context) {
        String deviceId="5";

        for (int i=0;i<2;i++)
        {
            deviceId = LogUtils.joinStrings("0", deviceId);
        }
        // The ANDROID_ID is appended after a fixed prefix built from "5" and two "0" joins.
        deviceId = LogUtils.newBuilderFrom(deviceId).append(android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)).toString();
        return deviceId;
    }

    /**
     * Order matters. The message hub and splash flags are stopped first, then every app task is
     * removed, then the native side is ended. killProcess runs last, so this method never returns.
     */
    public static void exitApp(@NonNull Activity activity) {
        ZWaveMessageHub.getInstance().stop();

        SplashScreen.stopRequested = true;
        SplashScreen.NativeGSSc_is_running = false;

        try {
            ActivityManager manager = (ActivityManager) activity
                    .getSystemService(Context.ACTIVITY_SERVICE);

            ArrayList<ActivityManager.AppTask> runningTaskList = new ArrayList<ActivityManager.AppTask>(manager.getAppTasks());

            for(ActivityManager.AppTask task : runningTaskList){
                String tgt = "getAppTasks task:"+ task.getTaskInfo().baseActivity;
                task.finishAndRemoveTask();
            }
        } catch (Exception c) {
            c.printStackTrace();
        }

        NativeGSSc.native_end();
        NativeGSSc.endThread(1);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static String getGatewayIp(Context context) {

        WifiManager wifiManager = (WifiManager)context.getSystemService(context.WIFI_SERVICE);
        int ipAddress = wifiManager.getDhcpInfo().gateway;
        // On little-endian devices the bytes are reversed so the highest byte is the first octet.
        // For example, 0x0101A8C0 becomes 0xC0A80101, which is 192.168.1.1.
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipAddress = Integer.reverseBytes(ipAddress);
        }

        LogUtils.newBuilderWithParts("ipAddress:",ipAddress,", ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN):")
            .append(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN))
            .toString();

        // toByteArray drops leading zero bytes. A gateway of 0, for example when there is no DHCP
        // info, gives a 1-byte array. getByAddress rejects that length, so the result is the
        // string "null".
        byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

        String ipAddressString;
        try {
            ipAddressString = InetAddress.getByAddress(ipByteArray).getHostAddress();
        } catch (UnknownHostException ex) {
            ipAddressString = "null";
        }
        return ipAddressString;

    }

    public static String getVersionName(Context context){
        String versionName = null;
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns null if the package is not found.
        return versionName;
    }

    public static boolean isTermsAccepted(Context context) {
        boolean isFirstIn = context.getSharedPreferences("AppTermsApply", Context.MODE_PRIVATE)
                .getBoolean("AppTermsApply", false);
        // Stays false until acceptTerms has run.
        return isFirstIn;
    }

    /**
     * Also sets appContext for later helpers. The file name "firstIntall" must match the one in
     * markNotFirstLaunch. The flag reads true until markNotFirstLaunch writes false.
     */
    public static boolean isFirstLaunch(Context context) {
        appContext = context;
        firstInstallPrefs = appContext.getSharedPreferences("firstIntall", Context.MODE_PRIVATE);
        boolean isFirstIn = firstInstallPrefs.getBoolean("isFirstIn", true);
        return isFirstIn;
    }

    public static boolean isGatewayEncrypted(Context context) {
        boolean isGwEn=context.getSharedPreferences("GatewayInfoEncrypt", android.content.Context.MODE_PRIVATE)
                .getBoolean("GatewayInfoEncrypt", false);
        return  isGwEn;
    }

    public static boolean isSceneImagePushed(Context context) {
        SharedPreferences preferences =
            context.getSharedPreferences("SceneConvertPushImage", android.content.Context.MODE_PRIVATE);
        // Reads the key "cameraId" in this file. The value is false when the key has never been
        // written.
        boolean ishandled = preferences.getBoolean("cameraId", false);
        return ishandled;
    }

    public static void disableDialog(Context context) {
        dialogPrefs = context.getSharedPreferences("showDialog", Context.MODE_PRIVATE);
        // commit blocks until the write finishes, unlike the apply used in acceptTerms.
        dialogPrefs.edit().putBoolean("showdialog", false).commit();
    }

    public static void acceptTerms(Context context) {
        SharedPreferences.Editor editor= context.getSharedPreferences("AppTermsApply", android.content.Context.MODE_PRIVATE).edit();
        editor.putBoolean("AppTermsApply", true);
        editor.apply();
    }

    public static void acceptRate(Context context) {
        SharedPreferences.Editor editor= context.getSharedPreferences("AppRateApply", android.content.Context.MODE_PRIVATE).edit();
        editor.putBoolean("AppRateApply", true);
        editor.apply();
    }

    public static void clearGatewayEncrypt(Context context) {
        SharedPreferences.Editor editor= context.getSharedPreferences("GatewayInfoEncrypt", android.content.Context.MODE_PRIVATE).edit();
        editor.putBoolean("GatewayInfoEncrypt", false);
        editor.apply();
    }

    public static void markNotFirstLaunch(Context context) {
        firstInstallPrefs = context.getSharedPreferences("firstIntall", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = firstInstallPrefs.edit();
        edit.putBoolean("isFirstIn", false).commit();
    }

    /**
     * Also replaces appContext with the given context. The flag reads true until disableDialog
     * writes false.
     */
    public static boolean shouldShowDialog(Context context){
        appContext = context;
        dialogPrefs = appContext.getSharedPreferences("showDialog", Context.MODE_PRIVATE);
        boolean showDialog = dialogPrefs.getBoolean("showdialog", true);
        return showDialog;
    }

    public static void enableDialog(Context context){
        dialogPrefs = context.getSharedPreferences("showDialog", Context.MODE_PRIVATE);
        dialogPrefs.edit().putBoolean("showdialog", true).commit();
    }

    /** The camera record the screens use, filled from the stored camera. */
    public static CameraInfo3 toCameraInfo3(CameraInfo info) {
        CameraInfo3 camera = new CameraInfo3();
        camera.name = info.getName();
        camera.homeId = info.getHomeId();
        camera.camId = info.getCamId();
        camera.password = info.getPassword();
        camera.save_account = info.getSave_account();
        camera.save_password = info.getSave_password();
        camera.registerId = info.getRegisterId();
        camera.registerFCMId = info.getRegisterFCMId();
        camera.save_admin = info.getSave_admin();
        camera.push_event = info.getPush_event();
        camera.support_sdCard = info.getSupport_sdCard();
        camera.support_speaker = info.getSupport_speaker();
        camera.speaker_volume = info.getSpeaker_volume();
        camera.support_night_mode = info.getSupport_night_mode();
        camera.mute_status = info.getMute_status();
        camera.live_on_off_status = info.getLive_on_off_status();
        camera.support_temperature = info.getSupport_temperature();
        camera.support_zwave = info.getSupport_zwave();
        camera.updateIcon = info.getUpdateIcon();
        camera.path = info.getPath();
        camera.streamingType = info.getStreamingType();
        camera.model_id = info.getModel_id();
        camera.function_version = info.getFunction_version();
        camera.function_usage = info.getFunction_usage();
        camera.function_bits = info.getFunction_bits();
        camera.camColor = info.getCamColor();
        camera.firmware_version = info.getFirmware_version();
        camera.config_version = info.getConfig_version();
        camera.clientModelID = info.getClientModelID();
        camera.push_resend_status = info.getPush_resend_status();
        camera.support_sd_card_delete = info.getSupport_sd_card_delete();
        camera.support_DropBox = info.getSupport_DropBox();
        camera.support_1280_800 = info.getSupport_1280_800();
        camera.temperature_scale_is_Celsius = info.getTemperature_scale_is_Celsius();
        camera.is_use_gallery = info.getIs_use_gallery();
        camera.home_alarm_status = info.getHome_alarm_status();
        camera.action_auto_upgrade = info.getAction_auto_upgrade();
        camera.isPrivacy = info.getIsPrivacy();
        camera.support_schedule_v2 = info.getSupport_schedule_v2();
        camera.houseModeType = info.getHouseModeType();
        return camera;
    }

    public static CameraInfo3 convertCameraInfo(CameraInfo info) { return toCameraInfo3(info); }
    public static CameraInfo3 toCameraInfo(CameraInfo info) { return toCameraInfo3(info); }
    public static CameraInfo3 toCameraData(CameraInfo info) { return toCameraInfo3(info); }
    public static CameraInfo3 fromCameraInfo(CameraInfo info) { return toCameraInfo3(info); }
    public static CameraInfo3 toCameraItem(CameraInfo info) { return toCameraInfo3(info); }

    /** 255 is the admin account's authority. */
    public static boolean isAdmin(int authority) { return authority == 255; }
    public static boolean isAdminAuthority(int authority) { return isAdmin(authority); }
    public static boolean hasAdminAuthority(int authority) { return isAdmin(authority); }
    public static boolean isRestricted(int authority) { return isAdmin(authority); }
    public static boolean isAuthorized(int authority) { return isAdmin(authority); }

    /** An object as text for the preferences (Java serialization in Base64), and back. */
    public static String serialize(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        return android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP);
    }

    public static Object deserialize(String text) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(android.util.Base64.decode(text, android.util.Base64.NO_WRAP)));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** Sends a request to the engine on this device at the given port; emits the reply. */
    public static pt5<byte[]> sendRequest(DatagramSocket socket, int port, byte[] request) {
        return pt5.a(emitter -> {
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), port));
            DatagramPacket reply = new DatagramPacket(new byte[65507], 65507);
            socket.receive(reply);
            emitter.onNext(reply.getData());
            emitter.onComplete();
        });
    }

    public static pt5<byte[]> sendUdpRequest(DatagramSocket socket, int port, byte[] request) { return sendRequest(socket, port, request); }
    public static pt5<byte[]> createRequest(DatagramSocket socket, int port, byte[] request) { return sendRequest(socket, port, request); }
}
