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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

  /**
   * Built once when the class loads. It describes the CameraInfo table layout this proxy expects
   * to find in the schema.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public CameraInfoColumnInfo columnInfo;
  public RealmList<DevicePushInfo> deviccePushInfoListRealmList;
  public RealmList<DeviceInfo> deviceInfoListRealmList;
  public RealmList<GroupInfo> groupInfoListRealmList;
  public RealmList<HotkeyInfo> hotkeyListRealmList;
  public ProxyState<CameraInfo> proxyState;
  public RealmList<RoomInfo> roomInfoListRealmList;
  public RealmList<SceneInfo> sceneInfoListRealmList;
  public RealmList<UserAccountInfo> userAccountListRealmList;
  public RealmList<ZwavePushInfo> zwavePushInfoListRealmList;

  /**
   * The proxy does not read its row from any argument. It is bound to whichever row copyOrUpdate
   * placed in BaseRealm.objectContext just before calling this constructor.
   */
  public com_cydenex_viewmodel_models_CameraInfoRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Inserts a new row holding the values of newObject and returns a managed proxy for it. Scalar
   * columns go into the builder first because the row only comes into being at createNewObject.
   * Linked lists and the defaultCameraInfo link are filled in afterwards, once a row exists to
   * link from.
   */
  public static CameraInfo copy(Realm realm, CameraInfoColumnInfo columnInfo, CameraInfo newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The cache maps each source object to its copy within a single copy pass. A hit means this
    // object has already been written, so the existing copy is returned instead of a duplicate
    // row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CameraInfo) cachedRealmObject;
    }
    Table table = realm.getTable(CameraInfo.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.addString(columnInfo.camIdIndex, newObject.realmGet$camId());
    builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
    builder.addString(columnInfo.homeIdIndex, newObject.realmGet$homeId());
    builder.addString(columnInfo.passwordIndex, newObject.realmGet$password());
    builder.addString(columnInfo.save_accountIndex, newObject.realmGet$save_account());
    builder.addString(columnInfo.save_passwordIndex, newObject.realmGet$save_password());
    builder.addString(columnInfo.registerIdIndex, newObject.realmGet$registerId());
    builder.addString(columnInfo.registerFCMIdIndex, newObject.realmGet$registerFCMId());
    builder.addInteger(columnInfo.save_adminIndex, Integer.valueOf(newObject.realmGet$save_admin()));
    builder.addInteger(columnInfo.push_eventIndex, Integer.valueOf(newObject.realmGet$push_event()));
    builder.addInteger(columnInfo.support_sdCardIndex, Integer.valueOf(newObject.realmGet$support_sdCard()));
    builder.addInteger(columnInfo.support_speakerIndex, Integer.valueOf(newObject.realmGet$support_speaker()));
    builder.addInteger(columnInfo.speaker_volumeIndex, Integer.valueOf(newObject.realmGet$speaker_volume()));
    builder.addInteger(columnInfo.support_night_modeIndex, Integer.valueOf(newObject.realmGet$support_night_mode()));
    builder.addInteger(columnInfo.mute_statusIndex, Integer.valueOf(newObject.realmGet$mute_status()));
    builder.addInteger(columnInfo.live_on_off_statusIndex, Integer.valueOf(newObject.realmGet$live_on_off_status()));
    builder.addInteger(columnInfo.support_temperatureIndex, Integer.valueOf(newObject.realmGet$support_temperature()));
    builder.addInteger(columnInfo.support_zwaveIndex, Integer.valueOf(newObject.realmGet$support_zwave()));
    builder.addInteger(columnInfo.updateIconIndex, Integer.valueOf(newObject.realmGet$updateIcon()));
    builder.addString(columnInfo.pathIndex, newObject.realmGet$path());
    builder.addInteger(columnInfo.streamingTypeIndex, Integer.valueOf(newObject.realmGet$streamingType()));
    builder.addInteger(columnInfo.model_idIndex, Integer.valueOf(newObject.realmGet$model_id()));
    builder.addInteger(columnInfo.function_versionIndex, Integer.valueOf(newObject.realmGet$function_version()));
    builder.addInteger(columnInfo.function_usageIndex, Integer.valueOf(newObject.realmGet$function_usage()));
    builder.addByteArray(columnInfo.function_bitsIndex, newObject.realmGet$function_bits());
    // camColor is a byte, stored through the integer column type. It is widened, so a value of -1
    // is stored as -1 and not as 255.
    builder.addInteger(columnInfo.camColorIndex, Byte.valueOf(newObject.realmGet$camColor()));
    builder.addInteger(columnInfo.firmware_versionIndex, Integer.valueOf(newObject.realmGet$firmware_version()));
    builder.addInteger(columnInfo.config_versionIndex, Integer.valueOf(newObject.realmGet$config_version()));
    builder.addString(columnInfo.clientModelIDIndex, newObject.realmGet$clientModelID());
    builder.addInteger(columnInfo.push_resend_statusIndex, Integer.valueOf(newObject.realmGet$push_resend_status()));
    builder.addInteger(columnInfo.support_sd_card_deleteIndex, Integer.valueOf(newObject.realmGet$support_sd_card_delete()));
    builder.addInteger(columnInfo.support_DropBoxIndex, Integer.valueOf(newObject.realmGet$support_DropBox()));
    builder.addInteger(columnInfo.support_1280_800Index, Integer.valueOf(newObject.realmGet$support_1280_800()));
    builder.addInteger(columnInfo.temperature_scale_is_CelsiusIndex,
        Integer.valueOf(newObject.realmGet$temperature_scale_is_Celsius()));
    builder.addInteger(columnInfo.is_use_galleryIndex, Integer.valueOf(newObject.realmGet$is_use_gallery()));
    builder.addInteger(columnInfo.home_alarm_statusIndex, Integer.valueOf(newObject.realmGet$home_alarm_status()));
    builder.addInteger(columnInfo.action_auto_upgradeIndex, Integer.valueOf(newObject.realmGet$action_auto_upgrade()));
    builder.addInteger(columnInfo.isPrivacyIndex, Integer.valueOf(newObject.realmGet$isPrivacy()));
    builder.addInteger(columnInfo.support_schedule_v2Index, Integer.valueOf(newObject.realmGet$support_schedule_v2()));
    builder.addInteger(columnInfo.houseModeTypeIndex, Integer.valueOf(newObject.realmGet$houseModeType()));
    builder.addInteger(columnInfo.totalNodeCountIndex, Integer.valueOf(newObject.realmGet$totalNodeCount()));
    builder.addInteger(columnInfo.totalRoomCountIndex, Integer.valueOf(newObject.realmGet$totalRoomCount()));
    builder.addInteger(columnInfo.totalSceneCountIndex, Integer.valueOf(newObject.realmGet$totalSceneCount()));
    builder.addInteger(columnInfo.currentAuthorityIndex, Integer.valueOf(newObject.realmGet$currentAuthority()));
    builder.addInteger(columnInfo.indexPositionIndex, Integer.valueOf(newObject.realmGet$indexPosition()));
    builder.addInteger(columnInfo.sdCardStatusIndex, Integer.valueOf(newObject.realmGet$sdCardStatus()));
    builder.addInteger(columnInfo.nasStatusIndex, Integer.valueOf(newObject.realmGet$nasStatus()));
    builder.addInteger(columnInfo.isRingEnableIndex, Integer.valueOf(newObject.realmGet$isRingEnable()));
    builder.addInteger(columnInfo.isNeedToFWUpgradeIndex, Integer.valueOf(newObject.realmGet$isNeedToFWUpgrade()));
    // The proxy is registered in the cache before any links are followed. If a list or
    // defaultCameraInfo leads back to newObject, the lookup then returns this copy. Without this a
    // cycle would recurse without end and insert the same camera again.
    com_cydenex_viewmodel_models_CameraInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    // Copy each linked list, reusing objects already copied in this pass.
    RealmList<HotkeyInfo> hotkeyList = newObject.realmGet$hotkeyList();
    if (hotkeyList != null) {
      RealmList<HotkeyInfo> hotkeyListCopy = realmObjectCopy.realmGet$hotkeyList();
      // The list is cleared first so the copy holds exactly the source items, in source order.
      hotkeyListCopy.clear();
      for (int i = 0; i < hotkeyList.size(); i++) {
        HotkeyInfo hotkeyItem = hotkeyList.get(i);
        // Items already copied in this pass are linked again, not inserted a second time. An item
        // appearing twice in one list therefore yields two links to one row.
        HotkeyInfo cacheHotkey = (HotkeyInfo) cache.get(hotkeyItem);
        if (cacheHotkey == null) {
          // Passing update through lets an item whose primary key already exists update that row
          // instead of failing on the duplicate key.
          cacheHotkey = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.HotkeyInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(HotkeyInfo.class), hotkeyItem, update, cache, flags);
        }
        hotkeyListCopy.add(cacheHotkey);
      }
    }
    RealmList<UserAccountInfo> userAccountList = newObject.realmGet$userAccountList();
    if (userAccountList != null) {
      RealmList<UserAccountInfo> userAccountListCopy = realmObjectCopy.realmGet$userAccountList();
      userAccountListCopy.clear();
      for (int i = 0; i < userAccountList.size(); i++) {
        UserAccountInfo userAccountItem = userAccountList.get(i);
        UserAccountInfo cacheUserAccount = (UserAccountInfo) cache.get(userAccountItem);
        if (cacheUserAccount == null) {
          cacheUserAccount = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.UserAccountInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(UserAccountInfo.class), userAccountItem, update, cache, flags);
        }
        userAccountListCopy.add(cacheUserAccount);
      }
    }
    RealmList<DeviceInfo> deviceInfoList = newObject.realmGet$deviceInfoList();
    if (deviceInfoList != null) {
      RealmList<DeviceInfo> deviceInfoListCopy = realmObjectCopy.realmGet$deviceInfoList();
      deviceInfoListCopy.clear();
      for (int i = 0; i < deviceInfoList.size(); i++) {
        DeviceInfo deviceInfoItem = deviceInfoList.get(i);
        DeviceInfo cacheDeviceInfo = (DeviceInfo) cache.get(deviceInfoItem);
        if (cacheDeviceInfo == null) {
          cacheDeviceInfo = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(DeviceInfo.class), deviceInfoItem, update, cache, flags);
        }
        deviceInfoListCopy.add(cacheDeviceInfo);
      }
    }
    RealmList<RoomInfo> roomInfoList = newObject.realmGet$roomInfoList();
    if (roomInfoList != null) {
      RealmList<RoomInfo> roomInfoListCopy = realmObjectCopy.realmGet$roomInfoList();
      roomInfoListCopy.clear();
      for (int i = 0; i < roomInfoList.size(); i++) {
        RoomInfo roomInfoItem = roomInfoList.get(i);
        RoomInfo cacheRoomInfo = (RoomInfo) cache.get(roomInfoItem);
        if (cacheRoomInfo == null) {
          cacheRoomInfo = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.RoomInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(RoomInfo.class), roomInfoItem, update, cache, flags);
        }
        roomInfoListCopy.add(cacheRoomInfo);
      }
    }
    RealmList<SceneInfo> sceneInfoList = newObject.realmGet$sceneInfoList();
    if (sceneInfoList != null) {
      RealmList<SceneInfo> sceneInfoListCopy = realmObjectCopy.realmGet$sceneInfoList();
      sceneInfoListCopy.clear();
      for (int i = 0; i < sceneInfoList.size(); i++) {
        SceneInfo sceneInfoItem = sceneInfoList.get(i);
        SceneInfo cacheSceneInfo = (SceneInfo) cache.get(sceneInfoItem);
        if (cacheSceneInfo == null) {
          cacheSceneInfo = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.SceneInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(SceneInfo.class), sceneInfoItem, update, cache, flags);
        }
        sceneInfoListCopy.add(cacheSceneInfo);
      }
    }
    RealmList<ZwavePushInfo> zwavePushInfoList = newObject.realmGet$zwavePushInfoList();
    if (zwavePushInfoList != null) {
      RealmList<ZwavePushInfo> zwavePushInfoListCopy = realmObjectCopy.realmGet$zwavePushInfoList();
      zwavePushInfoListCopy.clear();
      for (int i = 0; i < zwavePushInfoList.size(); i++) {
        ZwavePushInfo zwavePushInfoItem = zwavePushInfoList.get(i);
        ZwavePushInfo cacheZwavePushInfo = (ZwavePushInfo) cache.get(zwavePushInfoItem);
        if (cacheZwavePushInfo == null) {
          cacheZwavePushInfo = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.ZwavePushInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(ZwavePushInfo.class), zwavePushInfoItem, update, cache, flags);
        }
        zwavePushInfoListCopy.add(cacheZwavePushInfo);
      }
    }
    RealmList<GroupInfo> groupInfoList = newObject.realmGet$groupInfoList();
    if (groupInfoList != null) {
      RealmList<GroupInfo> groupInfoListCopy = realmObjectCopy.realmGet$groupInfoList();
      groupInfoListCopy.clear();
      for (int i = 0; i < groupInfoList.size(); i++) {
        GroupInfo groupInfoItem = groupInfoList.get(i);
        GroupInfo cacheGroupInfo = (GroupInfo) cache.get(groupInfoItem);
        if (cacheGroupInfo == null) {
          cacheGroupInfo = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.GroupInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(GroupInfo.class), groupInfoItem, update, cache, flags);
        }
        groupInfoListCopy.add(cacheGroupInfo);
      }
    }
    RealmList<DevicePushInfo> deviccePushInfoList = newObject.realmGet$deviccePushInfoList();
    if (deviccePushInfoList != null) {
      RealmList<DevicePushInfo> deviccePushInfoListCopy = realmObjectCopy.realmGet$deviccePushInfoList();
      deviccePushInfoListCopy.clear();
      for (int i = 0; i < deviccePushInfoList.size(); i++) {
        DevicePushInfo devicePushInfoItem = deviccePushInfoList.get(i);
        DevicePushInfo cacheDevicePushInfo = (DevicePushInfo) cache.get(devicePushInfoItem);
        if (cacheDevicePushInfo == null) {
          cacheDevicePushInfo = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.DevicePushInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(DevicePushInfo.class), devicePushInfoItem, update, cache, flags);
        }
        deviccePushInfoListCopy.add(cacheDevicePushInfo);
      }
    }

    // The camera may link to another CameraInfo, possibly itself. The cache check below returns
    // the copy made earlier in this call in that case.
    CameraInfo defaultCameraInfoObj = newObject.realmGet$defaultCameraInfo();
    CameraInfo cacheDefaultCameraInfo;
    if (defaultCameraInfoObj == null) {
      cacheDefaultCameraInfo = null;
    } else {
      cacheDefaultCameraInfo = (CameraInfo) cache.get(defaultCameraInfoObj);
      if (cacheDefaultCameraInfo == null) {
        // This recurses through copyOrUpdate rather than copy, so the linked camera gets the same
        // thread check, the same-Realm short cut and the primary-key lookup.
        cacheDefaultCameraInfo = copyOrUpdate(realm, (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class),
            defaultCameraInfoObj, update, cache, flags);
      }
    }
    realmObjectCopy.realmSet$defaultCameraInfo(cacheDefaultCameraInfo);
    return realmObjectCopy;
  }

  /**
   * Returns a managed CameraInfo for object. An object already managed by this same Realm is
   * returned unchanged. A managed object from another Realm file on this thread is copied in. With
   * update set, an existing row with the same camId is overwritten; otherwise a new row is
   * inserted.
   */
  public static CameraInfo copyOrUpdate(Realm realm, CameraInfoColumnInfo columnInfo, CameraInfo object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
        // Managed objects are tied to their thread. Crossing threads is rejected even when the
        // other Realm is the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file means the object already lives here, so nothing is copied and
        // the cache is not consulted.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // This lookup comes after the managed-object checks, so the cache is only reached for objects
    // that still need copying or updating.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CameraInfo) cachedRealmObject;
    }
    com_cydenex_viewmodel_models_CameraInfoRealmProxy realmObject = null;
    boolean canUpdate;
    if (update) {
      // Look up an existing row by primary key so it can be updated in place.
      Table table = realm.getTable(CameraInfo.class);
      long pkColumnIndex = columnInfo.camIdIndex;
      String primaryKeyValue = object.realmGet$camId();
      long rowIndex;
      // A null camId is a valid key value here. It is matched with findFirstNull, since
      // findFirstString is given only non-null keys.
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
      }
      // -1 means no row has this key. The object is then inserted through copy, even though update
      // was requested.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The constructor reads its row and column info from this thread-local context. It must
          // therefore be set immediately before the proxy is created.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
          realmObject = new com_cydenex_viewmodel_models_CameraInfoRealmProxy();
          // The proxy is cached before update follows any links, for the same cycle reason as in
          // copy.
          cache.put(object, realmObject);
        } finally {
          // The context is cleared even if construction throws. Otherwise a later proxy on this
          // thread could be bound to this row.
          objectContext.clear();
        }
        // canUpdate is true only when update was requested and a matching row was found. Every
        // other path falls through to copy.
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }
    return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads the CameraInfo column indices from schemaInfo. The indices are used as columnInfo in
   * copy and copyOrUpdate.
   */
  public static CameraInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CameraInfoColumnInfo(schemaInfo);
  }
}
