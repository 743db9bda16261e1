package com.cydenex.viewmodel.models.scene;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import unnamed.ByteUtils;

/**
 * Realm model of one scene, parsed from a fixed binary record; the same record header is read by
 * both byte constructors below.
 */
public class SceneInfo extends RealmObject {
    public int sceneID;
    public String sceneName;
    public int num_event;
    public int num_action;
    public int disable;
    public RealmList<SceneEventInfo> events_list;
    public RealmList<SceneActionInfo> actions_list;

    //Scene Scheduler
    public int scene_status;
    public int time_weekday_flag;
    public int schedule_method;
    public int houseMode;
    public long start_time;
    public long end_time;

    //support device type
    public String support_sensor;
    public boolean switch_support = false;
    public boolean curtain_support = false;
    public boolean alarm_switch = false;
    public int support_notification_type = -1;
    public int support_switch_type = -1;
    public int support_sensor_type = -1;
    public int support_other_type = -1;

    //light value
    public int isMulti = 0;
    public int isMultiLevel = 0;
    public int is_Red = -1;
    public int is_Green = -1;
    public int is_Blue = -1;
    public boolean color_increase = false;
    public int colorful_power_on_off_status = 0;

    //sensor value
    public String temperature_str = null;
    public String temperature_scale = null;
    public String humidity_str = null;
    public String humidity_scale = null;
    public String luminance_str = null;
    public String luminance_scale = null;
    public String ch4_str = null;
    public String ch4_scale = null;

    //Thermostat and Fan value
    public String temperature_str_Thermostat = null;
    public String temperature_scale_Thermostat = null;
    public int fanPower;
    public int airStatus;

    //Control command
    public int num_cmds;
    public RealmList<SceneCmdClass> event_cmd_Status_list;
    public RealmList<SceneCmdClass> action_cmd_Status_list;

    /**
     * Expects at least 47 + num_event*40 + num_action*32 bytes; a shorter array makes ByteBuffer
     * throw BufferUnderflowException partway through parsing.
     */
    public SceneInfo(byte[] data) {
        super();
        // wrap shares the caller's array, so buffer.array() is data itself and the copyOfRange
        // offsets are absolute, not relative to the position.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The name occupies bytes 4 to 27 (24 bytes), taken whole here, so any trailing zero bytes
        // go to bytesToString as they are.
        this.setSceneName(ByteUtils.bytesToString(Arrays.copyOfRange(buffer.array(), 4, 28)));
        buffer.position(28);
        // Masking with 0xFF reads each byte as unsigned, giving 0 to 255 instead of -128 to 127.
        this.setSceneID(buffer.get() & 0xFF);
        this.setNum_event(buffer.get() & 0xFF);
        this.setNum_action(buffer.get() & 0xFF);
        this.setDisable(buffer.get() & 0xFF);
        this.setScene_status(buffer.get() & 0xFF);
        // Bytes 33 to 35 are skipped: one byte here and a short next, so the weekday flag lands at
        // offset 36.
        buffer.get();
        buffer.getShort();
        this.setTime_weekday_flag(buffer.get() & 0xFF);
        this.setSchedule_method(buffer.get() & 0xFF);
        // Only schedule method 16 carries a house mode; otherwise the byte is still consumed so
        // every later offset stays fixed.
        if (this.getSchedule_method() == 16) {
            this.setHouseMode(buffer.get() & 0xFF);
        } else {
            buffer.get();
        }

        // One padding byte, after which start_time begins at offset 39.
        buffer.get();
        // getInt is signed and big-endian here, so a stored value of 2^31 or more arrives as a
        // negative long.
        this.setStart_time(buffer.getInt());
        this.setEnd_time(buffer.getInt());
        this.events_list = new RealmList<>();
        this.actions_list = new RealmList<>();
        // Entries start at offset 47: events first, 40 bytes each, then actions, 32 bytes each, in
        // that order.
        for (int i = 0; i < this.getNum_event(); i++) {
            byte[] event_data = new byte[40];
            buffer.get(event_data, 0, event_data.length);
            this.events_list.add(new SceneEventInfo(event_data));
        }

        for (int i = 0; i < this.getNum_action(); i++) {
            byte[] action_data = new byte[32];
            buffer.get(action_data, 0, action_data.length);
            this.actions_list.add(new SceneActionInfo(action_data));
        }
    }

