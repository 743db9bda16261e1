/*
 * Decodes one scene packet: header fields sit at set byte offsets, then numEvent 40-byte event
 * records and numAction 32-byte action records follow from offset 51, each passed through
 * createEventActionObj. Each EventAction looks its node, or a room's chosen sensor node, up in the
 * ZwaveShareData maps. It runs parse_Parameters to turn its command class and parameter bytes into
 * support flags, on/off status and display strings, then picks a sensor_type_value. The outer
 * remove flag is shared: createEventActionObj clears it, EventAction code may set it, and its
 * final value decides whether the record is kept. Parsing can also delete earlier entries, so
 * record order matters.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Built only through the byte-array constructor. The final header fields are fixed there, while
 * the mutable fields below are filled as records are decoded, partly by EventAction code writing
 * through Scene.this.
 */
public class Scene implements Serializable {
	public String _TAG = "Scene ";

    /**
     * Text of bytes 8 to 31 up to the first zero byte, converted by ByteUtils.bytesToString.
     */
    public final String sceneName;
    /**
     * Header values, one byte each from offsets 32 to 36, read through ByteUtils.toUnsignedInt.
     * numEvent and numAction bound the two record loops; offsets 37 to 39 are not read.
     */
    public final int sceneId;
    public final int numEvent;
    public final int numAction;
    public final int disable;
    public final int sceneStatus;

    /**
     * One byte each from offsets 40 and 41; offsets 42 and 43 are not read.
     */
    public final int timeWeekdayFlag;
    public final int scheduleMethod;
    
    /**
     * The four time bytes in most-significant-first order, the reverse of their order in the
     * packet, so fromByteArray can read them directly.
     */
    public final byte[] startTimeByte;
    public final byte[] endTimeByte;
    
    /**
     * fromByteArray returns an int, so a time whose top packet byte (data[47] or data[51]) is 0x80
     * or more is sign-extended into a negative long here.
     */
    public final long startTime;
    public final long endTime;

    /**
     * Shared between createEventActionObj and EventAction. It is cleared before each record is
     * built, set to true by EventAction code when a record should be dropped (the 0x20 branch may
     * also set it false), and read afterwards by the keep test. EventAction has no field of this
     * name, so its bare remove assignments land here.
     */
    public boolean remove = false;
    /**
     * Only reset and tested in createEventActionObj. EventAction declares its own curtain_support
     * and switch_support, so assignments inside EventAction go to those fields, not these.
     */
    public boolean curtain_support = false;
    public boolean switch_support = false;
    
    /**
     * Set from parameters[0] of a 0x40 or 0x44 record as a signed byte, so 0xFF is stored as -1. A
     * later record of the same class overwrites the earlier value.
     */
    public int airStatus;
    public int fanPower;
    /**
     * Records kept by createEventActionObj, in packet order, with events and actions kept apart.
     * The 0x5B and 0x60 branches of parse_Parameters may delete one earlier entry from
     * eventCmdStatusList while a later record is being built.
     */
    public ArrayList<EventAction> eventCmdStatusList = new ArrayList<>();
    public ArrayList<EventAction> actionCmdStatusList = new ArrayList<>();
    
    /**
     * Written only by the 0x60 branch: 1 for a multi-channel switch, 0 for a wrapped meter, -1 for
     * other wrapped classes. The latest such record decides.
     */
    public int support_other_type = -1;
    /**
     * isMulti counts writes into multi_status made by 0x60 records wrapping class 0x25. Channel
     * numbers 1 to 7 map to indexes 0 to 6, and nothing in this class writes the higher indexes.
     */
    public int isMulti = 0;
    public boolean multi_status[] = new boolean[128];
    
    /**
     * Same scheme for 0x60 records wrapping class 0x26: multi_level_status[channel - 1] takes the
     * signed level byte and isMultiLevel counts the writes.
     */
    public int isMultiLevel = 0;
    public int multi_level_status[] = new int[128];
    
    /**
     * temperature_str_air is set by sensor_type for temperature readings, and the two thermostat
     * strings by parseThermostatData. Each later record overwrites them.
     */
    public String temperature_str_air;
    public String temperature_str_Thermostat = "";
    public String temperature_scale_Thermostat = "";
    
    public int cameraValue;
    public int compare;
    public int andOr;
    public int remainSec;
    public byte parameters[];
    
    /**
     * Holds the array passed to the constructor, not a copy, so later changes the caller makes to
     * that array show through here.
     */
    public byte[] pkt;
    
    /**
     * The header reads run to data[51] unconditionally, so an array shorter than 52 bytes throws
     * ArrayIndexOutOfBoundsException; the record loops instead stop quietly when the array runs
     * out. Each record is looked up in the ZwaveShareData maps at construction time, so a node
     * missing from them then marks its record for removal.
     */
    public Scene(byte[] data) {
        pkt = data;

        // 25 slots for at most 24 name bytes, so the last slot always stays zero.
        byte[] scene_name = new byte[25];
        int index = 0;
        // Copies name bytes until the first zero. For example, bytes 'H','a','l','l',0 at offsets
        // 8 to 12 copy four bytes and leave index at 4, with the remaining slots zero.
        for (int i = 8; i < 32; i++) {
            if (0x00 != data[i]) {
                scene_name[index] = data[i];
                index++;
            } else {
                break;
            }
        }
        sceneName = ByteUtils.bytesToString(scene_name);
        sceneId = ByteUtils.toUnsignedInt(data[32]);
        numEvent = ByteUtils.toUnsignedInt(data[33]);
        numAction = ByteUtils.toUnsignedInt(data[34]);
        disable = ByteUtils.toUnsignedInt(data[35]);
        sceneStatus = ByteUtils.toUnsignedInt(data[36]);

        timeWeekdayFlag = ByteUtils.toUnsignedInt(data[40]);
        scheduleMethod = ByteUtils.toUnsignedInt(data[41]);
        
        startTimeByte = new byte[4];
        endTimeByte = new byte[4];
        
        // The packet stores each time least significant byte first (start at 44, end at 48);
        // reversing makes startTimeByte[0] = data[47] the top byte.
        startTimeByte[3] = data[44];
        startTimeByte[2] = data[45];
        startTimeByte[1] = data[46];
        startTimeByte[0] = data[47];
        
        endTimeByte[3] = data[48];
        endTimeByte[2] = data[49];
        endTimeByte[1] = data[50];
        endTimeByte[0] = data[51];
        
        // Example: data[44..47] = 0x10, 0x0E, 0x00, 0x00 gives startTimeByte {0x00, 0x00, 0x0E,
        // 0x10} and a startTime of 3600.
        startTime = fromByteArray(startTimeByte);
        endTime = fromByteArray(endTimeByte);
        
        // Record cursor. Offset 0 of every record is never read, so the first event record can
        // start at 51, on the last end-time byte. The cursor only moves after a record passes its
        // bounds check.
        int _index = 51;

        // the values of the last event are handed on to the actions
        int lastAndorValue = 0;
        // These stay 0 when numEvent is 0 or no event record fits in the array.
        int lastTriggerSec = 0;
        int lastCompare = 0;
        int lastCmdLen = 0;

        // Event record layout relative to realIdx: 1 valueId, 2 nodeId, 3 and/or, 4 camera value,
        // 5 and 6 two seconds bytes, 7 compare, 8 and 9 two length bytes, 13 room, 14 specific, 15
        // generic, 16 to 39 parameters. Offsets 10 to 12 are not read.
        for (int i = 0; i < numEvent && numEvent > 0; i++) {
        	int realIdx = _index;
        	// Requires the fields up to offset 15 to be present. A record cut off inside its
        	// parameter area still passes, and Arrays.copyOfRange zero-fills the missing parameter
        	// bytes. Failing the check ends the event loop, and actions then start at the same
        	// cursor.
        	if (realIdx + 16 > data.length) {
        		break;
        	}
        	
        	int valueId = ByteUtils.toUnsignedInt(data[realIdx+1]);
        	int nodeId =  ByteUtils.toUnsignedInt(data[realIdx+2]);
        	lastAndorValue = ByteUtils.toUnsignedInt(data[realIdx+3]);
        	int cameraValue = ByteUtils.toUnsignedInt(data[realIdx+4]);
        	int remainSec = ByteUtils.toUnsignedInt(data[realIdx+5]);
        	// Trigger seconds are the sum of two bytes; for example, 10 at offset 6 and 2 at
        	// offset 5 give 12.
        	lastTriggerSec = ByteUtils.toUnsignedInt(data[realIdx+6]) + remainSec;
        	lastCompare = ByteUtils.toUnsignedInt(data[realIdx+7]);
        	int isControllble = ByteUtils.toUnsignedInt(data[realIdx+8]);
            // Likewise the sum of the bytes at offsets 9 and 8; for example, 4 + 1 gives 5.
            lastCmdLen = ByteUtils.toUnsignedInt(data[realIdx+9]) + isControllble;
        	int room_id = ByteUtils.toUnsignedInt(data[realIdx+13]);
        	int specific = ByteUtils.toUnsignedInt(data[realIdx+14]);
        	int generic = ByteUtils.toUnsignedInt(data[realIdx+15]);
        	// Always a 24-byte array, zero-padded past the end of data.
        	byte[] parameters = Arrays.copyOfRange(data, realIdx + 16, realIdx + 40);
        	
        	// Stride 40 covers offsets 0 to 39.
        	_index += 40;
        	
        	// Arguments go to createEventActionObj by position. The trailing 0 marks an event, so
        	// a kept record lands in eventCmdStatusList.
        	createEventActionObj(nodeId, valueId, lastAndorValue, cameraValue, lastTriggerSec, lastCompare, lastCmdLen, room_id, specific, generic, parameters, 0);
        }
        // Action records start where the event loop left the cursor; for example, 51 + 2 * 40 =
        // 131 after two events. Layout relative to realIdx: 1 valueId, 2 nodeId, 3 and/or, 5
        // command length, 6 room, 7 specific, 8 to 31 parameters. Offset 4 is not read.
        for (int i = 0; i < numAction && numAction > 0; i++) {
        	int realIdx = _index;
        	// Only offsets up to 7 must exist; missing parameter bytes are zero-filled by
        	// Arrays.copyOfRange. Failing the check ends the action loop.
        	if (realIdx + 8 > data.length) {
        		break;
        	}
        	
        	int valueId = ByteUtils.toUnsignedInt(data[_index+1]);
        	int nodeId =  ByteUtils.toUnsignedInt(data[_index+2]);
        	int andorValue = ByteUtils.toUnsignedInt(data[_index+3]);
            int cmdLen = ByteUtils.toUnsignedInt(data[realIdx+5]);
        	int room_id = ByteUtils.toUnsignedInt(data[realIdx+6]);
        	int specific = ByteUtils.toUnsignedInt(data[realIdx+7]);
        	byte[] parameters = Arrays.copyOfRange(data, realIdx + 8, realIdx + 32);
            
        	// Stride 32 covers offsets 0 to 31.
        	_index += 32;
        	
        	// The trailing 1 routes a kept record to actionCmdStatusList.
        	createEventActionObj(nodeId, valueId, lastAndorValue, andorValue, lastCompare, lastTriggerSec, lastCmdLen, cmdLen, room_id, specific, parameters, 1);
        }
    }

