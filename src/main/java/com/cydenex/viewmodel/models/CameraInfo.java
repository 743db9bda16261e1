/*
 * Holds what the app stores for one camera as a single Realm record keyed by camId: identity and
 * home, login values, capability and status flags kept as ints, version numbers, a byte array of
 * function bits, a link to another CameraInfo, and lists of push entries, user accounts, scenes,
 * rooms, devices, groups and hotkeys. Every public getter and setter forwards to the matching
 * realmGet$ or realmSet$ method, and the constructor writes its defaults through the same
 * realmSet$ calls. When the instance is a Realm proxy, the proxy overrides those accessors, so
 * going through the methods rather than the public fields reaches the stored values.
 */
package com.cydenex.viewmodel.models;

import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.DevicePushInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface fixes the accessor names: each persisted field needs a
 * realmGet$ and realmSet$ pair spelled exactly after the field, so adding, renaming or removing a
 * field means changing the field, both accessors and any default in the constructor together.
 */
public class CameraInfo extends RealmObject implements com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {
    /**
     * Realm identifies the record by this value, so two stored CameraInfo objects cannot share a
     * camId; it is never given a default and stays null on a new object until setCamId is called.
     */
    @PrimaryKey
    public String camId;
    /**
     * Never set by the constructor, so a fresh object has a null homeId until a caller assigns
     * one.
     */
    public String homeId;
    public String name;
    /**
     * Defaults to 0 in the constructor, alongside the separate string model id below, which has no
     * default.
     */
    public int model_id;
    public String clientModelID;
    public String registerId; // client key
    public String registerFCMId;
    public String password;
    public String path;
    public String save_account;
    public String save_password;
    /**
     * Defaults to 0 in the constructor; it is a plain int with no range check in either accessor.
     */
    public int indexPosition;
    /**
     * Defaults to 1 in the constructor, unlike most int flags here, which start at 0 or -1.
     */
    public int save_admin;
    public int updateIcon;
    /**
     * This and the other support_ flags default to -1 in the constructor, so a record whose flag
     * has never been written can be told apart from one explicitly set to 0 or 1.
     */
    public int support_sdCard;
    public int sdCardStatus;
    public int support_speaker;
    public int speaker_volume;
    public int support_night_mode;
    public int mute_status;
    public int live_on_off_status;
    public int support_temperature;
    /**
     * Stored as a single byte and defaulted to 0; setCamColor takes a byte, so an int argument
     * must be cast by the caller and values above 127 wrap to negative.
     */
    public byte camColor;
    /**
     * Defaults to -1 in the constructor rather than 0.
     */
    public int currentAuthority;

    /**
     * Defaults to 1 in the constructor.
     */
    public int home_alarm_status;

    /**
     * These three counts all start at 0 and are only ever changed through their setters; nothing
     * here recomputes them from the room, scene or device lists.
     */
    public int totalNodeCount;
    public int totalSceneCount;
    public int totalRoomCount;

    /**
     * Both version numbers default to 0, so 0 is what a reader sees before any version has been
     * written.
     */
    public int  firmware_version;
    public int  config_version;

    /**
     * A link from one CameraInfo record to another of the same type; it is never set by the
     * constructor and is null until setDefaultCameraInfo is called.
     */
    public CameraInfo defaultCameraInfo;



    /**
     * Defaults to 0 in the constructor.
     */
    public int houseModeType;
    /**
     * Defaults to 1 in the constructor, so a new record starts with this flag raised until a
     * caller clears it.
     */
    public int isNeedToFWUpgrade;
    /**
     * None of the list fields below is assigned in the constructor; on an object that is not
     * stored in Realm they stay null until a realmSet$ call supplies a list.
     */
    public RealmList<DevicePushInfo> deviccePushInfoList;
    public RealmList<ZwavePushInfo> zwavePushInfoList;

    public RealmList<UserAccountInfo> userAccountList;

    public RealmList<SceneInfo> sceneInfoList;

    public RealmList<RoomInfo> roomInfoList;

    public RealmList<DeviceInfo> deviceInfoList;

    public RealmList<GroupInfo> groupInfoList;

