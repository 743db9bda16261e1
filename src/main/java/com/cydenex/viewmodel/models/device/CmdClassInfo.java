package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

public class CmdClassInfo extends RealmObject{
    /**
     * cmd, cmdLen and cmd_class are filled from the first three bytes by parseData, each in the
     * range 0..255. cmd_multi_status is not touched by parseData.
     */
    public int cmd, cmdLen, cmd_multi_status, cmd_class;
    public double live_str;
    /**
     * parseData sets this to a 25-byte array; before that it is null unless setParameters assigned
     * it.
     */
    public byte[] parameters;
    /**
     * These two strings start empty rather than null, so callers can concatenate or compare them
     * without a null check. sensor_compare_string below has no initializer and starts null.
     */
    public String parse_str = "", scale_str = "";
    public int device_support_type, is_support_input, power_meter_value_size;
    public int isControllble, generic, specific, cmdLen_sensor;;
    public int cmd_on_off_status;
    public String sensor_compare_string;

    /**
     * Every support flag starts at -1, so "not yet set" differs from an explicit 0.
     * sensor_type_value and power_meter_value_size start at 0 instead, so a -1 check on them never
     * means "unset". Fields not listed here keep Java defaults: 0 for ints, null for parameters
     * and sensor_compare_string. Realm model classes need this public no-argument constructor.
     */
    public CmdClassInfo() {
        support_temperature = -1;
        support_luminance = -1;
        support_curtain = -1;
        support_switch = -1;
        support_multichannal_switch = -1;
        support_multilevel_switch = -1;
        support_wall_controller = -1;
        support_smoke = -1;
        support_motion = -1;
        support_window_door = -1;
        support_alarm = -1;
        support_color_switch = -1;
        support_co = -1;
        support_co2 = -1;
        support_heat = -1;
        support_water = -1;
        support_freeze = -1;
        support_tamper = -1;
        support_aux = -1;
        support_tilt = -1;
        support_glass_break = -1;
        support_humidity = -1;
        support_ch4 = -1;
        support_colorful = -1;
        support_colorful_switch = -1;
        support_battery = -1;
        suppor_wired_door_window_detector = -1;
        support_access_control = -1;
        support_home_security = -1;
        support_power_management = -1;
        support_system = -1;
        support_emergency = -1;
        support_clock = -1;
        support_appiance = -1;
        support_home_health = -1;
        // is_support_input is declared with the header fields but follows the same -1 "unset" rule
        // as the support flags.
        is_support_input = -1;
        support_power_meter = -1;
        support_door_lock = -1;
        support_intrusion = -1;
        routing_sensor_binary = -1;
        // 0 here is the start value, not -1; code that checks this field for -1 will never see it
        // until a setter assigns it.
        sensor_type_value = 0;
        power_meter_value_size = 0;
        support_wall_switch = -1;
        support_buzzer = -1;
        support_meter = -1;
        support_thermostat = -1;
        support_setpoint_thermostat = -1;
        support_panic = -1;
        support_garage = -1;
        support_remote_control = -1;
        support_scene_control = -1;
        support_multilevel_sensor = -1;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    public int getCmdLen_sensor() {
        return cmdLen_sensor;
    }

    public void setCmdLen_sensor(int cmdLen_sensor) {
        this.cmdLen_sensor = cmdLen_sensor;
    }

    public int getCmd_multi_status() {
        return cmd_multi_status;
    }

    public void setCmd_multi_status(int cmd_multi_status) {
        this.cmd_multi_status = cmd_multi_status;
    }

    public int getCmd_class() {
        return cmd_class;
    }

    public void setCmd_class(int cmd_class) {
        this.cmd_class = cmd_class;
    }

    public double getLive_str() {
        return live_str;
    }

    public void setLive_str(double live_str) {
        this.live_str = live_str;
    }

    /**
     * Returns the stored array itself, so writes through the result change this object's
     * parameters.
     */
    public byte[] getParameters() {
        return parameters;
    }

    /**
     * Keeps the given reference without a length check, so later code may see an array that is not
     * 25 bytes, or null.
     */
    public void setParameters(byte[] parameters) {
        this.parameters = parameters;
    }

    public String getParse_str() {
        return parse_str;
    }

    public void setParse_str(String parse_str) {
        this.parse_str = parse_str;
    }

    public String getScale_str() {
        return scale_str;
    }

    public void setScale_str(String scale_str) {
        this.scale_str = scale_str;
    }

    public int getSpecific() {
        return specific;
    }

    public void setSpecific(int specific) {
        this.specific = specific;
    }

    public int getDevice_support_type() {
        return device_support_type;
    }

    public void setDevice_support_type(int device_support_type) {
        this.device_support_type = device_support_type;
    }

    public int getIs_support_input() {
        return is_support_input;
    }

    public void setIs_support_input(int is_support_input) {
        this.is_support_input = is_support_input;
    }

    public int getCmd_on_off_status() {
        return cmd_on_off_status;
    }

    public void setCmd_on_off_status(int cmd_on_off_status) {
        this.cmd_on_off_status = cmd_on_off_status;
    }

    public int getPower_meter_value_size() {
        return power_meter_value_size;
    }

    public void setPower_meter_value_size(int power_meter_value_size) {
        this.power_meter_value_size = power_meter_value_size;
    }

    public String getSensor_compare_string() {
        return sensor_compare_string;
    }

    public void setSensor_compare_string(String sensor_compare_string) {
        this.sensor_compare_string = sensor_compare_string;
    }

    public int getIsControllble() {
        return isControllble;
    }

    public void setIsControllble(int isControllble) {
        this.isControllble = isControllble;
    }

    public int getGeneric() {
        return generic;
    }

    public void setGeneric(int generic) {
        this.generic = generic;
    }

    /**
     * The support flags are plain ints, not booleans. The constructor sets them to -1, and any
     * other value comes from the setters below.
     */
    public int support_temperature;
    public int support_luminance;
    public int support_curtain;
    public int support_switch;
    public int support_multichannal_switch;
    public int support_multilevel_switch;
    public int support_wall_controller;
    public int support_smoke;
    public int support_motion;
    public int support_window_door;
    public int support_alarm;
    public int support_color_switch;
    public int support_co;
    public int support_co2;
    public int support_heat;
    public int support_water;
    public int support_freeze;
    public int support_tamper;
    public int support_aux;
    public int support_tilt;
    public int support_glass_break;
    public int support_humidity;
    public int support_ch4;
    public int support_colorful;
    public int support_colorful_switch;
    public int support_battery;
    /**
     * The field name and its getter and setter use this exact spelling; a search under the
     * "support_" prefix will not find them.
     */
    public int suppor_wired_door_window_detector;
    public int support_access_control;
    public int support_home_security;
    public int support_power_management;
    public int support_system;
    public int support_emergency;
    public int support_clock;
    public int support_appiance;
    public int support_home_health;

    /**
     * These flags are declared apart from the block above but follow the same rule: the
     * constructor sets each to -1 except sensor_type_value, which starts at 0.
     */
    public int support_intrusion;
    public int support_door_lock;
    public int support_power_meter;
    public int routing_sensor_binary;
    /**
     * Unlike its neighbours this field starts at 0, not -1.
     */
    public int sensor_type_value;
    public int support_wall_switch;
    public int support_buzzer;
    public int support_meter;
    public int support_thermostat;
    public int support_setpoint_thermostat;
    public int support_panic;
    public int support_garage;
    public int support_remote_control;
    public int support_scene_control;
    public int support_multilevel_sensor;

    public int getSupport_appiance() {
        return support_appiance;
    }

    public void setSupport_appiance(int support_appiance) {
        this.support_appiance = support_appiance;
    }

    public int getSupport_home_health() {
        return support_home_health;
    }

    public void setSupport_home_health(int support_home_health) {
        this.support_home_health = support_home_health;
    }

    public int getSupport_clock() {
        return support_clock;
    }

    public void setSupport_clock(int support_clock) {
        this.support_clock = support_clock;
    }

    public int getSupport_emergency() {
        return support_emergency;
    }

    public void setSupport_emergency(int support_emergency) {
        this.support_emergency = support_emergency;
    }

    public int getSupport_power_management() {
        return support_power_management;
    }

    public void setSupport_power_management(int support_power_management) {
        this.support_power_management = support_power_management;
    }

    public int getSupport_system() {
        return support_system;
    }

    public void setSupport_system(int support_system) {
        this.support_system = support_system;
    }


    public int getSupport_home_security() {
        return support_home_security;
    }

    public void setSupport_home_security(int support_home_security) {
        this.support_home_security = support_home_security;
    }

    public int getSuppor_wired_door_window_detector() {
        return suppor_wired_door_window_detector;
    }

    public void setSuppor_wired_door_window_detector(int suppor_wired_door_window_detector) {
        this.suppor_wired_door_window_detector = suppor_wired_door_window_detector;
    }

    public int getSupport_battery() {
        return support_battery;
    }

    public void setSupport_battery(int support_battery) {
        this.support_battery = support_battery;
    }

    public int getSupport_temperature() {
        return support_temperature;
    }

    public void setSupport_temperature(int support_temperature) {
        this.support_temperature = support_temperature;
    }

    public int getSupport_luminance() {
        return support_luminance;
    }

    public void setSupport_luminance(int support_luminance) {
        this.support_luminance = support_luminance;
    }

    public int getSupport_curtain() {
        return support_curtain;
    }

    public void setSupport_curtain(int support_curtain) {
        this.support_curtain = support_curtain;
    }

    public int getSupport_switch() {
        return support_switch;
    }

    public void setSupport_switch(int support_switch) {
        this.support_switch = support_switch;
    }

    public int getSupport_multichannal_switch() {
        return support_multichannal_switch;
    }

    public void setSupport_multichannal_switch(int support_multichannal_switch) {
        this.support_multichannal_switch = support_multichannal_switch;
    }

    public int getSupport_multilevel_switch() {
        return support_multilevel_switch;
    }

    public void setSupport_multilevel_switch(int support_multilevel_switch) {
        this.support_multilevel_switch = support_multilevel_switch;
    }

    public int getSupport_wall_controller() {
        return support_wall_controller;
    }

    public void setSupport_wall_controller(int support_wall_controller) {
        this.support_wall_controller = support_wall_controller;
    }

    public int getSupport_colorful() {
        return support_colorful;
    }

    public void setSupport_colorful(int support_colorful) {
        this.support_colorful = support_colorful;
    }

    public int getSupport_colorful_switch() {
        return support_colorful_switch;
    }

    public void setSupport_colorful_switch(int support_colorful_switch) {
        this.support_colorful_switch = support_colorful_switch;
    }

    public int getSupport_smoke() {
        return support_smoke;
    }

    public void setSupport_smoke(int support_smoke) {
        this.support_smoke = support_smoke;
    }

    public int getSupport_motion() {
        return support_motion;
    }

    public void setSupport_motion(int support_motion) {
        this.support_motion = support_motion;
    }

    public int getSupport_door_lock() {
        return support_door_lock;
    }

    public void setSupport_door_lock(int support_door_lock) {
        this.support_door_lock = support_door_lock;
    }

    public int getSupport_access_control() {
        return support_access_control;
    }

    public void setSupport_access_control(int support_access_control) {
        this.support_access_control = support_access_control;
    }

    public int getSupport_window_door() {
        return support_window_door;
    }

    public void setSupport_window_door(int support_window_door) {
        this.support_window_door = support_window_door;
    }

    public int getSupport_alarm() {
        return support_alarm;
    }

    public void setSupport_alarm(int support_alarm) {
        this.support_alarm = support_alarm;
    }

    public int getSupport_color_switch() {
        return support_color_switch;
    }

    public void setSupport_color_switch(int support_color_switch) {
        this.support_color_switch = support_color_switch;
    }

    public int getSupport_co() {
        return support_co;
    }

    public void setSupport_co(int support_co) {
        this.support_co = support_co;
    }

    public int getSupport_co2() {
        return support_co2;
    }

    public void setSupport_co2(int support_co2) {
        this.support_co2 = support_co2;
    }

    public int getSupport_heat() {
        return support_heat;
    }

    public void setSupport_heat(int support_heat) {
        this.support_heat = support_heat;
    }

    public int getSupport_water() {
        return support_water;
    }

    public void setSupport_water(int support_water) {
        this.support_water = support_water;
    }

    public int getSupport_freeze() {
        return support_freeze;
    }

    public void setSupport_freeze(int support_freeze) {
        this.support_freeze = support_freeze;
    }

    public int getSupport_tilt() {
        return support_tilt;
    }

    public void setSupport_tilt(int support_tilt) {
        this.support_tilt = support_tilt;
    }

    public int getSupport_glass_break() {
        return support_glass_break;
    }

    public void setSupport_glass_break(int support_glass_break) {
        this.support_glass_break = support_glass_break;
    }

    public int getSupport_humidity() {
        return support_humidity;
    }

    public void setSupport_humidity(int support_humidity) {
        this.support_humidity = support_humidity;
    }

    public int getSupport_ch4() {
        return support_ch4;
    }

    public void setSupport_ch4(int support_ch4) {
        this.support_ch4 = support_ch4;
    }

    public int getSupport_aux() {
        return support_aux;
    }

    public void setSupport_aux(int support_aux) {
        this.support_aux = support_aux;
    }

    public int getSupport_tamper() {
        return support_tamper;
    }

    public void setSupport_tamper(int support_tamper) {
        this.support_tamper = support_tamper;
    }

    public int getSupport_power_meter() {
        return support_power_meter;
    }

    public void setSupport_power_meter(int support_power_meter) {
        this.support_power_meter = support_power_meter;
    }

    public int getSupport_wall_switch() {
        return support_wall_switch;
    }

    public void setSupport_wall_switch(int support_wall_switch) {
        this.support_wall_switch = support_wall_switch;
    }

    public int getSupport_intrusion() {
        return support_intrusion;
    }

    public void setSupport_intrusion(int support_intrusion) {
        this.support_intrusion = support_intrusion;
    }

    public int getSupport_buzzer() {
        return support_buzzer;
    }

    public void setSupport_buzzer(int support_buzzer) {
        this.support_buzzer = support_buzzer;
    }

    public int getSupport_meter() {
        return support_meter;
    }

    public void setSupport_meter(int support_meter) {
        this.support_meter = support_meter;
    }

    public int getSupport_thermostat() {
        return support_thermostat;
    }

    public void setSupport_thermostat(int support_thermostat) {
        this.support_thermostat = support_thermostat;
    }

    public int getSupport_setpoint_thermostat() {
        return support_setpoint_thermostat;
    }

    public void setSupport_setpoint_thermostat(int support_setpoint_thermostat) {
        this.support_setpoint_thermostat = support_setpoint_thermostat;
    }

    public int getSupport_panic() {
        return support_panic;
    }

    public void setSupport_panic(int support_panic) {
        this.support_panic = support_panic;
    }

    public int getSupport_garage() {
        return support_garage;
    }

    public void setSupport_garage(int support_garage) {
        this.support_garage = support_garage;
    }

    public int getSupport_remote_control() {
        return support_remote_control;
    }

    public void setSupport_remote_control(int support_remote_control) {
        this.support_remote_control = support_remote_control;
    }

    public int getSupport_scene_control() {
        return support_scene_control;
    }

    public void setSupport_scene_control(int support_scene_control) {
        this.support_scene_control = support_scene_control;
    }

    public int getSupport_multilevel_sensor() {
        return support_multilevel_sensor;
    }

    public void setSupport_multilevel_sensor(int support_multilevel_sensor) {
        this.support_multilevel_sensor = support_multilevel_sensor;
    }

    public int getRouting_sensor_binary() {
        return routing_sensor_binary;
    }

    public void setRouting_sensor_binary(int routing_sensor_binary) {
        this.routing_sensor_binary = routing_sensor_binary;
    }

    public int getSensor_type_value() {
        return sensor_type_value;
    }

    public void setSensor_type_value(int sensor_type_value) {
        this.sensor_type_value = sensor_type_value;
    }

    /**
     * Parses a command class record: length, class and command bytes,
     * followed by a fixed block of 25 parameter bytes.
     *
     * @param data
     */

    public void parseData(byte[] data) {
        // The buffer starts at index 0 and uses the default big-endian order, but only single
        // bytes are read here, so byte order has no effect. A null array fails here with a
        // NullPointerException before any field is touched.
        ByteBuffer buf = ByteBuffer.wrap(data);
        // Each header byte is masked with 0xff so it reads as unsigned 0..255; without the mask a
        // byte of 0xC8 would become -56 instead of 200.
        cmdLen = (int) buf.get() & 0xff;
        cmd_class = (int) buf.get() & 0xff;
        // The three header bytes are read in wire order (length, class, command). Reordering these
        // reads would assign the wrong value to each field.
        cmd = (int) buf.get() & 0xff;
        // A new array is allocated on every call, so a caller still holding the previous
        // parameters array keeps the old bytes rather than seeing them overwritten.
        parameters = new byte[25];
        // The input must hold at least 28 bytes, 3 header bytes plus 25 parameter bytes. A shorter
        // array throws BufferUnderflowException, and by then cmdLen, cmd_class, cmd and the new
        // empty parameters array have already been assigned. cmdLen does not limit this read, and
        // bytes past index 27 are ignored.
        buf.get(parameters, 0, parameters.length);
    }
}
