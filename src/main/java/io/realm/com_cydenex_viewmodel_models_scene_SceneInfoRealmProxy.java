/*
 * Maps the SceneInfo model onto a native Realm table: it declares the table's 43 columns, resolves
 * their indexes into SceneInfoColumnInfo, and reads and writes one managed row through the
 * realmGet$ and realmSet$ overrides. Unmanaged objects enter the table in three ways: copy and
 * copyOrUpdate (one OsObjectBuilder plus recursion into the lists), insert and insertOrUpdate
 * (direct native writes that return row indexes), or the two JSON readers. createDetachedCopy goes
 * the other way and builds plain objects down to a depth limit. The copy, insert and detach paths
 * each take a cache keyed by source object, so an object reached twice maps to one row or one
 * copy. A proxy works only after newProxyInstance has filled the object context that
 * realm$injectObjectContext reads into columnInfo and proxyState.
 */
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
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import unnamed.ViewHelper;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import java.util.Iterator;
import io.realm.internal.Row;
import java.util.Collections;
import io.realm.internal.ColumnInfo;

/**
 * Subclasses SceneInfo so a managed row can be handed out wherever the model type is expected.
 * Each accessor override reads or writes the native row through proxyState and the column indexes
 * in columnInfo, and the static methods move whole objects between Java objects, JSON and the
 * table.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
   * every caller sees the same description of the 43 SceneInfo columns.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for this proxy's table, set by realm$injectObjectContext from the object
   * context. Every accessor passes one of its fields to the row, so it must be set before any
   * getter or setter runs.
   */
  public SceneInfoColumnInfo columnInfo;
  /**
   * Carries the Realm, the row, the accept-default flag and the excluded field names for this
   * proxy. The setters check isUnderConstruction on it to choose between writing through the row,
   * writing a default value, or doing nothing.
   */
  public ProxyState<SceneInfo> proxyState;
  /**
   * Wrapper caches for the four link lists. Each stays null until its getter first builds a
   * RealmList over the row's native list, and later calls return that same wrapper. The list
   * setters write through a fresh OsList for the same column and never replace these fields.
   */
  public RealmList<SceneCmdClass> event_cmd_Status_listRealmList;
  public RealmList<SceneCmdClass> action_cmd_Status_listRealmList;
  /**
   * The event and action lists hold SceneEventInfo and SceneActionInfo rows, while both
   * command-status lists above hold rows of the one SceneCmdClass table.
   */
  public RealmList<SceneEventInfo> events_listRealmList;
  public RealmList<SceneActionInfo> actions_listRealmList;

  public com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy() {
    // Marks construction as finished, after which setters write straight to the row instead of
    // taking the default-value path. proxyState must already be non-null here. In this class only
    // realm$injectObjectContext assigns it, reading the object context that newProxyInstance fills
    // just before it calls this constructor.
    proxyState.setConstructionFinished();
  }

  /**
   * Creates a new row for an object that is not yet in this Realm and returns its proxy. Every
   * scalar column goes through one OsObjectBuilder, so the row is written in a single step. The
   * link lists are filled afterwards, recursing into the child proxies with the same cache, update
   * flag and import flags. copyOrUpdate is the usual entry point and does the thread and path
   * checks first.
   */
  public static SceneInfo copy(Realm realm, SceneInfoColumnInfo columnInfo, SceneInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A source object already copied during this call chain maps to its proxy. Returning that
    // proxy keeps a SceneInfo reached twice, for example through a cycle, as one row instead of
    // two.
    RealmObjectProxy existingObject = cache.get(newObject);
    if (existingObject != null) {
      return (SceneInfo) existingObject;
    }

    Table table = realm.getTable(SceneInfo.class);
    // The builder is sized by maxColumnIndexValue from the column info, so it has a slot for every
    // column index the schema reported; flags go straight through to the builder.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.sceneIDIndex, newObject.realmGet$sceneID());
    // sceneName is declared nullable in createExpectedObjectSchemaInfo, so a null value from the
    // source is a legal cell value here, unlike the integer and boolean columns, which are all
    // required.
    builder.addString(columnInfo.sceneNameIndex, newObject.realmGet$sceneName());
    builder.addInteger(columnInfo.num_eventIndex, newObject.realmGet$num_event());
    builder.addInteger(columnInfo.num_actionIndex, newObject.realmGet$num_action());
    builder.addInteger(columnInfo.disableIndex, newObject.realmGet$disable());
    builder.addInteger(columnInfo.scene_statusIndex, newObject.realmGet$scene_status());
    builder.addInteger(columnInfo.time_weekday_flagIndex, newObject.realmGet$time_weekday_flag());
    builder.addInteger(columnInfo.schedule_methodIndex, newObject.realmGet$schedule_method());
    // start_time and end_time come from long getters, unlike the int counters around them, so the
    // full 64-bit value reaches the row with no narrowing on the way in.
    builder.addInteger(columnInfo.start_timeIndex, newObject.realmGet$start_time());
    builder.addInteger(columnInfo.end_timeIndex, newObject.realmGet$end_time());
    builder.addInteger(columnInfo.num_cmdsIndex, newObject.realmGet$num_cmds());
    builder.addInteger(columnInfo.support_notification_typeIndex, newObject.realmGet$support_notification_type());
    builder.addInteger(columnInfo.support_switch_typeIndex, newObject.realmGet$support_switch_type());
    builder.addInteger(columnInfo.support_sensor_typeIndex, newObject.realmGet$support_sensor_type());
    builder.addInteger(columnInfo.support_other_typeIndex, newObject.realmGet$support_other_type());
    // The three boolean flags here and color_increase below are the only BOOLEAN columns. Each is
    // required in the schema, so the primitive getter's value, false when never set, is always
    // stored.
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
    // From here on, any lookup of newObject in the cache, including one made deeper in the list
    // recursion below, returns this proxy even though its lists are still empty.
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<SceneCmdClass> event_cmd_Status_listList = newObject.realmGet$event_cmd_Status_list();
    if (event_cmd_Status_listList != null) {
      RealmList<SceneCmdClass> event_cmd_Status_listRealmList = realmObjectCopy.realmGet$event_cmd_Status_list();
      // The row is brand new, so clear normally removes nothing. It makes the managed list an
      // exact copy of the source even if the row's list was not empty.
      event_cmd_Status_listRealmList.clear();
      for (int i = 0; i < event_cmd_Status_listList.size(); i++) {
        SceneCmdClass event_cmd_Status_listItem = event_cmd_Status_listList.get(i);
        // A hit means this child was already copied in this call chain, earlier in this list, in
        // another list or under another parent, so the existing managed object is linked again.
        // Example: the same SceneCmdClass instance in both the event and action command lists ends
        // up as one row linked twice, provided the child's copy records itself in the cache as
        // copy does for SceneInfo above.
        SceneCmdClass cachesceneCmdClass = (SceneCmdClass) cache.get(event_cmd_Status_listItem);
        if (cachesceneCmdClass != null) {
          event_cmd_Status_listRealmList.add(cachesceneCmdClass);
        } else {
          // On a cache miss the child is copied through the SceneCmdClass proxy's copyOrUpdate.
          // That class's column info is fetched from the schema for each item, and update, cache
          // and flags are passed on so nested children follow the same rules.
          event_cmd_Status_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class), event_cmd_Status_listItem, update, cache, flags));
        }
      }
    }

    // The same replace-in-order step for the action command list. Its items are also
    // SceneCmdClass, so an item already met in the event command list comes from the cache instead
    // of being copied again.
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

    // The events list holds SceneEventInfo objects, copied through that class's proxy; its order
    // and null handling match the command lists above.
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

    // The actions list follows the same pattern with SceneActionInfo. Because one cache serves all
    // four lists, an object reached from several of them is still copied once.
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

    // Returns the managed proxy, never newObject itself. A caller that keeps using the original
    // object holds an unmanaged instance, and later changes to it do not reach the row.
    return realmObjectCopy;
  }

  /**
   * Decides whether to return the object unchanged or copy it. A proxy already bound to a Realm
   * with this Realm's path is returned as is, and a proxy from another thread is refused. Anything
   * else is copied through copy unless the cache already holds its copy; that includes a managed
   * object of a Realm at another path.
   */
  public static SceneInfo copyOrUpdate(Realm realm, SceneInfoColumnInfo columnInfo, SceneInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // Thread ids are compared before paths, so even an object of this very Realm file is
        // rejected with IllegalArgumentException when it came from a Realm instance on another
        // thread.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object already lives in this Realm, so no row is created
        // and the update flag has no effect.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmModel realmObject = cache.get(object);
    // A cached entry means this object was copied earlier in the same call chain; returning that
    // copy keeps one row per source object.
    if (realmObject != null) {
      return (SceneInfo) realmObject;
    }

    // Nothing in this class looks up a primary key, so reaching this point creates a new row.
    // update is only forwarded to the child copies made inside copy.
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Builds the column index table from the schema. The constructor it calls looks up the class
   * named SceneInfo, so that name must match the one used in createExpectedObjectSchemaInfo.
   */
  public static SceneInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SceneInfoColumnInfo(schemaInfo);
  }

  /**
   * Builds an unmanaged SceneInfo holding the values of realmObject, following links down to
   * maxDepth. The cache maps each visited managed object to its copy and the shallowest depth at
   * which it was filled, so shared children and cycles give shared copies. Example: with maxDepth
   * 0 only the scalar fields are copied and all four lists become null; with maxDepth 1 the lists
   * are filled with children detached at depth 1.
   */
  public static SceneInfo createDetachedCopy(SceneInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A depth past the limit, or a null element taken from a managed list, gives null. The list
    // loops below pass the child classes a nextDepth no greater than maxDepth, so the depth test
    // mainly guards the top-level call.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SceneInfo unmanagedObject;
    // First visit: the empty copy is cached before any field is filled. A cycle that leads back
    // here during the list copies below then gets this same instance instead of recursing without
    // end.
    if (cachedObject == null) {
      unmanagedObject = new SceneInfo();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Seen before at this depth or a shallower one, so the earlier copy already has at least
        // as many levels and is returned untouched. Example: first filled at depth 1 and now
        // reached at depth 2; 2 >= 1, so the copy is reused.
        return (SceneInfo) cachedObject.object;
      }
      // Seen before only deeper down, so the earlier copy was cut off sooner than this visit
      // allows. The same instance is refilled and minDepth lowered. Example: with maxDepth 2,
      // first reached at depth 2 (lists null), now reached at depth 1, so its lists are rebuilt
      // one level deep.
      unmanagedObject = (SceneInfo) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Scalar columns are copied at every depth within the limit; only the lists depend on how
    // close the current depth is to maxDepth.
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
      // At the depth limit the lists are set to null rather than to empty lists, so a copy made at
      // maxDepth carries no list at all, which differs from a managed list with no elements.
      unmanagedObject.realmSet$event_cmd_Status_list(null);
    } else {
      RealmList<SceneCmdClass> managedevent_cmd_Status_listList = realmObject.realmGet$event_cmd_Status_list();
      RealmList<SceneCmdClass> unmanagedevent_cmd_Status_listList = new RealmList<SceneCmdClass>();
      // The new list is attached to the copy before it is filled, so the copy already holds it if
      // a child's recursion reaches this object again through the cache.
      unmanagedObject.realmSet$event_cmd_Status_list(unmanagedevent_cmd_Status_listList);
      // Children go one level deeper. Because currentDepth is below maxDepth in this branch,
      // nextDepth is at most maxDepth.
      int nextDepth = currentDepth + 1;
      int size = managedevent_cmd_Status_listList.size();
      for (int i = 0; i < size; i++) {
        // Each item is detached through the SceneCmdClass proxy with the shared cache. An item
        // that also appears in action_cmd_Status_list can then become the same unmanaged instance
        // in both copied lists, provided that method caches as this one does.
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
      // The managed list's size is read once, and each position is detached in order, so the
      // unmanaged list keeps the managed order, including duplicates.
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
    // The remaining scalar columns, which follow the link lists in the schema, are copied at every
    // depth just like the earlier ones.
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

    // The result is the cached instance, so a later request for the same managed object at an
    // equal or greater depth returns this very object.
    return unmanagedObject;
  }

    /**
     * Describes the table the rest of this class expects: the class name SceneInfo, 43 persisted
     * properties and no computed ones, in the same order SceneInfoColumnInfo registers them. The
     * last boolean of addPersistedProperty marks a column required. It is true for every integer
     * and boolean column and false for every string, which matches the JSON readers rejecting null
     * only for non-string fields.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts must agree with the properties added below: 39 plain columns plus 4 link
        // lists make 43, the number also passed to the ColumnInfo super constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SceneInfo", 43, 0);
        // The two false flags after the type are primary key and indexed. sceneID is neither, so
        // nothing in the schema stops two rows from sharing a sceneID.
        builder.addPersistedProperty("sceneID", RealmFieldType.INTEGER, false, false, true);
        // sceneName is optional, so null can be stored; toString prints a null value as the text
        // null.
        builder.addPersistedProperty("sceneName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("num_event", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("num_action", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("disable", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("scene_status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("time_weekday_flag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("schedule_method", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("start_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("end_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("num_cmds", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("support_notification_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("support_switch_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("support_sensor_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("support_other_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("alarm_switch", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("curtain_support", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("switch_support", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isMulti", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isMultiLevel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_Red", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_Green", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_Blue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("color_increase", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("support_sensor", RealmFieldType.STRING, false, false, false);
        // Link lists name their target class. Both command-status lists point at SceneCmdClass, so
        // that class's schema must exist in the same Realm for these columns to resolve.
        builder.addPersistedLinkProperty("event_cmd_Status_list", RealmFieldType.LIST, "SceneCmdClass");
        builder.addPersistedLinkProperty("action_cmd_Status_list", RealmFieldType.LIST, "SceneCmdClass");
        builder.addPersistedLinkProperty("events_list", RealmFieldType.LIST, "SceneEventInfo");
        builder.addPersistedLinkProperty("actions_list", RealmFieldType.LIST, "SceneActionInfo");
        builder.addPersistedProperty("colorful_power_on_off_status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("temperature_str", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("temperature_scale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("humidity_str", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("humidity_scale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("luminance_str", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("luminance_scale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ch4_str", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ch4_scale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("temperature_str_Thermostat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("temperature_scale_Thermostat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fanPower", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("airStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("houseMode", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Creates a new managed SceneInfo from a JSONObject and fills it key by key. An absent key
     * leaves the value that createObjectInternal set. A JSON null is accepted only for string and
     * list fields; for required ones it raises IllegalArgumentException. update is only passed to
     * the child readers, because this class has no primary key to match against.
     */
    public static SceneInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A capacity of 4 fits the four list keys, the only field names this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(4);
        // A list key present in the JSON is excluded from defaults at creation. The list setters
        // then skip any default value while the object is being built, and the list is filled only
        // from the JSON further down.
        if (json.has("event_cmd_Status_list")) {
            excludeFields.add("event_cmd_Status_list");
        }
        if (json.has("action_cmd_Status_list")) {
            excludeFields.add("action_cmd_Status_list");
        }
        if (json.has("events_list")) {
            excludeFields.add("events_list");
        }
        if (json.has("actions_list")) {
            excludeFields.add("actions_list");
        }
        // true lets default values be applied while the object is created, except for the excluded
        // list fields, and the returned object is already managed, so every setter below writes
        // straight to its row.
        SceneInfo obj = realm.createObjectInternal(SceneInfo.class, true, excludeFields);

        if (json.has("sceneID")) {
            // has is true even for an explicit JSON null, so isNull is checked separately. For
            // this required column the null is refused before anything is written.
            if (json.isNull("sceneID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sceneID' to null.");
            } else {
                // org.json's getInt accepts numbers and numeric strings and throws JSONException
                // for any other value, which stops the import at that key with earlier fields
                // already written.
                obj.realmSet$sceneID((int) json.getInt("sceneID"));
            }
        }
        if (json.has("sceneName")) {
            if (json.isNull("sceneName")) {
                // For nullable string columns a JSON null clears the value instead of failing.
                obj.realmSet$sceneName(null);
            } else {
                obj.realmSet$sceneName((String) json.getString("sceneName"));
            }
        }
        if (json.has("num_event")) {
            if (json.isNull("num_event")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_event' to null.");
            } else {
                obj.realmSet$num_event((int) json.getInt("num_event"));
            }
        }
        if (json.has("num_action")) {
            if (json.isNull("num_action")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_action' to null.");
            } else {
                obj.realmSet$num_action((int) json.getInt("num_action"));
            }
        }
        if (json.has("disable")) {
            if (json.isNull("disable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'disable' to null.");
            } else {
                obj.realmSet$disable((int) json.getInt("disable"));
            }
        }
        if (json.has("scene_status")) {
            if (json.isNull("scene_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scene_status' to null.");
            } else {
                obj.realmSet$scene_status((int) json.getInt("scene_status"));
            }
        }
        if (json.has("time_weekday_flag")) {
            if (json.isNull("time_weekday_flag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time_weekday_flag' to null.");
            } else {
                obj.realmSet$time_weekday_flag((int) json.getInt("time_weekday_flag"));
            }
        }
        if (json.has("schedule_method")) {
            if (json.isNull("schedule_method")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'schedule_method' to null.");
            } else {
                obj.realmSet$schedule_method((int) json.getInt("schedule_method"));
            }
        }
        if (json.has("start_time")) {
            if (json.isNull("start_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
            } else {
                // start_time is read with getLong, so values beyond the int range survive; the int
                // fields use getInt.
                obj.realmSet$start_time((long) json.getLong("start_time"));
            }
        }
        if (json.has("end_time")) {
            if (json.isNull("end_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
            } else {
                obj.realmSet$end_time((long) json.getLong("end_time"));
            }
        }
        if (json.has("num_cmds")) {
            if (json.isNull("num_cmds")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_cmds' to null.");
            } else {
                obj.realmSet$num_cmds((int) json.getInt("num_cmds"));
            }
        }
        if (json.has("support_notification_type")) {
            if (json.isNull("support_notification_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_notification_type' to null.");
            } else {
                obj.realmSet$support_notification_type((int) json.getInt("support_notification_type"));
            }
        }
        if (json.has("support_switch_type")) {
            if (json.isNull("support_switch_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_switch_type' to null.");
            } else {
                obj.realmSet$support_switch_type((int) json.getInt("support_switch_type"));
            }
        }
        if (json.has("support_sensor_type")) {
            if (json.isNull("support_sensor_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_sensor_type' to null.");
            } else {
                obj.realmSet$support_sensor_type((int) json.getInt("support_sensor_type"));
            }
        }
        if (json.has("support_other_type")) {
            if (json.isNull("support_other_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_other_type' to null.");
            } else {
                obj.realmSet$support_other_type((int) json.getInt("support_other_type"));
            }
        }
        if (json.has("alarm_switch")) {
            if (json.isNull("alarm_switch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alarm_switch' to null.");
            } else {
                // getBoolean throws JSONException for a value it cannot read as a boolean, so an
                // unreadable flag aborts the import just as a bad integer does.
                obj.realmSet$alarm_switch((boolean) json.getBoolean("alarm_switch"));
            }
        }
        if (json.has("curtain_support")) {
            if (json.isNull("curtain_support")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'curtain_support' to null.");
            } else {
                obj.realmSet$curtain_support((boolean) json.getBoolean("curtain_support"));
            }
        }
        if (json.has("switch_support")) {
            if (json.isNull("switch_support")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'switch_support' to null.");
            } else {
                obj.realmSet$switch_support((boolean) json.getBoolean("switch_support"));
            }
        }
        if (json.has("isMulti")) {
            if (json.isNull("isMulti")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMulti' to null.");
            } else {
                obj.realmSet$isMulti((int) json.getInt("isMulti"));
            }
        }
        if (json.has("isMultiLevel")) {
            if (json.isNull("isMultiLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMultiLevel' to null.");
            } else {
                obj.realmSet$isMultiLevel((int) json.getInt("isMultiLevel"));
            }
        }
        if (json.has("is_Red")) {
            if (json.isNull("is_Red")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_Red' to null.");
            } else {
                obj.realmSet$is_Red((int) json.getInt("is_Red"));
            }
        }
        if (json.has("is_Green")) {
            if (json.isNull("is_Green")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_Green' to null.");
            } else {
                obj.realmSet$is_Green((int) json.getInt("is_Green"));
            }
        }
        if (json.has("is_Blue")) {
            if (json.isNull("is_Blue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_Blue' to null.");
            } else {
                obj.realmSet$is_Blue((int) json.getInt("is_Blue"));
            }
        }
        if (json.has("color_increase")) {
            if (json.isNull("color_increase")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'color_increase' to null.");
            } else {
                obj.realmSet$color_increase((boolean) json.getBoolean("color_increase"));
            }
        }
        if (json.has("support_sensor")) {
            if (json.isNull("support_sensor")) {
                obj.realmSet$support_sensor(null);
            } else {
                obj.realmSet$support_sensor((String) json.getString("support_sensor"));
            }
        }
        if (json.has("event_cmd_Status_list")) {
            if (json.isNull("event_cmd_Status_list")) {
                // A JSON null empties the list through the setter, which removes every link and
                // then returns because the value is null.
                obj.realmSet$event_cmd_Status_list(null);
            } else {
                // An array replaces the current contents. Each element must be a JSON object; each
                // is turned into a SceneCmdClass by that class's own JSON reader with the same
                // update flag and appended in array order.
                obj.realmGet$event_cmd_Status_list().clear();
                JSONArray array = json.getJSONArray("event_cmd_Status_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneCmdClass sceneCmdClassObj = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$event_cmd_Status_list().add(sceneCmdClassObj);
                }
            }
        }
        // The action command list is read the same way, with its own clear, so the two command
        // lists never share entries unless the child reader returns the same object twice.
        if (json.has("action_cmd_Status_list")) {
            if (json.isNull("action_cmd_Status_list")) {
                obj.realmSet$action_cmd_Status_list(null);
            } else {
                obj.realmGet$action_cmd_Status_list().clear();
                JSONArray array = json.getJSONArray("action_cmd_Status_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneCmdClass sceneCmdClassObj = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$action_cmd_Status_list().add(sceneCmdClassObj);
                }
            }
        }
        // Events are read by the SceneEventInfo proxy's JSON reader; getJSONArray throws
        // JSONException if the value is neither null nor an array.
        if (json.has("events_list")) {
            if (json.isNull("events_list")) {
                obj.realmSet$events_list(null);
            } else {
                obj.realmGet$events_list().clear();
                JSONArray array = json.getJSONArray("events_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneEventInfo sceneEventInfoObj = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$events_list().add(sceneEventInfoObj);
                }
            }
        }
        // Actions follow the same clear-and-append rule through the SceneActionInfo proxy's
        // reader, so the final list holds exactly the array's elements in order.
        if (json.has("actions_list")) {
            if (json.isNull("actions_list")) {
                obj.realmSet$actions_list(null);
            } else {
                obj.realmGet$actions_list().clear();
                JSONArray array = json.getJSONArray("actions_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneActionInfo sceneActionInfoObj = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$actions_list().add(sceneActionInfoObj);
                }
            }
        }
        // colorful_power_on_off_status is required like the other integers, even though it comes
        // after the list fields in both the schema and this method.
        if (json.has("colorful_power_on_off_status")) {
            if (json.isNull("colorful_power_on_off_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'colorful_power_on_off_status' to null.");
            } else {
                obj.realmSet$colorful_power_on_off_status((int) json.getInt("colorful_power_on_off_status"));
            }
        }
        if (json.has("temperature_str")) {
            if (json.isNull("temperature_str")) {
                obj.realmSet$temperature_str(null);
            } else {
                obj.realmSet$temperature_str((String) json.getString("temperature_str"));
            }
        }
        if (json.has("temperature_scale")) {
            if (json.isNull("temperature_scale")) {
                obj.realmSet$temperature_scale(null);
            } else {
                obj.realmSet$temperature_scale((String) json.getString("temperature_scale"));
            }
        }
        if (json.has("humidity_str")) {
            if (json.isNull("humidity_str")) {
                obj.realmSet$humidity_str(null);
            } else {
                obj.realmSet$humidity_str((String) json.getString("humidity_str"));
            }
        }
        if (json.has("humidity_scale")) {
            if (json.isNull("humidity_scale")) {
                obj.realmSet$humidity_scale(null);
            } else {
                obj.realmSet$humidity_scale((String) json.getString("humidity_scale"));
            }
        }
        if (json.has("luminance_str")) {
            if (json.isNull("luminance_str")) {
                obj.realmSet$luminance_str(null);
            } else {
                obj.realmSet$luminance_str((String) json.getString("luminance_str"));
            }
        }
        if (json.has("luminance_scale")) {
            if (json.isNull("luminance_scale")) {
                obj.realmSet$luminance_scale(null);
            } else {
                obj.realmSet$luminance_scale((String) json.getString("luminance_scale"));
            }
        }
        if (json.has("ch4_str")) {
            if (json.isNull("ch4_str")) {
                obj.realmSet$ch4_str(null);
            } else {
                obj.realmSet$ch4_str((String) json.getString("ch4_str"));
            }
        }
        if (json.has("ch4_scale")) {
            if (json.isNull("ch4_scale")) {
                obj.realmSet$ch4_scale(null);
            } else {
                obj.realmSet$ch4_scale((String) json.getString("ch4_scale"));
            }
        }
        if (json.has("temperature_str_Thermostat")) {
            if (json.isNull("temperature_str_Thermostat")) {
                obj.realmSet$temperature_str_Thermostat(null);
            } else {
                obj.realmSet$temperature_str_Thermostat((String) json.getString("temperature_str_Thermostat"));
            }
        }
        if (json.has("temperature_scale_Thermostat")) {
            if (json.isNull("temperature_scale_Thermostat")) {
                obj.realmSet$temperature_scale_Thermostat(null);
            } else {
                obj.realmSet$temperature_scale_Thermostat((String) json.getString("temperature_scale_Thermostat"));
            }
        }
        if (json.has("fanPower")) {
            if (json.isNull("fanPower")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fanPower' to null.");
            } else {
                obj.realmSet$fanPower((int) json.getInt("fanPower"));
            }
        }
        if (json.has("airStatus")) {
            if (json.isNull("airStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'airStatus' to null.");
            } else {
                obj.realmSet$airStatus((int) json.getInt("airStatus"));
            }
        }
        if (json.has("houseMode")) {
            if (json.isNull("houseMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'houseMode' to null.");
            } else {
                obj.realmSet$houseMode((int) json.getInt("houseMode"));
            }
        }
        // The object was managed from the start, and every write above went straight to its row,
        // so no copy step follows here, unlike createUsingJsonStream.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged SceneInfo and copies it into the Realm only at
     * the end, so the SceneInfo row is created only after the whole object has been read. Keys are
     * matched by exact name, unknown keys are skipped, and a repeated key overwrites the earlier
     * value because each match calls the setter again.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SceneInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain SceneInfo, not a proxy, so the setter calls below fill only Java fields. Any key
        // the JSON omits keeps the value a new SceneInfo starts with.
        final SceneInfo obj = new SceneInfo();
        reader.beginObject();
        // Loops over the object's names until the closing brace. Each branch must consume exactly
        // one value, or the reader falls out of step with the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sceneID")) {
                // peek inspects the next token without consuming it, so a JSON null for a required
                // field is caught before nextInt would fail on it; ViewHelper.unexpectedJsonValue
                // supplies the exception that is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'sceneID' to null.");
                } else {
                    // nextInt throws NumberFormatException when the value is not exactly an int,
                    // for example 3.5 or 3000000000.
                    obj.realmSet$sceneID((int) reader.nextInt());
                }
            } else if (name.equals("sceneName")) {
                // A null in a nullable string field must still be consumed with skipValue before
                // the field is set to null; otherwise the reader would still sit on the null token
                // when the next name is read.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sceneName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sceneName(null);
                }
            } else if (name.equals("num_event")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'num_event' to null.");
                } else {
                    obj.realmSet$num_event((int) reader.nextInt());
                }
            } else if (name.equals("num_action")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'num_action' to null.");
                } else {
                    obj.realmSet$num_action((int) reader.nextInt());
                }
            } else if (name.equals("disable")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'disable' to null.");
                } else {
                    obj.realmSet$disable((int) reader.nextInt());
                }
            } else if (name.equals("scene_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'scene_status' to null.");
                } else {
                    obj.realmSet$scene_status((int) reader.nextInt());
                }
            } else if (name.equals("time_weekday_flag")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'time_weekday_flag' to null.");
                } else {
                    obj.realmSet$time_weekday_flag((int) reader.nextInt());
                }
            } else if (name.equals("schedule_method")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'schedule_method' to null.");
                } else {
                    obj.realmSet$schedule_method((int) reader.nextInt());
                }
            } else if (name.equals("start_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'start_time' to null.");
                } else {
                    obj.realmSet$start_time((long) reader.nextLong());
                }
            } else if (name.equals("end_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'end_time' to null.");
                } else {
                    obj.realmSet$end_time((long) reader.nextLong());
                }
            } else if (name.equals("num_cmds")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'num_cmds' to null.");
                } else {
                    obj.realmSet$num_cmds((int) reader.nextInt());
                }
            } else if (name.equals("support_notification_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_notification_type' to null.");
                } else {
                    obj.realmSet$support_notification_type((int) reader.nextInt());
                }
            } else if (name.equals("support_switch_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_switch_type' to null.");
                } else {
                    obj.realmSet$support_switch_type((int) reader.nextInt());
                }
            } else if (name.equals("support_sensor_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_sensor_type' to null.");
                } else {
                    obj.realmSet$support_sensor_type((int) reader.nextInt());
                }
            } else if (name.equals("support_other_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_other_type' to null.");
                } else {
                    obj.realmSet$support_other_type((int) reader.nextInt());
                }
            } else if (name.equals("alarm_switch")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'alarm_switch' to null.");
                } else {
                    obj.realmSet$alarm_switch((boolean) reader.nextBoolean());
                }
            } else if (name.equals("curtain_support")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'curtain_support' to null.");
                } else {
                    obj.realmSet$curtain_support((boolean) reader.nextBoolean());
                }
            } else if (name.equals("switch_support")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'switch_support' to null.");
                } else {
                    obj.realmSet$switch_support((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isMulti")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isMulti' to null.");
                } else {
                    obj.realmSet$isMulti((int) reader.nextInt());
                }
            } else if (name.equals("isMultiLevel")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isMultiLevel' to null.");
                } else {
                    obj.realmSet$isMultiLevel((int) reader.nextInt());
                }
            } else if (name.equals("is_Red")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'is_Red' to null.");
                } else {
                    obj.realmSet$is_Red((int) reader.nextInt());
                }
            } else if (name.equals("is_Green")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'is_Green' to null.");
                } else {
                    obj.realmSet$is_Green((int) reader.nextInt());
                }
            } else if (name.equals("is_Blue")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'is_Blue' to null.");
                } else {
                    obj.realmSet$is_Blue((int) reader.nextInt());
                }
            } else if (name.equals("color_increase")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'color_increase' to null.");
                } else {
                    obj.realmSet$color_increase((boolean) reader.nextBoolean());
                }
            } else if (name.equals("support_sensor")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$support_sensor((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$support_sensor(null);
                }
            } else if (name.equals("event_cmd_Status_list")) {
                // A null list is consumed and stored as null. An array starts a fresh RealmList
                // that gets one child per element, each read by the SceneCmdClass proxy's stream
                // reader, until endArray consumes the closing bracket.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$event_cmd_Status_list(null);
                } else {
                    // The fresh list is set first and then filled through the getter, so the items
                    // land in the list obj holds.
                    obj.realmSet$event_cmd_Status_list(new RealmList<SceneCmdClass>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$event_cmd_Status_list().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("action_cmd_Status_list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$action_cmd_Status_list(null);
                } else {
                    obj.realmSet$action_cmd_Status_list(new RealmList<SceneCmdClass>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$action_cmd_Status_list().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("events_list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$events_list(null);
                } else {
                    obj.realmSet$events_list(new RealmList<SceneEventInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SceneEventInfo item = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$events_list().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("actions_list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$actions_list(null);
                } else {
                    obj.realmSet$actions_list(new RealmList<SceneActionInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SceneActionInfo item = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$actions_list().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("colorful_power_on_off_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'colorful_power_on_off_status' to null.");
                } else {
                    obj.realmSet$colorful_power_on_off_status((int) reader.nextInt());
                }
            } else if (name.equals("temperature_str")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$temperature_str((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$temperature_str(null);
                }
            } else if (name.equals("temperature_scale")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$temperature_scale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$temperature_scale(null);
                }
            } else if (name.equals("humidity_str")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$humidity_str((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$humidity_str(null);
                }
            } else if (name.equals("humidity_scale")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$humidity_scale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$humidity_scale(null);
                }
            } else if (name.equals("luminance_str")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$luminance_str((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$luminance_str(null);
                }
            } else if (name.equals("luminance_scale")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$luminance_scale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$luminance_scale(null);
                }
            } else if (name.equals("ch4_str")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ch4_str((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ch4_str(null);
                }
            } else if (name.equals("ch4_scale")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ch4_scale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ch4_scale(null);
                }
            } else if (name.equals("temperature_str_Thermostat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$temperature_str_Thermostat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$temperature_str_Thermostat(null);
                }
            } else if (name.equals("temperature_scale_Thermostat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$temperature_scale_Thermostat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$temperature_scale_Thermostat(null);
                }
            } else if (name.equals("fanPower")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'fanPower' to null.");
                } else {
                    obj.realmSet$fanPower((int) reader.nextInt());
                }
            } else if (name.equals("airStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'airStatus' to null.");
                } else {
                    obj.realmSet$airStatus((int) reader.nextInt());
                }
            } else if (name.equals("houseMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'houseMode' to null.");
                } else {
                    obj.realmSet$houseMode((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so keys this class does not know do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the caller's reader just after this object.
        reader.endObject();
        // copyToRealm turns the filled unmanaged object and its lists into managed rows and
        // returns the managed copy; the unmanaged obj itself is not returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the same instance every time, the one built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Must match the class name in the schema and in ClassNameHelper, since SceneInfoColumnInfo
     * looks up its schema by this same name.
     */
    public static String getSimpleClassName() {
        return "SceneInfo";
    }

    // Writes the scene and its linked lists into the Realm; objects already managed by this Realm keep their row.
    public static long insert(Realm realm, com.cydenex.viewmodel.models.scene.SceneInfo object, Map<RealmModel, Long> cache) {
        // The path check compares ViewHelper.getRealmPath for the proxy with this Realm's path. A
        // proxy bound to a Realm at another path falls through and gets a fresh row holding its
        // current values.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(proxy);
            }
        }
        // Unlike copy, this path writes straight into the native table by pointer and column index
        // and never creates a proxy; it returns only the row index.
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        // The row is created and cached before any column or list is written, so a child that
        // links back to this scene during the list inserts below finds this row index in the
        // cache.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The trailing false marks each write as an ordinary value rather than a default; sceneID
        // goes in as a long widened from the int getter.
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneID(), false);
        String realmGet$sceneName = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneName();
        // A null string is skipped, leaving whatever the new row holds for that column;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$sceneName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sceneNameIndex, rowIndex, realmGet$sceneName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.num_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$num_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_actionIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$num_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disableIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$disable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$scene_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$num_cmds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_switch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_sensor_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_other_type(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$alarm_switch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$curtain_support(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$switch_support(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$isMulti(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$isMultiLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_RedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Red(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Green(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Blue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$color_increase(), false);
        String realmGet$support_sensor = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_sensor();
        if (realmGet$support_sensor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.support_sensorIndex, rowIndex, realmGet$support_sensor, false);
        }
        RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> realmGet$event_cmd_Status_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$event_cmd_Status_list();
        if (realmGet$event_cmd_Status_list != null) {
            // The OsList is bound to this row's list column, and items are only appended, which
            // fits a row that was just created.
            OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
            for (com.cydenex.viewmodel.models.scene.SceneCmdClass event_cmd_Status_listItem : realmGet$event_cmd_Status_list) {
                // An item already written in this call chain reuses its row, so an item shared
                // between lists or scenes is linked rather than duplicated. Otherwise the
                // SceneCmdClass proxy's insert writes it and returns its row index.
                Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
                if (cacheItemIndexevent_cmd_Status_list == null) {
                    cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, event_cmd_Status_listItem, cache);
                }
                event_cmd_Status_listOsList.addRow(cacheItemIndexevent_cmd_Status_list);
            }
        }
        RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> realmGet$action_cmd_Status_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$action_cmd_Status_list();
        if (realmGet$action_cmd_Status_list != null) {
            OsList action_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.action_cmd_Status_listIndex);
            for (com.cydenex.viewmodel.models.scene.SceneCmdClass action_cmd_Status_listItem : realmGet$action_cmd_Status_list) {
                Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
                if (cacheItemIndexaction_cmd_Status_list == null) {
                    cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, action_cmd_Status_listItem, cache);
                }
                action_cmd_Status_listOsList.addRow(cacheItemIndexaction_cmd_Status_list);
            }
        }
        RealmList<com.cydenex.viewmodel.models.scene.SceneEventInfo> realmGet$events_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$events_list();
        if (realmGet$events_list != null) {
            OsList events_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.events_listIndex);
            for (com.cydenex.viewmodel.models.scene.SceneEventInfo events_listItem : realmGet$events_list) {
                Long cacheItemIndexevents_list = cache.get(events_listItem);
                if (cacheItemIndexevents_list == null) {
                    cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, events_listItem, cache);
                }
                events_listOsList.addRow(cacheItemIndexevents_list);
            }
        }
        RealmList<com.cydenex.viewmodel.models.scene.SceneActionInfo> realmGet$actions_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$actions_list();
        if (realmGet$actions_list != null) {
            OsList actions_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actions_listIndex);
            for (com.cydenex.viewmodel.models.scene.SceneActionInfo actions_listItem : realmGet$actions_list) {
                Long cacheItemIndexactions_list = cache.get(actions_listItem);
                if (cacheItemIndexactions_list == null) {
                    cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, actions_listItem, cache);
                }
                actions_listOsList.addRow(cacheItemIndexactions_list);
            }
        }
        // The columns stored after the lists in the schema are written last, in schema order.
        Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$colorful_power_on_off_status(), false);
        String realmGet$temperature_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_str();
        if (realmGet$temperature_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_strIndex, rowIndex, realmGet$temperature_str, false);
        }
        String realmGet$temperature_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_scale();
        if (realmGet$temperature_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleIndex, rowIndex, realmGet$temperature_scale, false);
        }
        String realmGet$humidity_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$humidity_str();
        if (realmGet$humidity_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_strIndex, rowIndex, realmGet$humidity_str, false);
        }
        String realmGet$humidity_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$humidity_scale();
        if (realmGet$humidity_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleIndex, rowIndex, realmGet$humidity_scale, false);
        }
        String realmGet$luminance_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$luminance_str();
        if (realmGet$luminance_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_strIndex, rowIndex, realmGet$luminance_str, false);
        }
        String realmGet$luminance_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$luminance_scale();
        if (realmGet$luminance_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleIndex, rowIndex, realmGet$luminance_scale, false);
        }
        String realmGet$ch4_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$ch4_str();
        if (realmGet$ch4_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_strIndex, rowIndex, realmGet$ch4_str, false);
        }
        String realmGet$ch4_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$ch4_scale();
        if (realmGet$ch4_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleIndex, rowIndex, realmGet$ch4_scale, false);
        }
        String realmGet$temperature_str_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_str_Thermostat();
        if (realmGet$temperature_str_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatIndex, rowIndex, realmGet$temperature_str_Thermostat, false);
        }
        String realmGet$temperature_scale_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_scale_Thermostat();
        if (realmGet$temperature_scale_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatIndex, rowIndex, realmGet$temperature_scale_Thermostat, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$fanPower(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.airStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$airStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table pointer and column info are fetched once for all objects, and
     * the loop body repeats the single-object steps for each one.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        com.cydenex.viewmodel.models.scene.SceneInfo object = null;
        while (objects.hasNext()) {
            object = (com.cydenex.viewmodel.models.scene.SceneInfo) objects.next();
            // Objects already in the cache, written by an earlier element or as a list item, are
            // skipped, so a scene repeated in the iterator is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object already managed by a Realm at this path is not written again. Its existing
            // row index is cached so later list items that point at it link to that row.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Otherwise a fresh row is created and cached before its columns and lists are
            // written, as in the single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneID(), false);
            String realmGet$sceneName = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneName();
            // Null strings are skipped here too, keeping the new row's value for that column.
            if (realmGet$sceneName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sceneNameIndex, rowIndex, realmGet$sceneName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.num_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$num_event(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_actionIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$num_action(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.disableIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$disable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$scene_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$time_weekday_flag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$schedule_method(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.start_timeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$start_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.end_timeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$end_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$num_cmds(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_notification_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_switch_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_sensor_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_other_type(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$alarm_switch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$curtain_support(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$switch_support(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMultiIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$isMulti(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$isMultiLevel(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_RedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Red(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Green(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Blue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$color_increase(), false);
            String realmGet$support_sensor = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_sensor();
            if (realmGet$support_sensor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.support_sensorIndex, rowIndex, realmGet$support_sensor, false);
            }
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> realmGet$event_cmd_Status_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$event_cmd_Status_list();
            if (realmGet$event_cmd_Status_list != null) {
                // The list loops share the cache with the outer loop, so a SceneCmdClass met in
                // several scenes of this batch is written once and linked from each.
                OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
                for (com.cydenex.viewmodel.models.scene.SceneCmdClass event_cmd_Status_listItem : realmGet$event_cmd_Status_list) {
                    Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
                    if (cacheItemIndexevent_cmd_Status_list == null) {
                        cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, event_cmd_Status_listItem, cache);
                    }
                    event_cmd_Status_listOsList.addRow(cacheItemIndexevent_cmd_Status_list);
                }
            }
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> realmGet$action_cmd_Status_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$action_cmd_Status_list();
            if (realmGet$action_cmd_Status_list != null) {
                OsList action_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.action_cmd_Status_listIndex);
                for (com.cydenex.viewmodel.models.scene.SceneCmdClass action_cmd_Status_listItem : realmGet$action_cmd_Status_list) {
                    Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
                    if (cacheItemIndexaction_cmd_Status_list == null) {
                        cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, action_cmd_Status_listItem, cache);
                    }
                    action_cmd_Status_listOsList.addRow(cacheItemIndexaction_cmd_Status_list);
                }
            }
            RealmList<com.cydenex.viewmodel.models.scene.SceneEventInfo> realmGet$events_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$events_list();
            if (realmGet$events_list != null) {
                OsList events_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.events_listIndex);
                for (com.cydenex.viewmodel.models.scene.SceneEventInfo events_listItem : realmGet$events_list) {
                    Long cacheItemIndexevents_list = cache.get(events_listItem);
                    if (cacheItemIndexevents_list == null) {
                        cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, events_listItem, cache);
                    }
                    events_listOsList.addRow(cacheItemIndexevents_list);
                }
            }
            RealmList<com.cydenex.viewmodel.models.scene.SceneActionInfo> realmGet$actions_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$actions_list();
            if (realmGet$actions_list != null) {
                OsList actions_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actions_listIndex);
                for (com.cydenex.viewmodel.models.scene.SceneActionInfo actions_listItem : realmGet$actions_list) {
                    Long cacheItemIndexactions_list = cache.get(actions_listItem);
                    if (cacheItemIndexactions_list == null) {
                        cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, actions_listItem, cache);
                    }
                    actions_listOsList.addRow(cacheItemIndexactions_list);
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$colorful_power_on_off_status(), false);
            String realmGet$temperature_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_str();
            if (realmGet$temperature_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_strIndex, rowIndex, realmGet$temperature_str, false);
            }
            String realmGet$temperature_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_scale();
            if (realmGet$temperature_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleIndex, rowIndex, realmGet$temperature_scale, false);
            }
            String realmGet$humidity_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$humidity_str();
            if (realmGet$humidity_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.humidity_strIndex, rowIndex, realmGet$humidity_str, false);
            }
            String realmGet$humidity_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$humidity_scale();
            if (realmGet$humidity_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleIndex, rowIndex, realmGet$humidity_scale, false);
            }
            String realmGet$luminance_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$luminance_str();
            if (realmGet$luminance_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.luminance_strIndex, rowIndex, realmGet$luminance_str, false);
            }
            String realmGet$luminance_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$luminance_scale();
            if (realmGet$luminance_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleIndex, rowIndex, realmGet$luminance_scale, false);
            }
            String realmGet$ch4_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$ch4_str();
            if (realmGet$ch4_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ch4_strIndex, rowIndex, realmGet$ch4_str, false);
            }
            String realmGet$ch4_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$ch4_scale();
            if (realmGet$ch4_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleIndex, rowIndex, realmGet$ch4_scale, false);
            }
            String realmGet$temperature_str_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_str_Thermostat();
            if (realmGet$temperature_str_Thermostat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatIndex, rowIndex, realmGet$temperature_str_Thermostat, false);
            }
            String realmGet$temperature_scale_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$temperature_scale_Thermostat();
            if (realmGet$temperature_scale_Thermostat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatIndex, rowIndex, realmGet$temperature_scale_Thermostat, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$fanPower(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.airStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$airStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        }
    }

    // Copies a scene record into the native table, including its command, event and action lists
    // and its sensor and thermostat fields, and returns the row index.
    public static long insertOrUpdate(Realm realm, SceneInfo object, Map<RealmModel, Long> cache) {
        // As in insert, a proxy of a Realm at this path returns its own row index, but here the
        // path comes from the proxy state's Realm directly.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
        // A new row is created on every call, since there is no primary key to find an existing
        // one. Here update means that every column is written, nulls included, and each list is
        // reconciled against the row's current list.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        SceneInfo sceneInfo = (SceneInfo) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, sceneInfo.realmGet$sceneID(), false);
        String realmGet$sceneName = sceneInfo.realmGet$sceneName();
        // Unlike insert, a null string is written as an explicit null cell.
        if (realmGet$sceneName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sceneNameIndex, rowIndex, realmGet$sceneName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sceneNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.num_eventIndex, rowIndex, sceneInfo.realmGet$num_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_actionIndex, rowIndex, sceneInfo.realmGet$num_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disableIndex, rowIndex, sceneInfo.realmGet$disable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusIndex, rowIndex, sceneInfo.realmGet$scene_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagIndex, rowIndex, sceneInfo.realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodIndex, rowIndex, sceneInfo.realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeIndex, rowIndex, sceneInfo.realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeIndex, rowIndex, sceneInfo.realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsIndex, rowIndex, sceneInfo.realmGet$num_cmds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, sceneInfo.realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeIndex, rowIndex, sceneInfo.realmGet$support_switch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeIndex, rowIndex, sceneInfo.realmGet$support_sensor_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, sceneInfo.realmGet$support_other_type(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchIndex, rowIndex, sceneInfo.realmGet$alarm_switch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportIndex, rowIndex, sceneInfo.realmGet$curtain_support(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportIndex, rowIndex, sceneInfo.realmGet$switch_support(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiIndex, rowIndex, sceneInfo.realmGet$isMulti(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelIndex, rowIndex, sceneInfo.realmGet$isMultiLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_RedIndex, rowIndex, sceneInfo.realmGet$is_Red(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenIndex, rowIndex, sceneInfo.realmGet$is_Green(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueIndex, rowIndex, sceneInfo.realmGet$is_Blue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseIndex, rowIndex, sceneInfo.realmGet$color_increase(), false);
        String realmGet$support_sensor = sceneInfo.realmGet$support_sensor();
        if (realmGet$support_sensor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.support_sensorIndex, rowIndex, realmGet$support_sensor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.support_sensorIndex, rowIndex, false);
        }
        // Both branches leave the native list equal to the source list. When the sizes differ, or
        // the source is null, the list is emptied and refilled by appending; when they match, each
        // position is overwritten in place. On the row just created the native list starts empty,
        // so a source of 3 items takes the first branch (3 != 0), while an empty source takes the
        // second, whose loop runs zero times.
        OsList sceneCmdClassOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
        RealmList<SceneCmdClass> realmGet$event_cmd_Status_list = sceneInfo.realmGet$event_cmd_Status_list();
        if (realmGet$event_cmd_Status_list == null || (((long) realmGet$event_cmd_Status_list.size()) != sceneCmdClassOsList.size())) {
            // removeAll runs before the null check, so a null source leaves the column holding an
            // empty list.
            sceneCmdClassOsList.removeAll();
            if (realmGet$event_cmd_Status_list != null) {
                Iterator it = realmGet$event_cmd_Status_list.iterator();
                while (it.hasNext()) {
                    SceneCmdClass sceneCmdClass = (SceneCmdClass) it.next();
                    Long l = cache.get(sceneCmdClass);
                    if (l == null) {
                        // On a cache miss the item is written through the SceneCmdClass proxy's
                        // insertOrUpdate, and Long.valueOf boxes the returned index so it can be
                        // used like a cached value.
                        l = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClass, cache));
                    }
                    sceneCmdClassOsList.addRow(l.longValue());
                }
            }
        } else {
            int size = realmGet$event_cmd_Status_list.size();
            for (int i = 0; i < size; i++) {
                SceneCmdClass sceneCmdClass2 = (SceneCmdClass) realmGet$event_cmd_Status_list.get(i);
                Long l2 = cache.get(sceneCmdClass2);
                if (l2 == null) {
                    l2 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClass2, cache));
                }
                // setRow replaces the link at position i with the item's row index, keeping the
                // list length unchanged.
                sceneCmdClassOsList.setRow((long) i, l2.longValue());
            }
        }
        // The action command list goes through the same reconcile step with its own OsList. It
        // shares the cache with the event command list, so an item present in both is written
        // once.
        OsList sceneCmdClassOsList2 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.action_cmd_Status_listIndex);
        RealmList<SceneCmdClass> realmGet$action_cmd_Status_list = sceneInfo.realmGet$action_cmd_Status_list();
        if (realmGet$action_cmd_Status_list == null || (((long) realmGet$action_cmd_Status_list.size()) != sceneCmdClassOsList2.size())) {
            sceneCmdClassOsList2.removeAll();
            if (realmGet$action_cmd_Status_list != null) {
                Iterator it2 = realmGet$action_cmd_Status_list.iterator();
                while (it2.hasNext()) {
                    SceneCmdClass sceneCmdClass3 = (SceneCmdClass) it2.next();
                    Long l3 = cache.get(sceneCmdClass3);
                    if (l3 == null) {
                        l3 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClass3, cache));
                    }
                    sceneCmdClassOsList2.addRow(l3.longValue());
                }
            }
        } else {
            int size2 = realmGet$action_cmd_Status_list.size();
            for (int i2 = 0; i2 < size2; i2++) {
                SceneCmdClass sceneCmdClass4 = (SceneCmdClass) realmGet$action_cmd_Status_list.get(i2);
                Long l4 = cache.get(sceneCmdClass4);
                if (l4 == null) {
                    l4 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClass4, cache));
                }
                sceneCmdClassOsList2.setRow((long) i2, l4.longValue());
            }
        }
        // The events list is reconciled the same way, writing missing SceneEventInfo items through
        // that class's insertOrUpdate.
        OsList sceneEventInfoOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.events_listIndex);
        RealmList<SceneEventInfo> realmGet$events_list = sceneInfo.realmGet$events_list();
        if (realmGet$events_list == null || (((long) realmGet$events_list.size()) != sceneEventInfoOsList.size())) {
            sceneEventInfoOsList.removeAll();
            if (realmGet$events_list != null) {
                Iterator it3 = realmGet$events_list.iterator();
                while (it3.hasNext()) {
                    SceneEventInfo sceneEventInfo = (SceneEventInfo) it3.next();
                    Long l5 = cache.get(sceneEventInfo);
                    if (l5 == null) {
                        l5 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, sceneEventInfo, cache));
                    }
                    sceneEventInfoOsList.addRow(l5.longValue());
                }
            }
        } else {
            int size3 = realmGet$events_list.size();
            for (int i3 = 0; i3 < size3; i3++) {
                SceneEventInfo sceneEventInfo2 = (SceneEventInfo) realmGet$events_list.get(i3);
                Long l6 = cache.get(sceneEventInfo2);
                if (l6 == null) {
                    l6 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, sceneEventInfo2, cache));
                }
                sceneEventInfoOsList.setRow((long) i3, l6.longValue());
            }
        }
        // The actions list finishes the reconcile steps with SceneActionInfo items; after it, all
        // four lists match their sources.
        OsList sceneActionInfoOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actions_listIndex);
        RealmList<SceneActionInfo> realmGet$actions_list = sceneInfo.realmGet$actions_list();
        if (realmGet$actions_list == null || (((long) realmGet$actions_list.size()) != sceneActionInfoOsList.size())) {
            sceneActionInfoOsList.removeAll();
            if (realmGet$actions_list != null) {
                Iterator it4 = realmGet$actions_list.iterator();
                while (it4.hasNext()) {
                    SceneActionInfo sceneActionInfo = (SceneActionInfo) it4.next();
                    Long l7 = cache.get(sceneActionInfo);
                    if (l7 == null) {
                        l7 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, sceneActionInfo, cache));
                    }
                    sceneActionInfoOsList.addRow(l7.longValue());
                }
            }
        } else {
            int size4 = realmGet$actions_list.size();
            for (int i4 = 0; i4 < size4; i4++) {
                SceneActionInfo sceneActionInfo2 = (SceneActionInfo) realmGet$actions_list.get(i4);
                Long l8 = cache.get(sceneActionInfo2);
                if (l8 == null) {
                    l8 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, sceneActionInfo2, cache));
                }
                sceneActionInfoOsList.setRow((long) i4, l8.longValue());
            }
        }
        // colorful_power_on_off_status and the columns after it are written after the lists, in
        // schema order.
        Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusIndex, rowIndex, sceneInfo.realmGet$colorful_power_on_off_status(), false);
        String realmGet$temperature_str = sceneInfo.realmGet$temperature_str();
        if (realmGet$temperature_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_strIndex, rowIndex, realmGet$temperature_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_strIndex, rowIndex, false);
        }
        String realmGet$temperature_scale = sceneInfo.realmGet$temperature_scale();
        if (realmGet$temperature_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleIndex, rowIndex, realmGet$temperature_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_scaleIndex, rowIndex, false);
        }
        String realmGet$humidity_str = sceneInfo.realmGet$humidity_str();
        if (realmGet$humidity_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_strIndex, rowIndex, realmGet$humidity_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.humidity_strIndex, rowIndex, false);
        }
        String realmGet$humidity_scale = sceneInfo.realmGet$humidity_scale();
        if (realmGet$humidity_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleIndex, rowIndex, realmGet$humidity_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.humidity_scaleIndex, rowIndex, false);
        }
        String realmGet$luminance_str = sceneInfo.realmGet$luminance_str();
        if (realmGet$luminance_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_strIndex, rowIndex, realmGet$luminance_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.luminance_strIndex, rowIndex, false);
        }
        String realmGet$luminance_scale = sceneInfo.realmGet$luminance_scale();
        if (realmGet$luminance_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleIndex, rowIndex, realmGet$luminance_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.luminance_scaleIndex, rowIndex, false);
        }
        String realmGet$ch4_str = sceneInfo.realmGet$ch4_str();
        if (realmGet$ch4_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_strIndex, rowIndex, realmGet$ch4_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ch4_strIndex, rowIndex, false);
        }
        String realmGet$ch4_scale = sceneInfo.realmGet$ch4_scale();
        if (realmGet$ch4_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleIndex, rowIndex, realmGet$ch4_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ch4_scaleIndex, rowIndex, false);
        }
        String realmGet$temperature_str_Thermostat = sceneInfo.realmGet$temperature_str_Thermostat();
        if (realmGet$temperature_str_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatIndex, rowIndex, realmGet$temperature_str_Thermostat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_str_ThermostatIndex, rowIndex, false);
        }
        String realmGet$temperature_scale_Thermostat = sceneInfo.realmGet$temperature_scale_Thermostat();
        if (realmGet$temperature_scale_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatIndex, rowIndex, realmGet$temperature_scale_Thermostat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_scale_ThermostatIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerIndex, rowIndex, sceneInfo.realmGet$fanPower(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.airStatusIndex, rowIndex, sceneInfo.realmGet$airStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, sceneInfo.realmGet$houseMode(), false);
        return rowIndex;
    }

  @Override
  public void realm$injectObjectContext() {
    // Runs once per proxy. A second call keeps the existing state rather than reading a context
    // that may since have been cleared.
    if (this.proxyState != null) {
      return;
    }
    // The object context is filled by newProxyInstance right before construction and cleared right
    // after; everything this proxy knows about its row comes from it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context holds SceneInfo's column info, which newProxyInstance ensures
    // by asking the schema for SceneInfo.
    this.columnInfo = (SceneInfoColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<SceneInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // The accept-default flag and exclude list decide, in the setters, whether values written
    // during construction are kept; newProxyInstance passes false and an empty list.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneCmdClass> realmGet$action_cmd_Status_list() {
    // checkIfValid runs on every call, even when the cached wrapper is returned, so a Realm that
    // can no longer be used is caught before the list is handed out.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (action_cmd_Status_listRealmList != null) {
      return action_cmd_Status_listRealmList;
    } else {
      // getModelList gives the native list for the column. The RealmList built over it is stored
      // in the field and returned on every later call.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.action_cmd_Status_listIndex);
      action_cmd_Status_listRealmList = new RealmList<SceneCmdClass>(SceneCmdClass.class, osList, proxyState.getRealm$realm());
      return action_cmd_Status_listRealmList;
    }
  }

  /** The triggers' stored list, wrapped once like the actions' list above. */
  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneCmdClass> realmGet$event_cmd_Status_list() {
    proxyState.getRealm$realm().checkIfValid();
    if (event_cmd_Status_listRealmList == null) {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.event_cmd_Status_listIndex);
      // SceneCmdClass.class tells the wrapper which model class its elements are read as, and the
      // proxy's Realm is the one they are read through.
      event_cmd_Status_listRealmList = new RealmList<SceneCmdClass>(SceneCmdClass.class, osList, proxyState.getRealm$realm());
    }
    return event_cmd_Status_listRealmList;
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneActionInfo> realmGet$actions_list() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (actions_listRealmList != null) {
      return actions_listRealmList;
    } else {
      // The wrapper binds the actions list to this proxy's Realm, so elements read from it belong
      // to that same Realm.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actions_listIndex);
      actions_listRealmList = new RealmList<SceneActionInfo>(SceneActionInfo.class, osList, proxyState.getRealm$realm());
      return actions_listRealmList;
    }
  }

  @Override
  public int realmGet$airStatus() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored as a 64-bit integer and narrowed to int. Values written through the int setter always
    // fit, so the cast matters only for data written by other means; a stored 4294967297 would
    // come back as 1.
    return (int) proxyState.getRow$realm().getLong(columnInfo.airStatusIndex);
  }

  @Override
  public boolean realmGet$alarm_switch() {
    proxyState.getRealm$realm().checkIfValid();
    // Boolean columns are required, so the row always has a value to return here.
    return proxyState.getRow$realm().getBoolean(columnInfo.alarm_switchIndex);
  }

  @Override
  public String realmGet$ch4_scale() {
    proxyState.getRealm$realm().checkIfValid();
    // Returns null for a null cell, since the column is nullable.
    return proxyState.getRow$realm().getString(columnInfo.ch4_scaleIndex);
  }

  @Override
  public String realmGet$ch4_str() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.ch4_strIndex);
  }

  @Override
  public boolean realmGet$color_increase() {
    proxyState.getRealm$realm().checkIfValid();
    // color_increase is read like the other boolean flags, straight from its own column with no
    // conversion.
    return proxyState.getRow$realm().getBoolean(columnInfo.color_increaseIndex);
  }

  /**
   * Bulk form of insertOrUpdate: one table and column-info lookup, then, for each object not yet
   * cached, either its existing row index when it belongs to a Realm at this path, or a new row
   * with every column and list written.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(SceneInfo.class);
    long tableNativePtr = table.getNativePtr();
    SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
    SceneInfo object = null;
    while (objects.hasNext()) {
      object = (SceneInfo) objects.next();
      // Objects already cached are passed over entirely, lists included.
      if (!cache.containsKey(object)) {
        // The path check here uses ViewHelper.getRealmPath, as the bulk insert does, while the
        // single-object insertOrUpdate reads the path from the proxy state's Realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, object.realmGet$sceneID(), false);
        String realmGet$sceneName = object.realmGet$sceneName();
        // The column index is copied to a local before the null check, and both branches write
        // that same column.
        long columnIndex = columnInfo.sceneNameIndex;
        if (realmGet$sceneName != null) {
          Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$sceneName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.num_eventIndex, rowIndex, object.realmGet$num_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_actionIndex, rowIndex, object.realmGet$num_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disableIndex, rowIndex, object.realmGet$disable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusIndex, rowIndex, object.realmGet$scene_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagIndex, rowIndex, object.realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodIndex, rowIndex, object.realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeIndex, rowIndex, object.realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeIndex, rowIndex, object.realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsIndex, rowIndex, object.realmGet$num_cmds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, object.realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeIndex, rowIndex, object.realmGet$support_switch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeIndex, rowIndex, object.realmGet$support_sensor_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, object.realmGet$support_other_type(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchIndex, rowIndex, object.realmGet$alarm_switch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportIndex, rowIndex, object.realmGet$curtain_support(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportIndex, rowIndex, object.realmGet$switch_support(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiIndex, rowIndex, object.realmGet$isMulti(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelIndex, rowIndex, object.realmGet$isMultiLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_RedIndex, rowIndex, object.realmGet$is_Red(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenIndex, rowIndex, object.realmGet$is_Green(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueIndex, rowIndex, object.realmGet$is_Blue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseIndex, rowIndex, object.realmGet$color_increase(), false);
        String realmGet$support_sensor = object.realmGet$support_sensor();
        long columnIndex1 = columnInfo.support_sensorIndex;
        if (realmGet$support_sensor != null) {
          Table.nativeSetString(tableNativePtr, columnIndex1, rowIndex, realmGet$support_sensor, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex1, rowIndex, false);
        }
        OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
        RealmList<SceneCmdClass> event_cmd_Status_listList = object.realmGet$event_cmd_Status_list();
        // The same reconcile rule as the single-object method; on the new row the native list
        // starts empty, so any non-empty source list is appended in order.
        if (event_cmd_Status_listList == null || event_cmd_Status_listList.size() != event_cmd_Status_listOsList.size()) {
          event_cmd_Status_listOsList.removeAll();
          if (event_cmd_Status_listList != null) {
            for (SceneCmdClass event_cmd_Status_listItem : event_cmd_Status_listList) {
              Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
              if (cacheItemIndexevent_cmd_Status_list == null) {
                cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, event_cmd_Status_listItem, cache);
              }
              event_cmd_Status_listOsList.addRow(cacheItemIndexevent_cmd_Status_list);
            }
          }
        } else {
          int objectCount = event_cmd_Status_listList.size();
          // The header has no increment; the loop advances only through the value
          // ViewHelper.setRowAndAdvance returns, so that value must exceed i for the loop to end.
          for (int i = 0; i < objectCount; ) {
            SceneCmdClass event_cmd_Status_listItem = event_cmd_Status_listList.get(i);
            Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
            if (cacheItemIndexevent_cmd_Status_list == null) {
              cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, event_cmd_Status_listItem, cache);
            }
            // stores the row at position i and yields the next position
            i = ViewHelper.setRowAndAdvance(cacheItemIndexevent_cmd_Status_list, event_cmd_Status_listOsList, i, i, 1);
          }
        }
        // The action command list repeats the reconcile with the shared cache, so an item also in
        // the event command list is linked to the row written there.
        OsList action_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.action_cmd_Status_listIndex);
        RealmList<SceneCmdClass> action_cmd_Status_listList = object.realmGet$action_cmd_Status_list();
        if (action_cmd_Status_listList == null || action_cmd_Status_listList.size() != action_cmd_Status_listOsList.size()) {
          action_cmd_Status_listOsList.removeAll();
          if (action_cmd_Status_listList != null) {
            for (SceneCmdClass action_cmd_Status_listItem : action_cmd_Status_listList) {
              Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
              if (cacheItemIndexaction_cmd_Status_list == null) {
                cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, action_cmd_Status_listItem, cache);
              }
              action_cmd_Status_listOsList.addRow(cacheItemIndexaction_cmd_Status_list);
            }
          }
        } else {
          int objectCount = action_cmd_Status_listList.size();
          for (int i = 0; i < objectCount; ) {
            SceneCmdClass action_cmd_Status_listItem = action_cmd_Status_listList.get(i);
            Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
            if (cacheItemIndexaction_cmd_Status_list == null) {
              cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, action_cmd_Status_listItem, cache);
            }
            i = ViewHelper.setRowAndAdvance(cacheItemIndexaction_cmd_Status_list, action_cmd_Status_listOsList, i, i, 1);
          }
        }
        OsList events_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.events_listIndex);
        RealmList<SceneEventInfo> events_listList = object.realmGet$events_list();
        if (events_listList == null || events_listList.size() != events_listOsList.size()) {
          events_listOsList.removeAll();
          if (events_listList != null) {
            for (SceneEventInfo events_listItem : events_listList) {
              Long cacheItemIndexevents_list = cache.get(events_listItem);
              if (cacheItemIndexevents_list == null) {
                cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, events_listItem, cache);
              }
              events_listOsList.addRow(cacheItemIndexevents_list);
            }
          }
        } else {
          int objectCount = events_listList.size();
          for (int i = 0; i < objectCount; ) {
            SceneEventInfo events_listItem = events_listList.get(i);
            Long cacheItemIndexevents_list = cache.get(events_listItem);
            if (cacheItemIndexevents_list == null) {
              cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, events_listItem, cache);
            }
            i = ViewHelper.setRowAndAdvance(cacheItemIndexevents_list, events_listOsList, i, i, 1);
          }
        }
        OsList actions_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actions_listIndex);
        RealmList<SceneActionInfo> actions_listList = object.realmGet$actions_list();
        if (actions_listList == null || actions_listList.size() != actions_listOsList.size()) {
          actions_listOsList.removeAll();
          if (actions_listList != null) {
            for (SceneActionInfo actions_listItem : actions_listList) {
              Long cacheItemIndexactions_list = cache.get(actions_listItem);
              if (cacheItemIndexactions_list == null) {
                cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, actions_listItem, cache);
              }
              actions_listOsList.addRow(cacheItemIndexactions_list);
            }
          }
        } else {
          int objectCount = actions_listList.size();
          for (int i = 0; i < objectCount; ) {
            SceneActionInfo actions_listItem = actions_listList.get(i);
            Long cacheItemIndexactions_list = cache.get(actions_listItem);
            if (cacheItemIndexactions_list == null) {
              cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, actions_listItem, cache);
            }
            i = ViewHelper.setRowAndAdvance(cacheItemIndexactions_list, actions_listOsList, i, i, 1);
          }
        }
        // The columns after the lists are written last, with nulls stored explicitly as in the
        // single-object version.
        Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusIndex, rowIndex, object.realmGet$colorful_power_on_off_status(), false);
        String realmGet$temperature_str = object.realmGet$temperature_str();
        long columnIndex2 = columnInfo.temperature_strIndex;
        if (realmGet$temperature_str != null) {
          Table.nativeSetString(tableNativePtr, columnIndex2, rowIndex, realmGet$temperature_str, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex2, rowIndex, false);
        }
        String realmGet$temperature_scale = object.realmGet$temperature_scale();
        long columnIndex3 = columnInfo.temperature_scaleIndex;
        if (realmGet$temperature_scale != null) {
          Table.nativeSetString(tableNativePtr, columnIndex3, rowIndex, realmGet$temperature_scale, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex3, rowIndex, false);
        }
        String realmGet$humidity_str = object.realmGet$humidity_str();
        long columnIndex4 = columnInfo.humidity_strIndex;
        if (realmGet$humidity_str != null) {
          Table.nativeSetString(tableNativePtr, columnIndex4, rowIndex, realmGet$humidity_str, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex4, rowIndex, false);
        }
        String realmGet$humidity_scale = object.realmGet$humidity_scale();
        long columnIndex5 = columnInfo.humidity_scaleIndex;
        if (realmGet$humidity_scale != null) {
          Table.nativeSetString(tableNativePtr, columnIndex5, rowIndex, realmGet$humidity_scale, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex5, rowIndex, false);
        }
        String realmGet$luminance_str = object.realmGet$luminance_str();
        long columnIndex6 = columnInfo.luminance_strIndex;
        if (realmGet$luminance_str != null) {
          Table.nativeSetString(tableNativePtr, columnIndex6, rowIndex, realmGet$luminance_str, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex6, rowIndex, false);
        }
        String realmGet$luminance_scale = object.realmGet$luminance_scale();
        long columnIndex7 = columnInfo.luminance_scaleIndex;
        if (realmGet$luminance_scale != null) {
          Table.nativeSetString(tableNativePtr, columnIndex7, rowIndex, realmGet$luminance_scale, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex7, rowIndex, false);
        }
        String realmGet$ch4_str = object.realmGet$ch4_str();
        long columnIndex8 = columnInfo.ch4_strIndex;
        if (realmGet$ch4_str != null) {
          Table.nativeSetString(tableNativePtr, columnIndex8, rowIndex, realmGet$ch4_str, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex8, rowIndex, false);
        }
        String realmGet$ch4_scale = object.realmGet$ch4_scale();
        long columnIndex9 = columnInfo.ch4_scaleIndex;
        if (realmGet$ch4_scale != null) {
          Table.nativeSetString(tableNativePtr, columnIndex9, rowIndex, realmGet$ch4_scale, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex9, rowIndex, false);
        }
        String realmGet$temperature_str_Thermostat = object.realmGet$temperature_str_Thermostat();
        long columnIndex10 = columnInfo.temperature_str_ThermostatIndex;
        if (realmGet$temperature_str_Thermostat != null) {
          Table.nativeSetString(tableNativePtr, columnIndex10, rowIndex, realmGet$temperature_str_Thermostat, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex10, rowIndex, false);
        }
        String realmGet$temperature_scale_Thermostat = object.realmGet$temperature_scale_Thermostat();
        long columnIndex11 = columnInfo.temperature_scale_ThermostatIndex;
        if (realmGet$temperature_scale_Thermostat != null) {
          Table.nativeSetString(tableNativePtr, columnIndex11, rowIndex, realmGet$temperature_scale_Thermostat, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnIndex11, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerIndex, rowIndex, object.realmGet$fanPower(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.airStatusIndex, rowIndex, object.realmGet$airStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, object.realmGet$houseMode(), false);
      }
    }
  }

  /**
   * Builds the Java proxy for an existing row. The object context is filled with the Realm, the
   * row and SceneInfo's column info just before the constructor, and cleared right after, so the
   * next object built does not pick up this row; realm$injectObjectContext reads these values.
   */
  public static com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmObject
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // With acceptDefaultValue false and an empty exclude list, setter calls made while the proxy
    // is under construction are dropped, so the row keeps its stored values.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneInfo.class), false, Collections.<String>emptyList());
    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy();
    // Cleared even though the proxy lives on; the proxy keeps what it needs in proxyState and
    // columnInfo.
    objectContext.clear();
    return obj;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another SceneInfo proxy can be equal; an unmanaged SceneInfo with the same values never
    // equals a proxy.
    if (o == null || o.getClass() != com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.class) return false;
    io.realm.com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy that = (io.realm.com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy) o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = that.proxyState.getRealm$realm().getPath();
    // Null-safe path comparison: two null paths count as equal, a null and a non-null do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = ViewHelper.getRealmTableName(proxyState);
    String otherTableName = ViewHelper.getRealmTableName(that.proxyState);
    // Table names are compared the same way, through ViewHelper.getRealmTableName on each proxy
    // state.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Equal path, table and row index means both proxies point at the same row, so two distinct
    // Java proxies for one row are equal.
    return proxyState.getRow$realm().getIndex() == that.proxyState.getRow$realm().getIndex();
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = ViewHelper.getRealmTableName(proxyState);
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Combines path, table name and row index with the usual 17 and 31 scheme, using the same
    // three parts as equals so equal proxies hash alike.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The row index is folded into 32 bits: rowIndex 5 gives 5 ^ 0 = 5, while 4294967297 (2^32 +
    // 1) gives 4294967297 ^ 1 = 4294967296, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

    @Override
    public void realmSet$events_list(RealmList<SceneEventInfo> value) {
        // While the proxy is under construction the value is kept only if defaults are accepted
        // and the field is not excluded. Otherwise the call does nothing, so an excluded list
        // stays empty for the caller to fill afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("events_list")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so it is rebuilt: null items and
            // managed items are kept, and every other item is copied into this Realm with
            // copyToRealm and replaced by its managed copy. The caller's original list is left
            // untouched.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<SceneEventInfo> original = value;
                value = new RealmList<SceneEventInfo>();
                for (SceneEventInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction no copying happens, so every element must already be a managed
        // object of this Realm.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.events_listIndex);
        // A list of equal length is overwritten position by position. Example: a stored list of 2
        // set to 2 new items gives two setRow calls; set to 3 items, it is emptied and refilled
        // with three addRow calls.
        if (value != null && value.size() == osList.size()) {
            // Same size: overwrite each row in place.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The native list is emptied before the null check, so setting null leaves an empty
            // list, not a null one.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element passes checkValidObject before its row index is read from its proxy
                // state; the cast requires a proxy object.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public void realmSet$fanPower(int value) {
        // After construction the value goes through the row once the Realm is checked. During
        // construction it is written straight into the table, flagged as a default, only when
        // defaults are accepted; otherwise the call is dropped.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.fanPowerIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fanPowerIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$houseMode(int value) {
        // houseMode follows the same three-way rule as fanPower: row write, default write during
        // construction, or nothing.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.houseModeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.houseModeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$humidity_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // A null string clears the cell with setNull; the column is nullable, so this stores a
            // null instead of failing.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.humidity_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.humidity_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            // The construction path handles the same two cases directly on the table, with the
            // default flag set to true.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.humidity_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.humidity_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$humidity_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.humidity_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.humidity_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.humidity_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.humidity_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$isMulti(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMultiIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMultiIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$isMultiLevel(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMultiLevelIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMultiLevelIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$is_Blue(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // Stored as a 64-bit integer from the int argument; the getter narrows it back to int,
            // so the value round-trips unchanged.
            proxyState.getRow$realm().setLong(columnInfo.is_BlueIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_BlueIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$is_Green(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_GreenIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_GreenIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$is_Red(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_RedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_RedIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$luminance_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.luminance_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.luminance_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.luminance_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.luminance_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$luminance_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.luminance_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.luminance_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.luminance_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.luminance_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$num_action(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_actionIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_actionIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$num_cmds(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_cmdsIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_cmdsIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$num_event(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_eventIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_eventIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$sceneID(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // sceneID is an ordinary integer column, not a key, so changing it moves nothing and
            // no other row is checked for the same id.
            proxyState.getRow$realm().setLong(columnInfo.sceneIDIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sceneIDIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$sceneName(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // Setting null stores a null cell, which realmGet$sceneName returns as null.
                proxyState.getRow$realm().setNull(columnInfo.sceneNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sceneNameIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sceneNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sceneNameIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$scene_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.scene_statusIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scene_statusIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$schedule_method(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.schedule_methodIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.schedule_methodIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$start_time(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // Takes a long, so the full value is stored without narrowing, unlike the int setters.
            proxyState.getRow$realm().setLong(columnInfo.start_timeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.start_timeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_notification_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_notification_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_other_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_other_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_other_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_sensor(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.support_sensorIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.support_sensorIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.support_sensorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.support_sensorIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$support_sensor_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_sensor_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_sensor_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_switch_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_switch_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_switch_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$switch_support(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // Boolean flags go through setBoolean on the row; during construction the same value
            // is written on the table as a default.
            proxyState.getRow$realm().setBoolean(columnInfo.switch_supportIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.switch_supportIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$temperature_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$temperature_scale_Thermostat(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_scale_ThermostatIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_scale_ThermostatIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_scale_ThermostatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_scale_ThermostatIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$temperature_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$temperature_str_Thermostat(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_str_ThermostatIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_str_ThermostatIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_str_ThermostatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_str_ThermostatIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Holds the resolved column index for each persisted SceneInfo field, looked up once from the
     * schema so that accessors do not have to search by name.
     */
    // The accessors of the other fields, in the same pattern as those above.
    @Override
    public int realmGet$sceneID() {
        // Returns the stored 64-bit value narrowed to int, after checking that the Realm is still
        // usable.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sceneIDIndex);
    }

    @Override
    public String realmGet$sceneName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sceneNameIndex);
    }

    @Override
    public long realmGet$start_time() {
        proxyState.getRealm$realm().checkIfValid();
        // No narrowing here, since start_time is a long field.
        return proxyState.getRow$realm().getLong(columnInfo.start_timeIndex);
    }

    @Override
    public long realmGet$end_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.end_timeIndex);
    }

    @Override
    public void realmSet$end_time(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // end_time is written as a long, matching its getter, with the same construction rule
            // as the other setters.
            proxyState.getRow$realm().setLong(columnInfo.end_timeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.end_timeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public int realmGet$scene_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.scene_statusIndex);
    }

    @Override
    public void realmSet$actions_list(RealmList<SceneActionInfo> value) {
        if (proxyState.isUnderConstruction()) {
            // The construction rules of realmSet$events_list, combined into one condition: if
            // defaults are not accepted or the field is excluded, the call is dropped.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("actions_list")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<SceneActionInfo> original = value;
                value = new RealmList<SceneActionInfo>();
                for (SceneActionInfo item : original) {
                    // Null and already managed items are kept; every other item is replaced by the
                    // managed copy that copyToRealm returns.
                    value.add(item == null || RealmObject.isManaged(item) ? item : realm.copyToRealm(item));
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actions_listIndex);
        // Unlike realmSet$events_list, this setter always empties the list and appends every
        // element, even when the sizes match; the resulting contents are the same.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // value.size() is read on each pass, and each element must pass checkValidObject before
        // its row index is appended.
        for (int i = 0; i < value.size(); i++) {
            RealmModel linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<SceneEventInfo> realmGet$events_list() {
        proxyState.getRealm$realm().checkIfValid();
        // Built on first use and kept in events_listRealmList, so later calls return the same
        // wrapper.
        if (events_listRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.events_listIndex);
            events_listRealmList = new RealmList<SceneEventInfo>(SceneEventInfo.class, osList, proxyState.getRealm$realm());
        }
        return events_listRealmList;
    }

    @Override
    public int realmGet$isMulti() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the stored long like the other int getters; the int setter guarantees the
        // stored value fits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMultiIndex);
    }

    @Override
    public int realmGet$isMultiLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMultiLevelIndex);
    }

    @Override
    public int realmGet$is_Blue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_BlueIndex);
    }

    @Override
    public int realmGet$is_Green() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_GreenIndex);
    }

    @Override
    public int realmGet$is_Red() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_RedIndex);
    }

    @Override
    public String realmGet$temperature_scale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.temperature_scaleIndex);
    }

    @Override
    public String realmGet$temperature_str() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.temperature_strIndex);
    }

    @Override
    public String realmGet$humidity_scale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.humidity_scaleIndex);
    }

    @Override
    public String realmGet$humidity_str() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.humidity_strIndex);
    }

    @Override
    public String realmGet$luminance_scale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.luminance_scaleIndex);
    }

    @Override
    public String realmGet$luminance_str() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.luminance_strIndex);
    }

    @Override
    public String realmGet$temperature_scale_Thermostat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.temperature_scale_ThermostatIndex);
    }

    @Override
    public String realmGet$temperature_str_Thermostat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.temperature_str_ThermostatIndex);
    }

    @Override
    public void realmSet$action_cmd_Status_list(RealmList<SceneCmdClass> value) {
        if (proxyState.isUnderConstruction()) {
            // The same construction rule as the actions setter: no defaults accepted, or the field
            // excluded, means nothing is written.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("action_cmd_Status_list")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<SceneCmdClass> original = value;
                value = new RealmList<SceneCmdClass>();
                for (SceneCmdClass item : original) {
                    value.add(item == null || RealmObject.isManaged(item) ? item : realm.copyToRealm(item));
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.action_cmd_Status_listIndex);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            RealmModel linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public void realmSet$event_cmd_Status_list(RealmList<SceneCmdClass> value) {
        if (proxyState.isUnderConstruction()) {
            // The event command list follows the same rule, so a JSON import that names this key
            // keeps any construction-time default out of the list.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("event_cmd_Status_list")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<SceneCmdClass> original = value;
                value = new RealmList<SceneCmdClass>();
                for (SceneCmdClass item : original) {
                    value.add(item == null || RealmObject.isManaged(item) ? item : realm.copyToRealm(item));
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.event_cmd_Status_listIndex);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            RealmModel linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public String realmGet$support_sensor() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when support_sensor holds a null cell, which both JSON readers allow.
        return proxyState.getRow$realm().getString(columnInfo.support_sensorIndex);
    }

    @Override
    public int realmGet$support_sensor_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_sensor_typeIndex);
    }

    @Override
    public int realmGet$support_other_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_other_typeIndex);
    }

    @Override
    public int realmGet$support_notification_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_notification_typeIndex);
    }

    @Override
    public int realmGet$support_switch_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_switch_typeIndex);
    }

    @Override
    public int realmGet$disable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.disableIndex);
    }

    @Override
    public void realmSet$disable(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // During construction disable is written as a default only when defaults are accepted;
            // after construction it is always written through the row.
            proxyState.getRow$realm().setLong(columnInfo.disableIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.disableIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public int realmGet$num_cmds() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_cmdsIndex);
    }

    @Override
    public int realmGet$num_action() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_actionIndex);
    }

    @Override
    public int realmGet$num_event() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_eventIndex);
    }

    @Override
    public int realmGet$time_weekday_flag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.time_weekday_flagIndex);
    }

    @Override
    public int realmGet$fanPower() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fanPowerIndex);
    }

    @Override
    public void realmSet$airStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // airStatus is stored from an int and read back with a narrowing cast, so every value
            // set here returns unchanged.
            proxyState.getRow$realm().setLong(columnInfo.airStatusIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.airStatusIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$ch4_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // A null clears the cell with setNull, so realmGet$ch4_str returns null
                // afterwards.
                proxyState.getRow$realm().setNull(columnInfo.ch4_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.ch4_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ch4_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ch4_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$ch4_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ch4_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.ch4_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ch4_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ch4_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public int realmGet$schedule_method() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.schedule_methodIndex);
    }

    @Override
    public boolean realmGet$curtain_support() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean columns are required in the schema, so this getter never meets a null cell.
        return proxyState.getRow$realm().getBoolean(columnInfo.curtain_supportIndex);
    }

    @Override
    public void realmSet$curtain_support(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.curtain_supportIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.curtain_supportIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$alarm_switch(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.alarm_switchIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.alarm_switchIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public boolean realmGet$switch_support() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.switch_supportIndex);
    }

    @Override
    public int realmGet$colorful_power_on_off_status() {
        proxyState.getRealm$realm().checkIfValid();
        // Read and narrowed like the other int columns, although in schema order it follows the
        // link lists.
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorful_power_on_off_statusIndex);
    }

    @Override
    public void realmSet$colorful_power_on_off_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.colorful_power_on_off_statusIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorful_power_on_off_statusIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$color_increase(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.color_increaseIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.color_increaseIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public int realmGet$houseMode() {
        proxyState.getRealm$realm().checkIfValid();
        // houseMode is the last column in the schema; its value is narrowed to int on the way out
        // like the others.
        return (int) proxyState.getRow$realm().getLong(columnInfo.houseModeIndex);
    }

    /**
     * Resolved column indexes for every SceneInfo property, plus the highest index, looked up by
     * name from the schema once so accessors and writers can address columns by number.
     */
    public static final class SceneInfoColumnInfo extends ColumnInfo {
        public long sceneIDIndex;
        public long sceneNameIndex;
        public long num_eventIndex;
        public long num_actionIndex;
        public long disableIndex;
        public long scene_statusIndex;
        public long time_weekday_flagIndex;
        public long schedule_methodIndex;
        public long start_timeIndex;
        public long end_timeIndex;
        public long num_cmdsIndex;
        public long support_notification_typeIndex;
        public long support_switch_typeIndex;
        public long support_sensor_typeIndex;
        public long support_other_typeIndex;
        public long alarm_switchIndex;
        public long curtain_supportIndex;
        public long switch_supportIndex;
        public long isMultiIndex;
        public long isMultiLevelIndex;
        public long is_RedIndex;
        public long is_GreenIndex;
        public long is_BlueIndex;
        public long color_increaseIndex;
        public long support_sensorIndex;
        public long event_cmd_Status_listIndex;
        public long action_cmd_Status_listIndex;
        public long events_listIndex;
        public long actions_listIndex;
        public long colorful_power_on_off_statusIndex;
        public long temperature_strIndex;
        public long temperature_scaleIndex;
        public long humidity_strIndex;
        public long humidity_scaleIndex;
        public long luminance_strIndex;
        public long luminance_scaleIndex;
        public long ch4_strIndex;
        public long ch4_scaleIndex;
        public long temperature_str_ThermostatIndex;
        public long temperature_scale_ThermostatIndex;
        public long fanPowerIndex;
        public long airStatusIndex;
        public long houseModeIndex;
        /**
         * Highest column index in the schema, taken from getMaxColumnIndex; copy sizes its
         * OsObjectBuilder with it.
         */
        public long maxColumnIndexValue;

        public SceneInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 43 is the number of columns registered below, and matches the property count in
            // createExpectedObjectSchemaInfo.
            super(43);
            // Looked up by the name SceneInfo, which must match the schema's class name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneInfo");
            // addColumnDetails records the Java field name together with the column name,
            // identical here, and returns the column index stored in the field.
            this.sceneIDIndex = addColumnDetails("sceneID", "sceneID", objectSchemaInfo);
            this.sceneNameIndex = addColumnDetails("sceneName", "sceneName", objectSchemaInfo);
            this.num_eventIndex = addColumnDetails("num_event", "num_event", objectSchemaInfo);
            this.num_actionIndex = addColumnDetails("num_action", "num_action", objectSchemaInfo);
            this.disableIndex = addColumnDetails("disable", "disable", objectSchemaInfo);
            this.scene_statusIndex = addColumnDetails("scene_status", "scene_status", objectSchemaInfo);
            this.time_weekday_flagIndex = addColumnDetails("time_weekday_flag", "time_weekday_flag", objectSchemaInfo);
            this.schedule_methodIndex = addColumnDetails("schedule_method", "schedule_method", objectSchemaInfo);
            this.start_timeIndex = addColumnDetails("start_time", "start_time", objectSchemaInfo);
            this.end_timeIndex = addColumnDetails("end_time", "end_time", objectSchemaInfo);
            this.num_cmdsIndex = addColumnDetails("num_cmds", "num_cmds", objectSchemaInfo);
            this.support_notification_typeIndex = addColumnDetails("support_notification_type", "support_notification_type", objectSchemaInfo);
            this.support_switch_typeIndex = addColumnDetails("support_switch_type", "support_switch_type", objectSchemaInfo);
            this.support_sensor_typeIndex = addColumnDetails("support_sensor_type", "support_sensor_type", objectSchemaInfo);
            this.support_other_typeIndex = addColumnDetails("support_other_type", "support_other_type", objectSchemaInfo);
            this.alarm_switchIndex = addColumnDetails("alarm_switch", "alarm_switch", objectSchemaInfo);
            this.curtain_supportIndex = addColumnDetails("curtain_support", "curtain_support", objectSchemaInfo);
            this.switch_supportIndex = addColumnDetails("switch_support", "switch_support", objectSchemaInfo);
            this.isMultiIndex = addColumnDetails("isMulti", "isMulti", objectSchemaInfo);
            this.isMultiLevelIndex = addColumnDetails("isMultiLevel", "isMultiLevel", objectSchemaInfo);
            this.is_RedIndex = addColumnDetails("is_Red", "is_Red", objectSchemaInfo);
            this.is_GreenIndex = addColumnDetails("is_Green", "is_Green", objectSchemaInfo);
            this.is_BlueIndex = addColumnDetails("is_Blue", "is_Blue", objectSchemaInfo);
            this.color_increaseIndex = addColumnDetails("color_increase", "color_increase", objectSchemaInfo);
            this.support_sensorIndex = addColumnDetails("support_sensor", "support_sensor", objectSchemaInfo);
            this.event_cmd_Status_listIndex = addColumnDetails("event_cmd_Status_list", "event_cmd_Status_list", objectSchemaInfo);
            this.action_cmd_Status_listIndex = addColumnDetails("action_cmd_Status_list", "action_cmd_Status_list", objectSchemaInfo);
            this.events_listIndex = addColumnDetails("events_list", "events_list", objectSchemaInfo);
            this.actions_listIndex = addColumnDetails("actions_list", "actions_list", objectSchemaInfo);
            this.colorful_power_on_off_statusIndex = addColumnDetails("colorful_power_on_off_status", "colorful_power_on_off_status", objectSchemaInfo);
            this.temperature_strIndex = addColumnDetails("temperature_str", "temperature_str", objectSchemaInfo);
            this.temperature_scaleIndex = addColumnDetails("temperature_scale", "temperature_scale", objectSchemaInfo);
            this.humidity_strIndex = addColumnDetails("humidity_str", "humidity_str", objectSchemaInfo);
            this.humidity_scaleIndex = addColumnDetails("humidity_scale", "humidity_scale", objectSchemaInfo);
            this.luminance_strIndex = addColumnDetails("luminance_str", "luminance_str", objectSchemaInfo);
            this.luminance_scaleIndex = addColumnDetails("luminance_scale", "luminance_scale", objectSchemaInfo);
            this.ch4_strIndex = addColumnDetails("ch4_str", "ch4_str", objectSchemaInfo);
            this.ch4_scaleIndex = addColumnDetails("ch4_scale", "ch4_scale", objectSchemaInfo);
            this.temperature_str_ThermostatIndex = addColumnDetails("temperature_str_Thermostat", "temperature_str_Thermostat", objectSchemaInfo);
            this.temperature_scale_ThermostatIndex = addColumnDetails("temperature_scale_Thermostat", "temperature_scale_Thermostat", objectSchemaInfo);
            this.fanPowerIndex = addColumnDetails("fanPower", "fanPower", objectSchemaInfo);
            this.airStatusIndex = addColumnDetails("airStatus", "airStatus", objectSchemaInfo);
            this.houseModeIndex = addColumnDetails("houseMode", "houseMode", objectSchemaInfo);
            // Read last, after every column has been registered.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        public SceneInfoColumnInfo(ColumnInfo src, boolean mutable) {
            // Copies another column info: mutable goes to the super constructor, then copy(src,
            // this) moves every index across.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new SceneInfoColumnInfo holding the same indexes, so changes to the copy
            // do not affect this instance.
            return new SceneInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be SceneInfoColumnInfo, or the casts throw ClassCastException.
            // Each index and maxColumnIndexValue is copied, so a column added to the class must be
            // added here too.
            final SceneInfoColumnInfo src = (SceneInfoColumnInfo) rawSrc;
            final SceneInfoColumnInfo dst = (SceneInfoColumnInfo) rawDst;
            dst.sceneIDIndex = src.sceneIDIndex;
            dst.sceneNameIndex = src.sceneNameIndex;
            dst.num_eventIndex = src.num_eventIndex;
            dst.num_actionIndex = src.num_actionIndex;
            dst.disableIndex = src.disableIndex;
            dst.scene_statusIndex = src.scene_statusIndex;
            dst.time_weekday_flagIndex = src.time_weekday_flagIndex;
            dst.schedule_methodIndex = src.schedule_methodIndex;
            dst.start_timeIndex = src.start_timeIndex;
            dst.end_timeIndex = src.end_timeIndex;
            dst.num_cmdsIndex = src.num_cmdsIndex;
            dst.support_notification_typeIndex = src.support_notification_typeIndex;
            dst.support_switch_typeIndex = src.support_switch_typeIndex;
            dst.support_sensor_typeIndex = src.support_sensor_typeIndex;
            dst.support_other_typeIndex = src.support_other_typeIndex;
            dst.alarm_switchIndex = src.alarm_switchIndex;
            dst.curtain_supportIndex = src.curtain_supportIndex;
            dst.switch_supportIndex = src.switch_supportIndex;
            dst.isMultiIndex = src.isMultiIndex;
            dst.isMultiLevelIndex = src.isMultiLevelIndex;
            dst.is_RedIndex = src.is_RedIndex;
            dst.is_GreenIndex = src.is_GreenIndex;
            dst.is_BlueIndex = src.is_BlueIndex;
            dst.color_increaseIndex = src.color_increaseIndex;
            dst.support_sensorIndex = src.support_sensorIndex;
            dst.event_cmd_Status_listIndex = src.event_cmd_Status_listIndex;
            dst.action_cmd_Status_listIndex = src.action_cmd_Status_listIndex;
            dst.events_listIndex = src.events_listIndex;
            dst.actions_listIndex = src.actions_listIndex;
            dst.colorful_power_on_off_statusIndex = src.colorful_power_on_off_statusIndex;
            dst.temperature_strIndex = src.temperature_strIndex;
            dst.temperature_scaleIndex = src.temperature_scaleIndex;
            dst.humidity_strIndex = src.humidity_strIndex;
            dst.humidity_scaleIndex = src.humidity_scaleIndex;
            dst.luminance_strIndex = src.luminance_strIndex;
            dst.luminance_scaleIndex = src.luminance_scaleIndex;
            dst.ch4_strIndex = src.ch4_strIndex;
            dst.ch4_scaleIndex = src.ch4_scaleIndex;
            dst.temperature_str_ThermostatIndex = src.temperature_str_ThermostatIndex;
            dst.temperature_scale_ThermostatIndex = src.temperature_scale_ThermostatIndex;
            dst.fanPowerIndex = src.fanPowerIndex;
            dst.airStatusIndex = src.airStatusIndex;
            dst.houseModeIndex = src.houseModeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$time_weekday_flag(int value) {
        // The same rule as the other setters, written with early returns: during construction the
        // value is written as a default only when defaults are accepted, and otherwise dropped;
        // after construction it goes through the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.time_weekday_flagIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.time_weekday_flagIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        // An invalid object, for example one whose row was deleted, prints a fixed text instead of
        // reading columns that are no longer there.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is printed as {name:value}, separated by commas, inside SceneInfo = proxy[
        // ... ]. With sceneID 7 and sceneName null the text begins SceneInfo =
        // proxy[{sceneID:7},{sceneName:null}.
        StringBuilder stringBuilder = new StringBuilder("SceneInfo = proxy[");
        stringBuilder.append("{sceneID:");
        stringBuilder.append(realmGet$sceneID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sceneName:");
        stringBuilder.append(realmGet$sceneName() != null ? realmGet$sceneName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_event:");
        stringBuilder.append(realmGet$num_event());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_action:");
        stringBuilder.append(realmGet$num_action());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disable:");
        stringBuilder.append(realmGet$disable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scene_status:");
        stringBuilder.append(realmGet$scene_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time_weekday_flag:");
        stringBuilder.append(realmGet$time_weekday_flag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schedule_method:");
        stringBuilder.append(realmGet$schedule_method());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_time:");
        stringBuilder.append(realmGet$start_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_time:");
        stringBuilder.append(realmGet$end_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_cmds:");
        stringBuilder.append(realmGet$num_cmds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_notification_type:");
        stringBuilder.append(realmGet$support_notification_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_switch_type:");
        stringBuilder.append(realmGet$support_switch_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sensor_type:");
        stringBuilder.append(realmGet$support_sensor_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_other_type:");
        stringBuilder.append(realmGet$support_other_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarm_switch:");
        stringBuilder.append(realmGet$alarm_switch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curtain_support:");
        stringBuilder.append(realmGet$curtain_support());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{switch_support:");
        stringBuilder.append(realmGet$switch_support());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMulti:");
        stringBuilder.append(realmGet$isMulti());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMultiLevel:");
        stringBuilder.append(realmGet$isMultiLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Red:");
        stringBuilder.append(realmGet$is_Red());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Green:");
        stringBuilder.append(realmGet$is_Green());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Blue:");
        stringBuilder.append(realmGet$is_Blue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color_increase:");
        stringBuilder.append(realmGet$color_increase());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sensor:");
        stringBuilder.append(realmGet$support_sensor() != null ? realmGet$support_sensor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_cmd_Status_list:");
        // Lists print only their element type and size, for example RealmList<SceneCmdClass>[3],
        // so printing never walks into the linked objects.
        stringBuilder.append("RealmList<SceneCmdClass>[").append(realmGet$event_cmd_Status_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_cmd_Status_list:");
        stringBuilder.append("RealmList<SceneCmdClass>[").append(realmGet$action_cmd_Status_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events_list:");
        stringBuilder.append("RealmList<SceneEventInfo>[").append(realmGet$events_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actions_list:");
        stringBuilder.append("RealmList<SceneActionInfo>[").append(realmGet$actions_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorful_power_on_off_status:");
        stringBuilder.append(realmGet$colorful_power_on_off_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_str:");
        stringBuilder.append(realmGet$temperature_str() != null ? realmGet$temperature_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_scale:");
        stringBuilder.append(realmGet$temperature_scale() != null ? realmGet$temperature_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity_str:");
        stringBuilder.append(realmGet$humidity_str() != null ? realmGet$humidity_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity_scale:");
        stringBuilder.append(realmGet$humidity_scale() != null ? realmGet$humidity_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{luminance_str:");
        stringBuilder.append(realmGet$luminance_str() != null ? realmGet$luminance_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{luminance_scale:");
        stringBuilder.append(realmGet$luminance_scale() != null ? realmGet$luminance_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ch4_str:");
        stringBuilder.append(realmGet$ch4_str() != null ? realmGet$ch4_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ch4_scale:");
        stringBuilder.append(realmGet$ch4_scale() != null ? realmGet$ch4_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_str_Thermostat:");
        stringBuilder.append(realmGet$temperature_str_Thermostat() != null ? realmGet$temperature_str_Thermostat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_scale_Thermostat:");
        stringBuilder.append(realmGet$temperature_scale_Thermostat() != null ? realmGet$temperature_scale_Thermostat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fanPower:");
        stringBuilder.append(realmGet$fanPower());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airStatus:");
        stringBuilder.append(realmGet$airStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseMode:");
        stringBuilder.append(realmGet$houseMode());
        stringBuilder.append("}");
        // The closing bracket follows houseMode directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static final class ClassNameHelper {
        /**
         * Equals getSimpleClassName and the schema's class name, so all three must change
         * together.
         */
        public static final String INTERNAL_CLASS_NAME = "SceneInfo";
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