    public RealmList<HotkeyInfo> hotkeyList;

    /**
     * Defaults to 0 in the constructor.
     */
    public int streamingType;
    public int support_zwave;
    /**
     * Defaults to 1 in the constructor.
     */
    public int temperature_scale_is_Celsius;
    /**
     * Not assigned in the constructor, so it starts at the Java int default of 0.
     */
    public int push_event;
    public int is_use_gallery;
    /**
     * The constructor replaces the null default with a new seven-byte array, all zeros, so callers
     * reading it on a fresh object get a non-null array of length 7.
     */
    public byte[] function_bits;
    /**
     * Both function_version and function_usage default to 0 in the constructor.
     */
    public int function_version;
    public int function_usage;
    /**
     * Defaults to -1, as do the three support_ flags that follow.
     */
    public int push_resend_status;
    public int support_sd_card_delete;
    public int support_DropBox;
    public int support_1280_800;

    /**
     * Defaults to 0 in the constructor, as does isPrivacy.
     */
    public int isRingEnable;
    public int isPrivacy;
    /**
     * Defaults to 0 in the constructor; support_schedule_v2 below defaults to -1.
     */
    public int action_auto_upgrade;
    public int support_schedule_v2;


    /**
     * Defaults to -1 in the constructor, the same starting value as sdCardStatus.
     */
    public int nasStatus;

    /**
     * Realm needs this no-argument constructor to create instances; it also serves callers
     * building a new record, which then starts with the defaults listed below.
     */
    public CameraInfo() {
        // For a Realm proxy the object context is injected first, so that the realmSet$ calls that
        // follow go through the proxy's overrides rather than only writing the plain fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults are written through realmSet$ and not by assigning fields, so the same
        // values reach the proxy when this runs inside one.
        realmSet$save_admin(1);
        realmSet$support_sdCard(-1);
        realmSet$support_speaker(-1);
        realmSet$speaker_volume(-1);
        realmSet$support_night_mode(-1);
        realmSet$mute_status(0);
        realmSet$live_on_off_status(-1);
        realmSet$support_temperature(-1);
        realmSet$support_zwave(-1);
        realmSet$updateIcon(1);
        realmSet$streamingType(0);
        realmSet$model_id(0);
        realmSet$function_version(0);
        realmSet$function_usage(0);
        // A fresh array per instance, so two new CameraInfo objects never share the same
        // function_bits array from this constructor.
        realmSet$function_bits(new byte[7]);
        // The cast is needed because the literal 0 is an int and the setter takes a byte.
        realmSet$camColor((byte)0);
        realmSet$firmware_version(0);
        realmSet$config_version(0);
        realmSet$push_resend_status(-1);
        realmSet$support_sd_card_delete(-1);
        realmSet$support_DropBox(-1);
        realmSet$support_1280_800(-1);
        // The Celsius flag starts at 1, while is_use_gallery starts at 0.
        realmSet$temperature_scale_is_Celsius(1);
        realmSet$is_use_gallery(0);
        realmSet$home_alarm_status(1);
        realmSet$action_auto_upgrade(0);
        realmSet$isPrivacy(0);
        realmSet$support_schedule_v2(-1);
        realmSet$houseModeType(0);

        // The three counts start at 0, matching an object with no nodes, rooms or scenes recorded
        // yet.
        realmSet$totalNodeCount(0);
        realmSet$totalRoomCount(0);
        realmSet$totalSceneCount(0);

        // currentAuthority, sdCardStatus and nasStatus start at -1, while indexPosition and
        // isRingEnable start at 0.
        realmSet$currentAuthority(-1);
        realmSet$indexPosition(0);
        realmSet$sdCardStatus(-1);
        realmSet$nasStatus(-1);
        realmSet$isRingEnable(0);
        // The last default written; isNeedToFWUpgrade starts at 1.
        realmSet$isNeedToFWUpgrade(1);
    }

    /**
     * Returns the stored byte as is; it is not widened or masked, so a value written above 127
     * reads back negative.
     */
    public byte getCamColor() {
        return realmGet$camColor();
    }

