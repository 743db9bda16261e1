package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

  /**
   * Column indexes for this model, set when the object context is injected.
   */
  public SceneInfoColumnInfo columnInfo;
  public ProxyState<SceneInfo> proxyState;
  /**
   * Cached list wrappers, created on first access and reused for the life of the proxy.
   */
  public RealmList<SceneCmdClass> action_cmd_Status_listRealmList;
  public RealmList<SceneActionInfo> actions_listRealmList;

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context holds the Realm, row and column info for the object being built on this thread.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (SceneInfoColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<SceneInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }


  /**
   * Wraps the stored list once and returns the same RealmList on later calls. Edits through it
   * change the stored row directly.
   */
  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneCmdClass> realmGet$action_cmd_Status_list() {
    // Throws if the Realm was closed or used on the wrong thread, before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (action_cmd_Status_listRealmList != null) {
      return action_cmd_Status_listRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.action_cmd_Status_listIndex);
      action_cmd_Status_listRealmList = new RealmList<SceneCmdClass>(SceneCmdClass.class, osList, proxyState.getRealm$realm());
      return action_cmd_Status_listRealmList;
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneActionInfo> realmGet$actions_list() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (actions_listRealmList != null) {
      return actions_listRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actions_listIndex);
      actions_listRealmList = new RealmList<SceneActionInfo>(SceneActionInfo.class, osList, proxyState.getRealm$realm());
      return actions_listRealmList;
    }
  }

  @Override
  public int realmGet$airStatus() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is read as a long and narrowed to int. Any stored value outside the int range
    // loses its high bits.
    return (int) proxyState.getRow$realm().getLong(columnInfo.airStatusIndex);
  }


  @Override
  public boolean realmGet$alarm_switch() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.alarm_switchIndex);
  }


  @Override
  public String realmGet$ch4_scale() {
    proxyState.getRealm$realm().checkIfValid();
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
    return proxyState.getRow$realm().getBoolean(columnInfo.color_increaseIndex);
  }

  /**
   * Writes each object from the iterator into the SceneInfo table. Objects already in the cache
   * are skipped, and managed objects from this file keep their rows. Every other object gets a new
   * row with all scalar, string and list columns filled from its getters. The cache is shared with
   * the child proxies so linked objects are written only once.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(SceneInfo.class);
    long tableNativePtr = table.getNativePtr();
    SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface object = null;
    while (objects.hasNext()) {
      object = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) objects.next();
      // The cache maps each object already written in this pass to its row index. A second
      // appearance of the same object, or a cycle through the child lists, reuses that row instead
      // of creating a duplicate.
      if (!cache.containsKey(object)) {
        // An object that is already a managed proxy in this same Realm file is not copied. Its
        // existing row index is cached and nothing in it is rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        // A fresh row is created for every unmanaged object, even when it equals one stored
        // earlier. Nothing here looks up an existing row by key, so repeated calls add new rows.
        long rowIndex = OsObject.createRow(table);
        // The row is cached before the child lists are written. This lets a child that refers back
        // to this object find its row rather than recurse into it again.
        cache.put(object, rowIndex);
        // Numeric getters are passed to nativeSetLong, so int values widen to long. The final
        // false argument is the same for every setter in this method.
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, object.realmGet$sceneID(), false);
        String realmGet$sceneName = object.realmGet$sceneName();
        long columnIndex = columnInfo.sceneNameIndex;
        // Strings are written as null when the getter returns null, never as an empty string.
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
        // Each list column is opened on the row just created, so all four lists belong to that
        // row.
        OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
        RealmList<SceneCmdClass> event_cmd_Status_listList = object.realmGet$event_cmd_Status_list();
        // When the stored list already has as many entries as the object's list, rows are
        // overwritten in place instead of cleared and re-added. A null list clears the stored one
        // and leaves it empty.
        if (event_cmd_Status_listList == null || event_cmd_Status_listList.size() != event_cmd_Status_listOsList.size()) {
          event_cmd_Status_listOsList.removeAll();
          if (event_cmd_Status_listList != null) {
            for (SceneCmdClass event_cmd_Status_listItem : event_cmd_Status_listList) {
              // A child missing from the cache is inserted through its own proxy, which adds it to
              // the same cache. The returned row index is then linked into the list.
              Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
              if (cacheItemIndexevent_cmd_Status_list == null) {
                cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, event_cmd_Status_listItem, cache);
              }
              event_cmd_Status_listOsList.addRow(cacheItemIndexevent_cmd_Status_list);
            }
          }
        } else {
          int objectCount = event_cmd_Status_listList.size();
          // The loop has no increment because setRowAndAdvance returns the next position. It must
          // return a value above i, or the loop never ends.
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
        // Same rule as the event list: a list of equal size is overwritten in place, any other
        // size is cleared and rebuilt.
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
        // Events are inserted through the SceneEventInfo proxy, so those rows land in that class's
        // table, not this one.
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
        // Actions are inserted through the SceneActionInfo proxy with the same cache.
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
   * Builds a proxy bound to a given row. The context is filled before the constructor runs and
   * cleared afterwards, so it never leaks into the next proxy built on this thread.
   */
  public static com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmObject
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Default values are turned off and no fields are excluded, so construction does not write
    // defaults into an existing row.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneInfo.class), false, Collections.<String>emptyList());
    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy();
    // Clearing here matters: a stale context would hand this row to the next proxy built on the
    // same thread.
    objectContext.clear();
    return obj;
  }

  /**
   * Two proxies are equal only when they share the Realm path, table name and row index. Field
   * values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only this exact proxy class matches, so an unmanaged SceneInfo never equals a proxy even
    // when its fields match.
    if (o == null || o.getClass() != com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.class) return false;
    io.realm.com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy that = (io.realm.com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy) o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = that.proxyState.getRealm$realm().getPath();
    // Null paths are equal only to each other.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = ViewHelper.getRealmTableName(proxyState);
    String otherTableName = ViewHelper.getRealmTableName(that.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indexes are compared as longs, not as objects.
    return proxyState.getRow$realm().getIndex() == that.proxyState.getRow$realm().getIndex();
  }

  /**
   * Uses the same three parts as equals, so equal proxies always get the same hash. The hash
   * follows the row, so it can change if the row index changes.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = ViewHelper.getRealmTableName(proxyState);
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Example of the combining step: with realmName and tableName both null, the result is
    // 17*31*31 plus the folded row index. For row index 5 that gives 16337 + 5 = 16342.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The high and low 32 bits of the row index are XORed into an int, so indexes above the int
    // range still affect the hash.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
}
