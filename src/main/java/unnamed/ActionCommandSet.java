/*
 * Models one automation scene as a Serializable record: scene settings copied from a Scene, plus
 * an event list and an action list of CmdStatus entries. An entry comes either from a
 * Scene.EventAction, copied field by field, or from raw command values through
 * create_event_action_obj. In that second path the CmdStatus constructor looks the node up in the
 * shared ZwaveShareData maps and calls parse_Parameters, which turns the command class and payload
 * into support flags, a status number and the parse_str, live_str and scale_str texts. CmdStatus
 * is an inner class, so every entry reads and writes the set's scratch flags (remove,
 * switch_support, color_increase, support_sensor), the multi-channel arrays and the event list,
 * and the order in which entries are built changes the results. With is_first true,
 * parse_Parameters rewrites payload bytes in place for most command classes, flipping on and off
 * values or writing dialog_setting_input_value, and then takes the status from the new bytes.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The scene header fields are plain copies taken by the Scene constructor; the remaining fields
 * are state shared by all CmdStatus entries of this set, written while they parse and read back
 * when create_event_action_obj decides whether to keep an entry.
 */
public class ActionCommandSet implements Serializable {
	public static final long serialVersionUID = 1L;

	public String sceneName;
	public int sceneID;
	public int num_event;
	public int num_action;
	public int disable;
	public int scene_status;
	public int time_weekday_flag;
	public int schedule_method;
	public long start_time;
	public long end_time;
	public int num_cmds;

	public int houseMode;

	/**
	 * Every CmdStatus of this set resolves room and node ids through this one instance's
	 * room_info_map and node_info_map.
	 */
	public ZwaveShareData z_share_data;
	/**
	 * These start at -1 as unset; support_switch_type becomes 1 for a sound switch command, and
	 * support_other_type is set to 1, 0 or -1 by the multi-channel and 0x8F branches.
	 */
	public int support_notification_type;
	public int support_switch_type;
	public int support_sensor_type;
	public int support_other_type;

	/**
	 * alarm_switch is set when a binary sensor report names kind 1; curtain_support and
	 * switch_support are tested together in create_event_action_obj, and switch_support is raised
	 * by the plain-switch paths of the 0x25 branches.
	 */
	public boolean alarm_switch;
	public boolean curtain_support;
	public boolean switch_support;
	public int isMulti;
	/**
	 * Eight slots indexed by endpoint minus one; the 0x60 parser writes endpoints 1 to 8 here and
	 * counts them in isMulti and isMultiLevel. The Scene constructor swaps both arrays for the
	 * scene's own array objects.
	 */
	public boolean multi_status[];
	public int isMultiLevel;
	public int multi_level_status[];
	/**
	 * Colour components from a 0x33 command, read as unsigned 0 to 255; -1 means no value has been
	 * parsed for that component yet.
	 */
	public int is_Red;
	public int is_Green;
	public int is_Blue;
	/**
	 * Scratch verdict for the entry being built: create_event_action_obj clears it, the CmdStatus
	 * constructor and parse_Parameters set it when the entry should be dropped, and
	 * create_event_action_obj then reads it.
	 */
	public boolean remove;
	/**
	 * Becomes true with the first 0x33 entry parsed in this set and is not cleared by
	 * create_event_action_obj, so each later 0x33 entry of the set sets remove.
	 */
	public boolean color_increase;

	/**
	 * Label of the last sensor kind recognised by any entry of this set; notification_sensor and
	 * several parse branches append it to parse_str.
	 */
	public String support_sensor;
	/**
	 * The 0x30 and 0x72 parsers scan event_cmd_Status_list, so their results depend on which
	 * events were added before the current entry.
	 */
	public ArrayList<CmdStatus> event_cmd_Status_list;
	public ArrayList<CmdStatus> action_cmd_Status_list;
	/**
	 * Holds the level from the latest non-zero 0x26 report, or the status of a colour-switch entry
	 * built by the raw constructor.
	 */
	public int colorful_power_on_off_status;

	/**
	 * Last readings decoded by sensor_type, kept as display text with their unit; they are null
	 * until a matching report is parsed, except temperature_str, which the Scene constructor
	 * fills.
	 */
	public String temperature_str;
	public String temperature_scale;
	public String humidity_str;
	public String humidity_scale;
	public String luminance_str;
	public String luminance_scale;

	public String ch4_str;
	public String ch4_scale;

	/**
	 * Filled by parseThermostatData and, in the Scene constructor, from the scene.
	 */
	public String temperature_str_Thermostat;
	public String temperature_scale_Thermostat;

	/**
	 * airStatus and fanPower hold the signed first payload byte of the last 0x40 and 0x44 reports
	 * parsed.
	 */
	public int airStatus;
	public int fanPower;

	/**
	 * Leaves the scene header fields at Java defaults; the CmdStatus code needs the shared data
	 * instance, both empty lists and the eight-slot arrays set here before any entry is built.
	 */
	public ActionCommandSet() {
		super();
		z_share_data = ZwaveShareData.instance();
		support_notification_type = -1;
		support_switch_type = -1;
		support_sensor_type = -1;
		support_other_type = -1;

		alarm_switch = false;
		curtain_support = false;
		switch_support = false;
		isMulti = 0;
		multi_status = new boolean[8];
		isMultiLevel = 0;
		multi_level_status = new int[8];
		is_Red = -1;
		is_Green = -1;
		is_Blue = -1;
		remove = false;
		color_increase = false;
		num_cmds = 0;

		event_cmd_Status_list = new ArrayList<CmdStatus>();
		action_cmd_Status_list = new ArrayList<CmdStatus>();
		colorful_power_on_off_status = 0;

		temperature_str = null;
		temperature_scale = null;
		humidity_str = null;
		humidity_scale = null;
		luminance_str = null;
		luminance_scale = null;

		ch4_str = null;
		ch4_scale = null;

		temperature_str_Thermostat = null;
		temperature_scale_Thermostat = null;
	}

	/**
	 * this() runs first so the lists exist before the loops below append to them.
	 */
	public ActionCommandSet(Scene scene) {
		this();

		this.sceneName = scene.sceneName;
		this.sceneID = scene.sceneId;
		this.num_event = scene.numEvent;
		this.num_action = scene.numAction;
		this.disable = scene.disable;
		this.scene_status = scene.sceneStatus;
		this.time_weekday_flag = scene.timeWeekdayFlag;
		this.schedule_method = scene.scheduleMethod;
		this.start_time = scene.startTime;
		this.end_time = scene.endTime;
		this.isMulti = scene.isMulti;
		this.isMultiLevel = scene.isMultiLevel;
		// Array references are assigned, not copied, so endpoint state written by later parsing
		// also changes the Scene's arrays.
		this.multi_status = scene.multi_status;
		this.multi_level_status = scene.multi_level_status;
		this.temperature_str_Thermostat = scene.temperature_str_Thermostat;
		this.temperature_scale_Thermostat = scene.temperature_scale_Thermostat;
		this.airStatus = scene.airStatus;
		this.fanPower = scene.fanPower;
		// The scene's air temperature text fills temperature_str, the same field sensor_type later
		// overwrites for a temperature report.
		this.temperature_str = scene.temperature_str_air;

		// Entries are rebuilt with the EventAction constructor, which copies the stored flags and
		// texts and does not parse the payload again.
		for (Scene.EventAction e_a : scene.eventCmdStatusList) {
			CmdStatus cmd_s = new CmdStatus(e_a);
			this.event_cmd_Status_list.add(cmd_s);
		}
		for (Scene.EventAction e_a : scene.actionCmdStatusList) {
			CmdStatus cmd_s = new CmdStatus(e_a);
			this.action_cmd_Status_list.add(cmd_s);
		}
	}

	/**
	 * Divides by 10 to the power precision and truncates toward zero through the int cast, so 1234
	 * with precision 2 gives "12" and -155 with precision 1 gives "-15". With precision 0 the long
	 * is printed as is, without the int narrowing.
	 */
	public final String formatValue(long tempLong, int precision) {
		String temp = "";
		if (precision != 0)
			temp = String.valueOf((int) (tempLong / Math.pow(10, precision)));
		else
			temp = String.valueOf(tempLong);
		return temp;
	}

