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

import unnamed.RealmProxyHelper;

/**
 * Proxy for SceneInfo that handles writing unmanaged scene graphs into a Realm table. It includes
 * the nested command, event and action lists, which are delegated to their own proxies.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends com.cydenex.viewmodel.models.scene.SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    // Writes the scene and its linked lists into the Realm; objects already managed by this Realm keep their row.
    public static long insert(Realm realm, com.cydenex.viewmodel.models.scene.SceneInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object counts as already stored only if it is bound to a Realm and that Realm's
            // path equals this one. A managed object from a Realm with a different path fails the
            // check and is copied into a fresh row below. Objects that pass return their existing
            // row index without being added to the cache.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(proxy).equals(realm.getPath())) {
                // No field is written on this path, so unsaved changes held elsewhere are not
                // applied by this call.
                return RealmProxyHelper.getRowIndex(proxy);
            }
        }
        // Column indices come from the schema of this Realm instance and must match the table used
        // for the row writes.
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        // A new row is always appended. No lookup by sceneID is made here, so inserting two
        // objects with the same sceneID produces two rows.
        long rowIndex = OsObject.createRow(table);
        // The row is put in the cache before any linked list is written. A SceneCmdClass,
        // SceneEventInfo or SceneActionInfo insert that gets this same scene object back through
        // the shared cache then finds this row instead of creating a second one. Moving this put
        // below the list loops would break that.
        cache.put(object, rowIndex);
        // Every getter is reached through the proxy interface cast. Any object passed in must
        // implement that interface, or the cast fails before the row is complete and leaves a
        // partly filled row behind.
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneID(), false);
        String realmGet$sceneName = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneName();
        // A null string is not written, so the column keeps whatever value the freshly created row
        // started with. The same rule holds for every string field below.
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
        // Boolean fields are written with the boolean setter, and numeric fields with the long
        // setter whatever their Java integer type. Values are widened to long before they are
        // stored.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$alarm_switch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$curtain_support(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$switch_support(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$isMulti(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$isMultiLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_RedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Red(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Green(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$is_Blue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$color_increase(), false);
        // Like the other string fields, support_sensor is written only when it is not null.
        String realmGet$support_sensor = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$support_sensor();
        if (realmGet$support_sensor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.support_sensorIndex, rowIndex, realmGet$support_sensor, false);
        }
        // Both command lists hold SceneCmdClass items and use the same child insert, so one
        // command object can be referenced from both lists while occupying a single row.
        RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> realmGet$event_cmd_Status_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$event_cmd_Status_list();
        // A null list is skipped and leaves the row's list empty. An empty list also adds nothing,
        // so null and empty look the same after insert.
        if (realmGet$event_cmd_Status_list != null) {
            // The unchecked row is used because rowIndex was created a few lines above in this
            // same table, so the index is known to exist.
            OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.event_cmd_Status_listIndex);
            for (com.cydenex.viewmodel.models.scene.SceneCmdClass event_cmd_Status_listItem : realmGet$event_cmd_Status_list) {
                // The cache maps each unmanaged object to the row it already got during this
                // insert pass. An item that appears twice in one list, or in both the event and
                // action command lists, is therefore written once, and the list gets the same row
                // index at each position. Only items missing from the cache are inserted.
                Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
                if (cacheItemIndexevent_cmd_Status_list == null) {
                    // The child proxy's insert receives the same cache, so rows created for nested
                    // objects deeper in the graph are also visible to later lookups here and in
                    // the other lists.
                    cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, event_cmd_Status_listItem, cache);
                }
                // Items are appended in iteration order, so the stored list keeps the order of the
                // in-memory RealmList, duplicates included.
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
        // Event and action lists follow the same cache-or-insert rule as the command lists, each
        // through its own proxy's insert.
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
        // Scalar and string columns written after the lists land in the same row. The order
        // against the list writes does not change the stored result, because the row already
        // exists.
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
        // The last three numeric fields are written whether or not any earlier string was null.
        // Numeric columns always get the object's current value.
        Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$fanPower(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.airStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$airStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        // The returned index is the new row's position in this table, and it is the same value
        // left in the cache for this object.
        return rowIndex;
    }

    /**
     * Every element of the iterator is cast to SceneInfo, so an element of another model class
     * causes a ClassCastException at the cast. Rows already written for earlier elements stay in
     * the table.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column indices are looked up once and reused for every object
        // in the loop. They stay valid only while the schema does not change during the call.
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        // The variable is declared outside the loop and reassigned for each element. Its value
        // after the loop is the last element read.
        com.cydenex.viewmodel.models.scene.SceneInfo object = null;
        while (objects.hasNext()) {
            object = (com.cydenex.viewmodel.models.scene.SceneInfo) objects.next();
            // Objects the cache already holds are skipped entirely. This covers objects inserted
            // earlier as children of another scene in the same pass, as well as the same instance
            // appearing twice in the iterator.
            if(cache.containsKey(object)) {
                continue;
            }
            // This is the same check as in the single-object insert. Here the existing row index
            // is also recorded in the cache, so later list items that point at this scene link to
            // its current row rather than creating a copy.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // The index comes from the proxy's current row, which belongs to this Realm
                // because of the path check just above.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // As in the single-object insert, each object that reaches this point always gets a
            // new row, whatever its sceneID.
            long rowIndex = OsObject.createRow(table);
            // The cache is filled before the lists for the same reason as in the single-object
            // insert: nested inserts that lead back to this scene resolve to this row.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneID(), false);
            String realmGet$sceneName = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$sceneName();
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
            // The same cache that holds the scenes also holds their children, so children shared
            // between different scenes in the iterator are stored once.
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> realmGet$event_cmd_Status_list = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$event_cmd_Status_list();
            // As in the single-object insert, a null or empty list leaves this row's list empty.
            if (realmGet$event_cmd_Status_list != null) {
                // Unchecked access relies on rowIndex coming from the createRow call in this same
                // loop pass.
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

}
