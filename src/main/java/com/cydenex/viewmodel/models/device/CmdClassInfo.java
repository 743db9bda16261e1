/*
 * Holds one command-class record for a device as a Realm model. It stores three header bytes and
 * 25 parameter bytes decoded by parseData, plus two text fields, a double reading and a long set
 * of integer support flags. Each public getter and setter calls the realmGet$/realmSet$ pair for
 * its field, and that pair reads or writes the matching public field. The constructor seeds the
 * text fields with empty strings and most flags with -1. parseData fills only cmdLen, cmd_class,
 * cmd and parameters, and every other field keeps the value it held before the call.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxyInterface;

import java.nio.ByteBuffer;

/**
 * Extends RealmObject, so instances can be stored in a Realm. The implemented proxy interface
 * declares a realmGet$/realmSet$ pair for each persisted field, and this class gives each pair a
 * body that reads or writes its own field.
 */
public class CmdClassInfo extends RealmObject implements com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxyInterface {
    /**
     * parseData writes cmdLen, cmd_class and cmd, each as one unsigned byte from 0 to 255. Neither
     * the constructor nor parseData writes cmd_multi_status, so it stays 0 until its setter runs.
     */
    public int cmd, cmdLen, cmd_multi_status, cmd_class;
    /**
     * The constructor sets no value here, so a new object reads 0.0, and no method in this class
     * computes it.
     */
    public double live_str;
    /**
     * parseData fills this with a fresh 25-byte array. It is null on a new object until parseData
     * or setParameters runs.
     */
    public byte[] parameters;
    /**
     * The constructor starts both strings as empty text rather than null, so callers can call
     * String methods on them right after construction.
     */
    public String parse_str, scale_str;
    /**
     * After construction device_support_type reads 0, is_support_input -1 and
     * power_meter_value_size 0. The three fields declared here do not share one default.
     */
    public int device_support_type, is_support_input, power_meter_value_size;
    /**
     * The constructor and parseData leave all four of these untouched, so each reads 0 until its
     * setter runs.
     */
    public int isControllble, generic, specific, cmdLen_sensor;;
    /**
     * Starts at 0, and nothing in this class derives it from the parsed bytes.
     */
    public int cmd_on_off_status;
    /**
     * The constructor gives no default to this String field alone, so it is null on a new object.
     * Calling a method on it before a setter runs throws NullPointerException.
     */
    public String sensor_compare_string;

    /**
     * Seeds defaults before any getter is used. The two text fields become empty strings, and
     * sensor_type_value and power_meter_value_size become 0. Every other field set here becomes
     * -1, so an untouched support flag reads -1 instead of the Java default 0. Fields not listed,
     * such as cmd, generic, specific and the other header values, keep the Java defaults.
     */
    public CmdClassInfo() {
        // Calls the realmSet$ methods rather than assigning fields, so the defaults pass through
        // the same path as every later setter.
        realmSet$parse_str("");
        realmSet$scale_str("");
        realmSet$support_temperature(-1);
        realmSet$support_luminance(-1);
        realmSet$support_curtain(-1);
        realmSet$support_switch(-1);
        realmSet$support_multichannal_switch(-1);
        realmSet$support_multilevel_switch(-1);
        realmSet$support_wall_controller(-1);
        realmSet$support_smoke(-1);
        realmSet$support_motion(-1);
        realmSet$support_window_door(-1);
        realmSet$support_alarm(-1);
        realmSet$support_color_switch(-1);
        realmSet$support_co(-1);
        realmSet$support_co2(-1);
        realmSet$support_heat(-1);
        realmSet$support_water(-1);
        realmSet$support_freeze(-1);
        realmSet$support_tamper(-1);
        realmSet$support_aux(-1);
        realmSet$support_tilt(-1);
        realmSet$support_glass_break(-1);
        realmSet$support_humidity(-1);
        realmSet$support_ch4(-1);
        realmSet$support_colorful(-1);
        realmSet$support_colorful_switch(-1);
        realmSet$support_battery(-1);
        realmSet$suppor_wired_door_window_detector(-1);
        realmSet$support_access_control(-1);
        realmSet$support_home_security(-1);
        realmSet$support_power_management(-1);
        realmSet$support_system(-1);
        realmSet$support_emergency(-1);
        realmSet$support_clock(-1);
        realmSet$support_appiance(-1);
        realmSet$support_home_health(-1);
        // is_support_input gets -1 here even though it is declared beside fields that default to
        // 0.
        realmSet$is_support_input(-1);
        realmSet$support_power_meter(-1);
        realmSet$support_door_lock(-1);
        realmSet$support_intrusion(-1);
        // routing_sensor_binary also defaults to -1, like the support flags.
        realmSet$routing_sensor_binary(-1);
        // These two start at 0, not -1, so reading 0 from either does not show that a setter has
        // run.
        realmSet$sensor_type_value(0);
        realmSet$power_meter_value_size(0);
        realmSet$support_wall_switch(-1);
        realmSet$support_buzzer(-1);
        realmSet$support_meter(-1);
        realmSet$support_thermostat(-1);
        realmSet$support_setpoint_thermostat(-1);
        realmSet$support_panic(-1);
        realmSet$support_garage(-1);
        realmSet$support_remote_control(-1);
        realmSet$support_scene_control(-1);
        // A new flag field needs its own line in this list, or it starts at 0 instead of -1 with
        // no error.
        realmSet$support_multilevel_sensor(-1);
    }

