/*
 * Upgrades a Realm database schema step by step, from the version a file was stored with to the
 * current layout. migrate runs a chain of if blocks keyed on oldVersion. Each block applies one
 * version's changes through the DynamicRealm schema, then increments oldVersion so the next block
 * also runs. The changes create object classes, add fields and list or object links to existing
 * classes such as CameraInfo and DeviceInfo, drop primary keys and rename fields. A class must be
 * created before any class that links to it.
 */
package unnamed;

import java.util.Set;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class CameraDbMigration implements RealmMigration {

    public String tag = "Migration";

    /**
     * Only oldVersion steers the chain, so a file stored at version 20 runs blocks 20 through 31
     * in order and skips 0 to 19, whose changes it already holds.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        String message = "migrate: oldVersion = "+oldVersion+
        ", newVersion = "+newVersion;

        // Every block edits this one schema object, so a class created in an earlier block can be
        // fetched with schema.get in any later block.
        RealmSchema schema = realm.getSchema();
        // Version 0 to 1: CameraInfo gains defaultCameraInfo, a link to another CameraInfo object,
        // so the class refers to itself.
        if(oldVersion == 0){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmObjectField("defaultCameraInfo",cameraInfo);
            // Incrementing the local copy lets control fall into the next if. Without it, the
            // remaining blocks would be skipped.
            oldVersion ++;
        }

        // Version 1 to 2 adds PageSetting plus the room-group and hotkey classes. Each class is
        // created before its first use as a link target: GroupInfo before SelectedGroupInfo,
        // HotkeyActionInfo before HotkeyInfo, and HotkeyInfo before SelectedHotkeyInfo and
        // CameraInfo's hotkeyList.
        if (oldVersion == 1){
            //add scene hotkey
            schema.create("PageSetting")
                    .addField("sceneThenPageSouseisHotkey",String.class);

            // DeviceInfo is looked up rather than created, so it has to come from the stored
            // schema.
            RealmObjectSchema deviceInfoSchema = schema.get("DeviceInfo");
            // group_id is GroupInfo's primary key until version 21 drops it, and devices is a list
            // of DeviceInfo objects.
            RealmObjectSchema groupInfo = schema.create("GroupInfo")
                    .addField("group_id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("index",int.class)
                    .addField("room_name", String.class)
                    .addField("cam_id",String.class)
                    .addField("temp_node_id", int.class)
                    .addField("humi_node_id", int.class)
                    .addField("lux_node_id", int.class)
                    .addField("reserved", int.class)
                    .addField("num_nodes", int.class)
                    .addField("node_id", byte[].class)
                    .addField("room_count", int.class)
                    .addField("device_on", boolean.class)
                    .addRealmListField("devices", deviceInfoSchema);

            // Reads the GroupInfo class just created back by name, to use as the target of
            // SelectedGroupInfo's single link.
            RealmObjectSchema selectGroupInfo = schema.get("GroupInfo");
            schema.create("SelectedGroupInfo")
                    .addRealmObjectField("selectedGroupInfo",selectGroupInfo);

            // HotkeyActionInfo has no links of its own, so nothing must exist before it. Its field
            // set is repeated for SceneActionInfo at version 17.
            RealmObjectSchema hotkeyActionInfo = schema.create("HotkeyActionInfo")
                    .addField("node_id",int.class)
                    .addField("room_id",int.class)
                    .addField("camera_value",int.class)
                    .addField("remain_sec",int.class)
                    .addField("cmdLen",int.class)
                    .addField("cmd_class",int.class)
                    .addField("cmd",int.class)
                    .addField("parameters",byte[].class);

            RealmObjectSchema hotkeyActionInfoSchema = schema.get("HotkeyActionInfo");
            // HotkeyInfo holds an actionList of HotkeyActionInfo objects. Version 29 later adds
            // added_function to it.
            RealmObjectSchema hotkeyInfo = schema.create("HotkeyInfo")
                    .addField("hotkeyID", int.class)
                    .addField("backgroundColor",int.class)
                    .addField("hotkeyName", String.class)
                    .addField("event_count", int.class)
                    .addField("action_count", int.class)
                    .addField("disabled", int.class)
                    .addField("triggerStatus", int.class)
                    .addField("time_weekday_flag", int.class)
                    .addField("schedule_method", int.class)
                    .addField("houseMode", int.class)
                    .addField("reserved", int.class)
                    .addField("start_time", int.class)
                    .addField("end_time", int.class)
                    .addField("order", int.class)
                    .addRealmListField("actionList",hotkeyActionInfoSchema);

            RealmObjectSchema hotkeyInfoSchema = schema.get("HotkeyInfo");
            // SelectedHotkeyInfo holds one link to a single HotkeyInfo.
            schema.create("SelectedHotkeyInfo")
                    .addRealmObjectField("selectedHotkeyInfo",hotkeyInfoSchema);

            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            // CameraInfo gets hotkeyList, so each camera object carries its own list of hotkeys.
            cameraInfo.addRealmListField("hotkeyList",hotkeyInfoSchema);

            oldVersion ++;
        }

        // Version 2 to 3 adds RoomGroupImagePath, a standalone class with only plain fields and no
        // links.
        if (oldVersion == 2){
            RealmObjectSchema RoomGroupImagePath = schema.create("RoomGroupImagePath")
                    .addField("camId",String.class)
                    .addField("roomId",int.class)
                    .addField("imagePath",String.class)
                    .addField("RoomOrGroup",int.class);
            oldVersion ++;
        }

        // Version 3 to 4 creates UserAccountInfo. It then lists accounts on CameraInfo as
        // userAccountList and adds SelectedUserAccountInfo, which links one account.
        if (oldVersion == 3){
            // Several fields are single bytes, and userCodeNodeId is a byte array. Version 5 adds
            // reserved3, which version 27 renames to user_code_index.
            RealmObjectSchema userAccountInfo = schema.create("UserAccountInfo")
                    .addField("index",int.class)
                    .addField("userName", String.class)
                    .addField("userPassword",String.class)
                    .addField("userCode", String.class)
                    .addField("authority",int.class)
                    .addField("reserved1",byte.class)
                    .addField("totalUserCodeNodes",byte.class)
                    .addField("userCodeNodeId",byte[].class)
                    .addField("userAccountId",int.class)
                    .addField("reserved2",byte.class)
                    .addField("weekdayFlag", byte.class)
                    .addField("scheduleMethod",byte.class)
                    .addField("startTime",int.class)
                    .addField("endTime",int.class);

            RealmObjectSchema userAccountInfoSchema = schema.get("UserAccountInfo");
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            // This list and the holder below both need the class created just above.
            cameraInfo.addRealmListField("userAccountList",userAccountInfoSchema);
            schema.create("SelectedUserAccountInfo")
                    .addRealmObjectField("selectedUserAccountInfo",userAccountInfoSchema);

            oldVersion ++;
        }

        // Version 4 to 5: CameraInfo gains currentAuthority, an int.
        if (oldVersion == 4){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addField("currentAuthority",int.class);
            oldVersion ++;
        }

        // Version 5 to 6: the chained addField calls all add to the same UserAccountInfo class.
        if(oldVersion == 5){
            RealmObjectSchema userAccountInfo = schema.get("UserAccountInfo");
            userAccountInfo.addField("userCodeEnable",byte[].class)
                    .addField("reserved3",byte.class)
                    .addField("reserved4",byte.class);
            oldVersion ++;
        }

        // Version 6 to 7 adds indexPosition to CameraInfo. Version 11 checks for this same field
        // before it adds it.
        if (oldVersion == 6){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addField("indexPosition",int.class);
            oldVersion ++;
        }

        // Version 7 to 8 creates CameraGroupInfo, which holds a list of CameraInfo objects.
        if (oldVersion == 7) {
            RealmObjectSchema cameraInfoSchema = schema.get("CameraInfo");
            RealmObjectSchema cameraGroupInfoSchema = schema.create("CameraGroupInfo")
                    .addField("cameraGroupId", int.class)
                    .addField("name", String.class)
                    .addField("indexPosition", int.class)
                    .addRealmListField("cameraInfos",cameraInfoSchema);
            oldVersion++;
        }

        // Version 8 to 9: CameraInfo gains two int status fields.
        if (oldVersion == 8){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addField("sdCardStatus",int.class);
            cameraInfo.addField("nasStatus",int.class);
            oldVersion ++;
        }

        // Version 9 to 10: SelectCameraGroupInfo links one CameraGroupInfo, the class created at
        // version 7.
        if (oldVersion == 9){
            RealmObjectSchema cameraGroupInfo = schema.get("CameraGroupInfo");
            schema.create("SelectCameraGroupInfo")
                    .addRealmObjectField("cameraGroupInfo",cameraGroupInfo);
            oldVersion ++;
        }

        // Version 10 to 11: CameraIntegrationInfo can link one CameraInfo and one CameraGroupInfo.
        // Version 13 adds its id field.
        if (oldVersion == 10){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            RealmObjectSchema cameraGroupInfo = schema.get("CameraGroupInfo");
            schema.create("CameraIntegrationInfo")
                    .addField("indexPosition",int.class)
                    .addField("type",String.class)
                    .addRealmObjectField("cameraInfo",cameraInfo)
                    .addRealmObjectField("cameraGroupInfo",cameraGroupInfo);

            oldVersion ++;
        }

        // Version 11 to 12 scans the existing field names. It adds manufacturerId to DeviceInfo
        // and indexPosition to CameraInfo only when they are missing, so a schema that already has
        // them passes through unchanged. The five wake-up fields are added without a check.
        if (oldVersion == 11){
            RealmObjectSchema deviceInfo = schema.get("DeviceInfo");
            Set<String> fieldNames = deviceInfo.getFieldNames();
            boolean hasManufactureId = false;
            // A linear scan that sets the flag on an exact, case-sensitive name match.
            for (String fieldName:fieldNames){
                if (fieldName.equals("manufacturerId"))
                    hasManufactureId = true;
            }
            if (!hasManufactureId){
                deviceInfo.addField("manufacturerId",byte[].class);
            }
            deviceInfo.addField("hasWakeupFunc",boolean.class)
                    .addField("minWakeupTime",int.class)
                    .addField("maxWakeupTime",int.class)
                    .addField("defWakeupTime",int.class)
                    .addField("stepWakeupTime",int.class);
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            Set<String> cameraFieldName = cameraInfo.getFieldNames();
            boolean hasCameraIndexPosition = false;
            for (String fieldName:cameraFieldName){
                if (fieldName.equals("indexPosition"))
                    hasCameraIndexPosition = true;
            }
            if (!hasCameraIndexPosition)
                cameraInfo.addField("indexPosition", int.class);
            oldVersion ++;
        }

        // Version 12 to 13 builds the thermostat schedule tree bottom up. SetPointInfo comes
        // first, then DayScheduleInfo listing set points, then ThermostatScheduleInfo listing
        // days, then two holder classes that each link one selected item.
        if (oldVersion == 12){
            RealmObjectSchema setPointInfo = schema.create("SetPointInfo")
                    .addField("hour",byte.class)
                    .addField("min",byte.class)
                    .addField("temperature",byte.class)
                    .addField("houseMode",byte.class)
                    .addField("triggered",byte.class)
                    .addField("reserved",byte[].class);

            // The list field below needs SetPointInfo to exist already, which is why it is created
            // first.
            RealmObjectSchema setPointInfoSchema = schema.get("SetPointInfo");
            RealmObjectSchema dayScheduleInfo = schema.create("DayScheduleInfo")
                    .addField("numPoints",byte.class)
                    .addField("reserved",byte[].class)
                    .addRealmListField("setPoints",setPointInfoSchema);

            RealmObjectSchema dayScheduleInfoSchema = schema.get("DayScheduleInfo");
            RealmObjectSchema thermostatScheduleInfo = schema.create("ThermostatScheduleInfo")
                    .addField("enabled",byte.class)
                    .addField("setpointType",byte.class)
                    .addField("temperatureScale",byte.class)
                    .addField("scheduleType",byte.class)
                    .addField("houseMode",byte[].class)
                    .addField("reserved",byte[].class)
                    .addRealmListField("dayScheduleInfos",dayScheduleInfoSchema);

            RealmObjectSchema thermostatScheduleInfoSchema = schema.get("ThermostatScheduleInfo");
            schema.create("SelectThermostatScheduleInfo")
                    .addRealmObjectField("selectedScheduleInfo",thermostatScheduleInfoSchema);
            schema.create("SelectDayScheduleInfo")
                    .addRealmObjectField("selectedDayScheduleInfo",dayScheduleInfoSchema);

            oldVersion ++;
        }

        // Version 13 to 14: CameraIntegrationInfo gains an int id.
        if (oldVersion == 13){
            RealmObjectSchema cameraIntegrationInfo = schema.get("CameraIntegrationInfo");
            cameraIntegrationInfo.addField("id",int.class);
            oldVersion ++;
        }

        // Version 14 to 15: SelectSetPointInfo links one SetPointInfo, the class from version 12.
        if (oldVersion == 14){
            RealmObjectSchema setPointInfo = schema.get("SetPointInfo");
            schema.create("SelectSetPointInfo")
                    .addRealmObjectField("selectSetPointInfo",setPointInfo);
            oldVersion ++;
        }

        // Version 15 to 16 adds one int field to DeviceInfo, with its name kept exactly as
        // spelled.
        if (oldVersion == 15){
            RealmObjectSchema deviceInfo = schema.get("DeviceInfo");
            deviceInfo.addField("themostatSetpointTempValue",int.class);
            oldVersion ++;
        }

        // Version 16 to 17 drops SceneInfo's primary key, then lists SceneInfo objects on
        // CameraInfo as sceneInfoList. Versions 19, 20 and 21 repeat this pattern for DeviceInfo,
        // RoomInfo and GroupInfo.
        if (oldVersion == 16){
            RealmObjectSchema sceneInfo = schema.get("SceneInfo");
            sceneInfo.removePrimaryKey();
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmListField("sceneInfoList",sceneInfo);

            oldVersion ++;
        }

        // Version 17 to 18 creates the scene action and event classes first, then gives SceneInfo
        // its events_list and actions_list. The action fields match HotkeyActionInfo, and events
        // add fields such as and_or and compare.
        if (oldVersion == 17){
            schema.create("SceneActionInfo")
                    .addField("node_id",int.class)
                    .addField("room_id",int.class)
                    .addField("camera_value",int.class)
                    .addField("remain_sec",int.class)
                    .addField("cmdLen",int.class)
                    .addField("cmd_class",int.class)
                    .addField("cmd",int.class)
                    .addField("parameters",byte[].class);

            schema.create("SceneEventInfo")
                    .addField("node_id",int.class)
                    .addField("room_id",int.class)
                    .addField("and_or",int.class)
                    .addField("camera_event",int.class)
                    .addField("remain_sec",int.class)
                    .addField("compare",int.class)
                    .addField("reserved",int.class)
                    .addField("cmdLen",int.class)
                    .addField("cmd_class",int.class)
                    .addField("cmd",int.class)
                    .addField("parameters",byte[].class);

            // All three classes are fetched by name after creation, so the links below target
            // them.
            RealmObjectSchema sceneInfo = schema.get("SceneInfo");
            RealmObjectSchema sceneActionInfo = schema.get("SceneActionInfo");
            RealmObjectSchema sceneEventInfo = schema.get("SceneEventInfo");
            sceneInfo.addRealmListField("events_list",sceneEventInfo);
            sceneInfo.addRealmListField("actions_list",sceneActionInfo);

            oldVersion ++;
        }

        // Version 18 to 19 creates ZwavePushInfo, with two int fields, and lists it on CameraInfo
        // as zwavePushInfoList.
        if (oldVersion == 18){
            schema.create("ZwavePushInfo")
                    .addField("pushType",int.class)
                    .addField("pushId",int.class);

            RealmObjectSchema zwavePushInfoSchema = schema.get("ZwavePushInfo");
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmListField("zwavePushInfoList",zwavePushInfoSchema);
            oldVersion ++;
        }

        // Version 19 to 20: DeviceInfo loses its primary key and is listed on CameraInfo as
        // deviceInfoList.
        if (oldVersion == 19){
            RealmObjectSchema deviceInfoSchema = schema.get("DeviceInfo");
            deviceInfoSchema.removePrimaryKey();
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmListField("deviceInfoList",deviceInfoSchema);
            oldVersion ++;
        }

        // Version 20 to 21: RoomInfo loses its primary key and is listed on CameraInfo as
        // roomInfoList.
        if (oldVersion == 20){
            RealmObjectSchema roomInfoSchema = schema.get("RoomInfo");
            roomInfoSchema.removePrimaryKey();
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmListField("roomInfoList",roomInfoSchema);
            oldVersion ++;
        }

        // Version 21 to 22 drops the group_id primary key set at version 1, then lists GroupInfo
        // on CameraInfo as groupInfoList.
        if (oldVersion == 21){
            RealmObjectSchema groupInfoSchema = schema.get("GroupInfo");
            groupInfoSchema.removePrimaryKey();
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmListField("groupInfoList",groupInfoSchema);
            oldVersion ++;
        }

        // Version 22 to 23 adds a boolean to CameraGroupInfo, with the field name stored exactly
        // as spelled.
        if (oldVersion == 22){
            RealmObjectSchema cameraGroupInfo = schema.get("CameraGroupInfo");
            cameraGroupInfo.addField("GorupOpenStatus",boolean.class);
            oldVersion ++;
        }

        // Version 23 to 24: CameraInfo gains registerFCMId, a string.
        if (oldVersion == 23){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addField("registerFCMId",String.class);
            oldVersion ++;
        }

        // Version 24 to 25 creates DevicePushInfo and lists it on CameraInfo. The list field name
        // is stored exactly as spelled here.
        if (oldVersion == 24){
            RealmObjectSchema devicePushInfo = schema.create("DevicePushInfo")
                    .addField("node_id",int.class)
                    .addField("compare",int.class)
                    .addField("cmdLen",int.class)
                    .addField("cmd_class",int.class)
                    .addField("cmd",int.class)
                    .addField("parameters",byte[].class)
                    .addField("parse_str",String.class)
                    .addField("input_value",int.class)
                    .addField("sensor_compare_string",String.class)
                    .addField("is_Celsius",int.class);

            RealmObjectSchema devicePushInfoSchema = schema.get("DevicePushInfo");
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addRealmListField("deviccePushInfoList",devicePushInfoSchema);
            oldVersion ++;
        }

        // Version 25 to 26: CameraInfo gains isRingEnable, an int.
        if (oldVersion == 25){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addField("isRingEnable",int.class);
            oldVersion ++;
        }

        // Version 26 to 27: DeviceInfo gains two int fields.
        if (oldVersion == 26){
            RealmObjectSchema deviceInfo = schema.get("DeviceInfo");
            deviceInfo.addField("is_WarmWhite",int.class);
            deviceInfo.addField("is_CoolWhite",int.class);
            oldVersion ++;
        }

        // Version 27 to 28 renames reserved3, added at version 5, to user_code_index. Realm's
        // rename keeps the stored values under the new name.
        if (oldVersion == 27){
            RealmObjectSchema userAccountInfo = schema.get("UserAccountInfo");
            userAccountInfo.renameField("reserved3","user_code_index");
            oldVersion ++;
        }

        // Version 28 to 29: CameraInfo gains isNeedToFWUpgrade, an int.
        if (oldVersion == 28){
            RealmObjectSchema cameraInfo = schema.get("CameraInfo");
            cameraInfo.addField("isNeedToFWUpgrade",int.class);
            oldVersion ++;
        }

        // Version 29 to 30: HotkeyInfo gains added_function, a single byte.
        if (oldVersion == 29){
            RealmObjectSchema hotkeyInfo = schema.get("HotkeyInfo");
            hotkeyInfo.addField("added_function",byte.class);
            oldVersion ++;
        }

        // Version 30 to 31: DeviceInfo gains wakeupTime, alongside the wake-up fields from version
        // 11.
        if (oldVersion == 30){
            RealmObjectSchema deviceInfo = schema.get("DeviceInfo");
            deviceInfo.addField("wakeupTime",int.class);
            oldVersion ++;
        }

        // Version 31 is the last block: DeviceInfo's security field is renamed to
        // number_of_end_point, keeping its values.
        if (oldVersion == 31){
            RealmObjectSchema deviceInfo = schema.get("DeviceInfo");
            deviceInfo.renameField("security","number_of_end_point");
        }
    }
}
