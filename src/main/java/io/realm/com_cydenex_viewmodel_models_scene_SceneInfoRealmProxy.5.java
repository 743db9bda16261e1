package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Iterator;
import java.util.Map;

public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    // Copies a scene record into the native table, including its command, event and action lists
    // and its sensor and thermostat fields, and returns the row index.
    public static long insertOrUpdate(Realm realm, SceneInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at this same path is not copied again; its
            // existing row index is returned and none of its fields are written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The row is cached before any field or list is written, so a child that refers back to
        // this scene, directly or through a cycle, finds this index in the cache instead of
        // inserting another row and recursing without end.
        cache.put(object, rowIndex);
        SceneInfo sceneInfo = (SceneInfo) object;
        // Every setter passes false as the last argument, so the values are written as ordinary
        // field changes on this newly created row, not as defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, sceneInfo.realmGet$sceneID(), false);
        String realmGet$sceneName = sceneInfo.realmGet$sceneName();
        // Nullable string columns get an explicit null when the getter returns null; primitive
        // long and boolean columns are always written directly.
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
        // Each list is opened on the freshly created row; since that row starts with empty lists,
        // only a Java list of length zero reaches the in-place branch, where the loop does
        // nothing.
        OsList sceneCmdClassOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
        RealmList<SceneCmdClass> realmGet$event_cmd_Status_list = sceneInfo.realmGet$event_cmd_Status_list();
        // Reconciles the stored list with the Java list. If the Java list is null or its length
        // differs from the stored one, the stored list is emptied and rebuilt by appending; a null
        // Java list therefore leaves an empty stored list, not a null one.
        if (realmGet$event_cmd_Status_list == null || (((long) realmGet$event_cmd_Status_list.size()) != sceneCmdClassOsList.size())) {
            sceneCmdClassOsList.removeAll();
            if (realmGet$event_cmd_Status_list != null) {
                Iterator it = realmGet$event_cmd_Status_list.iterator();
                while (it.hasNext()) {
                    SceneCmdClass sceneCmdClass = (SceneCmdClass) it.next();
                    // A child already written during this call, or reached earlier through another
                    // list, reuses its cached row, so an element shared by several lists or
                    // repeated in one list maps to a single row.
                    Long l = cache.get(sceneCmdClass);
                    if (l == null) {
                        // The child's insertOrUpdate adds its own entry to the same cache, which
                        // is what lets later occurrences of the same object skip re-insertion.
                        l = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClass, cache));
                    }
                    sceneCmdClassOsList.addRow(l.longValue());
                }
            }
        } else {
            // Same length on both sides: each position is overwritten in place with setRow, so the
            // stored list keeps its size. For example, three stored links and three Java elements
            // give three setRow calls at positions 0 to 2 and no removals.
            int size = realmGet$event_cmd_Status_list.size();
            for (int i = 0; i < size; i++) {
                SceneCmdClass sceneCmdClass2 = (SceneCmdClass) realmGet$event_cmd_Status_list.get(i);
                Long l2 = cache.get(sceneCmdClass2);
                if (l2 == null) {
                    l2 = Long.valueOf(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClass2, cache));
                }
                sceneCmdClassOsList.setRow((long) i, l2.longValue());
            }
        }
        // The action command list follows the same rule as the event command list: clear and
        // append when the lengths differ or the list is null, otherwise overwrite position by
        // position.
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
        // Event entries are linked through the SceneEventInfo proxy, so nested lists inside each
        // event are written by that proxy with the shared cache.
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
        // Action entries are linked through the SceneActionInfo proxy under the same cache and the
        // same length rule.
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
        // Plain scalar fields after the lists do not depend on the list writes; they are set on
        // the same row in the same way as those before.
        Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusIndex, rowIndex, sceneInfo.realmGet$colorful_power_on_off_status(), false);
        // The sensor readings and their scales are stored as separate nullable strings, so a
        // reading may be present while its scale is null or the other way round.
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

}
