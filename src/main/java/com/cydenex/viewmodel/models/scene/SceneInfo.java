/*
 * Converts a binary scene record to and from a Realm model object. The two byte-array constructors
 * parse a 48-byte header (name, id, counts, schedule fields and two times), then a run of 40-byte
 * event records and 32-byte action records. toByteArray packs a shorter 23-byte header plus the
 * serialized event and action lists back into bytes. The boolean constructor decides whether the
 * records become SceneEventInfo/SceneActionInfo objects or SceneCmdClass objects, and it reads the
 * two times little-endian where the one-argument constructor reads them big-endian. The
 * device-support, light, sensor and thermostat fields only get starting values; neither parsing
 * nor toByteArray touches them.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import unnamed.ByteUtils;

/**
 * All three constructors first assign the same defaults: false for the booleans, -1 for the
 * support types and colour channels, 0 for the multi and power fields, and null for the sensor and
 * thermostat strings. A changed default has to be changed in each constructor.
 */
public class SceneInfo extends RealmObject implements com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {
    /**
     * Parsing reads the id as one unsigned byte at offset 28, so it holds 0 to 255. toByteArray
     * writes it as a 4-byte big-endian int at offset 0.
     */
    public int sceneID;
    /**
     * Parsed from the 24 bytes at offsets 4 to 27. Only the boolean constructor cuts the name at
     * its first zero byte, and toByteArray does not write the name at all.
     */
    public String sceneName;
    /**
     * Number of 40-byte event records after the 48-byte header, and the loop count for reading
     * them. toByteArray writes the size of events_list instead, so the two can differ once the
     * list is edited.
     */
    public int num_event;
    /**
     * Number of 32-byte action records read after the events. As with num_event, toByteArray
     * ignores it and writes the size of actions_list.
     */
    public int num_action;
    /**
     * One unsigned byte read at offset 31 and written back at offset 6 by toByteArray.
     */
    public int disable;
    /**
     * Filled with SceneEventInfo objects only when records are parsed as events. The boolean
     * constructor with isSupport true leaves it empty, and the no-argument constructor leaves it
     * null.
     */
    public RealmList<SceneEventInfo> events_list;
    /**
     * Holds the parsed action records under the same rules as events_list. Both lists must be
     * non-null before toByteArray is called, since it reads their sizes.
     */
    public RealmList<SceneActionInfo> actions_list;

    //Scene Scheduler
    public int scene_status;
    /**
     * One unsigned byte read from offset 36 and written back at offset 11.
     */
    public int time_weekday_flag;
    /**
     * Read from offset 37. When it equals 16 the next byte is stored as houseMode; otherwise that
     * byte is skipped on read and written as zero.
     */
    public int schedule_method;
    /**
     * Set only when schedule_method is 16; otherwise parsing leaves it at the Java default 0.
     * toByteArray writes 0 in its slot for any other method, whatever this holds.
     */
    public int houseMode;
    /**
     * Read from a signed 4-byte int, so a value with the top bit set comes out negative; bytes FF
     * FF FF FF give -1. toByteArray casts it back to int, dropping the upper 32 bits.
     */
    public long start_time;
    /**
     * Parsed and encoded the same way as start_time, from the four bytes right after it.
     */
    public long end_time;

    //support device type
    public String support_sensor;
    /**
     * support_sensor gets no explicit default and starts null. This flag and the support_*_type
     * values below keep their constructor defaults of false and -1 unless their setters change
     * them, because no parsing step fills them.
     */
    public boolean switch_support;
    public boolean curtain_support;
    public boolean alarm_switch;
    public int support_notification_type;
    public int support_switch_type;
    public int support_sensor_type;
    public int support_other_type;

    //light value
    public int isMulti;
    public int isMultiLevel;
    public int is_Red;
    public int is_Green;
    public int is_Blue;
    public boolean color_increase;
    public int colorful_power_on_off_status;

    //sensor value
    public String temperature_str;
    /**
     * Like the other sensor and thermostat strings, this stays null until a setter assigns it;
     * parsing never reads a value for it.
     */
    public String temperature_scale;
    public String humidity_str;
    public String humidity_scale;
    public String luminance_str;
    public String luminance_scale;
    public String ch4_str;
    public String ch4_scale;

