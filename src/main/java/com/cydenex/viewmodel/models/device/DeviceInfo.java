package com.cydenex.viewmodel.models.device;

import com.cydenex.viewmodel.models.MultiChannelDataMap;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.ByteUtils;
import unnamed.ViewHelper;

/**
 * Detailed data of the nodes in the network
 */
public class DeviceInfo extends RealmObject {

    public int node_id;//The unique identification of the device
    public byte[] manufacturerId;
    public String node_name;
    public int capability;
    public int number_of_end_point;
    public int inactive_hours;
    public int basic;
    public int generic;
    public int specific;
    public int num_cmds;
    public int support_irController;

    public int support_notification_type;
    public int support_routing_sensor_binary;  //Binary Sensor
    public int support_switch_type;    //Binary Switch ,MultiLevel Switch
    public int support_sensor_type;
    public int support_other_type;
    public boolean alarm_switch;
    public boolean curtain_support;
    public boolean switch_support;
    public boolean remove;
    public String temperature_scale;
    public String humidity_scale;

    public String support_sensor;  //The device's collection of sensor types
    public RealmList<CmdClassInfo> cmdClassList;
    public boolean color_increase; //Color increase button switch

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
    public RealmList<MultiChannelDataMap> multiChannelDataMaps;
    public RealmList<MultiChannelBinary> multi_status;
    public RealmList<MultiChannelLevel> multiLevel_status;
    public int isMulti;
    public int isMultiLevel;

    public String temperature_scale_Thermostat;
    /**
     * Despite the _str suffix, this and the other _str reading fields are numeric doubles, not
     * strings.
     */
    public double temperature_str_Thermostat;
    public int isSceneControllerSupportCH8;
    public boolean hasWakeupFunc;
    public int wakeupTime;//Device wake-up time
    public int minWakeupTime;
    public int maxWakeupTime;
    public int defWakeupTime;
    public int stepWakeupTime;
    public int reserved;
    public int themostatSetpointTempValue;//Thermostat Set point temperature value


    public double temperature_str;
    public double humidity_str;
    public double luminance_str;
    public double ch4_str;
    public int fanPower;
    public int airStatus;

    /**
     * Capability fields of type int use -1 for unknown or not supported and 1 for supported;
     * isMulti, isMultiLevel and the color power status start at 0 instead. Fields set from the
     * frame, such as node_id and generic, keep the Java default 0 until parseData runs.
     */
    public DeviceInfo() {
        support_notification_type = -1;
        support_routing_sensor_binary = -1;
        support_switch_type = -1;
        support_sensor_type = -1;
        support_other_type = -1;
        alarm_switch = false;
        curtain_support = false;
        switch_support = false;
        isMulti=0;
        isMultiLevel=0;
        is_WarmWhite = -1; //暖色
        is_CoolWhite = -1;//冷色
        is_Red = -1;//红色
        is_Green = -1;//绿色
        is_Blue = -1;  //蓝色

        remove = false;
        color_increase = false;
        colorful_power_on_off_status = 0;
        temperature_scale = null;
        humidity_scale = null;
        luminance_scale = null;
        ch4_scale=null;
        wallcontroller_str = null;
        wallcontroller_scale = null;
        temperature_scale_Thermostat = null;
        support_irController = -1;
        isSceneControllerSupportCH8 = -1;
        hasWakeupFunc = false;
        wakeupTime = -1;
        minWakeupTime = -1;
        maxWakeupTime = -1;
        defWakeupTime = -1;
        stepWakeupTime = -1;
        themostatSetpointTempValue = -1;
    }

