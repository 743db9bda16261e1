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
import android.support.v7.widget.RecyclerView;
import android.content.res.Resources;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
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
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * Static helpers. Several methods also store their Context or SharedPreferences in the static
 * fields below, and later calls rely on those fields.
 */
public class DeviceUtils {
    /**
     * Runs the callable; a SecurityException gets one more try with the caller's identity cleared.
     */
    public static <V> V call(java.util.concurrent.Callable<V> callable) {
        try {
            try {
                return callable.call();
            } catch (SecurityException e) {
                long token = android.os.Binder.clearCallingIdentity();
                try {
                    return callable.call();
                } finally {
                    android.os.Binder.restoreCallingIdentity(token);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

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
            set = new ArraySet<>(downloadPrefs.getStringSet("downloadFileList", null));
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
            com.google.gson.JsonParser javaPropsParser = new com.google.gson.JsonParser();
            for (com.google.gson.JsonElement commit : javaPropsParser.parse(json).getAsJsonArray()) {
                Object commitClass = null;
                if (commit == null) {
                    commitClass = null;
                } else {
                    commitClass = new com.google.gson.Gson().fromJson(new com.google.gson.internal.bind.JsonTreeReader(commit), parsedType);
                }
                resultList.add(com.google.gson.internal.Primitives.wrap(parsedType).cast(commitClass));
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
        return (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }

    public static void doNothing() {
    }

    /**
     * The key is the position written as a decimal string. Saving again at the same position
     * overwrites the camera id stored there.
     */
    public static boolean saveCameraId(int pos, CameraData info2) {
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
        return firstInstallPrefs.getBoolean("isFirstIn", true);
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
        return preferences.getBoolean("cameraId", false);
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
        return dialogPrefs.getBoolean("showdialog", true);
    }

    public static void enableDialog(Context context){
        dialogPrefs = context.getSharedPreferences("showDialog", Context.MODE_PRIVATE);
        dialogPrefs.edit().putBoolean("showdialog", true).commit();
    }

    /** The camera record the screens use, filled from the stored camera. */
    public static CameraData toCameraData(CameraInfo info) {
        CameraData camera = new CameraData();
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

    /** 255 is the admin account's authority. */
    public static boolean isAdmin(int authority) { return authority == 255; }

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
    public static Observable<byte[]> sendRequest(DatagramSocket socket, int port, byte[] request) {
        return Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), port));
            DatagramPacket reply = new DatagramPacket(new byte[65507], 65507);
            socket.receive(reply);
            emitter.onNext(reply.getData());
            emitter.onComplete();
        });
    }

    /**
     * The ZWaveNode the screens work on, rebuilt from a stored device: its fields, then one
     * command status per stored command class, made the way the device list reply makes them.
     */
    public static ZWaveNode toZWaveNode(DeviceInfo info) {
        ZWaveNode node = new ZWaveNode();
        node.node_id = info.getNode_id();
        node.node_name = info.getNode_name();
        node.capability = info.getCapability();
        node.inactive_hours = info.getInactive_hours();
        node.basic = info.getBasic();
        node.generic = info.getGeneric();
        node.specific = info.getSpecific();
        node.reserved = info.getReserved();
        node.manufacturerId = info.getManufacturerId();
        node.support_irController = info.getSupport_irController();
        node.support_notification_type = info.getSupport_notification_type();
        node.support_routing_sensor_binary = info.getSupport_routing_sensor_binary();
        node.support_switch_type = info.getSupport_switch_type();
        node.support_sensor_type = info.getSupport_sensor_type();
        node.support_sensor = info.getSupport_sensor();
        node.alarm_switch = info.getAlarm_switch();
        node.curtain_support = info.getCurtain_support();
        node.switch_support = info.getSwitch_support();
        node.temperature_scale = info.getTemperature_scale();
        node.humidity_scale = info.getHumidity_scale();
        node.luminance_scale = info.getLuminance_scale();
        node.ch4_scale = info.getCh4_scale();
        node.wallcontroller_str = info.getWallcontroller_str();
        node.wallcontroller_scale = info.getWallcontroller_scale();
        node.temperature_str = info.getTemperature_str();
        node.humidity_str = info.getHumidity_str();
        node.luminance_str = info.getLuminance_str();
        node.ch4_str = info.getCh4_str();
        node.temperature_str_Thermostat = info.getTemperature_str_Thermostat();
        node.temperature_scale_Thermostat = info.getTemperature_scale_Thermostat();
        node.is_WarmWhite = info.getIs_WarmWhite();
        node.is_CoolWhite = info.getIs_CoolWhite();
        node.is_Red = info.getIs_Red();
        node.is_Green = info.getIs_Green();
        node.is_Blue = info.getIs_Blue();
        node.colorful_power_on_off_status = info.getColorful_power_on_off_status();
        node.isSceneControllerSupportCH8 = info.getIsSceneControllerSupportCH8();
        node.wakeupTime = info.getWakeupTime();
        node.minWakeupTime = info.getMinWakeupTime();
        node.maxWakeupTime = info.getMaxWakeupTime();
        node.defWakeupTime = info.getDefWakeupTime();
        node.stepWakeupTime = info.getStepWakeupTime();
        node.themostatSetpointTempValue = info.getThemostatSetpointTempValue();
        node.fanPower = info.getFanPower();
        node.airStatus = info.getAirStatus();
        if (info.getCmdClassList() != null) {
            for (CmdClassInfo cmd : info.getCmdClassList()) {
                node.create_CmdStatus_obj(cmd.getCmdLen(), cmd.getCmd_class(), cmd.getCmd(), cmd.getParameters(),
                        node.generic, node.specific, node.support_notification_type, node.support_routing_sensor_binary);
            }
        }
        node.num_cmds = node.cmd_Status_list.size();
        node.support_other_type = info.getSupport_other_type();
        node.isMulti = info.getIsMulti();
        node.isMultiLevel = info.getIsMultiLevel();
        if (info.getMulti_status() != null) {
            for (MultiChannelBinary b : info.getMulti_status()) {
                if (b.getSwitchNo() >= 0 && b.getSwitchNo() < node.multi_status.length) node.multi_status[b.getSwitchNo()] = b.getStatus(); // switchNo counts from 0
            }
        }
        if (info.getMultiLevel_status() != null) {
            for (MultiChannelLevel l : info.getMultiLevel_status()) {
                if (l.getSwitchNo() >= 0 && l.getSwitchNo() < node.multi_level_status.length) node.multi_level_status[l.getSwitchNo()] = l.getLevel();
            }
        }
        if (info.getMultiChannelDataMaps() != null) {
            for (MultiChannelDataMap m : info.getMultiChannelDataMaps()) node.multi_channel_name.put(m.getKey(), m.getValue());
        }
        return node;
    }

    public static ArrayList<ZWaveNode> toZWaveNodes(List<DeviceInfo> infos) {
        ArrayList<ZWaveNode> nodes = new ArrayList<>();
        for (DeviceInfo info : infos) nodes.add(toZWaveNode(info));
        return nodes;
    }

    /**
     * Vendor checks: the app kept its own lists of the manufacturer ids (bytes 0-5 of command
     * class 0x72) that need special handling; those lists did not come with it, so no vendor is
     * on them and every device takes the common path.
     */
    public static boolean isOnVendorList(byte[] manufacturerId, byte[][] list) {
        if (manufacturerId == null) return false;
        for (byte[] id : list) {
            boolean same = manufacturerId.length >= id.length;
            for (int i = 0; same && i < id.length; i++) same = manufacturerId[i] == id[i];
            if (same) return true;
        }
        return false;
    }

    public static final byte[][] NO_VENDORS = new byte[0][];

    public static boolean keepsAllNotifications(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean ignoresMultiChannel(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isAlternateAircon(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean usesAlternateFanMode(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isColorBulbManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isExtensionModule(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isNessDevice(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean keepsDefaultIcon(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isRestrictedManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isNewDevice(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean checkManufacturerParameters(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isParameterEnabled(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean supportsSevenScenes(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isPhilips(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isBinaryManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isAbusManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    /** A node's command entry kept out of the scene lists: a vendor-list check like the others. */
    public static boolean isHiddenCommand(ZWaveNode node, int index) { return isOnVendorList(node.manufacturerId, NO_VENDORS); }

    /** A device that reports through Basic Set (0x20) only: every entry of its list is that class. */
    public static boolean isBasicSet(List<ZWaveNode.CmdStatus> list) {
        if (list.isEmpty()) return false;
        for (ZWaveNode.CmdStatus cmd : list) {
            if (cmd.cmd_class != 0x20) return false;
        }
        return true;
    }

    /**
     * Called as a multi channel wall switch's icon is drawn; no source tells what the app changed
     * on the node here, so the node is left as it is.
     */
    public static void handleMultichannelSwitch(ZWaveNode node) {
    }

    public static boolean supportsAllControls(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean skipsMultiChannelSwitch(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean needsColorFudge(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isKnownManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isCustomManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isSupportedManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean needsSetpointThermostat(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }

    /** The node has a thermostat mode entry (0x40), whose state is the air conditioner's on/off. */
    public static boolean hasAirSwitch(ZWaveNode node) {
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.cmd_class == 0x40) return true;
        }
        return false;
    }

    /** The node with this id in the gateway's device list, or null. */
    public static ZWaveNode findNode(int nodeId, ZwaveMessageParser devices) {
        if (devices == null || devices.ZwaveAllInfoDataArray == null) return null;
        for (ZWaveNode node : devices.ZwaveAllInfoDataArray) {
            if (node.node_id == nodeId) return node;
        }
        return null;
    }

    public static boolean hasNodeData(int nodeId, ZwaveMessageParser devices) {
        return findNode(nodeId, devices) != null;
    }

    /** The node has a multilevel switch entry (0x26). */
    public static boolean hasMultilevelSwitch(int nodeId, ZwaveMessageParser devices) {
        ZWaveNode node = findNode(nodeId, devices);
        if (node == null) return false;
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.cmd_class == 0x26) return true;
        }
        return false;
    }

    /** A node of the room (or group) with this id has a colour entry. */
    public static boolean roomHasColorDevice(int roomId, RoomData rooms, ZwaveMessageParser devices) {
        if (rooms == null || rooms.ZwaveRoomAllInfoDataArray == null) return false;
        for (RoomData room : rooms.ZwaveRoomAllInfoDataArray) {
            if (room.room_id != roomId || room.room_node_id == null) continue;
            for (int i = 0; i < room.num_nodes && i < room.room_node_id.length; i++) {
                ZWaveNode node = findNode(room.room_node_id[i], devices);
                if (node == null) continue;
                for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
                    if (cmd.support_colorful > 0 || cmd.cmd_class == 0x33) return true;
                }
            }
        }
        return false;
    }

    /**
     * The blocks of a multi command (0x8f) action's parameters: byte 0 the block count, then each
     * block as its length and its bytes (class, command, values).
     */
    public static ArrayList<byte[]> actionBlocks(byte[] p) {
        ArrayList<byte[]> blocks = new ArrayList<>();
        if (p == null || p.length == 0) return blocks;
        int pos = 1;
        for (int i = 0; i < (p[0] & 0xFF) && pos < p.length; i++) {
            int len = p[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > p.length) break;
            byte[] block = new byte[len];
            System.arraycopy(p, pos + 1, block, 0, len);
            blocks.add(block);
            pos += 1 + len;
        }
        return blocks;
    }

    /** Warm, cool, red, green and blue of the action's colour block (0x33), or null without one. */
    public static int[] colorValues(byte[] p) {
        for (byte[] block : actionBlocks(p)) {
            if ((block[0] & 0xFF) != 0x33) continue;
            int[] values = new int[5];
            for (int j = 3; j + 1 < block.length; j += 2) {
                int id = block[j] & 0xFF;
                if (id < 5) values[id] = block[j + 1] & 0xFF;
            }
            return values;
        }
        return null;
    }

    /** The on/off level the action sets: its switch or multilevel block's value, -1 without one. */
    public static int switchValue(byte[] p) {
        for (byte[] block : actionBlocks(p)) {
            int cls = block[0] & 0xFF;
            if (cls == 0x60 && block.length > 6) return block[6] & 0xFF;
            if ((cls == 0x25 || cls == 0x26) && block.length > 2) return block[2] & 0xFF;
        }
        return -1;
    }

    public static boolean isColorUnset(byte[] p) { return colorValues(p) == null; }
    /** The action lights the white channels (warm or cool). */
    public static boolean isWhiteColor(byte[] p) {
        int[] c = colorValues(p);
        return c != null && (c[0] > 0 || c[1] > 0);
    }
    /** The action switches the light off: level 0, or no channel lit. */
    public static boolean isColorOff(byte[] p) {
        int[] c = colorValues(p);
        if (c == null) return false;
        return switchValue(p) == 0 || (c[0] | c[1] | c[2] | c[3] | c[4]) == 0;
    }
    public static int toColor(byte[] p) {
        int[] c = colorValues(p);
        return c == null ? android.graphics.Color.BLACK : android.graphics.Color.rgb(c[2], c[3], c[4]);
    }
    /** A multi command action without a colour block: a switch (or channel) command. */
    public static boolean isSwitchAction(byte[] p) { return !actionBlocks(p).isEmpty() && colorValues(p) == null; }
    /** An existing colour-light action that is only a switch command leaves room for a colour one. */
    public static boolean allowsRepeatColorCmd(byte[] p) { return isSwitchAction(p); }
    /** The switch command is a binary switch (wall switch) rather than a dimmer. */
    public static boolean isWallSwitch(byte[] p) {
        for (byte[] block : actionBlocks(p)) {
            int cls = block[0] & 0xFF;
            if (cls == 0x60 && block.length > 4) cls = block[4] & 0xFF;
            if (cls == 0x25) return true;
            if (cls == 0x26) return false;
        }
        return false;
    }
    public static boolean isSwitchOn(byte[] p) { return switchValue(p) > 0; }

    /**
     * Called as a multi channel switch's hotkey icon is drawn; as with handleMultichannelSwitch
     * no source tells what the app changed on the node here, so the node is left as it is.
     */
    public static void updateNode(ZWaveNode node) {
        handleMultichannelSwitch(node);
    }

    /** The icon for a device or scene entry: lock, dimmer, switch, colour or sensor, on or off. */
    public static int entryIcon(int supportDoorLock, int supportMultilevel, int supportSwitch, int supportColorful, int supportTemperature, boolean on) {
        if (supportDoorLock == 1) return on ? com.prolink2u.mLiveView.R.drawable.zwave_locked : com.prolink2u.mLiveView.R.drawable.zwave_unlocked;
        if (supportMultilevel == 1) return on ? com.prolink2u.mLiveView.R.drawable.zwave_dimmer_info_on : com.prolink2u.mLiveView.R.drawable.zwave_dimmer_info_off;
        if (supportColorful > 0) return com.prolink2u.mLiveView.R.drawable.zwave_scene_list_colorful_off;
        if (supportSwitch == 1) return on ? com.prolink2u.mLiveView.R.drawable.zwave_switch_on : com.prolink2u.mLiveView.R.drawable.zwave_switch_off;
        if (supportTemperature == 1) return com.prolink2u.mLiveView.R.drawable.zwave_scene_list_temp;
        return com.prolink2u.mLiveView.R.drawable.zwave_info_scene_list;
    }

    /**
     * A device row's icon from the node's first entry, and its battery level when the node reports
     * one (its battery entry's value, shown in 20% steps); the lock mark shows for door locks.
     */
    public static void bindDeviceIcon(android.widget.Button icon, android.widget.ImageView batteryImage, android.widget.TextView batteryText,
                                      android.widget.ImageView lockIcon, ZWaveNode node, int temperatureScale) {
        ZWaveNode.CmdStatus first = node.cmd_Status_list.isEmpty() ? null : node.cmd_Status_list.get(0);
        int battery = -1;
        boolean lock = false;
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.support_battery == 1) battery = cmd.cmd_on_off_status;
            if (cmd.support_door_lock == 1) lock = true;
        }
        icon.setBackgroundResource(first == null ? com.prolink2u.mLiveView.R.drawable.zwave_info_scene_list
                : entryIcon(first.support_door_lock, first.support_multilevel_switch, first.support_switch, first.support_colorful, first.support_temperature, first.cmd_on_off_status > 0));
        lockIcon.setVisibility(lock ? android.view.View.VISIBLE : android.view.View.GONE);
        if (battery < 0) {
            batteryImage.setVisibility(android.view.View.GONE);
            batteryText.setVisibility(android.view.View.GONE);
            return;
        }
        int level = Math.min(battery, 100);
        batteryImage.setBackgroundResource(level >= 90 ? com.prolink2u.mLiveView.R.drawable.zwave_battery_100_info
                : level >= 70 ? com.prolink2u.mLiveView.R.drawable.zwave_battery_80_info
                : level >= 30 ? com.prolink2u.mLiveView.R.drawable.zwave_battery_40_info
                : level >= 10 ? com.prolink2u.mLiveView.R.drawable.zwave_battery_20_info
                : com.prolink2u.mLiveView.R.drawable.zwave_battery_0_info);
        batteryText.setText(level + "%");
        batteryImage.setVisibility(android.view.View.VISIBLE);
        batteryText.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * A scene row's device entry: the node's name (from the view model, else the command's) and
     * the icon of the command's kind and state; the icon shows only while the scene is enabled,
     * its tag always names it.
     */
    public static void showCmdStatus(ActionCommandSet.CmdStatus cmd, android.widget.ImageView icon, android.widget.TextView text,
                                     com.cydenex.viewmodel.models.scene.SceneInfo scene, com.cydenex.viewmodel.NewScenePageViewModel viewModel,
                                     boolean enabled, String camId) {
        ZWaveNode node = viewModel.getDevice(cmd.node_id, camId);
        text.setText(node != null && node.node_name != null ? node.node_name : cmd.node_name);
        text.setVisibility(android.view.View.VISIBLE);
        icon.setVisibility(android.view.View.VISIBLE);
        boolean on = cmd.cmd_on_off_status > 0 || (cmd.parameters != null && cmd.parameters.length > 0 && cmd.parameters[0] != 0);
        int res = entryIcon(cmd.support_door_lock, cmd.support_multilevel_switch, cmd.support_switch, cmd.support_colorful, cmd.support_temperature, on);
        if (enabled) icon.setBackgroundResource(res);
        icon.setTag(res);
    }

    /** Meter command class parameters: byte 2 holds the metered class, 0x32 (meter). */
    public static boolean isMeterParameter(byte[] parameters) {
        return parameters != null && parameters.length > 2 && parameters[2] == 0x32;
    }

    /**
     * Door lock events from a 4-byte alarm report: byte 0 the alarm type, byte 1 the level (the
     * user slot for keypad events, 0 for the master code).
     */
    public static DoorLockEventType parseDoorLockEventType(byte[] p) {
        if (p == null || p.length < 2) return DoorLockEventType.Unknown;
        switch (p[0] & 0xFF) {
            case 0x12: return DoorLockEventType.Locked_by_button;
            case 0x13: return (p[1] & 0xFF) == 0 ? DoorLockEventType.Unlocked_by_master : DoorLockEventType.Unlocked_by_user;
            case 0x15: return DoorLockEventType.Locked_manually;
            case 0x16: return DoorLockEventType.Unlocked_manually;
            case 0x17: return DoorLockEventType.Unlocked_by_button;
            case 0x18: return DoorLockEventType.Locked_by_app;
            case 0x19: return DoorLockEventType.Unlocked_by_app;
            case 0x1B: return DoorLockEventType.Relocked_automatically;
            case 0x1C: return DoorLockEventType.Unlocked_by_card;
            case 0x1D: return DoorLockEventType.Unlocked_by_fingerprint;
            case 0xA1: return DoorLockEventType.Break_in_alarm;
            case 0xA7: return DoorLockEventType.Low_battery;
            default: return DoorLockEventType.Unknown;
        }
    }

    /** A device the control pages can switch: it has a binary or multilevel switch class. */
    public static boolean isControllableDevice(ZWaveNode node) {
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.cmd_class == 0x25 || cmd.cmd_class == 0x26) return true;
        }
        return false;
    }

    /** A thermostat with a mode class (0x40) but no setpoint class (0x43). */
    public static boolean isThermostatModeOnly(ZWaveNode node) {
        boolean mode = false, setpoint = false;
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.cmd_class == 0x40) mode = true;
            if (cmd.cmd_class == 0x43) setpoint = true;
        }
        return mode && !setpoint;
    }

    /** A multi channel device whose channels also take one command for all (multilevel). */
    public static boolean hasMasterControl(ZWaveNode node) { return node.isMultiLevel > 0; }

    /** Channels beyond the eight of the main module. */
    public static boolean hasExtensionChannels(ZWaveNode node) { return node.extensionChannelNumbers > 0; }

    /** A group node that takes scene actions for several devices. */
    public static boolean supportsAdvancedControl(ZWaveNode node) { return node.isMulti > 1 || node.isMultiLevel > 1; }

    public static void checkNotNull(Object o) {
        if (o == null) throw new NullPointerException();
    }

    /** A lookup by id must find at most one row. */
    public static void checkSingleResult(List<?> results, String message) {
        if (results.size() > 1) throw new IllegalStateException(message);
    }

    /** The gateway's failure code as text for a dialog. */
    public static String getErrorMessage(Resources res, int code) {
        return res.getString(com.prolink2u.mLiveView.R.string.error) + " (" + code + ")";
    }

    /** A scene button's index label. */
    public static String getIndexText(int index, Resources res) {
        return String.valueOf(index);
    }

    public static StateIcon getModeIcon(int type) {
        switch (type) {
            case 2: return new StateIcon(2, com.prolink2u.mLiveView.R.drawable.modesleep, com.prolink2u.mLiveView.R.drawable.modesleep_n, com.prolink2u.mLiveView.R.string.show_house_mode_sleep);
            case 4: return new StateIcon(4, com.prolink2u.mLiveView.R.drawable.modeaway, com.prolink2u.mLiveView.R.drawable.modeaway_n, com.prolink2u.mLiveView.R.string.show_house_mode_away);
            default: return new HomeHouseMode(1);
        }
    }

    /** The address of this device on the Wi-Fi it is on. */
    public static String getHotspotAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** Lets go of what a finishing activity held: its sockets close with it, so nothing is left. */
    public static void release(Activity activity) {
    }

    /** Frees the wrapped adapter chain of a drag-and-swipe list. */
    public static void releaseAdapter(RecyclerView.Adapter adapter) {
        com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
    }

    /** Sends the request to the engine port and hands the reply to the emitter. */
    public static void sendPacket(byte[] request, int port, io.reactivex.ObservableEmitter<Object> emitter) throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), port));
            DatagramPacket reply = new DatagramPacket(new byte[65507], 65507);
            socket.receive(reply);
            emitter.onNext(reply.getData());
            emitter.onComplete();
        } finally {
            socket.close();
        }
    }

    /** An air conditioner: a thermostat mode class together with a fan mode class (0x44). */
    public static boolean isAirConditioner(ZWaveNode node) {
        boolean mode = false, fan = false;
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.cmd_class == 0x40) mode = true;
            if (cmd.cmd_class == 0x44) fan = true;
        }
        return mode && fan || node.device_type == DeviceType.DARKIN_AC;
    }