    /**
     * Builds one EventAction and decides whether to keep it. The EventAction constructor does the
     * node lookup and parsing, and on the way may set the outer remove flag or delete earlier list
     * entries. The new record is appended only after that, so it never sees itself in the lists.
     */
    public void createEventActionObj(int nodeId, int valueId, int andorValue, int cameraValue, int remainSec, int triggerSec, int compare, int cmdLen, int room_id, int specific, byte[] parameters, int is_action) {
    	// Cleared first so that a true left over from the previous record cannot drop this one.
    	remove = false;
    	EventAction eventAction = new EventAction(nodeId, valueId, andorValue, cameraValue, remainSec, triggerSec, cmdLen, room_id, specific, parameters);
        // When both outer flags are set, they are cleared and the record is discarded instead of
        // stored.
        if(curtain_support && switch_support) {
        	curtain_support = false;
        	switch_support = false;
        } else if(!remove || cameraValue > 0 || nodeId > 0) {
        	if(0 == is_action)
        		eventCmdStatusList.add(eventAction);
        	else
            	actionCmdStatusList.add(eventAction);
        }
    }
    
    /**
     * Inner (non-static) class, so every instance is tied to the Scene that built it and reads or
     * writes that Scene's remove flag, lists and shared fields. Most support_* fields use -1 for
     * not detected and 1 for detected. parse_Parameters and the type helpers set them, and the
     * constructor turns them into sensor_type_value.
     */
    public class EventAction implements Serializable {
    	public static final long serialVersionUID = 1L;

    	public int node_id;
        public int cmd_class;
        public int cmd;
        public int camera_value;
        public int remain_sec;
        public int trigger_sec;
        public int compare;
        public int and_or;
        public int room_id;
        /**
         * On/off state derived from the parameter bytes, 0 for off and 1 for on, except for
         * branches that store a level, a channel number or a raw byte.
         */
        public int cmd_on_off_status;
        public int generic;
        public int specific;
        public byte[] parameters;
        public String node_name;
        public String parse_str = ""; 
        public String live_str = "";
        public String scale_str = "";
        public int support_temperature = -1;
        public int support_luminance =-1;
        public int support_curtain =-1;
        public int support_switch =-1;
        public int support_multilevel_switch =-1;
        public int support_smoke =-1;
        public int support_motion =-1;
        public int support_window_door =-1;
        public int support_alarm =-1;
        public int colorful_power_on_off_status = 0;
        public String support_sensor;
        public String sensor_compare_string;
        public String room_name;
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
        public int support_ch4 = -1;
        public int support_colorful = -1;
        public int support_colorful_switch = -1;
        public int support_battery = -1;
        public int suppor_wired_door_window_detector = -1;
        public int support_access_control = -1;
        public int support_home_security = -1;
        public int support_power_management = -1;
        public int support_system = -1;
        public int support_emergency = -1;
        public int support_clock = -1;
        public int support_appiance = -1;
        public int support_home_health = -1;
        public int is_support_input = -1;
        public int support_power_meter = -1;
        public int support_door_lock = -1;
        public int support_intrusion = -1;
        /**
         * Category code chosen once at the end of the constructor from the support flags. It is 0
         * to 8 for the first group of flags in that chain, 100 to 126 for the rest, and -1 when
         * none matched.
         */
        public int sensor_type_value = 0;
        public int device_support_type = 0;
        public int routing_sensor_binary = 0;
        /**
         * Inputs of the 0x31 set-value path. dialog_setting_input_value is the number to write
         * into the parameters, and temperature_scale_is_Celsius (1 or 0) is compared with
         * scale_str to decide whether that number is converted first.
         */
        public int dialog_setting_input_value = -1;
        public int temperature_scale_is_Celsius = 0;
        public int support_wall_switch = 0;
        public int support_buzzer = -1;
        public int support_meter = -1;
        public int support_thermostat = -1;
        public int support_setpoint_thermostat = -1;
        public int support_panic = -1;
        public int support_garage = -1;
        public int support_remote_control = -1;
        public int support_scene_control = -1;
        public int support_wall_controller = -1;
        public int support_multichannal_switch = -1;
        /**
         * Channel number taken from parameters[0] of a 0x60 record wrapping class 0x26, with 8
         * clamped to 7.
         */
        public int cmd_multi_status;
        public boolean alarm_switch = false;
    	/**
    	 * cmdLen is compared with 4 by the 0x71 branch and with 3 by the 0x30 branch to pick the
    	 * parameter layout. A cmdLen_sensor below 3 picks code 125 for a wired door/window
    	 * detector.
    	 */
    	public int cmdLen;
    	public int cmdLen_sensor;
        public int isControllble;
        
        /**
         * Set by the first 0x33 parse on this instance. Any later 0x33 parse of the same instance,
         * such as the constructor's run after scene_room_selete has already parsed, sets the outer
         * remove flag instead.
         */
        public boolean color_increase = false;
        /**
         * Colour components from 0x33 records, 0 to 255, and -1 until seen.
         */
        public int is_Red = -1;
        public int is_Green = -1;
        public int is_Blue = -1;
        public boolean curtain_support = false;
		public boolean switch_support = false;

        /**
         * Fetched when each EventAction is created. Its node_info_map and room_info_map are keyed
         * by the decimal id as a string and return String arrays.
         */
        public ZwaveShareData shareData = ZwaveShareData.instance();

        /**
         * Latest reading and unit per sensor kind, written by sensor_type; null until that kind is
         * seen.
         */
        public String temperature_str = null;
        public String temperature_scale = null;
        public String humidity_str = null;
        public String humidity_scale = null;
        public String luminance_str = null;
        public String luminance_scale = null;
        public String ch4_str = null;
        public String ch4_scale = null;
        
        /**
         * Leaves every field at its default and does no lookup or parsing.
         */
        public EventAction() {
        	
        }
        
        /**
         * Copies the record values, then resolves which node's description to use, since a room id
         * can redirect to one of its sensor nodes. It parses the parameters against that node's
         * device classes and derives sensor_type_value. If no node row is found, the outer remove
         * flag is set and nothing else is derived.
         */
        public EventAction(int room_id, int node_id, int and_or, int camera_value, int remain_sec, int compare, int cmdLen, int cmd_class, int cmd, byte[] parameters) {
            this.room_id = room_id;
            this.node_id = node_id;
            this.and_or = and_or;
            this.camera_value = camera_value;
            this.remain_sec = remain_sec;
            this.compare = compare;
            this.trigger_sec = trigger_sec;
            this.cmdLen = cmdLen;
            this.cmd_class = cmd_class;
            this.cmd = cmd;
            this.parameters = parameters;
            
            // Map keys are decimal strings; for example, node 5 is looked up as "5".
            String node_values[] = shareData.node_info_map.get("" + this.node_id);
            String room_values[] = shareData.room_info_map.get("" + this.room_id);
            String selectedNodeId = "" + this.node_id;
            // A room row redirects the lookup to the sensor node scene_room_selete picks; if it
            // picks none, the key becomes "0". This runs before generic, specific and the type
            // fields are copied from any node row, so the values passed in are still their initial
            // ones.
            if (this.room_id > 0 && room_values != null) {
                selectedNodeId = "" + scene_room_selete(room_values, 
                		this.generic, 
                		this.specific, 
                		this.device_support_type, 
                		this.routing_sensor_binary);
                // May be null, which leads to remove below.
                node_values = shareData.node_info_map.get(selectedNodeId); 	
            }

            // Node row layout as read here: [0] name, [1] device support type, [2] routing sensor
            // binary, [3] generic, [4] specific, [5] a number where 1 sets support_wall_switch and
            // 2 sets support_colorful. Non-numeric text throws NumberFormatException.
            if(null != node_values) {
            	this.node_name = node_values[0];
                this.generic = Integer.valueOf(node_values[3]);
                this.specific = Integer.valueOf(node_values[4]);
                this.device_support_type = Integer.valueOf(node_values[1]);
                this.routing_sensor_binary = Integer.valueOf(node_values[2]);
                int customer_who = Integer.valueOf(node_values[5]);
                if(1 == customer_who) {
                    this.support_wall_switch = 1;
                } else if (2 == customer_who) {
                    this.support_colorful = 1;
                }
                
                // Read-mode parse. When the room path already ran parse_Parameters, flags and
                // parse_str from those runs are still set and this run adds to them.
                parse_Parameters(this.generic, this.specific, this.device_support_type, this.routing_sensor_binary, false, false);
                // The first matching flag wins, in this order. Example: a generic 0x11, specific
                // 0x01 device sending class 0x25 gets support_switch 1, so the code is 1, or 4
                // when node row [5] was 2. Its support_multilevel_switch is also 1, but that test
                // comes later.
                if(1 == this.support_curtain) {
                	this.sensor_type_value = 0;
                } else if(1 == this.support_switch) {
                	if(1 == support_colorful) {
                    	this.sensor_type_value = 4;
                	} else {
                		this.sensor_type_value = 1;
                    }
                } else if(1 == this.support_colorful_switch) {
                	// A colour switch copies its on/off state into colorful_power_on_off_status
                	// and is marked for removal.
                	this.sensor_type_value = 2;
                	this.colorful_power_on_off_status = this.cmd_on_off_status;
                	remove = true;
                } else if(1 == this.support_alarm) {
                	this.sensor_type_value = 3;
                } else if(1 == this.support_colorful) {
                	this.sensor_type_value = 4;
                } else if(1 == this.support_door_lock) {
                	this.sensor_type_value = 5;
                } else if(1 == this.support_wall_switch) {
                	this.sensor_type_value = 6;
                } else if (1 == this.support_multilevel_switch) {
                	this.sensor_type_value = 7;
                }else if (1 == this.support_buzzer) {
                	this.sensor_type_value = 8;
                } else if (1 == this.support_smoke) {
                	this.sensor_type_value = 100;
                } else if(1 == this.support_motion) {
                	this.sensor_type_value = 101;
                } else if(1 == this.support_window_door) {
                	this.sensor_type_value = 102;
                } else if(1 == this.support_luminance) {
                	this.sensor_type_value = 103;
                } else if(1 == this.support_temperature) {
                	this.sensor_type_value = 104;
                } else if(1 == this.support_humidity) {
                	this.sensor_type_value = 105;
                } else if(1 == this.support_co) {
                	this.sensor_type_value = 106;
                } else if(1 == this.support_co2) {
                	this.sensor_type_value = 107;
                } else if(1 == this.support_heat) {
                	this.sensor_type_value = 108;
                } else if(1 == this.support_water) {
                	this.sensor_type_value = 109;
                } else if(1 == this.support_freeze) {
                	this.sensor_type_value = 110;
                } else if(1 == this.support_tamper) {
                	this.sensor_type_value = 111;
                } else if(1 == this.support_aux) {
                	this.sensor_type_value = 112;
                } else if(1 == this.support_tilt) {
                	this.sensor_type_value = 113;
                } else if(1 == this.support_glass_break) {
                	this.sensor_type_value = 114;
                } else if(1 == this.support_battery) {
                	this.sensor_type_value = 115;
                } else if(1 == this.support_power_meter) {
                	this.sensor_type_value = 116;
                } else if (1 == this.support_intrusion) {
                	this.sensor_type_value = 117;
                } else if (1 == this.suppor_wired_door_window_detector) {
                	// A cmdLen_sensor below 3 gives 125, the same code the thermostat branch uses;
                	// 3 or more gives 118.
                	if(cmdLen_sensor < 3)
                    	this.sensor_type_value = 125;
                	else
                		this.sensor_type_value = 118;
                } else if (1 == this.support_panic) {
                	this.sensor_type_value = 119;
                } else if (1 == this.support_setpoint_thermostat) {
                	this.sensor_type_value = 120;
                } else if (1 == this.support_remote_control) {
                	this.sensor_type_value = 121;
                } else if (1 == this.support_scene_control) {
                	this.sensor_type_value = 122;
                }else if (1 == this.support_garage) {
                	this.sensor_type_value = 123;
                }else if (1 == this.support_wall_controller) {
                	this.sensor_type_value = 124;
                }else if(1 == this.support_thermostat) {
                	this.sensor_type_value = 125;
                } else if (1 == this.support_ch4) {
                	this.sensor_type_value = 126;
                } else {
                	this.sensor_type_value = -1;
                }
            } else {
            	// No node row: the outer remove flag is set, so createEventActionObj keeps the
            	// record only if its cameraValue or nodeId argument is positive.
            	remove = true;
            }
        }