    /**
     * Parses a node information frame. The first 4 bytes are skipped; offsets 4 to 10 hold one
     * unsigned byte each, in this order: capability, number_of_end_point, inactive_hours, basic,
     * generic, specific and node_id. A null data throws NullPointerException, and a buffer shorter
     * than 11 bytes throws BufferUnderflowException.
     */
    public void parseData(byte[] data) {
        int i;
        ByteBuffer wrapped = ByteBuffer.wrap(data);
        int pos = 4;
        wrapped.position(pos);
        // Capability, Number of End Point, Inactive Hours, Basic, Generic, Specific, Node ID, Node Name
        capability = wrapped.get() & 0xFF;
        number_of_end_point = wrapped.get() & 0xFF;
        inactive_hours = wrapped.get() & 0xFF;
        basic = wrapped.get() & 0xFF;
        generic = wrapped.get() & 0xFF;
        specific = wrapped.get() & 0xFF;
        node_id = wrapped.get() & 0xFF;

        // The name field is read from the backing array at absolute offset 11, right after node_id
        // at offset 10, not through the buffer position; it spans 19 bytes (offsets 11 to 29) and
        // ends at the first zero byte, or takes all 19 bytes when no zero is present.
        byte name[] = Arrays.copyOfRange(wrapped.array(), 11, 11 + 19);
        int strlen = 0;
        for (byte b : name) {
            if (b != 0) {
                strlen++;
            } else {
                break;
            }
        }
        node_name = ByteUtils.bytesToString(Arrays.copyOfRange(name, 0, strlen));
        // Command class parsing restarts at absolute offset 31, so offset 30 after the name is
        // skipped; the count byte is at 31 and the first 28-byte record starts at 32.
        wrapped.position(pos = 31);
        num_cmds = wrapped.get() & 0xFF;
        // The list is always replaced, so calling parseData again drops command classes from an
        // earlier parse instead of merging them.
        cmdClassList = new RealmList<>();
        // Each record is exactly 28 bytes, so data must hold at least 32 + 28 * num_cmds bytes or
        // the bulk get throws BufferUnderflowException; with num_cmds at most 255 that is up to
        // 7172 bytes.
        for (i = 0; i < num_cmds; i++) {
            CmdClassInfo cmdClassInfo = new CmdClassInfo();
            byte[] info = new byte[28];
            wrapped.get(info, 0, info.length);
            cmdClassInfo.parseData(info);
            // When several class 114 records appear, the last one wins for manufacturerId; the
            // stored array is whatever getParameters returns, with no copy made here.
            if (cmdClassInfo.getCmd_class() == 114) {//x72, carries the manufacturer id
                this.manufacturerId = cmdClassInfo.getParameters();
                // This test reads parameter indexes 0 to 5, so the parameters of a class 114
                // record must have at least six entries. Bytes compare as signed values, which is
                // why -122 appears here for the unsigned byte 0x86.
                if ((1 == cmdClassInfo.getParameters()[0] && 60 == cmdClassInfo.getParameters()[1] && 0 == cmdClassInfo.getParameters()[2] &&
                        1 == cmdClassInfo.getParameters()[3] && 0 == cmdClassInfo.getParameters()[4] &&
                        (6 == cmdClassInfo.getParameters()[5] || 21 == cmdClassInfo.getParameters()[5] || 15 == cmdClassInfo.getParameters()[5] ||
                                3 == cmdClassInfo.getParameters()[5] || 18 == cmdClassInfo.getParameters()[5] ||
                                19 == cmdClassInfo.getParameters()[5])) ||
                        (0 == cmdClassInfo.getParameters()[0] && -122 == cmdClassInfo.getParameters()[1] && 1 == cmdClassInfo.getParameters()[2] &&
                                3 == cmdClassInfo.getParameters()[3] && 0 == cmdClassInfo.getParameters()[4] &&
                                96 == cmdClassInfo.getParameters()[5])) {
                    // Both support_other_type values depend on record order: a later class 51
                    // record overwrites 1 with 2, and a later matching class 114 record overwrites
                    // 2 with 1.
                    support_other_type = 1;
                }
            } else if (cmdClassInfo.getCmd_class() == 51) {//x33
                support_other_type = 2;
            }

            cmdClassList.add(cmdClassInfo);
        }

        // These flags are always reassigned, either 1 or -1, so a second parse never keeps a stale
        // value; checkSupportType below may set support_notification_type to 1 again for generic
        // 7.
        if (generic == 7) { //GENERIC_TYPE_SENSOR_NOTIFICATION
            this.support_notification_type = 1;
        } else {
            this.support_notification_type = -1;
        }

        // Only generic 32 with specific 1 sets this flag, although generic 32 with any specific
        // still counts as a sensor type in checkSupportType.
        if (generic == 32 && specific == 1) { //GENERIC_TYPE_SENSOR_BINARY
            this.support_routing_sensor_binary = 1;
        } else {
            this.support_routing_sensor_binary = -1;
        }
        // This runs last so its settings are not overwritten by the assignments above. It only
        // ever sets values to 1 and never resets them, so sensor and switch types set by an
        // earlier parse or setter stay in place.
        checkSupportType(generic, specific);
    }


