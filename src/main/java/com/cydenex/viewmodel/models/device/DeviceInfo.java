/*
 * Holds one network node's description as a Realm-persisted object and decodes it from a raw
 * binary record. parseData reads fixed-offset header bytes, a zero-terminated node name and a
 * counted run of 28-byte command-class records, each handed to CmdClassInfo. It then derives
 * capability flags from the generic and specific type bytes through checkSupportType. The
 * constructor seeds most flag fields with -1 or false before any parse. Every public getter and
 * setter goes through the realmGet$/realmSet$ pair of the Realm proxy interface, so a
 * Realm-generated proxy can redirect field access to the database for managed instances, while the
 * plain field accessors at the end serve unmanaged ones.
 */
package com.cydenex.viewmodel.models.device;

import com.cydenex.viewmodel.models.MultiChannelDataMap;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_DeviceInfoRealmProxyInterface;

import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.ByteUtils;
import unnamed.ViewHelper;

/**
 * Detailed data of the nodes in the network
 */
public class DeviceInfo extends RealmObject implements com_cydenex_viewmodel_models_device_DeviceInfoRealmProxyInterface {

    /**
     * Filled by parseData from the header byte at absolute offset 10, masked to 0..255.
     */
    public int node_id;//The unique identification of the device
    /**
     * Set by parseData to the parameter array of a command-class record with class 114 (0x72). It
     * stays null if no such record appears, and a later 0x72 record replaces an earlier one.
     */
    public byte[] manufacturerId;
    public String node_name;
    /**
     * capability through specific hold the bytes at offsets 4 to 9 of the parsed record, each in
     * 0..255; generic and specific drive the support flags below.
     */
    public int capability;
    public int number_of_end_point;
    public int inactive_hours;
    public int basic;
    public int generic;
    public int specific;
    /**
     * Count byte at offset 31. parseData reads exactly this many 28-byte records after it, so the
     * input needs at least 32 + 28 × num_cmds bytes or ByteBuffer.get throws
     * BufferUnderflowException.
     */
    public int num_cmds;
    public int support_irController;

    /**
     * The support_* ints use 1 for a detected capability and -1 for none, as set by the
     * constructor and parseData; support_other_type can also hold 2.
     */
    public int support_notification_type;
    public int support_routing_sensor_binary;  //Binary Sensor
    public int support_switch_type;    //Binary Switch ,MultiLevel Switch
    public int support_sensor_type;
    public int support_other_type;
    /**
     * These three booleans start false and parseData never writes them; they change only through
     * their setters.
     */
    public boolean alarm_switch;
    public boolean curtain_support;
    public boolean switch_support;
    public boolean remove;
    public String temperature_scale;
    public String humidity_scale;

    public String support_sensor;  //The device's collection of sensor types
    /**
     * Null on a new instance; parseData installs a fresh list on every call.
     */
    public RealmList<CmdClassInfo> cmdClassList;
    public boolean color_increase; //Color increase button switch

    /**
     * The five colour-channel ints start at -1 in the constructor and are not written by
     * parseData; values come only through their setters.
     */
    public int is_WarmWhite;//暖色
    public int is_CoolWhite;//冷色
    public int is_Red;//红色
    public int is_Green;//绿色
    public int is_Blue;//蓝色
    public int colorful_power_on_off_status;// The power on/off status of the color light

    // ch4
    public String ch4_scale;
    public String luminance_scale;
    public String wallcontroller_str;
    public String wallcontroller_scale;
    /**
     * The three channel lists are null until a setter assigns them; nothing in this class creates
     * them.
     */
    public RealmList<MultiChannelDataMap> multiChannelDataMaps;
    public RealmList<MultiChannelBinary> multi_status;
    public RealmList<MultiChannelLevel> multiLevel_status;
    /**
     * Unlike the -1 flags, isMulti and isMultiLevel start at 0.
     */
    public int isMulti;
    public int isMultiLevel;

    public String temperature_scale_Thermostat;
    public double temperature_str_Thermostat;
    public int isSceneControllerSupportCH8;
    /**
     * The wake-up fields start at false and -1 from the constructor and are not written by
     * parseData.
     */
    public boolean hasWakeupFunc;
    public int wakeupTime;//Device wake-up time
    public int minWakeupTime;
    public int maxWakeupTime;
    public int defWakeupTime;
    public int stepWakeupTime;
    /**
     * reserved gets no constructor default, so it reads 0 until set.
     */
    public int reserved;
    public int themostatSetpointTempValue;//Thermostat Set point temperature value