	// Sets the unit and replaces the description for a multilevel sensor type.
	public final void applyScaleAndParse(byte scaleIndex, int sensorType,
			CmdStatus cmdStatus) {
		// The switch key is the first argument, which sensor_type passes as the report's sensor
		// type byte; the second argument, which it passes as the two scale bits, chooses between
		// units. parse_str is replaced here rather than appended. For example (16, 1) gives "mA"
		// and "\nCurrent".
		switch (scaleIndex) {
		case 4: // Power
			if (sensorType == 0)
				cmdStatus.scale_str = "Watt";
			else
				cmdStatus.scale_str = "Btu/h";
			cmdStatus.parse_str = "\nPower";
			break;

		case 6: // Velocity
			if (sensorType == 0)
				cmdStatus.scale_str = "m/s";
			else
				cmdStatus.scale_str = "Mph";
			cmdStatus.parse_str = "\nVelocity";
			break;

		case 7: // Direction
			cmdStatus.scale_str = "degrees";
			cmdStatus.parse_str = "\nDirection";
			break;

		case 8: // Atmospheric pressure
			if (sensorType == 0)
				cmdStatus.scale_str = "kPa";
			else
				cmdStatus.scale_str = "InChes";
			cmdStatus.parse_str = "\nAtmospheric Pressure";
			break;
		case 9: // Barometric pressure
			if (sensorType == 0)
				cmdStatus.scale_str = "kPa";
			else
				cmdStatus.scale_str = "InChes";
			cmdStatus.parse_str = "\nBarometric Pressure";
			break;
		case 10: // Solar radiation
			if (sensorType == 0)
				cmdStatus.scale_str = "W/m<sup>2</sup>";
			else
				cmdStatus.scale_str = "";
			cmdStatus.parse_str = "\nAtmospheric Pressure";
			break;
		case 11: // Dew Point
			if (sensorType == 0)
				cmdStatus.scale_str = "W/m<sup>2</sup>";
			else
				cmdStatus.scale_str = "";
			cmdStatus.parse_str = "\nAtmospheric Pressure";
			break;
		case 12: // Rain rate
			if (sensorType == 0)
				cmdStatus.scale_str = "mm/h";
			else
				cmdStatus.scale_str = "in/h";
			cmdStatus.parse_str = "\nRain rate";
			break;
		case 13: // Tide Level
			if (sensorType == 0)
				cmdStatus.scale_str = "m";
			else
				cmdStatus.scale_str = "Feet";
			cmdStatus.parse_str = "\nTide Level";
			break;

		case 14: // Weight
			if (sensorType == 0)
				cmdStatus.scale_str = "Kg";
			else
				cmdStatus.scale_str = "Pounds";
			cmdStatus.parse_str = "\nWeight";
			break;
		case 15: // Voltage
			if (sensorType == 0)
				cmdStatus.scale_str = "V";
			else
				cmdStatus.scale_str = "mV";
			cmdStatus.parse_str = "\nVoltage";
			break;

		case 16: // Current
			if (sensorType == 0)
				cmdStatus.scale_str = "A";
			else
				cmdStatus.scale_str = "mA";
			cmdStatus.parse_str = "\nCurrent";
			break;

		case 17: /* CO2-level */
			if (sensorType == 0)
				cmdStatus.scale_str = "ppm";
			else
				cmdStatus.scale_str = "";
			cmdStatus.parse_str = "\nCO2";
			break;

		case 18: // Air Flow
			if (sensorType == 0)
				cmdStatus.scale_str = "m<sup>3</sup>";
			else
				cmdStatus.scale_str = "cfm";
			cmdStatus.parse_str = "\nAir Flow";
			break;
		// With three units, a scale value of 3 matches none of the tests, so scale_str keeps
		// whatever it held before while parse_str is still replaced.
		case 19: // Tank Capacity
			if (sensorType == 0)
				cmdStatus.scale_str = "l";
			else if (sensorType == 1)
				cmdStatus.scale_str = "m<sup>3</sup>";
			else if (sensorType == 2)
				cmdStatus.scale_str = "gallons";
			cmdStatus.parse_str = "\nTank Capacity";
			break;

		case 20: // Distance
			if (sensorType == 0)
				cmdStatus.scale_str = "m";
			else if (sensorType == 1)
				cmdStatus.scale_str = "cm";
			else if (sensorType == 2)
				cmdStatus.scale_str = "feet";
			cmdStatus.parse_str = "\nDistance";
			break;
		case 21: // Angle Position
			cmdStatus.scale_str = "degress";
			cmdStatus.parse_str = "\nAngle Position";
			break;
		case 22: // Rotation
			if (sensorType == 0)
				cmdStatus.scale_str = "rpm";
			else
				cmdStatus.scale_str = "Hz";
			cmdStatus.parse_str = "\nRotation";
			break;

		case 23: // Water temperature
			if (sensorType == 0)
				cmdStatus.scale_str = "°C";
			else
				cmdStatus.scale_str = "°F";
			cmdStatus.parse_str = "\nWater Temperature";
			break;

		case 24: // Soil temperature
			if (sensorType == 0)
				cmdStatus.scale_str = "°C";
			else
				cmdStatus.scale_str = "°F";
			cmdStatus.parse_str = "\nSoil Temperature";
			break;

		case 25: // Seismic Intensity
			if (sensorType == 0 || sensorType == 1 || sensorType == 2) {
				cmdStatus.scale_str = "";
			}
			cmdStatus.parse_str = "\nSeismic Intensity";
			break;

		case 26: // Seismic Magnitude
			if (sensorType == 0)
				cmdStatus.scale_str = "M<sup>L</sup>";
			else if (sensorType == 1)
				cmdStatus.scale_str = "M<sup>W</sup>";
			else if (sensorType == 2)
				cmdStatus.scale_str = "M<sup>S</sup>";
			else if (sensorType == 3)
				cmdStatus.scale_str = "M<sup>B</sup>";
			cmdStatus.parse_str = "\nSeismic Magitude";
			break;

		case 27: // Ultraviolet
			cmdStatus.scale_str = "UV";
			cmdStatus.parse_str = "\nULtraviolet";
			break;

		case 28: // Electrical Resistivity
			cmdStatus.scale_str = "Ωm";
			cmdStatus.parse_str = "\nElectrical Resistivity";
			break;

		case 29: // Electrical Conductivity
			cmdStatus.scale_str = "sm-1";
			cmdStatus.parse_str = "\nElectrical Conductivity";
			break;

		case 30: // Loudness
			cmdStatus.scale_str = "dB";
			cmdStatus.parse_str = "\nLoudness";
			break;
		case 31: // Moisture
			if (sensorType == 0)
				cmdStatus.scale_str = "";
			else if (sensorType == 1)
				cmdStatus.scale_str = "m<sup>3</sup>/m<sup>3</sup>";
			else if (sensorType == 2)
				cmdStatus.scale_str = "kΩ";
			else if (sensorType == 3)
				cmdStatus.scale_str = "a<sub>w</sub>";
			cmdStatus.parse_str = "\nMoisture";
			break;

		case 32: // Frequency
			if (sensorType == 0)
				cmdStatus.scale_str = "Hz";
			else
				cmdStatus.scale_str = "kHz";
			cmdStatus.parse_str = "\nFrequency";
			break;
		case 33: // Time
			cmdStatus.scale_str = "sec.";
			cmdStatus.parse_str = "\nTime";
			break;

		case 34: // Target Temperature
			if (sensorType == 0)
				cmdStatus.scale_str = "°C";
			else
				cmdStatus.scale_str = "°F";
			cmdStatus.parse_str = "\nTarget Temperature";
			break;

		case 35: // Particulate Matter
			if (sensorType == 0)
				cmdStatus.scale_str = "mol/m<sup>3</sup>";
			else
				cmdStatus.scale_str = "μg/m<sup>3</sup>";
			cmdStatus.parse_str = "\nParticulate Matter";
			break;

		case 36: // CH2O (Formaldehyde)
			cmdStatus.scale_str = "mol/m<sup>3</sup>";
			cmdStatus.parse_str = "\nCH2O";
			break;

		case 37: // Radon Concentration
			if (sensorType == 0)
				cmdStatus.scale_str = "bq/m<sup>3</sup>";
			else
				cmdStatus.scale_str = "pCi/L";
			cmdStatus.parse_str = "\nRandon Concentration";
			break;

		case 39: // Volatile
			if (sensorType == 0)
				cmdStatus.scale_str = "mol/m<sup>3</sup>";
			else
				cmdStatus.scale_str = "Ppm";
			cmdStatus.parse_str = "\nVolatile";
			break;

		case 40: // CO Level
			if (sensorType == 0)
				cmdStatus.scale_str = "mol/m<sup>3</sup>";
			else
				cmdStatus.scale_str = "Ppm";
			cmdStatus.parse_str = "\nCO-Level";
			break;

		case 41: // Humidity
			cmdStatus.scale_str = "%";
			cmdStatus.parse_str = "\nHumidity";
			break;

		case 42: // Soil reactivity
			cmdStatus.scale_str = "pH";
			cmdStatus.parse_str = "\nSoil Reactivity";
			break;

		case 43: // Soil salinity
			cmdStatus.scale_str = "mol/m<sup>3</sup>";
			cmdStatus.parse_str = "\nSoil Salinity";
			break;

		case 44: // Heart rate
			cmdStatus.scale_str = "Bpm";
			cmdStatus.parse_str = "\nHeart Rate";
			break;

		case 45: // Blood pressure
			cmdStatus.scale_str = "mmHg";
			cmdStatus.parse_str = "\nBlood Pressure";
			break;

		case 46: // Muscle mass
			cmdStatus.scale_str = "Kg";
			cmdStatus.parse_str = "\nMuscle Mass";
			break;
		case 47: // Fat mass
			cmdStatus.scale_str = "Kg";
			cmdStatus.parse_str = "\nFat Mass";
			break;

		case 48: // Bone mass
			cmdStatus.scale_str = "Kg";
			cmdStatus.parse_str = "\nBone Mass";
			break;

		case 49: // Total body water
			cmdStatus.scale_str = "Kg";
			cmdStatus.parse_str = "\nTotal Body Water";
			break;

		case 51: // Body mass index
			cmdStatus.scale_str = "J";
			cmdStatus.parse_str = "\nBody Mass Index";
			break;

		case 52: // X Axis
			cmdStatus.scale_str = "m/s<sup>2</sup>";
			cmdStatus.parse_str = "\nX Axis";
			break;
		case 53: // Y Axis
			cmdStatus.scale_str = "m/s<sup>2</sup>";
			cmdStatus.parse_str = "\nY Axis";
			break;
		case 54: // Z Axis
			cmdStatus.scale_str = "m/s<sup>2</sup>";
			cmdStatus.parse_str = "\nZ Axis";
			break;
		case 55: // Smoke density
			cmdStatus.scale_str = "%";
			cmdStatus.parse_str = "\nSmoke Density";
			break;
		case 56: // Water flow
			cmdStatus.scale_str = "1/h";
			cmdStatus.parse_str = "\nWater Flow";
			break;
		case 57: // Water pressure
			cmdStatus.scale_str = "kPa";
			cmdStatus.parse_str = "\nWater Pressure";
			break;
		case 58: // RF Signal strength
			if (sensorType == 0)
				cmdStatus.scale_str = "%";
			else
				cmdStatus.scale_str = "dBm";
			cmdStatus.parse_str = "\nRF Signal Strength";
			break;

		case 59: // PM10
			if (sensorType == 0)
				cmdStatus.scale_str = "mol/m<sup>3</sup>";
			else
				cmdStatus.scale_str = "μg/m<sup>3</sup>";
			cmdStatus.parse_str = "\nParticulate Matter";
			break;

		case 60: // Respiratory rate
			cmdStatus.scale_str = "Bpm";
			cmdStatus.parse_str = "\nRespiratory Rate";
			break;

		// Unlisted types such as 2 or 50 get an empty unit and a bare newline as description.
		default:
			cmdStatus.scale_str = "";
			cmdStatus.parse_str = "\n";
			break;
		}

	}

	/**
	 * Each CmdStatus made here belongs to this set and shares its scratch fields.
	 */
	public CmdStatus createCmdStatusObj() {
		return new CmdStatus();
	}

	/**
	 * Builds one entry from raw command values and appends it to the event list when eventOrAction
	 * is 0, or to the action list for any other value. The constructor does the node lookup and
	 * parsing, and trigger_sec is set afterwards.
	 */
	public void create_event_action_obj(

	int room_id, int node_id, int and_or, int camera_value, int remain_sec,
			int compare, int trigger_sec, int cmdLen, int cmd_class, int cmd,
			byte[] parameters, int eventOrAction)

	{
		// Cleared first because parsing mostly writes only true into it, so a value left by the
		// previous entry would otherwise decide this one.
		remove = false;
		CmdStatus cmdStatus_obj = new CmdStatus(room_id, node_id, and_or,
				camera_value, remain_sec, compare, cmdLen, cmd_class, cmd,
				parameters);
		cmdStatus_obj.trigger_sec = trigger_sec;

		// When both shared flags are up, this entry is dropped and both flags are cleared, so the
		// next entry starts without them.
		if (curtain_support && switch_support) {
			curtain_support = false;
			switch_support = false;

		} else {
			// An entry marked for removal is still kept when it names a camera or a room, that is
			// when camera_value or room_id is above 0.
			if ((false == remove) || (0 < camera_value) || (0 < room_id)) {
				if (eventOrAction == 0) {
					event_cmd_Status_list.add(cmdStatus_obj);
					System.out.println("eventCmdStatusList size= "
							+ event_cmd_Status_list.size());
				} else {
					action_cmd_Status_list.add(cmdStatus_obj);
					System.out.println("actionCmdStatusList siez= "
							+ action_cmd_Status_list.size());
				}

			}
		}
	}

	/**
	 * Non-static inner class: each instance reaches the enclosing set's fields, so parsing one
	 * entry can change the set's flags and arrays and, in the 0x72 branch, other entries in the
	 * event list.
	 */
	public class CmdStatus implements Serializable {
		public static final long serialVersionUID = 1L;

		public String room_name;
		public String node_name;
		/**
		 * Defaults to -1 so the no-argument constructor leaves no room selected; the constructors
		 * that take ids overwrite it.
		 */
		public int room_id = -1;
		public int node_id;
		public int and_or;
		public int camera_value;
		public int remain_sec;
		public int compare;
		public int trigger_sec;
		public int cmdLen;

		/**
		 * Only the is_first 0x30 path and the EventAction copy assign this; the raw constructor's
		 * wired-detector case compares it with 3 to choose code 128 or 118.
		 */
		public int cmdLen_sensor;
		public int cmd_class;
		public int cmd;
		public byte parameters[];

		/**
		 * Device class and subtype from node info columns 3 and 4; switch_multilevel_type branches
		 * on this generic field rather than on its generic argument.
		 */
		public int generic, specific;

		/**
		 * Display texts: parse_str collects newline-prefixed labels, live_str is the current
		 * reading and scale_str its unit. They start empty so appends do not begin with "null".
		 */
		public String parse_str = "";
		public String live_str = "";
		public String scale_str = "";

		/**
		 * Set to 1 when the entry can be sent as a command, 0 for read-only reports, and -1 when a
		 * multi-channel payload carries an endpoint class outside the handled list.
		 */
		public int isControllble;
		public int cmd_multi_status;

		/**
		 * Support flags use -1 for unknown and 1 for present; some branches write 0 to withdraw a
		 * flag, and support_access_control is set to 2 for door lock notifications.
		 */
		public int support_temperature = -1;
		public int support_luminance = -1;

		public int support_curtain = -1;
		public int support_switch = -1;
		public int support_multichannal_switch = -1;
		public int support_multilevel_switch = -1;
		public int support_smoke = -1;
		public int support_motion = -1;
		public int support_window_door = -1;
		public int support_alarm = -1;
		public int support_wall_switch = -1;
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

		/**
		 * Set to 1 by thermostat data, battery, temperature, luminance, humidity, CH4 and
		 * multi-channel meter readings; the multi-channel notification, thermostat and 0x94
		 * endpoints set it to 0.
		 */
		public int is_support_input = -1;
		public int support_power_meter = -1;
		public int support_door_lock = -1;
		public int support_intrusion = -1;
		public String sensor_compare_string;
		public int cmd_on_off_status;

		/**
		 * Node info column 1; when it equals 1 the 0x30 parser accepts only sensor kinds 1 and 11.
		 */
		public int device_support_type = 0;
		/**
		 * Single type code chosen by the raw constructor from the first matching support flag, or
		 * -1 when none matches.
		 */
		public int sensor_type_value = 0;

		public int routing_sensor_binary = 0;

		/**
		 * Value typed by the user in a settings dialog; parse_Parameters with dialog_setting true
		 * encodes it into the payload. The meter paths multiply this field itself by the precision
		 * factor.
		 */
		public int dialog_setting_input_value = -1;

		/**
		 * Compared with the displayed scale_str to decide whether the dialog value must be
		 * converted between Celsius and Fahrenheit before it is written.
		 */
		public int temperature_scale_is_Celsius = 0;

		public int support_buzzer = -1;
		public int support_meter = -1;

		public int support_thermostat = -1; // Thermostat
		public int support_setpoint_thermostat = -1; // Thermostat_setpoint

		public int support_panic = -1;
		public int support_garage = -1;
		public int support_remote_control = -1;
		public int support_scene_control = -1;
		public int support_wall_controller = -1;
		public int support_multilevel_sensor = -1;
		public int support_general_purpose = -1;
		public int support_tilt_detection = -1;

		public int support_notification_v4 = -1;
		public int support_avir_extender = -1;
		public int support_inactive_alarm = -1;
		public int support_sound_switch = -1;

