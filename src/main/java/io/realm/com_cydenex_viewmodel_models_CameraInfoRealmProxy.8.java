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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import unnamed.ViewHelper;

/**
 * Managed proxy for CameraInfo. Every accessor reads straight from the bound row rather than from
 * fields of the base class.
 */
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

  public CameraInfoColumnInfo columnInfo;
  public RealmList<DevicePushInfo> deviccePushInfoListRealmList;
  public RealmList<DeviceInfo> deviceInfoListRealmList;
  public RealmList<GroupInfo> groupInfoListRealmList;
  public ProxyState<CameraInfo> proxyState;

  /**
   * Wraps an existing row in a new proxy bound to the given realm. The proxy carries no default
   * values and no excluded fields.
   */
  public static com_cydenex_viewmodel_models_CameraInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // The constructor reads its realm, row and column info from the thread's object context
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The proxy constructor takes no arguments and pulls its realm, row and column info from this
    // thread-local context through realm$injectObjectContext. The context must be filled before
    // the new call.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(CameraInfo.class), false, Collections.<String>emptyList());
    com_cydenex_viewmodel_models_CameraInfoRealmProxy obj = new com_cydenex_viewmodel_models_CameraInfoRealmProxy();
    // The context is cleared right after construction so a later proxy on this thread cannot pick
    // up this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Overwrites every column of the managed row behind realmObject with the values of newObject,
   * recursively copying or updating the linked objects. Each of the eight lists is always written,
   * empty when the source list is null. The other field additions are not guarded, so they do not
   * share that rule.
   */
  public static CameraInfo update(Realm realm, CameraInfoColumnInfo columnInfo, CameraInfo realmObject, CameraInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(CameraInfo.class);
    // maxColumnIndexValue sizes the builder so every column index added below fits.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.camIdIndex, newObject.realmGet$camId());
    builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
    builder.addString(columnInfo.homeIdIndex, newObject.realmGet$homeId());
    builder.addString(columnInfo.passwordIndex, newObject.realmGet$password());
    builder.addString(columnInfo.save_accountIndex, newObject.realmGet$save_account());
    builder.addString(columnInfo.save_passwordIndex, newObject.realmGet$save_password());
    builder.addString(columnInfo.registerIdIndex, newObject.realmGet$registerId());
    builder.addString(columnInfo.registerFCMIdIndex, newObject.realmGet$registerFCMId());
    builder.addInteger(columnInfo.save_adminIndex, newObject.realmGet$save_admin());
    builder.addInteger(columnInfo.push_eventIndex, newObject.realmGet$push_event());
    builder.addInteger(columnInfo.support_sdCardIndex, newObject.realmGet$support_sdCard());
    builder.addInteger(columnInfo.support_speakerIndex, newObject.realmGet$support_speaker());
    builder.addInteger(columnInfo.speaker_volumeIndex, newObject.realmGet$speaker_volume());
    builder.addInteger(columnInfo.support_night_modeIndex, newObject.realmGet$support_night_mode());
    builder.addInteger(columnInfo.mute_statusIndex, newObject.realmGet$mute_status());
    builder.addInteger(columnInfo.live_on_off_statusIndex, newObject.realmGet$live_on_off_status());
    builder.addInteger(columnInfo.support_temperatureIndex, newObject.realmGet$support_temperature());
    builder.addInteger(columnInfo.support_zwaveIndex, newObject.realmGet$support_zwave());
    builder.addInteger(columnInfo.updateIconIndex, newObject.realmGet$updateIcon());
    builder.addString(columnInfo.pathIndex, newObject.realmGet$path());
    builder.addInteger(columnInfo.streamingTypeIndex, newObject.realmGet$streamingType());
    builder.addInteger(columnInfo.model_idIndex, newObject.realmGet$model_id());
    builder.addInteger(columnInfo.function_versionIndex, newObject.realmGet$function_version());
    builder.addInteger(columnInfo.function_usageIndex, newObject.realmGet$function_usage());
    // The byte array is passed as is, and a null array is handed to the builder unchanged.
    builder.addByteArray(columnInfo.function_bitsIndex, newObject.realmGet$function_bits());
    builder.addInteger(columnInfo.camColorIndex, newObject.realmGet$camColor());
    builder.addInteger(columnInfo.firmware_versionIndex, newObject.realmGet$firmware_version());
    builder.addInteger(columnInfo.config_versionIndex, newObject.realmGet$config_version());
    builder.addString(columnInfo.clientModelIDIndex, newObject.realmGet$clientModelID());
    builder.addInteger(columnInfo.push_resend_statusIndex, newObject.realmGet$push_resend_status());
    builder.addInteger(columnInfo.support_sd_card_deleteIndex, newObject.realmGet$support_sd_card_delete());
    builder.addInteger(columnInfo.support_DropBoxIndex, newObject.realmGet$support_DropBox());
    builder.addInteger(columnInfo.support_1280_800Index, newObject.realmGet$support_1280_800());
    builder.addInteger(columnInfo.temperature_scale_is_CelsiusIndex, newObject.realmGet$temperature_scale_is_Celsius());
    builder.addInteger(columnInfo.is_use_galleryIndex, newObject.realmGet$is_use_gallery());
    builder.addInteger(columnInfo.home_alarm_statusIndex, newObject.realmGet$home_alarm_status());
    builder.addInteger(columnInfo.action_auto_upgradeIndex, newObject.realmGet$action_auto_upgrade());
    builder.addInteger(columnInfo.isPrivacyIndex, newObject.realmGet$isPrivacy());
    builder.addInteger(columnInfo.support_schedule_v2Index, newObject.realmGet$support_schedule_v2());
    builder.addInteger(columnInfo.houseModeTypeIndex, newObject.realmGet$houseModeType());
    builder.addInteger(columnInfo.totalNodeCountIndex, newObject.realmGet$totalNodeCount());
    builder.addInteger(columnInfo.totalRoomCountIndex, newObject.realmGet$totalRoomCount());
    builder.addInteger(columnInfo.totalSceneCountIndex, newObject.realmGet$totalSceneCount());

    // The lists below all follow one pattern: build a managed copy item by item, then hand the
    // whole list to the builder.
    RealmList<HotkeyInfo> hotkeyListList = newObject.realmGet$hotkeyList();
    if (hotkeyListList != null) {
      RealmList<HotkeyInfo> hotkeyListManagedCopy = new RealmList<HotkeyInfo>();
      for (int i = 0; i < hotkeyListList.size(); i++) {
        HotkeyInfo hotkeyListItem = hotkeyListList.get(i);
        // The cache maps source objects to their managed copies, so an item already copied in this
        // pass is reused rather than copied or updated a second time. This keeps shared or cyclic
        // references pointing at one row.
        HotkeyInfo cacheHotkeyInfo = (HotkeyInfo) cache.get(hotkeyListItem);
        if (cacheHotkeyInfo != null) {
          hotkeyListManagedCopy.add(cacheHotkeyInfo);
        } else {
          // A cache miss copies or updates the item through its own proxy. The true argument
          // selects update mode, so an existing row with the same primary key is overwritten
          // instead of duplicated.
          hotkeyListManagedCopy.add(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class), hotkeyListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.hotkeyListIndex, hotkeyListManagedCopy);
    } else {
      // A null source list is written as an empty list, so after the update the column never keeps
      // its old contents. It ends up holding either the new items or nothing.
      builder.addObjectList(columnInfo.hotkeyListIndex, new RealmList<HotkeyInfo>());
    }

    RealmList<UserAccountInfo> userAccountListList = newObject.realmGet$userAccountList();
    if (userAccountListList != null) {
      RealmList<UserAccountInfo> userAccountListManagedCopy = new RealmList<UserAccountInfo>();
      for (int i = 0; i < userAccountListList.size(); i++) {
        UserAccountInfo userAccountListItem = userAccountListList.get(i);
        UserAccountInfo cacheUserAccountInfo = (UserAccountInfo) cache.get(userAccountListItem);
        if (cacheUserAccountInfo != null) {
          userAccountListManagedCopy.add(cacheUserAccountInfo);
        } else {
          userAccountListManagedCopy.add(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(UserAccountInfo.class), userAccountListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.userAccountListIndex, userAccountListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.userAccountListIndex, new RealmList<UserAccountInfo>());
    }

    RealmList<DeviceInfo> deviceInfoListList = newObject.realmGet$deviceInfoList();
    if (deviceInfoListList != null) {
      RealmList<DeviceInfo> deviceInfoListManagedCopy = new RealmList<DeviceInfo>();
      for (int i = 0; i < deviceInfoListList.size(); i++) {
        DeviceInfo deviceInfoListItem = deviceInfoListList.get(i);
        DeviceInfo cacheDeviceInfo = (DeviceInfo) cache.get(deviceInfoListItem);
        if (cacheDeviceInfo != null) {
          deviceInfoListManagedCopy.add(cacheDeviceInfo);
        } else {
          deviceInfoListManagedCopy.add(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema().getColumnInfo(DeviceInfo.class), deviceInfoListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.deviceInfoListIndex, deviceInfoListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.deviceInfoListIndex, new RealmList<DeviceInfo>());
    }

    RealmList<RoomInfo> roomInfoListList = newObject.realmGet$roomInfoList();
    if (roomInfoListList != null) {
      RealmList<RoomInfo> roomInfoListManagedCopy = new RealmList<RoomInfo>();
      for (int i = 0; i < roomInfoListList.size(); i++) {
        RoomInfo roomInfoListItem = roomInfoListList.get(i);
        RoomInfo cacheRoomInfo = (RoomInfo) cache.get(roomInfoListItem);
        if (cacheRoomInfo != null) {
          roomInfoListManagedCopy.add(cacheRoomInfo);
        } else {
          roomInfoListManagedCopy.add(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class), roomInfoListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.roomInfoListIndex, roomInfoListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.roomInfoListIndex, new RealmList<RoomInfo>());
    }

    RealmList<SceneInfo> sceneInfoListList = newObject.realmGet$sceneInfoList();
    if (sceneInfoListList != null) {
      RealmList<SceneInfo> sceneInfoListManagedCopy = new RealmList<SceneInfo>();
      for (int i = 0; i < sceneInfoListList.size(); i++) {
        SceneInfo sceneInfoListItem = sceneInfoListList.get(i);
        SceneInfo cacheSceneInfo = (SceneInfo) cache.get(sceneInfoListItem);
        if (cacheSceneInfo != null) {
          sceneInfoListManagedCopy.add(cacheSceneInfo);
        } else {
          sceneInfoListManagedCopy.add(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class), sceneInfoListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.sceneInfoListIndex, sceneInfoListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.sceneInfoListIndex, new RealmList<SceneInfo>());
    }

    RealmList<ZwavePushInfo> zwavePushInfoListList = newObject.realmGet$zwavePushInfoList();
    if (zwavePushInfoListList != null) {
      RealmList<ZwavePushInfo> zwavePushInfoListManagedCopy = new RealmList<ZwavePushInfo>();
      for (int i = 0; i < zwavePushInfoListList.size(); i++) {
        ZwavePushInfo zwavePushInfoListItem = zwavePushInfoListList.get(i);
        ZwavePushInfo cacheZwavePushInfo = (ZwavePushInfo) cache.get(zwavePushInfoListItem);
        if (cacheZwavePushInfo != null) {
          zwavePushInfoListManagedCopy.add(cacheZwavePushInfo);
        } else {
          zwavePushInfoListManagedCopy.add(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(ZwavePushInfo.class), zwavePushInfoListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.zwavePushInfoListIndex, zwavePushInfoListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.zwavePushInfoListIndex, new RealmList<ZwavePushInfo>());
    }

    RealmList<GroupInfo> groupInfoListList = newObject.realmGet$groupInfoList();
    if (groupInfoListList != null) {
      RealmList<GroupInfo> groupInfoListManagedCopy = new RealmList<GroupInfo>();
      for (int i = 0; i < groupInfoListList.size(); i++) {
        GroupInfo groupInfoListItem = groupInfoListList.get(i);
        GroupInfo cacheGroupInfo = (GroupInfo) cache.get(groupInfoListItem);
        if (cacheGroupInfo != null) {
          groupInfoListManagedCopy.add(cacheGroupInfo);
        } else {
          groupInfoListManagedCopy.add(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class), groupInfoListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.groupInfoListIndex, groupInfoListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.groupInfoListIndex, new RealmList<GroupInfo>());
    }

    RealmList<DevicePushInfo> deviccePushInfoListList = newObject.realmGet$deviccePushInfoList();
    if (deviccePushInfoListList != null) {
      RealmList<DevicePushInfo> deviccePushInfoListManagedCopy = new RealmList<DevicePushInfo>();
      for (int i = 0; i < deviccePushInfoListList.size(); i++) {
        DevicePushInfo deviccePushInfoListItem = deviccePushInfoListList.get(i);
        DevicePushInfo cacheDevicePushInfo = (DevicePushInfo) cache.get(deviccePushInfoListItem);
        if (cacheDevicePushInfo != null) {
          deviccePushInfoListManagedCopy.add(cacheDevicePushInfo);
        } else {
          deviccePushInfoListManagedCopy.add(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class), deviccePushInfoListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.deviccePushInfoListIndex, deviccePushInfoListManagedCopy);
    } else {
      builder.addObjectList(columnInfo.deviccePushInfoListIndex, new RealmList<DevicePushInfo>());
    }

    // The single object link is handled like the lists. It resolves through the cache first, then
    // falls back to copyOrUpdate.
    CameraInfo defaultCameraInfoObj = newObject.realmGet$defaultCameraInfo();
    if (defaultCameraInfoObj == null) {
      // A null reference clears the link column, so the row stops pointing at any previous default
      // camera.
      builder.addNull(columnInfo.defaultCameraInfoIndex);
    } else {
      CameraInfo cachedefaultCameraInfo = (CameraInfo) cache.get(defaultCameraInfoObj);
      if (cachedefaultCameraInfo != null) {
        builder.addObject(columnInfo.defaultCameraInfoIndex, cachedefaultCameraInfo);
      } else {
        // The link may point to another CameraInfo. It is resolved through the same copyOrUpdate
        // path and cache, so a camera that refers back to itself ends on the cached copy instead
        // of recursing forever.
        builder.addObject(columnInfo.defaultCameraInfoIndex, com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class), defaultCameraInfoObj, true, cache, flags));
      }
    }
    builder.addInteger(columnInfo.currentAuthorityIndex, newObject.realmGet$currentAuthority());
    builder.addInteger(columnInfo.indexPositionIndex, newObject.realmGet$indexPosition());
    builder.addInteger(columnInfo.sdCardStatusIndex, newObject.realmGet$sdCardStatus());
    builder.addInteger(columnInfo.nasStatusIndex, newObject.realmGet$nasStatus());
    builder.addInteger(columnInfo.isRingEnableIndex, newObject.realmGet$isRingEnable());
    builder.addInteger(columnInfo.isNeedToFWUpgradeIndex, newObject.realmGet$isNeedToFWUpgrade());
    // Nothing reaches the table until this call. All fields and lists collected above are written
    // together to the row matched by newObject's values.
    builder.updateExistingObject();
    // The already managed realmObject is returned, not newObject. Its row now reflects the new
    // values.
    return realmObject;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only proxies of exactly this class can be equal. A plain unmanaged CameraInfo never equals a
    // proxy, even with identical field values.
    if (o == null || com_cydenex_viewmodel_models_CameraInfoRealmProxy.class != o.getClass()) return false;
    com_cydenex_viewmodel_models_CameraInfoRealmProxy aCameraInfo = (com_cydenex_viewmodel_models_CameraInfoRealmProxy)o;

    // Two proxies are equal only when they share the realm file path, the table name and the row
    // index. The same row opened through different files therefore compares unequal.
    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aCameraInfo.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = ViewHelper.getRealmTableName(proxyState);
    String otherTableName = ViewHelper.getRealmTableName(aCameraInfo.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Rows are compared by index only, so a proxy reading a row after it moved or was deleted may
    // compare differently than before.
    return proxyState.getRow$realm().getIndex() == aCameraInfo.proxyState.getRow$realm().getIndex();
  }

  @Override
  public int hashCode() {
    String path = proxyState.getRealm$realm().getPath();
    String tableName = ViewHelper.getRealmTableName(proxyState);
    long index = proxyState.getRow$realm().getIndex();

    // Nulls contribute 0, so a proxy with no path still hashes without throwing.
    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR of its halves. For example, index 4294967297
    // (0x1_00000001) gives 1 ^ 1 = 0.
    result = 31 * result + (int) (index ^ (index >>> 32));
    return result;
  }

  @Override
  public void realm$injectObjectContext() {
    // Injection runs at most once per proxy. A second call keeps the first realm and row even if
    // the thread context has changed since.
    if (proxyState != null) {
      return;
    }
    BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (CameraInfoColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<CameraInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Taken from the context as set by newProxyInstance, where it is false, so the row's stored
    // values are read as they are.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Excluded fields come from the context, which newProxyInstance always sets to an empty list.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  public int realmGet$action_auto_upgrade() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored as a 64-bit integer and narrowed to int. Values outside the int range wrap.
    return (int) proxyState.getRow$realm().getLong(columnInfo.action_auto_upgradeIndex);
  }

  @Override
  public byte realmGet$camColor() {
    proxyState.getRealm$realm().checkIfValid();
    // The column holds a 64-bit integer narrowed to byte, so a stored 200 is read back as -56.
    return (byte) proxyState.getRow$realm().getLong(columnInfo.camColorIndex);
  }

  @Override
  public String realmGet$camId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.camIdIndex);
  }

  @Override
  public String realmGet$clientModelID() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.clientModelIDIndex);
  }

  @Override
  public int realmGet$config_version() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.config_versionIndex);
  }

  @Override
  public int realmGet$currentAuthority() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.currentAuthorityIndex);
  }

  @Override
  public CameraInfo realmGet$defaultCameraInfo() {
    proxyState.getRealm$realm().checkIfValid();
    // A null link is reported as null here rather than as an object for a missing row.
    if (proxyState.getRow$realm().isNullLink(columnInfo.defaultCameraInfoIndex)) {
      return null;
    }
    // Each call builds a new proxy for the linked row. Repeated reads return distinct but equal
    // objects.
    return proxyState.getRealm$realm().get(CameraInfo.class, proxyState.getRow$realm().getLink(columnInfo.defaultCameraInfoIndex), false, Collections.<String>emptyList());
  }

  @Override
  public RealmList<DevicePushInfo> realmGet$deviccePushInfoList() {
    // The validity check runs before the cached list is returned, so a closed realm fails here
    // even once the list exists.
    proxyState.getRealm$realm().checkIfValid();
    // The list wrapper is created once and reused
    if (deviccePushInfoListRealmList != null) {
      return deviccePushInfoListRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviccePushInfoListIndex);
    deviccePushInfoListRealmList = new RealmList<DevicePushInfo>(DevicePushInfo.class, osList, proxyState.getRealm$realm());
    return deviccePushInfoListRealmList;
  }

  @Override
  public RealmList<DeviceInfo> realmGet$deviceInfoList() {
    proxyState.getRealm$realm().checkIfValid();
    // The cached wrapper stays bound to this row's list, so changes made elsewhere to the list are
    // visible through it.
    if (deviceInfoListRealmList != null) {
      return deviceInfoListRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviceInfoListIndex);
    deviceInfoListRealmList = new RealmList<DeviceInfo>(DeviceInfo.class, osList, proxyState.getRealm$realm());
    return deviceInfoListRealmList;
  }

  @Override
  public int realmGet$firmware_version() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.firmware_versionIndex);
  }

  @Override
  public byte[] realmGet$function_bits() {
    proxyState.getRealm$realm().checkIfValid();
    // Binary column. The return value is whatever array the row yields, with no further conversion
    // here.
    return proxyState.getRow$realm().getBinaryByteArray(columnInfo.function_bitsIndex);
  }

  @Override
  public int realmGet$function_usage() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.function_usageIndex);
  }

  @Override
  public int realmGet$function_version() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.function_versionIndex);
  }

  @Override
  public RealmList<GroupInfo> realmGet$groupInfoList() {
    proxyState.getRealm$realm().checkIfValid();
    if (groupInfoListRealmList != null) {
      return groupInfoListRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupInfoListIndex);
    groupInfoListRealmList = new RealmList<GroupInfo>(GroupInfo.class, osList, proxyState.getRealm$realm());
    return groupInfoListRealmList;
  }
}