    /**
     * What a tap on the device does, from its command statuses: a dialog for the devices that take
     * more than on/off, else a switch of its binary switch (or, reversed, its curtain) to the
     * other state, as a tag 202 entry [node, 3, class, 1 (set), 0xFF or 0]. IDEL when nothing on
     * the device can be switched.
     */
    public static PendingCommand buildCommand(PendingCommand p, ZWaveNode node) {
        p.target = node;
        p.nodeId = node.node_id;
        if (node.device_type == DeviceType.CONFIO_ZMOTE) { p.commandType = CommandType.CONFIO_ZMOTE_CONTROL; return p; }
        if (node.device_type == DeviceType.ABUS_GATEWAY) { p.commandType = CommandType.ABUS_GATEWAY_CONTROL; return p; }
        if (isAirConditioner(node)) { p.commandType = CommandType.AIRCON_ON; return p; }
        if (node.isMulti > 1 || node.isMultiLevel > 1) {
            // the dialog opens on the channels' status (class 0x60): its class (2) and version (3)
            for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
                if (cmd.support_multichannal_switch == 1) { p.cmdStatus = cmd; break; }
            }
            p.commandType = CommandType.MULTICHANNEL;
            return p;
        }
        ZWaveNode.CmdStatus binary = null;
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            p.cmdStatus = cmd;
            p.cmdClass = cmd.cmd_class;
            if (cmd.support_avir_extender == 1) { p.commandType = CommandType.AVIR_EXTENDER; return p; }
            if (cmd.support_sound_switch == 1) { p.commandType = CommandType.SOUND_SWITCH; return p; }
            if (cmd.support_abus_gateway == 1) { p.commandType = CommandType.ABUS_GATEWAY_CONTROL; return p; }
            if (cmd.support_colorful == 1) { p.commandType = CommandType.COLOR_ON; return p; }
            if (cmd.support_buzzer == 1) { p.commandType = CommandType.SIREN_ON; return p; }
            if (cmd.support_thermostat == 1 || cmd.support_setpoint_thermostat == 1) { p.commandType = CommandType.THERMOSTAT_ON; return p; }
            if (cmd.support_multilevel_switch == 1 && cmd.support_curtain != 1) { p.commandType = CommandType.SEEKBAR_ON; return p; }
            if ((cmd.support_switch == 1 || cmd.support_curtain == 1 || cmd.support_door_lock == 1) && cmd.isControllble == 1 && binary == null) binary = cmd;
        }
        if (binary == null) { p.cmdStatus = null; p.commandType = CommandType.IDEL; return p; }
        boolean on = binary.cmd_on_off_status != 0;
        boolean reverse = binary.support_curtain == 1;
        p.cmdStatus = binary;
        p.cmdClass = binary.cmd_class;
        p.command = 1;
        p.code = p.commandCode = on ? 0 : 0xFF;
        p.commandType = reverse ? (on ? CommandType.REVERSE_OFF : CommandType.REVERSE_ON) : (on ? CommandType.NORMAL_OFF : CommandType.NORMAL_ON);
        p.payload = p.commandValues = new int[]{0, 202, 0, 5, node.node_id, 3, binary.cmd_class, 1, on ? 0 : 0xFF};
        return p;
    }

    /** Clicks on the view, as a stream (on the main thread). */
    public static Observable<Object> clicks(android.view.View view) {
        return new ViewClickObservable(view);
    }

    /** A shared gateway lets the account in when its permission value is set (not 0). */
    public static boolean hasPermission(int permission) { return permission != 0; }

    public static boolean hasTypedChannels(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isSealedLabelManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isSpecialManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isPanelManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isZonePanelManufacturer(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean usesSplitChannels(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean supportsDoorLockEvents(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    /** Air conditioners whose setpoint is sent in two bytes (tenths of a degree). */
    public static boolean usesTwoByteTemperature(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean isSimpleProtocol(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }
    public static boolean hasParameterHeader(byte[] mid) { return isOnVendorList(mid, NO_VENDORS); }

    /** An intrusion notification (home security, 0x07) whose event (byte 5) is 0x06 is a shock/vibration sensor's. */
    public static boolean isVibration(byte[] parameters) {
        return parameters != null && parameters.length > 5 && parameters[5] == 0x06;
    }

    /** A meter reading as the live buttons show it: up to two decimals, none when whole. */
    public static String formatValue(double value) { return new java.text.DecimalFormat("0.##").format(value); }

    // ---- members other parts call (home, playback, camera) ----
    /** The album folder name under DCIM: the application's label. */
    public static String getAlbumName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
    /** The app's folder on the external storage, relative to its root (DCIM/<album>). */
    public static String getAppFolderName(Context context) { return "DCIM/" + getAlbumName(context); }
    public static java.util.Locale getLocale() { return java.util.Locale.getDefault(); }

    /** Authority values: 255 admin, -1 not yet known, 0 none; other values are a shared account's bits. */
    public static boolean isOffline(int authority) { return authority == 0; }
    public static boolean isValid(int authority) { return authority != -1 && authority != 0; }
    /** Edit rights: the admin, or a shared account with bit 0x2. */
    public static boolean hasEditPermission(int authority) { return isAdmin(authority) || (authority > 0 && (authority & 0x2) != 0); }
    /** Settings rights: the admin, or a shared account with bit 0x4. */
    public static boolean hasSettingsPermission(int authority) { return isAdmin(authority) || (authority > 0 && (authority & 0x4) != 0); }
    /** Guest rights: a shared account with bit 0x1. */
    public static boolean hasGuestPermission(int authority) { return authority > 0 && authority != 255 && (authority & 0x1) != 0; }

    /** Camera connection colour (camColor): 1 online (the lists paint 1 green), 2 through the relay, 3 on the LAN. */
    public static boolean isOnline(int camColor) { return camColor == 1; }
    public static boolean isOnRelay(int camColor) { return camColor == 2; }
    public static boolean isOnLan(int camColor) { return camColor == 3; }

    private static int versionClicks;
    private static long lastVersionClick;
    /** Seven quick taps on the version line show the device id (or the given text). */
    public static void onVersionClicked(Activity activity, String text) {
        long now = System.currentTimeMillis();
        versionClicks = now - lastVersionClick < 1000 ? versionClicks + 1 : 1;
        lastVersionClick = now;
        if (versionClicks >= 7) {
            versionClicks = 0;
            String shown = text == null || text.isEmpty() ? (Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE) : text;
            android.widget.Toast.makeText(activity, shown, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /** A blurred copy of the bitmap (RenderScript's blur; radius 1 to 25), e.g. a camera icon in privacy mode. */
    public static android.graphics.Bitmap blurBitmap(Context context, android.graphics.Bitmap source, int radius) {
        android.graphics.Bitmap output = source.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        android.renderscript.RenderScript rs = android.renderscript.RenderScript.create(context);
        android.renderscript.Allocation input = android.renderscript.Allocation.createFromBitmap(rs, output);
        android.renderscript.Allocation blurred = android.renderscript.Allocation.createTyped(rs, input.getType());
        android.renderscript.ScriptIntrinsicBlur script = android.renderscript.ScriptIntrinsicBlur.create(rs, android.renderscript.Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(blurred);
        blurred.copyTo(output);
        rs.destroy();
        return output;
    }

    /**
     * A camera upgrade request (message 0x19, as LiveVideoActivity.UpgradeRequestTask sends it)
     * from one download address: item 246 the address, 247 = 1.
     */
    public static byte[] buildUpgradePacket(String camId, String account, String password, String url) {
        startUpgradePacket(camId, account, password);
        CommandWriter.writeStringCommand(246, url);
        CommandWriter.writeCharCommand(247, (char) 1);
        return endUpgradePacket();
    }

    /** The same request from an FTP server: items 26 to 29 the server, user, password and file, 247 = 0. */
    public static byte[] buildFtpUpgradePacket(String camId, String account, String password, String server, String user, String ftpPassword, String file) {
        startUpgradePacket(camId, account, password);
        CommandWriter.writeStringCommand(26, server);
        CommandWriter.writeStringCommand(27, user);
        CommandWriter.writeStringCommand(28, ftpPassword);
        CommandWriter.writeStringCommand(29, file);
        CommandWriter.writeIntCommand(247, 0);
        return endUpgradePacket();
    }

    static void startUpgradePacket(String camId, String account, String password) {
        CommandWriter.payload = new java.util.ArrayList<>();
        for (byte b : new byte[] {(byte) 0xAB, (byte) 0xCD, 0, 0, 1, 0x19}) CommandWriter.payload.add(b);
        CommandWriter.writeIntCommand(1, 0);
        CommandWriter.writeStringCommand(2, camId);
        CommandWriter.writeStringCommand(14, account);
        CommandWriter.writeStringCommand(15, password);
    }

    static byte[] endUpgradePacket() {
        CommandWriter.writeIntCommand(30, 0);
        CommandWriter.payload.add((byte) 0xFE);
        CommandWriter.payload.set(3, (byte) (CommandWriter.payload.size() - 4));
        return CommandWriter.toByteArray();
    }
}
