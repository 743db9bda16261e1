/*
 * Maps CameraInfo model objects onto rows of one Realm table. Static helpers copy, update, import
 * from JSON or bulk-insert objects, and each instance is a managed view whose realmGet$ and
 * realmSet$ methods read and write a single row through its ProxyState and CameraInfoColumnInfo.
 * Writes come in through three routes. copyOrUpdate picks update when a row with the same camId
 * exists and update was asked for, and copy otherwise. The two JSON importers take their input
 * from a JSONObject or a JsonReader. insert and insertOrUpdate write table cells directly and
 * return row indexes. Reads go out through the getters, or through createDetachedCopy, which
 * rebuilds plain objects down to a depth limit. The copy, detach and insert paths carry a map
 * keyed by source object, so shared children and the self-link defaultCameraInfo are handled once
 * and cycles end.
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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import io.realm.internal.Property;
import io.realm.internal.android.JsonUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;
import unnamed.ViewHelper;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import java.util.Iterator;
import io.realm.internal.Row;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;

/**
 * Extends the CameraInfo model so that a managed object can be used wherever the model type is
 * expected, and overrides every accessor so it goes to the row instead of to plain fields. The
 * static helpers reach model objects through casts to the generated interface, which supplies the
 * same realmGet$ and realmSet$ names for plain and managed objects alike.
 */
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

  /**
   * Built once, when the class is initialised, by createExpectedObjectSchemaInfo and handed out
   * unchanged by getExpectedObjectSchemaInfo. It describes the 58 persisted properties the
   * CameraInfo table is expected to hold, in the order the builder added them.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for this proxy's table, taken from the thread's object context in
   * realm$injectObjectContext. Every getter and setter indexes the row through these keys, so they
   * have to be in place before any accessor runs.
   */
  public CameraInfoColumnInfo columnInfo;
  /**
   * Wrapper around the row's deviccePushInfoList column, created on the first
   * realmGet$deviccePushInfoList call and reused after that. The field follows the schema property
   * name as registered in createExpectedObjectSchemaInfo and CameraInfoColumnInfo, so renaming it
   * alone would not change the column it wraps.
   */
  public RealmList<DevicePushInfo> deviccePushInfoListRealmList;
  /**
   * Same lazy pattern as the other list fields. It is null until realmGet$deviceInfoList first
   * runs, and from then on the getter hands back this one instance.
   */
  public RealmList<DeviceInfo> deviceInfoListRealmList;
  public RealmList<GroupInfo> groupInfoListRealmList;
  public RealmList<HotkeyInfo> hotkeyListRealmList;
  /**
   * Holds the realm, row, default-value flag and exclude list for this object. It is set once by
   * realm$injectObjectContext and returned by realmGet$proxyState. The static helpers read it to
   * tell whether an object is already managed, and by which realm.
   */
  public ProxyState<CameraInfo> proxyState;
  /**
   * Filled lazily by realmGet$roomInfoList. Like the other list caches, it stays tied to this
   * proxy's row for as long as the proxy lives.
   */
  public RealmList<RoomInfo> roomInfoListRealmList;
  public RealmList<SceneInfo> sceneInfoListRealmList;
  public RealmList<UserAccountInfo> userAccountListRealmList;
  public RealmList<ZwavePushInfo> zwavePushInfoListRealmList;

  /**
   * The helpers in this file only construct a proxy while BaseRealm.objectContext holds its realm,
   * row and column info, as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
   * arrange. Marking construction as finished switches every realmSet$ method from its
   * under-construction branch to the branch that checks validity and writes the row directly.
   */
  public com_cydenex_viewmodel_models_CameraInfoRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Creates a brand-new row for an object that has no row here yet. It writes every scalar column
   * through one OsObjectBuilder and then fills the eight list links and the defaultCameraInfo
   * link. copyOrUpdate sends objects here whenever no existing row is to be reused. The update
   * flag is not used for this row itself; it is passed on to the nested copyOrUpdate calls, so
   * linked children can still be updated in place while their parent is new.
   */
  public static CameraInfo copy(Realm realm, CameraInfoColumnInfo columnInfo, CameraInfo newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A source object already copied during this same pass, for example reached a second time
    // through another list or through defaultCameraInfo, returns the proxy made the first time.
    // This avoids a second row with the same camId.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CameraInfo) cachedRealmObject;
    }
    Table table = realm.getTable(CameraInfo.class);
    // The builder is sized by maxColumnIndexValue, so every column key read from columnInfo below
    // is a valid slot. The import flags are passed through unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    // camId, the primary key, goes into the builder together with the other values, so
    // createNewObject can create the row with its key in one step. The schema allows a null camId,
    // and a null is passed through as such.
    builder.addString(columnInfo.camIdIndex, newObject.realmGet$camId());
    builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
    builder.addString(columnInfo.homeIdIndex, newObject.realmGet$homeId());
    builder.addString(columnInfo.passwordIndex, newObject.realmGet$password());
    builder.addString(columnInfo.save_accountIndex, newObject.realmGet$save_account());
    builder.addString(columnInfo.save_passwordIndex, newObject.realmGet$save_password());
    builder.addString(columnInfo.registerIdIndex, newObject.realmGet$registerId());
    builder.addString(columnInfo.registerFCMIdIndex, newObject.realmGet$registerFCMId());
    // The ints are boxed with Integer.valueOf here, while update passes the same getters' results
    // without explicit boxing. Either way each required INTEGER column receives the model's value,
    // and it can never be null.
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
    // function_bits may be null, because the schema marks the binary column as not required. The
    // array reference is given to the builder exactly as the getter returns it.
    builder.addByteArray(columnInfo.function_bitsIndex, newObject.realmGet$function_bits());
    // camColor is a byte in the model but lives in an INTEGER column. Byte.valueOf keeps its sign,
    // so a model value of (byte) 200 is stored as -56, and realmGet$camColor later reads it back
    // as -56.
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
    // createNewObject inserts the row. newProxyInstance then wraps it in a managed proxy, and its
    // list getters below return lists backed by that new row rather than by the source object.
    com_cydenex_viewmodel_models_CameraInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // The cache entry is added before any link is followed. A child whose defaultCameraInfo points
    // back at this object therefore finds this copy instead of starting another copy of it.
    cache.put(newObject, realmObjectCopy);

    // Copy each linked list, reusing objects already copied in this pass.
    RealmList<HotkeyInfo> hotkeyList = newObject.realmGet$hotkeyList();
    // A null source list leaves the new row's list as it is. The builder was given no list values,
    // so for a freshly created row that list stays empty.
    if (hotkeyList != null) {
      RealmList<HotkeyInfo> hotkeyListCopy = realmObjectCopy.realmGet$hotkeyList();
      // Clearing first guarantees the managed list ends up holding exactly the source items, in
      // source order, whatever it held before.
      hotkeyListCopy.clear();
      for (int i = 0; i < hotkeyList.size(); i++) {
        HotkeyInfo hotkeyItem = hotkeyList.get(i);
        // The shared cache is consulted before copying, so an item already handled in this pass is
        // linked again instead of being copied again. This also applies when the same item appears
        // twice in the list.
        HotkeyInfo cacheHotkey = (HotkeyInfo) cache.get(hotkeyItem);
        if (cacheHotkey == null) {
          // Only items not yet cached go through the HotkeyInfo proxy's copyOrUpdate. They receive
          // this call's update flag, cache and import flags, so the whole graph is copied under
          // one policy.
          cacheHotkey = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.HotkeyInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(HotkeyInfo.class), hotkeyItem, update, cache, flags);
        }
        // Cached and newly copied items are both managed objects at this point, which is what a
        // managed list accepts.
        hotkeyListCopy.add(cacheHotkey);
      }
    }
    RealmList<UserAccountInfo> userAccountList = newObject.realmGet$userAccountList();
    // userAccountList follows the same rules as hotkeyList. A null source leaves the list alone,
    // and a non-null source replaces it item by item in source order.
    if (userAccountList != null) {
      RealmList<UserAccountInfo> userAccountListCopy = realmObjectCopy.realmGet$userAccountList();
      userAccountListCopy.clear();
      for (int i = 0; i < userAccountList.size(); i++) {
        UserAccountInfo userAccountItem = userAccountList.get(i);
        // An account already copied in this pass, for example one shared with another camera being
        // copied in the same call, is reused from the cache.
        UserAccountInfo cacheUserAccount = (UserAccountInfo) cache.get(userAccountItem);
        if (cacheUserAccount == null) {
          // The column info for UserAccountInfo is fetched from the realm's schema on every
          // uncached item, and the cast requires the schema to hold that proxy's column info type.
          cacheUserAccount = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.UserAccountInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(UserAccountInfo.class), userAccountItem, update, cache, flags);
        }
        userAccountListCopy.add(cacheUserAccount);
      }
    }
    RealmList<DeviceInfo> deviceInfoList = newObject.realmGet$deviceInfoList();
    // Device entries are copied in list order. The copy's list is cleared first, so repeated items
    // in the source stay repeated in the copy.
    if (deviceInfoList != null) {
      RealmList<DeviceInfo> deviceInfoListCopy = realmObjectCopy.realmGet$deviceInfoList();
      deviceInfoListCopy.clear();
      for (int i = 0; i < deviceInfoList.size(); i++) {
        DeviceInfo deviceInfoItem = deviceInfoList.get(i);
        DeviceInfo cacheDeviceInfo = (DeviceInfo) cache.get(deviceInfoItem);
        if (cacheDeviceInfo == null) {
          // The device copy receives the same update flag. With update true, a device whose key
          // already has a row is presumably updated through its own proxy rather than inserted a
          // second time; that decision rests in the DeviceInfo proxy, not here.
          cacheDeviceInfo = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(DeviceInfo.class), deviceInfoItem, update, cache, flags);
        }
        deviceInfoListCopy.add(cacheDeviceInfo);
      }
    }
    RealmList<RoomInfo> roomInfoList = newObject.realmGet$roomInfoList();
    // roomInfoList uses the same clear-then-append pattern. An empty source list gives an empty
    // managed list, while a null source skips the block entirely.
    if (roomInfoList != null) {
      RealmList<RoomInfo> roomInfoListCopy = realmObjectCopy.realmGet$roomInfoList();
      roomInfoListCopy.clear();
      for (int i = 0; i < roomInfoList.size(); i++) {
        RoomInfo roomInfoItem = roomInfoList.get(i);
        RoomInfo cacheRoomInfo = (RoomInfo) cache.get(roomInfoItem);
        if (cacheRoomInfo == null) {
          // Rooms not yet in the cache are handed to the RoomInfo proxy's copyOrUpdate, together
          // with the cache and flags of this call.
          cacheRoomInfo = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.RoomInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(RoomInfo.class), roomInfoItem, update, cache, flags);
        }
        roomInfoListCopy.add(cacheRoomInfo);
      }
    }
    RealmList<SceneInfo> sceneInfoList = newObject.realmGet$sceneInfoList();
    // sceneInfoList, handled like the other link lists: the cache check comes first, then
    // copyOrUpdate on the SceneInfo proxy, and then the item is appended.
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
    // zwavePushInfoList is copied in the same way. Each element is resolved to a managed
    // ZwavePushInfo before it is added.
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
    // Groups are resolved through the cache or the GroupInfo proxy. The managed list is rebuilt
    // from scratch in source order.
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
    // The getter and the column both use the property name deviccePushInfoList, exactly as the
    // schema declares it.
    if (deviccePushInfoList != null) {
      RealmList<DevicePushInfo> deviccePushInfoListCopy = realmObjectCopy.realmGet$deviccePushInfoList();
      deviccePushInfoListCopy.clear();
      for (int i = 0; i < deviccePushInfoList.size(); i++) {
        DevicePushInfo devicePushInfoItem = deviccePushInfoList.get(i);
        DevicePushInfo cacheDevicePushInfo = (DevicePushInfo) cache.get(devicePushInfoItem);
        if (cacheDevicePushInfo == null) {
          // Device push entries not yet cached are copied by the DevicePushInfo proxy's
          // copyOrUpdate, with the same update flag.
          cacheDevicePushInfo = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.copyOrUpdate(realm,
              (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.DevicePushInfoColumnInfo) realm.getSchema()
                  .getColumnInfo(DevicePushInfo.class), devicePushInfoItem, update, cache, flags);
        }
        deviccePushInfoListCopy.add(cacheDevicePushInfo);
      }
    }

    // defaultCameraInfo links one CameraInfo to another, so resolving it recurses into this same
    // class. A null link simply stays null.
    CameraInfo defaultCameraInfoObj = newObject.realmGet$defaultCameraInfo();
    CameraInfo cacheDefaultCameraInfo;
    if (defaultCameraInfoObj == null) {
      cacheDefaultCameraInfo = null;
    } else {
      // Checking the cache first is what ends cycles. If A's default is B and B's default is A,
      // copying A caches A, copying B caches B, and B's lookup of A then hits the cache instead of
      // recursing.
      cacheDefaultCameraInfo = (CameraInfo) cache.get(defaultCameraInfoObj);
      if (cacheDefaultCameraInfo == null) {
        // copyOrUpdate is called rather than copy, so the linked camera can itself be updated in
        // place when update is true and its camId already has a row.
        cacheDefaultCameraInfo = copyOrUpdate(realm, (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class),
            defaultCameraInfoObj, update, cache, flags);
      }
    }
    // The proxy is no longer under construction here, so this goes through the setter's direct
    // path. A null clears the link, and any other value must be a valid managed object of this
    // realm.
    realmObjectCopy.realmSet$defaultCameraInfo(cacheDefaultCameraInfo);
    // The caller receives the managed proxy on the new row, not the object it passed in.
    return realmObjectCopy;
  }

  /**
   * Entry point for putting one CameraInfo into this realm. An object already managed by this
   * realm is returned unchanged, and an object already handled in this pass comes back from the
   * cache. Otherwise update is used only when the update flag is set and a row with the same camId
   * exists, and copy is used in every other case. Example: update true with camId "c1" at row 4
   * returns a proxy on row 4 overwritten by update. With no "c1" row, or with update false, a new
   * row comes from copy.
   */
  public static CameraInfo copyOrUpdate(Realm realm, CameraInfoColumnInfo columnInfo, CameraInfo object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only proxies can already belong to a realm. Plain model objects skip straight to the cache
    // check.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
        // Managed objects are tied to the thread of their realm. An object from another thread is
        // refused before anything is written.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching file path means the same realm on this thread, so the proxy is returned as it
        // is. A managed object from a realm at another path falls through and is copied like a
        // plain object.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched up front because the update branch has to load the existing row into it before
    // constructing the proxy that update will write through.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CameraInfo) cachedRealmObject;
    }
    // Stays null unless an existing row is found. When it is null, canUpdate is false and copy
    // runs, so update never receives a null target.
    com_cydenex_viewmodel_models_CameraInfoRealmProxy realmObject = null;
    boolean canUpdate;
    if (update) {
      // Look up an existing row by primary key so it can be updated in place.
      Table table = realm.getTable(CameraInfo.class);
      long pkColumnIndex = columnInfo.camIdIndex;
      String primaryKeyValue = object.realmGet$camId();
      long rowIndex;
      // A null camId is a legal key, so the null key is searched with findFirstNull instead of
      // being compared as a string.
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
      }
      // A result of -1 means no row has this key. The object is then created by copy, even though
      // updating was requested.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The proxy constructor reads its realm, row and column info from this context, so the
          // context has to be set before new runs. The finally block clears it even if
          // construction throws, so a later proxy on this thread cannot pick up this row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
          realmObject = new com_cydenex_viewmodel_models_CameraInfoRealmProxy();
          // Caching the proxy of the existing row before update runs lets any link inside the
          // graph that leads back to this object reuse it.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
        // This is the only path on which canUpdate becomes true: updating was requested and the
        // row exists.
        canUpdate = update;
      }
    } else {
      // With update false, canUpdate is false and the object always goes to copy, which treats it
      // as a new row.
      canUpdate = update;
    }
    // update writes into the existing row and returns realmObject. copy returns a new managed
    // proxy. Both results have been put in the cache by this point.
    return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Builds fresh column keys for this table from a realm's schema. The constructor it calls looks
   * up each CameraInfo property by name.
   */
  public static CameraInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CameraInfoColumnInfo(schemaInfo);
  }

  /**
   * Turns a managed CameraInfo into a plain CameraInfo with the same values, following the lists
   * and defaultCameraInfo down to maxDepth levels. The cache maps each managed object to its plain
   * copy and the shallowest depth at which that copy was filled. Example with maxDepth 1: the root
   * at depth 0 gets its lists filled with copies made at depth 1. Those copies get null lists,
   * because their depth equals maxDepth, and any defaultCameraInfo they link is cut off at depth
   * 2.
   */
  public static CameraInfo createDetachedCopy(CameraInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Passing the depth limit, or reaching a null link, yields null. This is how defaultCameraInfo
    // gets cut off, since unlike the lists it is not guarded by a currentDepth == maxDepth test.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CameraInfo unmanagedObject;
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject == null) {
      // On a first visit, a new plain object is registered together with its depth before any
      // field is copied, so a cycle leading back here finds it already in the cache.
      unmanagedObject = new CameraInfo();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: minDepth 1 and currentDepth 2. The earlier fill already went at least as many
        // levels down, so the same plain object is returned untouched.
        return (CameraInfo)cachedObject.object;
      }
      // Example: first reached at depth 2, now reached at depth 1. The same plain object is
      // refilled, so lists that were cut off before can now go one level deeper, and minDepth is
      // lowered so a third visit at depth 1 or deeper returns early.
      unmanagedObject = (CameraInfo)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // unmanagedObject is a plain CameraInfo, not this proxy, so the proxy's realmSet$camId, which
    // refuses changes, is not involved when the key is copied here.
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
    // The byte array is passed on as the managed getter returned it. No further copy of the array
    // is made at this point.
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
      // At the depth limit the list is set to null rather than to an empty list. Code that reads
      // detached objects sees null for every list cut off in this way.
      unmanagedObject.realmSet$hotkeyList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> managedhotkeyListList = realmObject.realmGet$hotkeyList();
      // The new unmanaged RealmList is attached to the object before it is filled, so the items
      // added below show up in the object's field.
      RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> unmanagedhotkeyListList = new RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo>();
      unmanagedObject.realmSet$hotkeyList(unmanagedhotkeyListList);
      // Items are copied one level deeper. With maxDepth 3 and currentDepth 0, the items are
      // copied at depth 1 and their own lists at depth 2.
      int nextDepth = currentDepth + 1;
      int size = managedhotkeyListList.size();
      for (int i = 0; i < size; i++) {
        // Each item goes through the HotkeyInfo proxy's createDetachedCopy with the same cache, so
        // the depth rule and the sharing of copies carry across types. An item past the limit
        // would come back null and still be added.
        com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createDetachedCopy(managedhotkeyListList.get(i), nextDepth, maxDepth, cache);
        unmanagedhotkeyListList.add(item);
      }
    }

    // Deep copy of userAccountList
    if (currentDepth == maxDepth) {
      // userAccountList follows the same depth rule: null at the limit, otherwise a new unmanaged
      // list filled one level deeper.
      unmanagedObject.realmSet$userAccountList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> managedUserAccountListList = realmObject.realmGet$userAccountList();
      RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> unmanagedUserAccountListList = new RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo>();
      unmanagedObject.realmSet$userAccountList(unmanagedUserAccountListList);
      int nextDepth = currentDepth + 1;
      // The size is read once from the managed list, and the loop then reads each position by
      // index.
      int size = managedUserAccountListList.size();
      for (int i = 0; i < size; i++) {
        // Accounts shared between several cameras map to a single plain copy through the shared
        // cache.
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createDetachedCopy(managedUserAccountListList.get(i), nextDepth, maxDepth, cache);
        unmanagedUserAccountListList.add(item);
      }
    }

    // Deep copy of deviceInfoList
    if (currentDepth == maxDepth) {
      // deviceInfoList is cut off at the same depth as the other lists, so a detached object at
      // the limit has null in all eight list fields.
      unmanagedObject.realmSet$deviceInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> managedDeviceInfoListList = realmObject.realmGet$deviceInfoList();
      RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> unmanagedDeviceInfoListList = new RealmList<com.cydenex.viewmodel.models.device.DeviceInfo>();
      unmanagedObject.realmSet$deviceInfoList(unmanagedDeviceInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedDeviceInfoListList.size();
      for (int i = 0; i < size; i++) {
        // Devices are detached by their own proxy's createDetachedCopy at nextDepth, with the same
        // maxDepth and cache.
        com.cydenex.viewmodel.models.device.DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createDetachedCopy(managedDeviceInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedDeviceInfoListList.add(item);
      }
    }

    // Deep copy of roomInfoList
    if (currentDepth == maxDepth) {
      // Rooms are handled the same way. An empty managed list gives an empty, non-null unmanaged
      // list as long as the limit has not been reached.
      unmanagedObject.realmSet$roomInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.room.RoomInfo> managedroomInfoListList = realmObject.realmGet$roomInfoList();
      RealmList<com.cydenex.viewmodel.models.room.RoomInfo> unmanagedroomInfoListList = new RealmList<com.cydenex.viewmodel.models.room.RoomInfo>();
      unmanagedObject.realmSet$roomInfoList(unmanagedroomInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedroomInfoListList.size();
      for (int i = 0; i < size; i++) {
        // Each room copy is appended in the order of the managed list.
        com.cydenex.viewmodel.models.room.RoomInfo item = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createDetachedCopy(managedroomInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedroomInfoListList.add(item);
      }
    }

    // Deep copy of sceneInfoList
    if (currentDepth == maxDepth) {
      // sceneInfoList: null at the depth limit, otherwise a fresh list of detached scenes.
      unmanagedObject.realmSet$sceneInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> managedSceneInfoListList = realmObject.realmGet$sceneInfoList();
      RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> unmanagedSceneInfoListList = new RealmList<com.cydenex.viewmodel.models.scene.SceneInfo>();
      unmanagedObject.realmSet$sceneInfoList(unmanagedSceneInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedSceneInfoListList.size();
      for (int i = 0; i < size; i++) {
        // Scenes are detached one level deeper, sharing the cache with every other type in this
        // call.
        com.cydenex.viewmodel.models.scene.SceneInfo item = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createDetachedCopy(managedSceneInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedSceneInfoListList.add(item);
      }
    }

    // Deep copy of zwavePushInfoList
    if (currentDepth == maxDepth) {
      // zwavePushInfoList follows the same pattern as the lists above.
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
      // groupInfoList is cut off or copied under the same depth rule.
      unmanagedObject.realmSet$groupInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.group.GroupInfo> managedGroupInfoListList = realmObject.realmGet$groupInfoList();
      RealmList<com.cydenex.viewmodel.models.group.GroupInfo> unmanagedGroupInfoListList = new RealmList<com.cydenex.viewmodel.models.group.GroupInfo>();
      unmanagedObject.realmSet$groupInfoList(unmanagedGroupInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedGroupInfoListList.size();
      for (int i = 0; i < size; i++) {
        // Group copies go through the GroupInfo proxy's createDetachedCopy.
        com.cydenex.viewmodel.models.group.GroupInfo item = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createDetachedCopy(managedGroupInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedGroupInfoListList.add(item);
      }
    }

    // Deep copy of deviccePushInfoList
    if (currentDepth == maxDepth) {
      // deviccePushInfoList, the last list in schema order, follows the same rule.
      unmanagedObject.realmSet$deviccePushInfoList(null);
    } else {
      RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> managedDeviccePushInfoListList = realmObject.realmGet$deviccePushInfoList();
      RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> unmanagedDeviccePushInfoListList = new RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo>();
      unmanagedObject.realmSet$deviccePushInfoList(unmanagedDeviccePushInfoListList);
      int nextDepth = currentDepth + 1;
      int size = managedDeviccePushInfoListList.size();
      for (int i = 0; i < size; i++) {
        // Device push entries are detached at nextDepth and appended in order.
        com.cydenex.viewmodel.models.device.DevicePushInfo item = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createDetachedCopy(managedDeviccePushInfoListList.get(i), nextDepth, maxDepth, cache);
        unmanagedDeviccePushInfoListList.add(item);
      }
    }

    // Deep copy of defaultCameraInfo
    unmanagedObject.realmSet$defaultCameraInfo(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy(realmObject.realmGet$defaultCameraInfo(), currentDepth + 1, maxDepth, cache));
    // These six scalars come after the links because they follow the schema's property order. They
    // are plain copies like the ones at the top of this method.
    unmanagedObject.realmSet$currentAuthority(realmObject.realmGet$currentAuthority());
    unmanagedObject.realmSet$indexPosition(realmObject.realmGet$indexPosition());
    unmanagedObject.realmSet$sdCardStatus(realmObject.realmGet$sdCardStatus());
    unmanagedObject.realmSet$nasStatus(realmObject.realmGet$nasStatus());
    unmanagedObject.realmSet$isRingEnable(realmObject.realmGet$isRingEnable());
    unmanagedObject.realmSet$isNeedToFWUpgrade(realmObject.realmGet$isNeedToFWUpgrade());
    // Returns the plain copy registered in the cache. If the same managed object is reached again
    // at an equal or deeper level, this same instance is returned.
    return unmanagedObject;
  }

  /**
   * Declares the table layout this proxy expects: 43 scalar properties first, then eight list
   * links and one object link, then six more integers, 58 in all. Strings and the binary property
   * are optional. Every INTEGER property is required, which is why both JSON importers reject null
   * for those fields.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // 58 must stay equal to the number of properties added below. Adding or removing a property
    // means changing this count, the super call in CameraInfoColumnInfo and that class's list of
    // column keys together.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CameraInfo", 58, 0);
    // camId is the primary key. It is indexed and not required, so at most the key lookups allow
    // one row with a null camId. Each lookup in this class handles the null key through a separate
    // call.
    builder.addPersistedProperty("camId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
    // Optional string columns may hold null. insertOrUpdate and the setters write null into them
    // explicitly, while insert simply skips null strings.
    builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("homeId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("password", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("save_account", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("save_password", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("registerId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("registerFCMId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // Required INTEGER columns cannot hold null. The model's ints, and the byte camColor, are all
    // stored in columns of this kind.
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
    // function_bits is the only BINARY column, and it is optional like the strings.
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
    // List links name their target class, and each target class has to be present in the same
    // schema for this one to build.
    builder.addPersistedLinkProperty("hotkeyList", RealmFieldType.LIST, "HotkeyInfo");
    builder.addPersistedLinkProperty("userAccountList", RealmFieldType.LIST, "UserAccountInfo");
    builder.addPersistedLinkProperty("deviceInfoList", RealmFieldType.LIST, "DeviceInfo");
    builder.addPersistedLinkProperty("roomInfoList", RealmFieldType.LIST, "RoomInfo");
    builder.addPersistedLinkProperty("sceneInfoList", RealmFieldType.LIST, "SceneInfo");
    builder.addPersistedLinkProperty("zwavePushInfoList", RealmFieldType.LIST, "ZwavePushInfo");
    builder.addPersistedLinkProperty("groupInfoList", RealmFieldType.LIST, "GroupInfo");
    builder.addPersistedLinkProperty("deviccePushInfoList", RealmFieldType.LIST, "DevicePushInfo");
    // An OBJECT link back into this same table, giving each camera an optional link to another
    // CameraInfo row. The copy, detach and insert paths each guard this link against cycles
    // through their caches.
    builder.addPersistedLinkProperty("defaultCameraInfo", RealmFieldType.OBJECT, "CameraInfo");
    // Because these six are declared after the links, their column keys are looked up after the
    // link columns in CameraInfoColumnInfo as well.
    builder.addPersistedProperty("currentAuthority", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("indexPosition", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("sdCardStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("nasStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("isRingEnable", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("isNeedToFWUpgrade", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

    /**
     * Applies one JSONObject to the realm. If update is set and a row matches the JSON camId, that
     * row is edited; otherwise a new row keyed by camId is created. Then every field present in
     * the JSON is set. A missing key leaves a column as it was, JSON null clears optional columns
     * and throws for required ints, and lists and links are imported recursively with the same
     * update flag. A JSON object without camId fails only when a new row would have to be created.
     */
    public static CameraInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Filled only when a new row is created, with the names of the link fields present in the
        // JSON. The list of names is passed to createObjectInternal, and the list and link setters
        // skip the named fields while the proxy is under construction. Its initial capacity of 9
        // equals the number of link fields.
        final List<String> excludeFields = new ArrayList<String>(9);
        com_cydenex_viewmodel_models_CameraInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CameraInfo.class);
            long pkColumnIndex = ((CameraInfoColumnInfo)realm.getSchema().getColumnInfo(CameraInfo.class)).camIdIndex;
            long rowIndex = -1L;
            // JSONObject.isNull is also true when the key is missing. A JSON object without camId
            // therefore looks for the row whose key is null.
            if (json.isNull("camId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("camId"));
            }
            // A found row is wrapped in a proxy through the thread's object context, as
            // copyOrUpdate does. No field has been written yet at this point.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CameraInfo.class), false, Collections.<String> emptyList());
                    obj = new com_cydenex_viewmodel_models_CameraInfoRealmProxy();
                } finally {
                    // Cleared in finally so that a failure during construction does not leave this
                    // row in the thread's context.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row has to be created.
        if (obj == null) {
            // Each link key present in the JSON, even with a null value, is added to
            // excludeFields.
            if (json.has("hotkeyList")) {
                excludeFields.add("hotkeyList");
            }
            if (json.has("userAccountList")) {
                excludeFields.add("userAccountList");
            }
            if (json.has("deviceInfoList")) {
                excludeFields.add("deviceInfoList");
            }
            if (json.has("roomInfoList")) {
                excludeFields.add("roomInfoList");
            }
            if (json.has("sceneInfoList")) {
                excludeFields.add("sceneInfoList");
            }
            if (json.has("zwavePushInfoList")) {
                excludeFields.add("zwavePushInfoList");
            }
            if (json.has("groupInfoList")) {
                excludeFields.add("groupInfoList");
            }
            if (json.has("deviccePushInfoList")) {
                excludeFields.add("deviccePushInfoList");
            }
            if (json.has("defaultCameraInfo")) {
                excludeFields.add("defaultCameraInfo");
            }
            // Creating a row needs the primary key from the JSON. An explicit null is accepted and
            // gives the row a null camId.
            if (json.has("camId")) {
                if (json.isNull("camId")) {
                    // createObjectInternal receives the key and the collected exclude list. What
                    // it returns is a proxy of this class, hence the cast.
                    obj = (com_cydenex_viewmodel_models_CameraInfoRealmProxy) realm.createObjectInternal(CameraInfo.class, null, true, excludeFields);
                } else {
                    obj = (com_cydenex_viewmodel_models_CameraInfoRealmProxy) realm.createObjectInternal(CameraInfo.class, json.getString("camId"), true, excludeFields);
                }
            } else {
                // With no camId there is no key for the new row, so the import stops before any
                // field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'camId'.");
            }
        }
        // camId itself is never set below. On an existing row it already matches, and on a new row
        // it was given to createObjectInternal. The proxy setter would throw if asked to change
        // it.
        if (json.has("name")) {
            // Optional string: JSON null is stored as null, and any other value goes in as the
            // text getString returns, which on Android coerces numbers and booleans to strings.
            if (json.isNull("name")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("homeId")) {
            if (json.isNull("homeId")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId((String) json.getString("homeId"));
            }
        }
        if (json.has("password")) {
            if (json.isNull("password")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password((String) json.getString("password"));
            }
        }
        if (json.has("save_account")) {
            if (json.isNull("save_account")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account((String) json.getString("save_account"));
            }
        }
        if (json.has("save_password")) {
            if (json.isNull("save_password")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password((String) json.getString("save_password"));
            }
        }
        if (json.has("registerId")) {
            if (json.isNull("registerId")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId((String) json.getString("registerId"));
            }
        }
        if (json.has("registerFCMId")) {
            if (json.isNull("registerFCMId")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId((String) json.getString("registerFCMId"));
            }
        }
        // Required int: an explicit JSON null throws IllegalArgumentException, and by then fields
        // handled earlier in this method have already been written. A missing key leaves the
        // column unchanged.
        if (json.has("save_admin")) {
            if (json.isNull("save_admin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'save_admin' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_admin((int) json.getInt("save_admin"));
            }
        }
        if (json.has("push_event")) {
            if (json.isNull("push_event")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'push_event' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_event((int) json.getInt("push_event"));
            }
        }
        if (json.has("support_sdCard")) {
            if (json.isNull("support_sdCard")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_sdCard' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sdCard((int) json.getInt("support_sdCard"));
            }
        }
        if (json.has("support_speaker")) {
            if (json.isNull("support_speaker")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_speaker' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_speaker((int) json.getInt("support_speaker"));
            }
        }
        // speaker_volume is stored exactly as getInt returns it. No range is enforced here, so a
        // negative number or a number above any expected volume is written unchanged.
        if (json.has("speaker_volume")) {
            if (json.isNull("speaker_volume")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'speaker_volume' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$speaker_volume((int) json.getInt("speaker_volume"));
            }
        }
        if (json.has("support_night_mode")) {
            if (json.isNull("support_night_mode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_night_mode' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_night_mode((int) json.getInt("support_night_mode"));
            }
        }
        if (json.has("mute_status")) {
            if (json.isNull("mute_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mute_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$mute_status((int) json.getInt("mute_status"));
            }
        }
        if (json.has("live_on_off_status")) {
            if (json.isNull("live_on_off_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'live_on_off_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$live_on_off_status((int) json.getInt("live_on_off_status"));
            }
        }
        if (json.has("support_temperature")) {
            if (json.isNull("support_temperature")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_temperature' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_temperature((int) json.getInt("support_temperature"));
            }
        }
        if (json.has("support_zwave")) {
            if (json.isNull("support_zwave")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_zwave' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_zwave((int) json.getInt("support_zwave"));
            }
        }
        if (json.has("updateIcon")) {
            if (json.isNull("updateIcon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateIcon' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$updateIcon((int) json.getInt("updateIcon"));
            }
        }
        // path is optional, so a JSON null clears it, unlike the int fields on either side of it.
        if (json.has("path")) {
            if (json.isNull("path")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("streamingType")) {
            if (json.isNull("streamingType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'streamingType' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$streamingType((int) json.getInt("streamingType"));
            }
        }
        if (json.has("model_id")) {
            if (json.isNull("model_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'model_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$model_id((int) json.getInt("model_id"));
            }
        }
        if (json.has("function_version")) {
            if (json.isNull("function_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'function_version' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_version((int) json.getInt("function_version"));
            }
        }
        if (json.has("function_usage")) {
            if (json.isNull("function_usage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'function_usage' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_usage((int) json.getInt("function_usage"));
            }
        }
        // The JSON carries function_bits as a string, and JsonUtils.stringToBytes converts that
        // string into the stored byte array. A JSON null clears the column.
        if (json.has("function_bits")) {
            if (json.isNull("function_bits")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits((byte[]) JsonUtils.stringToBytes((String) json.getString("function_bits")));
            }
        }
        // The value is read with getInt and then cast to byte, which keeps only the low eight
        // bits. So 300 becomes 44 and 200 becomes -56.
        if (json.has("camColor")) {
            if (json.isNull("camColor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'camColor' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camColor((byte) json.getInt("camColor"));
            }
        }
        if (json.has("firmware_version")) {
            if (json.isNull("firmware_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firmware_version' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$firmware_version((int) json.getInt("firmware_version"));
            }
        }
        if (json.has("config_version")) {
            if (json.isNull("config_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'config_version' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$config_version((int) json.getInt("config_version"));
            }
        }
        if (json.has("clientModelID")) {
            if (json.isNull("clientModelID")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID((String) json.getString("clientModelID"));
            }
        }
        if (json.has("push_resend_status")) {
            if (json.isNull("push_resend_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'push_resend_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_resend_status((int) json.getInt("push_resend_status"));
            }
        }
        if (json.has("support_sd_card_delete")) {
            if (json.isNull("support_sd_card_delete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_sd_card_delete' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sd_card_delete((int) json.getInt("support_sd_card_delete"));
            }
        }
        if (json.has("support_DropBox")) {
            if (json.isNull("support_DropBox")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_DropBox' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_DropBox((int) json.getInt("support_DropBox"));
            }
        }
        if (json.has("support_1280_800")) {
            if (json.isNull("support_1280_800")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_1280_800' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_1280_800((int) json.getInt("support_1280_800"));
            }
        }
        if (json.has("temperature_scale_is_Celsius")) {
            if (json.isNull("temperature_scale_is_Celsius")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperature_scale_is_Celsius' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$temperature_scale_is_Celsius((int) json.getInt("temperature_scale_is_Celsius"));
            }
        }
        if (json.has("is_use_gallery")) {
            if (json.isNull("is_use_gallery")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_use_gallery' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$is_use_gallery((int) json.getInt("is_use_gallery"));
            }
        }
        if (json.has("home_alarm_status")) {
            if (json.isNull("home_alarm_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'home_alarm_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$home_alarm_status((int) json.getInt("home_alarm_status"));
            }
        }
        if (json.has("action_auto_upgrade")) {
            if (json.isNull("action_auto_upgrade")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'action_auto_upgrade' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$action_auto_upgrade((int) json.getInt("action_auto_upgrade"));
            }
        }
        if (json.has("isPrivacy")) {
            if (json.isNull("isPrivacy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPrivacy' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isPrivacy((int) json.getInt("isPrivacy"));
            }
        }
        if (json.has("support_schedule_v2")) {
            if (json.isNull("support_schedule_v2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_schedule_v2' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_schedule_v2((int) json.getInt("support_schedule_v2"));
            }
        }
        if (json.has("houseModeType")) {
            if (json.isNull("houseModeType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'houseModeType' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$houseModeType((int) json.getInt("houseModeType"));
            }
        }
        if (json.has("totalNodeCount")) {
            if (json.isNull("totalNodeCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalNodeCount' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalNodeCount((int) json.getInt("totalNodeCount"));
            }
        }
        if (json.has("totalRoomCount")) {
            if (json.isNull("totalRoomCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalRoomCount' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalRoomCount((int) json.getInt("totalRoomCount"));
            }
        }
        if (json.has("totalSceneCount")) {
            if (json.isNull("totalSceneCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalSceneCount' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalSceneCount((int) json.getInt("totalSceneCount"));
            }
        }
        // For a list, JSON null goes through realmSet$hotkeyList, which removes every stored link.
        // An array replaces the current links with the imported items in array order.
        if (json.has("hotkeyList")) {
            if (json.isNull("hotkeyList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$hotkeyList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$hotkeyList().clear();
                // getJSONArray throws JSONException if the value is not an array. Each element is
                // passed to the HotkeyInfo proxy's importer with the same update flag, and the
                // result is appended.
                JSONArray array = json.getJSONArray("hotkeyList");
                for (int i = 0; i < array.length(); i++) {
                    HotkeyInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$hotkeyList().add(item);
                }
            }
        }
        // userAccountList is cleared before importing, so the stored links end up exactly matching
        // the JSON array.
        if (json.has("userAccountList")) {
            if (json.isNull("userAccountList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$userAccountList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$userAccountList().clear();
                JSONArray array = json.getJSONArray("userAccountList");
                for (int i = 0; i < array.length(); i++) {
                    // Each account is imported on its own through the UserAccountInfo proxy's
                    // importer. An element that is not a JSON object makes getJSONObject throw.
                    UserAccountInfo item = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$userAccountList().add(item);
                }
            }
        }
        // deviceInfoList is imported in the same clear-then-append way as the other lists.
        if (json.has("deviceInfoList")) {
            if (json.isNull("deviceInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviceInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviceInfoList().clear();
                JSONArray array = json.getJSONArray("deviceInfoList");
                for (int i = 0; i < array.length(); i++) {
                    DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviceInfoList().add(item);
                }
            }
        }
        // roomInfoList: null clears the list, and an array rebuilds it from imported rooms.
        if (json.has("roomInfoList")) {
            if (json.isNull("roomInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$roomInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$roomInfoList().clear();
                JSONArray array = json.getJSONArray("roomInfoList");
                for (int i = 0; i < array.length(); i++) {
                    RoomInfo item = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$roomInfoList().add(item);
                }
            }
        }
        // sceneInfoList is replaced in full by the scenes in the JSON array.
        if (json.has("sceneInfoList")) {
            if (json.isNull("sceneInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sceneInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$sceneInfoList().clear();
                JSONArray array = json.getJSONArray("sceneInfoList");
                for (int i = 0; i < array.length(); i++) {
                    SceneInfo item = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$sceneInfoList().add(item);
                }
            }
        }
        // zwavePushInfoList is replaced element by element from the array.
        if (json.has("zwavePushInfoList")) {
            if (json.isNull("zwavePushInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$zwavePushInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$zwavePushInfoList().clear();
                JSONArray array = json.getJSONArray("zwavePushInfoList");
                for (int i = 0; i < array.length(); i++) {
                    ZwavePushInfo item = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$zwavePushInfoList().add(item);
                }
            }
        }
        // groupInfoList is imported like the other lists, preserving array order.
        if (json.has("groupInfoList")) {
            if (json.isNull("groupInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$groupInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$groupInfoList().clear();
                JSONArray array = json.getJSONArray("groupInfoList");
                for (int i = 0; i < array.length(); i++) {
                    GroupInfo item = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$groupInfoList().add(item);
                }
            }
        }
        // The JSON key is spelled deviccePushInfoList like the property, so a key spelled
        // differently is ignored.
        if (json.has("deviccePushInfoList")) {
            if (json.isNull("deviccePushInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviccePushInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviccePushInfoList().clear();
                JSONArray array = json.getJSONArray("deviccePushInfoList");
                for (int i = 0; i < array.length(); i++) {
                    DevicePushInfo item = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviccePushInfoList().add(item);
                }
            }
        }
        // A JSON null clears the link. A JSON object is imported first and then linked.
        if (json.has("defaultCameraInfo")) {
            if (json.isNull("defaultCameraInfo")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(null);
            } else {
                // This recurses into this same method, so the nested object is looked up or
                // created by its own camId with the same update flag. Each level of nesting adds
                // one call depth.
                CameraInfo defaultCameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("defaultCameraInfo"), update);
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(defaultCameraInfoObj);
            }
        }
        // The last six ints follow the links. Their null check fails after the lists and the link
        // have already been written.
        if (json.has("currentAuthority")) {
            if (json.isNull("currentAuthority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentAuthority' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$currentAuthority((int) json.getInt("currentAuthority"));
            }
        }
        if (json.has("indexPosition")) {
            if (json.isNull("indexPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'indexPosition' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$indexPosition((int) json.getInt("indexPosition"));
            }
        }
        if (json.has("sdCardStatus")) {
            if (json.isNull("sdCardStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sdCardStatus' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sdCardStatus((int) json.getInt("sdCardStatus"));
            }
        }
        if (json.has("nasStatus")) {
            if (json.isNull("nasStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nasStatus' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$nasStatus((int) json.getInt("nasStatus"));
            }
        }
        if (json.has("isRingEnable")) {
            if (json.isNull("isRingEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRingEnable' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isRingEnable((int) json.getInt("isRingEnable"));
            }
        }
        if (json.has("isNeedToFWUpgrade")) {
            if (json.isNull("isNeedToFWUpgrade")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNeedToFWUpgrade' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isNeedToFWUpgrade((int) json.getInt("isNeedToFWUpgrade"));
            }
        }
        // Returns a proxy on the row that was found or created, with every field present in the
        // JSON applied.
        return obj;
    }

    /**
     * Streams one JSON object into a plain CameraInfo and then hands it to copyToRealm; unlike
     * createOrUpdateUsingJsonObject, it never searches for an existing row itself. Every
     * recognised key sets its field, unknown keys are skipped, nulls clear optional fields and
     * throw for required ones, and nested arrays and objects are read from the same reader by the
     * matching importers. camId has to appear, even as null, or the method throws once the whole
     * object has been read.
     */
    @TargetApi(11)
    public static com.cydenex.viewmodel.models.CameraInfo createUsingJsonStream(Realm realm, JsonReader reader) throws java.io.IOException {
        // A plain object: this camera is not in the realm until copyToRealm runs at the end,
        // although nested items may be written earlier by their own importers.
        final com.cydenex.viewmodel.models.CameraInfo obj = new com.cydenex.viewmodel.models.CameraInfo();
        reader.beginObject();
        // Records that camId was seen, whether its value was null or not. It is checked only after
        // the object has been fully consumed.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("camId")) {
                // A null token has to be consumed with skipValue, because nextString does not
                // accept null. Otherwise the next call to nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camId(null);
                }
                // Set on both branches, so a null camId still counts as present.
                foundPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("homeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId(null);
                }
            } else if (name.equals("password")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password(null);
                }
            } else if (name.equals("save_account")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account(null);
                }
            } else if (name.equals("save_password")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password(null);
                }
            } else if (name.equals("registerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId(null);
                }
            } else if (name.equals("registerFCMId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId(null);
                }
            } else if (name.equals("save_admin")) {
                // Required int: a null token makes ViewHelper.unexpectedJsonValue produce the
                // exception that is thrown, and the rest of the object is left unread.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'save_admin' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_admin((int) reader.nextInt());
                }
            } else if (name.equals("push_event")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'push_event' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_event((int) reader.nextInt());
                }
            } else if (name.equals("support_sdCard")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_sdCard' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sdCard((int) reader.nextInt());
                }
            } else if (name.equals("support_speaker")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_speaker' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_speaker((int) reader.nextInt());
                }
            } else if (name.equals("speaker_volume")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'speaker_volume' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$speaker_volume((int) reader.nextInt());
                }
            } else if (name.equals("support_night_mode")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_night_mode' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_night_mode((int) reader.nextInt());
                }
            } else if (name.equals("mute_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'mute_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$mute_status((int) reader.nextInt());
                }
            } else if (name.equals("live_on_off_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'live_on_off_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$live_on_off_status((int) reader.nextInt());
                }
            } else if (name.equals("support_temperature")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_temperature' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_temperature((int) reader.nextInt());
                }
            } else if (name.equals("support_zwave")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_zwave' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_zwave((int) reader.nextInt());
                }
            } else if (name.equals("updateIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'updateIcon' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$updateIcon((int) reader.nextInt());
                }
            } else if (name.equals("path")) {
                // Optional string handled like the other strings: text is stored, and null is
                // skipped and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path(null);
                }
            } else if (name.equals("streamingType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'streamingType' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$streamingType((int) reader.nextInt());
                }
            } else if (name.equals("model_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'model_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$model_id((int) reader.nextInt());
                }
            } else if (name.equals("function_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'function_version' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_version((int) reader.nextInt());
                }
            } else if (name.equals("function_usage")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'function_usage' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_usage((int) reader.nextInt());
                }
            } else if (name.equals("function_bits")) {
                // function_bits arrives as a string and is converted by JsonUtils.stringToBytes. A
                // null token clears the field.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits(JsonUtils.stringToBytes((String) reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits(null);
                }
            } else if (name.equals("camColor")) {
                // nextInt followed by a byte cast keeps the low eight bits, so 300 becomes 44.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'camColor' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camColor((byte) reader.nextInt());
                }
            } else if (name.equals("firmware_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'firmware_version' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$firmware_version((int) reader.nextInt());
                }
            } else if (name.equals("config_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'config_version' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$config_version((int) reader.nextInt());
                }
            } else if (name.equals("clientModelID")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID(null);
                }
            } else if (name.equals("push_resend_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'push_resend_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_resend_status((int) reader.nextInt());
                }
            } else if (name.equals("support_sd_card_delete")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_sd_card_delete' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sd_card_delete((int) reader.nextInt());
                }
            } else if (name.equals("support_DropBox")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_DropBox' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_DropBox((int) reader.nextInt());
                }
            } else if (name.equals("support_1280_800")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_1280_800' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_1280_800((int) reader.nextInt());
                }
            } else if (name.equals("temperature_scale_is_Celsius")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'temperature_scale_is_Celsius' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$temperature_scale_is_Celsius((int) reader.nextInt());
                }
            } else if (name.equals("is_use_gallery")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'is_use_gallery' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$is_use_gallery((int) reader.nextInt());
                }
            } else if (name.equals("home_alarm_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'home_alarm_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$home_alarm_status((int) reader.nextInt());
                }
            } else if (name.equals("action_auto_upgrade")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'action_auto_upgrade' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$action_auto_upgrade((int) reader.nextInt());
                }
            } else if (name.equals("isPrivacy")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isPrivacy' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isPrivacy((int) reader.nextInt());
                }
            } else if (name.equals("support_schedule_v2")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_schedule_v2' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_schedule_v2((int) reader.nextInt());
                }
            } else if (name.equals("houseModeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'houseModeType' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$houseModeType((int) reader.nextInt());
                }
            } else if (name.equals("totalNodeCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'totalNodeCount' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalNodeCount((int) reader.nextInt());
                }
            } else if (name.equals("totalRoomCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'totalRoomCount' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalRoomCount((int) reader.nextInt());
                }
            } else if (name.equals("totalSceneCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'totalSceneCount' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalSceneCount((int) reader.nextInt());
                }
            } else if (name.equals("hotkeyList")) {
                // A null token for a list sets the field to null. Any other token must open an
                // array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$hotkeyList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$hotkeyList(new RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo>());
                    // beginArray and endArray bracket the loop, so the reader ends up positioned
                    // at the next field name.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read by the HotkeyInfo proxy's stream importer, which
                        // consumes one JSON object per call until hasNext reports the end of the
                        // array.
                        com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$hotkeyList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("userAccountList")) {
                // userAccountList uses the same array handling as hotkeyList.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$userAccountList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$userAccountList(new RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$userAccountList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("deviceInfoList")) {
                // deviceInfoList: each element is read by the DeviceInfo stream importer.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviceInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviceInfoList(new RealmList<com.cydenex.viewmodel.models.device.DeviceInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.device.DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviceInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("roomInfoList")) {
                // roomInfoList is read element by element into a new list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$roomInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$roomInfoList(new RealmList<com.cydenex.viewmodel.models.room.RoomInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.room.RoomInfo item = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$roomInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sceneInfoList")) {
                // sceneInfoList is read the same way as the lists above.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sceneInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sceneInfoList(new RealmList<com.cydenex.viewmodel.models.scene.SceneInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.scene.SceneInfo item = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$sceneInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("zwavePushInfoList")) {
                // zwavePushInfoList: the items go into a new unmanaged list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$zwavePushInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$zwavePushInfoList(new RealmList<com.cydenex.viewmodel.models.ZwavePushInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.ZwavePushInfo item = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$zwavePushInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("groupInfoList")) {
                // groupInfoList: beginArray throws if the value is neither null nor an array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$groupInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$groupInfoList(new RealmList<com.cydenex.viewmodel.models.group.GroupInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.group.GroupInfo item = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$groupInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("deviccePushInfoList")) {
                // deviccePushInfoList is read with the key spelled as in the schema.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviccePushInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviccePushInfoList(new RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.device.DevicePushInfo item = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviccePushInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("defaultCameraInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(null);
                } else {
                    // Recurses into this method for the nested object, which comes back already
                    // copied into the realm through copyToRealm and is then stored as the link.
                    com.cydenex.viewmodel.models.CameraInfo defaultCameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(defaultCameraInfoObj);
                }
            } else if (name.equals("currentAuthority")) {
                // The remaining required ints, with the same null rule as the earlier ones.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'currentAuthority' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$currentAuthority((int) reader.nextInt());
                }
            } else if (name.equals("indexPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'indexPosition' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$indexPosition((int) reader.nextInt());
                }
            } else if (name.equals("sdCardStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'sdCardStatus' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sdCardStatus((int) reader.nextInt());
                }
            } else if (name.equals("nasStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'nasStatus' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$nasStatus((int) reader.nextInt());
                }
            } else if (name.equals("isRingEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isRingEnable' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isRingEnable((int) reader.nextInt());
                }
            } else if (name.equals("isNeedToFWUpgrade")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isNeedToFWUpgrade' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isNeedToFWUpgrade((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including any nested objects or arrays, so extra
                // fields in the input do not disturb the import.
                reader.skipValue();
            }
        }
        // The closing brace is consumed before the key check, so the reader is positioned after
        // this object even when the exception below is thrown.
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'camId'.");
        }
        // copyToRealm turns the plain object and its nested plain items into managed rows. The
        // managed copy is returned, not obj.
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the static schema built when the class was initialised.
        return expectedObjectSchemaInfo;
    }

    /**
     * Table class name, the same string as INTERNAL_CLASS_NAME and the name given to the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "CameraInfo";
    }

  /**
   * Writes one object straight into the table with native calls, builds no proxies, and returns
   * its row index. It creates a new row or throws: an existing row with the same camId is an error
   * here, whereas insertOrUpdate reuses it. The map records source object to row index, so lists
   * and the defaultCameraInfo link can point at rows written earlier in the same batch, and so
   * self-references end.
   */
  public static long insert(Realm realm, CameraInfo info, Map<RealmModel, Long> map) {
    // An object already managed by this realm is not inserted again.
    if (info instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) info;
      // The existing row index is returned without adding the object to the map, so a later
      // reference to it in the same batch goes through this same test again.
      if (proxy.realmGet$proxyState().getRealm$realm() != null
          && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
        return ViewHelper.getRowIndex(proxy);
      }
    }
    Table table = realm.getTable(CameraInfo.class);
    // The native pointer lets every column be written with a static Table call instead of through
    // a Row object.
    long nativePtr = table.getNativePtr();
    CameraInfoColumnInfo columnInfo = (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class);
    long camIdIndex = columnInfo.camIdIndex;
    String camId = info.realmGet$camId();
    long foundRow;
    // A null key is looked up with its own call, matching the nullable primary key.
    if (camId == null) {
      foundRow = Table.nativeFindFirstNull(nativePtr, camIdIndex);
    } else {
      foundRow = Table.nativeFindFirstString(nativePtr, camIdIndex, camId);
    }
    if (foundRow == -1L) {
      // No row has this key, so createRowWithPrimaryKey makes one and returns its index. The
      // columns below are then filled in.
      foundRow = OsObject.createRowWithPrimaryKey(table, camIdIndex, camId);
    } else {
      // An existing key is an error for insert. The call throws, so nothing of this object is
      // written.
      Table.throwDuplicatePrimaryKeyException(camId);
    }
    // Recorded before any link is followed, so a defaultCameraInfo chain that leads back to this
    // object resolves to this row instead of inserting the object a second time.
    map.put(info, foundRow);
    String name = info.realmGet$name();
    // A null string is simply not written. The row is new, so the column keeps the value it was
    // created with, whereas insertOrUpdate writes the null explicitly.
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
    // Required ints are written without condition. Every write in this method passes false as the
    // final flag.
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
    // A null array is not written, leaving the optional column as it was created.
    if (functionBits != null) {
      Table.nativeSetByteArray(nativePtr, columnInfo.function_bitsIndex, foundRow, functionBits, false);
    }
    // The byte widens to long with its sign, so (byte) 200 is stored as -56.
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
    // rowKey is set to foundRow on both branches of the hotkeyList test and used for every later
    // write, so it always equals foundRow.
    long rowKey;
    if (hotkeyList != null) {
      // The OsList wraps this row's hotkeyList column. Each item is appended by row index, and an
      // item is inserted first if the map has no index for it.
      OsList hotkeyOsList = new OsList(table.getUncheckedRow(rowKey = foundRow), columnInfo.hotkeyListIndex);
      for (HotkeyInfo hotkeyItem : hotkeyList) {
        // A map hit means the item was already written in this batch, so the same row is linked
        // again instead of being inserted twice.
        Long cachedIndex = map.get(hotkeyItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, hotkeyItem, map);
        }
        // addRow appends, which is enough for a new row whose lists start out empty.
        hotkeyOsList.addRow(cachedIndex);
      }
    } else {
      rowKey = foundRow;
    }
    RealmList<UserAccountInfo> userAccountList = info.realmGet$userAccountList();
    if (userAccountList != null) {
      // userAccountList is linked the same way: a cached index when there is one, otherwise the
      // UserAccountInfo proxy's insert.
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
      // Devices are appended in iteration order. Repeated items link the same row more than once.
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
      // Rooms are inserted or reused through the map, and then appended.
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
      // Scenes follow the same map-first pattern.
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
      // ZwavePushInfo items are inserted through their own proxy when they are not yet mapped.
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
      // Groups are linked by row index in list order.
      OsList groupInfoOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.groupInfoListIndex);
      for (GroupInfo groupItem : groupInfoList) {
        Long cachedIndex = map.get(groupItem);
        if (cachedIndex == null) {
          cachedIndex = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, groupItem, map);
        }
        groupInfoOsList.addRow(cachedIndex);
      }
    }
    RealmList<DevicePushInfo> devicePushInfoList = info.realmGet$deviccePushInfoList();
    if (devicePushInfoList != null) {
      // Device push entries come last among the lists, reading the deviccePushInfoList property.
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
    CameraInfo defaultCameraInfo = info.realmGet$defaultCameraInfo();
    if (defaultCameraInfo != null) {
      Long cachedIndex = map.get(defaultCameraInfo);
      // Uses the mapped row when there is one, otherwise inserts the linked camera by recursion
      // into this method. With A linking B and B linking A, A is mapped first, B is inserted, and
      // B's link finds A in the map.
      Long linkIndex = cachedIndex == null ? Long.valueOf(insert(realm, defaultCameraInfo, map)) : cachedIndex;
      // A null link is not written, so the new row's link stays empty.
      Table.nativeSetLink(nativePtr, columnInfo.defaultCameraInfoIndex, rowKey, linkIndex, false);
    }
    Table.nativeSetLong(nativePtr, columnInfo.currentAuthorityIndex, rowKey, info.realmGet$currentAuthority(), false);
    Table.nativeSetLong(nativePtr, columnInfo.indexPositionIndex, rowKey, info.realmGet$indexPosition(), false);
    Table.nativeSetLong(nativePtr, columnInfo.sdCardStatusIndex, rowKey, info.realmGet$sdCardStatus(), false);
    Table.nativeSetLong(nativePtr, columnInfo.nasStatusIndex, rowKey, info.realmGet$nasStatus(), false);
    Table.nativeSetLong(nativePtr, columnInfo.isRingEnableIndex, rowKey, info.realmGet$isRingEnable(), false);
    Table.nativeSetLong(nativePtr, columnInfo.isNeedToFWUpgradeIndex, rowKey, info.realmGet$isNeedToFWUpgrade(),
        false);
    // Equals foundRow, the row just created for this object.
    return rowKey;
  }

    /**
     * Bulk insert over an iterator of CameraInfo objects. The table pointer and column keys are
     * looked up once for the whole batch. Objects already in the cache are skipped, objects
     * managed by this realm only have their row index recorded, and every other object gets a new
     * row, with an existing camId raising the duplicate-key exception. Links, including
     * defaultCameraInfo, go through the single-object insert methods with the same cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraInfoColumnInfo columnInfo = (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class);
        long camIdColKey = columnInfo.camIdIndex;
        CameraInfo object = null;
        while (objects.hasNext()) {
            object = (CameraInfo) objects.next();
            // Skips objects written earlier in this batch, for example as the defaultCameraInfo of
            // an object before them.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this realm only need their existing row index cached
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // Unlike the single-object insert, this path stores the existing row index in the
                // cache, so later links to the object in this batch find it.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, camIdColKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, camIdColKey, primaryKeyValue);
            }
            // Table.NO_MATCH marks a missing key, and only then is a row created.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, camIdColKey, primaryKeyValue);
            } else {
                // A key that is already taken throws here, and objects later in the iterator are
                // not processed.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the links are followed, for the same cycle reason as in the
            // single-object insert.
            cache.put(object, rowIndex);
            String realmGet$name = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$name();
            // Null strings are skipped because the row was just created.
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$homeId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$homeId();
            if (realmGet$homeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.homeIdIndex, rowIndex, realmGet$homeId, false);
            }
            String realmGet$password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$password();
            if (realmGet$password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
            }
            String realmGet$save_account = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_account();
            if (realmGet$save_account != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.save_accountIndex, rowIndex, realmGet$save_account, false);
            }
            String realmGet$save_password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_password();
            if (realmGet$save_password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.save_passwordIndex, rowIndex, realmGet$save_password, false);
            }
            String realmGet$registerId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerId();
            if (realmGet$registerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.registerIdIndex, rowIndex, realmGet$registerId, false);
            }
            String realmGet$registerFCMId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerFCMId();
            if (realmGet$registerFCMId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.registerFCMIdIndex, rowIndex, realmGet$registerFCMId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.save_adminIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_admin(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.push_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$push_event(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sdCardIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_sdCard(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_speakerIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_speaker(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.speaker_volumeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$speaker_volume(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_night_modeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_night_mode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.mute_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$mute_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.live_on_off_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$live_on_off_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_temperatureIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_temperature(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_zwaveIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_zwave(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateIconIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$updateIcon(), false);
            String realmGet$path = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.streamingTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$streamingType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.model_idIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$model_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.function_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.function_usageIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_usage(), false);
            byte[] realmGet$function_bits = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_bits();
            if (realmGet$function_bits != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.function_bitsIndex, rowIndex, realmGet$function_bits, false);
            }
            // camColor is widened to long with its sign before it is stored.
            Table.nativeSetLong(tableNativePtr, columnInfo.camColorIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camColor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.firmware_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$firmware_version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.config_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$config_version(), false);
            String realmGet$clientModelID = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$clientModelID();
            if (realmGet$clientModelID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientModelIDIndex, rowIndex, realmGet$clientModelID, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.push_resend_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$push_resend_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sd_card_deleteIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_sd_card_delete(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_DropBoxIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_DropBox(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_1280_800Index, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_1280_800(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperature_scale_is_CelsiusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$temperature_scale_is_Celsius(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_use_galleryIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$is_use_gallery(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.home_alarm_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$home_alarm_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.action_auto_upgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$action_auto_upgrade(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isPrivacyIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isPrivacy(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_schedule_v2Index, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_schedule_v2(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$houseModeType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalNodeCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalNodeCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalRoomCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalRoomCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalSceneCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalSceneCount(), false);

            RealmList<HotkeyInfo> realmGet$hotkeyList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$hotkeyList();
            if (realmGet$hotkeyList != null) {
                // Appends to the new row's hotkeyList. Each item's row index comes from the cache
                // or from the HotkeyInfo proxy's insert.
                OsList hotkeyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotkeyListIndex);
                for (HotkeyInfo hotkeyListItem : realmGet$hotkeyList) {
                    Long cacheItemIndexhotkeyList = cache.get(hotkeyListItem);
                    if (cacheItemIndexhotkeyList == null) {
                        cacheItemIndexhotkeyList = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, hotkeyListItem, cache);
                    }
                    hotkeyListOsList.addRow(cacheItemIndexhotkeyList);
                }
            }

            RealmList<UserAccountInfo> realmGet$userAccountList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$userAccountList();
            if (realmGet$userAccountList != null) {
                // User accounts are linked in list order through the same cache.
                OsList userAccountListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userAccountListIndex);
                for (UserAccountInfo userAccountListItem : realmGet$userAccountList) {
                    Long cacheItemIndexuserAccountList = cache.get(userAccountListItem);
                    if (cacheItemIndexuserAccountList == null) {
                        cacheItemIndexuserAccountList = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, userAccountListItem, cache);
                    }
                    userAccountListOsList.addRow(cacheItemIndexuserAccountList);
                }
            }

            RealmList<DeviceInfo> realmGet$deviceInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviceInfoList();
            if (realmGet$deviceInfoList != null) {
                // Devices are resolved to row indexes through the cache or by inserting them.
                OsList deviceInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviceInfoListIndex);
                for (DeviceInfo deviceInfoListItem : realmGet$deviceInfoList) {
                    Long cacheItemIndexdeviceInfoList = cache.get(deviceInfoListItem);
                    if (cacheItemIndexdeviceInfoList == null) {
                        cacheItemIndexdeviceInfoList = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, deviceInfoListItem, cache);
                    }
                    deviceInfoListOsList.addRow(cacheItemIndexdeviceInfoList);
                }
            }

            RealmList<RoomInfo> realmGet$roomInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$roomInfoList();
            if (realmGet$roomInfoList != null) {
                // Rooms are linked with the same cache-then-insert lookup.
                OsList roomInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomInfoListIndex);
                for (RoomInfo roomInfoListItem : realmGet$roomInfoList) {
                    Long cacheItemIndexroomInfoList = cache.get(roomInfoListItem);
                    if (cacheItemIndexroomInfoList == null) {
                        cacheItemIndexroomInfoList = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, roomInfoListItem, cache);
                    }
                    roomInfoListOsList.addRow(cacheItemIndexroomInfoList);
                }
            }

            RealmList<SceneInfo> realmGet$sceneInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sceneInfoList();
            if (realmGet$sceneInfoList != null) {
                // Scenes are appended one row index at a time.
                OsList sceneInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneInfoListIndex);
                for (SceneInfo sceneInfoListItem : realmGet$sceneInfoList) {
                    Long cacheItemIndexsceneInfoList = cache.get(sceneInfoListItem);
                    if (cacheItemIndexsceneInfoList == null) {
                        cacheItemIndexsceneInfoList = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, sceneInfoListItem, cache);
                    }
                    sceneInfoListOsList.addRow(cacheItemIndexsceneInfoList);
                }
            }

            RealmList<ZwavePushInfo> realmGet$zwavePushInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$zwavePushInfoList();
            if (realmGet$zwavePushInfoList != null) {
                // ZwavePushInfo rows are linked in order.
                OsList zwavePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zwavePushInfoListIndex);
                for (ZwavePushInfo zwavePushInfoListItem : realmGet$zwavePushInfoList) {
                    Long cacheItemIndexzwavePushInfoList = cache.get(zwavePushInfoListItem);
                    if (cacheItemIndexzwavePushInfoList == null) {
                        cacheItemIndexzwavePushInfoList = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, zwavePushInfoListItem, cache);
                    }
                    zwavePushInfoListOsList.addRow(cacheItemIndexzwavePushInfoList);
                }
            }

            RealmList<GroupInfo> realmGet$groupInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$groupInfoList();
            if (realmGet$groupInfoList != null) {
                // Group rows are appended through the shared cache.
                OsList groupInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupInfoListIndex);
                for (GroupInfo groupInfoListItem : realmGet$groupInfoList) {
                    Long cacheItemIndexgroupInfoList = cache.get(groupInfoListItem);
                    if (cacheItemIndexgroupInfoList == null) {
                        cacheItemIndexgroupInfoList = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, groupInfoListItem, cache);
                    }
                    groupInfoListOsList.addRow(cacheItemIndexgroupInfoList);
                }
            }

            RealmList<DevicePushInfo> realmGet$deviccePushInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviccePushInfoList();
            if (realmGet$deviccePushInfoList != null) {
                // Device push rows are appended last among the lists.
                OsList deviccePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviccePushInfoListIndex);
                for (DevicePushInfo deviccePushInfoListItem : realmGet$deviccePushInfoList) {
                    Long cacheItemIndexdeviccePushInfoList = cache.get(deviccePushInfoListItem);
                    if (cacheItemIndexdeviccePushInfoList == null) {
                        cacheItemIndexdeviccePushInfoList = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, deviccePushInfoListItem, cache);
                    }
                    deviccePushInfoListOsList.addRow(cacheItemIndexdeviccePushInfoList);
                }
            }

            CameraInfo realmGet$defaultCameraInfo = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$defaultCameraInfo();
            if (realmGet$defaultCameraInfo != null) {
                Long cacheItemIndexdefaultCameraInfo = cache.get(realmGet$defaultCameraInfo);
                if (cacheItemIndexdefaultCameraInfo == null) {
                    // Recursion into the single-object insert, which writes the linked camera and
                    // records it in the same cache.
                    cacheItemIndexdefaultCameraInfo = insert(realm, realmGet$defaultCameraInfo, cache);
                }
                // The Table instance method is used here, where the single-object insert calls the
                // static nativeSetLink. The target is the row index from the cache or from the
                // insert above.
                table.setLink(columnInfo.defaultCameraInfoIndex, rowIndex, cacheItemIndexdefaultCameraInfo, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.currentAuthorityIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$currentAuthority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$indexPosition(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sdCardStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sdCardStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.nasStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$nasStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isRingEnableIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isRingEnable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isNeedToFWUpgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isNeedToFWUpgrade(), false);
        }
    }

    /**
     * Calls the single-object insertOrUpdate for each object not already in the cache. Unlike bulk
     * insert, it sets up no shared table state and simply delegates object by object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            CameraInfo object = (CameraInfo) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Writes one object into its camId row, creating the row when the key is new and otherwise
     * overwriting every column of the existing row, and returns the row index. Nulls are written
     * explicitly and lists are rewritten, so the row ends up mirroring the object instead of
     * keeping old values. Linked objects go through their own insertOrUpdate with the same cache.
     */
    public static long insertOrUpdate(Realm realm, CameraInfo object, Map<RealmModel, Long> cache) {
        // An object managed by this realm is answered with its row index, without writing anything
        // and without a cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.realmPathOf((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.rowIndexOf((RealmObjectProxy)object);
        }
        Table table = realm.getTable(CameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraInfoColumnInfo columnInfo = (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class);
        long pkColumnIndex = columnInfo.camIdIndex;
        String primaryKeyValue = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates the row. An existing key is not an error here; the row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before any link is followed, so a defaultCameraInfo cycle ends at this row.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // This else branch matters on an existing row: it clears an old string that insert
            // would have left in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$homeId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$homeId();
        if (realmGet$homeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.homeIdIndex, rowIndex, realmGet$homeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.homeIdIndex, rowIndex, false);
        }
        String realmGet$password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
        }
        String realmGet$save_account = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_account();
        if (realmGet$save_account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.save_accountIndex, rowIndex, realmGet$save_account, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.save_accountIndex, rowIndex, false);
        }
        String realmGet$save_password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_password();
        if (realmGet$save_password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.save_passwordIndex, rowIndex, realmGet$save_password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.save_passwordIndex, rowIndex, false);
        }
        String realmGet$registerId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerId();
        if (realmGet$registerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registerIdIndex, rowIndex, realmGet$registerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registerIdIndex, rowIndex, false);
        }
        String realmGet$registerFCMId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerFCMId();
        if (realmGet$registerFCMId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registerFCMIdIndex, rowIndex, realmGet$registerFCMId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registerFCMIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.save_adminIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_admin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.push_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$push_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sdCardIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_sdCard(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_speakerIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_speaker(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.speaker_volumeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$speaker_volume(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_night_modeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_night_mode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mute_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$mute_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.live_on_off_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$live_on_off_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_temperatureIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_temperature(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_zwaveIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_zwave(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateIconIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$updateIcon(), false);
        String realmGet$path = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.streamingTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$streamingType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.model_idIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$model_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.function_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_version(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.function_usageIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_usage(), false);
        byte[] realmGet$function_bits = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_bits();
        if (realmGet$function_bits != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.function_bitsIndex, rowIndex, realmGet$function_bits, false);
        } else {
            // Clears an old byte array when the object's function_bits is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.function_bitsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.camColorIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camColor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.firmware_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$firmware_version(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.config_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$config_version(), false);
        String realmGet$clientModelID = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$clientModelID();
        if (realmGet$clientModelID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientModelIDIndex, rowIndex, realmGet$clientModelID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clientModelIDIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.push_resend_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$push_resend_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sd_card_deleteIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_sd_card_delete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_DropBoxIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_DropBox(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_1280_800Index, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_1280_800(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperature_scale_is_CelsiusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$temperature_scale_is_Celsius(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_use_galleryIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$is_use_gallery(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.home_alarm_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$home_alarm_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.action_auto_upgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$action_auto_upgrade(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPrivacyIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isPrivacy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_schedule_v2Index, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_schedule_v2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$houseModeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalNodeCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalNodeCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalRoomCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalRoomCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalSceneCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalSceneCount(), false);

        // In the same-size branches below, the helper writes the row at position i and returns the next position.
        OsList hotkeyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotkeyListIndex);
        // The size of the stored list, read through the OsList above, decides between a full
        // rewrite and replacing items in place.
        RealmList<HotkeyInfo> hotkeyListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$hotkeyList();
        // A null source list or a change in size clears the stored list. With a null source
        // nothing is added back, so null leaves the column empty.
        if (hotkeyListList == null || hotkeyListList.size() != hotkeyListOsList.size()) {
            hotkeyListOsList.removeAll();
            if (hotkeyListList != null) {
                for (HotkeyInfo hotkeyListItem : hotkeyListList) {
                    Long cacheItemIndexhotkeyList = cache.get(hotkeyListItem);
                    if (cacheItemIndexhotkeyList == null) {
                        // Items not yet cached go through the HotkeyInfo proxy's insertOrUpdate
                        // with the same cache, and the row index it returns is linked.
                        cacheItemIndexhotkeyList = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, hotkeyListItem, cache);
                    }
                    hotkeyListOsList.addRow(cacheItemIndexhotkeyList);
                }
            }
        } else {
            int objectCount = hotkeyListList.size();
            // Same size: the existing positions are reused. For three items, i takes the values 0,
            // 1 and 2, and the loop ends when the helper returns 3.
            for (int i = 0; i < objectCount; ) {
                HotkeyInfo hotkeyListItem = hotkeyListList.get(i);
                Long cacheItemIndexhotkeyList = cache.get(hotkeyListItem);
                if (cacheItemIndexhotkeyList == null) {
                    cacheItemIndexhotkeyList = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, hotkeyListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexhotkeyList, hotkeyListOsList, i, i, 1);
            }
        }

        OsList userAccountListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userAccountListIndex);
        RealmList<UserAccountInfo> userAccountListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$userAccountList();
        // userAccountList gets the same size test: a mismatch or null means clear and rebuild, and
        // equal length means replacing each item in place.
        if (userAccountListList == null || userAccountListList.size() != userAccountListOsList.size()) {
            userAccountListOsList.removeAll();
            if (userAccountListList != null) {
                for (UserAccountInfo userAccountListItem : userAccountListList) {
                    Long cacheItemIndexuserAccountList = cache.get(userAccountListItem);
                    if (cacheItemIndexuserAccountList == null) {
                        cacheItemIndexuserAccountList = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, userAccountListItem, cache);
                    }
                    userAccountListOsList.addRow(cacheItemIndexuserAccountList);
                }
            }
        } else {
            int objectCount = userAccountListList.size();
            for (int i = 0; i < objectCount; ) {
                UserAccountInfo userAccountListItem = userAccountListList.get(i);
                Long cacheItemIndexuserAccountList = cache.get(userAccountListItem);
                if (cacheItemIndexuserAccountList == null) {
                    cacheItemIndexuserAccountList = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, userAccountListItem, cache);
                }
                // i only advances through the helper's return value, so each position is visited
                // once.
                i = ViewHelper.setRowAndAdvance(cacheItemIndexuserAccountList, userAccountListOsList, i, i, 1);
            }
        }

        OsList deviceInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviceInfoListIndex);
        RealmList<DeviceInfo> deviceInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviceInfoList();
        // deviceInfoList: a stored list of 4 against a new list of 2 is cleared and rebuilt with
        // the 2 items.
        if (deviceInfoListList == null || deviceInfoListList.size() != deviceInfoListOsList.size()) {
            deviceInfoListOsList.removeAll();
            if (deviceInfoListList != null) {
                for (DeviceInfo deviceInfoListItem : deviceInfoListList) {
                    Long cacheItemIndexdeviceInfoList = cache.get(deviceInfoListItem);
                    if (cacheItemIndexdeviceInfoList == null) {
                        cacheItemIndexdeviceInfoList = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, deviceInfoListItem, cache);
                    }
                    deviceInfoListOsList.addRow(cacheItemIndexdeviceInfoList);
                }
            }
        } else {
            int objectCount = deviceInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                DeviceInfo deviceInfoListItem = deviceInfoListList.get(i);
                Long cacheItemIndexdeviceInfoList = cache.get(deviceInfoListItem);
                if (cacheItemIndexdeviceInfoList == null) {
                    cacheItemIndexdeviceInfoList = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, deviceInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexdeviceInfoList, deviceInfoListOsList, i, i, 1);
            }
        }

        OsList roomInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomInfoListIndex);
        RealmList<RoomInfo> roomInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$roomInfoList();
        // roomInfoList: an equal length keeps the list and overwrites each of its positions.
        if (roomInfoListList == null || roomInfoListList.size() != roomInfoListOsList.size()) {
            roomInfoListOsList.removeAll();
            if (roomInfoListList != null) {
                for (RoomInfo roomInfoListItem : roomInfoListList) {
                    Long cacheItemIndexroomInfoList = cache.get(roomInfoListItem);
                    if (cacheItemIndexroomInfoList == null) {
                        cacheItemIndexroomInfoList = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, roomInfoListItem, cache);
                    }
                    roomInfoListOsList.addRow(cacheItemIndexroomInfoList);
                }
            }
        } else {
            int objectCount = roomInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                RoomInfo roomInfoListItem = roomInfoListList.get(i);
                Long cacheItemIndexroomInfoList = cache.get(roomInfoListItem);
                if (cacheItemIndexroomInfoList == null) {
                    cacheItemIndexroomInfoList = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, roomInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexroomInfoList, roomInfoListOsList, i, i, 1);
            }
        }

        OsList sceneInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneInfoListIndex);
        RealmList<SceneInfo> sceneInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sceneInfoList();
        // sceneInfoList is compared by size and rewritten the same way.
        if (sceneInfoListList == null || sceneInfoListList.size() != sceneInfoListOsList.size()) {
            sceneInfoListOsList.removeAll();
            if (sceneInfoListList != null) {
                for (SceneInfo sceneInfoListItem : sceneInfoListList) {
                    Long cacheItemIndexsceneInfoList = cache.get(sceneInfoListItem);
                    if (cacheItemIndexsceneInfoList == null) {
                        cacheItemIndexsceneInfoList = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, sceneInfoListItem, cache);
                    }
                    sceneInfoListOsList.addRow(cacheItemIndexsceneInfoList);
                }
            }
        } else {
            int objectCount = sceneInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                SceneInfo sceneInfoListItem = sceneInfoListList.get(i);
                Long cacheItemIndexsceneInfoList = cache.get(sceneInfoListItem);
                if (cacheItemIndexsceneInfoList == null) {
                    cacheItemIndexsceneInfoList = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, sceneInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexsceneInfoList, sceneInfoListOsList, i, i, 1);
            }
        }

        OsList zwavePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zwavePushInfoListIndex);
        RealmList<ZwavePushInfo> zwavePushInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$zwavePushInfoList();
        // zwavePushInfoList, handled like the lists above.
        if (zwavePushInfoListList == null || zwavePushInfoListList.size() != zwavePushInfoListOsList.size()) {
            zwavePushInfoListOsList.removeAll();
            if (zwavePushInfoListList != null) {
                for (ZwavePushInfo zwavePushInfoListItem : zwavePushInfoListList) {
                    Long cacheItemIndexzwavePushInfoList = cache.get(zwavePushInfoListItem);
                    if (cacheItemIndexzwavePushInfoList == null) {
                        cacheItemIndexzwavePushInfoList = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, zwavePushInfoListItem, cache);
                    }
                    zwavePushInfoListOsList.addRow(cacheItemIndexzwavePushInfoList);
                }
            }
        } else {
            int objectCount = zwavePushInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                ZwavePushInfo zwavePushInfoListItem = zwavePushInfoListList.get(i);
                Long cacheItemIndexzwavePushInfoList = cache.get(zwavePushInfoListItem);
                if (cacheItemIndexzwavePushInfoList == null) {
                    cacheItemIndexzwavePushInfoList = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, zwavePushInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexzwavePushInfoList, zwavePushInfoListOsList, i, i, 1);
            }
        }

        OsList groupInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupInfoListIndex);
        RealmList<GroupInfo> groupInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$groupInfoList();
        // groupInfoList is cleared or replaced in place depending on its size.
        if (groupInfoListList == null || groupInfoListList.size() != groupInfoListOsList.size()) {
            groupInfoListOsList.removeAll();
            if (groupInfoListList != null) {
                for (GroupInfo groupInfoListItem : groupInfoListList) {
                    Long cacheItemIndexgroupInfoList = cache.get(groupInfoListItem);
                    if (cacheItemIndexgroupInfoList == null) {
                        cacheItemIndexgroupInfoList = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, groupInfoListItem, cache);
                    }
                    groupInfoListOsList.addRow(cacheItemIndexgroupInfoList);
                }
            }
        } else {
            int objectCount = groupInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                GroupInfo groupInfoListItem = groupInfoListList.get(i);
                Long cacheItemIndexgroupInfoList = cache.get(groupInfoListItem);
                if (cacheItemIndexgroupInfoList == null) {
                    cacheItemIndexgroupInfoList = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, groupInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexgroupInfoList, groupInfoListOsList, i, i, 1);
            }
        }

        OsList deviccePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviccePushInfoListIndex);
        RealmList<DevicePushInfo> deviccePushInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviccePushInfoList();
        // deviccePushInfoList is the last list rewritten. Its items go through the DevicePushInfo
        // proxy's insertOrUpdate.
        if (deviccePushInfoListList == null || deviccePushInfoListList.size() != deviccePushInfoListOsList.size()) {
            deviccePushInfoListOsList.removeAll();
            if (deviccePushInfoListList != null) {
                for (DevicePushInfo deviccePushInfoListItem : deviccePushInfoListList) {
                    Long cacheItemIndexdeviccePushInfoList = cache.get(deviccePushInfoListItem);
                    if (cacheItemIndexdeviccePushInfoList == null) {
                        cacheItemIndexdeviccePushInfoList = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, deviccePushInfoListItem, cache);
                    }
                    deviccePushInfoListOsList.addRow(cacheItemIndexdeviccePushInfoList);
                }
            }
        } else {
            int objectCount = deviccePushInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                DevicePushInfo deviccePushInfoListItem = deviccePushInfoListList.get(i);
                Long cacheItemIndexdeviccePushInfoList = cache.get(deviccePushInfoListItem);
                if (cacheItemIndexdeviccePushInfoList == null) {
                    cacheItemIndexdeviccePushInfoList = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, deviccePushInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexdeviccePushInfoList, deviccePushInfoListOsList, i, i, 1);
            }
        }

        CameraInfo defaultCameraInfoObj = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$defaultCameraInfo();
        if (defaultCameraInfoObj != null) {
            Long cachedefaultCameraInfo = cache.get(defaultCameraInfoObj);
            if (cachedefaultCameraInfo == null) {
                // Recursion into this method writes or updates the linked camera under its own
                // key.
                cachedefaultCameraInfo = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, defaultCameraInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultCameraInfoIndex, rowIndex, cachedefaultCameraInfo, false);
        } else {
            // Clears a link left on an existing row when the object's defaultCameraInfo is now
            // null.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultCameraInfoIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currentAuthorityIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$currentAuthority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$indexPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sdCardStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sdCardStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nasStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$nasStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isRingEnableIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isRingEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isNeedToFWUpgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isNeedToFWUpgrade(), false);
        // The row that was found or created for this object's camId.
        return rowIndex;
    }

  /**
   * Wraps an existing row in a proxy: it loads the realm, row and this table's column info into
   * the thread's object context, constructs the proxy and clears the context. The default-value
   * flag is false and the exclude list is empty, so any setter reached during construction changes
   * nothing on the row.
   */
  public static com_cydenex_viewmodel_models_CameraInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // The constructor reads its realm, row and column info from the thread's object context
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(CameraInfo.class), false, Collections.<String>emptyList());
    com_cydenex_viewmodel_models_CameraInfoRealmProxy obj = new com_cydenex_viewmodel_models_CameraInfoRealmProxy();
    // Cleared right after construction, so the next proxy built on this thread cannot read this
    // row's context.
    objectContext.clear();
    return obj;
  }

  /**
   * Overwrites the existing row behind realmObject with every value of newObject through one
   * OsObjectBuilder, and returns realmObject. Lists and the defaultCameraInfo link are resolved
   * first into managed objects, either reused from the cache or produced by the target type's
   * copyOrUpdate with update forced to true. A null list in newObject is written as an empty list
   * and a null link as null, so nothing from the old row survives.
   */
  public static CameraInfo update(Realm realm, CameraInfoColumnInfo columnInfo, CameraInfo realmObject, CameraInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(CameraInfo.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.camIdIndex, newObject.realmGet$camId());
    // Optional strings are passed through even when they are null, matching the explicit null
    // writes of insertOrUpdate.
    builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
    builder.addString(columnInfo.homeIdIndex, newObject.realmGet$homeId());
    builder.addString(columnInfo.passwordIndex, newObject.realmGet$password());
    builder.addString(columnInfo.save_accountIndex, newObject.realmGet$save_account());
    builder.addString(columnInfo.save_passwordIndex, newObject.realmGet$save_password());
    builder.addString(columnInfo.registerIdIndex, newObject.realmGet$registerId());
    builder.addString(columnInfo.registerFCMIdIndex, newObject.realmGet$registerFCMId());
    // The ints are passed without the explicit Integer.valueOf used in copy; the values stored are
    // the same.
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
    builder.addByteArray(columnInfo.function_bitsIndex, newObject.realmGet$function_bits());
    // The byte is stored in its INTEGER column with its sign kept.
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

    RealmList<HotkeyInfo> hotkeyListList = newObject.realmGet$hotkeyList();
    if (hotkeyListList != null) {
      // A fresh unmanaged RealmList collects the managed items and is handed to the builder as the
      // complete new contents of the column.
      RealmList<HotkeyInfo> hotkeyListManagedCopy = new RealmList<HotkeyInfo>();
      for (int i = 0; i < hotkeyListList.size(); i++) {
        HotkeyInfo hotkeyListItem = hotkeyListList.get(i);
        HotkeyInfo cacheHotkeyInfo = (HotkeyInfo) cache.get(hotkeyListItem);
        if (cacheHotkeyInfo != null) {
          hotkeyListManagedCopy.add(cacheHotkeyInfo);
        } else {
          // update is only reached when updating was requested, and nested items are copied with a
          // literal true in the same spirit, so a linked item whose key exists is updated rather
          // than added.
          hotkeyListManagedCopy.add(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class), hotkeyListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.hotkeyListIndex, hotkeyListManagedCopy);
    } else {
      // A null list in the source becomes an empty list, which clears the links stored on the row.
      builder.addObjectList(columnInfo.hotkeyListIndex, new RealmList<HotkeyInfo>());
    }

    RealmList<UserAccountInfo> userAccountListList = newObject.realmGet$userAccountList();
    if (userAccountListList != null) {
      // userAccountList is resolved item by item to managed accounts, through the cache or
      // copyOrUpdate.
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
      // A null source list clears the stored accounts.
      builder.addObjectList(columnInfo.userAccountListIndex, new RealmList<UserAccountInfo>());
    }

    RealmList<DeviceInfo> deviceInfoListList = newObject.realmGet$deviceInfoList();
    if (deviceInfoListList != null) {
      // Devices are resolved to managed objects in source order.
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
      // Rooms are gathered into a new list that replaces the stored one.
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
      // Scenes are resolved in the same way.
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
      // ZwavePushInfo items are resolved before they are passed to the builder.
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
      // Groups are collected in order, reusing cached groups.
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
      // Device push entries are resolved last among the lists.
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

    CameraInfo defaultCameraInfoObj = newObject.realmGet$defaultCameraInfo();
    if (defaultCameraInfoObj == null) {
      // A null source link clears the stored link.
      builder.addNull(columnInfo.defaultCameraInfoIndex);
    } else {
      CameraInfo cachedefaultCameraInfo = (CameraInfo) cache.get(defaultCameraInfoObj);
      if (cachedefaultCameraInfo != null) {
        // A cached camera, for example this object itself in a self-link, is reused instead of
        // being copied again.
        builder.addObject(columnInfo.defaultCameraInfoIndex, cachedefaultCameraInfo);
      } else {
        // Otherwise the linked camera goes through copyOrUpdate with update true, recursing into
        // this class.
        builder.addObject(columnInfo.defaultCameraInfoIndex, com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class), defaultCameraInfoObj, true, cache, flags));
      }
    }
    builder.addInteger(columnInfo.currentAuthorityIndex, newObject.realmGet$currentAuthority());
    builder.addInteger(columnInfo.indexPositionIndex, newObject.realmGet$indexPosition());
    builder.addInteger(columnInfo.sdCardStatusIndex, newObject.realmGet$sdCardStatus());
    builder.addInteger(columnInfo.nasStatusIndex, newObject.realmGet$nasStatus());
    builder.addInteger(columnInfo.isRingEnableIndex, newObject.realmGet$isRingEnable());
    builder.addInteger(columnInfo.isNeedToFWUpgradeIndex, newObject.realmGet$isNeedToFWUpgrade());
    // Applies all the collected values to the existing row in one call. realmObject, cached
    // earlier by copyOrUpdate, then reads the new values.
    builder.updateExistingObject();
    return realmObject;
  }

  /**
   * Two proxies are equal when they point at the same row: the same realm file path, the same
   * table name and the same row index. A plain CameraInfo, or any other class, is never equal to a
   * proxy.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class test is exact, so a plain CameraInfo with identical values is not equal.
    if (o == null || com_cydenex_viewmodel_models_CameraInfoRealmProxy.class != o.getClass()) return false;
    com_cydenex_viewmodel_models_CameraInfoRealmProxy aCameraInfo = (com_cydenex_viewmodel_models_CameraInfoRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aCameraInfo.proxyState.getRealm$realm().getPath();
    // Paths are compared null-safely first, then table names, then row index.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = ViewHelper.getRealmTableName(proxyState);
    String otherTableName = ViewHelper.getRealmTableName(aCameraInfo.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The row index decides, not the field values. Two rows holding the same data are still
    // different objects.
    return proxyState.getRow$realm().getIndex() == aCameraInfo.proxyState.getRow$realm().getIndex();
  }

  /**
   * Combines path, table name and row index with the usual 17 and 31 scheme, consistent with
   * equals. The row index is folded to 32 bits by xoring its two halves: an index of 5 contributes
   * 5, and an index of 2^32 contributes 1.
   */
  @Override
  public int hashCode() {
    String path = proxyState.getRealm$realm().getPath();
    String tableName = ViewHelper.getRealmTableName(proxyState);
    long index = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (index ^ (index >>> 32));
    return result;
  }

  /**
   * Initialises columnInfo and proxyState from the thread's object context, which the caller must
   * fill before constructing. A second call does nothing, because proxyState is already set after
   * the first.
   */
  @Override
  public void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }
    BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The context's column info is cast to this table's type, so a context prepared for another
    // class fails with ClassCastException here.
    columnInfo = (CameraInfoColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<CameraInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // The default-value flag and exclude list copied here decide what the setters do while the
    // object is still under construction.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Each scalar getter first checks that the realm is still valid and then reads the column from
   * the row. INTEGER columns come back as long and are narrowed to int, so a stored 2^32 + 7 would
   * read back as 7.
   */
  @Override
  public int realmGet$action_auto_upgrade() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.action_auto_upgradeIndex);
  }

  /**
   * Narrowed to byte: a stored 200 reads back as -56. Values written by this class's setters
   * already fit in a byte.
   */
  @Override
  public byte realmGet$camColor() {
    proxyState.getRealm$realm().checkIfValid();
    return (byte) proxyState.getRow$realm().getLong(columnInfo.camColorIndex);
  }

  /**
   * May return null, since camId is an optional primary key.
   */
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

  /**
   * A null link returns null. Otherwise a proxy for the linked row is requested from the realm on
   * every call, instead of being kept in a field as the lists are.
   */
  @Override
  public CameraInfo realmGet$defaultCameraInfo() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.defaultCameraInfoIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(CameraInfo.class, proxyState.getRow$realm().getLink(columnInfo.defaultCameraInfoIndex), false, Collections.<String>emptyList());
  }

  /**
   * Unlike the scalar getters, this returns a managed RealmList over the row's column, so changes
   * made to the row later show through the same instance.
   */
  @Override
  public RealmList<DevicePushInfo> realmGet$deviccePushInfoList() {
    proxyState.getRealm$realm().checkIfValid();
    // The list wrapper is created once and reused
    if (deviccePushInfoListRealmList != null) {
      return deviccePushInfoListRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviccePushInfoListIndex);
    deviccePushInfoListRealmList = new RealmList<DevicePushInfo>(DevicePushInfo.class, osList, proxyState.getRealm$realm());
    return deviccePushInfoListRealmList;
  }

  /**
   * Lazily wraps the deviceInfoList column. Every call checks validity first, even when the cached
   * wrapper is returned.
   */
  @Override
  public RealmList<DeviceInfo> realmGet$deviceInfoList() {
    proxyState.getRealm$realm().checkIfValid();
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

  /**
   * Returns null when the optional binary cell is null.
   */
  @Override
  public byte[] realmGet$function_bits() {
    proxyState.getRealm$realm().checkIfValid();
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

  /**
   * groupInfoList wrapper, built once from the row's model list for GroupInfo.
   */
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

    @Override
    public String realmGet$homeId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.homeIdIndex);
    }

    @Override
    public int realmGet$home_alarm_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.home_alarm_statusIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> realmGet$hotkeyList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (hotkeyListRealmList != null) {
            return hotkeyListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.hotkeyListIndex);
        hotkeyListRealmList = new RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo>(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class, osList, proxyState.getRealm$realm());
        return hotkeyListRealmList;
    }

    @Override
    public int realmGet$houseModeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.houseModeTypeIndex);
    }

    @Override
    public int realmGet$indexPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexPositionIndex);
    }

    @Override
    public int realmGet$isNeedToFWUpgrade() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isNeedToFWUpgradeIndex);
    }

    @Override
    public int realmGet$isPrivacy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPrivacyIndex);
    }

    @Override
    public int realmGet$isRingEnable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isRingEnableIndex);
    }

    @Override
    public int realmGet$is_use_gallery() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_use_galleryIndex);
    }

    @Override
    public int realmGet$live_on_off_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.live_on_off_statusIndex);
    }

    @Override
    public int realmGet$model_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.model_idIndex);
    }

    @Override
    public int realmGet$mute_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mute_statusIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public int realmGet$nasStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nasStatusIndex);
    }

    @Override
    public String realmGet$password() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.passwordIndex);
    }

    @Override
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    /**
     * Returns the state without a validity check. The static helpers use it to see whether an
     * object is managed and by which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$push_event() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.push_eventIndex);
    }

    @Override
    public int realmGet$push_resend_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.push_resend_statusIndex);
    }

    @Override
    public String realmGet$registerFCMId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.registerFCMIdIndex);
    }

    @Override
    public String realmGet$registerId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.registerIdIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.room.RoomInfo> realmGet$roomInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roomInfoListRealmList != null) {
            return roomInfoListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.roomInfoListIndex);
        roomInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.room.RoomInfo>(com.cydenex.viewmodel.models.room.RoomInfo.class, osList, proxyState.getRealm$realm());
        return roomInfoListRealmList;
    }

    @Override
    public String realmGet$save_account() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.save_accountIndex);
    }

    @Override
    public int realmGet$save_admin() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.save_adminIndex);
    }

    @Override
    public String realmGet$save_password() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.save_passwordIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> realmGet$sceneInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sceneInfoListRealmList != null) {
            return sceneInfoListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sceneInfoListIndex);
        sceneInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.scene.SceneInfo>(com.cydenex.viewmodel.models.scene.SceneInfo.class, osList, proxyState.getRealm$realm());
        return sceneInfoListRealmList;
    }

    @Override
    public int realmGet$sdCardStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sdCardStatusIndex);
    }

    @Override
    public int realmGet$speaker_volume() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.speaker_volumeIndex);
    }

    @Override
    public int realmGet$streamingType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.streamingTypeIndex);
    }

    @Override
    public int realmGet$support_1280_800() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_1280_800Index);
    }

    @Override
    public int realmGet$support_DropBox() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_DropBoxIndex);
    }

    @Override
    public int realmGet$support_night_mode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_night_modeIndex);
    }

    @Override
    public int realmGet$support_schedule_v2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_schedule_v2Index);
    }

    @Override
    public int realmGet$support_sdCard() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_sdCardIndex);
    }

    @Override
    public int realmGet$support_sd_card_delete() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_sd_card_deleteIndex);
    }

    @Override
    public int realmGet$support_speaker() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_speakerIndex);
    }

    @Override
    public int realmGet$support_temperature() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_temperatureIndex);
    }

    @Override
    public int realmGet$support_zwave() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_zwaveIndex);
    }

    @Override
    public int realmGet$temperature_scale_is_Celsius() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.temperature_scale_is_CelsiusIndex);
    }

    @Override
    public int realmGet$totalNodeCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalNodeCountIndex);
    }

    @Override
    public int realmGet$totalRoomCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalRoomCountIndex);
    }

    @Override
    public int realmGet$totalSceneCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalSceneCountIndex);
    }

    @Override
    public int realmGet$updateIcon() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.updateIconIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> realmGet$userAccountList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (userAccountListRealmList != null) {
            return userAccountListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.userAccountListIndex);
        userAccountListRealmList = new RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo>(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class, osList, proxyState.getRealm$realm());
        return userAccountListRealmList;
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.ZwavePushInfo> realmGet$zwavePushInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (zwavePushInfoListRealmList != null) {
            return zwavePushInfoListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zwavePushInfoListIndex);
        zwavePushInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.ZwavePushInfo>(com.cydenex.viewmodel.models.ZwavePushInfo.class, osList, proxyState.getRealm$realm());
        return zwavePushInfoListRealmList;
    }

    /**
     * Scalar setters have three paths. After construction, they check validity and write the row.
     * During construction, they do nothing unless the context allowed default values. With
     * defaults allowed, they write through the table with a trailing true flag, unlike the false
     * used by the insert methods.
     */
    @Override
    public void realmSet$action_auto_upgrade(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.action_auto_upgradeIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.action_auto_upgradeIndex, row.getIndex(), value,
                true);


    }

    /**
     * The byte is widened to long with its sign, so (byte) -1 is stored as -1, not 255.
     */
    @Override
    public void realmSet$camColor(byte value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.camColorIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        final Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.camColorIndex, row.getIndex(), value, true);


    }

    /**
     * The primary key is fixed at creation. Calls during construction are ignored because the key
     * was supplied when the row was made, and any later call checks validity and then throws
     * RealmException, even for an unchanged value.
     */
    @Override
    public void realmSet$camId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'camId' cannot be changed after object was created.");
    }

    /**
     * Optional string setter: on every path null is written as a null cell, not skipped.
     */
    @Override
    public void realmSet$clientModelID(java.lang.String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.clientModelIDIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.clientModelIDIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.clientModelIDIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.clientModelIDIndex, row.getIndex(), value, true);


    }

    @Override
    public void realmSet$config_version(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.config_versionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.config_versionIndex, row.getIndex(), value,
                true);


    }

    @Override
    public void realmSet$currentAuthority(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.currentAuthorityIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.currentAuthorityIndex, row.getIndex(), value,
                true);


    }

    /**
     * After construction, a null clears the link, and any other value must pass checkValidObject
     * before its row index is stored. During construction, defaults must be allowed and the field
     * must not be excluded, and an unmanaged value is first copied in with copyToRealm, so the
     * link always points at a managed row.
     */
    @Override
    public void realmSet$defaultCameraInfo(com.cydenex.viewmodel.models.CameraInfo value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.defaultCameraInfoIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.defaultCameraInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        // An excluded field is left untouched, so that createOrUpdateUsingJsonObject can set it
        // from the JSON afterwards.
        if (proxyState.getExcludeFields$realm().contains("defaultCameraInfo")) {
            return;
        }

        // Copying an unmanaged value here can write further rows, including its own links, before
        // this link is stored.
        if (value != null && !RealmObject.isManaged(value)) {
            value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
        }

        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.nullifyLink(columnInfo.defaultCameraInfoIndex);
            return;
        }

        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.defaultCameraInfoIndex, row.getIndex(), ViewHelper.getProxyRowIndex((RealmObjectProxy) value), true);


    }

    /**
     * List setters, during construction, honour the default-value flag and exclude list, and
     * replace an unmanaged list with a new list whose unmanaged items were copied in with
     * copyToRealm. In every case they then write the row: an equal length overwrites positions in
     * place, any other length clears the stored list and rebuilds it, and a null value leaves it
     * empty.
     */
    @Override
    public void realmSet$deviccePushInfoList(RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("deviccePushInfoList")) {
                return;
            }

            // A managed list is used as it is. Only unmanaged lists are rebuilt, and null items
            // and already managed items are kept unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> managedCopy = new RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo>();
                for (com.cydenex.viewmodel.models.device.DevicePushInfo item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviccePushInfoListIndex);
        // Example: a stored [a,b,c] and a new [d,e,f] overwrite the three positions, while a new
        // [d,e] clears the list and then adds d and e.
        if (value != null && value.size() == osList.size()) {
            // same size: overwrite the existing rows in place
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DevicePushInfo linkedObject;
            for (int i = 0; i < objects; i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, osList, i, i, 1)) {
                linkedObject = value.get(i);
                // The check runs in the loop body, before the helper in the for-update links the
                // item. An invalid or foreign item therefore throws before it is linked.
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // otherwise clear the list and add every row again
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DevicePushInfo linkedObject;
            for (int i = 0; i < objects; i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, osList, i, 1)) {
                linkedObject = value.get(i);
                // Same order in the rebuild branch: each item is checked first, then added by the
                // helper.
                proxyState.checkValidObject(linkedObject);
            }
        }


    }

    /**
     * deviceInfoList follows the same rules as deviccePushInfoList, only with DeviceInfo items.
     */
    @Override
    public void realmSet$deviceInfoList(RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("deviceInfoList")) {
                return;
            }

            // Unmanaged devices are copied in one by one with copyToRealm, keeping their order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> managedCopy = new RealmList<com.cydenex.viewmodel.models.device.DeviceInfo>();
                for (com.cydenex.viewmodel.models.device.DeviceInfo item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviceInfoListIndex);
        if (value != null && value.size() == osList.size()) {
            // same size: overwrite the existing rows in place
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DeviceInfo linkedObject;
            for (int i = 0; i < objects; i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // otherwise clear the list and add every row again
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DeviceInfo linkedObject;
            for (int i = 0; i < objects; i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        }


    }

    @Override
    public void realmSet$firmware_version(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.firmware_versionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.firmware_versionIndex, row.getIndex(), value,
                true);


    }

    @Override
    public void realmSet$function_bits(byte[] value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.function_bitsIndex);
                return;
            }
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.function_bitsIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.function_bitsIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setBinaryByteArray(columnInfo.function_bitsIndex, row.getIndex(), value, true);


    }

    @Override
    public void realmSet$function_usage(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.function_usageIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.function_usageIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$function_version(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.function_versionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.function_versionIndex, row.getIndex(), value, true);
    }

    /**
     * groupInfoList uses the same construction-time conversion and the same size-based rewrite,
     * written with a plain while-style loop instead.
     */
    @Override
    public void realmSet$groupInfoList(RealmList<GroupInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("groupInfoList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<GroupInfo> original = value;
                value = new RealmList<GroupInfo>();
                for (GroupInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList groupInfoListOsList = proxyState.getRow$realm().getModelList(columnInfo.groupInfoListIndex);
        // Equal length means replacing positions in place. A stored list of 2 against a new list
        // of 3 goes to the clearing branch instead.
        if (value != null && value.size() == groupInfoListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, groupInfoListOsList, i, i, 1);
            }
        } else {
            groupInfoListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, groupInfoListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$homeId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.homeIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.homeIdIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.homeIdIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.homeIdIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$home_alarm_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.home_alarm_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.home_alarm_statusIndex, row.getIndex(), value, true);
    }

    /**
     * hotkeyList follows the same pattern: the construction-time rules first, then in-place
     * replacement or a full rebuild.
     */
    @Override
    public void realmSet$hotkeyList(RealmList<HotkeyInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("hotkeyList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<HotkeyInfo> original = value;
                value = new RealmList<HotkeyInfo>();
                for (HotkeyInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList hotkeyListOsList = proxyState.getRow$realm().getModelList(columnInfo.hotkeyListIndex);
        // An empty new list against an empty stored list takes this branch, and the loop does
        // nothing.
        if (value != null && value.size() == hotkeyListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, hotkeyListOsList, i, i, 1);
            }
        } else {
            // A null value ends here with the stored list emptied.
            hotkeyListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, hotkeyListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$houseModeType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.houseModeTypeIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.houseModeTypeIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$indexPosition(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.indexPositionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.indexPositionIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$isNeedToFWUpgrade(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isNeedToFWUpgradeIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.isNeedToFWUpgradeIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$isPrivacy(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isPrivacyIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.isPrivacyIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$isRingEnable(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isRingEnableIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.isRingEnableIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$is_use_gallery(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_use_galleryIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.is_use_galleryIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$live_on_off_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.live_on_off_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.live_on_off_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$model_id(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.model_idIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.model_idIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$mute_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.mute_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.mute_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$name(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$nasStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.nasStatusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.nasStatusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$password(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.passwordIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.passwordIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.passwordIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.passwordIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$path(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pathIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.pathIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$push_event(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.push_eventIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.push_eventIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$push_resend_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.push_resend_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.push_resend_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$registerFCMId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.registerFCMIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.registerFCMIdIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.registerFCMIdIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.registerFCMIdIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$registerId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.registerIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.registerIdIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.registerIdIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.registerIdIndex, row.getIndex(), value, true);
    }

    /**
     * roomInfoList is assigned under the same rules as the other lists.
     */
    @Override
    public void realmSet$roomInfoList(RealmList<RoomInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("roomInfoList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RoomInfo> original = value;
                value = new RealmList<RoomInfo>();
                for (RoomInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList roomInfoListOsList = proxyState.getRow$realm().getModelList(columnInfo.roomInfoListIndex);
        if (value != null && value.size() == roomInfoListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, roomInfoListOsList, i, i, 1);
            }
        } else {
            roomInfoListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, roomInfoListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$save_account(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.save_accountIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.save_accountIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.save_accountIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.save_accountIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$save_admin(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.save_adminIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.save_adminIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$save_password(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.save_passwordIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.save_passwordIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.save_passwordIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.save_passwordIndex, row.getIndex(), value, true);
    }

    /**
     * sceneInfoList setter, with the same conversion and rewrite steps.
     */
    @Override
    public void realmSet$sceneInfoList(RealmList<SceneInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("sceneInfoList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SceneInfo> original = value;
                value = new RealmList<SceneInfo>();
                for (SceneInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList sceneInfoListOsList = proxyState.getRow$realm().getModelList(columnInfo.sceneInfoListIndex);
        if (value != null && value.size() == sceneInfoListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, sceneInfoListOsList, i, i, 1);
            }
        } else {
            sceneInfoListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, sceneInfoListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$sdCardStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sdCardStatusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.sdCardStatusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$speaker_volume(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.speaker_volumeIndex, value);
            return;
        }

        // The condition is inverted compared with the setters above, with the same effect: write
        // only when default values are accepted.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.speaker_volumeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$streamingType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.streamingTypeIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.streamingTypeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_1280_800(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_1280_800Index, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_1280_800Index, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_DropBox(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_DropBoxIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_DropBoxIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_night_mode(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_night_modeIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_night_modeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_schedule_v2(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_schedule_v2Index, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_schedule_v2Index, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_sdCard(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_sdCardIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_sdCardIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_sd_card_delete(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_sd_card_deleteIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_sd_card_deleteIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_speaker(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_speakerIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_speakerIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_temperature(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_temperatureIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_temperatureIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_zwave(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_zwaveIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_zwaveIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$temperature_scale_is_Celsius(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.temperature_scale_is_CelsiusIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temperature_scale_is_CelsiusIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$totalNodeCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalNodeCountIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalNodeCountIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$totalRoomCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalRoomCountIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalRoomCountIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$totalSceneCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalSceneCountIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalSceneCountIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$updateIcon(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updateIconIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateIconIndex, row.getIndex(), value, true);
        }
    }

    /**
     * This setter and realmSet$zwavePushInfoList call OsList.addRow and setRow directly with each
     * item's row index, instead of going through the helper methods. The resulting list follows
     * the same rules.
     */
    @Override
    public void realmSet$userAccountList(RealmList<UserAccountInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("userAccountList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<UserAccountInfo> original = value;
                value = new RealmList<UserAccountInfo>();
                for (UserAccountInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.userAccountListIndex);
        // A null value gives objects 0, but the first condition already sends null to the clearing
        // branch. So null never counts as a same-size match, while an empty list against an empty
        // stored list does; both end empty.
        int objects = (value == null) ? 0 : value.size();
        if (value == null || objects != modelList.size()) {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Same length: overwrite each row in place.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // setRow replaces the link at position i with the item's row index. For two items,
                // positions 0 and 1 are rewritten and no row is added.
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * zwavePushInfoList setter, with the same steps as realmSet$userAccountList.
     */
    @Override
    public void realmSet$zwavePushInfoList(RealmList<ZwavePushInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("zwavePushInfoList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ZwavePushInfo> original = value;
                value = new RealmList<ZwavePushInfo>();
                for (ZwavePushInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.zwavePushInfoListIndex);
        int objects = (value == null) ? 0 : value.size();
        if (value == null || objects != modelList.size()) {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Same length: overwrite each row in place.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Renders the fields as {name:value} pairs inside "CameraInfo = proxy[...]", reading each
     * through its getter, or returns "Invalid object" once the row is no longer valid. Lists show
     * only their size and defaultCameraInfo only the word CameraInfo or null, so printing never
     * follows links. String columns, the two password ones included, are printed as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CameraInfo = proxy[");
        stringBuilder.append("{camId:");
        // Each string getter is called twice, once for the null test and once for the value, and
        // each call reads the row.
        stringBuilder.append(realmGet$camId() != null ? realmGet$camId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{homeId:");
        stringBuilder.append(realmGet$homeId() != null ? realmGet$homeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{password:");
        stringBuilder.append(realmGet$password() != null ? realmGet$password() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save_account:");
        stringBuilder.append(realmGet$save_account() != null ? realmGet$save_account() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save_password:");
        stringBuilder.append(realmGet$save_password() != null ? realmGet$save_password() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerId:");
        stringBuilder.append(realmGet$registerId() != null ? realmGet$registerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerFCMId:");
        stringBuilder.append(realmGet$registerFCMId() != null ? realmGet$registerFCMId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save_admin:");
        stringBuilder.append(realmGet$save_admin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{push_event:");
        stringBuilder.append(realmGet$push_event());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sdCard:");
        stringBuilder.append(realmGet$support_sdCard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_speaker:");
        stringBuilder.append(realmGet$support_speaker());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speaker_volume:");
        stringBuilder.append(realmGet$speaker_volume());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_night_mode:");
        stringBuilder.append(realmGet$support_night_mode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mute_status:");
        stringBuilder.append(realmGet$mute_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{live_on_off_status:");
        stringBuilder.append(realmGet$live_on_off_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_temperature:");
        stringBuilder.append(realmGet$support_temperature());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_zwave:");
        stringBuilder.append(realmGet$support_zwave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateIcon:");
        stringBuilder.append(realmGet$updateIcon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streamingType:");
        stringBuilder.append(realmGet$streamingType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model_id:");
        stringBuilder.append(realmGet$model_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function_version:");
        stringBuilder.append(realmGet$function_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function_usage:");
        stringBuilder.append(realmGet$function_usage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function_bits:");
        // function_bits is appended as an Object, so the output shows the array's type and
        // identity hash, not its bytes.
        stringBuilder.append(realmGet$function_bits() != null ? (Object) realmGet$function_bits() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{camColor:");
        stringBuilder.append(realmGet$camColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firmware_version:");
        stringBuilder.append(realmGet$firmware_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{config_version:");
        stringBuilder.append(realmGet$config_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientModelID:");
        stringBuilder.append(realmGet$clientModelID() != null ? realmGet$clientModelID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{push_resend_status:");
        stringBuilder.append(realmGet$push_resend_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sd_card_delete:");
        stringBuilder.append(realmGet$support_sd_card_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_DropBox:");
        stringBuilder.append(realmGet$support_DropBox());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_1280_800:");
        stringBuilder.append(realmGet$support_1280_800());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_scale_is_Celsius:");
        stringBuilder.append(realmGet$temperature_scale_is_Celsius());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_use_gallery:");
        stringBuilder.append(realmGet$is_use_gallery());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{home_alarm_status:");
        stringBuilder.append(realmGet$home_alarm_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_auto_upgrade:");
        stringBuilder.append(realmGet$action_auto_upgrade());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPrivacy:");
        stringBuilder.append(realmGet$isPrivacy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_schedule_v2:");
        stringBuilder.append(realmGet$support_schedule_v2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseModeType:");
        stringBuilder.append(realmGet$houseModeType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalNodeCount:");
        stringBuilder.append(realmGet$totalNodeCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalRoomCount:");
        stringBuilder.append(realmGet$totalRoomCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalSceneCount:");
        stringBuilder.append(realmGet$totalSceneCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hotkeyList:");
        // Only the size is printed. A list holding 3 hotkeys prints as RealmList<HotkeyInfo>[3].
        stringBuilder.append("RealmList<HotkeyInfo>[").append(realmGet$hotkeyList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userAccountList:");
        stringBuilder.append("RealmList<UserAccountInfo>[").append(realmGet$userAccountList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceInfoList:");
        stringBuilder.append("RealmList<DeviceInfo>[").append(realmGet$deviceInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomInfoList:");
        stringBuilder.append("RealmList<RoomInfo>[").append(realmGet$roomInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sceneInfoList:");
        stringBuilder.append("RealmList<SceneInfo>[").append(realmGet$sceneInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zwavePushInfoList:");
        stringBuilder.append("RealmList<ZwavePushInfo>[").append(realmGet$zwavePushInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupInfoList:");
        stringBuilder.append("RealmList<GroupInfo>[").append(realmGet$groupInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviccePushInfoList:");
        stringBuilder.append("RealmList<DevicePushInfo>[").append(realmGet$deviccePushInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultCameraInfo:");
        // Reading the link still goes through the realm, but only whether it is null affects the
        // text.
        stringBuilder.append(realmGet$defaultCameraInfo() != null ? "CameraInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentAuthority:");
        stringBuilder.append(realmGet$currentAuthority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indexPosition:");
        stringBuilder.append(realmGet$indexPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sdCardStatus:");
        stringBuilder.append(realmGet$sdCardStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nasStatus:");
        stringBuilder.append(realmGet$nasStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRingEnable:");
        stringBuilder.append(realmGet$isRingEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNeedToFWUpgrade:");
        stringBuilder.append(realmGet$isNeedToFWUpgrade());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the table class name, the same string returned by getSimpleClassName and given to the
     * schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CameraInfo";
    }

  /**
   * Caches the column key of every CameraInfo property, looked up once per schema, so accessors
   * and helpers avoid looking columns up by name. maxColumnIndexValue sizes each OsObjectBuilder.
   * Instances can be duplicated, mutable or not, through the ColumnInfo copy methods.
   */
  public static final class CameraInfoColumnInfo extends ColumnInfo {
    /**
     * Each index field holds the key that addColumnDetails returned for the property of the same
     * name. Callers only pass these keys to row, table and builder calls.
     */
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
    /**
     * Sizes the OsObjectBuilder in copy and update, taken from the schema after every column is
     * registered.
     */
    public long maxColumnIndexValue;

    public CameraInfoColumnInfo(OsSchemaInfo schemaInfo) {
      // 58 must equal the number of addColumnDetails calls below and the property count in
      // createExpectedObjectSchemaInfo.
      super(58);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CameraInfo");
      // Both names given are the Java field name and the internal column name, which are identical
      // for every property here.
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
      this.deviccePushInfoListIndex = addColumnDetails("deviccePushInfoList", "deviccePushInfoList", objectSchemaInfo);
      this.defaultCameraInfoIndex = addColumnDetails("defaultCameraInfo", "defaultCameraInfo", objectSchemaInfo);
      this.currentAuthorityIndex = addColumnDetails("currentAuthority", "currentAuthority", objectSchemaInfo);
      this.indexPositionIndex = addColumnDetails("indexPosition", "indexPosition", objectSchemaInfo);
      this.sdCardStatusIndex = addColumnDetails("sdCardStatus", "sdCardStatus", objectSchemaInfo);
      this.nasStatusIndex = addColumnDetails("nasStatus", "nasStatus", objectSchemaInfo);
      this.isRingEnableIndex = addColumnDetails("isRingEnable", "isRingEnable", objectSchemaInfo);
      this.isNeedToFWUpgradeIndex = addColumnDetails("isNeedToFWUpgrade", "isNeedToFWUpgrade", objectSchemaInfo);
      // Read last, after all columns have been registered against objectSchemaInfo.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copy constructor. The base class copies its own state and then copy fills in every key field
     * from src.
     */
    public CameraInfoColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      // Gives a copy with the requested mutability, carrying every key from this instance.
      return new CameraInfoColumnInfo(this, mutable);
    }

    /**
     * Assigns every key field from src to dst. A property added without a line here would keep key
     * 0 in each copy made through the copy constructor.
     */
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