    /**
     * Each public getter and setter goes through the realmGet$/realmSet$ pair instead of the
     * field, so an override of the pair sees every read and write. After parseData this returns
     * the third byte of the record, from 0 to 255.
     */
    public int getCmd() {
        return realmGet$cmd();
    }

    /**
     * Stores the value as given, with no range check, so values outside 0 to 255 are kept even
     * though parseData only produces that range.
     */
    public void setCmd(int cmd) {
        realmSet$cmd(cmd);
    }

    /**
     * After parseData this is the first byte of the record, and nothing checks it against the 25
     * parameter bytes actually read. Example: a stored byte of -1 becomes 255 after the 0xff mask.
     */
    public int getCmdLen() {
        return realmGet$cmdLen();
    }

    /**
     * parseData does not use this value to size parameters, and changing it has no effect on later
     * parsing.
     */
    public void setCmdLen(int cmdLen) {
        realmSet$cmdLen(cmdLen);
    }

    /**
     * Separate from cmdLen. parseData never writes it, so it stays 0 until this setter runs.
     */
    public int getCmdLen_sensor() {
        return realmGet$cmdLen_sensor();
    }

    public void setCmdLen_sensor(int cmdLen_sensor) {
        realmSet$cmdLen_sensor(cmdLen_sensor);
    }

    /**
     * Starts at 0 and changes only through setCmd_multi_status.
     */
    public int getCmd_multi_status() {
        return realmGet$cmd_multi_status();
    }

    public void setCmd_multi_status(int cmd_multi_status) {
        realmSet$cmd_multi_status(cmd_multi_status);
    }

    /**
     * After parseData this is the second byte of the record. Example: a stored byte of -93 becomes
     * 163 because parseData masks it with 0xff.
     */
    public int getCmd_class() {
        return realmGet$cmd_class();
    }

    public void setCmd_class(int cmd_class) {
        realmSet$cmd_class(cmd_class);
    }

    public double getLive_str() {
        return realmGet$live_str();
    }

    public void setLive_str(double live_str) {
        realmSet$live_str(live_str);
    }

    /**
     * realmGet$parameters in this class returns the field itself, not a copy. Writing into the
     * returned array therefore changes the record's parameters.
     */
    public byte[] getParameters() {
        return realmGet$parameters();
    }

    /**
     * Keeps the caller's array reference and accepts any length or null. Only parseData guarantees
     * exactly 25 bytes.
     */
    public void setParameters(byte[] parameters) {
        realmSet$parameters(parameters);
    }

    /**
     * Returns empty text on a new object, not null, because of the constructor default.
     */
    public String getParse_str() {
        return realmGet$parse_str();
    }

    public void setParse_str(String parse_str) {
        realmSet$parse_str(parse_str);
    }

    public String getScale_str() {
        return realmGet$scale_str();
    }

    public void setScale_str(String scale_str) {
        realmSet$scale_str(scale_str);
    }

    /**
     * generic and specific change only through their setters, and both read 0 on a new object.
     */
    public int getSpecific() {
        return realmGet$specific();
    }

    public void setSpecific(int specific) {
        realmSet$specific(specific);
    }

    /**
     * Starts at 0, because the constructor gives it no -1 default.
     */
    public int getDevice_support_type() {
        return realmGet$device_support_type();
    }

    public void setDevice_support_type(int device_support_type) {
        realmSet$device_support_type(device_support_type);
    }

    /**
     * Starts at -1 from the constructor, unlike the other ints declared beside it.
     */
    public int getIs_support_input() {
        return realmGet$is_support_input();
    }

    public void setIs_support_input(int is_support_input) {
        realmSet$is_support_input(is_support_input);
    }