		/**
		 * Resolves the node, fills generic, specific and the type columns from node info, parses
		 * the payload as a report (is_first false, no dialog) and derives sensor_type_value from
		 * the resulting flags. If no node info is found, the set's remove flag is raised instead.
		 */
		public CmdStatus(int room_id, int node_id, int and_or, int camera_value,
				int remain_sec, int compare, int cmdLen, int cmd_class,
				int cmd, byte[] parameters) {
			super();

			this.room_id = room_id;
			this.node_id = node_id;
			this.and_or = and_or;
			this.camera_value = camera_value;
			this.remain_sec = remain_sec;
			this.compare = compare;
			// trigger_sec is not a parameter of this constructor, so this assigns the field to
			// itself; create_event_action_obj sets it after construction.
			this.trigger_sec = trigger_sec;
			this.cmdLen = cmdLen;
			this.cmd_class = cmd_class;
			this.cmd = cmd;
			this.parameters = parameters;

			String node_infos[] = null;
			String room_infos[] = null;
			// Map keys are the ids as decimal strings, so node 5 is looked up as "5".
			room_infos = z_share_data.room_info_map.get(room_id + "");
			node_infos = z_share_data.node_info_map.get(node_id + "");

			// For a room entry, scene_room_selete runs parse_Parameters for up to three room nodes
			// on this same entry and returns a node id; the info looked up by node_id is then
			// replaced by that node's info, and a returned 0 is looked up as "0".
			if ((0 < room_id) && (room_infos != null)) {
				int temp_node_id = 0;
				temp_node_id = scene_room_selete(room_infos, this.generic,
						this.specific, this.device_support_type,
						this.routing_sensor_binary);
				node_infos = z_share_data.node_info_map.get(temp_node_id + "");
			}

			// Node info columns: 0 name, 1 device_support_type, 2 routing_sensor_binary, 3
			// generic, 4 specific, 5 extra flag. They are read before parse_Parameters because
			// switch_multilevel_type reads the generic field. A non-numeric column throws
			// NumberFormatException out of the constructor.
			if (node_infos != null) {
				node_name = node_infos[0];
				generic = Integer.valueOf(node_infos[3]);
				specific = Integer.valueOf(node_infos[4]);
				device_support_type = Integer.valueOf(node_infos[1]);
				routing_sensor_binary = Integer.valueOf(node_infos[2]);

				// Column 5 value 1 marks a wall switch and 2 a colour device; other values add
				// neither flag.
				if (1 == (Integer.valueOf(node_infos[5]))) {
					support_wall_switch = 1;
				} else if (2 == (Integer.valueOf(node_infos[5]))) {
					support_colorful = 1;
				}
				// With is_first false, the branches decode the payload without writing into this
				// entry's parameters.
				parse_Parameters(generic, specific, device_support_type,
						routing_sensor_binary, false, false);

				// Device type code derived from the supported features
				if (1 == support_curtain) {
					// Tests run in order and the first flag equal to 1 wins: a switch that also
					// has support_colorful gets 4 rather than 1, and a curtain gets 0 even if a
					// switch flag is also set.
					sensor_type_value = 0;
				} else if (1 == support_switch) {
					sensor_type_value = 1;
					if (1 == support_colorful) {
						sensor_type_value = 4;
					}
				} else if (1 == support_colorful_switch) {
					sensor_type_value = 2;
					colorful_power_on_off_status = cmd_on_off_status;
					// remove is the set's flag, so a colour-switch entry built by
					// create_event_action_obj is dropped unless it names a camera or a room.
					remove = true;
				} else if (1 == support_alarm) {
					sensor_type_value = 3;
				} else if (1 == support_colorful) {
					sensor_type_value = 4;
				} else if (1 == support_door_lock) {
					sensor_type_value = 5;
				} else if (1 == support_wall_switch) {
					sensor_type_value = 6;
				} else if (1 == support_multilevel_switch) {
					sensor_type_value = 7;
				} else if (1 == support_buzzer) {
					sensor_type_value = 8;
				} else if (1 == support_smoke) {
					sensor_type_value = 100;
				} else if (1 == support_motion) {
					sensor_type_value = 101;
				} else if (1 == support_window_door) {
					sensor_type_value = 102;
				} else if (1 == support_luminance) {
					sensor_type_value = 103;
				} else if (1 == support_temperature) {
					sensor_type_value = 104;
				} else if (1 == support_humidity) {
					sensor_type_value = 105;
				} else if (1 == support_co) {
					sensor_type_value = 106;
				} else if (1 == support_co2) {
					sensor_type_value = 107;
				} else if (1 == support_heat) {
					sensor_type_value = 108;
				} else if (1 == support_water) {
					sensor_type_value = 109;
				} else if (1 == support_freeze) {
					sensor_type_value = 110;
				} else if (1 == support_tamper) {
					sensor_type_value = 111;
				} else if (1 == support_aux) {
					sensor_type_value = 112;
				} else if (1 == support_tilt) {
					sensor_type_value = 113;
				} else if (1 == support_glass_break) {
					sensor_type_value = 114;
				} else if (1 == support_battery) {
					sensor_type_value = 115;
				} else if (1 == support_power_meter) {
					sensor_type_value = 116;
				} else if (1 == support_intrusion) {
					sensor_type_value = 117;
				} else if (1 == suppor_wired_door_window_detector) {
					// cmdLen_sensor is still 0 on this path, since only the is_first 0x30 branch
					// and the EventAction copy assign it, so a wired detector built here gets 128.
					if (cmdLen_sensor < 3)
						sensor_type_value = 128;
					else
						sensor_type_value = 118;
				} else if (1 == support_panic) {
					sensor_type_value = 119;
				} else if (1 == support_setpoint_thermostat) {
					sensor_type_value = 120;
				} else if (1 == support_remote_control) {
					sensor_type_value = 121;
				} else if (1 == support_scene_control) {
					sensor_type_value = 122;
				} else if (1 == support_garage) {
					sensor_type_value = 123;
				} else if (1 == support_wall_controller) {
					sensor_type_value = 124;
				} else if (1 == support_thermostat) {
					sensor_type_value = 125;
				} else if (1 == support_ch4) {
					sensor_type_value = 126;
				} else {
					sensor_type_value = -1;
				}
			} else {
				remove = true;
			}
		}

		/**
		 * Leaves all flags at their declared defaults; createCmdStatusObj uses it.
		 */
		public CmdStatus() {
			super();

		}

		/**
		 * Restores a stored entry without parsing; trigger_sec, room_name, node_name and the flags
		 * not listed here keep their declared defaults, and parameters refers to the EventAction's
		 * own array.
		 */
		public CmdStatus(Scene.EventAction eventAction) {
			room_id = eventAction.room_id;
			node_id = eventAction.node_id;
			and_or = eventAction.and_or;
			camera_value = eventAction.camera_value;
			remain_sec = eventAction.remain_sec;
			compare = eventAction.compare;
			cmdLen = eventAction.cmdLen;
			cmdLen_sensor = eventAction.cmdLen_sensor;
			cmd_class = eventAction.cmd_class;
			cmd = eventAction.cmd;
			parameters = eventAction.parameters;
			generic = eventAction.generic;
			specific = eventAction.specific;
			parse_str = eventAction.parse_str;
			live_str = eventAction.live_str;
			scale_str = eventAction.scale_str;
			isControllble = eventAction.isControllble;
			support_temperature = eventAction.support_temperature;
			support_luminance = eventAction.support_luminance;
			support_curtain = eventAction.support_curtain;
			support_switch = eventAction.support_switch;
			support_multichannal_switch = eventAction.support_multichannal_switch;
			support_multilevel_switch = eventAction.support_multilevel_switch;
			support_wall_controller = eventAction.support_wall_controller;
			support_smoke = eventAction.support_smoke;
			support_motion = eventAction.support_motion;
			support_window_door = eventAction.support_window_door;
			support_alarm = eventAction.support_alarm;
			support_co = eventAction.support_co;
			support_co2 = eventAction.support_co2;
			support_heat = eventAction.support_heat;
			support_water = eventAction.support_water;
			support_freeze = eventAction.support_freeze;
			support_tamper = eventAction.support_tamper;
			support_aux = eventAction.support_aux;
			support_tilt = eventAction.support_tilt;
			support_glass_break = eventAction.support_glass_break;
			support_humidity = eventAction.support_humidity;
			support_ch4 = eventAction.support_ch4;
			support_colorful = eventAction.support_colorful;
			support_colorful_switch = eventAction.support_colorful_switch;
			support_battery = eventAction.support_battery;
			suppor_wired_door_window_detector = eventAction.suppor_wired_door_window_detector;
			support_access_control = eventAction.support_access_control;
			support_home_security = eventAction.support_home_security;
			support_power_management = eventAction.support_power_management;
			support_system = eventAction.support_system;
			support_emergency = eventAction.support_emergency;
			support_clock = eventAction.support_clock;
			support_appiance = eventAction.support_appiance;
			support_home_health = eventAction.support_home_health;
			is_support_input = eventAction.is_support_input;
			support_power_meter = eventAction.support_power_meter;
			support_door_lock = eventAction.support_door_lock;
			support_intrusion = eventAction.support_intrusion;
			routing_sensor_binary = eventAction.routing_sensor_binary;
			sensor_compare_string = eventAction.sensor_compare_string;
			cmd_on_off_status = eventAction.cmd_on_off_status;
			device_support_type = eventAction.device_support_type;
			sensor_type_value = eventAction.sensor_type_value;
			support_wall_switch = eventAction.support_wall_switch;
			support_buzzer = eventAction.support_buzzer;
			support_meter = eventAction.support_meter;
			support_thermostat = eventAction.support_thermostat;
			support_setpoint_thermostat = eventAction.support_setpoint_thermostat;
			support_panic = eventAction.support_panic;
			support_garage = eventAction.support_garage;
			support_remote_control = eventAction.support_remote_control;
			support_scene_control = eventAction.support_scene_control;
		}

		/**
		 * Sets the garage flag only for generic 64 with specific 7; any other pair leaves
		 * support_garage unchanged.
		 */
		public final void garage_type(int generic, int specific) {
			if (64 == generic && specific == 7) {
				support_garage = 1;
			}
		}

		// Looks for a color command (0x33) among the encapsulated commands.
		public final boolean containsColorCommand(byte[] parameters) {
			// Layout read: a count byte, then for each command a length byte followed by that many
			// bytes. For example 02 02 25 03 03 33 05 02 returns true on the second command, whose
			// first byte is 0x33.
			ByteBuffer buffer = ByteBuffer.wrap(parameters);
			try {
				int count = buffer.get() & 0xFF;
				for (int n = 0; n < count; n++) {
					byte[] command = new byte[buffer.get()];
					buffer.get(command, 0, command.length);
					if ((command[0] & 0xFF) == 0x33) {
						return true;
					}
				}
			} catch (Exception e) {
				// A short buffer, a negative length byte, or a zero-length command (command[0] out
				// of range) ends up here, and the method returns false.
				e.printStackTrace();
			}
			return false;
		}

		// Parses a meter report carried in a multi channel frame (data at offset 4).
		public final void parseMultiChannelMeter(byte[] parameters) {
			// Header bytes sit at offsets 4 and 5 of the endpoint frame; each becomes an
			// 8-character bit string so fields can be cut out by position, with bit 7 first.
			String statics = String.format("%8s",
					Integer.toBinaryString(parameters[4] & 0xFF)).replace(' ', '0');
			String valid_statics = String.format("%8s",
					Integer.toBinaryString(parameters[5] & 0xFF)).replace(' ', '0');
			// The scale is three bits: bit 7 of byte 4 above bits 4-3 of byte 5. For byte 4 = 0x21
			// and byte 5 = 0x54, meterType is 1, precision 2, scale 2 (W) and size 4.
			int scaleIndex = Integer.valueOf(statics.substring(0, 1)
					+ valid_statics.substring(3, 5), 2);
			Integer.valueOf(statics.substring(1, 3), 2);
			int meterType = Integer.valueOf(statics.substring(3, 8), 2);
			int precision = ViewHelper.parseSubstringInt(valid_statics, 0, 3, 2);
			int length = ViewHelper.parseSubstringInt(valid_statics, 5, 8, 2);
			// Shift for the first value byte, so the bytes combine big-endian: size 4 starts at 24
			// and steps down by 8. Value bytes 00 00 04 D2 sum to 1234, which with precision 2 is
			// 12.34 and rounds to intValue 12. No catch exists here, so a first byte of 0x80 or
			// more at shift 24 makes Integer.valueOf throw NumberFormatException to the caller.
			int isExportInt = (length - 1) * 8;
			double ten_power = Math.pow(10, precision);
			double temp = 0;
			int shift = isExportInt;
			int end = length + 6;
			for (int i = 6; i < end; i++) {
				double v = Integer.valueOf(String.format("%32s",
						Integer.toBinaryString((parameters[i] & 0xFF) << shift))
						.replace(' ', '0'), 2);
				temp += v;
				shift -= 8;
			}
			double value = temp / ten_power;
			int intValue = (int) Math.round(value);
			// The two bytes after the value are read as a 16-bit number, so parameters must hold
			// at least size + 8 bytes; when that number is non-zero, the walk continues over size
			// more bytes.
			int prevHigh = Integer.valueOf(String.format("%16s",
					Integer.toBinaryString((parameters[end] & 0xFF) << 8))
					.replace(' ', '0'), 2) + 0;
			if (Integer.valueOf(String.format("%16s",
					Integer.toBinaryString(parameters[end + 1] & 0xFF))
					.replace(' ', '0'), 2) + prevHigh != 0) {
				int start = end + 2;
				for (int i = start; i < start + length; i++) {
					Integer.valueOf(String.format("%32s",
							Integer.toBinaryString((parameters[i] & 0xFF) << isExportInt))
							.replace(' ', '0'), 2);
					isExportInt -= 8;
				}
			}
			// The whole-number reading is shown by default; the kWh scale switches to the exact
			// decimal, and a W text of four or more characters becomes kW with one decimal, so
			// 1500 W shows "1.5" kW.
			live_str = String.valueOf(intValue);
			cmd_on_off_status = intValue;
			switch (meterType) {
			case 0x01:
				switch (scaleIndex) {
				case 0x00:
					scale_str = "kWh";
					live_str = String.valueOf(value);
					break;
				case 0x01:
					scale_str = "kVAh";
					break;
				case 0x02:
					scale_str = "W";
					if (live_str.length() >= 4) {
						scale_str = "kW";
						double kilo = intValue / 1000.0;
						live_str = String.valueOf(Math.round(kilo * 10.0) / 10.0);
					}
					break;
				case 0x03:
					scale_str = "Pulse";
					break;
				case 0x04:
					scale_str = "V";
					break;
				case 0x05:
					scale_str = "A";
					break;
				case 0x06:
					scale_str = "P.F";
					break;
				default:
					break;
				}
				parse_str += "\nPower meter";
				break;
			case 0x02:
				switch (scaleIndex) {
				case 0x00:
					scale_str = "C.M";
					break;
				case 0x01:
					scale_str = "C.F";
					break;
				case 0x03:
					scale_str = "Pulse";
					break;
				default:
					break;
				}
				parse_str += "\nGas meter";
				break;
			case 0x03:
				switch (scaleIndex) {
				case 0x00:
					scale_str = "C.M";
					break;
				case 0x01:
					scale_str = "C.F";
					break;
				case 0x02:
					scale_str = "US gallons";
					break;
				case 0x03:
					scale_str = "Pulse";
					break;
				default:
					break;
				}
				parse_str += "\nWater meter";
				break;
			default:
				break;
			}
		}