    //Thermostat and Fan value
    public String temperature_str_Thermostat;
    public String temperature_scale_Thermostat;
    /**
     * fanPower, airStatus and num_cmds are not assigned by any constructor, so they start at 0 and
     * change only through their setters.
     */
    public int fanPower;
    public int airStatus;

    //Control command
    public int num_cmds;
    /**
     * Created empty by the boolean constructor and filled with SceneCmdClass(eventBytes, true)
     * only when isSupport is true. The one-argument and no-argument constructors leave it null.
     */
    public RealmList<SceneCmdClass> event_cmd_Status_list;
    /**
     * Counterpart of event_cmd_Status_list for the action records, each built with the flag false.
     */
    public RealmList<SceneCmdClass> action_cmd_Status_list;

    /**
     * Parses the record layout. Bytes 0-3 are not read and the name sits at 4-27. One byte each
     * holds id, event count, action count, disable and status at 28-32, then three bytes are
     * skipped. The weekday flag is at 36, schedule method at 37, house mode or padding at 38 and
     * padding at 39. Big-endian start and end times fill 40-47, and the records begin at 48. The
     * array needs 48 + 40 * num_event + 32 * num_action bytes (2 events and 3 actions need 224),
     * or a BufferUnderflowException is thrown.
     */
    public SceneInfo(byte[] data) {
        super();
        realmSet$switch_support(false);
        realmSet$curtain_support(false);
        realmSet$alarm_switch(false);
        realmSet$support_notification_type(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_Red(-1);
        realmSet$is_Green(-1);
        realmSet$is_Blue(-1);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_str(null);
        realmSet$temperature_scale(null);
        realmSet$humidity_str(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_str(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_str(null);
        realmSet$ch4_scale(null);
        realmSet$temperature_str_Thermostat(null);
        realmSet$temperature_scale_Thermostat(null);
        // wrap uses the caller's array without copying, so buffer.array() on the next line is data
        // itself and its indexes match the record offsets.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The name takes all 24 bytes here, trailing zero bytes included, unlike the boolean
        // constructor, which trims at the first zero.
        this.setSceneName(ByteUtils.bytesToString(Arrays.copyOfRange(buffer.array(), 4, 28)));
        buffer.position(28);
        // Each byte is masked with 0xFF, so raw values 0x80 to 0xFF become 128 to 255 instead of
        // negative ints.
        this.setSceneID(buffer.get() & 0xFF);
        this.setNum_event(buffer.get() & 0xFF);
        this.setNum_action(buffer.get() & 0xFF);
        this.setDisable(buffer.get() & 0xFF);
        this.setScene_status(buffer.get() & 0xFF);
        // Skips offset 33 here and offsets 34-35 with getShort, so the weekday flag is read from
        // offset 36.
        buffer.get();
        buffer.getShort();
        this.setTime_weekday_flag(buffer.get() & 0xFF);
        this.setSchedule_method(buffer.get() & 0xFF);
        // Offset 38 is consumed in both branches so that offset 39 and the times stay aligned; it
        // is kept only when the method is 16.
        if (this.getSchedule_method() == 16) {
            this.setHouseMode(buffer.get() & 0xFF);
        } else {
            buffer.get();
        }

        // Skips the padding byte at 39 so the times start at offset 40.
        buffer.get();
        // ByteBuffer reads big-endian by default, so bytes 00 00 01 00 give 256.
        this.setStart_time(buffer.getInt());
        this.setEnd_time(buffer.getInt());
        // The lists are created before the loops because the loops add through realmGet$, which
        // would return null without this.
        realmSet$events_list(new RealmList<>());
        realmSet$actions_list(new RealmList<>());
        // Events are read back to back from offset 48, each into its own 40-byte array. The count
        // comes from the header byte, so a count larger than the remaining data throws
        // BufferUnderflowException.
        for (int i = 0; i < this.getNum_event(); i++) {
            byte[] event_data = new byte[40];
            buffer.get(event_data, 0, event_data.length);
            realmGet$events_list().add(new SceneEventInfo(event_data));
        }

        // Action records start right after the last event, at 48 + 40 * num_event; with one event
        // the first action begins at offset 88.
        for (int i = 0; i < this.getNum_action(); i++) {
            byte[] action_data = new byte[32];
            buffer.get(action_data, 0, action_data.length);
            realmGet$actions_list().add(new SceneActionInfo(action_data));
        }
    }

    // Index of the first zero byte, or the array length when there is none
    private int checkZero(final byte[] data) {
        // Scans left to right and stops at the first 0x00; for {5, 7, 0, 9} it returns 2, and a
        // slot starting with zero gives 0, an empty name.
        int output = 0;
        for(final byte data_single : data)
        {
            if (data_single == 0x00)
                return output;
            output+=1;
        }
        return data.length;
    }

    /**
     * Parses the same 48-byte header and record sizes as the one-argument constructor, with two
     * differences: the name stops at its first zero byte, and the times are little-endian. With
     * isSupport true, the records become SceneCmdClass objects in the cmd lists, and events_list
     * and actions_list stay empty. Otherwise the records become SceneEventInfo and SceneActionInfo
     * objects, and the cmd lists stay empty.
     */
    public SceneInfo(byte[] data, boolean isSupport) {
        super();
        realmSet$switch_support(false);
        realmSet$curtain_support(false);
        realmSet$alarm_switch(false);
        realmSet$support_notification_type(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_Red(-1);
        realmSet$is_Green(-1);
        realmSet$is_Blue(-1);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_str(null);
        realmSet$temperature_scale(null);
        realmSet$humidity_str(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_str(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_str(null);
        realmSet$ch4_scale(null);
        realmSet$temperature_str_Thermostat(null);
        realmSet$temperature_scale_Thermostat(null);
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The name slot is sliced from the backing array by absolute index, so the buffer position
        // does not affect it.
        byte []stringArray = Arrays.copyOfRange(buffer.array(), 4, 28);
        // Cuts the name at its first zero byte; when none of the 24 bytes is zero, checkZero gives
        // 24 and the whole slot is the name.
        this.setSceneName(ByteUtils.bytesToString(Arrays.copyOfRange(stringArray, 0, checkZero(stringArray))));
        buffer.position(28);
        this.setSceneID(buffer.get() & 0xFF);
        this.setNum_event(buffer.get() & 0xFF);
        this.setNum_action(buffer.get() & 0xFF);
        this.setDisable(buffer.get() & 0xFF);
        this.setScene_status(buffer.get() & 0xFF);
        buffer.get();
        buffer.getShort();
        this.setTime_weekday_flag(buffer.get() & 0xFF);
        this.setSchedule_method(buffer.get() & 0xFF);
        if (this.getSchedule_method() == 16) {
            this.setHouseMode(buffer.get() & 0xFF);
        } else {
            buffer.get();
        }

        buffer.get();
        // Little-endian makes bytes 01 00 00 00 read as 1 rather than 16777216.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.setStart_time(buffer.getInt());
        this.setEnd_time(buffer.getInt());
        // Returns the buffer to big-endian once both times are read. The record copies that follow
        // take raw bytes, which byte order does not change.
        buffer.order(ByteOrder.BIG_ENDIAN);

        // Both cmd lists are created before the branch, so after this constructor they are empty
        // rather than null in either case.
        realmSet$event_cmd_Status_list(new RealmList<>());
        realmSet$action_cmd_Status_list(new RealmList<>());
        // Both branches consume the same event and action bytes in the same order; only the
        // objects built from them differ.
        if (isSupport) {
            realmSet$events_list(new RealmList<>());
            realmSet$actions_list(new RealmList<>());
            for (int i = 0; i < this.getNum_event(); i++) {
                byte[] event_data = new byte[40];
                buffer.get(event_data, 0, event_data.length);
                if (i < this.getNum_event()) {
                    // The flag is true for the 40-byte event records here, and false in the action
                    // loop below for the 32-byte records.
                    realmGet$event_cmd_Status_list().add(new SceneCmdClass(event_data, true));
                }
            }

            for (int i = 0; i < this.getNum_action(); i++) {
                byte[] action_data = new byte[32];
                buffer.get(action_data, 0, action_data.length);
                if (i < this.getNum_action()) {
                    realmGet$action_cmd_Status_list().add(new SceneCmdClass(action_data, false));
                }
            }
        }else{
            // Same record handling as the one-argument constructor.
            realmSet$events_list(new RealmList<>());
            realmSet$actions_list(new RealmList<>());
            for (int i = 0; i < this.getNum_event(); i++) {
                byte[] event_data = new byte[40];
                buffer.get(event_data, 0, event_data.length);
                realmGet$events_list().add(new SceneEventInfo(event_data));
            }

            for (int i = 0; i < this.getNum_action(); i++) {
                byte[] action_data = new byte[32];
                buffer.get(action_data, 0, action_data.length);
                realmGet$actions_list().add(new SceneActionInfo(action_data));
            }
        }
    }


    /**
     * Sets the same defaults as the parsing constructors but leaves the name, counts, times and
     * all four lists unset. events_list and actions_list are therefore null, and must be assigned
     * before toByteArray runs.
     */
    public SceneInfo() {
        realmSet$switch_support(false);
        realmSet$curtain_support(false);
        realmSet$alarm_switch(false);
        realmSet$support_notification_type(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_Red(-1);
        realmSet$is_Green(-1);
        realmSet$is_Blue(-1);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_str(null);
        realmSet$temperature_scale(null);
        realmSet$humidity_str(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_str(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_str(null);
        realmSet$ch4_scale(null);
        realmSet$temperature_str_Thermostat(null);
        realmSet$temperature_scale_Thermostat(null); }

    public int getSceneID() {
        return realmGet$sceneID();
    }

    public void setSceneID(int sceneID) {
        realmSet$sceneID(sceneID);
    }

    public String getSceneName() {
        return realmGet$sceneName();
    }

    /**
     * Stored as given; toByteArray does not include the name, so it is not carried into the
     * encoded bytes.
     */
    public void setSceneName(String sceneName) {
        realmSet$sceneName(sceneName);
    }

    public int getNum_event() {
        return realmGet$num_event();
    }

    /**
     * Changing the count does not add or remove entries in events_list, and toByteArray writes the
     * list size rather than this value.
     */
    public void setNum_event(int num_event) {
        realmSet$num_event(num_event);
    }

    public int getNum_action() {
        return realmGet$num_action();
    }

    public void setNum_action(int num_action) {
        realmSet$num_action(num_action);
    }

    public int getDisable() {
        return realmGet$disable();
    }

    public void setDisable(int disable) {
        realmSet$disable(disable);
    }

    public int getScene_status() {
        return realmGet$scene_status();
    }

    public void setScene_status(int scene_status) {
        realmSet$scene_status(scene_status);
    }

    public int getTime_weekday_flag() {
        return realmGet$time_weekday_flag();
    }

    public void setTime_weekday_flag(int time_weekday_flag) {
        realmSet$time_weekday_flag(time_weekday_flag);
    }

    public int getSchedule_method() {
        return realmGet$schedule_method();
    }

    /**
     * A value of 16 makes toByteArray write houseMode in the next byte; any other value writes 0
     * there.
     */
    public void setSchedule_method(int schedule_method) {
        realmSet$schedule_method(schedule_method);
    }

    public long getStart_time() {
        return realmGet$start_time();
    }

    /**
     * toByteArray keeps only the low 32 bits, so values outside int range do not survive encoding;
     * 4294967297L is written as 1.
     */
    public void setStart_time(long start_time) {
        realmSet$start_time(start_time);
    }

    public long getEnd_time() {
        return realmGet$end_time();
    }

    public void setEnd_time(long end_time) {
        realmSet$end_time(end_time);
    }

    public String getSupport_sensor() {
        return realmGet$support_sensor();
    }

    public void setSupport_sensor(String support_sensor) {
        realmSet$support_sensor(support_sensor);
    }

    public boolean isSwitch_support() {
        return realmGet$switch_support();
    }

    public void setSwitch_support(boolean switch_support) {
        realmSet$switch_support(switch_support);
    }

    public boolean isCurtain_support() {
        return realmGet$curtain_support();
    }

    public void setCurtain_support(boolean curtain_support) {
        realmSet$curtain_support(curtain_support);
    }

    public boolean isAlarm_switch() {
        return realmGet$alarm_switch();
    }

    /**
     * Returns the same field as isAlarm_switch; both read alarm_switch.
     */
    public boolean getAlarm_switch() {
        return realmGet$alarm_switch();
    }

    public void setAlarm_switch(boolean alarm_switch) {
        realmSet$alarm_switch(alarm_switch);
    }

    public int getSupport_notification_type() {
        return realmGet$support_notification_type();
    }

    public void setSupport_notification_type(int support_notification_type) {
        realmSet$support_notification_type(support_notification_type);
    }

    public int getSupport_switch_type() {
        return realmGet$support_switch_type();
    }

    public void setSupport_switch_type(int support_switch_type) {
        realmSet$support_switch_type(support_switch_type);
    }

    public int getSupport_sensor_type() {
        return realmGet$support_sensor_type();
    }

    public void setSupport_sensor_type(int support_sensor_type) {
        realmSet$support_sensor_type(support_sensor_type);
    }

    public int getSupport_other_type() {
        return realmGet$support_other_type();
    }

    public void setSupport_other_type(int support_other_type) {
        realmSet$support_other_type(support_other_type);
    }

    public int getIsMulti() {
        return realmGet$isMulti();
    }

    public void setIsMulti(int isMulti) {
        realmSet$isMulti(isMulti);
    }

    public int getIsMultiLevel() {
        return realmGet$isMultiLevel();
    }

    public void setIsMultiLevel(int isMultiLevel) {
        realmSet$isMultiLevel(isMultiLevel);
    }

    public int getIs_Red() {
        return realmGet$is_Red();
    }

    public void setIs_Red(int is_Red) {
        realmSet$is_Red(is_Red);
    }

    public int getIs_Green() {
        return realmGet$is_Green();
    }

    public void setIs_Green(int is_Green) {
        realmSet$is_Green(is_Green);
    }

    public int getIs_Blue() {
        return realmGet$is_Blue();
    }

    public void setIs_Blue(int is_Blue) {
        realmSet$is_Blue(is_Blue);
    }

    public boolean isColor_increase() {
        return realmGet$color_increase();
    }

    public void setColor_increase(boolean color_increase) {
        realmSet$color_increase(color_increase);
    }

    public int getColorful_power_on_off_status() {
        return realmGet$colorful_power_on_off_status();
    }

    public void setColorful_power_on_off_status(int colorful_power_on_off_status) {
        realmSet$colorful_power_on_off_status(colorful_power_on_off_status);
    }

    public String getTemperature_str() {
        return realmGet$temperature_str();
    }

    public void setTemperature_str(String temperature_str) {
        realmSet$temperature_str(temperature_str);
    }

    public String getTemperature_scale() {
        return realmGet$temperature_scale();
    }

    public void setTemperature_scale(String temperature_scale) {
        realmSet$temperature_scale(temperature_scale);
    }

    public String getHumidity_str() {
        return realmGet$humidity_str();
    }

    public void setHumidity_str(String humidity_str) {
        realmSet$humidity_str(humidity_str);
    }

    public String getHumidity_scale() {
        return realmGet$humidity_scale();
    }

    public void setHumidity_scale(String humidity_scale) {
        realmSet$humidity_scale(humidity_scale);
    }

    public String getLuminance_str() {
        return realmGet$luminance_str();
    }

    public void setLuminance_str(String luminance_str) {
        realmSet$luminance_str(luminance_str);
    }

    public String getLuminance_scale() {
        return realmGet$luminance_scale();
    }

    public void setLuminance_scale(String luminance_scale) {
        realmSet$luminance_scale(luminance_scale);
    }

    public String getCh4_str() {
        return realmGet$ch4_str();
    }

    public void setCh4_str(String ch4_str) {
        realmSet$ch4_str(ch4_str);
    }

    public String getCh4_scale() {
        return realmGet$ch4_scale();
    }

    public void setCh4_scale(String ch4_scale) {
        realmSet$ch4_scale(ch4_scale);
    }

    public String getTemperature_str_Thermostat() {
        return realmGet$temperature_str_Thermostat();
    }

    public void setTemperature_str_Thermostat(String temperature_str_Thermostat) {
        realmSet$temperature_str_Thermostat(temperature_str_Thermostat);
    }

    public String getTemperature_scale_Thermostat() {
        return realmGet$temperature_scale_Thermostat();
    }

    public void setTemperature_scale_Thermostat(String temperature_scale_Thermostat) {
        realmSet$temperature_scale_Thermostat(temperature_scale_Thermostat);
    }

    public int getFanPower() {
        return realmGet$fanPower();
    }

    public void setFanPower(int fanPower) {
        realmSet$fanPower(fanPower);
    }

    public int getAirStatus() {
        return realmGet$airStatus();
    }

    public void setAirStatus(int airStatus) {
        realmSet$airStatus(airStatus);
    }

    public int getNum_cmds() {
        return realmGet$num_cmds();
    }

    public void setNum_cmds(int num_cmds) {
        realmSet$num_cmds(num_cmds);
    }

    public RealmList<SceneCmdClass> getEvent_cmd_Status_list() {
        return realmGet$event_cmd_Status_list();
    }

    /**
     * Replaces the list reference itself. toByteArray never reads the cmd lists, so their entries
     * are not encoded.
     */
    public void setEvent_cmd_Status_list(RealmList<SceneCmdClass> event_cmd_Status_list) {
        realmSet$event_cmd_Status_list(event_cmd_Status_list);
    }

    public RealmList<SceneCmdClass> getAction_cmd_Status_list() {
        return realmGet$action_cmd_Status_list();
    }

    public void setAction_cmd_Status_list(RealmList<SceneCmdClass> action_cmd_Status_list) {
        realmSet$action_cmd_Status_list(action_cmd_Status_list);
    }

    public int getHouseMode() {
        return realmGet$houseMode();
    }

    /**
     * Stored for any schedule_method but encoded only when schedule_method is 16.
     */
    public void setHouseMode(int houseMode) {
        realmSet$houseMode(houseMode);
    }

    /**
     * Builds a 23-byte header followed by every event and then every action record. The header
     * holds the 4-byte big-endian id at 0, event and action counts at 4 and 5, and disable at 6.
     * Zero bytes fill 7 to 10, followed by the weekday flag at 11, schedule method at 12, house
     * mode or 0 at 13, and 0 at 14. The start time fills 15-18 and the end time 19-22. There is no
     * name, so this is not the 48-byte layout the constructors parse. For 1 event and 2 actions
     * the capacity is 23 + 40 + 64 = 127 bytes.
     */
    public byte[] toByteArray() {
        // The capacity assumes each event's toByteArray returns 40 bytes and each action's returns
        // 32. A longer record throws BufferOverflowException, and a shorter one leaves zero bytes
        // at the end.
        int lenEvent = 23 + realmGet$events_list().size() * 40;
        int lenAction = lenEvent +  realmGet$actions_list().size() * 32;
        ByteBuffer buffer = ByteBuffer.allocate(lenAction);
        buffer.putInt(this.getSceneID());
        // Counts come from the list sizes cast to byte, so a list of 256 entries is written as 0
        // and one of 300 as 44.
        buffer.put((byte)realmGet$events_list().size());
        buffer.put((byte)realmGet$actions_list().size());
        buffer.put((byte)this.getDisable());
        // scene_status is not written; the slot after disable, where parsing reads the status, is
        // 0.
        buffer.put((byte)0);
        buffer.put((byte)0);
        buffer.put(new byte[2]);

        buffer.put((byte)this.getTime_weekday_flag());
        buffer.put((byte)this.getSchedule_method());
        if (this.getSchedule_method() == 16) {
            buffer.put((byte)this.getHouseMode());
        } else {
            buffer.put((byte) 0);
        }

        buffer.put((byte)0);
        // Written in the buffer's default big-endian order, after casting each long down to int.
        buffer.putInt((int)this.getStart_time());
        buffer.putInt((int)this.getEnd_time());
        // Events go before actions, the same order the constructors read them, and each record is
        // appended where the previous one ended.
        for (SceneEventInfo event_info : realmGet$events_list()) {
            buffer.put(event_info.toByteArray());
        }

        for (SceneActionInfo action_info : realmGet$actions_list()) {
            buffer.put(action_info.toByteArray());
        }

        // Returns the backing array, whose length equals the capacity computed at the top.
        return buffer.array();
    }
    /**
     * Each realmGet$/realmSet$ pair below implements the Realm proxy interface the class declares,
     * and here only returns or assigns the matching public field. Every getter, setter and
     * constructor above reaches the fields through these methods.
     */
    @Override
    public int realmGet$sceneID() {
        return this.sceneID;
    }

    @Override
    public void realmSet$sceneID(int value) {
        this.sceneID = value;
    }

    @Override
    public String realmGet$sceneName() {
        return this.sceneName;
    }

    @Override
    public void realmSet$sceneName(String value) {
        this.sceneName = value;
    }

    @Override
    public int realmGet$num_event() {
        return this.num_event;
    }

    @Override
    public void realmSet$num_event(int value) {
        this.num_event = value;
    }

    @Override
    public int realmGet$num_action() {
        return this.num_action;
    }

    @Override
    public void realmSet$num_action(int value) {
        this.num_action = value;
    }

    @Override
    public int realmGet$disable() {
        return this.disable;
    }

    @Override
    public void realmSet$disable(int value) {
        this.disable = value;
    }

    @Override
    public RealmList<SceneEventInfo> realmGet$events_list() {
        return this.events_list;
    }

    @Override
    public void realmSet$events_list(RealmList<SceneEventInfo> value) {
        // Stores the reference passed in. The parsing constructors set a fresh list here first and
        // then add records to it through realmGet$events_list.
        this.events_list = value;
    }

    @Override
    public RealmList<SceneActionInfo> realmGet$actions_list() {
        return this.actions_list;
    }

    @Override
    public void realmSet$actions_list(RealmList<SceneActionInfo> value) {
        this.actions_list = value;
    }

    @Override
    public int realmGet$scene_status() {
        return this.scene_status;
    }

    @Override
    public void realmSet$scene_status(int value) {
        this.scene_status = value;
    }

    @Override
    public int realmGet$time_weekday_flag() {
        return this.time_weekday_flag;
    }

    @Override
    public void realmSet$time_weekday_flag(int value) {
        this.time_weekday_flag = value;
    }

    @Override
    public int realmGet$schedule_method() {
        return this.schedule_method;
    }

    @Override
    public void realmSet$schedule_method(int value) {
        this.schedule_method = value;
    }

    @Override
    public int realmGet$houseMode() {
        return this.houseMode;
    }

    @Override
    public void realmSet$houseMode(int value) {
        this.houseMode = value;
    }

    @Override
    public long realmGet$start_time() {
        return this.start_time;
    }

    @Override
    public void realmSet$start_time(long value) {
        this.start_time = value;
    }

    @Override
    public long realmGet$end_time() {
        return this.end_time;
    }

    @Override
    public void realmSet$end_time(long value) {
        this.end_time = value;
    }

    @Override
    public String realmGet$support_sensor() {
        return this.support_sensor;
    }

    @Override
    public void realmSet$support_sensor(String value) {
        this.support_sensor = value;
    }

    @Override
    public boolean realmGet$switch_support() {
        return this.switch_support;
    }

    @Override
    public void realmSet$switch_support(boolean value) {
        this.switch_support = value;
    }

    @Override
    public boolean realmGet$curtain_support() {
        return this.curtain_support;
    }

    @Override
    public void realmSet$curtain_support(boolean value) {
        this.curtain_support = value;
    }

    @Override
    public boolean realmGet$alarm_switch() {
        return this.alarm_switch;
    }

    @Override
    public void realmSet$alarm_switch(boolean value) {
        this.alarm_switch = value;
    }

    @Override
    public int realmGet$support_notification_type() {
        return this.support_notification_type;
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        this.support_notification_type = value;
    }

    @Override
    public int realmGet$support_switch_type() {
        return this.support_switch_type;
    }

    @Override
    public void realmSet$support_switch_type(int value) {
        this.support_switch_type = value;
    }

    @Override
    public int realmGet$support_sensor_type() {
        return this.support_sensor_type;
    }

    @Override
    public void realmSet$support_sensor_type(int value) {
        this.support_sensor_type = value;
    }

    @Override
    public int realmGet$support_other_type() {
        return this.support_other_type;
    }

    @Override
    public void realmSet$support_other_type(int value) {
        this.support_other_type = value;
    }

    @Override
    public int realmGet$isMulti() {
        return this.isMulti;
    }

    @Override
    public void realmSet$isMulti(int value) {
        this.isMulti = value;
    }

    @Override
    public int realmGet$isMultiLevel() {
        return this.isMultiLevel;
    }

    @Override
    public void realmSet$isMultiLevel(int value) {
        this.isMultiLevel = value;
    }

    @Override
    public int realmGet$is_Red() {
        return this.is_Red;
    }

    @Override
    public void realmSet$is_Red(int value) {
        this.is_Red = value;
    }

    @Override
    public int realmGet$is_Green() {
        return this.is_Green;
    }

    @Override
    public void realmSet$is_Green(int value) {
        this.is_Green = value;
    }

    @Override
    public int realmGet$is_Blue() {
        return this.is_Blue;
    }

    @Override
    public void realmSet$is_Blue(int value) {
        this.is_Blue = value;
    }

    @Override
    public boolean realmGet$color_increase() {
        return this.color_increase;
    }

    @Override
    public void realmSet$color_increase(boolean value) {
        this.color_increase = value;
    }

    @Override
    public int realmGet$colorful_power_on_off_status() {
        return this.colorful_power_on_off_status;
    }

    @Override
    public void realmSet$colorful_power_on_off_status(int value) {
        this.colorful_power_on_off_status = value;
    }

    @Override
    public String realmGet$temperature_str() {
        return this.temperature_str;
    }

    @Override
    public void realmSet$temperature_str(String value) {
        this.temperature_str = value;
    }

    @Override
    public String realmGet$temperature_scale() {
        return this.temperature_scale;
    }

    @Override
    public void realmSet$temperature_scale(String value) {
        this.temperature_scale = value;
    }

    @Override
    public String realmGet$humidity_str() {
        return this.humidity_str;
    }

    @Override
    public void realmSet$humidity_str(String value) {
        this.humidity_str = value;
    }

    @Override
    public String realmGet$humidity_scale() {
        return this.humidity_scale;
    }

    @Override
    public void realmSet$humidity_scale(String value) {
        this.humidity_scale = value;
    }

    @Override
    public String realmGet$luminance_str() {
        return this.luminance_str;
    }

    @Override
    public void realmSet$luminance_str(String value) {
        this.luminance_str = value;
    }

    @Override
    public String realmGet$luminance_scale() {
        return this.luminance_scale;
    }

    @Override
    public void realmSet$luminance_scale(String value) {
        this.luminance_scale = value;
    }

    @Override
    public String realmGet$ch4_str() {
        return this.ch4_str;
    }

    @Override
    public void realmSet$ch4_str(String value) {
        this.ch4_str = value;
    }

    @Override
    public String realmGet$ch4_scale() {
        return this.ch4_scale;
    }

    @Override
    public void realmSet$ch4_scale(String value) {
        this.ch4_scale = value;
    }

    @Override
    public String realmGet$temperature_str_Thermostat() {
        return this.temperature_str_Thermostat;
    }

    @Override
    public void realmSet$temperature_str_Thermostat(String value) {
        this.temperature_str_Thermostat = value;
    }

    @Override
    public String realmGet$temperature_scale_Thermostat() {
        return this.temperature_scale_Thermostat;
    }

    @Override
    public void realmSet$temperature_scale_Thermostat(String value) {
        this.temperature_scale_Thermostat = value;
    }

    @Override
    public int realmGet$fanPower() {
        return this.fanPower;
    }

    @Override
    public void realmSet$fanPower(int value) {
        this.fanPower = value;
    }

    @Override
    public int realmGet$airStatus() {
        return this.airStatus;
    }

    @Override
    public void realmSet$airStatus(int value) {
        this.airStatus = value;
    }

    @Override
    public int realmGet$num_cmds() {
        return this.num_cmds;
    }

    @Override
    public void realmSet$num_cmds(int value) {
        this.num_cmds = value;
    }

    @Override
    public RealmList<SceneCmdClass> realmGet$event_cmd_Status_list() {
        return this.event_cmd_Status_list;
    }

    @Override
    public void realmSet$event_cmd_Status_list(RealmList<SceneCmdClass> value) {
        this.event_cmd_Status_list = value;
    }

    @Override
    public RealmList<SceneCmdClass> realmGet$action_cmd_Status_list() {
        return this.action_cmd_Status_list;
    }

    @Override
    public void realmSet$action_cmd_Status_list(RealmList<SceneCmdClass> value) {
        this.action_cmd_Status_list = value;
    }
}