    /**
     * Read and written only through this pair, and 0 until set.
     */
    public int getCmd_on_off_status() {
        return realmGet$cmd_on_off_status();
    }

    public void setCmd_on_off_status(int cmd_on_off_status) {
        realmSet$cmd_on_off_status(cmd_on_off_status);
    }

    /**
     * Starts at 0 from an explicit line in the constructor.
     */
    public int getPower_meter_value_size() {
        return realmGet$power_meter_value_size();
    }

    public void setPower_meter_value_size(int power_meter_value_size) {
        realmSet$power_meter_value_size(power_meter_value_size);
    }

    /**
     * May return null, because the constructor gives this String no default.
     */
    public String getSensor_compare_string() {
        return realmGet$sensor_compare_string();
    }

    public void setSensor_compare_string(String sensor_compare_string) {
        realmSet$sensor_compare_string(sensor_compare_string);
    }

    /**
     * Reads 0 until set. It is an int, so it can hold any value, not just 0 or 1.
     */
    public int getIsControllble() {
        return realmGet$isControllble();
    }

    public void setIsControllble(int isControllble) {
        realmSet$isControllble(isControllble);
    }

    public int getGeneric() {
        return realmGet$generic();
    }

    public void setGeneric(int generic) {
        realmSet$generic(generic);
    }

    /**
     * Device support flags, each read through a getter and realmGet$ pair below. The constructor
     * seeds every one of these with -1, and nothing in this class sets them from parsed bytes.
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
     * A second group of fields. All start at -1 except sensor_type_value, which starts at 0.
     */
    public int support_intrusion;
    public int support_door_lock;
    public int support_power_meter;
    public int routing_sensor_binary;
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

    /**
     * The flag getters and setters below pass values straight through with no range check, so -1,
     * 0 or any other int can be stored. Only the constructor's -1 default is fixed here.
     */
    public int getSupport_appiance() {
        return realmGet$support_appiance();
    }

    public void setSupport_appiance(int support_appiance) {
        realmSet$support_appiance(support_appiance);
    }

    public int getSupport_home_health() {
        return realmGet$support_home_health();
    }

    public void setSupport_home_health(int support_home_health) {
        realmSet$support_home_health(support_home_health);
    }

    public int getSupport_clock() {
        return realmGet$support_clock();
    }

    public void setSupport_clock(int support_clock) {
        realmSet$support_clock(support_clock);
    }

    public int getSupport_emergency() {
        return realmGet$support_emergency();
    }

    public void setSupport_emergency(int support_emergency) {
        realmSet$support_emergency(support_emergency);
    }

    public int getSupport_power_management() {
        return realmGet$support_power_management();
    }

    public void setSupport_power_management(int support_power_management) {
        realmSet$support_power_management(support_power_management);
    }

    public int getSupport_system() {
        return realmGet$support_system();
    }

    public void setSupport_system(int support_system) {
        realmSet$support_system(support_system);
    }


    public int getSupport_home_security() {
        return realmGet$support_home_security();
    }

    public void setSupport_home_security(int support_home_security) {
        realmSet$support_home_security(support_home_security);
    }

    public int getSuppor_wired_door_window_detector() {
        return realmGet$suppor_wired_door_window_detector();
    }

    public void setSuppor_wired_door_window_detector(int suppor_wired_door_window_detector) {
        realmSet$suppor_wired_door_window_detector(suppor_wired_door_window_detector);
    }

    public int getSupport_battery() {
        return realmGet$support_battery();
    }

    public void setSupport_battery(int support_battery) {
        realmSet$support_battery(support_battery);
    }

    /**
     * Each support getter from here on returns -1 until its setter runs, because the constructor
     * seeds every one of these flags.
     */
    public int getSupport_temperature() {
        return realmGet$support_temperature();
    }

    public void setSupport_temperature(int support_temperature) {
        realmSet$support_temperature(support_temperature);
    }

    public int getSupport_luminance() {
        return realmGet$support_luminance();
    }

    public void setSupport_luminance(int support_luminance) {
        realmSet$support_luminance(support_luminance);
    }

    public int getSupport_curtain() {
        return realmGet$support_curtain();
    }

    public void setSupport_curtain(int support_curtain) {
        realmSet$support_curtain(support_curtain);
    }

    public int getSupport_switch() {
        return realmGet$support_switch();
    }

    public void setSupport_switch(int support_switch) {
        realmSet$support_switch(support_switch);
    }

    public int getSupport_multichannal_switch() {
        return realmGet$support_multichannal_switch();
    }