        /**
         * Marks garage support for device class 64 with specific 7; other values leave the flag
         * unchanged.
         */
        public final void checkGarageSupport(int generic, int specific){
            if(64 == generic && 0x07 == specific){
        		this.support_garage = 1;
            }
        }

        /**
         * Decodes a meter reading whose header sits at energyBytes[4] and [5] and whose value
         * starts at [6]; this is the layout the 0x60 branch passes on when parameters[2] is 0x32.
         * It sets live_str to the value and scale_str to a unit, and appends a meter label to
         * parse_str, choosing both by the type and unit bits.
         */
        public final void parsePowerMeter(byte energyBytes[]) {
            String binaryString_byte4 = String.format("%8s", Integer.toBinaryString(energyBytes[4] & 0xFF)).replace(' ', '0');
            String binaryString_byte5 = String.format("%8s", Integer.toBinaryString(energyBytes[5] & 0xFF)).replace(' ', '0');
            
            // Unit selector: bit 7 of byte 4 followed by bits 4 and 3 of byte 5, read as a
            // three-bit number from 0 to 7.
            String precision_str = binaryString_byte4.substring(0, 1) + binaryString_byte5.substring(3, 5);
            int precision_value = Integer.valueOf(precision_str, 2);
            
            Integer.valueOf(binaryString_byte4.substring(1, 3), 2);
            
            // Meter type: the low five bits of byte 4. Only types 1, 2 and 3 change scale_str or
            // parse_str below.
            String power_meter_type_str = binaryString_byte4.substring(3, 8);
            int power_meter_type_value = Integer.valueOf(power_meter_type_str, 2);
            
            // Byte 5 splits into scale (the top three bits, a power of ten to divide by) and size
            // (the low three bits, the value's byte count).
            int scale_value = LogUtils.parseSubstringInt(binaryString_byte5, 0, 3, 2);
            int size_value = LogUtils.parseSubstringInt(binaryString_byte5, 5, 8, 2);
            
            // Big-endian sum: the first value byte is shifted by (size-1)*8 and each following
            // byte by 8 less. A size of 0 skips the loop and gives 0.
            int shift_num = (size_value-1)*8;
            int index = 6;
            double scale_div_value = Math.pow(10,scale_value);
            double main_sum = 0;
            for (int i=index; i<index+size_value; i++) {
                // For size 4 with a first byte of 0x80 or more, the shifted int is negative. Its
                // 32-digit binary text then exceeds what Integer.valueOf accepts, and a
                // NumberFormatException is thrown.
                String meter_source = String.format("%32s", Integer.toBinaryString((0x00FF & energyBytes[i]) << shift_num)).replace(' ','0');
                double add_part = Integer.valueOf(meter_source, 2);
                main_sum += add_part;
                shift_num -= 8;
            }
            // Example: byte 4 = 0x21 (type 1, top bit 0), byte 5 = 0x42 (scale 2, unit bits 00,
            // size 2), bytes 6 and 7 = 0x04, 0xD2. That gives 1024 + 210 = 1234, divided by 100
            // gives 12.34, rounded to 12; unit 0 then shows kWh with 12.34.
            main_sum = main_sum / scale_div_value;
            int power_meter_show_start = (int)Math.round (main_sum);

            index = index + size_value;
            // High and low bytes right after the value. A nonzero pair gates the loop below, which
            // reads size bytes starting two further on.
            int previous_high = Integer.valueOf(String.format("%16s", Integer.toBinaryString((energyBytes[index] & 0xFF) << 8)).replace(' ', '0'), 2);
            int previous_low = Integer.valueOf(String.format("%16s", Integer.toBinaryString(energyBytes[index + 1] & 0xFF)).replace(' ', '0'), 2);
            if (previous_low + previous_high != 0) {
                // the previous value is parsed but not used
                int shift_num_02 = (size_value-1)*8;
                int index_tmp_02 = index + 2;
                for (int i=index_tmp_02; i<index_tmp_02+size_value; i++) {
                    Integer.valueOf(String.format("%32s", Integer.toBinaryString((0x00FF & energyBytes[i]) << shift_num_02)).replace(' ','0'), 2);
                    shift_num_02 -= 8;
                }
            }

            // The default display is the rounded value. Types and units without a case below keep
            // it and leave scale_str as it was.
            live_str = String.valueOf(power_meter_show_start);
            switch (power_meter_type_value) {
                case 1:{
                    switch(precision_value) {
                        case 0:
                            scale_str = "kWh";
                            // kWh keeps the unrounded quotient, for example "12.34".
                            live_str = String.valueOf(main_sum);
                            break;
                        case 1:
                            scale_str = "kVAh";
                            break;
                        case 2:
                            scale_str = "W";
                            // Rounded watt values of four or more characters switch to kW with one
                            // decimal: 1534 W gives 1.534, then round(15.34) / 10 gives 1.5 kW.
                            if ((live_str.length()) >= 4) {
                                scale_str = "kW";
                                double kilo_watt = power_meter_show_start/1000.0;
                                live_str = String.valueOf(Math.round(kilo_watt*10.0)/10.0);
                            }
                            break;
                        case 3:
                            scale_str = "Pulse";
                            break;
                        case 4:
                            scale_str = "V";
                            break;
                        case 5:
                            scale_str = "A";
                            break;
                        case 6:
                            scale_str = "P.F";
                            break;
                    }
                    parse_str += "\nPower meter";
                    break;
                }
                // Gas: unit 2 has no case, so scale_str keeps its earlier value.
                case 2:{
                    switch(precision_value) {
                        case 0:
                            scale_str = "C.M";
                            break;
                        case 1:
                            scale_str = "C.F";
                            break;
                        case 3:
                            scale_str = "Pulse";
                            break;
                    }
                    parse_str += "\nGas meter";
                    break;
                }
                case 3:{
                    switch(precision_value) {
                        case 0:
                            scale_str = "C.M";
                            break;
                        case 1:
                            scale_str = "C.F";
                            break;
                        case 2:
                            scale_str = "US gallons";
                            break;
                        case 3:
                            scale_str = "Pulse";
                            break;
                    }
                    parse_str += "\nWater meter";
                    break;
                }
            }
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Returns the value the 0x20 branch stores in the outer remove flag. It is false for
         * generic 0x01 or 0x18 with specific 1, and true for everything else, including generic
         * 0x07 with specific 1 after it sets support_panic.
         */
        public boolean manufacturer_specific(int generic, int specific) {
        	boolean set_test_bool = false;
        	switch(generic) {
        	case 0x07:{
                if (specific == 1) {
                    support_panic = 1;
                }
                break;
        	}
        	case 0x01:{
        		if(specific == 1) {
        			support_remote_control = 1;
        			return set_test_bool;
        		}
        		break;
        	}
        	case 0x18:{
        		if(specific == 1) {
        			support_wall_controller = 1;
        			// Stores the raw signed byte, so 0xFF becomes -1 rather than 1.
        			cmd_on_off_status = this.parameters[0];
        			return set_test_bool;
        		}
        		break;
        	}
        	default:{
        		break;
        	}
        	}
        	return true;
        }
        
        /**
         * Decodes a notification layout: parameters[3] is a status byte, [4] the notification
         * type, [5] the event. Each known type sets its support flag and label, and some also set
         * cmd_on_off_status; afterwards the label is appended to parse_str. In toggle mode the
         * array itself is edited, so later reads of those bytes see the flipped value.
         */
        public void notification_sensor(byte[] parameters, boolean set_parse_data){
            // with set_parse_data the stored state is toggled
            if (set_parse_data) {
                switch (parameters[4]) {
                    case 0x01:
                        this.support_smoke = 1;
                        this.support_sensor = "Smoke";
                        break;
                    case 0x02:
                        this.support_co = 1;
                        this.support_sensor = "CO";
                        break;
                    case 0x03:
                        this.support_co2 = 1;
                        this.support_sensor = "CO2";
                        break;
                    case 0x04:
                        this.support_heat = 1;
                        this.support_sensor = "Heat";
                        break;
                    case 0x0a:
                        this.support_panic = 1;
                        this.support_emergency = 1;
                        this.support_sensor = "Emergency";
                        if (parameters[3] == 0) {
                            this.cmd_on_off_status = 0;
                        } else {
                            this.cmd_on_off_status = 1;
                        }
                        break;
                    // Events 22 and 23 swap: 22 becomes 23 with status 0, and 23 becomes 22 with
                    // status 1, matching what read mode derives from the new byte. Other events
                    // set only the access-control flag.
                    case 0x06:
                        this.support_access_control = 1;
                        if (22 == parameters[5] || 23 == parameters[5]) {
                            this.support_window_door = 1;
                            this.support_sensor = "Door/Window";
                            if (22 == parameters[5]) {
                                parameters[5] = 23;
                                this.cmd_on_off_status = 0;
                            } else {
                                parameters[5] = 22;
                                this.cmd_on_off_status = 1;
                            }
                        }
                        break;
                    case 0x07:
                        this.support_home_security = 1;
                        if (3 == parameters[5]) {
                            this.support_tamper = 1;
                            this.cmd_on_off_status = 1;
                            this.support_sensor = "Tamper";
                        } else if (4 == parameters[5]) {
                            this.support_tamper = 1;
                            this.cmd_on_off_status = 0;
                            this.support_sensor = "Tamper";
                        } else if (7 == parameters[5] || 8 == parameters[5]) {
                            this.support_motion = 1;
                            this.cmd_on_off_status = 1;
                            this.support_sensor = "Motion";
                        } else if (1 == parameters[5] || 2 == parameters[5]) {
                            this.support_intrusion = 1;
                            this.cmd_on_off_status = 1;
                            this.support_sensor = "Intrusion";
                        }

                        // The status byte flips between 0 and -1 (0xFF) and decides
                        // cmd_on_off_status, overriding whatever the event case set above.
                        if (parameters[3] == 0) {
                            parameters[3] = -1;
                            this.cmd_on_off_status = 1;
                        } else {
                            parameters[3] = 0;
                            this.cmd_on_off_status = 0;
                        }
                        break;
                    case 0x08:
                        this.support_power_management = 1;
                        this.support_sensor = "Power management";
                        break;
                    case 0x09:
                        this.support_system = 1;
                        this.support_sensor = "System";
                        break;
                    case 0x0b:
                        this.support_clock = 1;
                        this.support_sensor = "Clock";
                        break;
                    case 0x0c:
                        this.support_appiance = 1;
                        this.support_sensor = "Appiance";
                        break;
                    case 0x0d:
                        this.support_home_health = 1;
                        this.support_sensor = "Home health";
                        break;
                    // Events 1 and 2 are rewritten to 0 with status 0, and any other event to 1
                    // with status 1. Read mode maps 0 and 1 back to those same statuses.
                    case 0x05:
                        this.support_water = 1;
                        this.support_sensor = "Water";
                        if (0x01 == parameters[5] || 0x02 == parameters[5]) {
                            parameters[5] = 0;
                            this.cmd_on_off_status = 0;
                        } else {
                            parameters[5] = 1;
                            this.cmd_on_off_status = 1;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Read mode uses the same type table without editing the array. Here 0x05 maps
                // events 1 and 2 to status 1.
                switch (parameters[4]) {
                    case 0x01:
                        this.support_smoke = 1;
                        this.support_sensor = "Smoke";
                        break;
                    case 0x02:
                        this.support_co = 1;
                        this.support_sensor = "CO";
                        break;
                    case 0x03:
                        this.support_co2 = 1;
                        this.support_sensor = "CO2";
                        break;
                    case 0x04:
                        this.support_heat = 1;
                        this.support_sensor = "Heat";
                        break;
                    case 0x0a:
                        this.support_panic = 1;
                        this.support_emergency = 1;
                        this.support_sensor = "Emergency";
                        if (parameters[3] == 0) {
                            this.cmd_on_off_status = 0;
                        } else {
                            this.cmd_on_off_status = 1;
                        }
                        break;
                    case 0x07:
                        this.support_home_security = 1;
                        if (3 == parameters[5]) {
                            this.support_tamper = 1;
                            this.cmd_on_off_status = 1;
                            this.support_sensor = "Tamper";
                        } else if (4 == parameters[5]) {
                            this.support_tamper = 1;
                            this.cmd_on_off_status = 0;
                            this.support_sensor = "Tamper";
                        } else if (7 == parameters[5] || 8 == parameters[5]) {
                            this.support_motion = 1;
                            this.cmd_on_off_status = 1;
                            this.support_sensor = "Motion";
                        } else if (1 == parameters[5] || 2 == parameters[5]) {
                            this.support_intrusion = 1;
                            this.cmd_on_off_status = 1;
                            this.support_sensor = "Intrusion";
                        }

                        // A zero status byte forces status 0; otherwise the value chosen by the
                        // event stays.
                        if (parameters[3] == 0)
                            this.cmd_on_off_status = 0;
                        break;

                    case 0x05:
                        this.support_water = 1;
                        this.support_sensor = "Water";
                        if (0x01 == parameters[5] || 0x02 == parameters[5]) {
                            this.cmd_on_off_status = 1;
                        } else {
                            this.cmd_on_off_status = 0;
                        }
                        break;
                    case 0x06:
                        this.support_access_control = 1;
                        if (22 == parameters[5] || 23 == parameters[5]) {
                            this.support_window_door = 1;
                            this.support_sensor = "Door/Window";
                            if (22 == parameters[5]) {
                                this.cmd_on_off_status = 1;
                            } else {
                                this.cmd_on_off_status = 0;
                            }
                        }
                        break;
                    case 0x08:
                        this.support_power_management = 1;
                        this.support_sensor = "Power management";
                        break;
                    case 0x09:
                        this.support_system = 1;
                        this.support_sensor = "System";
                        break;
                    case 0x0b:
                        this.support_clock = 1;
                        this.support_sensor = "Clock";
                        break;
                    case 0x0c:
                        this.support_appiance = 1;
                        this.support_sensor = "Appiance";
                        break;
                    case 0x0d:
                        this.support_home_health = 1;
                        this.support_sensor = "Home health";
                        break;
                    default:
                        break;

                }
            }
            // When no case set support_sensor and it is still null, string concatenation appends
            // the text "null".
            this.parse_str += "\n" + this.support_sensor;
        }

        /**
         * Decodes a reading laid out as data[1] = header (precision in the top three bits, scale
         * in bits 4 and 3, size in the low three bits) with the value from data[2]. It then
         * publishes the result as live_str and scale_str and copies both into the outer thermostat
         * strings.
         */
        public void parseThermostatData(byte[] data) {
            String binaryString = String.format("%8s", Integer.toBinaryString(data[1] & 0xFF)).replace(' ', '0');

            int precision_value = LogUtils.parseSubstringInt(binaryString, 0,3, 2);

            int scale_value = LogUtils.parseSubstringInt(binaryString, 3,5, 2);

            int sub_data_size = LogUtils.parseSubstringInt(binaryString, 5,8, 2);

            // High byte shifted by 8 plus the low byte; the binary text never exceeds 16 digits.
            String binaryString_2 = String.format("%16s", Integer.toBinaryString((data[2] & 0xFF) << 8)).replace(' ', '0');
            String binaryString_3 = String.format("%16s", Integer.toBinaryString(data[3] & 0xFF)).replace(' ', '0');
            long binaryValue = 00000000;
            long binaryValue_2 = 00000000;
            try {
                binaryValue = Integer.valueOf(binaryString_2, 2);
                binaryValue_2 = Integer.valueOf(binaryString_3, 2);
            }catch (NumberFormatException e) {
            }
            // Sizes above 1 read data[2] and data[3] as a signed 16-bit value; size 0 or 1 uses
            // the signed byte data[2]. Example: header 0x22 (precision 1, scale 0, size 2) with
            // 0xFF, 0x38 gives 0xFF38 = -200, shown as -20 °C.
            long sensor_value = (sub_data_size > 1) ? (short) (binaryValue + binaryValue_2) :  (long)data[2];
            this.is_support_input = 1;
            // Division by 10^precision is truncated toward zero; for example, 225 with precision 1
            // shows 22.
            int sensor_value_str = precision_value != 0 ? (int)(sensor_value / Math.pow(10, precision_value)) : (int)sensor_value;
            this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.parse_str, "\nTemperature ");
            this.live_str = String.valueOf(sensor_value_str);
            this.scale_str = scale_value == 0 ? "°C" : "°F";
            Scene.this.temperature_str_Thermostat = this.live_str;
            Scene.this.temperature_scale_Thermostat = this.scale_str;
        }
        
        /**
         * Decodes this record's cmd_class and parameters into flags, status and display strings.
         * generic and specific feed the type helpers; stype (1 skips class 0x30) and smask (1
         * enables the short 0x71 layout) come from the node row. Read mode only derives state,
         * while ddcprefs_setting mode flips parameter bytes and derives state from the new value;
         * special_set_value lets class 0x31 write a new number. It can run several times on one
         * instance, appending to parse_str each time.
         */
        public void parse_Parameters(int generic, int specific, int stype, int smask , boolean ddcprefs_setting, boolean special_set_value){
        	// The class always comes from the instance, not from the arguments.
        	int cmd = this.cmd_class;
        	if (!ddcprefs_setting) {
        		switch(cmd) {
        		case 0x20:{
        			// The outer remove flag takes manufacturer_specific's result, so this branch
        			// clears it only for generic 0x01 or 0x18 with specific 1.
        			Scene.this.remove = this.manufacturer_specific(generic, specific);
        			break;
        		}
        		case 0x40:{
        			this.sensor_multilevel_type(generic, specific);
        			// Stored as the signed byte; for example, 0x03 gives 3 and 0xFF gives -1.
        			Scene.this.airStatus = Integer.valueOf(this.parameters[0]);
        			this.isControllble = 1;
        			break;
        		}
        		case 0x5B:{
        			// A parameters[2] of 1 only clears the scene-control flag and leaves this
        			// case.
        			if (this.parameters[2] == 1) {
        				this.support_scene_control = -1;
        				break;
        			}
        			this.support_scene_control = 1;
        			this.support_wall_controller = -1;
        			int index = 0;
        			// Drops the first earlier event whose support_wall_controller is 1. The loop
        			// breaks right after remove because continuing a for-each over a list it just
        			// modified can throw ConcurrentModificationException.
        			for (EventAction eventAction : Scene.this.eventCmdStatusList) {
        				if (eventAction.support_wall_controller == 1) {
        					Scene.this.eventCmdStatusList.remove(index);
        					break;
        				}
        				index++;
        			}
        			// Shown as the signed decimal of parameters[2].
        			this.live_str = String.valueOf(this.parameters[2]);
        			break;
        		}
        		case 0x60:{
        			// A parameters[3] of 3 skips the list search and the channel decoding, and
        			// only marks a multi-channel entry at the end of this case.
        			if (this.parameters[3] != 3) {
        				int index = 0;
        				// Searches earlier events for one to remove, skipping entries whose
        				// parameters[3] is 3, whose class is neither 0x25 nor 0x60, or which are
        				// 0x60 meter wrappers. A class 0x25 entry is removed. A 0x60 entry is
        				// removed when it is at index 0 or is a switch whose status is below this
        				// record's parameters[0]; otherwise the search stops without removing. At
        				// most one entry goes.
        				for (EventAction eventAction : Scene.this.eventCmdStatusList) {
        					if (eventAction.parameters[3] == 3) {
        						index++;
        						continue;
        					}
        					if (eventAction.cmd_class != 0x25) {
        						if (eventAction.cmd_class != 0x60 || eventAction.parameters[2] == 0x32) {
        							index++;
        							continue;
        						}
        						if (index != 0 && (eventAction.support_switch != 1
        								|| eventAction.cmd_on_off_status >= this.parameters[0])) {
        							break;
        						}
        					}
        					Scene.this.eventCmdStatusList.remove(index);
        					break;
        				}
        				// Generic 16 with specific 0 or 1 marks the record as a multi-channel
        				// switch and sets the outer support_other_type to 1.
        				if (16 == generic && (1 == specific || specific == 0)) {
        					this.support_switch = 1;
        					Scene.this.support_other_type = 1;
        					this.support_multichannal_switch = 1;
        				}
        				if (1 == this.support_multichannal_switch) {
        					this.support_sensor = "Multi channel";
        					// parameters[2] names the wrapped class: 0x25 is on/off per channel,
        					// 0x26 a level per channel, 0x32 a meter reading.
        					if (this.parameters[2] == 0x25) {
        						this.isControllble = 1;
        						// Equivalent to the signed value of parameters[0], used here as
        						// the channel number.
        						this.cmd_on_off_status = Integer.parseInt(Byte.valueOf(this.parameters[0]).toString());
        						int channel = this.cmd_on_off_status;
        						// Channels 1 to 7 update the outer arrays at index channel - 1. A
        						// state byte of 0 records off and -1 (0xFF) records on; any other
        						// value writes nothing and does not count.
        						if (channel < 8 && channel > 0) {
        							if (0x25 == this.parameters[2]) {
        								if (this.parameters[4] == 0) {
        									Scene.this.multi_status[channel - 1] = false;
        									Scene.this.isMulti++;
        								} else if (-1 == this.parameters[4]) {
        									Scene.this.multi_status[channel - 1] = true;
        									Scene.this.isMulti++;
        								}
        							}
        						}
        						// Channel 8 is clamped to 7 only after the array step, so it never
        						// writes multi_status.
        						if (this.cmd_on_off_status == 8) {
        							this.cmd_on_off_status = 7;
        						}
        					} else if (this.parameters[2] == 0x26) {
        						this.isControllble = 1;
        						this.cmd_multi_status = Integer.parseInt(Byte.valueOf(this.parameters[0]).toString());
        						int channel = this.cmd_multi_status;
        						if (channel < 8 && channel > 0) {
        							if (0x26 == this.parameters[2]) {
        								// The level byte is stored signed, so 0xFF is -1 and 0x63
        								// is 99.
        								Scene.this.multi_level_status[channel - 1] = this.parameters[4];
        								Scene.this.isMultiLevel++;
        							}
        						}
        						if (this.cmd_multi_status == 8) {
        							this.cmd_multi_status = 7;
        						}
        					} else if (this.parameters[2] == 0x32) {
        						this.support_switch = 0;
        						Scene.this.support_other_type = 0;
        						this.support_multichannal_switch = 0;
        						this.is_support_input = 1;
        						this.support_power_meter = 1;
        						this.isControllble = 0;
        						this.parsePowerMeter(this.parameters);
        					}
        				}
        				// Any other wrapped class marks the record as neither a switch nor
        				// controllable.
        				if (this.parameters[2] != 0x25 && this.parameters[2] != 0x26 && this.parameters[2] != 0x32) {
        					this.isControllble = -1;
        					this.support_switch = -1;
        					Scene.this.support_other_type = -1;
        					this.support_multichannal_switch = -1;
        				}
        				break;
        			}
        			Scene.this.support_other_type = 1;
        			this.support_multichannal_switch = 1;
        			this.isControllble = 1;
        			this.support_sensor = "Multi channel";
        			// Status is 1 when parameters[4] has its top bit set (0x80 to 0xFF), else 0;
        			// for example, 0xFF gives 1 and 0x63 gives 0.
        			this.cmd_on_off_status = this.parameters[4] >= 0 ? 0 : 1;
        			break;
        		}
        		case 0x62:{
        			this.support_door_lock = 1;
        			this.isControllble = 1;
        			this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nDoor Lock");
        			// Any nonzero first byte counts as on (status 1).
        			if(this.parameters[0] == 0) {
        				this.cmd_on_off_status = 0;
        			} else {
        				this.cmd_on_off_status = 1;
        			}
        			break;
        		}
        		case 0x66:{
        			this.checkGarageSupport(generic, specific);
        			if(this.parameters[0] == 0) {
        				this.cmd_on_off_status = 0;
        			} else {
        				this.cmd_on_off_status = 1;
        			}
        			this.isControllble = 1;
        			break;
        		}
        		case 0x80:{
        			this.support_battery = 1;
        			this.is_support_input = 1;
        			// parameters[0] is shown as a signed decimal percentage, so 0x64 is "100" and
        			// 0xFF is "-1".
        			live_str = String.valueOf(this.parameters[0]);
        			scale_str = "%";
        			parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nBattery");
        			sensor_compare_string = "Battery";
        			break;
        		}
        		case 0x94:{
        			this.support_scene_control = 1;
        			// Shows parameters[5] as a signed decimal.
        			this.live_str = String.valueOf(this.parameters[5]);
        			break;
        		}
        		case 0x9C:{
                    // parameters[1] selects the alarm kind and parameters[2] its state, with
                    // nonzero meaning on. Kind 0 sets only the label, and kinds above 5 set
                    // nothing.
                    switch(this.parameters[1]){
                        case 0x0:
                        	this.support_sensor = "Grneral Propose Alarm";
                            break;
                        case 0x1:
                        	this.support_smoke = 1;
                  	        this.support_sensor = "Smoke";
                  	      	if(this.parameters[2] == 0) {
                    		 	this.cmd_on_off_status = 0;
                    		} else {
                    			this.cmd_on_off_status = 1;
                    	  	} 
                            break;
                        case 0x2:
                        	this.support_co = 1;
                    	  	this.support_sensor = "CO";
                        	if(this.parameters[2] == 0) {
                      		 	this.cmd_on_off_status = 0;
                      		} else {
                      			this.cmd_on_off_status = 1;
                      	  	} 
                            break;
                        case 0x3:
                        	this.support_co2 = 1;
                    	  	this.support_sensor = "CO2";
                        	if(this.parameters[2] == 0) {
                      		 	this.cmd_on_off_status = 0;
                      		} else {
                      			this.cmd_on_off_status = 1;
                      	  	} 
                            break;
                        case 0x4:
                        	this.support_heat = 1;
                    	  	this.support_sensor = "Heat";
                        	if(this.parameters[2] == 0) {
                      		 	this.cmd_on_off_status = 0;
                      		} else {
                      			this.cmd_on_off_status = 1;
                      	  	} 
                            break;
                        case 0x5:
                        	this.support_water = 1;
                    	  	this.support_sensor = "Water";
                        	if(this.parameters[2] == 0) {
                      		 	this.cmd_on_off_status = 0;
                      		} else {
                      			this.cmd_on_off_status = 1;
                      	  	} 
                            break;
                        default:
                            break;
                    }
                    this.isControllble = 0;
                    break;
        		}
        		// switch_multilevel_type first sets alarm, curtain or switch flags from the device
        		// classes. An alarm shows as a siren, a curtain marks the record for removal, and
        		// anything else is treated as a switch.
        		case 0x25:{
        			this.switch_multilevel_type(generic, specific);
        			if(1 == this.support_alarm){
        				this.support_sensor = "Siren";
        				if(this.parameters[0] != 0) {
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 1;
        				} else {
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 0;
        				}
        			} else if(1 == this.support_curtain) {
        				Scene.this.remove = true;
        			} else {
        				this.support_switch = 1;
        				this.switch_support = true;
        				if(this.parameters[0] == 0) {
        					this.parse_str += "\n Switch";
        					this.cmd_on_off_status = 0;
        				} else if (-1 == this.parameters[0] || this.parameters[0] > 0) {
        					this.parse_str += "\n Switch";
        					this.cmd_on_off_status = 1;
        				}
        			}
        			this.isControllble = 1;
        			break;
        		}
        		case 0x26:{
        			this.switch_multilevel_type(generic, specific);
        			if(this.parameters[0] == 0) {
        				this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.parse_str, "\n");
        				this.cmd_on_off_status = 0;
        			} else {
        				this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.parse_str, "\n");
        				// 0xFF (-1) shows as 100, and other nonzero bytes are kept as signed
        				// levels; for example, 0x32 is 50 and 0x80 is -128. Nonzero levels are
        				// also copied into colorful_power_on_off_status.
        				this.cmd_on_off_status = (-1 == this.parameters[0]) ? 100 : (int)(this.parameters[0]);
        				this.colorful_power_on_off_status = this.cmd_on_off_status;
        			}
        			this.isControllble = 1;
        			break;
        		}
        		case 0x43:{
        			this.sensor_multilevel_type(generic, specific);
        			// sensor_multilevel_type sets the thermostat flags first; parseThermostatData
        			// then fills the display strings and the outer thermostat copies.
        			this.parseThermostatData(this.parameters);
        			this.isControllble = 1;
        			break;
        		}
        		case 0x44:{
        			this.sensor_multilevel_type(generic, specific);
        			// Stored as the signed byte parameters[0].
        			Scene.this.fanPower = Integer.valueOf(this.parameters[0]);
        			this.isControllble = 1;
        			break;
        		}
        		case 0x71:{
        			// cmdLen picks the layout: above 4 is the full notification layout, exactly 4
        			// with smask 1 is a short type/value pair, and anything else marks the record
        			// for removal.
        			int cmd_size = this.cmdLen;
        			if(4 < cmd_size) {
        				notification_sensor(this.parameters, false);
        			} else if(4 == cmd_size && 1 == smask){
        				switch(this.parameters[0]){
        				// Case 0x00 has no break, so after its own test it also runs the 0x01
        				// test. Type 0 is therefore removed for a value of 0 or 0x11, and type 1
        				// only for 0x11.
        				case 0x00:
        					if (0 == this.parameters[1]){
        						Scene.this.remove = true;
        					}
        				case 0x01:
        					if (this.parameters[1] == 0x11) {
        						Scene.this.remove = true;
        					}
        					break;
        				case 0x03:
        					this.support_tamper = 1;
        					this.support_sensor = "Tamper";
        					if(1 == this.parameters[1]) {
        						this.cmd_on_off_status = 1;
        					} else {
        						this.cmd_on_off_status = 0;
        					}
        					break;
        				}
        			} else {
        				// This break leaves the case before isControllble is set to 0.
        				Scene.this.remove = true;
        				break;
        			}
        			this.isControllble = 0;
        			break;
        		}
        		// Two byte patterns are recognised. The first sets support_wall_switch; the second
        		// calls manufacturer_specific for its flag side effects only, so the outer remove
        		// flag is left as it was.
        		case 0x72:{
        			byte[] data = this.parameters;
        			if (1 == data[0] && 60 == data[1] && data[2] == 0 && 1 == data[3] && data[4] == 0
        					&& (3 == data[5] || 18 == data[5])) {
        				this.support_wall_switch = 1;
        			} else if ((data[0] == 0 && data[1] == -122 && data[2] == 0 && data[3] == 1 && data[4] == 0 && data[5] == 3)
        					|| (data[0] == 0 && data[1] == -122 && data[2] == 0 && data[3] == 1 && data[4] == 0 && data[5] == 38)) {
        				this.manufacturer_specific(generic, specific);
        			}
        			this.isControllble = 0;
        			break;
        		}
        		case 0x30:{
        			// stype 1 leaves the record unparsed, without even setting isControllble.
        			if (1 == stype) {
        				break;
        			}
        			// Longer commands carry the sensor kind in parameters[1] and the state in
        			// parameters[0]; shorter ones carry only the state.
        			if(3 < this.cmdLen) {
        				byte low_bit = this.parameters[1];
        				switch(low_bit) {
        				case 0x01:{
        					// Kind 1 asks switch_multilevel_type; an alarm device is labelled as a
        					// siren and marked for removal.
        					this.alarm_switch = true;
        					this.switch_multilevel_type(generic, specific);
        					if(1 == this.support_alarm){
        						this.support_sensor = "Siren";
        						Scene.this.remove = true;
        					} else {
        						this.support_sensor = "General purpose";
        					}
        					break;
        				}
        				case 0x02:{
        					this.support_smoke = 1;
        					this.support_sensor = "Smoke";
        					break;
        				}
        				case 0x03:{
        					this.support_co = 1;
        					this.support_sensor = "CO";
        					break;
        				}
        				case 0x04:{
        					this.support_co2 = 1;
        					this.support_sensor = "CO2";
        					break;
        				}
        				case 0x05:{
        					this.support_heat = 1;
        					this.support_sensor = "Heat";
        					break;
        				}
        				case 0x06:{
        					this.support_water = 1;
        					this.support_sensor = "Water";
        					break;
        				}
        				case 0x07:{
        					this.support_freeze = 1;
        					this.support_sensor = "Freeze";
        					break;
        				}
        				case 0x08:{
        					this.support_tamper = 1;
        					this.support_sensor = "Tamper";
        					break;
        				}
        				case 0x09:{
        					this.support_aux = 1;
        					this.support_sensor = "Aux";
        					break;
        				}
        				case 0x0a:{
        					this.support_window_door = 1;
        					this.support_sensor = "Door/Window";
        					break;
        				}
        				case 0x0b:{
        					this.support_tilt = 1;
        					this.support_sensor = "Tilt";
        					break;
        				}
        				case 0x0c:{
        					this.support_motion = 1;
        					this.support_sensor = "Motion";
        					break;
        				}
        				case 0x0d:{
        					this.support_glass_break = 1;
        					this.support_sensor = "Glass Break";
        					break;
        				}
        				}
        				// 0 is idle (status 0) and -1 (0xFF) is triggered (status 1). Any other
        				// byte leaves status and parse_str unchanged.
        				if(this.parameters[0] == 0) {
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 0;
        				} else if( -1 == this.parameters[0]){
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 1;
        				}
        			} else {
        				if(this.parameters[0] == 0) {
        					this.parse_str += "\nDevice idle";
        					this.cmd_on_off_status = 0;
        				} else if( -1 == this.parameters[0]){
        					this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nDevice triggered");
        					this.cmd_on_off_status = 1;
        				}
        			}
        			this.isControllble = 0;
        			break;
        		}
        		case 0x31:{
        			this.sensor_type(this.parameters);
        			this.isControllble = 0;
        			break;
        		}
        		// Same meter decoding as parsePowerMeter, with the header at parameters[0] and [1]
        		// and the value from parameters[2]. For example, 0x21, 0x42, 0x04, 0xD2 gives
        		// live_str "12.34" and kWh.
        		case 0x32:{
        			this.support_power_meter = 1;
        			String power_meter_type_str_4 = String.format("%8s", Integer.toBinaryString(this.parameters[0] & 0xFF)).replace(' ','0');
        			String power_meter_type_str_5 = String.format("%8s", Integer.toBinaryString(this.parameters[1] & 0xFF)).replace(' ','0');
        			String precision_str = power_meter_type_str_4.substring(0,1) + power_meter_type_str_5.substring(3,5);
        			int precision_value = Integer.valueOf(precision_str,2);
        			Integer.valueOf(power_meter_type_str_4.substring(1,3),2);
        			String power_meter_type_str = power_meter_type_str_4.substring(3,8);
        			int power_meter_type_value = Integer.valueOf(power_meter_type_str,2);
        			int scale_value = LogUtils.parseSubstringInt(power_meter_type_str_5, 0,3, 2);
        			int size_value = LogUtils.parseSubstringInt(power_meter_type_str_5, 5,8, 2);

        			int shift_num = (size_value-1)*8;
        			int index = 2;
        			double main_sum = 0;
        			double scale_div_value = Math.pow(10,scale_value);
        			for (int i=index; i<index+size_value; i++) {
        				String meter_source = String.format("%32s", Integer.toBinaryString((0x00FF & this.parameters[i]) << shift_num)).replace(' ','0');
        				double add_part = Integer.valueOf(meter_source,2);
        				main_sum += add_part;
        				shift_num -= 8;
        			}
        			main_sum = main_sum / scale_div_value;
        			int power_meter_show_start = (int)Math.round(main_sum);

        			index = index + size_value;
        			int previous_high = Integer.valueOf(String.format("%16s", Integer.toBinaryString((this.parameters[index] & 0xFF) << 8)).replace(' ', '0'), 2);
        			int previous_low = Integer.valueOf(String.format("%16s", Integer.toBinaryString(this.parameters[index + 1] & 0xFF)).replace(' ', '0'), 2);
        			if (previous_low + previous_high != 0) {
        				// the previous value is parsed but not used
        				int shift_num_02 = (size_value-1)*8;
        				int index_tmp_02 = index + 2;
        				for (int i=index_tmp_02; i<index_tmp_02+size_value; i++) {
        					Integer.valueOf(String.format("%32s", Integer.toBinaryString((0x00FF & this.parameters[i]) << shift_num_02)).replace(' ','0'), 2);
        					shift_num_02 -= 8;
        				}
        			}

        			live_str = String.valueOf(power_meter_show_start);
        			switch (power_meter_type_value) {
        			case 1:{
        				switch(precision_value) {
        				case 0:
        					scale_str = "kWh";
        					live_str = String.valueOf(main_sum);
        					break;
        				case 1:
        					scale_str = "kVAh";
        					break;
        				case 2:
        					scale_str = "W";
        					if ((live_str.length()) >= 4) {
        						scale_str = "kW";
        						double kilo_watt = power_meter_show_start/1000.0;
        						live_str = String.valueOf(Math.round(kilo_watt*10.0)/10.0);
        					}
        					break;
        				case 3:
        					scale_str = "Pulse";
        					break;
        				case 4:
        					scale_str = "V";
        					break;
        				case 5:
        					scale_str = "A";
        					break;
        				case 6:
        					scale_str = "P.F";
        					break;
        				}
        				parse_str += "\nPower meter";
        				break;
        			}
        			case 2:{
        				switch(precision_value) {
        				case 0:
        					scale_str = "C.M";
        					break;
        				case 1:
        					scale_str = "C.F";
        					break;
        				case 3:
        					scale_str = "Pulse";
        					break;
        				}
        				parse_str += "\nGas meter";
        				break;
        			}
        			case 3:{
        				switch(precision_value) {
        				case 0:
        					scale_str = "C.M";
        					break;
        				case 1:
        					scale_str = "C.F";
        					break;
        				case 2:
        					scale_str = "US gallons";
        					break;
        				case 3:
        					scale_str = "Pulse";
        					break;
        				}
        				parse_str += "\nWater meter";
        				break;
        			}
        			}
        			this.isControllble = 0;
        			break;
        		}
        		case 0x33:{
        			// color_increase is per instance. The first 0x33 parse of this EventAction
        			// claims the colour flags, and a second parse of the same instance (room path
        			// plus constructor) sets the outer remove flag instead.
        			if(!this.color_increase) {
        				this.color_increase = true;
        				this.support_colorful = 1;
        				this.isControllble = 1;
        				parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nColor Bulb");
        			} else {
        				Scene.this.remove = true;
        			}
        			String hex_value = "";
        			// parameters[0] picks the component (2 red, 3 green, 4 blue) and parameters[1]
        			// gives its value. Formatting a negative Byte with %x adds 256, so the hex
        			// round trip yields the unsigned value; for example, 0xC8 gives 200.
        			switch(this.parameters[0]) {
        			case 0x02:{
        				hex_value = String.format("0x%x", this.parameters[1]);
        				this.is_Red = Integer.parseInt(hex_value.replace("0x" , ""), 16);
        				break;
        			}
        			case 0x03:{
        				hex_value = String.format("0x%x", this.parameters[1]);
        				this.is_Green = Integer.parseInt(hex_value.replace("0x" , ""), 16);
        				break;
        			}
        			case 0x04:{
        				hex_value = String.format("0x%x", this.parameters[1]);
        				this.is_Blue = Integer.parseInt(hex_value.replace("0x" , ""), 16);
        				break;
        			}
        			}
        			break;
        		}
        		default:
        			break;
        		}
        	} else {
        		// ddcprefs_setting: the stored values are toggled
        		switch(cmd) {
        		// In toggle mode, class 0x20 is always marked for removal.
        		case 0x20:{
        			Scene.this.remove = true;
        			break;
        		}
        		case 0x43:{
        			this.sensor_multilevel_type(generic, specific);
        			this.parseThermostatData(this.parameters);
        			this.isControllble = 1;
        			break;
        		}
        		case 0x62:{
        			this.support_door_lock = 1;
        			this.isControllble = 1;
        			this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nDoor Lock");
        			// The lock byte flips between 0 and 1, and the status follows the new byte.
        			if(this.parameters[0] == 0) {
        				this.parameters[0] = 0x01;
        				this.cmd_on_off_status = 1;
        			} else {
        				this.parameters[0] = 0x00;
        				this.cmd_on_off_status = 0;
        			}
        			break;
        		}
        		case 0x71:{
        			int cmd_size = this.cmdLen;
        			if(4 < cmd_size) {
        				// Passes true, so notification_sensor rewrites the event or status byte.
        				notification_sensor(this.parameters, ddcprefs_setting);
        			} else if(4 == cmd_size && 1 == smask){
        				switch(this.parameters[0]){
        				case 0x00:
        					if (0 == this.parameters[1]){
        						Scene.this.remove = true;
        					}
        				case 0x01:
        					if (this.parameters[1] == 0x11) {
        						Scene.this.remove = true;
        					}
        					break;
        				case 0x03:
        					this.support_tamper = 1;
        					this.support_sensor = "Tamper";
        					// The tamper value flips between 0 and 1, and the status follows the
        					// new value.
        					if(1 == this.parameters[1]) {
        						this.parameters[1] = 0;
        						this.cmd_on_off_status = 0;
        					} else {
        						this.parameters[1] = 1;
        						this.cmd_on_off_status = 1;
        					}
        					break;
        				}
        			} else {
        				Scene.this.remove = true;
        				break;
        			}
        			this.isControllble = 0;
        			break;
        		}
        		case 0x80:{
        			this.support_battery = 1;
        			this.is_support_input = 1;
        			live_str = String.valueOf(this.parameters[0]);
        			scale_str = "%";
        			parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nBattery");
        			sensor_compare_string = "Battery";
        			break;
        		}
        		case 0x9C:{
                    // Same alarm table as read mode; the state byte parameters[2] flips between 0
                    // and 1, and the status follows the new value.
                    switch(this.parameters[1]){
                        case 0x0:
                        	this.support_sensor = "Grneral Propose Alarm";
                            break;
                        case 0x1:
                        	this.support_smoke = 1;
                  	        this.support_sensor = "Smoke";
                  	      	if(this.parameters[2] == 0) {
                  	      		this.parameters[2] = 1;
                    		 	this.cmd_on_off_status = 1;
                    		} else {
                    			this.parameters[2] = 0;
                    			this.cmd_on_off_status = 0;
                    	  	} 
                            break;
                        case 0x2:
                        	this.support_co = 1;
                    	  	this.support_sensor = "CO";
                        	if(this.parameters[2] == 0) {
                        		this.parameters[2] = 1;
                      		 	this.cmd_on_off_status = 1;
                      		} else {
                      			this.parameters[2] = 0;
                      			this.cmd_on_off_status = 0;
                      	  	} 
                            break;
                        case 0x3:
                        	this.support_co2 = 1;
                    	  	this.support_sensor = "CO2";
                        	if(this.parameters[2] == 0) {
                        		this.parameters[2] = 1;
                      		 	this.cmd_on_off_status = 1;
                      		} else {
                      			this.parameters[2] = 0;
                      			this.cmd_on_off_status = 0;
                      	  	} 
                            break;
                        case 0x4:
                        	this.support_heat = 1;
                    	  	this.support_sensor = "Heat";
                        	if(this.parameters[2] == 0) {
                        		this.parameters[2] = 1;
                      		 	this.cmd_on_off_status = 1;
                      		} else {
                      			this.parameters[2] = 0;
                      			this.cmd_on_off_status = 0;
                      	  	} 
                            break;
                        case 0x5:
                        	this.support_water = 1;
                    	  	this.support_sensor = "Water";
                        	if(this.parameters[2] == 0) {
                        		this.parameters[2] = 1;
                      		 	this.cmd_on_off_status = 1;
                      		} else {
                      			this.parameters[2] = 0;
                      			this.cmd_on_off_status = 0;
                      	  	} 
                            break;
                        default:
                            break;
                    }
                    this.isControllble = 0;
                    break;
        		}
        		case 0x25:{
        			this.switch_multilevel_type(generic, specific);
        			// Buzzer and alarm both flip the byte between 0 and -1 (0xFF), with buzzer
        			// tested first. The status follows the new byte: 1 for -1, 0 for 0.
        			if(1 == this.support_buzzer){
        				this.support_sensor = "Siren";
        				if(this.parameters[0] != 0) {
        					this.parameters[0] = 0;
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 0;
        				} else {
        					this.parameters[0] = -1;
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 1;
        				}
        			} else if(1 == this.support_alarm){
        				this.support_sensor = "Siren";
        				if(this.parameters[0] == 0) {
        					this.parameters[0] = -1;
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 1;
        				} else {
        					this.parameters[0] = 0;
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 0;
        				}
        			} else if(1 == this.support_curtain) {
        				Scene.this.remove = true;
        			} else {
        				this.support_switch = 1;
        				this.switch_support = true;
        				// Switch: 0 becomes -1 (on), and -1 or a positive value becomes 0 (off).
        				// Bytes 0x80 to 0xFE stay unchanged with the status untouched.
        				if(this.parameters[0] == 0) {
        					this.parameters[0] = -1;
        					this.parse_str += "\n Switch";
        					this.cmd_on_off_status = 1;
        				} else if (-1 == this.parameters[0] || this.parameters[0] > 0) {
        					this.parameters[0] = 0;
        					this.parse_str += "\n Switch";
        					this.cmd_on_off_status = 0;
        				}
        			}
        			this.isControllble = 1;
        			break;
        		}
        		case 0x26:{
        			this.switch_multilevel_type(generic, specific);
        			this.parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.parse_str, "\n");
        			// Flip: off (0) becomes level 99, and any other level becomes 0. Both status
        			// fields take the new byte.
        			if(this.parameters[0] == 0) {
        				this.parameters[0] = 99;
        			} else {
        				this.parameters[0] = 0;
        			}
        			this.colorful_power_on_off_status = this.cmd_on_off_status = this.parameters[0];
        			this.isControllble = 1;
        			break;
        		}
        		case 0x30:{
        			if (1 == stype) {
        				break;
        			}
        			if(3 < this.cmdLen) {
        				byte low_bit = this.parameters[1];
        				switch(low_bit) {
        				case 0x01:{
        					this.alarm_switch = true;
        					this.switch_multilevel_type(generic, specific);
        					if(1 == this.support_alarm){
        						this.support_sensor = "Siren";
        						Scene.this.remove = true;
        					} else {
        						this.support_sensor = "General purpose";
        					}
        					break;
        				}
        				case 0x02:{
        					this.support_smoke = 1;
        					this.support_sensor = "Smoke";
        					break;
        				}
        				case 0x03:{
        					this.support_co = 1;
        					this.support_sensor = "CO";
        					break;
        				}
        				case 0x04:{
        					this.support_co2 = 1;
        					this.support_sensor = "CO2";
        					break;
        				}
        				case 0x05:{
        					this.support_heat = 1;
        					this.support_sensor = "Heat";
        					break;
        				}
        				case 0x06:{
        					this.support_water = 1;
        					this.support_sensor = "Water";
        					break;
        				}
        				case 0x07:{
        					this.support_freeze = 1;
        					this.support_sensor = "Freeze";
        					break;
        				}
        				case 0x08:{
        					this.support_tamper = 1;
        					this.support_sensor = "Tamper";
        					break;
        				}
        				case 0x09:{
        					this.support_aux = 1;
        					this.support_sensor = "Aux";
        					break;
        				}
        				case 0x0a:{
        					this.support_window_door = 1;
        					this.support_sensor = "Door/Window";
        					break;
        				}
        				case 0x0b:{
        					this.support_tilt = 1;
        					this.support_sensor = "Tilt";
        					break;
        				}
        				case 0x0c:{
        					this.support_motion = 1;
        					this.support_sensor = "Motion";
        					break;
        				}
        				case 0x0d:{
        					this.support_glass_break = 1;
        					this.support_sensor = "Glass Break";
        					break;
        				}
        				}
        				// The state byte flips between 0 and -1 (0xFF); other values are left
        				// alone.
        				if(this.parameters[0] == 0) {
        					this.parameters[0] = -1;
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 1;
        				} else if( -1 == this.parameters[0]){
        					this.parameters[0] = 0;
        					this.parse_str += "\n" + this.support_sensor;
        					this.cmd_on_off_status = 0;
        				}
        			} else {
        				// Short layout: the label names the new state, so idle becomes triggered
        				// and vice versa.
        				if(this.parameters[0] == 0) {
        					this.parameters[0] = -1;
        					this.parse_str += "\nDevice triggered";
        					this.cmd_on_off_status = 1;
        				} else if( -1 == this.parameters[0]){
        					this.parameters[0] = 0;
        					this.parse_str += "\nDevice idle";
        					this.cmd_on_off_status = 0;
        				}
        			}
        			this.isControllble = 0;
        			break;
        		}
        		case 0x31:{
        			// special_set_value writes dialog_setting_input_value into the value bytes,
        			// converting it first when scale_str differs from what
        			// temperature_scale_is_Celsius says. Without it, the bytes are only re-parsed.
        			if(special_set_value){
        				int precision_value = this.dialog_setting_input_value;
        				if(1 == this.parameters[0]){
        					// convert the entered value to the device's scale
        					if(this.scale_str.equalsIgnoreCase("°C") && 0 == this.temperature_scale_is_Celsius) {
        						precision_value = (((this.dialog_setting_input_value - 32) * 5) / 9);
        						int fahrenheit = (int)(1.8 * precision_value + 32);
        						if(fahrenheit > this.dialog_setting_input_value) {
        							precision_value--;
        						} else if (fahrenheit < this.dialog_setting_input_value) {
        							precision_value++;
        						}
        					} else if (this.scale_str.equalsIgnoreCase("°F") && 1 == this.temperature_scale_is_Celsius) {
        						precision_value = (int)(1.8 * precision_value + 32);
        						int celsius = ((precision_value - 32) * 5) / 9;
        						if(celsius > this.dialog_setting_input_value) {
        							precision_value--;
        						} else if (celsius < this.dialog_setting_input_value) {
        							precision_value++;
        						}
        					}
        				}
        				// Reuses the record's own header in parameters[1]. Precision (the top
        				// three bits) scales the number by 10^precision, and size (the low three
        				// bits) sets how many bytes from parameters[2] receive it.
        				String binaryString = String.format("%8s", Integer.toBinaryString(this.parameters[1] & 0xFF)).replace(' ', '0');
        				int precision = LogUtils.parseSubstringInt(binaryString, 0,3, 2);
        				int set_int = LogUtils.parseSubstringInt(binaryString, 5,8, 2);
        				int invert = (int)Math.pow(10,precision);
        				// Example: 24 with precision 1 and size 2 gives 240, hex "f0", which is
        				// padded to "00f0" so that parameters[2] = 0x00 and parameters[3] = 0xF0.
        				String precision_str = Integer.toHexString(precision_value*invert);
        				int offset = set_int*2 - precision_str.length();
        				if(offset > 0) {
        					for(int i=0; i< offset; i++) {
        						precision_str = LogUtils.joinStrings("0",precision_str);
        					}
        				}
        				// Each pair of hex digits becomes one byte, most significant first.
        				for(int i=0; i<set_int; i++) {
        					this.parameters[i+2] = (byte)Integer.parseInt(precision_str.substring(2*i,2*i+2),16);
        				} 
        			}

        			// Re-parses the bytes so that live_str and the flags match what was just
        			// written; for the example above, sensor_type reads back 240 / 10 = 24.
        			this.sensor_type(this.parameters);
        			this.isControllble = 0;
        			break;
        		}
        		// Meter records are decoded the same way in both modes; nothing is flipped.
        		case 0x32:{
        			this.support_power_meter = 1;
        			String power_meter_type_str_4 = String.format("%8s", Integer.toBinaryString(this.parameters[0] & 0xFF)).replace(' ','0');
        			String power_meter_type_str_5 = String.format("%8s", Integer.toBinaryString(this.parameters[1] & 0xFF)).replace(' ','0');
        			String precision_str = power_meter_type_str_4.substring(0,1) + power_meter_type_str_5.substring(3,5);
        			int precision_value = Integer.valueOf(precision_str,2);
        			Integer.valueOf(power_meter_type_str_4.substring(1,3),2);
        			String power_meter_type_str = power_meter_type_str_4.substring(3,8);
        			int power_meter_type_value = Integer.valueOf(power_meter_type_str,2);
        			int scale_value = LogUtils.parseSubstringInt(power_meter_type_str_5, 0,3, 2);
        			int size_value = LogUtils.parseSubstringInt(power_meter_type_str_5, 5,8, 2);

        			int shift_num = (size_value-1)*8;
        			int index = 2;
        			double main_sum = 0;
        			double scale_div_value = Math.pow(10,scale_value);
        			for (int i=index; i<index+size_value; i++) {
        				String meter_source = String.format("%32s", Integer.toBinaryString((0x00FF & this.parameters[i]) << shift_num)).replace(' ','0');
        				double add_part = Integer.valueOf(meter_source,2);
        				main_sum += add_part;
        				shift_num -= 8;
        			}
        			main_sum = main_sum / scale_div_value;
        			int power_meter_show_start = (int)Math.round(main_sum);

        			index = index + size_value;
        			int previous_high = Integer.valueOf(String.format("%16s", Integer.toBinaryString((this.parameters[index] & 0xFF) << 8)).replace(' ', '0'), 2);
        			int previous_low = Integer.valueOf(String.format("%16s", Integer.toBinaryString(this.parameters[index + 1] & 0xFF)).replace(' ', '0'), 2);
        			if (previous_low + previous_high != 0) {
        				// the previous value is parsed but not used
        				int shift_num_02 = (size_value-1)*8;
        				int index_tmp_02 = index + 2;
        				for (int i=index_tmp_02; i<index_tmp_02+size_value; i++) {
        					Integer.valueOf(String.format("%32s", Integer.toBinaryString((0x00FF & this.parameters[i]) << shift_num_02)).replace(' ','0'), 2);
        					shift_num_02 -= 8;
        				}
        			}

        			live_str = String.valueOf(power_meter_show_start);
        			switch (power_meter_type_value) {
        			case 1:{
        				switch(precision_value) {
        				case 0:
        					scale_str = "kWh";
        					live_str = String.valueOf(main_sum);
        					break;
        				case 1:
        					scale_str = "kVAh";
        					break;
        				case 2:
        					scale_str = "W";
        					if ((live_str.length()) >= 4) {
        						scale_str = "kW";
        						double kilo_watt = power_meter_show_start/1000.0;
        						live_str = String.valueOf(Math.round(kilo_watt*10.0)/10.0);
        					}
        					break;
        				case 3:
        					scale_str = "Pulse";
        					break;
        				case 4:
        					scale_str = "V";
        					break;
        				case 5:
        					scale_str = "A";
        					break;
        				case 6:
        					scale_str = "P.F";
        					break;
        				}
        				parse_str += "\nPower meter";
        				break;
        			}
        			case 2:{
        				switch(precision_value) {
        				case 0:
        					scale_str = "C.M";
        					break;
        				case 1:
        					scale_str = "C.F";
        					break;
        				case 3:
        					scale_str = "Pulse";
        					break;
        				}
        				parse_str += "\nGas meter";
        				break;
        			}
        			case 3:{
        				switch(precision_value) {
        				case 0:
        					scale_str = "C.M";
        					break;
        				case 1:
        					scale_str = "C.F";
        					break;
        				case 2:
        					scale_str = "US gallons";
        					break;
        				case 3:
        					scale_str = "Pulse";
        					break;
        				}
        				parse_str += "\nWater meter";
        				break;
        			}
        			}
        			this.isControllble = 0;
        			break;
        		}
        		// Colour records behave as in read mode.
        		case 0x33:{
        			if(!this.color_increase) {
        				this.color_increase = true;
        				this.support_colorful = 1;
        				this.isControllble = 1;
        				parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nColor Bulb");
        			} else {
        				Scene.this.remove = true;
        			}
        			String hex_value = "";
        			switch(this.parameters[0]) {
        			case 0x02:{
        				hex_value = String.format("0x%x", this.parameters[1]);
        				this.is_Red = Integer.parseInt(hex_value.replace("0x" , ""), 16);
        				break;
        			}
        			case 0x03:{
        				hex_value = String.format("0x%x", this.parameters[1]);
        				this.is_Green = Integer.parseInt(hex_value.replace("0x" , ""), 16);
        				break;
        			}
        			case 0x04:{
        				hex_value = String.format("0x%x", this.parameters[1]);
        				this.is_Blue = Integer.parseInt(hex_value.replace("0x" , ""), 16);
        				break;
        			}
        			}
        			break;
        		}
        		default:
        			break;
        		}
        	}
        }