		// Writes the dialog value into a multi channel meter frame (data at offset 4).
		public final void setMultiChannelMeter(byte[] frame) {
			// Dialog counterpart of parseMultiChannelMeter: reads the header from frame bytes 4
			// and 5, writes the scaled dialog value as size bytes into the parameters field from
			// offset 6, and sets the texts from the value written. The 0x60 dialog branch passes
			// the parameters field itself as frame.
			String statics = String.format("%8s",
					Integer.toBinaryString(frame[4] & 0xFF)).replace(' ', '0');
			String valid_statics = String.format("%8s",
					Integer.toBinaryString(frame[5] & 0xFF)).replace(' ', '0');
			int scaleIndex = Integer.valueOf(statics.substring(0, 1)
					+ valid_statics.substring(3, 5), 2);
			Integer.valueOf(statics.substring(1, 3), 2);
			int meterType = Integer.valueOf(statics.substring(3, 8), 2);
			int precision = ViewHelper.parseSubstringInt(valid_statics, 0, 3, 2);
			int length = ViewHelper.parseSubstringInt(valid_statics, 5, 8, 2);
			double ten_power = Math.pow(10, precision);
			// Multiplies the stored dialog value in place: 25 with precision 1 becomes 250, and a
			// second call on the same entry would give 2500.
			if (precision > 0) {
				dialog_setting_input_value *= (int) Math.pow(10, precision);
			}
			int[] dialog_setting_input_value_cmd_param = new int[length];
			// Index 0 gets the low byte, so 250 with size 2 fills the array with 0xFA, 0x00; the
			// bytes are then copied to parameters in the order the array holds after the reverse
			// call.
			for (int i = 0; i < dialog_setting_input_value_cmd_param.length; i++) {
				dialog_setting_input_value_cmd_param[i] = (dialog_setting_input_value >> (i * 8)) & 0xff;
			}
			Collections.reverse(ByteListConverter
					.toByteList(dialog_setting_input_value_cmd_param));
			for (int i = 0; i < length; i++) {
				parameters[i + 6] = (byte) dialog_setting_input_value_cmd_param[i];
			}
			// Dividing the scaled value back gives the text: 250 / 10 shows "25.0" with status 25.
			double value = dialog_setting_input_value / ten_power;
			live_str = String.valueOf(value);
			cmd_on_off_status = (int) Math.round(value);
			switch (meterType) {
			case 0x01:
				switch (scaleIndex) {
				case 0x00:
					scale_str = "kWh";
					live_str = String.valueOf(value);
					break;
				case 0x01:
					scale_str = "kVAh";
					break;
				case 0x02:
					scale_str = "W";
					break;
				case 0x03:
					scale_str = "Pulse";
					break;
				case 0x04:
					scale_str = "V";
					break;
				case 0x05:
					scale_str = "A";
					break;
				case 0x06:
					scale_str = "P.F";
					break;
				default:
					break;
				}
				parse_str += "\nPower meter";
				break;
			case 0x02:
				switch (scaleIndex) {
				case 0x00:
					scale_str = "C.M";
					break;
				case 0x01:
					scale_str = "C.F";
					break;
				case 0x03:
					scale_str = "Pulse";
					break;
				default:
					break;
				}
				parse_str += "\nGas meter";
				break;
			case 0x03:
				switch (scaleIndex) {
				case 0x00:
					scale_str = "C.M";
					break;
				case 0x01:
					scale_str = "C.F";
					break;
				case 0x02:
					scale_str = "US gallons";
					break;
				case 0x03:
					scale_str = "Pulse";
					break;
				default:
					break;
				}
				parse_str += "\nWater meter";
				break;
			default:
				break;
			}
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		/**
		 * Sets a panic, remote-control or wall-controller flag from the device class pair. It
		 * returns false only for the remote-control (1, 1) and wall-controller (24, 1) pairs, and
		 * every other pair returns true, which the 0x20 report branch stores as remove.
		 */
		public boolean manufacturer_specific(int generic, int specific) {
			if (7 == generic) {
				if (specific == 1) {
					support_panic = 1;
				}
			} else if (1 == generic) {
				if (specific == 1) {
					support_remote_control = 1;
					return false;
				}
			} else if (24 == generic && specific == 1) {
				support_wall_controller = 1;
				// The wall controller's status is the signed first payload byte.
				cmd_on_off_status = parameters[0];
				return false;
			}
			return true;
		}

		/**
		 * Header byte 1 holds precision in bits 7-5, scale in bits 4-3 and size in bits 2-0. With
		 * size above 1, bytes 2 and 3 form a signed 16-bit value; otherwise byte 2 alone is used
		 * as a signed byte. For header 0x22 and bytes 00 E6, the value 230 becomes 23 °C; bytes FF
		 * 9C give -100 and so -10.
		 */
		public void parseThermostatData(byte[] parameters) {
			String statics = "";
			int scale = 0;
			String static_P2 = "";
			String static_P3 = "";
			int precision, reportedInt;

			// First used as the index of the header byte, then reused for the size field.
			int parametersLength = 1;

			statics = String.format("%8s",
					Integer.toBinaryString(parameters[parametersLength] & 0xFF))
					.replace(' ', '0');

			precision = ViewHelper.parseSubstringInt(statics, 0, 3, 2);

			scale = ViewHelper.parseSubstringInt(statics, 3, 5, 2);

			parametersLength = ViewHelper.parseSubstringInt(statics, 5, 8, 2);

			static_P2 = Integer.toBinaryString((parameters[2] & 0xFF) << 8);
			static_P2 = String.format("%16s", static_P2).replace(' ', '0');

			static_P3 = Integer.toBinaryString(parameters[3] & 0xFF);
			static_P3 = String.format("%16s", static_P3).replace(' ', '0');

			long temp1 = 0;
			long temp2 = 0;
			try {
				long high = Integer.valueOf(static_P2, 2);
				int low = Integer.valueOf(static_P3, 2);
				temp1 = high;
				temp2 = low;
			} catch (NumberFormatException nfe) {

			}

			long tempLong = 0;
			if (1 < parametersLength) {
				tempLong = (short) (temp1 + temp2);
			} else {
				tempLong = parameters[2];
			}

			is_support_input = 1;

			// The int cast truncates toward zero, so 235 with precision 1 shows 23, not 24.
			if (0 != precision) {
				reportedInt = (int) (tempLong / Math.pow(10, precision));
			} else {
				reportedInt = (int) tempLong;
			}

			parse_str += "\nTemperature ";
			live_str = String.valueOf(reportedInt);
			if (0 == scale) {
				scale_str = "°C";
			} else {
				scale_str = "°F";
			}

			// Writes the enclosing set's thermostat fields, so the set keeps the last thermostat
			// reading parsed by any of its entries.
			temperature_str_Thermostat = live_str;
			temperature_scale_Thermostat = scale_str;

		}

		/**
		 * parameters[4] selects the sensor label, parameters[5] an event code and parameters[3] a
		 * state byte, where 0xFF reads as -1. With is_first true, the door/window and
		 * home-security cases rewrite their bytes to the opposite state and take the status of the
		 * new state; with is_first false, the bytes are only read.
		 */
		public void notification_sensor(byte[] parameters, boolean is_first) {
			if (is_first) {
				// Type 0x12 is handled before the switch: a zero state byte gives status 0,
				// anything else gives 1.
				if (0x12 == parameters[4]) {
					support_co = 1;
					support_sensor = "CO";

					if (0 == parameters[3]) {
						cmd_on_off_status = 0;
					} else {
						cmd_on_off_status = 1;
					}
				} else {
					switch (parameters[4]) {
					case 0x01:
						support_smoke = 1;
						support_sensor = "Smoke";
						// In this branch the mapping differs per kind: for smoke and water a state
						// of 0xFF gives 0, for CO2 and heat it gives 1, and CO goes by the sign of
						// the byte.
						if (-1 == parameters[3]) {
							cmd_on_off_status = 0;
						} else {
							cmd_on_off_status = 1;
						}
						break;

					case 0x02:
						support_co = 1;
						support_sensor = "CO";
						if (parameters[3] < 0) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x3:
						support_co2 = 1;
						support_sensor = "CO2";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x4:
						support_heat = 1;
						support_sensor = "Heat";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x5:
						support_water = 1;
						support_sensor = "Water";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 0;
						} else {
							cmd_on_off_status = 1;
						}
						break;

					case 0x6:
						support_access_control = 1;
						// Event codes 22 and 23 are swapped in the payload and the status follows
						// the new code: 22 becomes 23 with status 0, and 23 becomes 22 with status
						// 1. Other event codes leave support_sensor unchanged.
						if ((22 == parameters[5]) || (23 == parameters[5])) {
							support_window_door = 1;
							if (22 == parameters[5]) {
								parameters[5] = 23;
								cmd_on_off_status = 0;
							} else {
								parameters[5] = 22;
								cmd_on_off_status = 1;
							}
							support_sensor = "Door/Window";
						}
						break;

					case 0x7:
						support_home_security = 1;
						if (0x03 == parameters[5]) {
							support_tamper = 1;
							cmd_on_off_status = 1;
							support_sensor = "Tamper";
						} else if (0x04 == parameters[5]) {
							support_tamper = 1;
							cmd_on_off_status = 0;
							support_sensor = "Tamper";
						} else if ((0x07 == parameters[5])
								|| (0x08 == parameters[5])) {
							support_motion = 1;
							cmd_on_off_status = 1;
							support_sensor = "Motion";
						} else if ((0x01 == parameters[5])
								|| (0x02 == parameters[5])
								|| (0x06 == parameters[5])) {
							support_intrusion = 1;
							cmd_on_off_status = 1;
							support_sensor = "Intrusion";
						}

						// The state byte is flipped last and decides the final status over the
						// values set from the event code above: 0 becomes 0xFF with status 1,
						// anything else becomes 0 with status 0.
						if (0 == parameters[3]) {
							parameters[3] = (byte) -1;
							cmd_on_off_status = 1;
						} else {
							parameters[3] = 0;
							cmd_on_off_status = 0;
						}
						break;

					case 0x08:
						support_power_management = 1;
						support_sensor = "Power management";
						break;
					case 0x09:
						support_system = 1;
						support_sensor = "System";
						break;

					case 0x0A:
						support_panic = 1;
						support_emergency = 1;
						support_sensor = "Emergency";
						if (0 == parameters[3])
							cmd_on_off_status = 0;
						else
							cmd_on_off_status = 1;
						break;

					case 0x0B:
						support_clock = 1;
						support_sensor = "Clock";
						break;
					case 0x0C:
						support_appiance = 1;
						support_sensor = "Appiance";
						break;
					case 0x0D:
						support_home_health = 1;
						support_sensor = "Home health";
						break;
					default:
						break;
					}
				}
			} else {
				// Door lock notification
				if ((0 == parameters[0]) && (0 == parameters[1])
						&& (0 == parameters[2]) && (0 == parameters[3])
						&& (16 == generic) && (5 == specific)) {
					// Four zero leading bytes on a generic 16, specific 5 node are read as a door
					// lock notification. Events 1, 6 and 7 map to status 1, 2 and 3, and event 10
					// maps sub-codes 1 to 3 onto 4 to 6. Other events leave the status unchanged.
					support_access_control = 2;
					support_buzzer = 1;
					support_alarm = 1;
					isControllble = 1;

					switch (parameters[4]) {
					case 1: // Lock
						cmd_on_off_status = 1;
						break;
					case 6: // (keypad) UnLock
						cmd_on_off_status = 2;
						break;
					case 7: // (keypad) Lock
						cmd_on_off_status = 3;
						break;
					case 10:
						switch (parameters[5]) {
						case 1: // (Manual) Lock
							cmd_on_off_status = 4;
							break;
						case 2: // (Manual) UnLock
							cmd_on_off_status = 5;
							break;
						case 3: // (Manual) Only Inside Lock
							cmd_on_off_status = 6;
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}

				} else if (0x12 == parameters[4]) {
					support_co = 1;
					support_sensor = "CO";

					// Event codes 1 to 4 give status 1 and other codes give 0, and a zero state
					// byte then forces 0.
					if ((parameters[5] <= 4) && (parameters[5] >= 1)) {
						cmd_on_off_status = 1;
					} else {
						cmd_on_off_status = 0;
					}

					if ((0 == parameters[3]) && (0x06 != parameters[4])) {
						cmd_on_off_status = 0;
					}
				} else {
					// Unlike the is_first path, a state of 0xFF gives status 1 for every kind
					// below.
					switch (parameters[4]) {
					case 0x01:
						support_smoke = 1;
						support_sensor = "Smoke";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x02:
						support_co = 1;
						support_sensor = "CO";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x3:
						support_co2 = 1;
						support_sensor = "CO2";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x4:
						support_heat = 1;
						support_sensor = "Heat";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;
					case 0x5:
						support_water = 1;
						support_sensor = "Water";
						if (-1 == parameters[3]) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;

					case 0x6:
						support_access_control = 1;
						// The door/window codes are only read here: 22 gives status 1 and 23 gives
						// 0.
						if ((22 == parameters[5]) || (23 == parameters[5])) {
							support_window_door = 1;
							if (22 == parameters[5]) {
								cmd_on_off_status = 1;
							} else {
								cmd_on_off_status = 0;
							}
							support_sensor = "Door/Window";
						}
						break;

					case 0x7:
						support_home_security = 1;
						if (0x03 == parameters[5]) {
							support_tamper = 1;
							cmd_on_off_status = 1;
							support_sensor = "Tamper";
						} else if (0x04 == parameters[5]) {
							support_tamper = 1;
							cmd_on_off_status = 0;
							support_sensor = "Tamper";
						} else if ((0x07 == parameters[5])
								|| (0x08 == parameters[5])) {
							support_motion = 1;
							cmd_on_off_status = 1;
							support_sensor = "Motion";
						} else if ((0x01 == parameters[5])
								|| (0x02 == parameters[5])
								|| (0x06 == parameters[5])) {
							support_intrusion = 1;
							cmd_on_off_status = 1;
							support_sensor = "Intrusion";
						}

						if (0 == parameters[3]) {
							cmd_on_off_status = 0;
						}

						break;

					case 0x08:
						support_power_management = 1;
						support_sensor = "Power management";
						break;
					case 0x09:
						support_system = 1;
						support_sensor = "System";
						break;

					case 0x0A:
						support_panic = 1;
						support_emergency = 1;
						support_sensor = "Emergency";
						if (0 == parameters[3])
							cmd_on_off_status = 0;
						else
							cmd_on_off_status = 1;
						break;

					case 0x0B:
						support_clock = 1;
						support_sensor = "Clock";
						break;
					case 0x0C:
						support_appiance = 1;
						support_sensor = "Appiance";
						break;
					case 0x0D:
						support_home_health = 1;
						support_sensor = "Home health";
						break;
					default:
						break;
					}
				}

			}
			// support_sensor is the set's shared field, so when no branch above assigns it, the
			// label left by the entry parsed last in this set is appended, or "null" if none has
			// been set yet.
			parse_str += "\n" + support_sensor;
		}

		/**
		 * Dispatches on cmd_class. With is_first false it decodes the payload as a report and sets
		 * flags, status and texts. With is_first true it produces the next command: on/off style
		 * bytes are flipped in place and, when dialog_setting is true, dialog_setting_input_value
		 * is encoded into the payload, after which the status reflects the new bytes.
		 */
		public void parse_Parameters(int generic, int specific,
				int device_support_type, int routing_sensor_binary,
				boolean is_first, boolean dialog_setting) {
			if (!is_first) {
				switch (cmd_class) {
				case 0x20:
					// Most 0x20 reports mark the entry for removal; only the remote-control and
					// wall-controller pairs keep it.
					remove = manufacturer_specific(generic, specific);
					break;

				case 0x25:
					new StringBuilder("parameters[0] = ").append(parameters[0]).toString();
					// switch_multilevel_type may raise the siren, curtain, multilevel or switch
					// flags first, and the tests below act on them.
					switch_multilevel_type(generic, specific);
					if (1 == this.support_alarm) {
						support_sensor = "Siren";
						if (parameters[0] != 0) {
							parse_str += "\n" + support_sensor;
							cmd_on_off_status = 1;
						} else {
							parse_str += "\n" + support_sensor;
							cmd_on_off_status = 0;
						}
					}
					// A multilevel switch flag is cleared here, so this entry does not get type
					// code 7 from the constructor; a curtain is dropped, and anything else becomes
					// a plain switch.
					if (1 == support_multilevel_switch) {
						support_multilevel_switch = -1;
					} else if (1 == support_curtain) {
						remove = true;
					} else {
						support_switch = 1;
						switch_support = true;
						// parameters[0] is a signed byte, so 0xFF is -1. Bytes 0x80 to 0xFE are
						// negative but not -1, so they leave the status and label unchanged.
						if (0 == parameters[0]) {
							parse_str += "\n Switch";
							cmd_on_off_status = 0;
						} else if ((-1 == parameters[0]) || (parameters[0] > 0)) {
							parse_str += "\n Switch";
							cmd_on_off_status = 1;
						}
					}
					isControllble = 1;
					break;

				case 0x26:
					switch_multilevel_type(generic, specific);
					if (generic == 16 && specific == 1) {
						support_switch = 1;
						support_multilevel_switch = 1;
					}
					// Level mapping: 0 gives 0, 0xFF gives 100, and any other byte is used as
					// signed, so 0x63 gives 99 and 0x80 gives -128. A non-zero level is also
					// copied to the set's colorful_power_on_off_status.
					if (0 == parameters[0]) {
						parse_str += "\n";
						cmd_on_off_status = 0;
					} else {
						parse_str += "\n";
						cmd_on_off_status = -1 == parameters[0] ? 100 : (int) parameters[0];
						colorful_power_on_off_status = cmd_on_off_status;
					}
					isControllble = 1;
					break;

				case 0x2B:
					manufacturer_specific(generic, specific);
					if (support_remote_control != 1) {
						support_scene_control = 1;
					}
					// The status keeps the signed byte while live_str shows it unsigned, so 0xC8
					// gives status -56 and the text "200".
					cmd_on_off_status = parameters[0];
					live_str = String.valueOf(parameters[0] & 0xFF);
					break;

				case 0x30:
					// A device_support_type other than 1 uses the general sensor layout: with
					// cmdLen above 3, parameters[1] names the sensor kind, and shorter payloads
					// only report idle or triggered.
					if (1 != device_support_type) {
						if (3 < cmdLen) {
							switch (parameters[1]) {
							case 1:
								alarm_switch = true;
								switch_multilevel_type(generic, specific);
								if (1 == support_alarm) {
									support_sensor = "Siren";
									remove = true;
								} else {
									support_sensor = "General purpose";
								}
								break;
							case 2:
								support_smoke = 1;
								support_sensor = "Smoke";
								// A smoke report is dropped when the first 0x71 entry already in
								// the event list has the smoke flag; only that first 0x71 entry is
								// checked, and an empty list keeps the report.
								for (CmdStatus cmdStatus : event_cmd_Status_list) {
									if (cmdStatus.cmd_class == 0x71) {
										if (1 == cmdStatus.support_smoke) {
											support_smoke = 0;
											remove = true;
										}
										break;
									}
								}
								break;
							case 3:
								support_co = 1;
								support_sensor = "CO";
								break;
							case 4:
								support_co2 = 1;
								support_sensor = "CO2";
								break;
							case 5:
								support_heat = 1;
								support_sensor = "Heat";
								break;
							case 6:
								support_water = 1;
								support_sensor = "Water";
								break;
							case 7:
								support_freeze = 1;
								support_sensor = "Freeze";
								break;
							case 8:
								support_tamper = 1;
								support_sensor = "Tamper";
								break;
							case 9:
								support_aux = 1;
								support_sensor = "Aux";
								break;
							case 10:
								support_window_door = 1;
								support_sensor = "Door/Window";
								break;
							case 11:
								support_tilt = 1;
								support_sensor = "Tilt";
								break;
							case 12:
								support_motion = 1;
								support_sensor = "Motion";
								break;
							case 13:
								support_glass_break = 1;
								support_sensor = "Glass Break";
								break;
							default:
								break;
							}
							// Only 0 and 0xFF (-1) set a status; other values keep the previous
							// status and add no label.
							if (0 == parameters[0]) {
								parse_str += "\n" + support_sensor;
								cmd_on_off_status = 0;
							} else if (-1 == parameters[0]) {
								parse_str += "\n" + support_sensor;
								cmd_on_off_status = 1;
							}
						} else {
							if (0 == parameters[0]) {
								parse_str += "\nDevice idle";
								cmd_on_off_status = 0;
							} else if (-1 == parameters[0]) {
								parse_str += "\nDevice triggered";
								cmd_on_off_status = 1;
							}
						}
					} else {
						// For device_support_type 1, only sensor kinds 1 and 11 are read, with the
						// unsigned first byte as status. Any other kind leaves the case through
						// the break below, so isControllble keeps its earlier value.
						if (parameters[1] == 1) {
							cmd_on_off_status = parameters[0] & 0xFF;
							support_general_purpose = 1;
						} else if (parameters[1] == 11) {
							cmd_on_off_status = parameters[0] & 0xFF;
							support_tilt_detection = 1;
						} else {
							break;
						}
					}
					isControllble = 0;
					break;

				case 0x31:
					sensor_type(parameters);
					isControllble = 0;
					break;

				case 0x32: {
					support_power_meter = 1;
					// Header bytes 0 and 1 use the same bit layout as the multi-channel meter
					// frame, with the value bytes starting at offset 2.
					String statics = String.format("%8s",
							Integer.toBinaryString(parameters[0] & 0xFF)).replace(' ', '0');
					String valid_statics = String.format("%8s",
							Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
					int scaleIndex = Integer.valueOf(statics.substring(0, 1)
							+ valid_statics.substring(3, 5), 2);
					Integer.valueOf(statics.substring(1, 3), 2);
					int meterType = Integer.valueOf(statics.substring(3, 8), 2);
					int precision = ViewHelper.parseSubstringInt(valid_statics, 0, 3, 2);
					int length = ViewHelper.parseSubstringInt(valid_statics, 5, 8, 2);
					int isExportInt = (length - 1) * 8;
					double ten_power = Math.pow(10, precision);
					double temp = 0;
					int shift = isExportInt;
					int end = length + 2;
					// Each byte is shifted into place and parsed from a 32-digit bit string. A
					// byte of 0x80 or more at shift 24 makes the string start with 1, which
					// Integer.valueOf rejects, so the catch resets the running sum to 0 and the
					// later bytes are still added.
					for (int i = 2; i < end; i++) {
						String bits = String.format("%32s",
								Integer.toBinaryString((parameters[i] & 0xFF) << shift))
								.replace(' ', '0');
						try {
							int v = Integer.valueOf(bits, 2);
							temp += v;
						} catch (NumberFormatException nfe) {
							temp = 0;
						}
						shift -= 8;
					}
					double value = temp / ten_power;
					// The reading is rounded half-up to two decimals through its decimal text:
					// 12345 with precision 3 is 12.345 and becomes 12.35, while the kWh scale
					// below shows the unrounded 12.345.
					BigDecimal bd = new BigDecimal(String.valueOf(value));
					double rounded = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					Math.round(value);
					// Reading the two bytes after the value needs at least size + 4 bytes in
					// parameters; a shorter payload throws ArrayIndexOutOfBoundsException.
					int prevHigh = Integer.valueOf(String.format("%16s",
							Integer.toBinaryString((parameters[end] & 0xFF) << 8))
							.replace(' ', '0'), 2) + 0;
					if (Integer.valueOf(String.format("%16s",
							Integer.toBinaryString(parameters[end + 1] & 0xFF))
							.replace(' ', '0'), 2) + prevHigh != 0) {
						int start = end + 2;
						double previous = 0;
						for (int i = start; i < start + length; i++) {
							String bits = String.format("%32s",
									Integer.toBinaryString((parameters[i] & 0xFF) << isExportInt))
									.replace(' ', '0');
							try {
								int v = Integer.valueOf(bits, 2);
								// The previous-value bytes are summed apart from value, so the
								// kWh text shows only the current reading.
								previous += v;
							} catch (NumberFormatException nfe) {
								previous = 0;
							}
							isExportInt -= 8;
						}
					}
					// The status is the rounded reading to the nearest whole number, so 12.35
					// gives 12.
					live_str = String.valueOf(rounded);
					cmd_on_off_status = (int) Math.round(rounded);

					switch (meterType) {
					case 0x01:
						switch (scaleIndex) {
						case 0x00:
							scale_str = "kWh";
							live_str = String.valueOf(value);
							break;
						case 0x01:
							scale_str = "kVAh";
							break;
						case 0x02:
							scale_str = "W";
							break;
						case 0x03:
							scale_str = "Pulse";
							break;
						case 0x04:
							scale_str = "V";
							break;
						case 0x05:
							scale_str = "A";
							break;
						case 0x06:
							scale_str = "P.F";
							break;
						default:
							break;
						}
						parse_str += "\nPower meter";
						break;

					case 0x02:
						switch (scaleIndex) {
						case 0x00:
							scale_str = "C.M";
							break;
						case 0x01:
							scale_str = "C.F";
							break;
						case 0x03:
							scale_str = "Pulse";
							break;
						default:
							break;
						}
						parse_str += "\nGas meter";
						break;

					case 0x03:
						switch (scaleIndex) {
						case 0x00:
							scale_str = "C.M";
							break;
						case 0x01:
							scale_str = "C.F";
							break;
						case 0x02:
							scale_str = "US gallons";
							break;
						case 0x03:
							scale_str = "Pulse";
							break;
						default:
							break;
						}
						parse_str += "\nWater meter";
						break;

					default:
						break;
					}
					isControllble = 0;
					break;
				}

				case 0x33:
					// Only the first 0x33 entry of the set becomes the colour bulb; later ones set
					// remove but still update the shared colour components.
					if (!color_increase) {
						color_increase = true;
						support_colorful = 1;
						isControllble = 1;
						parse_str += "\nColor Bulb";
					} else {
						remove = true;
					}
					switch (parameters[0]) {
					case 2:
						// Formatting a Byte with %x gives its unsigned hex, so 0xC8 stored as -56
						// is read back as 200.
						is_Red = Integer.parseInt(String.format("0x%x",
								Byte.valueOf(parameters[1])).replace("0x", ""), 16);
						break;
					case 3:
						is_Green = Integer.parseInt(String.format("0x%x",
								Byte.valueOf(parameters[1])).replace("0x", ""), 16);
						break;
					case 4:
						is_Blue = Integer.parseInt(String.format("0x%x",
								Byte.valueOf(parameters[1])).replace("0x", ""), 16);
						break;
					default:
						break;
					}
					break;

				case 0x40:
					sensor_multilevel_type(generic, specific);
					// Stores the signed first byte in the set's airStatus; Integer.valueOf widens
					// the byte, so 0xFF is stored as -1.
					airStatus = Integer.valueOf(parameters[0]);
					isControllble = 1;
					break;

				case 0x43:
					new StringBuilder("COMMAND_CLASS_THERMOSTAT_SETPOINT_V3 = 0x")
							.append(parameters[0]).append(", genic =")
							.append(generic).append(", specific = ")
							.append(specific).toString();
					// The device class is checked first, then parseThermostatData decodes header
					// byte 1 and the value from bytes 2 and 3.
					sensor_multilevel_type(generic, specific);
					parseThermostatData(parameters);
					isControllble = 1;
					break;

				case 0x44:
					sensor_multilevel_type(generic, specific);
					fanPower = Integer.valueOf(parameters[0]);
					isControllble = 1;
					break;

				case 0x5B:
					support_scene_control = 1;
					live_str = String.valueOf(parameters[2] & 0xFF);
					break;

				case 0x60: {
					// An endpoint switch report (byte 3 equal to 3, byte 2 equal to 0x25 or 0x26)
					// is handled alone: a byte 4 of 0x80 or more gives status 1, and the break
					// skips all endpoint parsing below.
					if (0x03 == parameters[3]
							&& (parameters[2] == 0x25 || parameters[2] == 0x26)) {
						support_other_type = 1; // switch
						support_multichannal_switch = 1;
						isControllble = 1;
						support_sensor = "Multi channel";
						if (parameters[4] < 0) {
							cmd_on_off_status = 1;
						} else {
							cmd_on_off_status = 0;
						}
						break;
					}
					// These device class pairs are treated as multi-channel switches; generic 7
					// with specific 1 gets the multi-channel flag without the switch flags.
					if (((0x10 == generic) && ((0x1 == specific)
							|| (0 == specific) || (4 == specific) || (6 == specific)))
							|| ((0x11 == generic) && ((0x1 == specific) || (5 == specific)))
							|| ((0x3 == generic) && (0 == specific))) {
						support_switch = 1;
						support_other_type = 1; // switch
						support_multichannal_switch = 1;
					} else if ((0x7 == generic) && (0x1 == specific)) {
						support_multichannal_switch = 1;
					}

					// Byte 2 is the class of the carried command and byte 4 its first data byte;
					// the branches below run only when a multi-channel flag was set above.
					int endpoint_cmd_class = parameters[2] & 0xFF;
					if (1 == support_multichannal_switch) {
						support_sensor = "Multi channel";
						if (0x99 == cmd) // multi channel package.
						{
							isControllble = 1;
							int multi_channel_n = parameters[0];
							int fileds_n = parameters[1] & 255;
							byte[] allMultiCh_status = Arrays.copyOfRange(
									parameters, 2, fileds_n * 2);
							ByteBuffer byte_buf = ByteBuffer
									.wrap(allMultiCh_status);
							byte[] array = byte_buf.array();
							for (int n = 0; n < array.length; n++) {
								int dataLen = array[n] & 255;
								new StringBuilder("Multi channel: ").append(
										dataLen).toString();
							}
						} else if (0x25 == endpoint_cmd_class
								|| 0x20 == endpoint_cmd_class) {
							isControllble = 1;
							// parameters[0] is taken as the endpoint number; endpoints 1 to 8
							// update multi_status, where 0 stores false and 0xFF stores true, and
							// other byte 4 values leave the slot unchanged.
							cmd_on_off_status = Integer.parseInt(Byte.valueOf(
									parameters[0]).toString());
							if ((cmd_on_off_status < 9)
									&& (cmd_on_off_status > 0)) {
								if (parameters[4] == (byte) 0x00)
									multi_status[cmd_on_off_status - 1] = false;
								else if (parameters[4] == (byte) 0xFF) {
									multi_status[cmd_on_off_status - 1] = true;
								}

								// isMulti grows by one whenever a report's endpoint exceeds it:
								// endpoints 3 then 5, starting from 0, give 1 and then 2.
								if (cmd_on_off_status > isMulti) // more than one group: 7 button mode
								{
									isMulti += 1;
								}

							}
							// The stored status is capped at 7, so endpoint 8 is reported as 7.
							if (cmd_on_off_status >= 7) {
								cmd_on_off_status = 7;
							}
						} else if (0x26 == endpoint_cmd_class) // Switch Multilevel
						{
							isControllble = 1;
							cmd_multi_status = Integer.parseInt(Byte.valueOf(
									parameters[0]).toString());
							if ((cmd_multi_status < 9)
									&& (cmd_multi_status > 0)) {
								multi_level_status[cmd_multi_status - 1] = parameters[4];
								// isMultiLevel grows by one per report whose endpoint is above
								// the current value.
								if (cmd_multi_status > isMultiLevel) {
									isMultiLevel += 1;
								}

							}

							if (cmd_multi_status >= 7) {
								cmd_multi_status = 7;
							}

						} else if (0x32 == endpoint_cmd_class) // Meter
						{
							// A meter endpoint turns the entry into a read-only power meter and
							// decodes its value from offset 4.
							support_switch = 0;
							support_other_type = 0;
							support_multichannal_switch = 0;
							is_support_input = 1;
							support_power_meter = 1;
							isControllble = 0;
							parseMultiChannelMeter(parameters);
						} else if (0x71 == endpoint_cmd_class) // Notification
						{
							support_switch = 0;
							support_other_type = 0;
							support_multichannal_switch = 0;
							is_support_input = 0;
							// The notification parser gets a copy starting at byte 4, so its byte
							// indexes are shifted by four and any writes it makes do not reach
							// parameters.
							notification_sensor(Arrays.copyOfRange(parameters,
									4, parameters.length), is_first);
							isControllble = 0;
						} else if (0x40 == endpoint_cmd_class
								|| 0x43 == endpoint_cmd_class
								|| 0x44 == endpoint_cmd_class) // Thermostat
						{
							support_switch = -1;
							support_other_type = -1;
							support_multichannal_switch = -1;
							is_support_input = 0;
							support_thermostat = 1;
							isControllble = 1;
						} else if (0x94 == endpoint_cmd_class) {
							support_switch = -1;
							support_other_type = -1;
							support_multichannal_switch = -1;
							is_support_input = 0;
							support_avir_extender = 1;
						}
					}
					// A payload whose cmd is not 0x99 and whose endpoint class is outside this
					// list resets the switch flags and marks the entry -1 for control. 0x71 is not
					// in the list, so a notification endpoint ends up here as well.
					if (0x99 != cmd && endpoint_cmd_class != 0x25
							&& endpoint_cmd_class != 0x26
							&& endpoint_cmd_class != 0x40
							&& endpoint_cmd_class != 0x43
							&& endpoint_cmd_class != 0x44
							&& endpoint_cmd_class != 0x94
							&& endpoint_cmd_class != 0x32
							&& endpoint_cmd_class != 0x20) {
						isControllble = -1;
						support_switch = -1;
						support_other_type = -1;
						support_multichannal_switch = -1;
					}
					break;
				}

				case 0x62:
					support_door_lock = 1;
					isControllble = 1;
					parse_str += "\nDoor Lock";
					if (0 == parameters[0]) {
						cmd_on_off_status = 0;
					} else {
						cmd_on_off_status = 1;
					}
					break;

				case 0x66:
					garage_type(generic, specific);
					if (0 == parameters[0]) {
						cmd_on_off_status = 0;
					} else {
						cmd_on_off_status = 1;
					}
					isControllble = 1;
					break;

				case 0x71:
					// Payloads longer than four bytes go to notification_sensor; when bytes 0 to 3
					// are all zero, the layout notification_sensor checks for door locks, the
					// entry is also marked controllable.
					if (4 < cmdLen) {
						notification_sensor(parameters, is_first);
						isControllble = 0;
						if (0 == parameters[0] && 0 == parameters[1]
								&& 0 == parameters[2] && 0 == parameters[3]) {
							isControllble = 1;
						}
						break;
					}
					// A four-byte payload from a routing binary sensor: type 3 is tamper, with
					// byte 1 equal to 1 as active; types 0 and 1 are dropped when byte 1 is 17,
					// and type 0 also when byte 1 is 0.
					if (4 == cmdLen && 1 == routing_sensor_binary) {
						if (3 == parameters[0]) {
							support_tamper = 1;
							support_sensor = "Tamper";
							if (1 == parameters[1]) {
								cmd_on_off_status = 1;
							} else {
								cmd_on_off_status = 0;
							}
						} else if (0 == parameters[0] || 1 == parameters[0]) {
							if (0 == parameters[0] && 0 == parameters[1]) {
								remove = true;
							}
							if (17 == parameters[1]) {
								remove = true;
							}
						}
						isControllble = 0;
						break;
					}
					// Reaching the check below needs cmdLen 4, routing_sensor_binary neither 0 nor
					// 1, and cmd 5; every other combination is dropped here.
					if ((4 == cmdLen && 0 == routing_sensor_binary)
							|| 4 != cmdLen || 5 != cmd) {
						remove = true;
						break;
					}
					if (ZwaveCommandParser.notificationType(parameters).ordinal() != NotificationType.Unknown
							.ordinal()) {
						support_notification_v4 = 1;
					}
					break;

				case 0x72:
					// Three fixed six-byte patterns are compared. The first marks a wall switch,
					// the second turns every 0x26 entry already in the event list into a
					// controllable siren and drops this entry, and the third only runs
					// manufacturer_specific. Every payload ends as read-only.
					if (1 == parameters[0] && 60 == parameters[1]
							&& 0 == parameters[2] && 1 == parameters[3]
							&& 0 == parameters[4]
							&& (3 == parameters[5] || 18 == parameters[5])) {
						support_wall_switch = 1;
					} else if (0 == parameters[0] && -124 == parameters[1]
							&& 3 == parameters[2] && 19 == parameters[3]
							&& 1 == parameters[4] && 11 == parameters[5]) {
						int index = 0;
						for (CmdStatus cmdStatus : event_cmd_Status_list) {
							if (cmdStatus.cmd_class == 0x26) {
								cmdStatus.support_system = 1;
								cmdStatus.support_buzzer = 1;
								cmdStatus.support_alarm = 1;
								cmdStatus.support_access_control = 1;
								cmdStatus.parse_str += "\n Siren";
								cmdStatus.parameters = event_cmd_Status_list.get(index).parameters;
								cmdStatus.isControllble = 1;
								event_cmd_Status_list.set(index, cmdStatus);
							}
							index++;
						}
						remove = true;
					} else if ((0 == parameters[0] && -122 == parameters[1]
							&& 0 == parameters[2] && 1 == parameters[3]
							&& 0 == parameters[4] && 3 == parameters[5])
							|| (0 == parameters[0] && -122 == parameters[1]
									&& 0 == parameters[2] && 1 == parameters[3]
									&& 0 == parameters[4] && 38 == parameters[5])) {
						manufacturer_specific(generic, specific);
					}
					isControllble = 0;
					break;

				case 0x79:
					if (2 == cmd) {
						support_sound_switch = 1;
						support_switch_type = 1;
						isControllble = 1;
					}
					break;

				case 0x80:
					support_battery = 1;
					is_support_input = 1;
					// live_str shows byte 0 as signed, so 0xFF appears as "-1".
					live_str = String.valueOf(parameters[0]);
					scale_str = "%";
					parse_str += "\nBattery";
					sensor_compare_string = "Battery";
					break;

				case 0x8F:
					// When containsColorCommand finds 0x33, the entry becomes a colour switch, and
					// the last byte of a carried 0x26 command gives the status. The walk skips the
					// count byte and looks at the first two commands, stopping early at a zero
					// length.
					if (containsColorCommand(parameters)) {
						support_switch = 1;
						support_multilevel_switch = 1;
						support_colorful = 1;
						ByteBuffer buffer = ByteBuffer.wrap(parameters);
						buffer.get();
						for (int n = 0; n < 2; n++) {
							byte commandLength = buffer.get();
							if (commandLength == 0) {
								break;
							}
							byte[] command = new byte[commandLength];
							buffer.get(command, 0, command.length);
							if ((command[0] & 0xFF) == 0x26) {
								cmd_on_off_status = command[command.length - 1];
							}
						}
					} else if (ZwaveCommandParser.isAvirExtender(parameters)) {
						support_avir_extender = 1;
					} else if (ZwaveCommandParser.isSoundSwitch(parameters)) {
						support_sound_switch = 1;
					} else if (ZwaveCommandParser.isMultiChannelSwitch(parameters)) {
						support_switch = 1;
						support_other_type = 1;
						support_multichannal_switch = 1;
					}
					isControllble = 1;
					break;

				case 0x94:
					support_scene_control = 1;
					// Byte 5 is shown as a signed number.
					live_str = String.valueOf(parameters[5]);
					break;

				case 0x9C:
					// parameters[1] picks the alarm kind and any non-zero parameters[2] means
					// active; kind 0 only sets the label.
					switch (parameters[1]) {
					case 0:
						support_sensor = "Grneral Propose Alarm";
						break;
					case 1:
						support_smoke = 1;
						support_sensor = "Smoke";
						cmd_on_off_status = (0 != parameters[2]) ? 1 : 0;
						break;
					case 2:
						support_co = 1;
						support_sensor = "CO";
						cmd_on_off_status = (0 != parameters[2]) ? 1 : 0;
						break;
					case 3:
						support_co2 = 1;
						support_sensor = "CO2";
						cmd_on_off_status = (0 != parameters[2]) ? 1 : 0;
						break;
					case 4:
						support_heat = 1;
						support_sensor = "Heat";
						cmd_on_off_status = (0 != parameters[2]) ? 1 : 0;
						break;
					case 5:
						support_water = 1;
						support_sensor = "Water";
						cmd_on_off_status = (0 != parameters[2]) ? 1 : 0;
						break;
					default:
						break;
					}
					isControllble = 0;
					break;

				case 0xFE:
					// Only cmd 3 is read; other commands leave the entry's flags and status
					// unchanged.
					if (3 == cmd) {
						support_inactive_alarm = 1;
						cmd_on_off_status = parameters[0] & 0xFF;
						isControllble = 0;
					}
					break;

				case 0xFF:
					if (248 == cmd) {
						support_avir_extender = 1;
						isControllble = 1;
					}
					break;

				default:
					break;
				}
			} else {
				// The is_first path builds the command to send by flipping or rewriting payload
				// bytes; 0x20 entries are always dropped.
				switch (cmd_class) {
				case 0x20:
					remove = true;
					break;

				case 0x25:
					switch_multilevel_type(generic, specific);
					// The buzzer flag is checked before the alarm flag; both paths flip byte 0
					// between 0 and 0xFF and set the status of the new value, so 0 becomes 0xFF
					// with status 1.
					if (1 == support_buzzer) {
						support_sensor = "Siren";
						if (0 == parameters[0]) {
							parameters[0] = -1;
							parse_str += "\n" + support_sensor;
							cmd_on_off_status = 1;
						} else {
							parameters[0] = 0;
							parse_str += "\n" + support_sensor;
							cmd_on_off_status = 0;
						}
					} else if (1 == support_alarm) {
						support_sensor = "Siren";
						if (0 == parameters[0]) {
							parameters[0] = -1;
							parse_str += "\n" + support_sensor;
							cmd_on_off_status = 1;
						} else {
							parameters[0] = 0;
							parse_str += "\n" + support_sensor;
							cmd_on_off_status = 0;
						}
					} else if (1 == support_curtain) {
						remove = true;
					} else {
						support_switch = 1;
						switch_support = true;
						if (0 == parameters[0]) {
							parameters[0] = -1;
							parse_str += "\n Switch";
							cmd_on_off_status = 1;
						} else if ((-1 == parameters[0]) || (parameters[0] > 0)) {
							parameters[0] = 0;
							parse_str += "\n Switch";
							cmd_on_off_status = 0;
						}
					}
					isControllble = 1;
					break;

				case 0x26:
					// Only a generic 0x11, specific 0 device is toggled, between 0 and 0x63 (99);
					// other devices keep their level and status.
					if (0x11 == generic && 0 == specific) {
						if (0 == parameters[0]) {
							parameters[0] = 0x63;
							cmd_on_off_status = 1;
						} else {
							parameters[0] = 0;
							cmd_on_off_status = 0;
						}
					}
					parse_str += "\n";
					isControllble = 1;
					break;

				case 0x2B:
					manufacturer_specific(generic, specific);
					if (support_remote_control != 1) {
						support_scene_control = 1;
					}
					// The dialog value goes into byte 0 as a byte, so 300 is stored as 44 and
					// shown as "44", while the status keeps 300.
					cmd_on_off_status = dialog_setting_input_value;
					parameters[0] = (byte) cmd_on_off_status;
					live_str = String.valueOf(parameters[0] & 0xFF);
					break;

				case 0x30:
					if (1 != device_support_type) {
						if (3 < cmdLen) {
							switch (parameters[1]) {
							case 1:
								alarm_switch = true;
								switch_multilevel_type(generic, specific);
								if (1 == support_alarm) {
									support_sensor = "Siren";
									remove = true;
								} else {
									support_sensor = "General purpose";
								}
								break;
							case 2:
								support_smoke = 1;
								support_sensor = "Smoke";
								break;
							case 3:
								support_co = 1;
								support_sensor = "CO";
								break;
							case 4:
								support_co2 = 1;
								support_sensor = "CO2";
								break;
							case 5:
								support_heat = 1;
								support_sensor = "Heat";
								break;
							case 6:
								support_water = 1;
								support_sensor = "Water";
								break;
							case 7:
								support_freeze = 1;
								support_sensor = "Freeze";
								break;
							case 8:
								support_tamper = 1;
								support_sensor = "Tamper";
								break;
							case 9:
								support_aux = 1;
								support_sensor = "Aux";
								break;
							case 10:
								support_window_door = 1;
								support_sensor = "Door/Window";
								break;
							case 11:
								support_tilt = 1;
								support_sensor = "Tilt";
								break;
							case 12:
								support_motion = 1;
								support_sensor = "Motion";
								break;
							case 13:
								support_glass_break = 1;
								support_sensor = "Glass Break";
								break;
							default:
								break;
							}
							if (0 == parameters[0]) {
								parse_str += "\n" + support_sensor;
								cmd_on_off_status = 0;
							} else if (-1 == parameters[0]) {
								parse_str += "\n" + support_sensor;
								cmd_on_off_status = 1;
							}
							isControllble = 0;
							break;
						}
						// Short payloads record their length in cmdLen_sensor, which the raw
						// constructor's wired-detector test reads.
						if (cmdLen < 3) {
							cmdLen_sensor = cmdLen;
						}
						// Routing binary sensors with a cmdLen other than 2 become common sensors;
						// other nodes are kept only with cmdLen 3, as wired detectors when generic
						// is 0xA1 and specific 2. Anything else, including a routing sensor with
						// cmdLen 2, is dropped.
						if (1 == routing_sensor_binary) {
							if (cmdLen != 2) {
								if (0 == parameters[0]) {
									parse_str += "\nDevice idle";
									cmd_on_off_status = 0;
								} else if (-1 == parameters[0]) {
									parse_str += "\nDevice triggered";
									cmd_on_off_status = 1;
								}
								support_sensor = "Common Sensor";
								suppor_wired_door_window_detector = 1;
								isControllble = 0;
								break;
							}
						} else if (cmdLen == 3) {
							if ((0xA1 == generic) && (0x02 == specific)) {
								suppor_wired_door_window_detector = 1;
								parse_str += "\nSensor";
							}
							isControllble = 0;
							break;
						}
						remove = true;
						isControllble = 0;
						break;
					}
					// For device_support_type 1, kinds 1 and 11 flip byte 0: non-zero becomes 0
					// with status 0, and 0 becomes 0xFF with status 255; other kinds are dropped.
					if (1 == parameters[1]) {
						if (0 != parameters[0]) {
							parameters[0] = 0;
							cmd_on_off_status = 0;
						} else {
							parameters[0] = -1;
							cmd_on_off_status = 0xFF;
						}
					} else if (11 == parameters[1]) {
						if (0 != parameters[0]) {
							parameters[0] = 0;
							cmd_on_off_status = 0;
						} else {
							parameters[0] = -1;
							cmd_on_off_status = 0xFF;
						}
					} else {
						remove = true;
					}
					break;

				case 0x31:
					// For a temperature sensor (byte 0 equal to 1), the dialog value is converted
					// when its unit differs from the displayed one, using integer arithmetic, then
					// stepped one degree toward the typed value after a round-trip check.
					if (dialog_setting) {
						int input_value = dialog_setting_input_value;
						if (1 == parameters[0]) {
							// Fahrenheit to Celsius: 75 gives (43 * 5) / 9 = 23, which converts
							// back to 73, below 75, so 24 is written; 212 gives 100, whose check
							// equals 212, so it stays.
							if (scale_str.equalsIgnoreCase("°C")
									&& 0 == temperature_scale_is_Celsius) {
								input_value = ((input_value - 32) * 5 / 9);
								int check = (int) (1.8 * input_value + 32);
								if (check <= dialog_setting_input_value) {
									if (check < dialog_setting_input_value) {
										input_value += 1;
									}
								} else {
									input_value -= 1;
								}
							} else if (scale_str.equalsIgnoreCase("°F")
									&& 1 == temperature_scale_is_Celsius) {
								// Celsius to Fahrenheit: 24 gives (int) 75.2 = 75, whose check (43
								// * 5) / 9 = 23 is below 24, so 76 is written.
								input_value = (int) (1.8 * input_value + 32);
								int check = ((input_value - 32) * 5 / 9);
								if (check <= dialog_setting_input_value) {
									if (check < dialog_setting_input_value) {
										input_value += 1;
									}
								} else {
									input_value -= 1;
								}
							}
						}

						// Precision is bits 7-5 and size bits 2-0 of header byte 1, read from its
						// 8-character bit string.
						String statics = String
								.format("%8s",
										Integer.toBinaryString(parameters[1] & 0xFF))
								.replace(' ', '0');
						int precision = ViewHelper.parseSubstringInt(statics, 0, 3, 2);
						int length = ViewHelper.parseSubstringInt(statics, 5, 8, 2);

						// The scaled value is written as hex, zero-padded to size*2 digits, and
						// stored big-endian from byte 2. For example, 24 with precision 1 and size
						// 2 gives "00f0", which is stored as 0x00 0xF0. A negative value gives 8
						// hex digits, and only the last size bytes are stored.
						String tempStr = Integer.toHexString(input_value
								* (int) Math.pow(10, precision));
						if (tempStr.length() > length * 2) {
							tempStr = tempStr.substring(tempStr.length() - length * 2);
						}
						int padding = length * 2 - tempStr.length();
						if (0 < padding) {
							for (int i = 0; i < padding; i++) {
								tempStr = ViewHelper.joinStrings("0", tempStr);
							}
						}

						for (int i = 0; i < length; i++) {
							parameters[i + 2] = (byte) Integer.parseInt(
									tempStr.substring(i * 2, i * 2 + 2), 16);
						}
					}
					// sensor_type reads the bytes just written, so the texts show the stored value
					// rather than the typed one, for example the converted 24 °C.
					sensor_type(parameters);
					isControllble = 0;
					break;

				case 0x32: {
					support_power_meter = 1;
					// The same header fields as the report path, taken with masks: byte 0 bits 4-0
					// give the meter type and bit 7 the high scale bit; byte 1 bits 7-5 give
					// precision, 4-3 scale and 2-0 size.
					int meterType = parameters[0] & 0x1F;
					int scaleIndexFlag = ((parameters[0] & 0x80) == 0x80) ? 1 : 0;
					int length = parameters[1] & 0x07;
					int scaleIndex = (parameters[1] >> 3) & 0x03;
					int precision = (parameters[1] >> 5) & 0x07;
					if (scaleIndexFlag == 1) {
						scaleIndex |= 4;
					}
					// The value is read big-endian from byte 2, leaving out the last payload byte.
					// Sizes 4 and 2 are read as a signed int and short, and any other size reads
					// one signed byte. A payload too short for the size throws
					// BufferUnderflowException.
					ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(
							parameters, 2, parameters.length - 1));
					long value;
					if (length == 4)
						value = buffer.getInt();
					else if (length == 2)
						value = buffer.getShort();
					else
						value = buffer.get();

					if (dialog_setting) {
						// The same scaling as setMultiChannelMeter, but written from offset 2: 30
						// with precision 2 becomes 3000, stored in two bytes for size 2, and the
						// text shows 30.0.
						if (precision > 0) {
							dialog_setting_input_value *= (int) Math.pow(10, precision);
						}
						int[] dialog_setting_input_value_cmd_param = new int[length];
						for (int i = 0; i < dialog_setting_input_value_cmd_param.length; i++) {
							dialog_setting_input_value_cmd_param[i] = (dialog_setting_input_value >> (i * 8)) & 0xff;
						}
						Collections.reverse(ByteListConverter
								.toByteList(dialog_setting_input_value_cmd_param));

						for (int i = 0; i < length; i++) {
							parameters[i + 2] = (byte) dialog_setting_input_value_cmd_param[i];
						}
						value = dialog_setting_input_value;
					}

					// The value shown comes from the bytes read above, or from the dialog value
					// when one was written.
					double temp = value;
					if (precision != 0) {
						temp /= Math.pow(10, precision);
					}
					live_str = String.valueOf(temp);
					cmd_on_off_status = (int) Math.round(temp);

					switch (meterType) {
					case 0x01:
						switch (scaleIndex) {
						case 0x00:
							scale_str = "kWh";
							live_str = String.valueOf(temp);
							break;
						case 0x01:
							scale_str = "kVAh";
							break;
						case 0x02:
							scale_str = "W";
							// Readings of four or more digits switch to kW with one decimal: 1500
							// W gives Math.round(15.0) / 10.0 = 1.5.
							if (String.valueOf(cmd_on_off_status).length() >= 4) {
								scale_str = "kW";
								live_str = String.valueOf(Math.round(temp / 1000.0 * 10.0) / 10.0);
							}
							break;
						case 0x03:
							scale_str = "Pulse";
							break;
						case 0x04:
							scale_str = "V";
							break;
						case 0x05:
							scale_str = "A";
							break;
						case 0x06:
							scale_str = "P.F";
							break;
						case 0x07:
							scale_str = "M.S.T";
							break;
						default:
							break;
						}
						parse_str += "\nPower meter";
						break;

					case 0x02:
						switch (scaleIndex) {
						case 0x00:
							scale_str = "C.M";
							break;
						case 0x01:
							scale_str = "C.F";
							break;
						case 0x03:
							scale_str = "Pulse";
							break;
						default:
							break;
						}
						parse_str += "\nGas meter";
						break;

					case 0x03:
						switch (scaleIndex) {
						case 0x00:
							scale_str = "C.M";
							break;
						case 0x01:
							scale_str = "C.F";
							break;
						case 0x02:
							scale_str = "US gallons";
							break;
						case 0x03:
							scale_str = "Pulse";
							break;
						default:
							break;
						}
						parse_str += "\nWater meter";
						break;

					// Meter types 4 and 5 name only the kWh scale; other scales keep scale_str
					// unchanged.
					case 0x04:
						if (0 == scaleIndex) {
							scale_str = "kWh";
						}
						parse_str += "\nHeating meter";
						break;

					case 0x05:
						if (0 == scaleIndex) {
							scale_str = "kWh";
						}
						parse_str += "\nCooling meter";
						break;

					default:
						break;
					}
					isControllble = 0;
					break;
				}

				case 0x33:
					if (!color_increase) {
						color_increase = true;
						support_colorful = 1;
						isControllble = 1;
						parse_str += "\nColor Bulb";
					} else {
						remove = true;
					}
					switch (parameters[0]) {
					case 2:
						is_Red = Integer.parseInt(String.format("0x%x",
								Byte.valueOf(parameters[1])).replace("0x", ""), 16);
						break;
					case 3:
						is_Green = Integer.parseInt(String.format("0x%x",
								Byte.valueOf(parameters[1])).replace("0x", ""), 16);
						break;
					case 4:
						is_Blue = Integer.parseInt(String.format("0x%x",
								Byte.valueOf(parameters[1])).replace("0x", ""), 16);
						break;
					default:
						break;
					}
					break;

				case 0x43:
					// The same unit conversion and hex encoding as the 0x31 dialog branch;
					// afterwards parseThermostatData re-reads the bytes.
					if (dialog_setting) {
						int input_value = dialog_setting_input_value;
						if (1 == parameters[0]) {
							if (scale_str.equalsIgnoreCase("°C")
									&& 0 == temperature_scale_is_Celsius) {
								input_value = ((input_value - 32) * 5 / 9);
								int check = (int) (1.8 * input_value + 32);
								if (check <= dialog_setting_input_value) {
									if (check < dialog_setting_input_value) {
										input_value += 1;
									}
								} else {
									input_value -= 1;
								}
							} else if (scale_str.equalsIgnoreCase("°F")
									&& 1 == temperature_scale_is_Celsius) {
								input_value = (int) (1.8 * input_value + 32);
								int check = ((input_value - 32) * 5 / 9);
								if (check <= dialog_setting_input_value) {
									if (check < dialog_setting_input_value) {
										input_value += 1;
									}
								} else {
									input_value -= 1;
								}
							}
						}

						String statics = String
								.format("%8s",
										Integer.toBinaryString(parameters[1] & 0xFF))
								.replace(' ', '0');
						int precision = ViewHelper.parseSubstringInt(statics, 0, 3, 2);
						int length = ViewHelper.parseSubstringInt(statics, 5, 8, 2);

						String tempStr = Integer.toHexString(input_value
								* (int) Math.pow(10, precision));
						// When the hex text is longer than size*2 digits, as it is for a negative
						// value, the loop copies its first size*2 digits.
						int padding = length * 2 - tempStr.length();
						if (0 < padding) {
							for (int i = 0; i < padding; i++) {
								tempStr = ViewHelper.joinStrings("0", tempStr);
							}
						}

						for (int i = 0; i < length; i++) {
							parameters[i + 2] = (byte) Integer.parseInt(
									tempStr.substring(i * 2, i * 2 + 2), 16);
						}
					}
					sensor_multilevel_type(generic, specific);
					parseThermostatData(parameters);
					isControllble = 0;
					break;

				case 0x5B:
					support_scene_control = 1;
					support_wall_controller = -1;
					// The dialog value is stored as a byte in byte 2 and shown signed, so 200 is
					// shown as "-56".
					parameters[2] = (byte) dialog_setting_input_value;
					live_str = String.valueOf(parameters[2]);
					break;

				case 0x60:
					// Only a meter endpoint (byte 2 equal to 0x32) is rewritten; other
					// multi-channel entries are left as they are.
					if (0x32 == parameters[2]) {
						setMultiChannelMeter(parameters);
					}
					break;

				case 0x62:
					support_door_lock = 1;
					isControllble = 1;
					parse_str += "\nDoor Lock";
					// Byte 0 flips between 0 and 1, and the status follows the new value.
					if (0 == parameters[0]) {
						parameters[0] = 1;
						cmd_on_off_status = 1;
					} else {
						parameters[0] = 0;
						cmd_on_off_status = 0;
					}
					break;

				case 0x66:
					garage_type(generic, specific);
					// Byte 0 flips between 0 and 0xFF; any non-zero value becomes 0 with status 0.
					if (0 == parameters[0]) {
						parameters[0] = -1;
						cmd_on_off_status = 1;
					} else {
						parameters[0] = 0;
						cmd_on_off_status = 0;
					}
					isControllble = 1;
					break;

				case 0x71:
					// notification_sensor runs its is_first branch, which flips the door/window
					// and home-security bytes; the entry stays read-only.
					if (4 < cmdLen) {
						notification_sensor(parameters, is_first);
						isControllble = 0;
						break;
					}
					if (4 == cmdLen && 1 == routing_sensor_binary) {
						if (3 == parameters[0]) {
							support_tamper = 1;
							support_sensor = "Tamper";
							// The tamper byte flips: 1 becomes 0 with status 0, and anything else
							// becomes 1 with status 1.
							if (1 == parameters[1]) {
								parameters[1] = 0;
								cmd_on_off_status = 0;
							} else {
								parameters[1] = 1;
								cmd_on_off_status = 1;
							}
						} else if (0 == parameters[0] || 1 == parameters[0]) {
							if (0 == parameters[0] && 0 == parameters[1]) {
								remove = true;
							}
							if (17 == parameters[1]) {
								remove = true;
							}
						}
						isControllble = 0;
						break;
					}
					if ((4 == cmdLen && 0 == routing_sensor_binary)
							|| 4 != cmdLen || 5 != cmd) {
						remove = true;
						break;
					}
					if (ZwaveCommandParser.notificationType(parameters).ordinal() != NotificationType.Unknown
							.ordinal()) {
						support_notification_v4 = 1;
					}
					break;

				case 0x80:
					support_battery = 1;
					is_support_input = 1;
					live_str = String.valueOf(parameters[0]);
					scale_str = "%";
					parse_str += "\nBattery";
					sensor_compare_string = "Battery";
					break;

				case 0x94:
					support_scene_control = 1;
					if (dialog_setting) {
						// Without dialog_setting only the scene flag and the read-only state are
						// set; with it, the value goes into byte 5 and compare is reset to 0.
						parameters[5] = (byte) dialog_setting_input_value;
						live_str = String.valueOf(parameters[5]);
						compare = 0;
					}
					isControllble = 0;
					break;

				case 0x9C:
					switch (parameters[1]) {
					case 0:
						support_sensor = "Grneral Propose Alarm";
						break;
					case 1:
						support_smoke = 1;
						support_sensor = "Smoke";
						// Each alarm kind flips byte 2 between 0 and 1; any non-zero value becomes
						// 0.
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						} else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 2:
						support_co = 1;
						support_sensor = "CO";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						} else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 3:
						support_co2 = 1;
						support_sensor = "CO2";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						} else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 4:
						support_heat = 1;
						support_sensor = "Heat";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						} else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 5:
						support_water = 1;
						support_sensor = "Water";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						} else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					default:
						break;
					}
					isControllble = 0;
					break;