    public void setSupport_multichannal_switch(int support_multichannal_switch) {
        realmSet$support_multichannal_switch(support_multichannal_switch);
    }

    public int getSupport_multilevel_switch() {
        return realmGet$support_multilevel_switch();
    }

    public void setSupport_multilevel_switch(int support_multilevel_switch) {
        realmSet$support_multilevel_switch(support_multilevel_switch);
    }

    public int getSupport_wall_controller() {
        return realmGet$support_wall_controller();
    }

    public void setSupport_wall_controller(int support_wall_controller) {
        realmSet$support_wall_controller(support_wall_controller);
    }

    /**
     * support_colorful, support_colorful_switch and support_color_switch are three separate
     * fields, and setting one leaves the others unchanged.
     */
    public int getSupport_colorful() {
        return realmGet$support_colorful();
    }

    public void setSupport_colorful(int support_colorful) {
        realmSet$support_colorful(support_colorful);
    }

    public int getSupport_colorful_switch() {
        return realmGet$support_colorful_switch();
    }

    public void setSupport_colorful_switch(int support_colorful_switch) {
        realmSet$support_colorful_switch(support_colorful_switch);
    }

    public int getSupport_smoke() {
        return realmGet$support_smoke();
    }

    public void setSupport_smoke(int support_smoke) {
        realmSet$support_smoke(support_smoke);
    }

    public int getSupport_motion() {
        return realmGet$support_motion();
    }

    public void setSupport_motion(int support_motion) {
        realmSet$support_motion(support_motion);
    }

    public int getSupport_door_lock() {
        return realmGet$support_door_lock();
    }

    public void setSupport_door_lock(int support_door_lock) {
        realmSet$support_door_lock(support_door_lock);
    }

    public int getSupport_access_control() {
        return realmGet$support_access_control();
    }

    public void setSupport_access_control(int support_access_control) {
        realmSet$support_access_control(support_access_control);
    }

    public int getSupport_window_door() {
        return realmGet$support_window_door();
    }

    public void setSupport_window_door(int support_window_door) {
        realmSet$support_window_door(support_window_door);
    }

    public int getSupport_alarm() {
        return realmGet$support_alarm();
    }

    public void setSupport_alarm(int support_alarm) {
        realmSet$support_alarm(support_alarm);
    }

    public int getSupport_color_switch() {
        return realmGet$support_color_switch();
    }

    public void setSupport_color_switch(int support_color_switch) {
        realmSet$support_color_switch(support_color_switch);
    }

    /**
     * support_co and support_co2 are separate fields, and setting one does not change the other.
     */
    public int getSupport_co() {
        return realmGet$support_co();
    }

    public void setSupport_co(int support_co) {
        realmSet$support_co(support_co);
    }

    public int getSupport_co2() {
        return realmGet$support_co2();
    }

    public void setSupport_co2(int support_co2) {
        realmSet$support_co2(support_co2);
    }

    public int getSupport_heat() {
        return realmGet$support_heat();
    }

    public void setSupport_heat(int support_heat) {
        realmSet$support_heat(support_heat);
    }

    public int getSupport_water() {
        return realmGet$support_water();
    }

    public void setSupport_water(int support_water) {
        realmSet$support_water(support_water);
    }

    public int getSupport_freeze() {
        return realmGet$support_freeze();
    }

    public void setSupport_freeze(int support_freeze) {
        realmSet$support_freeze(support_freeze);
    }

    public int getSupport_tilt() {
        return realmGet$support_tilt();
    }

    public void setSupport_tilt(int support_tilt) {
        realmSet$support_tilt(support_tilt);
    }

    public int getSupport_glass_break() {
        return realmGet$support_glass_break();
    }

    public void setSupport_glass_break(int support_glass_break) {
        realmSet$support_glass_break(support_glass_break);
    }

    public int getSupport_humidity() {
        return realmGet$support_humidity();
    }

    public void setSupport_humidity(int support_humidity) {
        realmSet$support_humidity(support_humidity);
    }

    public int getSupport_ch4() {
        return realmGet$support_ch4();
    }

    public void setSupport_ch4(int support_ch4) {
        realmSet$support_ch4(support_ch4);
    }

    public int getSupport_aux() {
        return realmGet$support_aux();
    }

    public void setSupport_aux(int support_aux) {
        realmSet$support_aux(support_aux);
    }

    public int getSupport_tamper() {
        return realmGet$support_tamper();
    }

    public void setSupport_tamper(int support_tamper) {
        realmSet$support_tamper(support_tamper);
    }

