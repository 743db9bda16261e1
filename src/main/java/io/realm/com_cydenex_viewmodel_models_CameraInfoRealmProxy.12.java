package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

// Generated Realm proxy class for CameraInfo. The nested CameraInfoColumnInfo class stores the
// column index of each CameraInfo field and copies those indexes between column info objects.
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

  /**
   * Holds one column index per persisted CameraInfo field, 58 in all, plus the schema's highest
   * column index. The values are filled once from the schema and afterwards only copied between
   * instances.
   */
  public static final class CameraInfoColumnInfo extends ColumnInfo {
    public long camIdIndex;
    public long nameIndex;
    public long homeIdIndex;
    public long passwordIndex;
    public long save_accountIndex;
    public long save_passwordIndex;
    public long registerIdIndex;
    public long registerFCMIdIndex;
    public long save_adminIndex;
    public long push_eventIndex;
    public long support_sdCardIndex;
    public long support_speakerIndex;
    public long speaker_volumeIndex;
    public long support_night_modeIndex;
    public long mute_statusIndex;
    public long live_on_off_statusIndex;
    public long support_temperatureIndex;
    public long support_zwaveIndex;
    public long updateIconIndex;
    public long pathIndex;
    public long streamingTypeIndex;
    public long model_idIndex;
    public long function_versionIndex;
    public long function_usageIndex;
    public long function_bitsIndex;
    public long camColorIndex;
    public long firmware_versionIndex;
    public long config_versionIndex;
    public long clientModelIDIndex;
    public long push_resend_statusIndex;
    public long support_sd_card_deleteIndex;
    public long support_DropBoxIndex;
    public long support_1280_800Index;
    public long temperature_scale_is_CelsiusIndex;
    public long is_use_galleryIndex;
    public long home_alarm_statusIndex;
    public long action_auto_upgradeIndex;
    public long isPrivacyIndex;
    public long support_schedule_v2Index;
    public long houseModeTypeIndex;
    public long totalNodeCountIndex;
    public long totalRoomCountIndex;
    public long totalSceneCountIndex;
    public long hotkeyListIndex;
    public long userAccountListIndex;
    public long deviceInfoListIndex;
    public long roomInfoListIndex;
    public long sceneInfoListIndex;
    public long zwavePushInfoListIndex;
    public long groupInfoListIndex;
    public long deviccePushInfoListIndex;
    public long defaultCameraInfoIndex;
    public long currentAuthorityIndex;
    public long indexPositionIndex;
    public long sdCardStatusIndex;
    public long nasStatusIndex;
    public long isRingEnableIndex;
    public long isNeedToFWUpgradeIndex;
    public long maxColumnIndexValue;

    public CameraInfoColumnInfo(OsSchemaInfo schemaInfo) {
      // The 58 passed here must match the number of addColumnDetails calls below, since the count
      // presumably sizes the base column map. Adding or removing a CameraInfo field means changing
      // this number, adding a field and an addColumnDetails line, and adding a copy line in
      // copy(ColumnInfo, ColumnInfo).
      super(58);
      // Looks up the schema by the class name "CameraInfo", so this string must stay equal to the
      // model's table name or every index below is read against the wrong schema.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CameraInfo");
      // Each call registers a Java field name and an internal column name, here always the same
      // string, and returns the column index stored in the matching field. Renaming a model field
      // needs both strings and the field changed together.
      this.camIdIndex = addColumnDetails("camId", "camId", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.homeIdIndex = addColumnDetails("homeId", "homeId", objectSchemaInfo);
      this.passwordIndex = addColumnDetails("password", "password", objectSchemaInfo);
      this.save_accountIndex = addColumnDetails("save_account", "save_account", objectSchemaInfo);
      this.save_passwordIndex = addColumnDetails("save_password", "save_password", objectSchemaInfo);
      this.registerIdIndex = addColumnDetails("registerId", "registerId", objectSchemaInfo);
      this.registerFCMIdIndex = addColumnDetails("registerFCMId", "registerFCMId", objectSchemaInfo);
      this.save_adminIndex = addColumnDetails("save_admin", "save_admin", objectSchemaInfo);
      this.push_eventIndex = addColumnDetails("push_event", "push_event", objectSchemaInfo);
      this.support_sdCardIndex = addColumnDetails("support_sdCard", "support_sdCard", objectSchemaInfo);
      this.support_speakerIndex = addColumnDetails("support_speaker", "support_speaker", objectSchemaInfo);
      this.speaker_volumeIndex = addColumnDetails("speaker_volume", "speaker_volume", objectSchemaInfo);
      this.support_night_modeIndex = addColumnDetails("support_night_mode", "support_night_mode", objectSchemaInfo);
      this.mute_statusIndex = addColumnDetails("mute_status", "mute_status", objectSchemaInfo);
      this.live_on_off_statusIndex = addColumnDetails("live_on_off_status", "live_on_off_status", objectSchemaInfo);
      this.support_temperatureIndex = addColumnDetails("support_temperature", "support_temperature", objectSchemaInfo);
      this.support_zwaveIndex = addColumnDetails("support_zwave", "support_zwave", objectSchemaInfo);
      this.updateIconIndex = addColumnDetails("updateIcon", "updateIcon", objectSchemaInfo);
      this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
      this.streamingTypeIndex = addColumnDetails("streamingType", "streamingType", objectSchemaInfo);
      this.model_idIndex = addColumnDetails("model_id", "model_id", objectSchemaInfo);
      this.function_versionIndex = addColumnDetails("function_version", "function_version", objectSchemaInfo);
      this.function_usageIndex = addColumnDetails("function_usage", "function_usage", objectSchemaInfo);
      this.function_bitsIndex = addColumnDetails("function_bits", "function_bits", objectSchemaInfo);
      this.camColorIndex = addColumnDetails("camColor", "camColor", objectSchemaInfo);
      this.firmware_versionIndex = addColumnDetails("firmware_version", "firmware_version", objectSchemaInfo);
      this.config_versionIndex = addColumnDetails("config_version", "config_version", objectSchemaInfo);
      this.clientModelIDIndex = addColumnDetails("clientModelID", "clientModelID", objectSchemaInfo);
      this.push_resend_statusIndex = addColumnDetails("push_resend_status", "push_resend_status", objectSchemaInfo);
      this.support_sd_card_deleteIndex = addColumnDetails("support_sd_card_delete", "support_sd_card_delete", objectSchemaInfo);
      this.support_DropBoxIndex = addColumnDetails("support_DropBox", "support_DropBox", objectSchemaInfo);
      this.support_1280_800Index = addColumnDetails("support_1280_800", "support_1280_800", objectSchemaInfo);
      this.temperature_scale_is_CelsiusIndex = addColumnDetails("temperature_scale_is_Celsius", "temperature_scale_is_Celsius", objectSchemaInfo);
      this.is_use_galleryIndex = addColumnDetails("is_use_gallery", "is_use_gallery", objectSchemaInfo);
      this.home_alarm_statusIndex = addColumnDetails("home_alarm_status", "home_alarm_status", objectSchemaInfo);
      this.action_auto_upgradeIndex = addColumnDetails("action_auto_upgrade", "action_auto_upgrade", objectSchemaInfo);
      this.isPrivacyIndex = addColumnDetails("isPrivacy", "isPrivacy", objectSchemaInfo);
      this.support_schedule_v2Index = addColumnDetails("support_schedule_v2", "support_schedule_v2", objectSchemaInfo);
      this.houseModeTypeIndex = addColumnDetails("houseModeType", "houseModeType", objectSchemaInfo);
      this.totalNodeCountIndex = addColumnDetails("totalNodeCount", "totalNodeCount", objectSchemaInfo);
      this.totalRoomCountIndex = addColumnDetails("totalRoomCount", "totalRoomCount", objectSchemaInfo);
      this.totalSceneCountIndex = addColumnDetails("totalSceneCount", "totalSceneCount", objectSchemaInfo);
      this.hotkeyListIndex = addColumnDetails("hotkeyList", "hotkeyList", objectSchemaInfo);
      this.userAccountListIndex = addColumnDetails("userAccountList", "userAccountList", objectSchemaInfo);
      this.deviceInfoListIndex = addColumnDetails("deviceInfoList", "deviceInfoList", objectSchemaInfo);
      this.roomInfoListIndex = addColumnDetails("roomInfoList", "roomInfoList", objectSchemaInfo);
      this.sceneInfoListIndex = addColumnDetails("sceneInfoList", "sceneInfoList", objectSchemaInfo);
      this.zwavePushInfoListIndex = addColumnDetails("zwavePushInfoList", "zwavePushInfoList", objectSchemaInfo);
      this.groupInfoListIndex = addColumnDetails("groupInfoList", "groupInfoList", objectSchemaInfo);
      // The spelling "deviccePushInfoList" must match the model field exactly; correcting it here
      // alone would make the lookup refer to a column that does not exist.
      this.deviccePushInfoListIndex = addColumnDetails("deviccePushInfoList", "deviccePushInfoList", objectSchemaInfo);
      this.defaultCameraInfoIndex = addColumnDetails("defaultCameraInfo", "defaultCameraInfo", objectSchemaInfo);
      this.currentAuthorityIndex = addColumnDetails("currentAuthority", "currentAuthority", objectSchemaInfo);
      this.indexPositionIndex = addColumnDetails("indexPosition", "indexPosition", objectSchemaInfo);
      this.sdCardStatusIndex = addColumnDetails("sdCardStatus", "sdCardStatus", objectSchemaInfo);
      this.nasStatusIndex = addColumnDetails("nasStatus", "nasStatus", objectSchemaInfo);
      this.isRingEnableIndex = addColumnDetails("isRingEnable", "isRingEnable", objectSchemaInfo);
      this.isNeedToFWUpgradeIndex = addColumnDetails("isNeedToFWUpgrade", "isNeedToFWUpgrade", objectSchemaInfo);
      // Read after every column is registered, so it reflects the whole schema; copy carries it
      // over too, so a copied column info object keeps the same upper bound.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Builds a copy of an existing column info. The base constructor receives the mutable flag and
     * src, and copy then fills every index field, so a new object never keeps the zero defaults of
     * its long fields.
     */
    public CameraInfoColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new object rather than this one, so later changes to the copy's indexes leave the
     * source unchanged.
     */
    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new CameraInfoColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CameraInfoColumnInfo src = (CameraInfoColumnInfo) rawSrc;
      final CameraInfoColumnInfo dst = (CameraInfoColumnInfo) rawDst;
      dst.camIdIndex = src.camIdIndex;
      dst.nameIndex = src.nameIndex;
      dst.homeIdIndex = src.homeIdIndex;
      dst.passwordIndex = src.passwordIndex;
      dst.save_accountIndex = src.save_accountIndex;
      dst.save_passwordIndex = src.save_passwordIndex;
      dst.registerIdIndex = src.registerIdIndex;
      dst.registerFCMIdIndex = src.registerFCMIdIndex;
      dst.save_adminIndex = src.save_adminIndex;
      dst.push_eventIndex = src.push_eventIndex;
      dst.support_sdCardIndex = src.support_sdCardIndex;
      dst.support_speakerIndex = src.support_speakerIndex;
      dst.speaker_volumeIndex = src.speaker_volumeIndex;
      dst.support_night_modeIndex = src.support_night_modeIndex;
      dst.mute_statusIndex = src.mute_statusIndex;
      dst.live_on_off_statusIndex = src.live_on_off_statusIndex;
      dst.support_temperatureIndex = src.support_temperatureIndex;
      dst.support_zwaveIndex = src.support_zwaveIndex;
      dst.updateIconIndex = src.updateIconIndex;
      dst.pathIndex = src.pathIndex;
      dst.streamingTypeIndex = src.streamingTypeIndex;
      dst.model_idIndex = src.model_idIndex;
      dst.function_versionIndex = src.function_versionIndex;
      dst.function_usageIndex = src.function_usageIndex;
      dst.function_bitsIndex = src.function_bitsIndex;
      dst.camColorIndex = src.camColorIndex;
      dst.firmware_versionIndex = src.firmware_versionIndex;
      dst.config_versionIndex = src.config_versionIndex;
      dst.clientModelIDIndex = src.clientModelIDIndex;
      dst.push_resend_statusIndex = src.push_resend_statusIndex;
      dst.support_sd_card_deleteIndex = src.support_sd_card_deleteIndex;
      dst.support_DropBoxIndex = src.support_DropBoxIndex;
      dst.support_1280_800Index = src.support_1280_800Index;
      dst.temperature_scale_is_CelsiusIndex = src.temperature_scale_is_CelsiusIndex;
      dst.is_use_galleryIndex = src.is_use_galleryIndex;
      dst.home_alarm_statusIndex = src.home_alarm_statusIndex;
      dst.action_auto_upgradeIndex = src.action_auto_upgradeIndex;
      dst.isPrivacyIndex = src.isPrivacyIndex;
      dst.support_schedule_v2Index = src.support_schedule_v2Index;
      dst.houseModeTypeIndex = src.houseModeTypeIndex;
      dst.totalNodeCountIndex = src.totalNodeCountIndex;
      dst.totalRoomCountIndex = src.totalRoomCountIndex;
      dst.totalSceneCountIndex = src.totalSceneCountIndex;
      dst.hotkeyListIndex = src.hotkeyListIndex;
      dst.userAccountListIndex = src.userAccountListIndex;
      dst.deviceInfoListIndex = src.deviceInfoListIndex;
      dst.roomInfoListIndex = src.roomInfoListIndex;
      dst.sceneInfoListIndex = src.sceneInfoListIndex;
      dst.zwavePushInfoListIndex = src.zwavePushInfoListIndex;
      dst.groupInfoListIndex = src.groupInfoListIndex;
      dst.deviccePushInfoListIndex = src.deviccePushInfoListIndex;
      dst.defaultCameraInfoIndex = src.defaultCameraInfoIndex;
      dst.currentAuthorityIndex = src.currentAuthorityIndex;
      dst.indexPositionIndex = src.indexPositionIndex;
      dst.sdCardStatusIndex = src.sdCardStatusIndex;
      dst.nasStatusIndex = src.nasStatusIndex;
      dst.isRingEnableIndex = src.isRingEnableIndex;
      dst.isNeedToFWUpgradeIndex = src.isNeedToFWUpgradeIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }
}