    public void setCamColor(byte camColor) {
        realmSet$camColor(camColor);
    }

    /**
     * Returns null unless a linked record has been set; callers must check before dereferencing.
     */
    public CameraInfo getDefaultCameraInfo() {
        return realmGet$defaultCameraInfo();
    }

    /**
     * Replaces the link; passing null clears it.
     */
    public void setDefaultCameraInfo(CameraInfo defaultCameraInfo) {
        realmSet$defaultCameraInfo(defaultCameraInfo);
    }

    /**
     * This getter and the one below return whatever string was last stored, or null if none was
     * set.
     */
    public String getSave_account() {
        return realmGet$save_account();
    }

    public void setSave_account(String save_account) {
        realmSet$save_account(save_account);
    }

    public String getSave_password() {
        return realmGet$save_password();
    }

    public void setSave_password(String save_password) {
        realmSet$save_password(save_password);
    }

    /**
     * Returns 0 on a new object because of the constructor default.
     */
    public int getIndexPosition() {
        return realmGet$indexPosition();
    }

    public void setIndexPosition(int indexPosition) {
        realmSet$indexPosition(indexPosition);
    }

    /**
     * Returns 0 until a model id is written.
     */
    public int getModel_id() {
        return realmGet$model_id();
    }

    public void setModel_id(int model_id) {
        realmSet$model_id(model_id);
    }


    /**
     * No default is set, so this returns null on a new object.
     */
    public String getClientModelID() {
        return realmGet$clientModelID();
    }

    public void setClientModelID(String clientModelID) {
        realmSet$clientModelID(clientModelID);
    }

    /**
     * Returns 0 until a firmware version is written.
     */
    public int getFirmware_version() {
        return realmGet$firmware_version();
    }

    public void setFirmware_version(int firmware_version) {
        realmSet$firmware_version(firmware_version);
    }

    /**
     * Returns 0 until a config version is written.
     */
    public int getConfig_version() {
        return realmGet$config_version();
    }

    public void setConfig_version(int config_version) {
        realmSet$config_version(config_version);
    }


    /**
     * Returns 0 on a new object.
     */
    public int getIsPrivacy() {
        return realmGet$isPrivacy();
    }

    public void setIsPrivacy(int isPrivacy) {
        realmSet$isPrivacy(isPrivacy);
    }

    public int getAction_auto_upgrade() {
        return realmGet$action_auto_upgrade();
    }

    public void setAction_auto_upgrade(int action_auto_upgrade) {
        realmSet$action_auto_upgrade(action_auto_upgrade);
    }

    /**
     * Returns 0 on a new object.
     */
    public int getHouseModeType() {
        return realmGet$houseModeType();
    }

    public void setHouseModeType(int houseModeType) {
        realmSet$houseModeType(houseModeType);
    }


    /**
     * The three count getters below return the stored ints as is; they stay 0 until their setters
     * are called.
     */
    public int getTotalNodeCount() {
        return realmGet$totalNodeCount();
    }

    public void setTotalNodeCount(int totalNodeCount) {
        realmSet$totalNodeCount(totalNodeCount);
    }

    public int getTotalSceneCount() {
        return realmGet$totalSceneCount();
    }

    public void setTotalSceneCount(int totalSceneCount) {
        realmSet$totalSceneCount(totalSceneCount);
    }

    public int getTotalRoomCount() {
        return realmGet$totalRoomCount();
    }

    public void setTotalRoomCount(int totalRoomCount) {
        realmSet$totalRoomCount(totalRoomCount);
    }

    /**
     * Returns 1 on a new object until a caller sets it otherwise.
     */
    public int getIsNeedToFWUpgrade() {
        return realmGet$isNeedToFWUpgrade();
    }

