/*
 * Maps a SceneInfo model onto a Realm database row: SceneInfoColumnInfo resolves each persisted
 * field's column index by name from the "SceneInfo" object schema. The proxy writes
 * time_weekday_flag through proxyState using those cached indexes, and toString reads every field
 * back through the realmGet$ accessors. Column info is built once from OsSchemaInfo and can then
 * be duplicated into mutable or immutable snapshots through copy. The setter and toString
 * dereference columnInfo and proxyState with no null checks, so both fields must hold values
 * before either method runs.
 */
package io.realm;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Subclassing SceneInfo lets the overridden realmSet$/realmGet$ accessors send field access to the
 * database row instead of to plain Java fields, while RealmObjectProxy ties the object to its
 * proxyState.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends com.cydenex.viewmodel.models.scene.SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    /**
     * Caches one column index per persisted SceneInfo field so that accessors can address row
     * cells directly. The constructor, the copy method and the field list below must stay in step:
     * a new field needs a declaration, an addColumnDetails call, a copy line and a higher count in
     * super.
     */
    public static final class SceneInfoColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the column index that the constructor resolved for the schema
         * column of the same name. Nothing validates it after that, so a stale value would read or
         * write the wrong cell.
         */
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
         * Taken from the schema after all columns are registered, and copied along with the
         * per-field indexes so that every snapshot reports the same bound.
         */
        public long maxColumnIndexValue;

        /**
         * Builds the index table from the live schema, so the indexes follow however the columns
         * are actually laid out in the file.
         */
        public SceneInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 43 equals the number of addColumnDetails calls below, one for each
            // field from sceneID through houseMode.
            super(43);
            // The lookup name "SceneInfo" must match ClassNameHelper.INTERNAL_CLASS_NAME,
            // otherwise the schema for this class cannot be found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneInfo");
            // Each call passes the same string twice, as Java field name and as internal column
            // name, so every field is stored under its own Java name and the returned index is
            // kept for later row access.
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
            // Read only after every column above has been added, so it reflects the complete
            // schema for this class.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Snapshot constructor. super(src, mutable) handles the base ColumnInfo state, and
         * copy(src, this) then fills in the subclass index fields, which the base class has no
         * knowledge of.
         */
        public SceneInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces an independent snapshot of these indexes with the requested mutability, built
         * through the snapshot constructor above.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SceneInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneInfoColumnInfo src = (SceneInfoColumnInfo) rawSrc;
            final SceneInfoColumnInfo dst = (SceneInfoColumnInfo) rawDst;
            // Plain long assignments: src and dst share no objects afterwards, so later changes to
            // one never reach the other.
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
            // maxColumnIndexValue is copied last so that the snapshot's bound agrees with the
            // indexes copied above.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column indexes used by the accessors to find each field's cell within the current row.
     */
    public SceneInfoColumnInfo columnInfo;
    /**
     * Holds the row, the owning Realm and the construction flags that each accessor consults
     * before it reads or writes.
     */
    public ProxyState<com.cydenex.viewmodel.models.scene.SceneInfo> proxyState;

    /**
     * Writes the weekday flag into this object's row. The method picks one of two paths depending
     * on whether the proxy is still being constructed.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$time_weekday_flag(int value) {
        // During construction, field initialisers in SceneInfo may assign values before the object
        // has fully joined the database, so this path decides whether such writes reach the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row$realm = proxyState.getRow$realm();
            // Writes through the table with an explicit row index and passes true as the last
            // argument, so the write is marked as a default value rather than a normal user
            // update.
            row$realm.getTable().setLong(columnInfo.time_weekday_flagIndex, row$realm.getIndex(), value, true);
            return;
        }

        // Validates the owning Realm before the normal write, so the write never reaches the row
        // if the Realm cannot be used in its current state, for example after it has been closed.
        proxyState.getRealm$realm().checkIfValid();
        // Normal path: the value is stored in the cell found via the cached
        // time_weekday_flagIndex.
        proxyState.getRow$realm().setLong(columnInfo.time_weekday_flagIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        // Checked first because every realmGet$ call below reads from the row, and that row is
        // unavailable once the object is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like SceneInfo = proxy[{sceneID:7},{sceneName:Living},...]: each field is
        // wrapped in braces, fields are separated by commas, and one closing bracket ends the
        // string.
        StringBuilder stringBuilder = new StringBuilder("SceneInfo = proxy[");
        stringBuilder.append("{sceneID:");
        stringBuilder.append(realmGet$sceneID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sceneName:");
        // Nullable string fields are tested for null, and a null value is printed as the text
        // null, so a scene without a name shows {sceneName:null}.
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
        // Values without a null check, such as this one, are appended directly through
        // StringBuilder's overload for their type.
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
        // List fields are summarised by element type and size only, for example
        // RealmList<SceneCmdClass>[3]. Their elements are never printed, which keeps the string
        // short even for long lists.
        stringBuilder.append("RealmList<SceneCmdClass>[").append(realmGet$event_cmd_Status_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_cmd_Status_list:");
        stringBuilder.append("RealmList<SceneCmdClass>[").append(realmGet$action_cmd_Status_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events_list:");
        // events_list and actions_list use the same size-only format, each with its own element
        // type name, SceneEventInfo or SceneActionInfo.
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
        // The sensor-reading fields from here down to temperature_scale_Thermostat are strings and
        // all go through the same null check as sceneName.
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
        // The last three fields are appended directly without a null check, just like the numeric
        // fields above.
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
        // A single closing bracket matches the opening proxy[ and is appended after the last field
        // with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the internal class name "SceneInfo", the same name the column info constructor uses
     * to find this class's object schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneInfo";
    }
}