    /**
     * support_power_meter is independent of power_meter_value_size. Setting the flag leaves the
     * size at its own value, 0 by default.
     */
    public int getSupport_power_meter() {
        return realmGet$support_power_meter();
    }

    public void setSupport_power_meter(int support_power_meter) {
        realmSet$support_power_meter(support_power_meter);
    }

    /**
     * support_wall_switch and support_wall_controller are separate fields with separate setters.
     */
    public int getSupport_wall_switch() {
        return realmGet$support_wall_switch();
    }

    public void setSupport_wall_switch(int support_wall_switch) {
        realmSet$support_wall_switch(support_wall_switch);
    }

    public int getSupport_intrusion() {
        return realmGet$support_intrusion();
    }

    public void setSupport_intrusion(int support_intrusion) {
        realmSet$support_intrusion(support_intrusion);
    }

    public int getSupport_buzzer() {
        return realmGet$support_buzzer();
    }

    public void setSupport_buzzer(int support_buzzer) {
        realmSet$support_buzzer(support_buzzer);
    }

    public int getSupport_meter() {
        return realmGet$support_meter();
    }

    public void setSupport_meter(int support_meter) {
        realmSet$support_meter(support_meter);
    }

    public int getSupport_thermostat() {
        return realmGet$support_thermostat();
    }

    public void setSupport_thermostat(int support_thermostat) {
        realmSet$support_thermostat(support_thermostat);
    }

    public int getSupport_setpoint_thermostat() {
        return realmGet$support_setpoint_thermostat();
    }

    public void setSupport_setpoint_thermostat(int support_setpoint_thermostat) {
        realmSet$support_setpoint_thermostat(support_setpoint_thermostat);
    }

    public int getSupport_panic() {
        return realmGet$support_panic();
    }

    public void setSupport_panic(int support_panic) {
        realmSet$support_panic(support_panic);
    }

    public int getSupport_garage() {
        return realmGet$support_garage();
    }

    public void setSupport_garage(int support_garage) {
        realmSet$support_garage(support_garage);
    }

    public int getSupport_remote_control() {
        return realmGet$support_remote_control();
    }

    public void setSupport_remote_control(int support_remote_control) {
        realmSet$support_remote_control(support_remote_control);
    }

    public int getSupport_scene_control() {
        return realmGet$support_scene_control();
    }

    public void setSupport_scene_control(int support_scene_control) {
        realmSet$support_scene_control(support_scene_control);
    }

    public int getSupport_multilevel_sensor() {
        return realmGet$support_multilevel_sensor();
    }

    public void setSupport_multilevel_sensor(int support_multilevel_sensor) {
        realmSet$support_multilevel_sensor(support_multilevel_sensor);
    }

    /**
     * Defaults to -1 like the support flags, although its name does not share their prefix.
     */
    public int getRouting_sensor_binary() {
        return realmGet$routing_sensor_binary();
    }

    public void setRouting_sensor_binary(int routing_sensor_binary) {
        realmSet$routing_sensor_binary(routing_sensor_binary);
    }

    /**
     * Defaults to 0, unlike the flag getters around it, so reading 0 here does not mean the value
     * was set.
     */
    public int getSensor_type_value() {
        return realmGet$sensor_type_value();
    }

    public void setSensor_type_value(int sensor_type_value) {
        realmSet$sensor_type_value(sensor_type_value);
    }

    /**
     * Parses a command class record: length, class and command bytes,
     * followed by a fixed block of 25 parameter bytes.
     *
     * @param data
     */

    public void parseData(byte[] data) {
        // Wrapping does not copy the input, and the buffer starts at index 0. Byte order does not
        // matter because only single bytes are read. A null data throws NullPointerException here.
        ByteBuffer buf = ByteBuffer.wrap(data);
        // Each relative get advances the position by one. Masking with 0xff turns a signed byte
        // such as -1 into 255, so the three header fields fall in 0 to 255. The reads must stay in
        // this order: length, class, command.
        realmSet$cmdLen((int) buf.get() & 0xff);
        realmSet$cmd_class((int) buf.get() & 0xff);
        realmSet$cmd((int) buf.get() & 0xff);
        // Every call allocates a new zeroed array, so the previous parameters array is replaced
        // rather than overwritten.
        realmSet$parameters(new byte[25]);
        // The bulk get copies exactly 25 bytes starting at position 3, so data needs at least 28
        // bytes. With fewer, ByteBuffer throws BufferUnderflowException after the header fields
        // and the zeroed array are already set. Bytes past index 27 are ignored, and cmdLen does
        // not change how many are read. Example: a 40-byte input fills parameters from indexes 3
        // to 27.
        buf.get(realmGet$parameters(), 0, realmGet$parameters().length);
    }
    @Override
    public int realmGet$cmd() {
        // Returns the field as stored. After parseData it lies in 0 to 255.
        return this.cmd;
    }