    /**
     * Maps the generic device class, and for generic 64 also the specific class, onto the sensor
     * and switch type flags. Generic values not listed leave both flags unchanged, -1 after
     * construction; for generic 64, only specific 1 to 10 marks a switch.
     */
    private void checkSupportType(int generic, int specific) {
        switch (generic) {
            case 1:
                setSupport_sensor_type(1);
                break;
            case 7:   //GENERIC_TYPE_SENSOR_NOTIFICATION
                setSupport_sensor_type(1);
                setSupport_notification_type(1);
                break;
            case 9:
                setSupport_switch_type(1);
                break;
            case 15:
            case 0x20:
            case 0x21:
            case 49:
            case 161:
                setSupport_sensor_type(1);
                break;
            case 0x10:
            case 0x11:
            case 18:
            case 19:
                setSupport_switch_type(1);
                break;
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
                break;
        }
    }

    /**
     * Formats one byte as two uppercase hex digits; the mask after the shift drops sign-extension
     * bits, so byte -1 gives "FF" and byte 10 gives "0A".
     */
    private String toHex(byte by) {
        String hex = "";
        hex = ViewHelper.newBuilderFrom(hex).append("0123456789ABCDEF".charAt((by >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(by & 0x0f)).toString();
        return hex;
    }


    public boolean getSwitch_support() {
        return switch_support;
    }

    public void setSwitch_support(boolean switch_support) {
        this.switch_support = switch_support;
    }

    public boolean getAlarm_switch() {
        return alarm_switch;
    }

    public void setAlarm_switch(boolean alarm_switch) {
        this.alarm_switch = alarm_switch;
    }

    public boolean getCurtain_support() {
        return curtain_support;
    }

    public void setCurtain_support(boolean curtain_support) {
        this.curtain_support = curtain_support;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public int getNumber_of_end_point() {
        return number_of_end_point;
    }

    public void setNumber_of_end_point(int number_of_end_point) {
        this.number_of_end_point = number_of_end_point;
    }

    public int getInactive_hours() {
        return inactive_hours;
    }

    public void setInactive_hours(int inactive_hours) {
        this.inactive_hours = inactive_hours;
    }

    public int getBasic() {
        return basic;
    }

    public void setBasic(int basic) {
        this.basic = basic;
    }

    public int getGeneric() {
        return generic;
    }

    public void setGeneric(int generic) {
        this.generic = generic;
    }

    public int getSpecific() {
        return specific;
    }

    public void setSpecific(int specific) {
        this.specific = specific;
    }

    public int getNum_cmds() {
        return num_cmds;
    }

    public void setNum_cmds(int num_cmds) {
        this.num_cmds = num_cmds;
    }

    public int getSupport_irController() {
        return support_irController;
    }

    public void setSupport_irController(int support_irController) {
        this.support_irController = support_irController;
    }

    public int getSupport_routing_sensor_binary() {
        return support_routing_sensor_binary;
    }

    public void setSupport_routing_sensor_binary(int support_routing_sensor_binary) {
        this.support_routing_sensor_binary = support_routing_sensor_binary;
    }

    public int getSupport_switch_type() {
        return support_switch_type;
    }

    public void setSupport_switch_type(int support_switch_type) {
        this.support_switch_type = support_switch_type;
    }

    public int getSupport_sensor_type() {
        return support_sensor_type;
    }

    public void setSupport_sensor_type(int support_sensor_type) {
        this.support_sensor_type = support_sensor_type;
    }

    public int getSupport_other_type() {
        return support_other_type;
    }

    public void setSupport_other_type(int support_other_type) {
        this.support_other_type = support_other_type;
    }

    public int getSupport_notification_type() {
        return support_notification_type;
    }

    public void setSupport_notification_type(int support_notification_type) {
        this.support_notification_type = support_notification_type;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public RealmList<CmdClassInfo> getCmdClassList() {
        return cmdClassList;
    }

    public void setCmdClassList(RealmList<CmdClassInfo> cmdClassList) {
        this.cmdClassList = cmdClassList;
    }

    public String getSupport_sensor() {
        return support_sensor;
    }

    public void setSupport_sensor(String support_sensor) {
        this.support_sensor = support_sensor;
    }

    public boolean isColor_increase() {
        return color_increase;
    }

    public void setColor_increase(boolean color_increase) {
        this.color_increase = color_increase;
    }

    public int getIs_WarmWhite() {
        return is_WarmWhite;
    }

    public void setIs_WarmWhite(int is_WarmWhite) {
        this.is_WarmWhite = is_WarmWhite;
    }

    public int getIs_CoolWhite() {
        return is_CoolWhite;
    }

    public void setIs_CoolWhite(int is_CoolWhite) {
        this.is_CoolWhite = is_CoolWhite;
    }

    public int getIs_Red() {
        return is_Red;
    }

    public void setIs_Red(int is_Red) {
        this.is_Red = is_Red;
    }

    public int getIs_Green() {
        return is_Green;
    }

    public void setIs_Green(int is_Green) {
        this.is_Green = is_Green;
    }

    public int getIs_Blue() {
        return is_Blue;
    }

    public void setIs_Blue(int is_Blue) {
        this.is_Blue = is_Blue;
    }

    public int getColorful_power_on_off_status() {
        return colorful_power_on_off_status;
    }

    public void setColorful_power_on_off_status(int colorful_power_on_off_status) {
        this.colorful_power_on_off_status = colorful_power_on_off_status;
    }

    public String getTemperature_scale() {
        return temperature_scale;
    }

    public void setTemperature_scale(String temperature_scale) {
        this.temperature_scale = temperature_scale;
    }

    public String getHumidity_scale() {
        return humidity_scale;
    }

    public void setHumidity_scale(String humidity_scale) {
        this.humidity_scale = humidity_scale;
    }

    public String getLuminance_scale() {
        return luminance_scale;
    }

    public void setLuminance_scale(String luminance_scale) {
        this.luminance_scale = luminance_scale;
    }

    public String getWallcontroller_str() {
        return wallcontroller_str;
    }

    public void setWallcontroller_str(String wallcontroller_str) {
        this.wallcontroller_str = wallcontroller_str;
    }

    public String getWallcontroller_scale() {
        return wallcontroller_scale;
    }

    public void setWallcontroller_scale(String wallcontroller_scale) {
        this.wallcontroller_scale = wallcontroller_scale;
    }

    public RealmList<MultiChannelDataMap> getMultiChannelDataMaps() {
        return multiChannelDataMaps;
    }

    public void setMultiChannelDataMaps(RealmList<MultiChannelDataMap> multiChannelDataMaps) {
        this.multiChannelDataMaps = multiChannelDataMaps;
    }

    public RealmList<MultiChannelBinary> getMulti_status() {
        return multi_status;
    }

    public void setMulti_status(RealmList<MultiChannelBinary> multi_status) {
        this.multi_status = multi_status;
    }

    public RealmList<MultiChannelLevel> getMultiLevel_status() {
        return multiLevel_status;
    }

    public void setMultiLevel_status(RealmList<MultiChannelLevel> multiLevel_status) {
        this.multiLevel_status = multiLevel_status;
    }

    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    public int getIsMultiLevel() {
        return isMultiLevel;
    }

    public void setIsMultiLevel(int isMultiLevel) {
        this.isMultiLevel = isMultiLevel;
    }

    public byte[] getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(byte[] manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getTemperature_scale_Thermostat() {
        return temperature_scale_Thermostat;
    }

    public void setTemperature_scale_Thermostat(String temperature_scale_Thermostat) {
        this.temperature_scale_Thermostat = temperature_scale_Thermostat;
    }

    public int getIsSceneControllerSupportCH8() {
        return isSceneControllerSupportCH8;
    }

    public void setIsSceneControllerSupportCH8(int isSceneControllerSupportCH8) {
        this.isSceneControllerSupportCH8 = isSceneControllerSupportCH8;
    }

    public boolean isHasWakeupFunc() {
        return hasWakeupFunc;
    }

    public void setHasWakeupFunc(boolean hasWakeupFunc) {
        this.hasWakeupFunc = hasWakeupFunc;
    }

    public int getWakeupTime() {
        return wakeupTime;
    }

    public void setWakeupTime(int wakeupTime) {
        this.wakeupTime = wakeupTime;
    }

    public int getMinWakeupTime() {
        return minWakeupTime;
    }

    public void setMinWakeupTime(int minWakeupTime) {
        this.minWakeupTime = minWakeupTime;
    }

    public int getMaxWakeupTime() {
        return maxWakeupTime;
    }

    public void setMaxWakeupTime(int maxWakeupTime) {
        this.maxWakeupTime = maxWakeupTime;
    }

    public int getDefWakeupTime() {
        return defWakeupTime;
    }

    public void setDefWakeupTime(int defWakeupTime) {
        this.defWakeupTime = defWakeupTime;
    }

    public int getStepWakeupTime() {
        return stepWakeupTime;
    }

    public void setStepWakeupTime(int stepWakeupTime) {
        this.stepWakeupTime = stepWakeupTime;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getThemostatSetpointTempValue() {
        return themostatSetpointTempValue;
    }

    public void setThemostatSetpointTempValue(int themostatSetpointTempValue) {
        this.themostatSetpointTempValue = themostatSetpointTempValue;
    }

    public double getHumidity_str() {
        return humidity_str;
    }

    public void setHumidity_str(double humidity_str) {
        this.humidity_str = humidity_str;
    }

    public double getTemperature_str() {
        return temperature_str;
    }

    public void setTemperature_str(double temperature_str) {
        this.temperature_str = temperature_str;
    }

    public double getLuminance_str() {
        return luminance_str;
    }

    public void setLuminance_str(double luminance_str) {
        this.luminance_str = luminance_str;
    }

    public double getCh4_str() {
        return ch4_str;
    }

    public void setCh4_str(double ch4_str) {
        this.ch4_str = ch4_str;
    }

    public String getCh4_scale() {
        return ch4_scale;
    }

    public void setCh4_scale(String ch4_scale) {
        this.ch4_scale = ch4_scale;
    }

    public int getFanPower() {
        return fanPower;
    }

    public void setFanPower(int fanPower) {
        this.fanPower = fanPower;
    }

    public int getAirStatus() {
        return airStatus;
    }

    public void setAirStatus(int airStatus) {
        this.airStatus = airStatus;
    }

    public double getTemperature_str_Thermostat() {
        return temperature_str_Thermostat;
    }

    public void setTemperature_str_Thermostat(double temperature_str_Thermostat) {
        this.temperature_str_Thermostat = temperature_str_Thermostat;
    }
}
