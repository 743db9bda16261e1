package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import java.util.Map;

public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

  
  /**
   * Builds an unmanaged copy of a CameraInfo and the objects it links to, down to maxDepth levels.
   * A null source returns null. Any call with currentDepth above maxDepth also returns null, which
   * is how the nested defaultCameraInfo ends up null once the limit is reached. The cache maps
   * each source object to its copy, so an object reached twice gives one shared copy. This also
   * stops cycles, such as a CameraInfo whose defaultCameraInfo points back to itself, from
   * recursing forever.
   */
  public static CameraInfo createDetachedCopy(CameraInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CameraInfo unmanagedObject;
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject == null) {
      unmanagedObject = new CameraInfo();
      // The entry is stored before any field or link is copied. A self-reference reached further
      // down then finds this same unmanaged instance instead of starting a new copy, and the
      // copied graph keeps the cycle.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // The earlier copy was made at the same or a shallower depth, so it already holds at least
        // as many levels as this call could add. For example, an object first copied at depth 1
        // and reached again at depth 2 is returned as is.
        return (CameraInfo)cachedObject.object;
      }
      // The earlier copy was made deeper than this call, so its links were cut off sooner. For
      // example, it was first copied at depth 3 with maxDepth 3 and its lists set to null, and now
      // it is reached at depth 1. The same instance is refilled rather than replaced, so every
      // holder of that reference sees the fuller copy.
      unmanagedObject = (CameraInfo)cachedObject.object;
      // Lowering minDepth means later visits at this depth or deeper reuse the copy without
      // refilling it again.
      cachedObject.minDepth = currentDepth;
    }
    // Scalar fields are copied at every depth, even at maxDepth. Only the lists and the object
    // link below depend on the depth limit.
    unmanagedObject.realmSet$camId(realmObject.realmGet$camId());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$homeId(realmObject.realmGet$homeId());
    unmanagedObject.realmSet$password(realmObject.realmGet$password());
    unmanagedObject.realmSet$save_account(realmObject.realmGet$save_account());
    unmanagedObject.realmSet$save_password(realmObject.realmGet$save_password());
    unmanagedObject.realmSet$registerId(realmObject.realmGet$registerId());
    unmanagedObject.realmSet$registerFCMId(realmObject.realmGet$registerFCMId());
    unmanagedObject.realmSet$save_admin(realmObject.realmGet$save_admin());
    unmanagedObject.realmSet$push_event(realmObject.realmGet$push_event());
    unmanagedObject.realmSet$support_sdCard(realmObject.realmGet$support_sdCard());
    unmanagedObject.realmSet$support_speaker(realmObject.realmGet$support_speaker());
    unmanagedObject.realmSet$speaker_volume(realmObject.realmGet$speaker_volume());
    unmanagedObject.realmSet$support_night_mode(realmObject.realmGet$support_night_mode());
    unmanagedObject.realmSet$mute_status(realmObject.realmGet$mute_status());
    unmanagedObject.realmSet$live_on_off_status(realmObject.realmGet$live_on_off_status());
    unmanagedObject.realmSet$support_temperature(realmObject.realmGet$support_temperature());
    unmanagedObject.realmSet$support_zwave(realmObject.realmGet$support_zwave());
    unmanagedObject.realmSet$updateIcon(realmObject.realmGet$updateIcon());
    unmanagedObject.realmSet$path(realmObject.realmGet$path());
    unmanagedObject.realmSet$streamingType(realmObject.realmGet$streamingType());
    unmanagedObject.realmSet$model_id(realmObject.realmGet$model_id());
    unmanagedObject.realmSet$function_version(realmObject.realmGet$function_version());
    unmanagedObject.realmSet$function_usage(realmObject.realmGet$function_usage());
    unmanagedObject.realmSet$function_bits(realmObject.realmGet$function_bits());
    unmanagedObject.realmSet$camColor(realmObject.realmGet$camColor());
    unmanagedObject.realmSet$firmware_version(realmObject.realmGet$firmware_version());
    unmanagedObject.realmSet$config_version(realmObject.realmGet$config_version());
    unmanagedObject.realmSet$clientModelID(realmObject.realmGet$clientModelID());
    unmanagedObject.realmSet$push_resend_status(realmObject.realmGet$push_resend_status());
    unmanagedObject.realmSet$support_sd_card_delete(realmObject.realmGet$support_sd_card_delete());
    unmanagedObject.realmSet$support_DropBox(realmObject.realmGet$support_DropBox());
    unmanagedObject.realmSet$support_1280_800(realmObject.realmGet$support_1280_800());
    unmanagedObject.realmSet$temperature_scale_is_Celsius(realmObject.realmGet$temperature_scale_is_Celsius());
    unmanagedObject.realmSet$is_use_gallery(realmObject.realmGet$is_use_gallery());
    unmanagedObject.realmSet$home_alarm_status(realmObject.realmGet$home_alarm_status());
    unmanagedObject.realmSet$action_auto_upgrade(realmObject.realmGet$action_auto_upgrade());
    unmanagedObject.realmSet$isPrivacy(realmObject.realmGet$isPrivacy());
    unmanagedObject.realmSet$support_schedule_v2(realmObject.realmGet$support_schedule_v2());
    unmanagedObject.realmSet$houseModeType(realmObject.realmGet$houseModeType());
    unmanagedObject.realmSet$totalNodeCount(realmObject.realmGet$totalNodeCount());
    unmanagedObject.realmSet$totalRoomCount(realmObject.realmGet$totalRoomCount());
    unmanagedObject.realmSet$totalSceneCount(realmObject.realmGet$totalSceneCount());

    // Deep copy of hotkeyList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$hotkeyList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> managedhotkeyListList = realmObject.realmGet$hotkeyList();
      RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> unmanagedhotkeyListList = new RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo>();
      // The new list is attached before it is filled. A cycle that reaches this object again
      // during the loop sees the list already in place.
      unmanagedObject.realmSet$hotkeyList(unmanagedhotkeyListList);
      int nextDepth = currentDepth + 1;
      // The managed list's size is read without a null check, so this relies on the source
      // returning a non-null list for a managed object.
      int size = managedhotkeyListList.size();
      for (int i = 0; i < size; i++) {
        // Each element is copied one level deeper through the element type's own proxy, using the
        // same cache. Elements shared across lists, or with other parts of the graph, map to one
        // copy.
        com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createDetachedCopy(managedhotkeyListList.get(i), nextDepth, maxDepth, cache);
        unmanagedhotkeyListList.add(item);
      }
    }

    // Deep copy of userAccountList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$userAccountList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> managedUserAccountListList = realmObject.realmGet$userAccountList();
      RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> unmanagedUserAccountListList = new RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo>();
      unmanagedObject.realmSet$userAccountList(unmanagedUserAccountListList);
      int nextDepth = currentDepth + 1;
      int size = managedUserAccountListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createDetachedCopy(managedUserAccountListList.get(i), nextDepth, maxDepth, cache);
        unmanagedUserAccountListList.add(item);
      }
    }

    // Deep copy of deviceInfoList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$deviceInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> managedDeviceInfoListList = realmObject.realmGet$deviceInfoList();
      RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> unmanagedDeviceInfoListList = new RealmList<com.cydenex.viewmodel.models.device.DeviceInfo>();
      unmanagedObject.realmSet$deviceInfoList(unmanagedDeviceInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedDeviceInfoListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.device.DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createDetachedCopy(managedDeviceInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedDeviceInfoListList.add(item);
      }
    }

    // Deep copy of roomInfoList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$roomInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.room.RoomInfo> managedroomInfoListList = realmObject.realmGet$roomInfoList();
      RealmList<com.cydenex.viewmodel.models.room.RoomInfo> unmanagedroomInfoListList = new RealmList<com.cydenex.viewmodel.models.room.RoomInfo>();
      unmanagedObject.realmSet$roomInfoList(unmanagedroomInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedroomInfoListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.room.RoomInfo item = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createDetachedCopy(managedroomInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedroomInfoListList.add(item);
      }
    }

    // Deep copy of sceneInfoList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$sceneInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> managedSceneInfoListList = realmObject.realmGet$sceneInfoList();
      RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> unmanagedSceneInfoListList = new RealmList<com.cydenex.viewmodel.models.scene.SceneInfo>();
      unmanagedObject.realmSet$sceneInfoList(unmanagedSceneInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedSceneInfoListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.scene.SceneInfo item = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createDetachedCopy(managedSceneInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedSceneInfoListList.add(item);
      }
    }

    // Deep copy of zwavePushInfoList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$zwavePushInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.ZwavePushInfo> managedZwavePushInfoListList = realmObject.realmGet$zwavePushInfoList();
      RealmList<com.cydenex.viewmodel.models.ZwavePushInfo> unmanagedZwavePushInfoListList = new RealmList<com.cydenex.viewmodel.models.ZwavePushInfo>();
      unmanagedObject.realmSet$zwavePushInfoList(unmanagedZwavePushInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedZwavePushInfoListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.ZwavePushInfo item = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createDetachedCopy(managedZwavePushInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedZwavePushInfoListList.add(item);
      }
    }

    // Deep copy of groupInfoList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$groupInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.group.GroupInfo> managedGroupInfoListList = realmObject.realmGet$groupInfoList();
      RealmList<com.cydenex.viewmodel.models.group.GroupInfo> unmanagedGroupInfoListList = new RealmList<com.cydenex.viewmodel.models.group.GroupInfo>();
      unmanagedObject.realmSet$groupInfoList(unmanagedGroupInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedGroupInfoListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.group.GroupInfo item = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createDetachedCopy(managedGroupInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedGroupInfoListList.add(item);
      }
    }

    // Deep copy of deviccePushInfoList
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$deviccePushInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> managedDeviccePushInfoListList = realmObject.realmGet$deviccePushInfoList();
      RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> unmanagedDeviccePushInfoListList = new RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo>();
      unmanagedObject.realmSet$deviccePushInfoList(unmanagedDeviccePushInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedDeviccePushInfoListList.size();
      for (int i = 0; i < size; i++) {
        com.cydenex.viewmodel.models.device.DevicePushInfo item = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createDetachedCopy(managedDeviccePushInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedDeviccePushInfoListList.add(item);
      }
    }

    // Deep copy of defaultCameraInfo
    unmanagedObject.realmSet$defaultCameraInfo(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy(realmObject.realmGet$defaultCameraInfo(), currentDepth + 1, maxDepth, cache));
    // These scalars come after the links, following their order in the schema. Like the other
    // scalars, they are copied at every depth.
    unmanagedObject.realmSet$currentAuthority(realmObject.realmGet$currentAuthority());
    unmanagedObject.realmSet$indexPosition(realmObject.realmGet$indexPosition());
    unmanagedObject.realmSet$sdCardStatus(realmObject.realmGet$sdCardStatus());
    unmanagedObject.realmSet$nasStatus(realmObject.realmGet$nasStatus());
    unmanagedObject.realmSet$isRingEnable(realmObject.realmGet$isRingEnable());
    unmanagedObject.realmSet$isNeedToFWUpgrade(realmObject.realmGet$isNeedToFWUpgrade());
    return unmanagedObject;
  }

  
  /**
   * Describes the CameraInfo table that the stored schema is checked against. Names, types and
   * flags must match the model fields exactly.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 58 is the number of persisted properties added below: 43 plain fields, then 9 links,
    // then 6 more plain fields. The 0 is the number of computed properties. Adding or removing a
    // field means changing this count too.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CameraInfo", 58, 0);
    // camId is the primary key. It is indexed and not required, so a null value is allowed as a
    // key. Two objects cannot share the same camId, including both being null.
    builder.addPersistedProperty("camId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("homeId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("password", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("save_account", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("save_password", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("registerId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("registerFCMId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // INTEGER fields marked REQUIRED cannot hold null, which matches primitive fields on the
    // model. String fields above and below are left non-required, so they accept null.
    builder.addPersistedProperty("save_admin", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("push_event", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_sdCard", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_speaker", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("speaker_volume", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_night_mode", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("mute_status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("live_on_off_status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_temperature", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_zwave", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("updateIcon", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("path", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("streamingType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("model_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("function_version", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("function_usage", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // function_bits is the only BINARY column. Like the strings, it is nullable.
    builder.addPersistedProperty("function_bits", RealmFieldType.BINARY, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("camColor", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("firmware_version", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("config_version", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("clientModelID", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("push_resend_status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_sd_card_delete", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_DropBox", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_1280_800", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("temperature_scale_is_Celsius", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("is_use_gallery", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("home_alarm_status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("action_auto_upgrade", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("isPrivacy", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("support_schedule_v2", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("houseModeType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("totalNodeCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("totalRoomCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("totalSceneCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // List links take no primary-key, index or required flags. The third argument names the target
    // class and must match that class's table name.
    builder.addPersistedLinkProperty("hotkeyList", RealmFieldType.LIST, "HotkeyInfo");
    builder.addPersistedLinkProperty("userAccountList", RealmFieldType.LIST, "UserAccountInfo");
    builder.addPersistedLinkProperty("deviceInfoList", RealmFieldType.LIST, "DeviceInfo");
    builder.addPersistedLinkProperty("roomInfoList", RealmFieldType.LIST, "RoomInfo");
    builder.addPersistedLinkProperty("sceneInfoList", RealmFieldType.LIST, "SceneInfo");
    builder.addPersistedLinkProperty("zwavePushInfoList", RealmFieldType.LIST, "ZwavePushInfo");
    builder.addPersistedLinkProperty("groupInfoList", RealmFieldType.LIST, "GroupInfo");
    builder.addPersistedLinkProperty("deviccePushInfoList", RealmFieldType.LIST, "DevicePushInfo");
    // A single-object link to the same class, so one CameraInfo can refer to another, or to
    // itself. This is the link that can form the cycles that createDetachedCopy handles through
    // its cache.
    builder.addPersistedLinkProperty("defaultCameraInfo", RealmFieldType.OBJECT, "CameraInfo");
    // These plain fields are declared after the links. The order here should follow the order in
    // the model, as it does for the copy in createDetachedCopy.
    builder.addPersistedProperty("currentAuthority", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("indexPosition", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("sdCardStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("nasStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("isRingEnable", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("isNeedToFWUpgrade", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

}
