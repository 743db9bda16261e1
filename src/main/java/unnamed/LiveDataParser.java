/*
 * Decodes a framed binary device report into a fresh LiveDataParser kept in zd_live, filling in a
 * numeric reading, its unit text, an on/off status and many capability flags. Parse takes the
 * frame's end offset from bytes 2–3 and walks tagged records from offset 6, advancing with
 * LogUtils.sumCodedByte. Two record kinds are decoded: 0xD7 records, and 0xF9 records whose fourth
 * byte is 242. Each supplies a node id, an embedded command length, a class, a command and a
 * 25-byte parameter slice. parse_Parameters switches on the command class and hands some payloads
 * to helper methods; nearly all of their writes go to zd_live, not to the object they run on.
 * After each 0xD7 record, Parse turns the accumulated flags into one sensor_type_value code using
 * a fixed priority order.
 */
package unnamed;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * One class serves as both decoder and result: the instance whose Parse is called builds a new
 * instance in zd_live and fills that one, so callers read results from zd_live rather than from
 * the decoder's own fields.
 */
public class LiveDataParser implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final String _TAG = "LiveDataParser";
    /**
     * Node, embedded length, class and command of the last decoded record, each taken from a
     * single record byte through ByteUtils.toUnsignedInt; for 0xF9 records cmd is stored one below
     * the byte read.
     */
    public int node_id;
    public int cmdLen;
    public int cmdLen_sensor;
    public int cmd_class;
    public int cmd;
    /**
     * Single category code chosen by Parse from the support flags after a 0xD7 record, in the
     * 100s; it stays 0 when no flag matches or only 0xF9 records were seen.
     */
    public int sensor_type_value = 0;
    /**
     * Stays -1 until a command class decides: 1 for the classes parse_Parameters treats as
     * controllable, such as switch, level, colour and multichannel switch reports, and 0 for
     * sensors, meters and notifications.
     */
    public int isControllble = -1;
    /**
     * Status whose meaning depends on the command class: 0/1 for binary cases, a level for class
     * 38, the endpoint number for class 96, and the raw byte for classes 43, 153 and 254.
     */
    public int cmd_on_off_status = -1;
    /**
     * Numeric reading stored as a double despite the name: meter value, temperature, battery
     * percent, scene number and similar.
     */
    public double live_str;
    /**
     * Unit text for live_str; for command class 0 it instead holds the trimmed UTF-8 name taken
     * from the parameters.
     */
    public String scale_str = "";
    /**
     * Per-endpoint state for command class 96, indexed by endpoint minus 1, so endpoints 1–128
     * fit; endpoint 3 writes index 2.
     */
    public boolean[] multi_status = new boolean[128];
    /**
     * Endpoint number of the last class 96 binary or basic report (isMulti) or multilevel report
     * (isMultiLevel); 0 when there is none.
     */
    public int isMulti = 0;
    public int isMultiLevel = 0;
    public int[] multi_level_status = new int[128];
    /**
     * Capability flags: -1 means not seen and 1 means the decoded data showed that feature. Flags
     * accumulate over all records of one Parse call because zd_live is created once per call, and
     * Parse checks a subset of them in a fixed order.
     */
    public int support_temperature = -1;
    public int support_luminance = -1;
    public int support_curtain = -1;
    public int support_switch = -1;
    public int support_smoke = -1;
    public int support_motion = -1;
    public int support_window_door = -1;
    public int support_alarm = -1;
    public int support_intrusion = -1;
    public int support_co = -1;
    public int support_co2 = -1;
    public int support_heat = -1;
    public int support_water = -1;
    public int support_freeze = -1;
    public int support_tamper = -1;
    public int support_aux = -1;
    public int support_tilt = -1;
    public int support_glass_break = -1;
    public int support_humidity = -1;
    public int support_colorful = -1;
    public int support_colorful_switch = -1;
    public int support_battery = -1;
    public int support_access_control = -1;
    public int support_home_security = -1;
    public int support_power_management = -1;
    public int support_system = -1;
    public int support_emergency = -1;
    public int support_clock = -1;
    public int support_appiance = -1;
    public int support_home_health = -1;
    public int support_power_meter = -1;
    public int suppor_wired_door_window_detector = -1;
    /**
     * Follows the on/off state for colour and multichannel reports: class 38 copies its level, and
     * class 96 sets 1 when a reported value is nonzero (binary) or positive (multilevel).
     */
    public int colorful_power_on_off_status = 0;
    /**
     * Colour component levels 0–255 from class 51, keyed by component id 0–4; -1 means that
     * component has not been reported.
     */
    public int is_WarmWhite = -1;
    public int is_CoolWhite = -1;
    public int is_Red = -1;
    public int is_Green = -1;
    public int is_Blue = -1;
    public int support_meter = -1;
    public int support_thermostat = -1;
    public int support_setpoint_thermostat = -1;
    public int support_panic = -1;
    public int support_garage = -1;
    public int support_remote_control = -1;
    public int support_scene_control = -1;
    public int support_buzzer = -1;
    public int support_multichannal_switch = -1;
    public int support_multilevel_switch = -1;
    public int support_wall_controller = -1;
    public int support_ch4 = -1;
    public int support_multilevel_sensor = -1;
    public int support_global_value = -1;
    public int support_notification_v4 = -1;
    public int support_inactive_alarm = -1;
    /**
     * Fixed 25-byte slice copied from the record by Parse and handed to parse_Parameters; offsets
     * past the end of the frame come back as zero bytes from Arrays.copyOfRange.
     */
    public byte[] parameters;
    public int cmd_multi_status;
    /**
     * First parameter byte of class 68 (fanPower) and class 64 (airStatus), widened as a signed
     * value so 0xFF reads as -1.
     */
    public int fanPower;
    public int airStatus;
    /**
     * Result record built afresh on every Parse call; parse_Parameters and its helpers dereference
     * it, so Parse must run first or they throw NullPointerException.
     */
    public LiveDataParser zd_live;

    /**
     * Returns the byte as 0–255: after int promotion b & 0x80 keeps the sign bit as 128 and b &
     * 0x7F keeps the low bits, so (byte)0xFF gives 128 + 127 = 255 and 0x05 gives 5.
     */
    public int toUnsigned(byte b) {
        return (b & 0x80) + (b & 0x7F);
    }

    /**
     * Scans the same record layout as Parse but extracts only the node id, without building
     * zd_live; returns the unsigned byte two after a 0xD7 tag, or -1 when the frame holds none.
     */
    public static int parseForNodeId(byte[] data) {
        int nId = -1;
        // Big-endian 16-bit value from bytes 2 and 3, e.g. 0x00 0x1E gives 30; the loop treats it
        // as the offset where record scanning stops, with records starting at offset 6.
        int cmdLen = ((data[2] & 0xFF) << 8) + (data[3] & 0xFF);
        int i = 6;
        while (i < cmdLen) {
            switch (data[i]) {
                case (byte) 0xD7:
                    // With several 0xD7 records, each overwrites nId, so the last one's id is
                    // returned.
                    nId = ByteUtils.toUnsignedInt(data[i + 2]);
                    break;
            }
            // The next record offset is computed by LogUtils.sumCodedByte from the byte after the
            // tag, the constant 2 and the current offset; records with other tags are stepped over
            // the same way.
            i = LogUtils.sumCodedByte(data[i + 1], 2, i);
        }

        return nId;
    }

    /**
     * Decodes a whole frame into a new zd_live and returns 0 when it completes; a record whose
     * fixed offsets run past the array end throws ArrayIndexOutOfBoundsException instead.
     */
    public int Parse(byte[] skippedData) {
        // Frame end offset, read exactly as in parseForNodeId.
        int cmdLen = ((skippedData[2] & 0xFF) << 8) + (skippedData[3] & 0xFF);
        // Replacing zd_live discards the result of any earlier call, so callers must read it
        // before parsing the next frame.
        this.zd_live = new LiveDataParser();
        int i = 6;
        while (i < cmdLen) {
            switch (skippedData[i]) {
                // In a 0xD7 record the node id sits two bytes after the tag, the embedded length,
                // class and command at offsets 6–8, and the parameters start at offset 9.
                case (byte) 0xD7:
                    this.zd_live.node_id = ByteUtils.toUnsignedInt(skippedData[i + 2]);
                    this.zd_live.cmdLen = ByteUtils.toUnsignedInt(skippedData[i + 6]);
                    this.zd_live.cmd_class = ByteUtils.toUnsignedInt(skippedData[i + 7]);
                    this.zd_live.cmd = ByteUtils.toUnsignedInt(skippedData[i + 8]);
                    // Always 25 bytes regardless of cmdLen, so helpers can index fixed positions;
                    // bytes beyond the array end are zero-filled by copyOfRange.
                    this.zd_live.parameters = Arrays.copyOfRange(skippedData, i + 9, i + 34);
                    LogUtils.appendIntThenNew(
                            LogUtils.appendIntThenNew(
                                    LogUtils.appendIntThenNew(
                                            LogUtils.appendIntThenNew(
                                                    LogUtils.newBuilderFrom("node_id = "),
                                                    this.zd_live.node_id, "cmdLen = "),
                                            this.zd_live.cmdLen, "cmdClass = "),
                                    this.zd_live.cmd_class, "cmd = "
                            ),
                            this.zd_live.cmd, "parameters[0] ="
                    )
                            .append(ByteUtils.toHexString(this.zd_live.parameters[0]))
                            .append(", parameters[1] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[1]))
                            .append(", parameters[2] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[2]))
                            .append(", parameters[3] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[3]))
                            .append(", parameters[4] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[4]))
                            .append(", parameters[5] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[5]))
                            .append(", parameters[6] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[6]))
                            .append(", parameters[7] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[7]))
                            .append(", parameters[8] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[8]))
                            .append(", parameters[9] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[9]))
                            .append(", parameters[10] = ")
                            .append(ByteUtils.toHexString(this.zd_live.parameters[10]))
                            .append(", parameters[11] = ").append(ByteUtils.toHexString(this.zd_live.parameters[11]))
                            .toString();
                    // Passes the record's own embedded command length, not the frame length;
                    // classes 48 and 32 branch on it.
                    parse_Parameters(this.zd_live.cmd_class, this.zd_live.cmdLen, this.zd_live.parameters);
                    // Picks one category from the flags parse_Parameters set, and only on this
                    // 0xD7 path; the first true flag in this order wins, so a record that raised
                    // both support_smoke and support_battery yields 100, not 115.
                    if (1 == this.zd_live.support_smoke) {
                        this.zd_live.sensor_type_value = 100;
                    } else if (1 == this.zd_live.support_motion) {
                        this.zd_live.sensor_type_value = 101;
                    } else if (1 == this.zd_live.support_window_door) {
                        this.zd_live.sensor_type_value = 102;
                    } else if (1 == this.zd_live.support_luminance) {
                        this.zd_live.sensor_type_value = 103;
                    } else if (1 == this.zd_live.support_temperature) {
                        this.zd_live.sensor_type_value = 104;
                    } else if (1 == this.zd_live.support_humidity) {
                        this.zd_live.sensor_type_value = 105;
                    } else if (1 == this.zd_live.support_co) {
                        this.zd_live.sensor_type_value = 106;
                    } else if (1 == this.zd_live.support_co2) {
                        this.zd_live.sensor_type_value = 107;
                    } else if (1 == this.zd_live.support_heat) {
                        this.zd_live.sensor_type_value = 108;
                    } else if (1 == this.zd_live.support_water) {
                        this.zd_live.sensor_type_value = 109;
                    } else if (1 == this.zd_live.support_freeze) {
                        this.zd_live.sensor_type_value = 110;
                    } else if (1 == this.zd_live.support_tamper) {
                        this.zd_live.sensor_type_value = 111;
                    } else if (1 == this.zd_live.support_aux) {
                        this.zd_live.sensor_type_value = 112;
                    } else if (1 == this.zd_live.support_tilt) {
                        this.zd_live.sensor_type_value = 113;
                    } else if (1 == this.zd_live.support_glass_break) {
                        this.zd_live.sensor_type_value = 114;
                    } else if (1 == this.zd_live.support_battery) {
                        this.zd_live.sensor_type_value = 115;
                    } else if (1 == this.zd_live.support_power_meter) {
                        this.zd_live.sensor_type_value = 116;
                    } else if (1 == this.zd_live.support_intrusion) {
                        this.zd_live.sensor_type_value = 117;
                    } else if (1 == this.zd_live.suppor_wired_door_window_detector) {
                        this.zd_live.sensor_type_value = 118;

                        // A wired detector whose second parameter byte was 0x01, and which
                        // therefore has support_global_value set, is reported as 133 instead of
                        // 118.
                        if (1 == this.zd_live.support_global_value) {
                            this.zd_live.sensor_type_value = 133;
                        }
                    } else if (1 == this.zd_live.suppor_wired_door_window_detector) {
                        if (this.cmdLen_sensor >= 3) {
                            this.zd_live.sensor_type_value = 118;
                        } else {
                            this.zd_live.sensor_type_value = 128;
                        }
                    } else if (1 == this.zd_live.support_panic) {
                        this.zd_live.sensor_type_value = 119;
                    } else if (1 == this.zd_live.support_setpoint_thermostat) {
                        this.zd_live.sensor_type_value = 120;
                    } else if (1 == this.zd_live.support_remote_control) {
                        this.zd_live.sensor_type_value = 121;
                    } else if (1 == this.zd_live.support_scene_control) {
                        this.zd_live.sensor_type_value = 122;
                    } else if (1 == this.zd_live.support_garage) {
                        this.zd_live.sensor_type_value = 123;
                    } else if (1 == this.zd_live.support_wall_controller) {
                        // Wall controllers are forced to non-controllable here, on top of what
                        // class 32 already set.
                        this.zd_live.sensor_type_value = 124;
                        this.zd_live.isControllble = 0;
                    } else if (1 == this.zd_live.support_thermostat) {
                        this.zd_live.sensor_type_value = 125;
                    } else if (1 == this.zd_live.support_ch4) {
                        this.zd_live.sensor_type_value = 126;
                    } else if (1 == this.zd_live.support_multichannal_switch) {
                        this.zd_live.sensor_type_value = 127;
                    } else if (1 == this.zd_live.support_inactive_alarm) {
                        this.zd_live.sensor_type_value = 136;
                    } else if (this.zd_live.cmd_class == 113
                            && this.zd_live.cmdLen == 4) {
                        this.zd_live.support_notification_v4 = 1;
                        this.zd_live.sensor_type_value = 134;
                    }

                    break;
                // Tag 1 records only build a log string from their third byte; zd_live is
                // untouched.
                case 1:
                    LogUtils.concatStringInt("update channel: ", skippedData[i + 2]);
                    break;
                // 0xF9 records are decoded only when their fourth byte is 242; the layout is the
                // 0xD7 one shifted by one byte, with the node id at offset 6 and parameters from
                // offset 10.
                case (byte) 0xF9:
                    if (ByteUtils.toUnsignedInt(skippedData[i + 3]) != 242) {
                        break;
                    }
                    this.zd_live.node_id = ByteUtils.toUnsignedInt(skippedData[i + 6]);
                    this.zd_live.cmdLen = ByteUtils.toUnsignedInt(skippedData[i + 7]);
                    this.zd_live.cmd_class = ByteUtils.toUnsignedInt(skippedData[i + 8]);
                    // cmd is stored one below the byte read from the record, e.g. 0x03 becomes 2.
                    this.zd_live.cmd = ByteUtils.toUnsignedInt(skippedData[i + 9]) - 1;
                    this.zd_live.parameters = Arrays.copyOfRange(skippedData, i + 10, i + 35);
                    // No sensor_type_value is chosen on this path, so a frame with only 0xF9
                    // records leaves it at 0 even though support flags may be set.
                    parse_Parameters(this.zd_live.cmd_class, this.zd_live.cmdLen, this.zd_live.parameters);
                    break;
            }
            // Same advance rule as parseForNodeId; unmatched tags fall through the switch to here.
            i = LogUtils.sumCodedByte(skippedData[i + 1], 2, i);
        }

        LogUtils.newBuilderFrom("zd_live.sensor_type_value = ").append(this.zd_live.sensor_type_value).toString();
        return 0;
    }

    /**
     * Dispatches on the command class and writes value, unit, status and flags into zd_live;
     * classes not listed leave it unchanged. Branches index parameters at fixed positions, which
     * fits the 25-byte slices Parse passes.
     */
    public void parse_Parameters(int cmd_class, int cmdLen, byte[] parameters) {
        LogUtils.concatStringInt("parse cmd_class : ", cmd_class);
        switch (cmd_class) {
            case 0: {
                // multichannel name, 25 bytes of UTF-8 text
                byte[] name_bytes = new byte[25];
                for (int i = 0; i < 25; i++) {
                    name_bytes[i] = parameters[i];
                }
                String name = "";
                try {
                    // trim() drops leading and trailing characters up to U+0020, which includes
                    // the zero bytes left when a name is shorter than 25 bytes; if decoding fails,
                    // the name stays empty.
                    name = new String(name_bytes, "UTF-8");
                    name = name.trim();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                this.zd_live.scale_str = name;
                break;
            }
            // Level report: 0 stays 0 and 0xFF (read as -1) becomes 100; other bytes are kept
            // signed, so 0x63 gives 99 and bytes 0x80–0xFE give negative values.
            case 38:
                if (parameters[0] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                } else if (-1 == parameters[0]) {
                    this.zd_live.cmd_on_off_status = 100;
                } else {
                    this.zd_live.cmd_on_off_status = parameters[0];
                }
                LogUtils.newBuilderFrom("parse cmd_on_off_status : ").append(this.zd_live.cmd_on_off_status).toString();
                this.zd_live.isControllble = 1;
                this.zd_live.support_switch = 1;
                this.zd_live.support_multilevel_switch = 1;

                // Also stored in colorful_power_on_off_status so that field follows the level.
                this.zd_live.colorful_power_on_off_status = this.zd_live.cmd_on_off_status;
                break;
            // Binary report: 0 gives 0, and 0xFF or 0x01–0x7F give 1; bytes 0x80–0xFE leave the
            // previous status, which is -1 on a fresh record.
            case 37:
                this.zd_live.support_switch = 1;
                if (parameters[0] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                } else if (-1 == parameters[0] || parameters[0] > 0) {
                    this.zd_live.cmd_on_off_status = 1;
                }
                this.zd_live.isControllble = 1;
                break;
            // Status is the first byte as a signed value; the reading is the unsigned third byte.
            case 43:
                this.zd_live.isControllble = 0;
                this.zd_live.cmd_on_off_status = parameters[0];
                this.zd_live.live_str = parameters[2] & 0x000000FF;
                break;
            // Scene number from the unsigned third byte; support_wall_controller is reset to -1 so
            // only the scene-control flag remains among the two.
            case 91:
                this.zd_live.support_scene_control = 1;
                this.zd_live.support_wall_controller = -1;
                this.zd_live.live_str = parameters[2] & 0x000000FF;
                this.zd_live.isControllble = 0;
                break;
            // Meter report: byte 0 holds a scale bit (bit 7) and a five-bit type (bits 4–0). Byte
            // 1 holds fields read at bit-string positions 0–3 (bit_precision), 3–5 (the low scale
            // bits) and 5–8 (bit_size), and the value follows in bit_size big-endian bytes from
            // index 2.
            case 50: {
                double m_power_or_energy = 0;
                this.zd_live.support_power_meter = 1;
                // Each byte becomes an 8-character bit string, most significant bit first, so
                // substring(0,1) is bit 7 and substring(3,8) holds bits 4–0.
                String bit_precision1 = String.format("%8s", Integer.toBinaryString(parameters[0] & 0XFF)).replace(' ', '0');
                String bit_precision2 = String.format("%8s", Integer.toBinaryString(parameters[1] & 0XFF)).replace(' ', '0');
                // Scale is bit 7 of byte 0 joined above bits 4–3 of byte 1: byte 0 = 0x21
                // (00100001) and byte 1 = 0x54 (01010100) give "0" + "10" = 2. The type field of
                // 0x21 is 00001 = 1, and the switch below maps that pair to "W".
                int bit_scale_dot = Integer.valueOf(bit_precision1.substring(0, 1) + bit_precision2.substring(3, 5), 2);
                Integer.valueOf(bit_precision1.substring(1, 3), 2);
                int bit_type = Integer.valueOf(bit_precision1.substring(3, 8), 2);
                int bit_precision = LogUtils.parseSubstringInt(bit_precision2, 0, 3, 2);
                int bit_size = LogUtils.parseSubstringInt(bit_precision2, 5, 8, 2);
                int move_times = (bit_size - 1) * 8;
                double meter_value = 0;
                double precision_value = Math.pow(10, bit_precision);
                // Assembles the value big-endian: move_times starts at (bit_size-1)*8 and drops by
                // 8 per byte. With bit_size 2, bytes 0x01 0x2C give 256 + 44 = 300, and a
                // bit_precision of 2 then gives 300 / 100 = 3.00. With bit_size 0 the loop is
                // skipped and the value is 0.
                for (int i = 2; i < 2 + bit_size; i++) {
                    // The binary string round trip returns the shifted value unchanged up to 31
                    // bits; a four-byte value whose top byte is 0x80 or more yields 32 digits,
                    // which Integer.valueOf rejects with NumberFormatException.
                    double part = Integer.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0XFF) << move_times)).replace(' ', '0'), 2).intValue();
                    meter_value += part;
                    move_times -= 8;
                }
                meter_value = meter_value / precision_value;
                BigDecimal b_meter = new BigDecimal(String.valueOf(meter_value));
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 3.456 becomes 3.46; building the
                // BigDecimal from String.valueOf keeps the double's printed digits.
                m_power_or_energy = b_meter.setScale(2, 4).doubleValue();

                int delta_value = 0;
                move_times = ((bit_size - 1) * 8);
                delta_value += Integer.valueOf(String.format("%16s", Integer.toBinaryString((parameters[2 + bit_size] & 0XFF) << 8)).replace(' ', '0'), 2);
                delta_value += Integer.valueOf(String.format("%16s", Integer.toBinaryString(parameters[2 + bit_size + 1] & 0XFF)).replace(' ', '0'), 2);
                if (delta_value != 0) {
                    for (int i = 2 + bit_size + 2; i < 2 + bit_size + 2 + bit_size; i++) {
                        Integer.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0XFF) << move_times)).replace(' ', '0'), 2);
                        move_times -= 8;
                    }
                }
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                // The rounded value is the default reading; the type 1, scale 0 case below
                // replaces it with the unrounded meter_value.
                this.zd_live.live_str = m_power_or_energy;
                // Unit text by meter type and scale; a pair not listed here leaves scale_str as it
                // was, which is empty on a fresh record.
                switch (bit_type) {
                    case 1:
                        switch (bit_scale_dot) {
                            case 0:
                                this.zd_live.scale_str = "kWh";
                                this.zd_live.live_str = meter_value;
                                break;
                            case 1:
                                this.zd_live.scale_str = "kVAh";
                                break;
                            case 2:
                                this.zd_live.scale_str = "W";
                                break;
                            case 3:
                                this.zd_live.scale_str = "Pulse count";
                                break;
                            case 4:
                                this.zd_live.scale_str = "V";
                                break;
                            case 5:
                                this.zd_live.scale_str = "A";
                                break;
                            case 6:
                                this.zd_live.scale_str = "Power Factor";
                                break;
                        }
                        break;
                    case 2:
                        if (bit_scale_dot == 0) {
                            this.zd_live.scale_str = "Cubic meters";
                        } else if (bit_scale_dot == 1) {
                            this.zd_live.scale_str = "Cubic feet";
                        } else if (bit_scale_dot == 3) {
                            this.zd_live.scale_str = "Pulse count";
                        }
                        break;
                    case 3:
                        if (bit_scale_dot == 0) {
                            this.zd_live.scale_str = "Cubic meters";
                        } else if (bit_scale_dot == 1) {
                            this.zd_live.scale_str = "Cubic feet";
                        } else if (bit_scale_dot == 2) {
                            this.zd_live.scale_str = "US gallons";
                        } else if (bit_scale_dot == 3) {
                            this.zd_live.scale_str = "Pulse count";
                        }
                        break;
                }
                this.zd_live.isControllble = 0;
                break;
            }
            // Multilevel sensor report; sensor_type fills the reading, unit and flag.
            case 49:
                sensor_type(parameters);
                this.zd_live.isControllble = 0;
                break;
            case 48:
                // Records whose embedded length is above 3 carry a sensor type in parameters[1]
                // that selects one flag; codes 1, 14, 15 and unlisted codes set none.
                if (3 < cmdLen) {
                    switch (parameters[1]) {
                        case 2:
                            this.zd_live.support_smoke = 1;
                            break;
                        case 3:
                            this.zd_live.support_co = 1;
                            break;
                        case 4:
                            this.zd_live.support_co2 = 1;
                            break;
                        case 5:
                            this.zd_live.support_heat = 1;
                            break;
                        case 6:
                            this.zd_live.support_water = 1;
                            break;
                        case 7:
                            this.zd_live.support_freeze = 1;
                            break;
                        case 8:
                            this.zd_live.support_tamper = 1;
                            break;
                        case 9:
                            this.zd_live.support_aux = 1;
                            break;
                        case 10:
                            this.zd_live.support_window_door = 1;
                            break;
                        case 11:
                            this.zd_live.support_tilt = 1;
                            break;
                        case 12:
                            this.zd_live.support_motion = 1;
                            break;
                        case 13:
                            this.zd_live.support_glass_break = 1;
                            break;
                        case 1:
                        case 14:
                        case 15:
                            break;
                    }
                    // 0 clears the status, and 0xFF (read as -1) or 99 sets it to 1; any other
                    // byte leaves it unchanged.
                    if (parameters[0] == 0) {
                        this.zd_live.cmd_on_off_status = 0;
                    } else if (-1 == parameters[0] || 99 == parameters[0]) {
                        this.zd_live.cmd_on_off_status = 1;
                    }
                } else {
                    // Short records, with length 3 or less, are treated as wired door/window
                    // detectors; a second byte of 0x01 sets support_global_value, which Parse
                    // turns into code 133.
                    this.zd_live.suppor_wired_door_window_detector = 1;
                    if (parameters[0] == 0) {
                        this.zd_live.cmd_on_off_status = 0;
                    } else if (-1 == parameters[0]) {
                        this.zd_live.cmd_on_off_status = 1;
                    }
                    if (parameters[1] == 0x01) {
                        this.zd_live.support_global_value = 1;
                    }
                }
                this.zd_live.isControllble = 0;
                break;
            case 51: {
                this.zd_live.isControllble = 1;
                this.zd_live.support_colorful = 1;
                // %x on a Byte prints its unsigned two-digit form, so parsing it back gives 0–255:
                // 0xC8 prints "c8" and becomes 200.
                String color_hex = String.format("0x%x", parameters[1]).replace("0x", "");
                // parameters[0] picks the component 0–4; other ids set support_colorful without
                // storing a level.
                switch (parameters[0]) {
                    case 0:
                        this.zd_live.is_WarmWhite = Integer.parseInt(color_hex, 16);
                        break;
                    case 1:
                        this.zd_live.is_CoolWhite = Integer.parseInt(color_hex, 16);
                        break;
                    case 2:
                        this.zd_live.is_Red = Integer.parseInt(color_hex, 16);
                        break;
                    case 3:
                        this.zd_live.is_Green = Integer.parseInt(color_hex, 16);
                        break;
                    case 4:
                        this.zd_live.is_Blue = Integer.parseInt(color_hex, 16);
                        break;
                }
                break;
            }
            case 32:
                // Only records with an embedded length of 3 are handled; status is the signed
                // first byte, with 0xFF turned into 99, and live_str gets the same number.
                if (3 == cmdLen) {
                    this.zd_live.isControllble = 0;
                    this.zd_live.support_wall_controller = 1;
                    this.zd_live.cmd_on_off_status = parameters[0];
                    if (this.zd_live.cmd_on_off_status == -1) {
                        this.zd_live.cmd_on_off_status = 99;
                    }
                    this.zd_live.live_str = this.zd_live.cmd_on_off_status;
                }
                break;
            case 64:
                this.zd_live.airStatus = parseAirStatusData(parameters);
                this.zd_live.isControllble = 1;
                this.zd_live.support_thermostat = 1;
                break;
            case 67:
                // A second byte of 0x42, 0x2A or 0x22 marks a setpoint thermostat; anything else
                // marks a thermostat and clears support_temperature. parseThermostatData then
                // reads this same byte as its header byte.
                if (parameters[1] != 0x42 && parameters[1] != 0x2A && parameters[1] != 0x22) {
                    this.zd_live.support_thermostat = 1;
                    this.zd_live.support_temperature = -1;
                } else {
                    this.zd_live.support_setpoint_thermostat = 1;
                }
                this.zd_live.isControllble = 1;
                parseThermostatData(parameters);
                break;
            case 68:
                this.zd_live.fanPower = parseFanData(parameters);
                this.zd_live.isControllble = 1;
                this.zd_live.support_thermostat = 1;
                break;
            // Multichannel report: parameters[0] is the endpoint, parameters[2] the inner command
            // class and parameters[4] its value; inner classes 0x25 and 0x20 share the binary
            // path.
            case 96:
                if (parameters[2] == 0x25 || parameters[2] == 0x20) {
                    int node1 = parameters[0];
                    // The string round trip leaves the signed byte unchanged, so endpoints
                    // 0x80–0xFF arrive as negative numbers and fail the range check.
                    this.zd_live.cmd_on_off_status = Integer.parseInt(String.valueOf(node1));
                    // Only endpoints from 1 to the array length (128) are written; an out-of-range
                    // endpoint is still recorded in isMulti.
                    boolean endpointInRange = isEndpointInRange(this.zd_live.cmd_on_off_status, this.zd_live.multi_status.length);
                    // A value of 0 clears the endpoint's flag; any other value sets it and sets
                    // colorful_power_on_off_status, e.g. endpoint 3 with 0xFF sets
                    // multi_status[2].
                    if (parameters[4] == 0) {
                        if (endpointInRange) {
                            this.zd_live.multi_status[this.zd_live.cmd_on_off_status - 1] = false;
                        }
                    } else {
                        if (endpointInRange) {
                            this.zd_live.multi_status[this.zd_live.cmd_on_off_status - 1] = true;
                        }
                        this.zd_live.colorful_power_on_off_status = 1;
                    }
                    this.zd_live.isMulti = this.zd_live.cmd_on_off_status;
                    this.zd_live.isControllble = 1;
                    this.zd_live.support_switch = 1;
                    this.zd_live.support_multichannal_switch = 1;
                } else if (parameters[2] == 0x26) {
                    int node2 = parameters[0];
                    this.zd_live.cmd_on_off_status = Integer.parseInt(String.valueOf(node2));
                    if (isEndpointInRange(this.zd_live.cmd_on_off_status, this.zd_live.multi_level_status.length)) {
                        // Stores the signed level, so 0xFF is kept as -1;
                        // colorful_power_on_off_status is set only for positive levels 0x01–0x7F.
                        this.zd_live.multi_level_status[this.zd_live.cmd_on_off_status - 1] = parameters[4];
                    }
                    if (parameters[4] > 0) {
                        this.zd_live.colorful_power_on_off_status = 1;
                    }
                    this.zd_live.isMultiLevel = this.zd_live.cmd_on_off_status;
                    this.zd_live.isControllble = 1;
                    this.zd_live.support_switch = 1;
                    this.zd_live.support_multichannal_switch = 1;

                } else if (parameters[2] == 0x71) {
                    // The payload from parameters[4] onward goes to notification_sensor, so its
                    // data[3]–data[5] are parameters[7]–parameters[9]; support_multichannal_switch
                    // is set to 0 here rather than -1.
                    this.zd_live.support_multichannal_switch = 0;
                    notification_sensor(Arrays.copyOfRange(parameters, 4, parameters.length));
                    this.zd_live.isControllble = 0;
                } else if (parameters[2] == 0x32) {
                    // Same meter decoding as class 50, moved four bytes on: header bytes at
                    // indices 4 and 5 and the value from index 6, without the two-decimal
                    // rounding.
                    String bit_precision1 = String.format("%8s", Integer.toBinaryString(parameters[4] & 0XFF)).replace(' ', '0');
                    String bit_precision2 = String.format("%8s", Integer.toBinaryString(parameters[5] & 0XFF)).replace(' ', '0');
                    int bit_scale_dot = Integer.valueOf(bit_precision1.substring(0, 1) + bit_precision2.substring(3, 5), 2);
                    Integer.valueOf(bit_precision1.substring(1, 3), 2);
                    int bit_type = Integer.valueOf(bit_precision1.substring(3, 8), 2);
                    int bit_precision = LogUtils.parseSubstringInt(bit_precision2, 0, 3, 2);
                    int bit_size = LogUtils.parseSubstringInt(bit_precision2, 5, 8, 2);
                    int move_times = (bit_size - 1) * 8;
                    double meter_value = 0;
                    double precision_value = Math.pow(10, bit_precision);
                    for (int i = 6; i < 6 + bit_size; i++) {
                        double part = Integer.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0XFF) << move_times)).replace(' ', '0'), 2).intValue();
                        meter_value += part;
                        move_times -= 8;
                    }
                    meter_value = meter_value / precision_value;

                    int delta_value = 0;
                    move_times = ((bit_size - 1) * 8);
                    delta_value += Integer.valueOf(String.format("%16s", Integer.toBinaryString((parameters[2 + bit_size] & 0XFF) << 8)).replace(' ', '0'), 2);
                    delta_value += Integer.valueOf(String.format("%16s", Integer.toBinaryString(parameters[2 + bit_size + 1] & 0XFF)).replace(' ', '0'), 2);
                    if (delta_value != 0) {
                        for (int i = 6 + bit_size + 2; i < 6 + bit_size + 2 + bit_size; i++) {
                            Integer.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0XFF) << move_times)).replace(' ', '0'), 2);
                            move_times -= 8;
                        }
                    }
                    this.zd_live.live_str = meter_value;
                    switch (bit_type) {
                        case 1:
                            switch (bit_scale_dot) {
                                case 1:
                                    this.zd_live.scale_str = "kVAh";
                                    break;
                                case 2:
                                    this.zd_live.scale_str = "W";
                                    break;
                                case 3:
                                    this.zd_live.scale_str = "Pulse count";
                                    break;
                                case 4:
                                    this.zd_live.scale_str = "V";
                                    break;
                                case 5:
                                    this.zd_live.scale_str = "A";
                                    break;
                                case 6:
                                    this.zd_live.scale_str = "Power Factor";
                                    break;
                                // kWh readings of 100 or more are rounded to a whole number, e.g.
                                // 123.456 becomes 123; smaller readings keep all their digits.
                                case 0:
                                    this.zd_live.scale_str = "kWh";
                                    if (this.zd_live.live_str >= 100) {
                                        this.zd_live.live_str = Math.round(meter_value);
                                    }
                                    break;
                            }
                            break;
                        case 2:
                            if (bit_scale_dot == 0) {
                                this.zd_live.scale_str = "Cubic meters";
                            } else if (bit_scale_dot == 1) {
                                this.zd_live.scale_str = "Cubic feet";
                            } else if (bit_scale_dot == 3) {
                                this.zd_live.scale_str = "Pulse count";
                            }
                            break;
                        case 3:
                            if (bit_scale_dot == 0) {
                                this.zd_live.scale_str = "Cubic meters";
                            } else if (bit_scale_dot == 1) {
                                this.zd_live.scale_str = "Cubic feet";
                            } else if (bit_scale_dot == 2) {
                                this.zd_live.scale_str = "US gallons";
                            } else if (bit_scale_dot == 3) {
                                this.zd_live.scale_str = "Pulse count";
                            }
                            break;
                    }
                    this.zd_live.isControllble = 0;
                    this.zd_live.support_power_meter = 1;
                    this.zd_live.support_switch = -1;
                    this.zd_live.support_multichannal_switch = -1;
                }
                // Any inner class other than the five handled above marks the report as not
                // controllable and sets both switch flags to -1.
                if (!(parameters[2] == 0x25 || parameters[2] == 0x26 || parameters[2] == 0x20 || parameters[2] == 0x71 || parameters[2] == 0x32)) {
                    this.zd_live.isControllble = -1;
                    this.zd_live.support_switch = -1;
                    this.zd_live.support_multichannal_switch = -1;
                }

                break;
            // Class 98 (and class 102 below) is controllable, and any nonzero first byte is
            // reported as 1.
            case 98:
                this.zd_live.isControllble = 1;
                if (parameters[0] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                } else {
                    this.zd_live.cmd_on_off_status = 1;
                }
                break;
            case 102:
                this.zd_live.isControllble = 1;
                if (parameters[0] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                } else {
                    this.zd_live.cmd_on_off_status = 1;
                }
                break;
            // The full 25-byte parameters go to notification_sensor, so its fields sit at
            // parameters[3]–parameters[5].
            case 113:
                notification_sensor(parameters);
                this.zd_live.isControllble = 0;
                break;
            // Battery level is the unsigned first byte, e.g. 0x64 gives 100 with unit "%".
            case 128:
                this.zd_live.support_battery = 1;
                this.zd_live.live_str = parameters[0] & 0x000000FF;
                this.zd_live.scale_str = "%";
                break;
            // Scene number from the unsigned sixth byte.
            case 148: //94
                this.zd_live.support_scene_control = 1;
                this.zd_live.live_str = parameters[5] & 0x000000FF;
                this.zd_live.isControllble = 0;
                break;
            case 153: //99
                // Status is the signed first byte, so 0xFF becomes -1.
                int protect_status = parameters[0];
                this.zd_live.cmd_on_off_status = protect_status;
                break;
            case 156: //9c
                // parameters[1] picks one of five sensor flags and parameters[2] gives its state,
                // where any nonzero byte means 1; other types only mark the record
                // non-controllable.
                int id;
                switch (parameters[1]) {
                    case 1:
                        this.zd_live.support_smoke = 1;
                        id = parameters[2];
                        if (id == 0) {
                            this.zd_live.cmd_on_off_status = 0;
                        } else {
                            this.zd_live.cmd_on_off_status = 1;
                        }
                        this.zd_live.isControllble = 0;
                        break;
                    case 2:
                        this.zd_live.support_co = 1;
                        id = parameters[2];
                        if (id == 0) {
                            this.zd_live.cmd_on_off_status = 0;
                        } else {
                            this.zd_live.cmd_on_off_status = 1;
                        }
                        this.zd_live.isControllble = 0;
                        break;
                    case 3:
                        this.zd_live.support_co2 = 1;
                        id = parameters[2];
                        if (id == 0) {
                            this.zd_live.cmd_on_off_status = 0;
                        } else {
                            this.zd_live.cmd_on_off_status = 1;
                        }
                        this.zd_live.isControllble = 0;
                        break;
                    case 4:
                        this.zd_live.support_heat = 1;
                        id = parameters[2];
                        if (id == 0) {
                            this.zd_live.cmd_on_off_status = 0;
                        } else {
                            this.zd_live.cmd_on_off_status = 1;
                        }
                        this.zd_live.isControllble = 0;
                        break;
                    case 5:
                        this.zd_live.support_water = 1;
                        id = parameters[2];
                        if (id == 0) {
                            this.zd_live.cmd_on_off_status = 0;
                        } else {
                            this.zd_live.cmd_on_off_status = 1;
                        }
                        this.zd_live.isControllble = 0;
                        break;
                    default:
                        this.zd_live.isControllble = 0;
                        break;
                }
                break;
            case 254:
                // Unsigned first byte, 0–255, as the status.
                this.zd_live.cmd_on_off_status = parameters[0] & 0x000000FF;
                this.zd_live.support_inactive_alarm = 1;
                this.zd_live.isControllble = 0;
                break;
        }
    }

    /**
     * Decodes a signed temperature from parameter[1] (header bits) and parameter[2]–parameter[3]
     * (value), storing whole degrees in live_str and °C or °F in scale_str according to the scale
     * field.
     */
    public void parseThermostatData(byte[] parameter) {
        // Bit string of the header byte; LogUtils.parseSubstringInt reads positions 0–3 as
        // scale_dot, 3–5 as scale and 5–8 as precision.
        String precious_bit = String.format("%8s", Integer.toBinaryString(parameter[1] & 0XFF)).replace(' ', '0');
        int scale_dot = LogUtils.parseSubstringInt(precious_bit, 0, 3, 2);
        int scale = LogUtils.parseSubstringInt(precious_bit, 3, 5, 2);
        int precision = LogUtils.parseSubstringInt(precious_bit, 5, 8, 2);
        // The high byte is shifted into the upper half of a 16-digit string and the low byte sits
        // in the lower half; adding the two parsed numbers rebuilds the 16-bit value.
        String binary_value1 = String.format("%16s", Integer.toBinaryString((parameter[2] & 0XFF) << 8)).replace(' ', '0');
        String binary_value2 = String.format("%16s", Integer.toBinaryString(parameter[3] & 0XFF)).replace(' ', '0');
        long m_current_temperture = 0;
        long m_set_temperture = 0;
        try {
            m_current_temperture = Integer.valueOf(binary_value1, 2);
            m_set_temperture = Integer.valueOf(binary_value2, 2);
        } catch (NumberFormatException e) {
            m_current_temperture = 0;
            m_set_temperture = 0;
        }
        long value;
        // With precision above 1, both bytes form a signed 16-bit value: 0xFF 0x38 gives 65336,
        // which the short cast turns into -200. Otherwise only parameter[2] is used, as a signed
        // byte.
        if (1 < precision) {
            value = (short) (m_current_temperture + m_set_temperture);
        } else {
            value = parameter[2];
        }
        int m_temperture;
        // scale_dot is a power-of-ten divisor and the int cast truncates toward zero: 235 with
        // scale_dot 1 gives 23, and -200 gives -20.
        if (0 != scale_dot) {
            double precision_value = Math.pow(10, scale_dot);
            m_temperture = (int) (value / precision_value);
        } else {
            m_temperture = (int) value;
        }

        this.zd_live.live_str = m_temperture;
        // Any scale other than 0 is shown as °F.
        if (scale == 0) {
            this.zd_live.scale_str = "°C";
        } else {
            this.zd_live.scale_str = "°F";
        }
        LogUtils.newBuilderFrom("update parseThermostatData: zd_live.live_str = ").append(this.zd_live.live_str).append(", zd_live.scale_str = ").append(this.zd_live.scale_str).toString();

    }

    /**
     * Returns the first byte widened as a signed value, so 0xFF gives -1.
     */
    public int parseFanData(byte[] data) {
        return Integer.valueOf(data[0]);
    }

    /**
     * True for 1..size, the endpoint numbers that map to indices 0..size-1 of the per-endpoint
     * arrays.
     */
    private static boolean isEndpointInRange(int endpoint, int size) {
        return endpoint >= 1 && endpoint <= size;
    }

    /**
     * Same signed first-byte read as parseFanData.
     */
    public int parseAirStatusData(byte[] data) {
        return Integer.valueOf(data[0]);
    }

    /**
     * Multilevel sensor report: parameters[0] is the sensor type, parameters[1] the header byte
     * and parameters[2]–parameters[3] the value. The value and divisor are decoded as in
     * parseThermostatData, and the type picks a flag and a unit.
     */
    public void sensor_type(byte[] parameters) {
        String bit_precision = String.format("%8s", Integer.toBinaryString(parameters[1] & 0XFF)).replace(' ', '0');
        int scale_dot = LogUtils.parseSubstringInt(bit_precision, 0, 3, 2);
        int scale = LogUtils.parseSubstringInt(bit_precision, 3, 5, 2);
        int precise_value = LogUtils.parseSubstringInt(bit_precision, 5, 8, 2);
        String binary_value1 = String.format("%16s", Integer.toBinaryString((parameters[2] & 0XFF) << 8)).replace(' ', '0');
        String binary_value2 = String.format("%16s", Integer.toBinaryString(parameters[3] & 0XFF)).replace(' ', '0');
        int m_level = 0;
        int m_analog_value = 0;

        int value;
        try {
            m_level = Integer.valueOf(binary_value1, 2);
            m_analog_value = Integer.valueOf(binary_value2, 2);
        } catch (NumberFormatException e) {
            m_level = 0;
            m_analog_value = 0;
        }
        // When precise_value exceeds 1, the value is read as signed 16 bits; otherwise
        // parameters[2] alone is the reading, as a signed byte, so 0xEB gives -21.
        if (1 < precise_value) {
            value = (short) (m_level + m_analog_value);
        } else {
            value = parameters[2];
        }

        // Types 0x01, 0x03, 0x05 and 0x26 get their own flags; every other type falls into the
        // generic branch.
        switch (parameters[0]) {
            case 0x01:
                // A temperature reading counts as support_temperature only if class 67 has not
                // already marked a setpoint thermostat on this zd_live.
                if (zd_live.support_setpoint_thermostat == -1) {
                    zd_live.support_temperature = 1;
                }
                if (0 != scale_dot) {
                    double precision_value = Math.pow(10, scale_dot);
                    // value is an int, so dividing by 10^scale_dot and casting drops the fraction:
                    // 235 with scale_dot 1 gives 23.
                    value = (int) (value / precision_value);
                }
                this.zd_live.live_str = value;
                if (scale == 0) {
                    this.zd_live.scale_str = "°C";
                } else {
                    this.zd_live.scale_str = "°F";
                }
                new StringBuilder().append("temperture = ").append(this.zd_live.live_str).toString();
                break;
            case 0x03:
                this.zd_live.support_luminance = 1;
                if (0 != scale_dot) {
                    double precision_value = Math.pow(10, scale_dot);
                    value = (int) (value / precision_value);
                }
                this.zd_live.live_str = value;
                // Luminance scale 0 is shown as %, and any other scale as Lux.
                if (scale == 0) {
                    this.zd_live.scale_str = "%";
                } else {
                    this.zd_live.scale_str = "Lux";
                }
                new StringBuilder().append("luminance = ").append(this.zd_live.live_str).toString();
                break;
            case 0x05:
                this.zd_live.support_humidity = 1;
                if (0 != scale_dot) {
                    double precision_value = Math.pow(10, scale_dot);
                    value = (int) (value / precision_value);
                }
                this.zd_live.live_str = value;
                // Humidity uses the same % and Lux texts as luminance.
                if (scale == 0) {
                    this.zd_live.scale_str = "%";
                } else {
                    this.zd_live.scale_str = "Lux";
                }
                new StringBuilder().append("humidity = ").append(this.zd_live.live_str).toString();
                break;
            // Type 0x26 sets support_ch4 and the reading but leaves scale_str untouched.
            case 0x26:
                this.zd_live.support_ch4 = 1;
                if (0 != scale_dot) {
                    double precision_value = Math.pow(10, scale_dot);
                    value = (int) (value / precision_value);
                }
                this.zd_live.live_str = value;
                break;
            default:
                // All other types count as generic multilevel sensors; the inner switch picks the
                // unit text, and an unlisted type sets scale_str to empty.
                this.zd_live.support_multilevel_sensor = 1;
                if (0 != scale_dot) {
                    double precision_value = Math.pow(10, scale_dot);
                    value = (int) (value / precision_value);
                }
                this.zd_live.live_str = value;
                // unit text for the remaining multilevel sensor types
                switch (parameters[0]) {
                    case 0x04:
                        this.zd_live.scale_str = scale == 0 ? "Watt" : "Btu/h";
                        break;
                    case 0x06:
                        this.zd_live.scale_str = scale == 0 ? "m/s" : "Mph";
                        break;
                    case 0x07:
                        this.zd_live.scale_str = "degrees";
                        break;
                    case 0x08:
                    case 0x09:
                        this.zd_live.scale_str = scale == 0 ? "kPa" : "InChes";
                        break;
                    case 0x0a:
                    case 0x0b:
                        this.zd_live.scale_str = scale == 0 ? "W/m<sup>2</sup>" : "";
                        break;
                    case 0x0c:
                        this.zd_live.scale_str = scale == 0 ? "mm/h" : "in/h";
                        break;
                    case 0x0d:
                        this.zd_live.scale_str = scale == 0 ? "m" : "Feet";
                        break;
                    case 0x0e:
                        this.zd_live.scale_str = scale == 0 ? "Kg" : "Pounds";
                        break;
                    case 0x0f:
                        this.zd_live.scale_str = scale == 0 ? "V" : "mV";
                        break;
                    case 0x10:
                        this.zd_live.scale_str = scale == 0 ? "A" : "mA";
                        break;
                    case 0x11:
                        this.zd_live.scale_str = scale == 0 ? "Ppm" : "";
                        break;
                    case 0x12:
                        this.zd_live.scale_str = scale == 0 ? "m<sup>3</sup>" : "cfm";
                        break;
                    case 0x13:
                        // For these three-way units, a scale above 2 leaves scale_str as it was.
                        if (scale == 0) {
                            this.zd_live.scale_str = "l";
                        } else if (scale == 1) {
                            this.zd_live.scale_str = "m<sup>3</sup>";
                        } else if (scale == 2) {
                            this.zd_live.scale_str = "gallons";
                        }
                        break;
                    case 0x14:
                        if (scale == 0) {
                            this.zd_live.scale_str = "m";
                        } else if (scale == 1) {
                            this.zd_live.scale_str = "cm";
                        } else if (scale == 2) {
                            this.zd_live.scale_str = "feet";
                        }
                        break;
                    case 0x15:
                        this.zd_live.scale_str = "degress";
                        break;
                    case 0x16:
                        this.zd_live.scale_str = scale == 0 ? "rpm" : "Hz";
                        break;
                    case 0x17:
                    case 0x18:
                    case 0x22:
                        this.zd_live.scale_str = scale == 0 ? "°C" : "°F";
                        break;
                    case 0x19:
                        // Scales 0–2 clear the unit; scale 3 keeps any earlier text.
                        if (scale == 0 || scale == 1 || scale == 2) {
                            this.zd_live.scale_str = "";
                        }
                        break;
                    case 0x1a:
                        if (scale == 0) {
                            this.zd_live.scale_str = "M<sup>L</sup>";
                        } else if (scale == 1) {
                            this.zd_live.scale_str = "M<sup>W</sup>";
                        } else if (scale == 2) {
                            this.zd_live.scale_str = "M<sup>S</sup>";
                        } else if (scale == 3) {
                            this.zd_live.scale_str = "M<sup>B</sup>";
                        }
                        break;
                    case 0x1b:
                        this.zd_live.scale_str = "UV";
                        break;
                    case 0x1c:
                        this.zd_live.scale_str = "Ωm";
                        break;
                    case 0x1d:
                        this.zd_live.scale_str = "sm-1";
                        break;
                    case 0x1e:
                        this.zd_live.scale_str = "dB";
                        break;
                    case 0x1f:
                        if (scale == 0) {
                            this.zd_live.scale_str = "";
                        } else if (scale == 1) {
                            this.zd_live.scale_str = "m<sup>3</sup>/m<sup>3</sup>";
                        } else if (scale == 2) {
                            this.zd_live.scale_str = "kΩ";
                        } else if (scale == 3) {
                            this.zd_live.scale_str = "a<sub>w</sub>";
                        }
                        break;
                    case 0x20:
                        this.zd_live.scale_str = scale == 0 ? "Hz" : "kHz";
                        break;
                    case 0x21:
                        this.zd_live.scale_str = "sec.";
                        break;
                    case 0x23:
                    case 0x3b:
                        this.zd_live.scale_str = scale == 0 ? "mol/m<sup>3</sup>" : "μg/m<sup>3</sup>";
                        break;
                    case 0x24:
                    case 0x2b:
                        this.zd_live.scale_str = "mol/m<sup>3</sup>";
                        break;
                    case 0x25:
                        this.zd_live.scale_str = scale == 0 ? "bq/m<sup>3</sup>" : "pCi/L";
                        break;
                    case 0x27:
                    case 0x28:
                        this.zd_live.scale_str = scale == 0 ? "mol/m<sup>3</sup>" : "Ppm";
                        break;
                    case 0x29:
                    case 0x37:
                        this.zd_live.scale_str = "%";
                        break;
                    case 0x2a:
                        this.zd_live.scale_str = "pH";
                        break;
                    case 0x2c:
                    case 0x3c:
                        this.zd_live.scale_str = "Bpm";
                        break;
                    case 0x2d:
                        this.zd_live.scale_str = "mmHg";
                        break;
                    case 0x2e:
                    case 0x2f:
                    case 0x30:
                    case 0x31:
                        this.zd_live.scale_str = "Kg";
                        break;
                    case 0x33:
                        this.zd_live.scale_str = "J";
                        break;
                    case 0x34:
                    case 0x35:
                    case 0x36:
                        this.zd_live.scale_str = "m/s<sup>2</sup>";
                        break;
                    case 0x38:
                        this.zd_live.scale_str = "1/h";
                        break;
                    case 0x39:
                        this.zd_live.scale_str = "kPa";
                        break;
                    case 0x3a:
                        this.zd_live.scale_str = scale == 0 ? "%" : "dBm";
                        break;
                    default:
                        this.zd_live.scale_str = "";
                        break;
                }
                break;
        }
    }

    /**
     * Decodes a notification payload: data[3] is the status byte, data[4] the notification type
     * and data[5] the event. It sets flags and cmd_on_off_status on zd_live.
     */
    public void notification_sensor(byte[] data) {
        String.format("type[3] = 0x%x, type[4] = 0x%x, type[5]= 0x%x", data[3], data[4], data[5]);
        boolean battery_location = false;

        if (2 == data.length) {
            switch (data[0]) {
                case 1:
                    if (1 == parameters[1]) {
                        battery_location = true;
                    }
                    break;

                case 3:
                    this.support_tamper = 1;
                    if (1 == parameters[1]) {
                        this.zd_live.cmd_on_off_status = 1;
                    } else {
                        this.zd_live.cmd_on_off_status = 0;
                    }
                    break;
            }
        }
        // data[4] selects the notification type; types 4, 8, 9, 11, 12 and 13 only set a flag, and
        // unlisted types change nothing.
        switch (data[4]) {
            case 1:
                this.zd_live.support_smoke = 1;
                // For types 1–3, a status byte of 0x80–0xFF (negative as a byte) raises the status
                // to 1, 0 clears it, and 0x01–0x7F leaves the previous status.
                if (data[3] < 0) {
                    this.zd_live.cmd_on_off_status = 1;
                } else if (data[3] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                }
                break;
            case 2:
                this.zd_live.support_co = 1;
                if (data[3] < 0) {
                    this.zd_live.cmd_on_off_status = 1;
                } else if (data[3] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                }
                break;
            case 3:
                this.zd_live.support_co2 = 1;
                if (data[3] < 0) {
                    this.zd_live.cmd_on_off_status = 1;
                } else if (data[3] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                }
                break;
            case 4:
                this.zd_live.support_heat = 1;
                break;
            case 5:
                this.zd_live.support_water = 1;
                // Events 1 and 2 give 1 unless the status byte is 0; any other event gives 0.
                if (1 == data[5] || 2 == data[5]) {
                    this.zd_live.cmd_on_off_status = 1;
                    if (data[3] == 0) {
                        this.zd_live.cmd_on_off_status = 0;
                    }
                } else {
                    this.zd_live.cmd_on_off_status = 0;
                }
                break;
            case 6:
                this.zd_live.support_access_control = 1;
                this.zd_live.support_window_door = 1;
                // Only event 0x16 reports 1, and every other event of this type reports 0;
                // support_window_door is set, so Parse reports 102 unless an earlier flag in its
                // order is also set.
                if (0x16 == data[5]) {
                    this.zd_live.cmd_on_off_status = 1;
                } else {
                    this.zd_live.cmd_on_off_status = 0;
                }
                break;
            case 7:
                this.zd_live.support_home_security = 1;
                // Event 0x03 sets tamper, 0x07 or 0x08 sets motion, and 0x01 or 0x02 sets
                // intrusion, each with status 1. A zero status byte then forces 0, and other
                // events leave the status as it was. For example, event 0x08 with status 0xFF sets
                // support_motion, which Parse maps to 101.
                if (0x03 == data[5]) {
                    this.zd_live.support_tamper = 1;
                    this.zd_live.cmd_on_off_status = 1;
                } else if (0x07 == data[5] || 0x08 == data[5]) {
                    this.zd_live.support_motion = 1;
                    this.zd_live.cmd_on_off_status = 1;
                } else if (0x01 == data[5] || 0x02 == data[5]) {
                    this.zd_live.support_intrusion = 1;
                    this.zd_live.cmd_on_off_status = 1;
                }
                if (data[3] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                }
                break;
            case 8:
                this.zd_live.support_power_management = 1;
                break;
            case 9:
                this.zd_live.support_system = 1;
                break;
            case 10:
                this.zd_live.support_emergency = 1;
                this.zd_live.support_panic = 1;
                // Any nonzero status byte reports 1; support_panic is set together with
                // support_emergency, and Parse maps support_panic to 119.
                if (data[3] == 0) {
                    this.zd_live.cmd_on_off_status = 0;
                } else {
                    this.zd_live.cmd_on_off_status = 1;
                }
                break;
            case 11:
                this.zd_live.support_clock = 1;
                break;
            case 12:
                this.zd_live.support_appiance = 1;
                break;
            case 13:
                this.zd_live.support_home_health = 1;
                break;
        }
    }
}