    // Index of the first zero byte, or 0 when there is none
    private int checkZero(final byte[] data) {
        int output = 0;
        for(final byte data_single : data)
        {
            if (data_single == 0x00)
                return output;
            output+=1;
        }
        return 0;
    }

    public SceneInfo(byte[] data, boolean isSupport) {
        super();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        byte []stringArray = Arrays.copyOfRange(buffer.array(), 4, 28);
        // Cuts the name at its first zero byte; when none of the 24 bytes is zero, checkZero gives
        // 0 and the name becomes empty.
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
        // In this form the two times are little-endian, unlike the first constructor; the order is
        // set back to big-endian right after, so any reads that follow see the default.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.setStart_time(buffer.getInt());
        this.setEnd_time(buffer.getInt());
        buffer.order(ByteOrder.BIG_ENDIAN);

        this.event_cmd_Status_list = new RealmList<>();
        this.action_cmd_Status_list = new RealmList<>();
        // With isSupport the entries go only into the command lists, and events_list and
        // actions_list stay empty; without it the command lists stay empty instead. toByteArray
        // reads only events_list and actions_list.
        if (isSupport) {
            this.events_list = new RealmList<>();
            this.actions_list = new RealmList<>();
            for (int i = 0; i < this.getNum_event(); i++) {
                byte[] event_data = new byte[40];
                buffer.get(event_data, 0, event_data.length);
                if (i < this.getNum_event()) {
                    this.event_cmd_Status_list.add(new SceneCmdClass(event_data, true));
                }
            }

            for (int i = 0; i < this.getNum_action(); i++) {
                byte[] action_data = new byte[32];
                buffer.get(action_data, 0, action_data.length);
                if (i < this.getNum_action()) {
                    this.action_cmd_Status_list.add(new SceneCmdClass(action_data, false));
                }
            }
        }else{
            this.events_list = new RealmList<>();
            this.actions_list = new RealmList<>();
            for (int i = 0; i < this.getNum_event(); i++) {
                byte[] event_data = new byte[40];
                buffer.get(event_data, 0, event_data.length);
                this.events_list.add(new SceneEventInfo(event_data));
            }

            for (int i = 0; i < this.getNum_action(); i++) {
                byte[] action_data = new byte[32];
                buffer.get(action_data, 0, action_data.length);
                this.actions_list.add(new SceneActionInfo(action_data));
            }
        }
    }


    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public SceneInfo() { }

    public int getSceneID() {
        return this.sceneID;
    }

