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
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Map;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

  /**
   * Writes one CameraInfo and every object reachable from it into this realm's CameraInfo table,
   * returning the row index used. The map is shared across the whole recursive insert: it records
   * each object already written so a shared or cyclic reference reuses its row instead of being
   * inserted twice.
   */
  public static long insert(Realm realm, CameraInfo info, Map<RealmModel, Long> map) {
    // An object already managed by this realm is not inserted again.
    if (info instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) info;
      // A proxy counts as already stored only when it is managed (has a realm) and that realm has
      // the same path as the target; a proxy from another realm file is copied as new data.
      if (proxy.realmGet$proxyState().getRealm$realm() != null
          && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
        return ViewHelper.getRowIndex(proxy);
      }
    }
    Table table = realm.getTable(CameraInfo.class);
    long nativePtr = table.getNativePtr();
    CameraInfoColumnInfo columnInfo = (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class);
    long camIdIndex = columnInfo.camIdIndex;
    String camId = info.realmGet$camId();
    long foundRow;
    // A null camId is looked up with the null-specific search, so at most one row can have a null
    // key.
    if (camId == null) {
      foundRow = Table.nativeFindFirstNull(nativePtr, camIdIndex);
    } else {
      foundRow = Table.nativeFindFirstString(nativePtr, camIdIndex, camId);
    }
    // camId is the primary key: a missing row (-1) gets a new row created with that key, while an
    // existing row with the same key, including an existing null key, throws instead of being
    // overwritten.
    if (foundRow == -1L) {
      foundRow = OsObject.createRowWithPrimaryKey(table, camIdIndex, camId);
    } else {
      Table.throwDuplicatePrimaryKeyException(camId);
    }
    // The object is recorded in the map before any list or link is followed, so a child that
    // points back to this camera (directly or via defaultCameraInfo) finds this row in the map and
    // does not recurse forever.
    map.put(info, foundRow);
    // Null strings and a null byte array are skipped, so those columns keep whatever the new row
    // was created with; primitive columns are always written.
    String name = info.realmGet$name();
    if (name != null) {
      Table.nativeSetString(nativePtr, columnInfo.nameIndex, foundRow, name, false);
    }
    String homeId = info.realmGet$homeId();
    if (homeId != null) {
      Table.nativeSetString(nativePtr, columnInfo.homeIdIndex, foundRow, homeId, false);
    }
    String password = info.realmGet$password();
    if (password != null) {
      Table.nativeSetString(nativePtr, columnInfo.passwordIndex, foundRow, password, false);
    }
    String saveAccount = info.realmGet$save_account();
    if (saveAccount != null) {
      Table.nativeSetString(nativePtr, columnInfo.save_accountIndex, foundRow, saveAccount, false);
    }
    String savePassword = info.realmGet$save_password();
    if (savePassword != null) {
      Table.nativeSetString(nativePtr, columnInfo.save_passwordIndex, foundRow, savePassword, false);
    }
    String registerId = info.realmGet$registerId();
    if (registerId != null) {
      Table.nativeSetString(nativePtr, columnInfo.registerIdIndex, foundRow, registerId, false);
    }
    String registerFCMId = info.realmGet$registerFCMId();
    if (registerFCMId != null) {
      Table.nativeSetString(nativePtr, columnInfo.registerFCMIdIndex, foundRow, registerFCMId, false);
    }
    Table.nativeSetLong(nativePtr, columnInfo.save_adminIndex, foundRow, info.realmGet$save_admin(), false);
    Table.nativeSetLong(nativePtr, columnInfo.push_eventIndex, foundRow, info.realmGet$push_event(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_sdCardIndex, foundRow, info.realmGet$support_sdCard(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_speakerIndex, foundRow, info.realmGet$support_speaker(), false);
    Table.nativeSetLong(nativePtr, columnInfo.speaker_volumeIndex, foundRow, info.realmGet$speaker_volume(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_night_modeIndex, foundRow,
        info.realmGet$support_night_mode(), false);
    Table.nativeSetLong(nativePtr, columnInfo.mute_statusIndex, foundRow, info.realmGet$mute_status(), false);
    Table.nativeSetLong(nativePtr, columnInfo.live_on_off_statusIndex, foundRow,
        info.realmGet$live_on_off_status(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_temperatureIndex, foundRow,
        info.realmGet$support_temperature(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_zwaveIndex, foundRow, info.realmGet$support_zwave(), false);
    Table.nativeSetLong(nativePtr, columnInfo.updateIconIndex, foundRow, info.realmGet$updateIcon(), false);
    String path = info.realmGet$path();
    if (path != null) {
      Table.nativeSetString(nativePtr, columnInfo.pathIndex, foundRow, path, false);
    }
    Table.nativeSetLong(nativePtr, columnInfo.streamingTypeIndex, foundRow, info.realmGet$streamingType(), false);
    Table.nativeSetLong(nativePtr, columnInfo.model_idIndex, foundRow, info.realmGet$model_id(), false);
    Table.nativeSetLong(nativePtr, columnInfo.function_versionIndex, foundRow,
        info.realmGet$function_version(), false);
    Table.nativeSetLong(nativePtr, columnInfo.function_usageIndex, foundRow, info.realmGet$function_usage(), false);
    byte[] functionBits = info.realmGet$function_bits();
    if (functionBits != null) {
      Table.nativeSetByteArray(nativePtr, columnInfo.function_bitsIndex, foundRow, functionBits, false);
    }
    Table.nativeSetLong(nativePtr, columnInfo.camColorIndex, foundRow, info.realmGet$camColor(), false);
    Table.nativeSetLong(nativePtr, columnInfo.firmware_versionIndex, foundRow,
        info.realmGet$firmware_version(), false);
    Table.nativeSetLong(nativePtr, columnInfo.config_versionIndex, foundRow, info.realmGet$config_version(), false);
    String clientModelID = info.realmGet$clientModelID();
    if (clientModelID != null) {
      Table.nativeSetString(nativePtr, columnInfo.clientModelIDIndex, foundRow, clientModelID, false);
    }
    Table.nativeSetLong(nativePtr, columnInfo.push_resend_statusIndex, foundRow,
        info.realmGet$push_resend_status(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_sd_card_deleteIndex, foundRow,
        info.realmGet$support_sd_card_delete(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_DropBoxIndex, foundRow, info.realmGet$support_DropBox(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_1280_800Index, foundRow,
        info.realmGet$support_1280_800(), false);
    Table.nativeSetLong(nativePtr, columnInfo.temperature_scale_is_CelsiusIndex, foundRow,
        info.realmGet$temperature_scale_is_Celsius(), false);
    Table.nativeSetLong(nativePtr, columnInfo.is_use_galleryIndex, foundRow, info.realmGet$is_use_gallery(), false);
    Table.nativeSetLong(nativePtr, columnInfo.home_alarm_statusIndex, foundRow,
        info.realmGet$home_alarm_status(), false);
    Table.nativeSetLong(nativePtr, columnInfo.action_auto_upgradeIndex, foundRow,
        info.realmGet$action_auto_upgrade(), false);
    Table.nativeSetLong(nativePtr, columnInfo.isPrivacyIndex, foundRow, info.realmGet$isPrivacy(), false);
    Table.nativeSetLong(nativePtr, columnInfo.support_schedule_v2Index, foundRow,
        info.realmGet$support_schedule_v2(), false);
    Table.nativeSetLong(nativePtr, columnInfo.houseModeTypeIndex, foundRow, info.realmGet$houseModeType(), false);
    Table.nativeSetLong(nativePtr, columnInfo.totalNodeCountIndex, foundRow, info.realmGet$totalNodeCount(), false);
    Table.nativeSetLong(nativePtr, columnInfo.totalRoomCountIndex, foundRow, info.realmGet$totalRoomCount(), false);
    Table.nativeSetLong(nativePtr, columnInfo.totalSceneCountIndex, foundRow,
        info.realmGet$totalSceneCount(), false);
    RealmList<HotkeyInfo> hotkeyList = info.realmGet$hotkeyList();
    // rowKey always ends up equal to foundRow; the assignment is only split between the two
    // branches of the hotkey check, and every later write uses rowKey.
    long rowKey;
    if (hotkeyList != null) {
      // Each list column gets a fresh OsList over this row, and items are appended in the source
      // list's order. An item already in the map reuses its row; otherwise it is inserted
      // recursively through its own proxy, which adds it to the map.
      OsList hotkeyOsList = new OsList(table.getUncheckedRow(rowKey = foundRow), columnInfo.hotkeyListIndex);
      for (HotkeyInfo hotkeyItem : hotkeyList) {
        Long cachedIndex = map.get(hotkeyItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, hotkeyItem, map);
        }
        hotkeyOsList.addRow(cachedIndex);
      }
    } else {
      rowKey = foundRow;
    }
    RealmList<UserAccountInfo> userAccountList = info.realmGet$userAccountList();
    if (userAccountList != null) {
      // This list, like the ones after it, is only touched when non-null, so a null list leaves
      // the column as created.
      OsList userAccountOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.userAccountListIndex);
      for (UserAccountInfo userAccountItem : userAccountList) {
        Long cachedIndex = map.get(userAccountItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm,
              userAccountItem, map);
        }
        userAccountOsList.addRow(cachedIndex);
      }
    }
    RealmList<DeviceInfo> deviceInfoList = info.realmGet$deviceInfoList();
    if (deviceInfoList != null) {
      OsList deviceInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.deviceInfoListIndex);
      for (DeviceInfo deviceItem : deviceInfoList) {
        Long cachedIndex = map.get(deviceItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, deviceItem, map);
        }
        deviceInfoOsList.addRow(cachedIndex);
      }
    }
    RealmList<RoomInfo> roomInfoList = info.realmGet$roomInfoList();
    if (roomInfoList != null) {
      OsList roomInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.roomInfoListIndex);
      for (RoomInfo roomItem : roomInfoList) {
        Long cachedIndex = map.get(roomItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, roomItem, map);
        }
        roomInfoOsList.addRow(cachedIndex);
      }
    }
    RealmList<SceneInfo> sceneInfoList = info.realmGet$sceneInfoList();
    if (sceneInfoList != null) {
      OsList sceneInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.sceneInfoListIndex);
      for (SceneInfo sceneItem : sceneInfoList) {
        Long cachedIndex = map.get(sceneItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, sceneItem, map);
        }
        sceneInfoOsList.addRow(cachedIndex);
      }
    }
    RealmList<ZwavePushInfo> zwavePushInfoList = info.realmGet$zwavePushInfoList();
    if (zwavePushInfoList != null) {
      OsList zwavePushInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.zwavePushInfoListIndex);
      for (ZwavePushInfo zwavePushItem : zwavePushInfoList) {
        Long cachedIndex = map.get(zwavePushItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, zwavePushItem, map);
        }
        zwavePushInfoOsList.addRow(cachedIndex);
      }
    }
    RealmList<GroupInfo> groupInfoList = info.realmGet$groupInfoList();
    if (groupInfoList != null) {
      OsList groupInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.groupInfoListIndex);
      for (GroupInfo groupItem : groupInfoList) {
        Long cachedIndex = map.get(groupItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, groupItem, map);
        }
        groupInfoOsList.addRow(cachedIndex);
      }
    }
    // The getter and column name are spelled deviccePushInfoList in the model, and this code must
    // use them as they stand.
    RealmList<DevicePushInfo> devicePushInfoList = info.realmGet$deviccePushInfoList();
    if (devicePushInfoList != null) {
      OsList devicePushInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.deviccePushInfoListIndex);
      for (DevicePushInfo devicePushItem : devicePushInfoList) {
        Long cachedIndex = map.get(devicePushItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, devicePushItem,
              map);
        }
        devicePushInfoOsList.addRow(cachedIndex);
      }
    }
    // A self-typed link: when the default camera is not yet in the map it is inserted by this same
    // method, so a chain of default cameras recurses once per distinct camera, and the map stops a
    // loop back to any camera already written.
    CameraInfo defaultCameraInfo = info.realmGet$defaultCameraInfo();
    if (defaultCameraInfo != null) {
      Long cachedIndex = map.get(defaultCameraInfo);
      Long linkIndex = cachedIndex == null ? Long.valueOf(insert(realm, defaultCameraInfo, map)) : cachedIndex;
      // The link is set only after the target row exists, because nativeSetLink needs a valid row
      // index for the linked object.
      Table.nativeSetLink(nativePtr, columnInfo.defaultCameraInfoIndex, rowKey, linkIndex, false);
    }
    Table.nativeSetLong(nativePtr, columnInfo.currentAuthorityIndex, rowKey, info.realmGet$currentAuthority(), false);
    Table.nativeSetLong(nativePtr, columnInfo.indexPositionIndex, rowKey, info.realmGet$indexPosition(), false);
    Table.nativeSetLong(nativePtr, columnInfo.sdCardStatusIndex, rowKey, info.realmGet$sdCardStatus(), false);
    Table.nativeSetLong(nativePtr, columnInfo.nasStatusIndex, rowKey, info.realmGet$nasStatus(), false);
    Table.nativeSetLong(nativePtr, columnInfo.isRingEnableIndex, rowKey, info.realmGet$isRingEnable(), false);
    Table.nativeSetLong(nativePtr, columnInfo.isNeedToFWUpgradeIndex, rowKey, info.realmGet$isNeedToFWUpgrade(),
        false);
    return rowKey;
  }
}