    public void setIsNeedToFWUpgrade(int isNeedToFWUpgrade) {
        realmSet$isNeedToFWUpgrade(isNeedToFWUpgrade);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getSdCardStatus() {
        return realmGet$sdCardStatus();
    }

    public void setSdCardStatus(int sdCardStatus) {
        realmSet$sdCardStatus(sdCardStatus);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getNasStatus() {
        return realmGet$nasStatus();
    }

    public void setNasStatus(int nasStatus) {
        realmSet$nasStatus(nasStatus);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getCurrentAuthority() {
        return realmGet$currentAuthority();
    }

    public void setCurrentAuthority(int currentAuthority) {
        realmSet$currentAuthority(currentAuthority);
    }


    /**
     * Returns 0 on a new object.
     */
    public int getIsRingEnable() {
        return realmGet$isRingEnable();
    }

    public void setIsRingEnable(int isRingEnable) {
        realmSet$isRingEnable(isRingEnable);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getSupport_schedule_v2() {
        return realmGet$support_schedule_v2();
    }

    public void setSupport_schedule_v2(int support_schedule_v2) {
        realmSet$support_schedule_v2(support_schedule_v2);
    }

    /**
     * Returns 1 on a new object.
     */
    public int getHome_alarm_status() {
        return realmGet$home_alarm_status();
    }

    public void setHome_alarm_status(int home_alarm_status) {
        realmSet$home_alarm_status(home_alarm_status);
    }

    /**
     * No default is set, so this returns null until a value is stored.
     */
    public String getRegisterId() {
        return realmGet$registerId();
    }

    public void setRegisterId(String registerId) {
        realmSet$registerId(registerId);
    }


    /**
     * No default is set, so this returns null until a value is stored.
     */
    public String getRegisterFCMId() {
        return realmGet$registerFCMId();
    }

    public void setRegisterFCMId(String registerFCMId) {
        realmSet$registerFCMId(registerFCMId);
    }

    /**
     * Returns null until a path is stored.
     */
    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    /**
     * Returns the primary key; null on a new object until setCamId is called.
     */
    public String getCamId() {
        return realmGet$camId();
    }


    /**
     * Writes the primary key; Realm does not allow the primary key of a managed object to change,
     * so set it before the object is stored.
     */
    public void setCamId(String id) {
        realmSet$camId(id);
    }

    /**
     * Returns 1 on a new object.
     */
    public int getSave_admin() {
        return realmGet$save_admin();
    }

    public void setSave_admin(int save_admin) {
        realmSet$save_admin(save_admin);
    }

    /**
     * Returns null until a name is stored.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Returns null until a value is stored.
     */
    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    /**
     * Returns 1 on a new object.
     */
    public int getUpdateIcon() {
        return realmGet$updateIcon();
    }

    public void setUpdateIcon(int updateIcon) {
        realmSet$updateIcon(updateIcon);
    }

    /**
     * Returns null until a home id is stored.
     */
    public String getHomeId() {
        return realmGet$homeId();
    }

    public void setHomeId(String homeId) {
        realmSet$homeId(homeId);
    }

    /**
     * This and the capability getters below return -1 on a new object, 0 and 1 being whatever
     * callers later write.
     */
    public int getSupport_sdCard() {
        return realmGet$support_sdCard();
    }

    public void setSupport_sdCard(int support_sdCard) {
        realmSet$support_sdCard(support_sdCard);
    }

    public int getSupport_speaker() {
        return realmGet$support_speaker();
    }

    public void setSupport_speaker(int support_speaker) {
        realmSet$support_speaker(support_speaker);
    }

    /**
     * Returns -1 on a new object, which is outside any non-negative volume a caller might write.
     */
    public int getSpeaker_volume() {
        return realmGet$speaker_volume();
    }

    public void setSpeaker_volume(int speaker_volume) {
        realmSet$speaker_volume(speaker_volume);
    }

    public int getSupport_night_mode() {
        return realmGet$support_night_mode();
    }

    public void setSupport_night_mode(int support_night_mode) {
        realmSet$support_night_mode(support_night_mode);
    }

    /**
     * Returns 0 on a new object, unlike the neighbouring support_ getters, which start at -1.
     */
    public int getMute_status() {
        return realmGet$mute_status();
    }

    public void setMute_status(int mute_status) {
        realmSet$mute_status(mute_status);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getLive_on_off_status() {
        return realmGet$live_on_off_status();
    }

    public void setLive_on_off_status(int live_on_off_status) {
        realmSet$live_on_off_status(live_on_off_status);
    }

    public int getSupport_temperature() {
        return realmGet$support_temperature();
    }

    public void setSupport_temperature(int support_temperature) {
        realmSet$support_temperature(support_temperature);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getSupport_zwave() {
        return realmGet$support_zwave();
    }

    public void setSupport_zwave(int support_zwave) {
        realmSet$support_zwave(support_zwave);
    }

    /**
     * Returns 0 on a new object.
     */
    public int getStreamingType() {
        return realmGet$streamingType();
    }

    public void setStreamingType(int streamingType) {
        realmSet$streamingType(streamingType);
    }

    /**
     * Returns 1 on a new object.
     */
    public int getTemperature_scale_is_Celsius() {
        return realmGet$temperature_scale_is_Celsius();
    }

    public void setTemperature_scale_is_Celsius(int temperature_scale_is_Celsius) {
        realmSet$temperature_scale_is_Celsius(temperature_scale_is_Celsius);
    }

    /**
     * Returns 0 on a new object only through the Java field default, since the constructor does
     * not set it.
     */
    public int getPush_event() {
        return realmGet$push_event();
    }

    public void setPush_event(int push_event) {
        realmSet$push_event(push_event);
    }

    /**
     * Returns 0 on a new object.
     */
    public int getIs_use_gallery() {
        return realmGet$is_use_gallery();
    }

    public void setIs_use_gallery(int is_use_gallery) {
        realmSet$is_use_gallery(is_use_gallery);
    }

    /**
     * On a new object this is the seven-byte zero array made in the constructor.
     */
    public byte[] getFunction_bits() {
        return realmGet$function_bits();
    }

    /**
     * Stores the array passed in; no length check is made, so an array of any length or null
     * replaces the seven-byte default.
     */
    public void setFunction_bits(byte[] function_bits) {
        realmSet$function_bits(function_bits);
    }

    /**
     * Both function getters return 0 on a new object.
     */
    public int getFunction_version() {
        return realmGet$function_version();
    }

    public void setFunction_version(int function_version) {
        realmSet$function_version(function_version);
    }

    public int getFunction_usage() {
        return realmGet$function_usage();
    }

    public void setFunction_usage(int function_usage) {
        realmSet$function_usage(function_usage);
    }

    /**
     * Returns -1 on a new object.
     */
    public int getPush_resend_status() {
        return realmGet$push_resend_status();
    }

    public void setPush_resend_status(int push_resend_status) {
        realmSet$push_resend_status(push_resend_status);
    }

    /**
     * The three support getters below all return -1 on a new object.
     */
    public int getSupport_sd_card_delete() {
        return realmGet$support_sd_card_delete();
    }

    public void setSupport_sd_card_delete(int support_sd_card_delete) {
        realmSet$support_sd_card_delete(support_sd_card_delete);
    }

    public int getSupport_DropBox() {
        return realmGet$support_DropBox();
    }

    public void setSupport_DropBox(int support_DropBox) {
        realmSet$support_DropBox(support_DropBox);
    }

    public int getSupport_1280_800() {
        return realmGet$support_1280_800();
    }

    public void setSupport_1280_800(int support_1280_800) {
        realmSet$support_1280_800(support_1280_800);
    }

    /**
     * The only public getter for a list; the other lists are reached through their realmGet$
     * methods or the public fields.
     */
    public RealmList<UserAccountInfo> getUserAccountList() {
        return realmGet$userAccountList();
    }

    /**
     * The realmGet$ methods from here on read the plain fields; a Realm proxy overrides each one
     * to read the stored record instead.
     */
    @Override
    public int realmGet$action_auto_upgrade() {
        return action_auto_upgrade;
    }

    @Override
    public byte realmGet$camColor() {
        return camColor;
    }

    @Override
    public String realmGet$camId() {
        return camId;
    }

    @Override
    public String realmGet$clientModelID() {
        return clientModelID;
    }

    @Override
    public int realmGet$config_version() {
        return config_version;
    }

    @Override
    public int realmGet$currentAuthority() {
        return currentAuthority;
    }

    /**
     * Returns the linked record or null, with no lookup beyond the field.
     */
    @Override
    public CameraInfo realmGet$defaultCameraInfo() {
        return defaultCameraInfo;
    }

    /**
     * Returns the field as is; on an object outside Realm this is null until set.
     */
    @Override
    public RealmList<DevicePushInfo> realmGet$deviccePushInfoList() {
        return deviccePushInfoList;
    }

    @Override
    public RealmList<DeviceInfo> realmGet$deviceInfoList() {
        return deviceInfoList;
    }

    @Override
    public int realmGet$firmware_version() {
        return firmware_version;
    }

    /**
     * Returns the array reference held in the field.
     */
    @Override
    public byte[] realmGet$function_bits() {
        return function_bits;
    }

    @Override
    public int realmGet$function_usage() {
        return function_usage;
    }

    @Override
    public int realmGet$function_version() {
        return function_version;
    }

    @Override
    public RealmList<GroupInfo> realmGet$groupInfoList() {
        return groupInfoList;
    }

    @Override
    public String realmGet$homeId() {
        return homeId;
    }

    @Override
    public int realmGet$home_alarm_status() {
        return home_alarm_status;
    }

    @Override
    public RealmList<HotkeyInfo> realmGet$hotkeyList() {
        return hotkeyList;
    }

    @Override
    public int realmGet$houseModeType() {
        return houseModeType;
    }

    @Override
    public int realmGet$indexPosition() {
        return indexPosition;
    }

    @Override
    public int realmGet$isNeedToFWUpgrade() {
        return isNeedToFWUpgrade;
    }

    @Override
    public int realmGet$isPrivacy() {
        return isPrivacy;
    }

    @Override
    public int realmGet$isRingEnable() {
        return isRingEnable;
    }

    @Override
    public int realmGet$is_use_gallery() {
        return is_use_gallery;
    }

    @Override
    public int realmGet$live_on_off_status() {
        return live_on_off_status;
    }

    @Override
    public int realmGet$model_id() {
        return model_id;
    }

    @Override
    public int realmGet$mute_status() {
        return mute_status;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$nasStatus() {
        return nasStatus;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public int realmGet$push_event() {
        return push_event;
    }

    @Override
    public int realmGet$push_resend_status() {
        return push_resend_status;
    }

    @Override
    public String realmGet$registerFCMId() {
        return registerFCMId;
    }

    @Override
    public String realmGet$registerId() {
        return registerId;
    }

    /**
     * Returns the field as is; null on an object outside Realm until set.
     */
    @Override
    public RealmList<RoomInfo> realmGet$roomInfoList() {
        return roomInfoList;
    }

    @Override
    public String realmGet$save_account() {
        return save_account;
    }

    @Override
    public int realmGet$save_admin() {
        return save_admin;
    }

    @Override
    public String realmGet$save_password() {
        return save_password;
    }

    @Override
    public RealmList<SceneInfo> realmGet$sceneInfoList() {
        return sceneInfoList;
    }

    @Override
    public int realmGet$sdCardStatus() {
        return sdCardStatus;
    }

    @Override
    public int realmGet$speaker_volume() {
        return speaker_volume;
    }

    @Override
    public int realmGet$streamingType() {
        return streamingType;
    }

    @Override
    public int realmGet$support_1280_800() {
        return support_1280_800;
    }

    @Override
    public int realmGet$support_DropBox() {
        return support_DropBox;
    }

    @Override
    public int realmGet$support_night_mode() {
        return support_night_mode;
    }

    @Override
    public int realmGet$support_schedule_v2() {
        return support_schedule_v2;
    }

    @Override
    public int realmGet$support_sdCard() {
        return support_sdCard;
    }

    @Override
    public int realmGet$support_sd_card_delete() {
        return support_sd_card_delete;
    }

    @Override
    public int realmGet$support_speaker() {
        return support_speaker;
    }

    @Override
    public int realmGet$support_temperature() {
        return support_temperature;
    }

    @Override
    public int realmGet$support_zwave() {
        return support_zwave;
    }

    @Override
    public int realmGet$temperature_scale_is_Celsius() {
        return temperature_scale_is_Celsius;
    }

    @Override
    public int realmGet$totalNodeCount() {
        return totalNodeCount;
    }

    @Override
    public int realmGet$totalRoomCount() {
        return totalRoomCount;
    }

    @Override
    public int realmGet$totalSceneCount() {
        return totalSceneCount;
    }

    @Override
    public int realmGet$updateIcon() {
        return updateIcon;
    }

    /**
     * Backs getUserAccountList; null on an object outside Realm until a list is set.
     */
    @Override
    public RealmList<UserAccountInfo> realmGet$userAccountList() {
        return userAccountList;
    }

    /**
     * Returns the field as is; null on an object outside Realm until set.
     */
    @Override
    public RealmList<ZwavePushInfo> realmGet$zwavePushInfoList() {
        return zwavePushInfoList;
    }

    /**
     * The realmSet$ methods from here on assign the plain fields with no checks; a Realm proxy
     * overrides each to write the stored record.
     */
    @Override
    public void realmSet$action_auto_upgrade(int action_auto_upgrade) {
        this.action_auto_upgrade = action_auto_upgrade;
    }

    @Override
    public void realmSet$camColor(byte camColor) {
        this.camColor = camColor;
    }

    /**
     * Assigns the primary key field directly; the rule on changing it applies through the proxy
     * override, not here.
     */
    @Override
    public void realmSet$camId(String camId) {
        this.camId = camId;
    }

    @Override
    public void realmSet$clientModelID(String clientModelID) {
        this.clientModelID = clientModelID;
    }

    @Override
    public void realmSet$config_version(int config_version) {
        this.config_version = config_version;
    }

    @Override
    public void realmSet$currentAuthority(int currentAuthority) {
        this.currentAuthority = currentAuthority;
    }

    /**
     * Assigns the link with no check, so an object may even be linked to itself.
     */
    @Override
    public void realmSet$defaultCameraInfo(CameraInfo defaultCameraInfo) {
        this.defaultCameraInfo = defaultCameraInfo;
    }

    @Override
    public void realmSet$deviccePushInfoList(RealmList<DevicePushInfo> deviccePushInfoList) {
        this.deviccePushInfoList = deviccePushInfoList;
    }

    @Override
    public void realmSet$deviceInfoList(RealmList<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    @Override
    public void realmSet$firmware_version(int firmware_version) {
        this.firmware_version = firmware_version;
    }

    /**
     * Keeps the array reference passed in, so later changes the caller makes to that array are
     * seen through this object outside Realm.
     */
    @Override
    public void realmSet$function_bits(byte[] function_bits) {
        this.function_bits = function_bits;
    }

    @Override
    public void realmSet$function_usage(int function_usage) {
        this.function_usage = function_usage;
    }

    @Override
    public void realmSet$function_version(int function_version) {
        this.function_version = function_version;
    }

    @Override
    public void realmSet$groupInfoList(RealmList<GroupInfo> groupInfoList) {
        this.groupInfoList = groupInfoList;
    }

    @Override
    public void realmSet$homeId(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public void realmSet$home_alarm_status(int home_alarm_status) {
        this.home_alarm_status = home_alarm_status;
    }

    @Override
    public void realmSet$hotkeyList(RealmList<HotkeyInfo> hotkeyList) {
        this.hotkeyList = hotkeyList;
    }

    @Override
    public void realmSet$houseModeType(int houseModeType) {
        this.houseModeType = houseModeType;
    }

    @Override
    public void realmSet$indexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    @Override
    public void realmSet$isNeedToFWUpgrade(int isNeedToFWUpgrade) {
        this.isNeedToFWUpgrade = isNeedToFWUpgrade;
    }

    @Override
    public void realmSet$isPrivacy(int isPrivacy) {
        this.isPrivacy = isPrivacy;
    }

    @Override
    public void realmSet$isRingEnable(int isRingEnable) {
        this.isRingEnable = isRingEnable;
    }

    @Override
    public void realmSet$is_use_gallery(int is_use_gallery) {
        this.is_use_gallery = is_use_gallery;
    }

    @Override
    public void realmSet$live_on_off_status(int live_on_off_status) {
        this.live_on_off_status = live_on_off_status;
    }

    @Override
    public void realmSet$model_id(int model_id) {
        this.model_id = model_id;
    }

    @Override
    public void realmSet$mute_status(int mute_status) {
        this.mute_status = mute_status;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nasStatus(int nasStatus) {
        this.nasStatus = nasStatus;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$push_event(int push_event) {
        this.push_event = push_event;
    }

    @Override
    public void realmSet$push_resend_status(int push_resend_status) {
        this.push_resend_status = push_resend_status;
    }

    @Override
    public void realmSet$registerFCMId(String registerFCMId) {
        this.registerFCMId = registerFCMId;
    }

    @Override
    public void realmSet$registerId(String registerId) {
        this.registerId = registerId;
    }

    @Override
    public void realmSet$roomInfoList(RealmList<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    @Override
    public void realmSet$save_account(String save_account) {
        this.save_account = save_account;
    }

    @Override
    public void realmSet$save_admin(int save_admin) {
        this.save_admin = save_admin;
    }

    @Override
    public void realmSet$save_password(String save_password) {
        this.save_password = save_password;
    }

    @Override
    public void realmSet$sceneInfoList(RealmList<SceneInfo> sceneInfoList) {
        this.sceneInfoList = sceneInfoList;
    }

    @Override
    public void realmSet$sdCardStatus(int sdCardStatus) {
        this.sdCardStatus = sdCardStatus;
    }

    @Override
    public void realmSet$speaker_volume(int speaker_volume) {
        this.speaker_volume = speaker_volume;
    }

    @Override
    public void realmSet$streamingType(int streamingType) {
        this.streamingType = streamingType;
    }

    @Override
    public void realmSet$support_1280_800(int support_1280_800) {
        this.support_1280_800 = support_1280_800;
    }

    @Override
    public void realmSet$support_DropBox(int support_DropBox) {
        this.support_DropBox = support_DropBox;
    }

    @Override
    public void realmSet$support_night_mode(int support_night_mode) {
        this.support_night_mode = support_night_mode;
    }

    @Override
    public void realmSet$support_schedule_v2(int support_schedule_v2) {
        this.support_schedule_v2 = support_schedule_v2;
    }

    @Override
    public void realmSet$support_sdCard(int support_sdCard) {
        this.support_sdCard = support_sdCard;
    }

    @Override
    public void realmSet$support_sd_card_delete(int support_sd_card_delete) {
        this.support_sd_card_delete = support_sd_card_delete;
    }

    @Override
    public void realmSet$support_speaker(int support_speaker) {
        this.support_speaker = support_speaker;
    }

    @Override
    public void realmSet$support_temperature(int support_temperature) {
        this.support_temperature = support_temperature;
    }

    @Override
    public void realmSet$support_zwave(int support_zwave) {
        this.support_zwave = support_zwave;
    }

    @Override
    public void realmSet$temperature_scale_is_Celsius(int temperature_scale_is_Celsius) {
        this.temperature_scale_is_Celsius = temperature_scale_is_Celsius;
    }

    @Override
    public void realmSet$totalNodeCount(int totalNodeCount) {
        this.totalNodeCount = totalNodeCount;
    }

    @Override
    public void realmSet$totalRoomCount(int totalRoomCount) {
        this.totalRoomCount = totalRoomCount;
    }

    @Override
    public void realmSet$totalSceneCount(int totalSceneCount) {
        this.totalSceneCount = totalSceneCount;
    }

    @Override
    public void realmSet$updateIcon(int updateIcon) {
        this.updateIcon = updateIcon;
    }

    /**
     * Replaces the whole list reference rather than adding to the current list.
     */
    @Override
    public void realmSet$userAccountList(RealmList<UserAccountInfo> userAccountList) {
        this.userAccountList = userAccountList;
    }

    /**
     * The last accessor pair; each field added later needs its own realmGet$ and realmSet$ here to
     * match the proxy interface.
     */
    @Override
    public void realmSet$zwavePushInfoList(RealmList<ZwavePushInfo> zwavePushInfoList) {
        this.zwavePushInfoList = zwavePushInfoList;
    }

}