    public void setSceneID(int sceneID) {
        this.sceneID = sceneID;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getNum_event() {
        return this.num_event;
    }

    public void setNum_event(int num_event) {
        this.num_event = num_event;
    }

    public int getNum_action() {
        return this.num_action;
    }

    public void setNum_action(int num_action) {
        this.num_action = num_action;
    }

    public int getDisable() {
        return this.disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public int getScene_status() {
        return this.scene_status;
    }

    public void setScene_status(int scene_status) {
        this.scene_status = scene_status;
    }

    public int getTime_weekday_flag() {
        return this.time_weekday_flag;
    }

    public void setTime_weekday_flag(int time_weekday_flag) {
        this.time_weekday_flag = time_weekday_flag;
    }

    public int getSchedule_method() {
        return this.schedule_method;
    }

    public void setSchedule_method(int schedule_method) {
        this.schedule_method = schedule_method;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return this.end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getSupport_sensor() {
        return this.support_sensor;
    }

    public void setSupport_sensor(String support_sensor) {
        this.support_sensor = support_sensor;
    }

    public boolean isSwitch_support() {
        return this.switch_support;
    }

    public void setSwitch_support(boolean switch_support) {
        this.switch_support = switch_support;
    }

    public boolean isCurtain_support() {
        return this.curtain_support;
    }

    public void setCurtain_support(boolean curtain_support) {
        this.curtain_support = curtain_support;
    }

    public boolean isAlarm_switch() {
        return this.alarm_switch;
    }

    public boolean getAlarm_switch() {
        return this.alarm_switch;
    }

    public void setAlarm_switch(boolean alarm_switch) {
        this.alarm_switch = alarm_switch;
    }

    public int getSupport_notification_type() {
        return this.support_notification_type;
    }

    public void setSupport_notification_type(int support_notification_type) {
        this.support_notification_type = support_notification_type;
    }

    public int getSupport_switch_type() {
        return this.support_switch_type;
    }

    public void setSupport_switch_type(int support_switch_type) {
        this.support_switch_type = support_switch_type;
    }

    public int getSupport_sensor_type() {
        return this.support_sensor_type;
    }

    public void setSupport_sensor_type(int support_sensor_type) {
        this.support_sensor_type = support_sensor_type;
    }

    public int getSupport_other_type() {
        return this.support_other_type;
    }

    public void setSupport_other_type(int support_other_type) {
        this.support_other_type = support_other_type;
    }

    public int getIsMulti() {
        return this.isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    public int getIsMultiLevel() {
        return this.isMultiLevel;
    }

    public void setIsMultiLevel(int isMultiLevel) {
        this.isMultiLevel = isMultiLevel;
    }

    public int getIs_Red() {
        return this.is_Red;
    }

    public void setIs_Red(int is_Red) {
        this.is_Red = is_Red;
    }

    public int getIs_Green() {
        return this.is_Green;
    }

    public void setIs_Green(int is_Green) {
        this.is_Green = is_Green;
    }

    public int getIs_Blue() {
        return this.is_Blue;
    }

    public void setIs_Blue(int is_Blue) {
        this.is_Blue = is_Blue;
    }

    public boolean isColor_increase() {
        return this.color_increase;
    }

    public void setColor_increase(boolean color_increase) {
        this.color_increase = color_increase;
    }

    public int getColorful_power_on_off_status() {
        return this.colorful_power_on_off_status;
    }

    public void setColorful_power_on_off_status(int colorful_power_on_off_status) {
        this.colorful_power_on_off_status = colorful_power_on_off_status;
    }

    public String getTemperature_str() {
        return this.temperature_str;
    }

    public void setTemperature_str(String temperature_str) {
        this.temperature_str = temperature_str;
    }

    public String getTemperature_scale() {
        return this.temperature_scale;
    }

    public void setTemperature_scale(String temperature_scale) {
        this.temperature_scale = temperature_scale;
    }

    public String getHumidity_str() {
        return this.humidity_str;
    }

    public void setHumidity_str(String humidity_str) {
        this.humidity_str = humidity_str;
    }

    public String getHumidity_scale() {
        return this.humidity_scale;
    }

    public void setHumidity_scale(String humidity_scale) {
        this.humidity_scale = humidity_scale;
    }

    public String getLuminance_str() {
        return this.luminance_str;
    }

    public void setLuminance_str(String luminance_str) {
        this.luminance_str = luminance_str;
    }

    public String getLuminance_scale() {
        return this.luminance_scale;
    }

    public void setLuminance_scale(String luminance_scale) {
        this.luminance_scale = luminance_scale;
    }

    public String getCh4_str() {
        return this.ch4_str;
    }

    public void setCh4_str(String ch4_str) {
        this.ch4_str = ch4_str;
    }

    public String getCh4_scale() {
        return this.ch4_scale;
    }

    public void setCh4_scale(String ch4_scale) {
        this.ch4_scale = ch4_scale;
    }

    public String getTemperature_str_Thermostat() {
        return this.temperature_str_Thermostat;
    }

    public void setTemperature_str_Thermostat(String temperature_str_Thermostat) {
        this.temperature_str_Thermostat = temperature_str_Thermostat;
    }

    public String getTemperature_scale_Thermostat() {
        return this.temperature_scale_Thermostat;
    }

    public void setTemperature_scale_Thermostat(String temperature_scale_Thermostat) {
        this.temperature_scale_Thermostat = temperature_scale_Thermostat;
    }

    public int getFanPower() {
        return this.fanPower;
    }

    public void setFanPower(int fanPower) {
        this.fanPower = fanPower;
    }

    public int getAirStatus() {
        return this.airStatus;
    }

    public void setAirStatus(int airStatus) {
        this.airStatus = airStatus;
    }

    public int getNum_cmds() {
        return this.num_cmds;
    }

    public void setNum_cmds(int num_cmds) {
        this.num_cmds = num_cmds;
    }

    public RealmList<SceneCmdClass> getEvent_cmd_Status_list() {
        return this.event_cmd_Status_list;
    }

    public void setEvent_cmd_Status_list(RealmList<SceneCmdClass> event_cmd_Status_list) {
        this.event_cmd_Status_list = event_cmd_Status_list;
    }

    public RealmList<SceneCmdClass> getAction_cmd_Status_list() {
        return this.action_cmd_Status_list;
    }

    public void setAction_cmd_Status_list(RealmList<SceneCmdClass> action_cmd_Status_list) {
        this.action_cmd_Status_list = action_cmd_Status_list;
    }

    public int getHouseMode() {
        return this.houseMode;
    }

    public void setHouseMode(int houseMode) {
        this.houseMode = houseMode;
    }

    /**
     * Builds a 23-byte header and then the entries. This header holds no name, puts the ID first
     * as a 4-byte int, and has no status byte, so it does not match the layout the constructors
     * read.
     */
    public byte[] toByteArray() {
        // 23 = 4 (ID) + 3 (counts, disable) + 2 zero bytes + 2 reserved + weekday + method + house
        // mode + pad + 4 + 4; for example, 2 events and 1 action give 23 + 80 + 32 = 135 bytes.
        int lenEvent = 23 + this.events_list.size() * 40;
        int lenAction = lenEvent +  this.actions_list.size() * 32;
        ByteBuffer buffer = ByteBuffer.allocate(lenAction);
        buffer.putInt(this.getSceneID());
        // The counts are cast to byte, so more than 255 entries keeps only the low 8 bits while
        // every entry is still written below.
        buffer.put((byte)this.events_list.size());
        buffer.put((byte)this.actions_list.size());
        buffer.put((byte)this.getDisable());
        buffer.put((byte)0);
        buffer.put((byte)0);
        buffer.put(new byte[2]);

        buffer.put((byte)this.getTime_weekday_flag());
        buffer.put((byte)this.getSchedule_method());
        // Mirrors the parser: the house mode byte is sent only for schedule method 16, and a zero
        // fills the slot otherwise, so the offsets match.
        if (this.getSchedule_method() == 16) {
            buffer.put((byte)this.getHouseMode());
        } else {
            buffer.put((byte) 0);
        }

        buffer.put((byte)0);
        // The times are narrowed to int and written big-endian; any bits above 32 are dropped.
        buffer.putInt((int)this.getStart_time());
        buffer.putInt((int)this.getEnd_time());
        for (SceneEventInfo event_info : this.events_list) {
            buffer.put(event_info.toByteArray());
        }

        for (SceneActionInfo action_info : this.actions_list) {
            buffer.put(action_info.toByteArray());
        }

        return buffer.array();
    }
}