        /**
         * Chooses which of a room's sensor nodes describes this record, using room row entries 1,
         * 2 and 3 as the temperature, humidity and luminance node ids. Each node row found is
         * parsed against this record's own class and parameters, so flags accumulate across up to
         * three parse_Parameters runs. The first of temperature, humidity or luminance that is
         * flagged wins; otherwise 0 is returned.
         */
        public int scene_room_selete(String r_value[], int r_t_id, int r_h_id, int r_c_id, int r_l_id){
            int selected = 0;
            // Non-numeric entries throw NumberFormatException.
            int temperatureNode = Integer.valueOf(r_value[1]);
            int humidityNode = Integer.valueOf(r_value[2]);
            int luminanceNode = Integer.valueOf(r_value[3]);
            String s_t_values[] = shareData.node_info_map.get(LogUtils.builderOf("").append(r_value[1]).toString());
            if(null != s_t_values) {
            	this.parse_Parameters(Integer.valueOf(s_t_values[3]),
                        Integer.valueOf(s_t_values[4]),
                        Integer.valueOf(s_t_values[1]),
                        Integer.valueOf(s_t_values[2]),
                        false, false);
            }
            String s_h_values[] = shareData.node_info_map.get(LogUtils.builderOf("").append(r_value[2]).toString());
            if(null != s_h_values) {
            	this.parse_Parameters(Integer.valueOf(s_h_values[3]),
                        Integer.valueOf(s_h_values[4]),
                        Integer.valueOf(s_h_values[1]),
                        Integer.valueOf(s_h_values[2]),
                        false, false);
            }
            String s_c_values[] = shareData.node_info_map.get(LogUtils.builderOf("").append(r_value[3]).toString());
            if(null != s_c_values) {
            	this.parse_Parameters(Integer.valueOf(s_c_values[3]),
                        Integer.valueOf(s_c_values[4]),
                        Integer.valueOf(s_c_values[1]),
                        Integer.valueOf(s_c_values[2]),
                        false, false);
            }
            // Priority order: for example, a record whose parameters decode as temperature returns
            // the id in entry 1 even if humidity also matched.
            if(1 == this.support_temperature)
            	selected = temperatureNode;
            else if(1 == this.support_humidity)
            	selected = humidityNode;
            else if(1 == this.support_luminance)
            	selected = luminanceNode;
            return selected;
        }

