package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Realm proxy for SceneInfo: builds the expected object schema and creates or updates
// SceneInfo objects from JSON.
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    /**
     * Builds the schema Realm checks the SceneInfo table against. The order of properties here
     * sets the column order, so adding, removing or reordering a property means a schema change
     * and a migration.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 43 is the number of persisted properties added below: 39 plain columns plus 4 list
        // links. The 0 is the number of computed properties. Update the 43 whenever a property is
        // added or removed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SceneInfo", 43, 0);
        // The flags after the type are primary key, indexed and required. No property here is a
        // primary key, so SceneInfo rows are never looked up or merged by sceneID.
        builder.addPersistedProperty("sceneID", RealmFieldType.INTEGER, false, false, true);
        // String columns are not required, so they may hold null. Integer and boolean columns are
        // required, which is why the JSON loader below rejects null for them.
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
        // Both command-status lists link to the same SceneCmdClass table. The names differ only in
        // their prefix, so keep them distinct when renaming.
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
     * Builds a SceneInfo from a JSON object. A key that is absent leaves the column at its
     * default. A key set to JSON null clears a nullable column but throws for a required one.
     * Because SceneInfo has no primary key, this always creates a new row. The update flag is only
     * passed on to the nested list items.
     */
    public static SceneInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 4 matches the four list properties, which are the only fields that can
        // be excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        // List fields that appear in the JSON are excluded from default initialization, because
        // the steps below fill them explicitly. Lists absent from the JSON keep their defaults.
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
        // The true lets the model's own field defaults apply to every column the JSON does not
        // set. This has to run before any setter, since the setters write into this managed
        // object. If a later step throws, the row stays half-filled inside the caller's write
        // transaction, so the caller must cancel that transaction.
        SceneInfo obj = realm.createObjectInternal(SceneInfo.class, true, excludeFields);

        if (json.has("sceneID")) {
            // Required int column: a JSON null is rejected rather than stored as 0.
            if (json.isNull("sceneID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sceneID' to null.");
            } else {
                // getInt also accepts numeric strings and truncates fractional numbers. A value
                // that is not numeric throws JSONException, as do numbers outside the int range.
                obj.realmSet$sceneID((int) json.getInt("sceneID"));
            }
        }
        if (json.has("sceneName")) {
            if (json.isNull("sceneName")) {
                // Nullable string column, so a JSON null stores null instead of the text "null".
                obj.realmSet$sceneName(null);
            } else {
                // getString turns numbers and booleans into their text form. For example, 21.5
                // becomes "21.5".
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
                // Read as long, not int, so time values beyond the int range are kept whole. For
                // example, 1700000000000 fits only in a long.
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
        // Required boolean column. getBoolean accepts true or false and the strings "true" or
        // "false" in any case. Any other value throws JSONException.
        if (json.has("alarm_switch")) {
            if (json.isNull("alarm_switch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alarm_switch' to null.");
            } else {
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
        // A list key that is present replaces the whole list, so the old entries must be cleared
        // first. Otherwise the new items would be appended after them.
        if (json.has("event_cmd_Status_list")) {
            if (json.isNull("event_cmd_Status_list")) {
                obj.realmSet$event_cmd_Status_list(null);
            } else {
                // After clear, an empty JSON array leaves an empty list.
                obj.realmGet$event_cmd_Status_list().clear();
                JSONArray array = json.getJSONArray("event_cmd_Status_list");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object. A number, string or null element
                    // throws JSONException partway through, leaving the list partly filled.
                    JSONObject item = array.getJSONObject(i);
                    // Every element produces its own SceneCmdClass row, so two identical elements
                    // create two separate rows rather than one shared row.
                    SceneCmdClass sceneCmdClassObj = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    // The list is fetched again on each add rather than cached, and the elements
                    // keep the order they have in the JSON array.
                    obj.realmGet$event_cmd_Status_list().add(sceneCmdClassObj);
                }
            }
        }
        if (json.has("action_cmd_Status_list")) {
            if (json.isNull("action_cmd_Status_list")) {
                obj.realmSet$action_cmd_Status_list(null);
            } else {
                // Same replace-not-append rule as event_cmd_Status_list. Both lists are filled
                // from the same SceneCmdClass loader.
                obj.realmGet$action_cmd_Status_list().clear();
                JSONArray array = json.getJSONArray("action_cmd_Status_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneCmdClass sceneCmdClassObj = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$action_cmd_Status_list().add(sceneCmdClassObj);
                }
            }
        }
        if (json.has("events_list")) {
            if (json.isNull("events_list")) {
                obj.realmSet$events_list(null);
            } else {
                // Same replace-not-append rule. The nested SceneEventInfo loader receives the same
                // update flag, so it decides whether items are merged or created.
                obj.realmGet$events_list().clear();
                JSONArray array = json.getJSONArray("events_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneEventInfo sceneEventInfoObj = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$events_list().add(sceneEventInfoObj);
                }
            }
        }
        if (json.has("actions_list")) {
            if (json.isNull("actions_list")) {
                obj.realmSet$actions_list(null);
            } else {
                // Same replace-not-append rule, using the SceneActionInfo loader for each element.
                obj.realmGet$actions_list().clear();
                JSONArray array = json.getJSONArray("actions_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SceneActionInfo sceneActionInfoObj = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$actions_list().add(sceneActionInfoObj);
                }
            }
        }
        // Required int column, set after the lists. The order of these blocks does not change the
        // result, because each one touches only its own column.
        if (json.has("colorful_power_on_off_status")) {
            if (json.isNull("colorful_power_on_off_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'colorful_power_on_off_status' to null.");
            } else {
                obj.realmSet$colorful_power_on_off_status((int) json.getInt("colorful_power_on_off_status"));
            }
        }
        // The sensor readings and their scales are stored as separate nullable strings. A reading
        // can be cleared with null while its scale is kept.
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
        // The last three columns are required ints, so null is rejected here just as it is for the
        // earlier int columns.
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
        // The returned object is managed by the given realm and is valid only while that realm is
        // open and on its thread.
        return obj;
    }
}