    @Override
    public void realmSet$cmd(int value) {
        this.cmd = value;
    }

    @Override
    public int realmGet$cmdLen() {
        return this.cmdLen;
    }

    @Override
    public void realmSet$cmdLen(int value) {
        this.cmdLen = value;
    }

    @Override
    public int realmGet$cmd_multi_status() {
        return this.cmd_multi_status;
    }

    @Override
    public void realmSet$cmd_multi_status(int value) {
        this.cmd_multi_status = value;
    }

    @Override
    public int realmGet$cmd_class() {
        return this.cmd_class;
    }

    @Override
    public void realmSet$cmd_class(int value) {
        this.cmd_class = value;
    }

    @Override
    public double realmGet$live_str() {
        return this.live_str;
    }

    @Override
    public void realmSet$live_str(double value) {
        this.live_str = value;
    }

    @Override
    public byte[] realmGet$parameters() {
        // Returns the field reference itself, so callers receive the same array that parseData
        // filled.
        return this.parameters;
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        // Stores the reference as given with no copy, so later changes to the caller's array show
        // up in this record.
        this.parameters = value;
    }

    @Override
    public String realmGet$parse_str() {
        return this.parse_str;
    }

    @Override
    public void realmSet$parse_str(String value) {
        // Accepts null, which replaces the empty-string default set by the constructor.
        this.parse_str = value;
    }

    @Override
    public String realmGet$scale_str() {
        return this.scale_str;
    }

    @Override
    public void realmSet$scale_str(String value) {
        this.scale_str = value;
    }

    @Override
    public int realmGet$device_support_type() {
        return this.device_support_type;
    }

    @Override
    public void realmSet$device_support_type(int value) {
        this.device_support_type = value;
    }

    @Override
    public int realmGet$is_support_input() {
        return this.is_support_input;
    }

    @Override
    public void realmSet$is_support_input(int value) {
        this.is_support_input = value;
    }

    @Override
    public int realmGet$power_meter_value_size() {
        return this.power_meter_value_size;
    }

    @Override
    public void realmSet$power_meter_value_size(int value) {
        this.power_meter_value_size = value;
    }

    @Override
    public int realmGet$isControllble() {
        return this.isControllble;
    }

    @Override
    public void realmSet$isControllble(int value) {
        this.isControllble = value;
    }

    @Override
    public int realmGet$generic() {
        return this.generic;
    }

    @Override
    public void realmSet$generic(int value) {
        this.generic = value;
    }

    @Override
    public int realmGet$specific() {
        return this.specific;
    }

    @Override
    public void realmSet$specific(int value) {
        this.specific = value;
    }

    @Override
    public int realmGet$cmdLen_sensor() {
        return this.cmdLen_sensor;
    }

    @Override
    public void realmSet$cmdLen_sensor(int value) {
        this.cmdLen_sensor = value;
    }

    @Override
    public int realmGet$cmd_on_off_status() {
        return this.cmd_on_off_status;
    }

    @Override
    public void realmSet$cmd_on_off_status(int value) {
        this.cmd_on_off_status = value;
    }

    @Override
    public String realmGet$sensor_compare_string() {
        // No default exists for this field, so this returns null until a value is set.
        return this.sensor_compare_string;
    }

    @Override
    public void realmSet$sensor_compare_string(String value) {
        this.sensor_compare_string = value;
    }

    @Override
    public int realmGet$support_temperature() {
        // The flag accessors from here on assign and return the field unchanged. The -1 default
        // comes from the constructor calling these setters, not from the field declarations.
        return this.support_temperature;
    }

    @Override
    public void realmSet$support_temperature(int value) {
        this.support_temperature = value;
    }

    @Override
    public int realmGet$support_luminance() {
        return this.support_luminance;
    }

    @Override
    public void realmSet$support_luminance(int value) {
        this.support_luminance = value;
    }

    @Override
    public int realmGet$support_curtain() {
        return this.support_curtain;
    }

    @Override
    public void realmSet$support_curtain(int value) {
        this.support_curtain = value;
    }

    @Override
    public int realmGet$support_switch() {
        return this.support_switch;
    }

    @Override
    public void realmSet$support_switch(int value) {
        this.support_switch = value;
    }