        /**
         * Only device class 0x08 sets anything. Specific 0x04 always means a setpoint thermostat;
         * for 0x06 the byte parameters[1] decides between setpoint and plain thermostat, and the
         * plain case also clears support_temperature.
         */
        public void sensor_multilevel_type(int generic, int specific){
        	if (0x08 == generic) {
            	switch(specific) {
            	case 0x04:{
            		support_setpoint_thermostat = 1;
            		break;
            	}
            	case 0x06:{
                    if(this.parameters[1] == 66 || this.parameters[1] == 42 || this.parameters[1] == 34) {
                    	support_setpoint_thermostat = 1;
                    } else {
                    	support_thermostat = 1;
    	                this.support_temperature = -1;
                    }
            		break;
            	}
            	}
        	}
        }
        
        /**
         * Decodes a multilevel reading: data[0] is the kind (0x01 temperature, 0x03 luminance,
         * 0x05 humidity, 0x26 CH4, per the labels set below), data[1] the header and data[2]
         * onward the value. Header and value follow the same rules as in parseThermostatData. It
         * sets the kind's flag, live_str, scale_str and the kind's own stored copy; unknown kinds
         * change nothing.
         */
        public void sensor_type(byte[] data){
            String binaryString = String.format("%8s", Integer.toBinaryString(data[1] & 0xFF)).replace(' ', '0');

            int precision_value = LogUtils.parseSubstringInt(binaryString, 0,3, 2);
            int scale_value = LogUtils.parseSubstringInt(binaryString, 3,5, 2);
            int sub_data_size = LogUtils.parseSubstringInt(binaryString, 5,8, 2);
            String binaryString_2 = String.format("%16s", Integer.toBinaryString((data[2] & 0xFF) << 8)).replace(' ', '0');
            String binaryString_3 = String.format("%16s", Integer.toBinaryString(data[3] & 0xFF)).replace(' ', '0');
            long binaryValue = 00000000;
            long binaryValue_2 = 00000000;
            try {
                binaryValue = Integer.valueOf(binaryString_2, 2);
                binaryValue_2 = Integer.valueOf(binaryString_3, 2);
            }catch (NumberFormatException e) {
            }
            // Only data[2] and data[3] enter the value, read as signed 16 bits whenever size is
            // above 1. For example, header 0x22 with 0x00, 0xE1 gives 225, shown as 22.
            long sensor_value = (sub_data_size > 1) ? (short) (binaryValue + binaryValue_2) :  (long)data[2];
            String sensor_value_str="";
            switch(data[0]) {
                case 0x01:
                    this.support_temperature = 1;
                    this.is_support_input = 1;
                    sensor_value_str = precision_value != 0 ? String.valueOf((int)(sensor_value / Math.pow(10, precision_value))) : String.valueOf((int)sensor_value);
                    parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nTemperature ");
                    live_str = sensor_value_str;
                    scale_str = scale_value == 0 ? "°C" : "°F";
                    sensor_compare_string = "Temperature";
                    temperature_str = live_str;
                    Scene.this.temperature_str_air = temperature_str;
                    temperature_scale = scale_str;
                    break;
                case 0x05:
                    this.support_humidity = 1;
                    this.is_support_input = 1;
                    // With precision 0 the long is printed directly, which gives the same text as
                    // the int form for in-range values.
                    sensor_value_str = precision_value != 0 ? String.valueOf((int)(sensor_value / Math.pow(10, precision_value))) : String.valueOf(sensor_value);
                    live_str = sensor_value_str;
                    parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nHumidity ");
                    // A nonzero scale shows "Lux", and zero shows "%".
                    scale_str = scale_value == 0 ? "%" : "Lux";
                    sensor_compare_string = "Humidity";
                    humidity_str = live_str;
                    humidity_scale = scale_str;
                    break;
                case 0x03:
                    this.support_luminance = 1;
                    this.is_support_input = 1;
                    sensor_value_str = precision_value != 0 ? String.valueOf((int)(sensor_value / Math.pow(10, precision_value))) : String.valueOf(sensor_value);
                    live_str = sensor_value_str;
                    parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nLuminance ");
                    scale_str = scale_value == 0 ? "%" : "Lux";
                    sensor_compare_string = "Luminance";
                    luminance_str = live_str;
                    luminance_scale = scale_str;
                    break;
                // There is no break before default, but default is empty, so the outcome is the
                // same.
                case 0x26:
                    this.support_ch4 = 1;
                    this.is_support_input = 1;
                    sensor_value_str = precision_value != 0 ? String.valueOf((int)(sensor_value / Math.pow(10, precision_value))) : String.valueOf(sensor_value);
                    live_str = sensor_value_str;
                    parse_str = LogUtils.appendTwoStringsBuild(new StringBuilder(), parse_str, "\nCH4 ");
                    scale_str = scale_value == 0 ? "%" : "Lux";
                    sensor_compare_string = "CH4";
                    ch4_str = live_str;
                    ch4_scale = scale_str;
                default:
                    break;

            }
        }
        