    /**
     * The reading doubles have no constructor default and are never written by parseData, so they
     * read 0.0 until set.
     */
    public double temperature_str;
    public double humidity_str;
    public double luminance_str;
    public double ch4_str;
    public int fanPower;
    public int airStatus;

    /**
     * Seeds defaults through realmSet$: capability flags, colour, wake-up and set-point fields get
     * -1, booleans false, isMulti and isMultiLevel 0, scale strings null. Fields not listed, such
     * as node_id, the header bytes, the readings, fanPower, airStatus, reserved, manufacturerId,
     * node_name and all lists, keep Java defaults (0, 0.0 or null).
     */
    public DeviceInfo() {
        realmSet$support_notification_type(-1);
        realmSet$support_routing_sensor_binary(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$alarm_switch(false);
        realmSet$curtain_support(false);
        realmSet$switch_support(false);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_WarmWhite(-1); //暖色
        realmSet$is_CoolWhite(-1);//冷色
        realmSet$is_Red(-1);//红色
        realmSet$is_Green(-1);//绿色
        realmSet$is_Blue(-1);  //蓝色

        realmSet$remove(false);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_scale(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_scale(null);
        realmSet$wallcontroller_str(null);
        realmSet$wallcontroller_scale(null);
        realmSet$temperature_scale_Thermostat(null);
        realmSet$support_irController(-1);
        realmSet$isSceneControllerSupportCH8(-1);
        realmSet$hasWakeupFunc(false);
        realmSet$wakeupTime(-1);
        realmSet$minWakeupTime(-1);
        realmSet$maxWakeupTime(-1);
        realmSet$defWakeupTime(-1);
        realmSet$stepWakeupTime(-1);
        realmSet$themostatSetpointTempValue(-1);
    }

    /**
     * Decodes one node record. data must hold a 4-byte prefix that is skipped, seven header bytes,
     * a 19-byte name field from offset 11, the command count at offset 31 and the command records
     * from offset 32. Fields are written through realmSet$, so on a managed instance Realm
     * requires this to run inside a write transaction.
     */
    public void parseData(byte[] data) {
        int i;
        // wrap uses data as its backing array, so wrapped.array() below returns data itself and
        // absolute offsets into it line up with buffer positions.
        ByteBuffer wrapped = ByteBuffer.wrap(data);
        // Offsets 0 to 3 are not read; the header starts at offset 4.
        int pos = 4;
        wrapped.position(pos);
        // Capability, Number of End Point, Inactive Hours, Basic, Generic, Specific, Node ID, Node Name
        realmSet$capability(wrapped.get() & 0xFF);
        // Each get() returns a signed byte and advances one position; & 0xFF turns it into 0..255,
        // so byte 0xA1 (-95) is stored as 161, which checkSupportType later matches as a generic
        // type.
        realmSet$number_of_end_point(wrapped.get() & 0xFF);
        realmSet$inactive_hours(wrapped.get() & 0xFF);
        realmSet$basic(wrapped.get() & 0xFF);
        realmSet$generic(wrapped.get() & 0xFF);
        realmSet$specific(wrapped.get() & 0xFF);
        // node_id is the last header byte, at offset 10, leaving the position at 11 where the name
        // field begins.
        realmSet$node_id(wrapped.get() & 0xFF);

        // Absolute copy of offsets 11 to 29 straight from the backing array rather than relative
        // reads, so the buffer position does not move and is set explicitly below. If data is
        // shorter than 30 bytes, copyOfRange pads the tail with zeros.
        byte name[] = Arrays.copyOfRange(wrapped.array(), 11, 11 + 19);
        // Counts bytes up to the first zero; with no zero all 19 are used. Example:
        // 'L','a','m','p',0,… gives strlen 4 and a four-byte name, and a zero first byte gives an
        // empty array.
        int strlen = 0;
        for (byte b : name) {
            if (b != 0) {
                strlen++;
            } else {
                break;
            }
        }
        // Only the counted prefix reaches ByteUtils.bytesToString, so the terminator and padding
        // bytes never enter node_name.
        realmSet$node_name(ByteUtils.bytesToString(Arrays.copyOfRange(name, 0, strlen)));
        // Jumps to offset 31; byte 30 is not read by this method.
        wrapped.position(pos = 31);
        realmSet$num_cmds(wrapped.get() & 0xFF);
        // A new list per call means records from an earlier parse are dropped rather than appended
        // to; parseData always installs it before the add calls below.
        realmSet$cmdClassList(new RealmList<>());
        // With num_cmds 0 the loop body never runs and cmdClassList stays empty.
        for (i = 0; i < realmGet$num_cmds(); i++) {
            CmdClassInfo cmdClassInfo = new CmdClassInfo();
            // Records are copied out in sequence at a fixed 28 bytes each, so record k starts at
            // offset 32 + 28k; the third record (k = 2) starts at 88.
            byte[] info = new byte[28];
            wrapped.get(info, 0, info.length);
            cmdClassInfo.parseData(info);
            // The manufacturerId stored is whatever getParameters returns. The test below indexes
            // elements 0 to 5 of that array, so it must have at least six entries.
            if (cmdClassInfo.getCmd_class() == 114) {//x72, carries the manufacturer id
                realmSet$manufacturerId(cmdClassInfo.getParameters());
                // Either of two fixed six-byte patterns sets support_other_type to 1. Elements are
                // compared as signed Java bytes, so byte values above 127 appear here as
                // negatives; any other pattern leaves the field unchanged.
                if ((1 == cmdClassInfo.getParameters()[0] && 60 == cmdClassInfo.getParameters()[1] && 0 == cmdClassInfo.getParameters()[2] &&
                        1 == cmdClassInfo.getParameters()[3] && 0 == cmdClassInfo.getParameters()[4] &&
                        (6 == cmdClassInfo.getParameters()[5] || 21 == cmdClassInfo.getParameters()[5] || 15 == cmdClassInfo.getParameters()[5] ||
                                3 == cmdClassInfo.getParameters()[5] || 18 == cmdClassInfo.getParameters()[5] ||
                                19 == cmdClassInfo.getParameters()[5])) ||
                        (0 == cmdClassInfo.getParameters()[0] && -122 == cmdClassInfo.getParameters()[1] && 1 == cmdClassInfo.getParameters()[2] &&
                                3 == cmdClassInfo.getParameters()[3] && 0 == cmdClassInfo.getParameters()[4] &&
                                96 == cmdClassInfo.getParameters()[5])) {
                    realmSet$support_other_type(1);
                }
            } else if (cmdClassInfo.getCmd_class() == 51) {//x33
                // Records are handled in order and the last match wins: a 0x33 record followed by
                // a matching 0x72 record leaves 1, the reverse order leaves 2.
                realmSet$support_other_type(2);
            }

            // Every record is kept, whether or not its class matched above.
            realmGet$cmdClassList().add(cmdClassInfo);
        }

        // Unlike checkSupportType, these two flags are reset to -1 when they do not match, so a
        // reparse with a different generic type clears them.
        if (realmGet$generic() == 7) { //GENERIC_TYPE_SENSOR_NOTIFICATION
            realmSet$support_notification_type(1);
        } else {
            realmSet$support_notification_type(-1);
        }

        // Example: generic 0x20 (32) with specific 1 sets this flag to 1; generic 32 with specific
        // 2 sets -1, though checkSupportType still marks a sensor type for both.
        if (realmGet$generic() == 32 && realmGet$specific() == 1) { //GENERIC_TYPE_SENSOR_BINARY
            realmSet$support_routing_sensor_binary(1);
        } else {
            realmSet$support_routing_sensor_binary(-1);
        }
        // Runs last because it reads generic and specific as just parsed; for generic 7 it sets
        // support_notification_type to 1 again, which agrees with the branch above.
        checkSupportType(realmGet$generic(), realmGet$specific());
    }


    /**
     * Maps the generic type, and for generic 64 also the specific type, onto support_sensor_type
     * or support_switch_type through the public setters. It only ever writes 1 and never resets,
     * so a flag set by an earlier parse or setter stays 1, and an unlisted generic value leaves
     * both fields as they were (-1 after the constructor).
     */
    private void checkSupportType(int generic, int specific) {
        switch (generic) {
            case 1:
                setSupport_sensor_type(1);
                break;
            // Generic 7 is the only case that sets two flags, sensor and notification.
            case 7:   //GENERIC_TYPE_SENSOR_NOTIFICATION
                setSupport_sensor_type(1);
                setSupport_notification_type(1);
                break;
            case 9:
                setSupport_switch_type(1);
                break;
            // 15, 32 (0x20), 33 (0x21), 49 and 161 all count as sensors; the cases mix hex and
            // decimal notation for the same kind of value.
            case 15:
            case 0x20:
            case 0x21:
            case 49:
            case 161:
                setSupport_sensor_type(1);
                break;
            // 16 (0x10), 17 (0x11), 18 and 19 count as switches, alongside 9 above.
            case 0x10:
            case 0x11:
            case 18:
            case 19:
                setSupport_switch_type(1);
                break;
            // For generic 64 only specific values 1 to 10 mark a switch: specific 4 sets
            // support_switch_type to 1, while specific 0 or 11 changes nothing.
            case 64:
                switch (specific) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        setSupport_switch_type(1);
                        break;
                }
                // Ends case 64 so control leaves the outer switch; the inner switch has no
                // default.
                break;
        }
    }

    /**
     * Returns two uppercase hex digits for one byte: the high nibble (shifted right by 4, then
     * masked to 0..15) and then the low nibble, each looked up in the sixteen-character table.
     * Masking after the shift removes sign extension, so byte -1 gives "FF" and 0x3A gives "3A".
     * The characters are appended to a builder obtained from ViewHelper.newBuilderFrom with the
     * empty string.
     */
    private String toHex(byte by) {
        String hex = "";
        hex = ViewHelper.newBuilderFrom(hex).append("0123456789ABCDEF".charAt((by >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(by & 0x0f)).toString();
        return hex;
    }


    /**
     * Public accessors from here on delegate to realmGet$/realmSet$ instead of touching fields; on
     * a managed object Realm's generated proxy overrides those methods, so a direct field access
     * would bypass the stored data.
     */
    public boolean getSwitch_support() {
        return realmGet$switch_support();
    }

    public void setSwitch_support(boolean switch_support) {
        realmSet$switch_support(switch_support);
    }

    public boolean getAlarm_switch() {
        return realmGet$alarm_switch();
    }

    public void setAlarm_switch(boolean alarm_switch) {
        realmSet$alarm_switch(alarm_switch);
    }

    public boolean getCurtain_support() {
        return realmGet$curtain_support();
    }

    public void setCurtain_support(boolean curtain_support) {
        realmSet$curtain_support(curtain_support);
    }

    /**
     * The setter accepts any int, while parseData only ever yields 0..255.
     */
    public int getNode_id() {
        return realmGet$node_id();
    }

    public void setNode_id(int node_id) {
        realmSet$node_id(node_id);
    }

    public int getCapability() {
        return realmGet$capability();
    }

    public void setCapability(int capability) {
        realmSet$capability(capability);
    }

    public int getNumber_of_end_point() {
        return realmGet$number_of_end_point();
    }

    public void setNumber_of_end_point(int number_of_end_point) {
        realmSet$number_of_end_point(number_of_end_point);
    }

    public int getInactive_hours() {
        return realmGet$inactive_hours();
    }

    public void setInactive_hours(int inactive_hours) {
        realmSet$inactive_hours(inactive_hours);
    }

    public int getBasic() {
        return realmGet$basic();
    }

    public void setBasic(int basic) {
        realmSet$basic(basic);
    }

    public int getGeneric() {
        return realmGet$generic();
    }

    public void setGeneric(int generic) {
        realmSet$generic(generic);
    }

    public int getSpecific() {
        return realmGet$specific();
    }

    public void setSpecific(int specific) {
        realmSet$specific(specific);
    }

    /**
     * setNum_cmds changes only the count; cmdClassList is not resized, so the two can disagree
     * outside parseData.
     */
    public int getNum_cmds() {
        return realmGet$num_cmds();
    }

    public void setNum_cmds(int num_cmds) {
        realmSet$num_cmds(num_cmds);
    }

    public int getSupport_irController() {
        return realmGet$support_irController();
    }

    public void setSupport_irController(int support_irController) {
        realmSet$support_irController(support_irController);
    }

    public int getSupport_routing_sensor_binary() {
        return realmGet$support_routing_sensor_binary();
    }

    public void setSupport_routing_sensor_binary(int support_routing_sensor_binary) {
        realmSet$support_routing_sensor_binary(support_routing_sensor_binary);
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

    /**
     * parseData yields 1 or 2 here; a value of -1 from the constructor survives when no 0x72
     * pattern or 0x33 record was seen.
     */
    public int getSupport_other_type() {
        return realmGet$support_other_type();
    }

    public void setSupport_other_type(int support_other_type) {
        realmSet$support_other_type(support_other_type);
    }

    public int getSupport_notification_type() {
        return realmGet$support_notification_type();
    }

    public void setSupport_notification_type(int support_notification_type) {
        realmSet$support_notification_type(support_notification_type);
    }

    public boolean isRemove() {
        return realmGet$remove();
    }

    public void setRemove(boolean remove) {
        realmSet$remove(remove);
    }

    public String getNode_name() {
        return realmGet$node_name();
    }

    public void setNode_name(String node_name) {
        realmSet$node_name(node_name);
    }

    /**
     * On an unmanaged instance this returns the field's own list, so edits made by a caller change
     * this object.
     */
    public RealmList<CmdClassInfo> getCmdClassList() {
        return realmGet$cmdClassList();
    }

    public void setCmdClassList(RealmList<CmdClassInfo> cmdClassList) {
        realmSet$cmdClassList(cmdClassList);
    }

    public String getSupport_sensor() {
        return realmGet$support_sensor();
    }

    public void setSupport_sensor(String support_sensor) {
        realmSet$support_sensor(support_sensor);
    }

    public boolean isColor_increase() {
        return realmGet$color_increase();
    }

    public void setColor_increase(boolean color_increase) {
        realmSet$color_increase(color_increase);
    }

    public int getIs_WarmWhite() {
        return realmGet$is_WarmWhite();
    }

    public void setIs_WarmWhite(int is_WarmWhite) {
        realmSet$is_WarmWhite(is_WarmWhite);
    }

    public int getIs_CoolWhite() {
        return realmGet$is_CoolWhite();
    }

    public void setIs_CoolWhite(int is_CoolWhite) {
        realmSet$is_CoolWhite(is_CoolWhite);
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

    public int getColorful_power_on_off_status() {
        return realmGet$colorful_power_on_off_status();
    }

    public void setColorful_power_on_off_status(int colorful_power_on_off_status) {
        realmSet$colorful_power_on_off_status(colorful_power_on_off_status);
    }

    public String getTemperature_scale() {
        return realmGet$temperature_scale();
    }

    public void setTemperature_scale(String temperature_scale) {
        realmSet$temperature_scale(temperature_scale);
    }

    public String getHumidity_scale() {
        return realmGet$humidity_scale();
    }

    public void setHumidity_scale(String humidity_scale) {
        realmSet$humidity_scale(humidity_scale);
    }

    public String getLuminance_scale() {
        return realmGet$luminance_scale();
    }

    public void setLuminance_scale(String luminance_scale) {
        realmSet$luminance_scale(luminance_scale);
    }

    public String getWallcontroller_str() {
        return realmGet$wallcontroller_str();
    }

    public void setWallcontroller_str(String wallcontroller_str) {
        realmSet$wallcontroller_str(wallcontroller_str);
    }

    public String getWallcontroller_scale() {
        return realmGet$wallcontroller_scale();
    }

    public void setWallcontroller_scale(String wallcontroller_scale) {
        realmSet$wallcontroller_scale(wallcontroller_scale);
    }

    public RealmList<MultiChannelDataMap> getMultiChannelDataMaps() {
        return realmGet$multiChannelDataMaps();
    }

    public void setMultiChannelDataMaps(RealmList<MultiChannelDataMap> multiChannelDataMaps) {
        realmSet$multiChannelDataMaps(multiChannelDataMaps);
    }

    public RealmList<MultiChannelBinary> getMulti_status() {
        return realmGet$multi_status();
    }

    public void setMulti_status(RealmList<MultiChannelBinary> multi_status) {
        realmSet$multi_status(multi_status);
    }

    public RealmList<MultiChannelLevel> getMultiLevel_status() {
        return realmGet$multiLevel_status();
    }

    public void setMultiLevel_status(RealmList<MultiChannelLevel> multiLevel_status) {
        realmSet$multiLevel_status(multiLevel_status);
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

    /**
     * Null until a 0x72 record has been parsed or a value set; no copy is made on get or set here.
     */
    public byte[] getManufacturerId() {
        return realmGet$manufacturerId();
    }

    public void setManufacturerId(byte[] manufacturerId) {
        realmSet$manufacturerId(manufacturerId);
    }

    public String getTemperature_scale_Thermostat() {
        return realmGet$temperature_scale_Thermostat();
    }

    public void setTemperature_scale_Thermostat(String temperature_scale_Thermostat) {
        realmSet$temperature_scale_Thermostat(temperature_scale_Thermostat);
    }

    /**
     * Starts at -1 from the constructor; nothing in this class writes it apart from its setter.
     */
    public int getIsSceneControllerSupportCH8() {
        return realmGet$isSceneControllerSupportCH8();
    }

    public void setIsSceneControllerSupportCH8(int isSceneControllerSupportCH8) {
        realmSet$isSceneControllerSupportCH8(isSceneControllerSupportCH8);
    }

    public boolean isHasWakeupFunc() {
        return realmGet$hasWakeupFunc();
    }

    public void setHasWakeupFunc(boolean hasWakeupFunc) {
        realmSet$hasWakeupFunc(hasWakeupFunc);
    }

    /**
     * The setters accept any int; nothing in this class checks wakeupTime against the min, max or
     * step values.
     */
    public int getWakeupTime() {
        return realmGet$wakeupTime();
    }

    public void setWakeupTime(int wakeupTime) {
        realmSet$wakeupTime(wakeupTime);
    }

    public int getMinWakeupTime() {
        return realmGet$minWakeupTime();
    }

    public void setMinWakeupTime(int minWakeupTime) {
        realmSet$minWakeupTime(minWakeupTime);
    }

    public int getMaxWakeupTime() {
        return realmGet$maxWakeupTime();
    }

    public void setMaxWakeupTime(int maxWakeupTime) {
        realmSet$maxWakeupTime(maxWakeupTime);
    }

    public int getDefWakeupTime() {
        return realmGet$defWakeupTime();
    }

    public void setDefWakeupTime(int defWakeupTime) {
        realmSet$defWakeupTime(defWakeupTime);
    }

    public int getStepWakeupTime() {
        return realmGet$stepWakeupTime();
    }

    public void setStepWakeupTime(int stepWakeupTime) {
        realmSet$stepWakeupTime(stepWakeupTime);
    }

    public int getReserved() {
        return realmGet$reserved();
    }

    public void setReserved(int reserved) {
        realmSet$reserved(reserved);
    }

    /**
     * Starts at -1 from the constructor and is never derived by parseData.
     */
    public int getThemostatSetpointTempValue() {
        return realmGet$themostatSetpointTempValue();
    }

    public void setThemostatSetpointTempValue(int themostatSetpointTempValue) {
        realmSet$themostatSetpointTempValue(themostatSetpointTempValue);
    }

    public double getHumidity_str() {
        return realmGet$humidity_str();
    }

    public void setHumidity_str(double humidity_str) {
        realmSet$humidity_str(humidity_str);
    }

    public double getTemperature_str() {
        return realmGet$temperature_str();
    }

    public void setTemperature_str(double temperature_str) {
        realmSet$temperature_str(temperature_str);
    }

    public double getLuminance_str() {
        return realmGet$luminance_str();
    }

    public void setLuminance_str(double luminance_str) {
        realmSet$luminance_str(luminance_str);
    }

    public double getCh4_str() {
        return realmGet$ch4_str();
    }

    public void setCh4_str(double ch4_str) {
        realmSet$ch4_str(ch4_str);
    }

    public String getCh4_scale() {
        return realmGet$ch4_scale();
    }

    public void setCh4_scale(String ch4_scale) {
        realmSet$ch4_scale(ch4_scale);
    }

    /**
     * fanPower and airStatus get no constructor default and are never parsed, so they read 0 until
     * set.
     */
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

    public double getTemperature_str_Thermostat() {
        return realmGet$temperature_str_Thermostat();
    }

    public void setTemperature_str_Thermostat(double temperature_str_Thermostat) {
        realmSet$temperature_str_Thermostat(temperature_str_Thermostat);
    }
    /**
     * The realmGet$/realmSet$ methods below implement the proxy interface with plain field access;
     * they are the only code that touches the fields directly.
     */
    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(int value) {
        this.node_id = value;
    }

    @Override
    public byte[] realmGet$manufacturerId() {
        return this.manufacturerId;
    }

    /**
     * Stores the reference as given; a caller that later edits the same array changes this
     * object's value.
     */
    @Override
    public void realmSet$manufacturerId(byte[] value) {
        this.manufacturerId = value;
    }

    @Override
    public String realmGet$node_name() {
        return this.node_name;
    }

    @Override
    public void realmSet$node_name(String value) {
        this.node_name = value;
    }

    @Override
    public int realmGet$capability() {
        return this.capability;
    }

    @Override
    public void realmSet$capability(int value) {
        this.capability = value;
    }

    @Override
    public int realmGet$number_of_end_point() {
        return this.number_of_end_point;
    }

    @Override
    public void realmSet$number_of_end_point(int value) {
        this.number_of_end_point = value;
    }

    @Override
    public int realmGet$inactive_hours() {
        return this.inactive_hours;
    }

    @Override
    public void realmSet$inactive_hours(int value) {
        this.inactive_hours = value;
    }

    @Override
    public int realmGet$basic() {
        return this.basic;
    }

    @Override
    public void realmSet$basic(int value) {
        this.basic = value;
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
    public int realmGet$num_cmds() {
        return this.num_cmds;
    }

    @Override
    public void realmSet$num_cmds(int value) {
        this.num_cmds = value;
    }

    @Override
    public int realmGet$support_irController() {
        return this.support_irController;
    }

    @Override
    public void realmSet$support_irController(int value) {
        this.support_irController = value;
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
    public int realmGet$support_routing_sensor_binary() {
        return this.support_routing_sensor_binary;
    }

    @Override
    public void realmSet$support_routing_sensor_binary(int value) {
        this.support_routing_sensor_binary = value;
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
    public boolean realmGet$alarm_switch() {
        return this.alarm_switch;
    }

    @Override
    public void realmSet$alarm_switch(boolean value) {
        this.alarm_switch = value;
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
    public boolean realmGet$switch_support() {
        return this.switch_support;
    }

    @Override
    public void realmSet$switch_support(boolean value) {
        this.switch_support = value;
    }

    @Override
    public boolean realmGet$remove() {
        return this.remove;
    }

    @Override
    public void realmSet$remove(boolean value) {
        this.remove = value;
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
    public String realmGet$humidity_scale() {
        return this.humidity_scale;
    }

    @Override
    public void realmSet$humidity_scale(String value) {
        this.humidity_scale = value;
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
    public RealmList<CmdClassInfo> realmGet$cmdClassList() {
        return this.cmdClassList;
    }

    /**
     * parseData always installs a fresh list through this method before adding, so a null stored
     * here does not break a later parse.
     */
    @Override
    public void realmSet$cmdClassList(RealmList<CmdClassInfo> value) {
        this.cmdClassList = value;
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
    public int realmGet$is_WarmWhite() {
        return this.is_WarmWhite;
    }

    @Override
    public void realmSet$is_WarmWhite(int value) {
        this.is_WarmWhite = value;
    }

    @Override
    public int realmGet$is_CoolWhite() {
        return this.is_CoolWhite;
    }

    @Override
    public void realmSet$is_CoolWhite(int value) {
        this.is_CoolWhite = value;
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
    public int realmGet$colorful_power_on_off_status() {
        return this.colorful_power_on_off_status;
    }

    @Override
    public void realmSet$colorful_power_on_off_status(int value) {
        this.colorful_power_on_off_status = value;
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
    public String realmGet$luminance_scale() {
        return this.luminance_scale;
    }

    @Override
    public void realmSet$luminance_scale(String value) {
        this.luminance_scale = value;
    }

    @Override
    public String realmGet$wallcontroller_str() {
        return this.wallcontroller_str;
    }

    @Override
    public void realmSet$wallcontroller_str(String value) {
        this.wallcontroller_str = value;
    }

    @Override
    public String realmGet$wallcontroller_scale() {
        return this.wallcontroller_scale;
    }

    @Override
    public void realmSet$wallcontroller_scale(String value) {
        this.wallcontroller_scale = value;
    }

    @Override
    public RealmList<MultiChannelDataMap> realmGet$multiChannelDataMaps() {
        return this.multiChannelDataMaps;
    }

    /**
     * The list fields are held by reference and may be null until a setter assigns one.
     */
    @Override
    public void realmSet$multiChannelDataMaps(RealmList<MultiChannelDataMap> value) {
        this.multiChannelDataMaps = value;
    }

    @Override
    public RealmList<MultiChannelBinary> realmGet$multi_status() {
        return this.multi_status;
    }

    @Override
    public void realmSet$multi_status(RealmList<MultiChannelBinary> value) {
        this.multi_status = value;
    }

    @Override
    public RealmList<MultiChannelLevel> realmGet$multiLevel_status() {
        return this.multiLevel_status;
    }

    @Override
    public void realmSet$multiLevel_status(RealmList<MultiChannelLevel> value) {
        this.multiLevel_status = value;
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
    public String realmGet$temperature_scale_Thermostat() {
        return this.temperature_scale_Thermostat;
    }

    @Override
    public void realmSet$temperature_scale_Thermostat(String value) {
        this.temperature_scale_Thermostat = value;
    }

    @Override
    public double realmGet$temperature_str_Thermostat() {
        return this.temperature_str_Thermostat;
    }

    @Override
    public void realmSet$temperature_str_Thermostat(double value) {
        this.temperature_str_Thermostat = value;
    }

    @Override
    public int realmGet$isSceneControllerSupportCH8() {
        return this.isSceneControllerSupportCH8;
    }

    @Override
    public void realmSet$isSceneControllerSupportCH8(int value) {
        this.isSceneControllerSupportCH8 = value;
    }

    @Override
    public boolean realmGet$hasWakeupFunc() {
        return this.hasWakeupFunc;
    }

    @Override
    public void realmSet$hasWakeupFunc(boolean value) {
        this.hasWakeupFunc = value;
    }

    @Override
    public int realmGet$wakeupTime() {
        return this.wakeupTime;
    }

    /**
     * Holds the raw int with no range check; -1 from the constructor remains until a setter
     * replaces it.
     */
    @Override
    public void realmSet$wakeupTime(int value) {
        this.wakeupTime = value;
    }

    @Override
    public int realmGet$minWakeupTime() {
        return this.minWakeupTime;
    }

    @Override
    public void realmSet$minWakeupTime(int value) {
        this.minWakeupTime = value;
    }

    @Override
    public int realmGet$maxWakeupTime() {
        return this.maxWakeupTime;
    }

    @Override
    public void realmSet$maxWakeupTime(int value) {
        this.maxWakeupTime = value;
    }

    @Override
    public int realmGet$defWakeupTime() {
        return this.defWakeupTime;
    }

    @Override
    public void realmSet$defWakeupTime(int value) {
        this.defWakeupTime = value;
    }

    @Override
    public int realmGet$stepWakeupTime() {
        return this.stepWakeupTime;
    }

    @Override
    public void realmSet$stepWakeupTime(int value) {
        this.stepWakeupTime = value;
    }

    @Override
    public int realmGet$reserved() {
        return this.reserved;
    }

    @Override
    public void realmSet$reserved(int value) {
        this.reserved = value;
    }

    @Override
    public int realmGet$themostatSetpointTempValue() {
        return this.themostatSetpointTempValue;
    }

    @Override
    public void realmSet$themostatSetpointTempValue(int value) {
        this.themostatSetpointTempValue = value;
    }

    @Override
    public double realmGet$temperature_str() {
        return this.temperature_str;
    }

    @Override
    public void realmSet$temperature_str(double value) {
        this.temperature_str = value;
    }

    @Override
    public double realmGet$humidity_str() {
        return this.humidity_str;
    }

    @Override
    public void realmSet$humidity_str(double value) {
        this.humidity_str = value;
    }

    @Override
    public double realmGet$luminance_str() {
        return this.luminance_str;
    }

    @Override
    public void realmSet$luminance_str(double value) {
        this.luminance_str = value;
    }

    @Override
    public double realmGet$ch4_str() {
        return this.ch4_str;
    }

    @Override
    public void realmSet$ch4_str(double value) {
        this.ch4_str = value;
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

    /**
     * Last field accessor; like the other plain setters it overwrites the field with no
     * validation.
     */
    @Override
    public void realmSet$airStatus(int value) {
        this.airStatus = value;
    }
}