    @Override
    public int realmGet$support_multichannal_switch() {
        return this.support_multichannal_switch;
    }

    @Override
    public void realmSet$support_multichannal_switch(int value) {
        this.support_multichannal_switch = value;
    }

    @Override
    public int realmGet$support_multilevel_switch() {
        return this.support_multilevel_switch;
    }

    @Override
    public void realmSet$support_multilevel_switch(int value) {
        this.support_multilevel_switch = value;
    }

    @Override
    public int realmGet$support_wall_controller() {
        return this.support_wall_controller;
    }

    @Override
    public void realmSet$support_wall_controller(int value) {
        this.support_wall_controller = value;
    }

    @Override
    public int realmGet$support_smoke() {
        return this.support_smoke;
    }

    @Override
    public void realmSet$support_smoke(int value) {
        this.support_smoke = value;
    }

    @Override
    public int realmGet$support_motion() {
        return this.support_motion;
    }

    @Override
    public void realmSet$support_motion(int value) {
        this.support_motion = value;
    }

    @Override
    public int realmGet$support_window_door() {
        return this.support_window_door;
    }

    @Override
    public void realmSet$support_window_door(int value) {
        this.support_window_door = value;
    }

    @Override
    public int realmGet$support_alarm() {
        return this.support_alarm;
    }

    @Override
    public void realmSet$support_alarm(int value) {
        this.support_alarm = value;
    }

    @Override
    public int realmGet$support_color_switch() {
        return this.support_color_switch;
    }

    @Override
    public void realmSet$support_color_switch(int value) {
        this.support_color_switch = value;
    }

    @Override
    public int realmGet$support_co() {
        return this.support_co;
    }

    @Override
    public void realmSet$support_co(int value) {
        this.support_co = value;
    }

    @Override
    public int realmGet$support_co2() {
        return this.support_co2;
    }

    @Override
    public void realmSet$support_co2(int value) {
        this.support_co2 = value;
    }

    @Override
    public int realmGet$support_heat() {
        return this.support_heat;
    }

    @Override
    public void realmSet$support_heat(int value) {
        this.support_heat = value;
    }

    @Override
    public int realmGet$support_water() {
        return this.support_water;
    }

    @Override
    public void realmSet$support_water(int value) {
        this.support_water = value;
    }

    @Override
    public int realmGet$support_freeze() {
        return this.support_freeze;
    }

    @Override
    public void realmSet$support_freeze(int value) {
        this.support_freeze = value;
    }

    @Override
    public int realmGet$support_tamper() {
        return this.support_tamper;
    }

    @Override
    public void realmSet$support_tamper(int value) {
        this.support_tamper = value;
    }

    @Override
    public int realmGet$support_aux() {
        return this.support_aux;
    }

    @Override
    public void realmSet$support_aux(int value) {
        this.support_aux = value;
    }

    @Override
    public int realmGet$support_tilt() {
        return this.support_tilt;
    }

    @Override
    public void realmSet$support_tilt(int value) {
        this.support_tilt = value;
    }

    @Override
    public int realmGet$support_glass_break() {
        return this.support_glass_break;
    }

    @Override
    public void realmSet$support_glass_break(int value) {
        this.support_glass_break = value;
    }

    @Override
    public int realmGet$support_humidity() {
        return this.support_humidity;
    }

    @Override
    public void realmSet$support_humidity(int value) {
        this.support_humidity = value;
    }

    @Override
    public int realmGet$support_ch4() {
        return this.support_ch4;
    }

    @Override
    public void realmSet$support_ch4(int value) {
        this.support_ch4 = value;
    }

    @Override
    public int realmGet$support_colorful() {
        return this.support_colorful;
    }

    @Override
    public void realmSet$support_colorful(int value) {
        this.support_colorful = value;
    }

    @Override
    public int realmGet$support_colorful_switch() {
        return this.support_colorful_switch;
    }

    @Override
    public void realmSet$support_colorful_switch(int value) {
        this.support_colorful_switch = value;
    }

    @Override
    public int realmGet$support_battery() {
        return this.support_battery;
    }

    @Override
    public void realmSet$support_battery(int value) {
        this.support_battery = value;
    }

    @Override
    public int realmGet$suppor_wired_door_window_detector() {
        return this.suppor_wired_door_window_detector;
    }

    @Override
    public void realmSet$suppor_wired_door_window_detector(int value) {
        this.suppor_wired_door_window_detector = value;
    }

    @Override
    public int realmGet$support_access_control() {
        return this.support_access_control;
    }

    @Override
    public void realmSet$support_access_control(int value) {
        this.support_access_control = value;
    }

