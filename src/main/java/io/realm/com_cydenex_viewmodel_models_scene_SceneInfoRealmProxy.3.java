package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;

import unnamed.ViewHelper;

/**
 * Realm proxy for SceneInfo: builds a standalone SceneInfo from a JSON stream and then copies it
 * into the Realm, so callers get a managed object back.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SceneInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Filled as a plain, unmanaged object first, so the setters below do not need a write
        // transaction until the final copy.
        final SceneInfo obj = new SceneInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sceneID")) {
                // Primitive int, long and boolean fields cannot hold null, so a JSON null throws
                // instead of being silently replaced by zero or false.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'sceneID' to null.");
                } else {
                    // nextInt also accepts a numeric string such as "7", but throws if the number
                    // does not fit an int or has a fractional part, for example 1.5.
                    obj.realmSet$sceneID((int) reader.nextInt());
                }
            } else if (name.equals("sceneName")) {
                // String fields accept null. The null token is consumed with skipValue so that the
                // reader moves on to the next name.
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
                    // start_time and end_time are read as long; a value beyond the int range, such
                    // as 3000000000, is kept whole here, where nextInt would throw.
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
                    // nextBoolean only takes a JSON true or false; a 0 or 1 in the stream throws
                    // an IllegalStateException rather than being converted.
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
                // A JSON null leaves the list null, while an empty array [] gives an empty list,
                // so the two cases stay distinct until the copy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$event_cmd_Status_list(null);
                } else {
                    // The list is set before any items are read, so realmGet$ below returns this
                    // list and each parsed item is appended in stream order.
                    obj.realmSet$event_cmd_Status_list(new RealmList<SceneCmdClass>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by the SceneCmdClass proxy. That call itself ends
                        // in copyToRealm, so every item is already managed when it is added here.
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
                    // Same handling as event_cmd_Status_list: a fresh list, with each command item
                    // parsed and added in array order.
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
                    // Event entries go through the SceneEventInfo proxy, one array element at a
                    // time, keeping the order of the JSON array.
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
                    // Action entries go through the SceneActionInfo proxy, one array element at a
                    // time, keeping the order of the JSON array.
                    obj.realmSet$actions_list(new RealmList<SceneActionInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SceneActionInfo item = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$actions_list().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("colorful_power_on_off_status")) {
                // Like the other int fields, this field is non-nullable, so a JSON null here
                // aborts the whole parse.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'colorful_power_on_off_status' to null.");
                } else {
                    obj.realmSet$colorful_power_on_off_status((int) reader.nextInt());
                }
            } else if (name.equals("temperature_str")) {
                // The sensor readings and their scales are stored as strings exactly as sent; no
                // numeric parsing or unit conversion happens here.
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
                // fanPower, airStatus and houseMode are plain ints with no range check at this
                // point, so any value that fits an int is stored.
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
                // Unknown keys are skipped whole, including nested objects or arrays, so new
                // server fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The reader is left after this object, so a caller can go on
        // reading the next array element.
        reader.endObject();
        // Copies the object into the Realm. This must run inside a write transaction on the given
        // realm, and the managed copy is returned, not obj itself.
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Name used for the SceneInfo model in the schema. Renaming it would no longer match data
     * already stored under this name.
     */
    public static String getSimpleClassName() {
        return "SceneInfo";
    }

}
