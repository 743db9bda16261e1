package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for SceneInfo. The static methods copy unmanaged graphs into a Realm and detach managed
 * graphs back out. The four list fields are each handled by the proxy class of their element type.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public SceneInfoColumnInfo columnInfo;
  public ProxyState<SceneInfo> proxyState;
  public RealmList<SceneCmdClass> event_cmd_Status_listRealmList;
  public RealmList<SceneCmdClass> action_cmd_Status_listRealmList;
  public RealmList<SceneEventInfo> events_listRealmList;
  public RealmList<SceneActionInfo> actions_listRealmList;

  public com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy() {
    // Construction is marked finished here.
    proxyState.setConstructionFinished();
  }

  /**
   * Writes newObject into a new row. Scalars go in first, then the four object lists, with each
   * list element going through its own proxy's copyOrUpdate. The update flag and the flags are
   * passed on to the children unchanged.
   */
  public static SceneInfo copy(Realm realm, SceneInfoColumnInfo columnInfo, SceneInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The cache maps source objects to their managed copies. A hit returns that earlier copy
    // without writing a new row.
    RealmObjectProxy existingObject = cache.get(newObject);
    if (existingObject != null) {
      return (SceneInfo) existingObject;
    }

    Table table = realm.getTable(SceneInfo.class);
    // Every scalar is staged in the builder, and the row is created in a single step further down.
    // The order of the calls matches the field list, but each value lands in the column given by
    // its index, not by its position.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.sceneIDIndex, newObject.realmGet$sceneID());
    builder.addString(columnInfo.sceneNameIndex, newObject.realmGet$sceneName());
    builder.addInteger(columnInfo.num_eventIndex, newObject.realmGet$num_event());
    builder.addInteger(columnInfo.num_actionIndex, newObject.realmGet$num_action());
    builder.addInteger(columnInfo.disableIndex, newObject.realmGet$disable());
    builder.addInteger(columnInfo.scene_statusIndex, newObject.realmGet$scene_status());
    builder.addInteger(columnInfo.time_weekday_flagIndex, newObject.realmGet$time_weekday_flag());
    builder.addInteger(columnInfo.schedule_methodIndex, newObject.realmGet$schedule_method());
    builder.addInteger(columnInfo.start_timeIndex, newObject.realmGet$start_time());
    builder.addInteger(columnInfo.end_timeIndex, newObject.realmGet$end_time());
    builder.addInteger(columnInfo.num_cmdsIndex, newObject.realmGet$num_cmds());
    builder.addInteger(columnInfo.support_notification_typeIndex, newObject.realmGet$support_notification_type());
    builder.addInteger(columnInfo.support_switch_typeIndex, newObject.realmGet$support_switch_type());
    builder.addInteger(columnInfo.support_sensor_typeIndex, newObject.realmGet$support_sensor_type());
    builder.addInteger(columnInfo.support_other_typeIndex, newObject.realmGet$support_other_type());
    builder.addBoolean(columnInfo.alarm_switchIndex, newObject.realmGet$alarm_switch());
    builder.addBoolean(columnInfo.curtain_supportIndex, newObject.realmGet$curtain_support());
    builder.addBoolean(columnInfo.switch_supportIndex, newObject.realmGet$switch_support());
    builder.addInteger(columnInfo.isMultiIndex, newObject.realmGet$isMulti());
    builder.addInteger(columnInfo.isMultiLevelIndex, newObject.realmGet$isMultiLevel());
    builder.addInteger(columnInfo.is_RedIndex, newObject.realmGet$is_Red());
    builder.addInteger(columnInfo.is_GreenIndex, newObject.realmGet$is_Green());
    builder.addInteger(columnInfo.is_BlueIndex, newObject.realmGet$is_Blue());
    builder.addBoolean(columnInfo.color_increaseIndex, newObject.realmGet$color_increase());
    builder.addString(columnInfo.support_sensorIndex, newObject.realmGet$support_sensor());
    builder.addInteger(columnInfo.colorful_power_on_off_statusIndex, newObject.realmGet$colorful_power_on_off_status());
    builder.addString(columnInfo.temperature_strIndex, newObject.realmGet$temperature_str());
    builder.addString(columnInfo.temperature_scaleIndex, newObject.realmGet$temperature_scale());
    builder.addString(columnInfo.humidity_strIndex, newObject.realmGet$humidity_str());
    builder.addString(columnInfo.humidity_scaleIndex, newObject.realmGet$humidity_scale());
    builder.addString(columnInfo.luminance_strIndex, newObject.realmGet$luminance_str());
    builder.addString(columnInfo.luminance_scaleIndex, newObject.realmGet$luminance_scale());
    builder.addString(columnInfo.ch4_strIndex, newObject.realmGet$ch4_str());
    builder.addString(columnInfo.ch4_scaleIndex, newObject.realmGet$ch4_scale());
    builder.addString(columnInfo.temperature_str_ThermostatIndex, newObject.realmGet$temperature_str_Thermostat());
    builder.addString(columnInfo.temperature_scale_ThermostatIndex, newObject.realmGet$temperature_scale_Thermostat());
    builder.addInteger(columnInfo.fanPowerIndex, newObject.realmGet$fanPower());
    builder.addInteger(columnInfo.airStatusIndex, newObject.realmGet$airStatus());
    builder.addInteger(columnInfo.houseModeIndex, newObject.realmGet$houseMode());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Registering the copy before the list fields lets a child that points back to this source
    // object find it in the cache and reuse this copy. Moving this below the list loops would
    // recurse without end on a cycle, or would make a second row for the same source.
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<SceneCmdClass> event_cmd_Status_listList = newObject.realmGet$event_cmd_Status_list();
    if (event_cmd_Status_listList != null) {
      RealmList<SceneCmdClass> event_cmd_Status_listRealmList = realmObjectCopy.realmGet$event_cmd_Status_list();
      // The fresh row's list is cleared before filling, so it ends up holding exactly the source
      // items in source order. A null source list skips this block and leaves the list unset,
      // while an empty source list gives an empty one.
      event_cmd_Status_listRealmList.clear();
      for (int i = 0; i < event_cmd_Status_listList.size(); i++) {
        SceneCmdClass event_cmd_Status_listItem = event_cmd_Status_listList.get(i);
        // A child that is already in the cache is added as it is, so an item that shows up twice,
        // or in two lists, maps to a single managed object.
        SceneCmdClass cachesceneCmdClass = (SceneCmdClass) cache.get(event_cmd_Status_listItem);
        if (cachesceneCmdClass != null) {
          event_cmd_Status_listRealmList.add(cachesceneCmdClass);
        } else {
          event_cmd_Status_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class), event_cmd_Status_listItem, update, cache, flags));
        }
      }
    }

    RealmList<SceneCmdClass> action_cmd_Status_listList = newObject.realmGet$action_cmd_Status_list();
    if (action_cmd_Status_listList != null) {
      RealmList<SceneCmdClass> action_cmd_Status_listRealmList = realmObjectCopy.realmGet$action_cmd_Status_list();
      action_cmd_Status_listRealmList.clear();
      for (int i = 0; i < action_cmd_Status_listList.size(); i++) {
        SceneCmdClass action_cmd_Status_listItem = action_cmd_Status_listList.get(i);
        SceneCmdClass cachesceneCmdClass = (SceneCmdClass) cache.get(action_cmd_Status_listItem);
        if (cachesceneCmdClass != null) {
          action_cmd_Status_listRealmList.add(cachesceneCmdClass);
        } else {
          action_cmd_Status_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class), action_cmd_Status_listItem, update, cache, flags));
        }
      }
    }

    RealmList<SceneEventInfo> events_listList = newObject.realmGet$events_list();
    if (events_listList != null) {
      RealmList<SceneEventInfo> events_listRealmList = realmObjectCopy.realmGet$events_list();
      events_listRealmList.clear();
      for (int i = 0; i < events_listList.size(); i++) {
        SceneEventInfo events_listItem = events_listList.get(i);
        SceneEventInfo cacheeventInfo = (SceneEventInfo) cache.get(events_listItem);
        if (cacheeventInfo != null) {
          events_listRealmList.add(cacheeventInfo);
        } else {
          events_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class), events_listItem, update, cache, flags));
        }
      }
    }

    RealmList<SceneActionInfo> actions_listList = newObject.realmGet$actions_list();
    if (actions_listList != null) {
      RealmList<SceneActionInfo> actions_listRealmList = realmObjectCopy.realmGet$actions_list();
      actions_listRealmList.clear();
      for (int i = 0; i < actions_listList.size(); i++) {
        SceneActionInfo actions_listItem = actions_listList.get(i);
        SceneActionInfo cacheactionInfo = (SceneActionInfo) cache.get(actions_listItem);
        if (cacheactionInfo != null) {
          actions_listRealmList.add(cacheactionInfo);
        } else {
          actions_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class), actions_listItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Entry point for putting a SceneInfo into a Realm. It throws if the object belongs to a Realm
   * on another thread, returns objects already in this Realm, then returns cached copies, and only
   * after that makes a new copy.
   */
  public static SceneInfo copyOrUpdate(Realm realm, SceneInfoColumnInfo columnInfo, SceneInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // A managed object may only be copied on the thread that owns this Realm, so an object
        // from a Realm on another thread is rejected with an exception before anything is read
        // from it.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at this same path is returned as it is, without a
        // copy.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // An object that was already copied earlier in this same call tree is returned from the cache,
    // so shared references stay shared.
    RealmModel realmObject = cache.get(object);
    if (realmObject != null) {
      return (SceneInfo) realmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static SceneInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SceneInfoColumnInfo(schemaInfo);
  }

  /**
   * Builds an unmanaged copy that goes at most maxDepth levels deep. For example, with
   * currentDepth 0 and maxDepth 1, the scalars and the direct list items are copied, but the
   * items' own lists come back null. The cache holds the shallowest depth at which each source
   * object was seen.
   */
  public static SceneInfo createDetachedCopy(SceneInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A depth past maxDepth or a null source gives null. List loops below therefore add null items
    // for children past the limit instead of failing.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SceneInfo unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SceneInfo();
      // The object is cached before its lists are walked, so a cycle back to this source object
      // returns this same instance instead of recursing again.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached at the same or a greater depth than before, so the earlier copy already holds at
        // least as many levels and is returned unchanged. Reached at a shallower depth, it falls
        // through to be filled again, so its lists can reach deeper toward maxDepth.
        return (SceneInfo) cachedObject.object;
      }
      unmanagedObject = (SceneInfo) cachedObject.object;
      // minDepth is lowered before the fields are refilled, so later visits at depths between the
      // new and the old value reuse this copy.
      cachedObject.minDepth = currentDepth;
    }
    unmanagedObject.realmSet$sceneID(realmObject.realmGet$sceneID());
    unmanagedObject.realmSet$sceneName(realmObject.realmGet$sceneName());
    unmanagedObject.realmSet$num_event(realmObject.realmGet$num_event());
    unmanagedObject.realmSet$num_action(realmObject.realmGet$num_action());
    unmanagedObject.realmSet$disable(realmObject.realmGet$disable());
    unmanagedObject.realmSet$scene_status(realmObject.realmGet$scene_status());
    unmanagedObject.realmSet$time_weekday_flag(realmObject.realmGet$time_weekday_flag());
    unmanagedObject.realmSet$schedule_method(realmObject.realmGet$schedule_method());
    unmanagedObject.realmSet$start_time(realmObject.realmGet$start_time());
    unmanagedObject.realmSet$end_time(realmObject.realmGet$end_time());
    unmanagedObject.realmSet$num_cmds(realmObject.realmGet$num_cmds());
    unmanagedObject.realmSet$support_notification_type(realmObject.realmGet$support_notification_type());
    unmanagedObject.realmSet$support_switch_type(realmObject.realmGet$support_switch_type());
    unmanagedObject.realmSet$support_sensor_type(realmObject.realmGet$support_sensor_type());
    unmanagedObject.realmSet$support_other_type(realmObject.realmGet$support_other_type());
    unmanagedObject.realmSet$alarm_switch(realmObject.realmGet$alarm_switch());
    unmanagedObject.realmSet$curtain_support(realmObject.realmGet$curtain_support());
    unmanagedObject.realmSet$switch_support(realmObject.realmGet$switch_support());
    unmanagedObject.realmSet$isMulti(realmObject.realmGet$isMulti());
    unmanagedObject.realmSet$isMultiLevel(realmObject.realmGet$isMultiLevel());
    unmanagedObject.realmSet$is_Red(realmObject.realmGet$is_Red());
    unmanagedObject.realmSet$is_Green(realmObject.realmGet$is_Green());
    unmanagedObject.realmSet$is_Blue(realmObject.realmGet$is_Blue());
    unmanagedObject.realmSet$color_increase(realmObject.realmGet$color_increase());
    unmanagedObject.realmSet$support_sensor(realmObject.realmGet$support_sensor());

    // Deep copy of event_cmd_Status_list
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$event_cmd_Status_list(null);
    } else {
      RealmList<SceneCmdClass> managedevent_cmd_Status_listList = realmObject.realmGet$event_cmd_Status_list();
      RealmList<SceneCmdClass> unmanagedevent_cmd_Status_listList = new RealmList<SceneCmdClass>();
      unmanagedObject.realmSet$event_cmd_Status_list(unmanagedevent_cmd_Status_listList);
      // Each list item is detached one level deeper, so the depth limit counts links along the
      // path.
      int nextDepth = currentDepth + 1;
      int size = managedevent_cmd_Status_listList.size();
      for (int i = 0; i < size; i++) {
        SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createDetachedCopy(managedevent_cmd_Status_listList.get(i), nextDepth, maxDepth, cache);
        unmanagedevent_cmd_Status_listList.add(item);
      }
    }

    // Deep copy of action_cmd_Status_list
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$action_cmd_Status_list(null);
    } else {
      RealmList<SceneCmdClass> managedaction_cmd_Status_listList = realmObject.realmGet$action_cmd_Status_list();
      RealmList<SceneCmdClass> unmanagedaction_cmd_Status_listList = new RealmList<SceneCmdClass>();
      unmanagedObject.realmSet$action_cmd_Status_list(unmanagedaction_cmd_Status_listList);
      int nextDepth = currentDepth + 1;
      int size = managedaction_cmd_Status_listList.size();
      for (int i = 0; i < size; i++) {
        SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createDetachedCopy(managedaction_cmd_Status_listList.get(i), nextDepth, maxDepth, cache);
        unmanagedaction_cmd_Status_listList.add(item);
      }
    }

    // Deep copy of events_list
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$events_list(null);
    } else {
      RealmList<SceneEventInfo> managedevents_listList = realmObject.realmGet$events_list();
      RealmList<SceneEventInfo> unmanagedevents_listList = new RealmList<SceneEventInfo>();
      unmanagedObject.realmSet$events_list(unmanagedevents_listList);
      int nextDepth = currentDepth + 1;
      int size = managedevents_listList.size();
      for (int i = 0; i < size; i++) {
        SceneEventInfo item = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createDetachedCopy(managedevents_listList.get(i), nextDepth, maxDepth, cache);
        unmanagedevents_listList.add(item);
      }
    }

    // Deep copy of actions_list
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$actions_list(null);
    } else {
      RealmList<SceneActionInfo> managedactions_listList = realmObject.realmGet$actions_list();
      RealmList<SceneActionInfo> unmanagedactions_listList = new RealmList<SceneActionInfo>();
      unmanagedObject.realmSet$actions_list(unmanagedactions_listList);
      int nextDepth = currentDepth + 1;
      int size = managedactions_listList.size();
      for (int i = 0; i < size; i++) {
        SceneActionInfo item = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createDetachedCopy(managedactions_listList.get(i), nextDepth, maxDepth, cache);
        unmanagedactions_listList.add(item);
      }
    }
    // These scalars are copied after the lists but before the return. All scalar fields are set no
    // matter how the list depth check turns out.
    unmanagedObject.realmSet$colorful_power_on_off_status(realmObject.realmGet$colorful_power_on_off_status());
    unmanagedObject.realmSet$temperature_str(realmObject.realmGet$temperature_str());
    unmanagedObject.realmSet$temperature_scale(realmObject.realmGet$temperature_scale());
    unmanagedObject.realmSet$humidity_str(realmObject.realmGet$humidity_str());
    unmanagedObject.realmSet$humidity_scale(realmObject.realmGet$humidity_scale());
    unmanagedObject.realmSet$luminance_str(realmObject.realmGet$luminance_str());
    unmanagedObject.realmSet$luminance_scale(realmObject.realmGet$luminance_scale());
    unmanagedObject.realmSet$ch4_str(realmObject.realmGet$ch4_str());
    unmanagedObject.realmSet$ch4_scale(realmObject.realmGet$ch4_scale());
    unmanagedObject.realmSet$temperature_str_Thermostat(realmObject.realmGet$temperature_str_Thermostat());
    unmanagedObject.realmSet$temperature_scale_Thermostat(realmObject.realmGet$temperature_scale_Thermostat());
    unmanagedObject.realmSet$fanPower(realmObject.realmGet$fanPower());
    unmanagedObject.realmSet$airStatus(realmObject.realmGet$airStatus());
    unmanagedObject.realmSet$houseMode(realmObject.realmGet$houseMode());

    return unmanagedObject;
  }

}