    @Override
    public int realmGet$support_home_security() {
        return this.support_home_security;
    }

    @Override
    public void realmSet$support_home_security(int value) {
        this.support_home_security = value;
    }

    @Override
    public int realmGet$support_power_management() {
        return this.support_power_management;
    }

    @Override
    public void realmSet$support_power_management(int value) {
        this.support_power_management = value;
    }

    @Override
    public int realmGet$support_system() {
        return this.support_system;
    }

    @Override
    public void realmSet$support_system(int value) {
        this.support_system = value;
    }

    @Override
    public int realmGet$support_emergency() {
        return this.support_emergency;
    }

    @Override
    public void realmSet$support_emergency(int value) {
        this.support_emergency = value;
    }

    @Override
    public int realmGet$support_clock() {
        return this.support_clock;
    }

    @Override
    public void realmSet$support_clock(int value) {
        this.support_clock = value;
    }

    @Override
    public int realmGet$support_appiance() {
        return this.support_appiance;
    }

    @Override
    public void realmSet$support_appiance(int value) {
        this.support_appiance = value;
    }

    @Override
    public int realmGet$support_home_health() {
        return this.support_home_health;
    }

    @Override
    public void realmSet$support_home_health(int value) {
        this.support_home_health = value;
    }

    @Override
    public int realmGet$support_intrusion() {
        return this.support_intrusion;
    }

    @Override
    public void realmSet$support_intrusion(int value) {
        this.support_intrusion = value;
    }

    @Override
    public int realmGet$support_door_lock() {
        return this.support_door_lock;
    }

    @Override
    public void realmSet$support_door_lock(int value) {
        this.support_door_lock = value;
    }

    @Override
    public int realmGet$support_power_meter() {
        return this.support_power_meter;
    }

    @Override
    public void realmSet$support_power_meter(int value) {
        this.support_power_meter = value;
    }

    @Override
    public int realmGet$routing_sensor_binary() {
        return this.routing_sensor_binary;
    }

    @Override
    public void realmSet$routing_sensor_binary(int value) {
        this.routing_sensor_binary = value;
    }

    @Override
    public int realmGet$sensor_type_value() {
        // Returns 0 on a new object; it is the one field in the second flag group that the
        // constructor sets to 0.
        return this.sensor_type_value;
    }

    @Override
    public void realmSet$sensor_type_value(int value) {
        this.sensor_type_value = value;
    }

    @Override
    public int realmGet$support_wall_switch() {
        return this.support_wall_switch;
    }

    @Override
    public void realmSet$support_wall_switch(int value) {
        this.support_wall_switch = value;
    }

    @Override
    public int realmGet$support_buzzer() {
        return this.support_buzzer;
    }

    @Override
    public void realmSet$support_buzzer(int value) {
        this.support_buzzer = value;
    }

    @Override
    public int realmGet$support_meter() {
        return this.support_meter;
    }

    @Override
    public void realmSet$support_meter(int value) {
        this.support_meter = value;
    }

    @Override
    public int realmGet$support_thermostat() {
        return this.support_thermostat;
    }

    @Override
    public void realmSet$support_thermostat(int value) {
        this.support_thermostat = value;
    }

    @Override
    public int realmGet$support_setpoint_thermostat() {
        return this.support_setpoint_thermostat;
    }

    @Override
    public void realmSet$support_setpoint_thermostat(int value) {
        this.support_setpoint_thermostat = value;
    }

    @Override
    public int realmGet$support_panic() {
        return this.support_panic;
    }

    @Override
    public void realmSet$support_panic(int value) {
        this.support_panic = value;
    }

    @Override
    public int realmGet$support_garage() {
        return this.support_garage;
    }

    @Override
    public void realmSet$support_garage(int value) {
        this.support_garage = value;
    }

    @Override
    public int realmGet$support_remote_control() {
        return this.support_remote_control;
    }

    @Override
    public void realmSet$support_remote_control(int value) {
        this.support_remote_control = value;
    }

    @Override
    public int realmGet$support_scene_control() {
        return this.support_scene_control;
    }

    @Override
    public void realmSet$support_scene_control(int value) {
        this.support_scene_control = value;
    }

    @Override
    public int realmGet$support_multilevel_sensor() {
        return this.support_multilevel_sensor;
    }

    @Override
    public void realmSet$support_multilevel_sensor(int value) {
        // This is the last pair. A new persisted field needs its field, a pair here matching the
        // proxy interface, public accessors and, for a flag, a -1 line in the constructor.
        this.support_multilevel_sensor = value;
    }
}