				default:
					break;
				}
			}

		}

		/**
		 * Reads the room's three control nodes: temperature, humidity and luminance, from room
		 * info entries 1 to 3, and the lookup loop parses those entries. The node for the
		 * first sensor kind found is returned, in the order temperature, humidity, luminance, and
		 * 0 is returned when none is found.
		 */
		public int scene_room_selete(String[] room_infos, int generic,
				int specific, int device_support_type,
				int routing_sensor_binary) {
			int tempControlBy = 0;
			int humidityControlBy = 0;
			int luminanceControlBy = 0;

			// Entries 1 to 3 must be decimal numbers, or Integer.valueOf throws
			// NumberFormatException.
			tempControlBy = Integer.valueOf(room_infos[1]);
			humidityControlBy = Integer.valueOf(room_infos[2]);
			luminanceControlBy = Integer.valueOf(room_infos[3]);

			int i = 0;

			for (i = 1; i <= 3; i++) {
				String node_infos[] = null;
				node_infos = z_share_data.node_info_map
						.get(new StringBuilder("").append(room_infos[i])
								.toString());
				if (node_infos != null) {
					// Each call parses this entry's own cmd_class and parameters with that node's
					// class values, so flags from all three nodes pile up on this entry and the
					// tests below see them together.
					parse_Parameters(Integer.valueOf(node_infos[3]),
							Integer.valueOf(node_infos[4]),
							Integer.valueOf(node_infos[1]),
							Integer.valueOf(node_infos[2]), false, false);
				}
			}

			if (1 == support_temperature)
				return tempControlBy;
			else if (1 == support_humidity)
				return humidityControlBy;
			else if (1 == support_luminance)
				return luminanceControlBy;
			else
				return 0;
		}

		/**
		 * Only generic 8 is handled: specific 1 or 4 marks a setpoint thermostat, and specific 6
		 * marks a thermostat and clears the temperature flag unless byte 1 of this entry's payload
		 * is 66, which marks a setpoint thermostat instead.
		 */
		public void sensor_multilevel_type(int generic, int specific) {
			if (8 == generic) {
				if (specific == 1 || specific == 4) {
					support_setpoint_thermostat = 1;
				} else if (specific == 6) {
					if (parameters[1] != 66) {
						support_thermostat = 1;
						support_temperature = -1;
					} else {
						support_setpoint_thermostat = 1;
					}
				}
			}
		}

		public void sensor_type(byte[] parameters) {
			int precision, scaleIndex;
			int length = 0;
			long tempLong = 0;
			int reportedInt = 0;

			// For a header byte below 0x80, bits 7-5 give precision, bits 4-3 the scale and bits
			// 2-0 the size: 0x22 gives precision 1, scale 0 and size 2.
			precision = parameters[1] >> 5 & 0xff;
			scaleIndex = parameters[1] >> 3 & 0x03;
			length = parameters[1] & 0x07;
			// Value bytes start at offset 2 and the last payload byte is left out; sizes 4 and 2
			// read a signed big-endian int or short, and any other size reads one signed byte.
			ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(parameters,
					2, parameters.length - 1));
			if (length == 4)
				tempLong = buffer.getInt();
			else if (length == 2)
				tempLong = buffer.getShort();
			else
				tempLong = buffer.get();

			switch (parameters[0]) {
			case 1: // Temperature measurement
				// The temperature flag is raised only while support_setpoint_thermostat is still
				// -1, so a setpoint thermostat found earlier keeps the temperature flag off.
				if (-1 == this.support_setpoint_thermostat) {
					support_temperature = 1;
				}
				is_support_input = 1;
				if (0 != precision) {
					// Truncating division: 231 with precision 1 gives 23.
					tempLong = (long) (tempLong / Math.pow(10, precision));
				}
				reportedInt = (int) tempLong;
				parse_str += "\nTemperature ";
				live_str = String.valueOf(reportedInt);

				if (0 == scaleIndex) {
					scale_str = "°C";
				} else {
					scale_str = "°F";
				}
				sensor_compare_string = "Temperature";
				temperature_str = live_str;
				temperature_scale = scale_str;
				break;

			case 3: // Luminance measurement
				support_luminance = 1;
				is_support_input = 1;
				// formatValue truncates the same way; scale 0 is shown as % and any other scale as
				// Lux.
				live_str = formatValue(tempLong, precision);
				String scaleIndex_str = "scale=" + scaleIndex;
				parse_str += "\nLuminance ";
				if (0 == scaleIndex) {
					scale_str = "%";
				} else {
					scale_str = "Lux";
				}
				sensor_compare_string = "Luminance";
				luminance_str = live_str;
				luminance_scale = scale_str;
				break;

			case 5: // Humidity measurement
				support_humidity = 1;
				is_support_input = 1;

				live_str = formatValue(tempLong, precision);
				parse_str += "\nHumidity ";
				if (0 == scaleIndex) {
					scale_str = "%";
				} else {
					scale_str = "Lux";
				}
				sensor_compare_string = "Humidity";
				humidity_str = live_str;
				humidity_scale = scale_str;
				break;

			case 0x26: // CH4
				this.support_ch4 = 1;
				is_support_input = 1;
				live_str = formatValue(tempLong, precision);
				parse_str += "\nCH4 ";
				if (0 == scaleIndex) {
					scale_str = "%";
				} else {
					scale_str = "Lux";
				}
				sensor_compare_string = "CH4";
				ch4_str = live_str;
				ch4_scale = scale_str;
				break;

			default:
				support_multilevel_sensor = 1;
				live_str = formatValue(tempLong, precision);
				// Other sensor types get the general multilevel flag; applyScaleAndParse receives
				// the type byte first and the scale second, and replaces parse_str.
				applyScaleAndParse(parameters[0], scaleIndex, this);
				break;
			}
		}

		/**
		 * The device class test reads the generic field, not the argument, while the subtype comes
		 * from the argument; only the fallback for generic 24 with specific 1 compares the generic
		 * argument. parse_str gets a label for most matched subtypes.
		 */
		public void switch_multilevel_type(int generic, int specific) {
			// Generic 7 with specific 1 gets the siren flags whatever the switch below decides.
			if ((0x7 == this.generic) && (0x1 == specific)) {
				support_buzzer = 1;
				support_alarm = 1;
			}
			// For class 0x10, subtype 0 is a switch, 5 a siren and 6 a wall switch, while 1, 3, 4
			// and unlisted subtypes set nothing. Class 0x11 maps its subtypes to siren, switch,
			// colour switch, dimmer or curtain, and 0x09 with specific 1 is a curtain.
			switch (this.generic) {
			case 0x10:
				switch (specific) {
				case 0x00:
					support_switch = 1;
					parse_str += "\n Switch";
					break;

				case 0x01:
				case 0x03:
				case 0x04:
					break;

				case 0x05:
					support_buzzer = 1;
					support_alarm = 1;
					break;

				case 0x06:
					support_wall_switch = 1;
					break;
				}
				break;

			case 0x11:
				switch (specific) {
				case 0x00:
					support_buzzer = 1;
					support_alarm = 1;
					support_multilevel_switch = 1;
					parse_str += "\n Siren";
					break;

				case 0x01:
					support_switch = 1;
					support_multilevel_switch = 1;
					parse_str += "\n Switch";
					break;

				case 0x02:
					support_colorful_switch = 1;
					parse_str += "\n Switch";
					break;

				case 0x04:
					support_switch = 1;
					support_multilevel_switch = 1;
					parse_str += "\n Dimmer";
					break;

				case 0x03:
				case 0x05:
				case 0x06:
				case 0x07:
					support_curtain = 1;
					parse_str += "\n Curtain";
					break;
				}
				break;

			case 0x09:
				switch (specific) {
				case 0x01:
					support_curtain = 1;
					support_curtain = 1;
					parse_str += "\n Curtain";
					break;
				}
				break;

			default:
				if (24 == generic && 1 == specific) {
					support_switch = 1;
					support_multilevel_switch = 1;
					parse_str += "\n Dimmer";
				}
				break;
			}
		}

	}
}
