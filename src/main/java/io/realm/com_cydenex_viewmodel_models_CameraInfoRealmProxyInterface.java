/*
 * Declares the get and set accessor pairs through which Realm reads and writes one camera record.
 * Each setter and its getter share one field name and type. The record mixes login strings,
 * version numbers, capability flags and status values with to-one and to-many links to other model
 * types. Through those links, one camera row ties together its devices, scenes, pushes, rooms,
 * groups, hotkeys and user accounts.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.ZwavePushInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.DevicePushInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public interface com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$camId();
    public void realmSet$camId(String value);
    public int realmGet$model_id();
    public void realmSet$model_id(int value);
    /**
     * A to-one link to another record of this same CameraInfo type, so one camera can point at a
     * second camera record; it may be null when no link is set.
     */
    public CameraInfo realmGet$defaultCameraInfo();
    public void realmSet$defaultCameraInfo(CameraInfo value);
    /**
     * From here down to hotkeyList each RealmList is a to-many relationship owned by this record;
     * calling a setter replaces the whole collection rather than adding to it.
     */
    public RealmList<DeviceInfo> realmGet$deviceInfoList();
    public void realmSet$deviceInfoList(RealmList<DeviceInfo> value);
    public RealmList<SceneInfo> realmGet$sceneInfoList();
    public void realmSet$sceneInfoList(RealmList<SceneInfo> value);
    /**
     * The accessor name is used with this spelling as it stands; getter and setter must both keep
     * it, or an implementer of the interface no longer matches.
     */
    public RealmList<DevicePushInfo> realmGet$deviccePushInfoList();
    public void realmSet$deviccePushInfoList(RealmList<DevicePushInfo> value);
    public RealmList<RoomInfo> realmGet$roomInfoList();
    public void realmSet$roomInfoList(RealmList<RoomInfo> value);
    public RealmList<GroupInfo> realmGet$groupInfoList();
    public void realmSet$groupInfoList(RealmList<GroupInfo> value);
    public RealmList<HotkeyInfo> realmGet$hotkeyList();
    public void realmSet$hotkeyList(RealmList<HotkeyInfo> value);
    /**
     * Stored as one byte array rather than a list of values, so whatever each bit means is decided
     * by the code that reads it.
     */
    public byte[] realmGet$function_bits();
    public void realmSet$function_bits(byte[] value);
    /**
     * The three totals are plain ints kept apart from the lists above, so nothing here ties
     * totalRoomCount to the size of roomInfoList; a caller that changes one must keep the other in
     * step itself.
     */
    public int realmGet$totalNodeCount();
    public void realmSet$totalNodeCount(int value);
    public int realmGet$totalRoomCount();
    public void realmSet$totalRoomCount(int value);
    public int realmGet$totalSceneCount();
    public void realmSet$totalSceneCount(int value);
    /**
     * Flags such as this one and isNeedToFWUpgrade are ints, not booleans, so the type allows
     * values other than zero and one.
     */
    public int realmGet$isPrivacy();
    public void realmSet$isPrivacy(int value);
    public int realmGet$isNeedToFWUpgrade();
    public void realmSet$isNeedToFWUpgrade(int value);
    public int realmGet$indexPosition();
    public void realmSet$indexPosition(int value);
    /**
     * Held as a byte, so any value set must fit the signed range -128 to 127; an int such as 200
     * needs an explicit cast and reads back as -56.
     */
    public byte realmGet$camColor();
    public void realmSet$camColor(byte value);
    public String realmGet$homeId();
    public void realmSet$homeId(String value);
    public RealmList<ZwavePushInfo> realmGet$zwavePushInfoList();
    public void realmSet$zwavePushInfoList(RealmList<ZwavePushInfo> value);
    /**
     * Three version numbers held as separate ints; nothing here orders them or checks them against
     * each other.
     */
    public int realmGet$firmware_version();
    public void realmSet$firmware_version(int value);
    public int realmGet$config_version();
    public void realmSet$config_version(int value);
    public int realmGet$function_version();
    public void realmSet$function_version(int value);
    public int realmGet$currentAuthority();
    public void realmSet$currentAuthority(int value);
    public String realmGet$clientModelID();
    public void realmSet$clientModelID(String value);
    /**
     * save_admin, save_account and save_password sit apart from name and password above, so one
     * record can hold two sets of login values.
     */
    public int realmGet$save_admin();
    public void realmSet$save_admin(int value);
    public String realmGet$save_account();
    public void realmSet$save_account(String value);
    public String realmGet$save_password();
    public void realmSet$save_password(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public RealmList<UserAccountInfo> realmGet$userAccountList();
    public void realmSet$userAccountList(RealmList<UserAccountInfo> value);
    public int realmGet$houseModeType();
    public void realmSet$houseModeType(int value);
    public int realmGet$updateIcon();
    public void realmSet$updateIcon(int value);
    public String realmGet$registerId();
    public void realmSet$registerId(String value);
    public int realmGet$isRingEnable();
    public void realmSet$isRingEnable(int value);
    public int realmGet$mute_status();
    public void realmSet$mute_status(int value);
    public int realmGet$function_usage();
    public void realmSet$function_usage(int value);
    public int realmGet$speaker_volume();
    public void realmSet$speaker_volume(int value);
    public int realmGet$action_auto_upgrade();
    public void realmSet$action_auto_upgrade(int value);
    public int realmGet$live_on_off_status();
    public void realmSet$live_on_off_status(int value);
    public int realmGet$temperature_scale_is_Celsius();
    public void realmSet$temperature_scale_is_Celsius(int value);
    /**
     * The support_ accessors report capabilities as ints and sit beside runtime status values such
     * as sdCardStatus and nasStatus, which use the same int type.
     */
    public int realmGet$support_zwave();
    public void realmSet$support_zwave(int value);
    public int realmGet$support_1280_800();
    public void realmSet$support_1280_800(int value);
    public int realmGet$support_DropBox();
    public void realmSet$support_DropBox(int value);
    public int realmGet$support_schedule_v2();
    public void realmSet$support_schedule_v2(int value);
    public int realmGet$support_night_mode();
    public void realmSet$support_night_mode(int value);
    public int realmGet$is_use_gallery();
    public void realmSet$is_use_gallery(int value);
    public String realmGet$registerFCMId();
    public void realmSet$registerFCMId(String value);
    public int realmGet$support_speaker();
    public void realmSet$support_speaker(int value);
    public int realmGet$push_event();
    public void realmSet$push_event(int value);
    public int realmGet$support_temperature();
    public void realmSet$support_temperature(int value);
    public int realmGet$sdCardStatus();
    public void realmSet$sdCardStatus(int value);
    public int realmGet$support_sd_card_delete();
    public void realmSet$support_sd_card_delete(int value);
    public int realmGet$support_sdCard();
    public void realmSet$support_sdCard(int value);
    public int realmGet$nasStatus();
    public void realmSet$nasStatus(int value);
    public int realmGet$push_resend_status();
    public void realmSet$push_resend_status(int value);
    public int realmGet$home_alarm_status();
    public void realmSet$home_alarm_status(int value);
    public int realmGet$streamingType();
    public void realmSet$streamingType(int value);
}