        /**
         * Sets switch, dimmer, curtain and siren flags from the device classes. The class tests
         * read the field generic, which the constructor copies from the node row, while specific
         * comes from the argument. Before that copy the field is 0 and nothing here matches.
         */
        public void switch_multilevel_type(int generic, int specific){
        	// Generic 7 with specific 1 marks a buzzer and alarm ahead of the class table.
        	if(7 == this.generic && 1 == specific) {
        		this.support_buzzer = 1;
            	this.support_alarm = 1;
        	}
			        	
        	switch(this.generic) {
            case 0x11:{
            	switch(specific) {
            	case 0x00:{
            		this.support_buzzer = 1;
                	this.support_alarm = 1;
                	parse_str += "\n Siren";
            		break;
            	}
            	case 0x01:{
            		this.support_switch = 1;
                    this.support_multilevel_switch = 1;
                    parse_str += "\n Switch";
        			break;
            	}
            	case 0x02:{
            		this.support_colorful_switch = 1;
                	parse_str += "\n Switch";
        			break;
            	}
            	case 0x05:{ 
            		this.support_curtain = 1;
            		parse_str += "\n Curtain";
        			break;
            	}
            	case 0x06:{ 
            		this.support_curtain = 1;
            		parse_str += "\n Curtain";
        			break;
            	}
            	case 0x07:{ 
            		this.support_curtain = 1;
            		parse_str += "\n Curtain";
        			break;
            	}
            	// Specific 0x03 under 0x11 sets no flag, so the 0x25 branch treats it as a plain
            	// switch.
            	case 0x03:{ 
            		break;
            	}
            	case 0x04:{ 
            		this.support_switch = 1;
                    this.support_multilevel_switch = 1;
                    parse_str += "\n Dimmer";
        			break;
            	}
            	}
        		break;
            }
            // Generic 0x10: specific 0 is a switch and 5 is a buzzer; other values set nothing.
            case 0x10: {
            	switch(specific) {
            	case 0x00:{ 
            		this.support_switch = 1;
                    parse_str += "\n Switch";
        			break;
            	}
            	case 0x05:{ 
            		this.support_buzzer = 1;
                	this.support_alarm = 1;
        			break;
            	}
            	}
        		break;
            }
            }
        }
    }
    
        /**
         * Joins four bytes into an int, most significant first. Masking each byte with 0xFF stops
         * a negative byte from spreading its sign bits into the higher bytes. Example: {0x00,
         * 0x00, 0x0E, 0x10} gives 3600.
         */
        public int fromByteArray(byte[] bytes) {
            return ((bytes[0] & 0xFF) << 24) |
                   ((bytes[1] & 0xFF) << 16) |
                   ((bytes[2] & 0xFF) << 8) |
                   ((bytes[3] & 0xFF) << 0);
        }
}
