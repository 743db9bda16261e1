/*
 * Keeps the state of one network node as a list of CmdStatus entries, one per reported command
 * class, plus node-wide flags, readings and channel tables that the entries write into.
 * create_CmdStatus_obj builds an entry whose constructor runs parse_Parameters to decode the
 * parameter bytes, set capability flags and choose a sensor_type_value. Parsing also reads and
 * edits entries already in the list, and raises the shared remove flag to keep the new entry out.
 * The method then adds or skips the entry, clears the flag, sorts the list and prunes or rewrites
 * entries by manufacturerId, ending with optimizeAvirExtenderDevice and applyManufacturerFixes.
 * manufacturerId is only set when a class 114 entry is parsed, and many rules look at earlier
 * entries, so the order in which entries arrive changes the result.
 */
package unnamed;

import com.prolink2u.mLiveView.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ZWaveNode implements Serializable {
	public static final long serialVersionUID = 1L;
	public int node_id;
	public String node_name;
	public int generic;
	public int specific;
	public int num_cmds;
	public String support_sensor;
	/**
	 * Node-level type marker that starts at -1. Multi-channel parsing sets it to 1 for switch-like
	 * channels and to 0 for meter, notification, extender or thermostat channels, and some
	 * manufacturer rules set it directly.
	 */
	public int support_other_type = -1;
	public boolean alarm_switch=false;
	
	public int support_notification_type =-1;
	public int support_routing_sensor_binary = -1;
	/**
	 * Often set as a pair with support_sensor_type, one at 1 and the other at -1, by scene parsing
	 * (class 91), sound switch parsing (class 121) and the manufacturer rules.
	 */
	public int support_switch_type = -1;
	public int support_sensor_type = -1;
	/**
	 * Stays NORMAL until a class 114 id or applyManufacturerFixes chooses another DeviceType.
	 * Class 37 and 38 parsing compare it with ABUS_GATEWAY.
	 */
	public DeviceType device_type = DeviceType.NORMAL;
	/**
	 * Bound to the parameter array of the class 114 entry when that entry is parsed, and null
	 * before that. Every rule that tests it indexes bytes 0 to 5, so it must hold at least six
	 * bytes.
	 */
	public byte manufacturerId[];
	
	/**
	 * When curtain_support and switch_support are both true at add time, create_CmdStatus_obj
	 * clears both and leaves the new entry out of the list.
	 */
	public boolean curtain_support=false;
	public boolean switch_support=false;
	
	/**
	 * Largest unsigned channel number (parameters[0]) seen in any class 96 report. It only grows.
	 */
	public int totalChannel=0;
	/**
	 * Highest channel, 1 to 8, that reported a binary state through class 96. multi_status holds
	 * that state at index channel-1.
	 */
	public int isMulti=0;
	public boolean multi_status[]=new boolean[8];
	/**
	 * Count of multilevel channels. It rises by one each time a class 96 level report names a
	 * channel above the current count, so channels 1 then 3 leave it at 2, not 3.
	 */
	public int isMultiLevel=0;
	public int multi_level_status[]=new int[8];
	/**
	 * Channel number to display name. A class 0 report stores the decoded name. Class 96 binary
	 * reports fill a missing name with the channel number as text, and level reports overwrite it
	 * with that text.
	 */
	public HashMap<Integer,String> multi_channel_name = new HashMap<Integer, String>();
	/**
	 * Color component levels, 0 to 255, written by class 51 parsing. The value -1 means the
	 * component was never reported.
	 */
	public int is_WarmWhite=-1;
	public int is_CoolWhite=-1;
	public int is_Red=-1;
	public int is_Green=-1;
	public int is_Blue=-1;
	
	/**
	 * Latest readings copied from whichever entry decoded them. The matching *_scale field holds
	 * the unit string.
	 */
	public double temperature_str;
	public double luminance_str;
	public double humidity_str;
	public double ch4_str;
	public int airStatus;
	public int fanPower;
	public int inactive_hours;
	public int security;
	
	/**
	 * One-shot flag that parsing sets to veto the entry being built. create_CmdStatus_obj reads it
	 * right after construction and resets it, so the next entry starts clear.
	 */
	public boolean remove=false;
	
	public int capability;
	public int basic;
	public int reserved;
	/**
	 * Set by the first class 51 entry that is kept. Every later class 51 entry on this node is
	 * dropped, so the node has at most one color entry.
	 */
	public boolean color_increase=false;
	
	/**
	 * Entries that survived the add rules. Parsing of later entries inspects and edits this list
	 * before the new entry joins it.
	 */
	public ArrayList<CmdStatus> cmd_Status_list=new ArrayList<CmdStatus> ();
	public int colorful_power_on_off_status=0;
	public String temperature_scale=null;
	public String humidity_scale=null;
	public String luminance_scale=null;
	public String ch4_scale=null;
	public String wallcontroller_str=null;
	public String wallcontroller_scale=null;
	public double temperature_str_Thermostat;
	public String temperature_scale_Thermostat=null;
	public int support_irController=-1;
	public int isSceneControllerSupportCH8=-1;
	public boolean hasWakeupFunc = false;
	/**
	 * Wake-up interval limits decoded by class 132 parsing. Each is a 3-byte big-endian unsigned
	 * value, and -1 means no report was seen.
	 */
	public int wakeupTime = -1;
	public int minWakeupTime=-1;
	public int maxWakeupTime=-1;
	public int defWakeupTime=-1;
	public int stepWakeupTime=-1;
	public SceneSupportType sceneSupportType = SceneSupportType.NORMAL;
	/**
	 * Filled by a class 91 command 2 report: the number of supported scenes and how actions are
	 * described, either one shared count or one count per scene number.
	 */
	public int supportSupportedCounts = -1;
	public int sceneSupportActions = 0;
	public HashMap<Integer, Integer> sceneNoIdenticalSupportActions = new HashMap<>();
	public int themostatSetpointTempValue = -1;
	/**
	 * Set by class 255 reports: command 255 fills extGateway, command 254 fills nessMasterCode and
	 * command 250 fills extensionChannelNumbers.
	 */
	public String extGateway = "";
	public String nessMasterCode = "";
	public int extensionChannelNumbers = 0;
	public boolean isConfioZmote = false;

	// false only for the two manufacturer ids whose binary switch entry is kept beside a multi channel entry
	public static boolean isChannelSwitchReplaceable(ZWaveNode node) {
		byte[] mid = node.manufacturerId;
		// Before any class 114 entry has set the id, a channel entry may always replace a class 37
		// entry.
		if (mid == null) return true;
		if (mid[0] == 1 && mid[1] == 57 && mid[2] == 85 && mid[3] == 85 && mid[4] == 85 && mid[5] == 85) return false;
		if (mid[0] == 4 && mid[1] == 25 && mid[2] == 64 && mid[3] == 0 && mid[4] == -64 && mid[5] == 1) return false;
		return true;
	}

	/**
	 * Formats a byte as two uppercase hex digits. Masking each shifted nibble with 0x0F drops sign
	 * extension, so -1 gives "FF" and 10 gives "0A".
	 */
	public static String toHex(byte b) {
		StringBuilder sb = new StringBuilder();
		sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append(
				"0123456789ABCDEF".charAt(b & 0x0F));
		return sb.toString();
	}
	
	public void parseAirStatusData(byte[] param){
		// Reads the first byte as signed, so raw values 0x80 to 0xFF are stored as -128 to -1.
		this.airStatus = Integer.valueOf(param[0]);
	}
	
	public void parseFanData(byte[] param){
		this.fanPower = Integer.valueOf(param[0]);
	}

	/**
	 * Entry point for one report. It constructs the entry (which parses it), decides whether to
	 * add it, reorders the list, then applies manufacturer-based pruning to the whole list.
	 * routing_sensor_binary and device_support_type from this call also steer the pruning of
	 * entries that are already stored.
	 */
	public void create_CmdStatus_obj(int cmdLen,int cmdClass,int cmd,byte[] param,
			int generic,int specific,int device_support_type,int routing_sensor_binary){
		// Construction runs parse_Parameters, which may edit cmd_Status_list and set remove or
		// switch_support before the code below reads them.
		CmdStatus temp = new CmdStatus(cmdLen,cmdClass, cmd, param,generic,specific,device_support_type,routing_sensor_binary);

		if(this.curtain_support &&  this.switch_support){
			this.curtain_support = false;
			this.switch_support = false;
		}else{
			// A raised remove flag keeps this entry out and is cleared here, so it affects only
			// this one entry.
			if(!this.remove){
				this.cmd_Status_list.add(temp);
			}else{
				this.remove=false;
			}
		}
		
		// Sort stability keeps insertion order for pairs the comparator calls equal. It only
		// separates class 38 before 51, and two class 96 entries carrying the same class, which it
		// orders by signed channel byte parameters[0].
		if(this.cmd_Status_list.size()>1){
			Collections.sort(this.cmd_Status_list, new Comparator<CmdStatus>() {
				@Override
				public int compare(CmdStatus lhs, CmdStatus rhs) {
					if(lhs.cmd_class==38 && rhs.cmd_class==51)return -1;
					else if(lhs.cmd_class==96 && rhs.cmd_class==96){
						if(lhs.parameters[2]==rhs.parameters[2]){
							if(lhs.parameters[0] > rhs.parameters[0]){
								return 1;
							}else if(lhs.parameters[0] < rhs.parameters[0]){
								return -1;
							}
						}
					}
					return 0;
				}
			});
		}
		
		// For one manufacturer id, a second sort whose comparator places the left element first
		// whenever the right element is class 37.
		if(this.manufacturerId!=null && this.manufacturerId[0]==0 && this.manufacturerId[1]==96 
				&& this.manufacturerId[2]==0 && this.manufacturerId[3]==12 && this.manufacturerId[4]==0 && this.manufacturerId[5]==3){
			if(this.cmd_Status_list.size()>1){
				Collections.sort(this.cmd_Status_list, new Comparator<CmdStatus>() {
					@Override
					public int compare(CmdStatus lhs, CmdStatus rhs) {
						if(rhs.cmd_class==37)return -1;
						return 0;
					}
				});
			}
		}
		
		// Class 48 pruning by manufacturer. The device_support_type tested here is this call's
		// argument, not the stored entry's own field, so a call with 1 drops every unflagged class
		// 48 entry, including older ones.
		if(this.manufacturerId!=null){
			if(this.manufacturerId[0]==1 && this.manufacturerId[1]==84 && this.manufacturerId[2]==0 && this.manufacturerId[3]==4 &&
				this.manufacturerId[4]==0 && this.manufacturerId[5]==20){
				// Iterates over a copy so that entries can be removed from the live list without
				// disturbing the loop.
				for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
					if(data.cmd_class==48){
						// A sensor type of 1 (parameters[1]) turns the entry into a mold detector:
						// code 133, with its on/off state taken from unsigned parameters[0].
						if((data.parameters[1]&0xFF)==1){
							data.support_mold_detection=1;
							data.cmd_on_off_status=data.parameters[0]&0xFF;
							data.sensor_type_value=133;
						}else if(device_support_type==1){
							this.cmd_Status_list.remove(data);
						}
					}else if(data.cmd_class==50){
						this.cmd_Status_list.remove(data);
					}
				}
			}else if(this.manufacturerId[0]==1 && this.manufacturerId[1]==84 && this.manufacturerId[2]==0 && this.manufacturerId[3]==4 &&
				this.manufacturerId[4]==0 && this.manufacturerId[5]==7){
				for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
					if(data.cmd_class==48){
						// A sensor type of 11 makes the entry a tilt detector with code 135. The
						// continue skips the removal test, so a tilt entry survives even when
						// device_support_type is 1.
						if((data.parameters[1]&0xFF)==11){
							data.support_tilt_detection=1;
							data.cmd_on_off_status=data.parameters[0]&0xFF;
							data.sensor_type_value=135;
							data.parse_str ="\nTilt";
							continue;
						}else if(device_support_type==1){
							this.cmd_Status_list.remove(data);
						}
					}
				}
			}else if(this.manufacturerId[0]==3 && this.manufacturerId[1]==113 && this.manufacturerId[2]==0 && this.manufacturerId[3]==2 &&
				this.manufacturerId[4]==0 && this.manufacturerId[5]==7){
				for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
					if(data.cmd_class==48){
						if((data.parameters[1]&0xFF)==11){
							data.support_tilt_detection=1;
							data.cmd_on_off_status=data.parameters[0]&0xFF;
							data.sensor_type_value=135;
							data.parse_str ="\nTilt";
							continue;
						}else if(device_support_type==1){
							this.cmd_Status_list.remove(data);
						}
					}
				} 
			}else{
				for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
					if(data.cmd_class==48 && device_support_type==1){
						this.cmd_Status_list.remove(data);
					}
				}
			}
		}
		
		// Keeps class 113 entries only when cmdLen is above 4, or exactly 4 with
		// routing_sensor_binary 1 in this call. For example, a stored entry with cmdLen 3 is
		// removed, unless DeviceUtils.keepsAllNotifications accepts the id.
		if(this.manufacturerId!=null && !DeviceUtils.keepsAllNotifications(this.manufacturerId)){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==113 && !(4 < data.cmdLen || (4 == data.cmdLen && routing_sensor_binary == 1))){
					this.cmd_Status_list.remove(data);
				}
			}
		}

		// One id drops all class 91 entries. For other ids, if the list holds both a class 32 wall
		// controller entry and a class 91 entry, the last wall controller found is removed.
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==60 && this.manufacturerId[2]==0 && this.manufacturerId[3]==9 &&
				this.manufacturerId[4]==0 && this.manufacturerId[5]==34){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==91){
					this.cmd_Status_list.remove(data);
				}
			}
		}else if(this.manufacturerId!=null){
			boolean is_wall_controller = false;
			boolean is_smart_switch = false;
			CmdStatus temp_status = null;
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==32 && data.support_wall_controller>0){
					temp_status = data;
					is_wall_controller = true;
				}else if(data.cmd_class==91){
					is_smart_switch = true;
				}
			}
			
			if(is_wall_controller && is_smart_switch){
				this.cmd_Status_list.remove(temp_status);
			}
		}
		
		// Runs on every add, so a class 114 extender entry, once stored, keeps every non-114 entry
		// out of the list.
		optimizeAvirExtenderDevice();
		
		if(this.manufacturerId!=null)applyManufacturerFixes();
		
		// With a battery entry (class 50) present, the power reading from class 49 is dropped
		// further down.
		boolean has_battery = false;
		for(CmdStatus el : this.cmd_Status_list){
			if(50==el.cmd_class){
				has_battery=true;
				break;
			}
		}
		
		// only the first sensor multilevel entry decides
		boolean has_power = false;
		for(CmdStatus el : this.cmd_Status_list){
			if(49 ==el.cmd_class){
				// setScaleAndName stores the resource id as decimal text in parse_str, so the test
				// compares it with that same text form rather than a display label.
				has_power = el.parse_str.equals(""+R.string.power);
				break;
			}
		}
		if(has_battery || has_power){
			// Removes only the first class 49 power entry. The break ends iteration over the live
			// list right after the removal.
			for(CmdStatus el : this.cmd_Status_list){
				if(49 ==el.cmd_class){
					if(el.parse_str.equals(""+R.string.power)){
						this.cmd_Status_list.remove(el);
						break;
					}
				}
			}
		}
		
		// Each block below matches one or more complete six-byte ids and drops one kind of entry:
		// class 96 here, class 50 meter entries in the next three blocks.
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==15 && this.manufacturerId[2]==9 && this.manufacturerId[3]==0 &&
				this.manufacturerId[4]==16 && this.manufacturerId[5]==0){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==96){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==60 && this.manufacturerId[2]==0 && this.manufacturerId[3]==2 &&
				this.manufacturerId[4]==0 && this.manufacturerId[5]==12){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==50){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==15 && this.manufacturerId[2]==8 && this.manufacturerId[3]==1 &&
				this.manufacturerId[4]==32 && this.manufacturerId[5]==1){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==50){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		if(this.manufacturerId!=null && ((this.manufacturerId[0]==1 && this.manufacturerId[1]==9 && this.manufacturerId[2]==32 && this.manufacturerId[3]==28 &&
				this.manufacturerId[4]==28 && this.manufacturerId[5]==1) || (this.manufacturerId[0]==2 && this.manufacturerId[1]==88 && this.manufacturerId[2]==0 && this.manufacturerId[3]==3 &&
						this.manufacturerId[4]==0 && this.manufacturerId[5]==-123))){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==50){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		// For these three ids, entries flagged support_co2 are dropped, whatever their class.
		if(this.manufacturerId!=null && ((this.manufacturerId[0]==1 && this.manufacturerId[1]==22 && this.manufacturerId[2]==0 && this.manufacturerId[3]==1 &&
				this.manufacturerId[4]==0 && this.manufacturerId[5]==1) || (this.manufacturerId[0]==2 && this.manufacturerId[1]==96 && (this.manufacturerId[2]&0xFF)==128 && this.manufacturerId[3]==1 &&
						this.manufacturerId[4]==16 && this.manufacturerId[5]==0) || (this.manufacturerId[0]==2 && this.manufacturerId[1]==88 && this.manufacturerId[2]==0 && this.manufacturerId[3]==3 &&
						this.manufacturerId[4]==16 && this.manufacturerId[5]==-125))){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.support_co2==1){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		// For this id, sets the node flags as a switch-type device rather than a sensor-type
		// device. No entries are touched.
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==15 && this.manufacturerId[2]==4 && this.manufacturerId[3]==3 &&
				this.manufacturerId[4]==48 && this.manufacturerId[5]==0){
			this.support_other_type=1;
			this.support_switch_type=1;
			this.support_sensor_type=-1;
		}
		
		// Drops the battery entries (class 128) for this id.
		if(this.manufacturerId!=null && this.manufacturerId[0]==0 && this.manufacturerId[1]==-105 && this.manufacturerId[2]==17 && this.manufacturerId[3]==34 &&
		this.manufacturerId[4]==69 && this.manufacturerId[5]==1){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==128){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		// Matches only the first five id bytes, so every value of byte 5 is included.
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==15 && this.manufacturerId[2]==16 && this.manufacturerId[3]==1 &&
				this.manufacturerId[4]==32){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==50){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==15 && this.manufacturerId[2]==3 && this.manufacturerId[3]==2 &&
				this.manufacturerId[4]==48){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.support_smoke==1){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		if(this.manufacturerId!=null && this.manufacturerId[0]==1 && this.manufacturerId[1]==15 && this.manufacturerId[2]==15 && this.manufacturerId[3]==1 &&
				this.manufacturerId[4]==32){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class==38){
					this.cmd_Status_list.remove(data);
				}
			}
		}
		
		if(this.manufacturerId!=null && this.manufacturerId[0]==2 && this.manufacturerId[1]==88 && this.manufacturerId[2]==0 && this.manufacturerId[3]==3 && 
				this.manufacturerId[4]==16 && this.manufacturerId[5]==-125){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.support_multilevel_sensor==1)this.cmd_Status_list.remove(data);
			}
		}
		
		// Drops multilevel sensor entries whose unit is Watt, compared case-insensitively, as set
		// by setScaleAndName for sensor type 4 with scale 0.
		if(this.manufacturerId!=null && this.manufacturerId[0]==0 && this.manufacturerId[1]==-122 && this.manufacturerId[2]==0 && this.manufacturerId[3]==2 && 
				this.manufacturerId[4]==0 && this.manufacturerId[5]==100){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.support_multilevel_sensor==1 && !data.scale_str.isEmpty() && data.scale_str.equalsIgnoreCase("Watt")){
					this.cmd_Status_list.remove(data);
				}
			}
		}
	}

	/**
	 * Divides by 10^precision and rounds half up. For example, 235 with precision 1 gives 23.5,
	 * which rounds to 24.0. With precision 0 the value is returned unchanged as a double.
	 */
	public final double roundSensorValue(long value, int precision){
		double result;
		if(precision != 0){
			result = (int)Math.round(value / Math.pow(10, precision));
		}else{
			result = Math.round(value);
		}
		return result;
	}
	
	/**
	 * Non-static inner class: each entry holds its node and writes node fields such as remove,
	 * support_sensor and the channel tables while it parses.
	 */
	public class CmdStatus implements Serializable{
		public static final long serialVersionUID = 1L;
		/**
		 * Length of the report. Class 48 and class 113 parsing choose their decoding by this
		 * value.
		 */
		public int cmdLen;
		public int cmd_class;
		public int cmd;
		/**
		 * Copy of cmdLen, recorded only by class 48 parsing when cmdLen is below 3. It stays 0
		 * otherwise and decides between codes 128 and 118 for wired detectors.
		 */
		public int cmdLen_sensor;
		public String sensor_compare_string;
		public int generic;
		public int specific;
		public int device_support_type;
		/**
		 * Display text built by appending newline-prefixed labels. Some paths replace it with an
		 * R.string id in decimal text instead.
		 */
		public String parse_str = "";
		public String scale_str = "";
		/**
		 * The raw report bytes, held by reference. Class 114 parsing also binds the same array to
		 * the node's manufacturerId.
		 */
		public byte[] parameters;
		/**
		 * Capability flags: -1 means unset and 1 means set. Some carry type codes instead, such as
		 * scene control 1 to 14, access control 2 to 4, and multilevel switch 10 as a marker for
		 * one manufacturer.
		 */
		public int support_temperature = -1;
		public int support_luminance = -1;
		public int support_curtain = -1;
		public int support_switch = -1;		
		public int support_multichannal_switch= -1;
		public int support_multilevel_switch = -1;
		public int support_wall_controller = -1;
		public int support_smoke = -1;
		public int support_motion = -1;
		public int support_window_door = -1;
		public int support_alarm = -1;
		public int support_color_switch = -1;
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
		public int support_colorful_switch=-1;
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
		 * 1 means the entry accepts commands, 0 means it is read-only, and -1 means it is
		 * disabled. Parsing cases that end with break instead of return are set to 0 at the end of
		 * parse_Parameters.
		 */
		public int isControllble ;
		public int routing_sensor_binary = -1;
		public int cmd_on_off_status;
		/**
		 * Type code chosen in the constructor from the first capability flag that is set.
		 * Manufacturer rules may overwrite it afterwards.
		 */
		public int sensor_type_value = 0;
		public int power_meter_value_size = 0;
		public int support_wall_switch = -1;
		public int support_buzzer = -1;
		public int support_meter = -1;
		public int support_thermostat = -1;
		public int support_setpoint_thermostat = -1;
		public int support_panic = -1;
		public int support_garage = -1;
		public int support_remote_control = -1;
		public int support_scene_control = -1;
		public int support_multilevel_sensor = -1;
		public int support_avir_extender = -1;
		public int support_repeater = -1;
		public int support_user_code = -1;
		public int support_abus_gateway = -1;
		public int support_mold_detection=-1;
		public int support_tilt_detection=-1;
		public int support_door_lock_security=-1;
		public int support_inactive_alarm=-1;
		public int support_sound_switch=-1;
		public DoorLockEventType doorLockEventType = DoorLockEventType.Unknown;
		/**
		 * Channel number of a class 96 level report, capped at 8.
		 */
		public int cmd_multi_status;
		/**
		 * Numeric current value shown for the entry, such as a meter reading, level or scene key.
		 */
		public double live_str;
		
		/**
		 * Skips parsing, so every flag keeps its default and sensor_type_value stays 0.
		 */
		public CmdStatus(){
			
		}
		
		public CmdStatus(int cmdLen,int cmdClass,int cmd,byte[] param
				,int generic,int userSpecific,int device_support_type,int routing_sensor_binary){
			this.cmdLen=cmdLen;
			this.cmd_class=cmdClass;
			this.cmd=cmd;
			this.parameters=param;
			this.generic=generic;
			this.specific=userSpecific;
			this.device_support_type=device_support_type;
			this.routing_sensor_binary=routing_sensor_binary;
			parse_Parameters(this.generic,this.specific,this.device_support_type,this.routing_sensor_binary);
			
			// the first supported capability decides the sensor type code
			if(1<=this.support_curtain){
				this.sensor_type_value=0;
			}else if(1<=this.support_switch){
				this.sensor_type_value=1;
			}else if(1<=this.support_colorful_switch){
				this.sensor_type_value=2;
				// A color switch mirrors its state to the node and then vetoes its own entry, so
				// it never joins the list.
				colorful_power_on_off_status=this.cmd_on_off_status;
				remove=true;
			}else if(1<=this.support_alarm){
				this.sensor_type_value=3;
			}else if(1<=this.support_colorful){
				this.sensor_type_value=4;
			}else if(1<=this.support_door_lock){
				this.sensor_type_value=5;
			}else if(1<=this.support_wall_switch){
				this.sensor_type_value=6;
			}else if(1<=this.support_multilevel_switch){
				this.sensor_type_value=7;
			}else if(1<=this.support_buzzer){
				this.sensor_type_value=8;
			}else if(1<=this.support_smoke){
				this.sensor_type_value=100;
			}else if(1<=this.support_motion){
				this.sensor_type_value=101;
			}else if(1<=this.support_window_door){
				this.sensor_type_value=102;
			}else if(1<=this.support_luminance){
				this.sensor_type_value=103;
			}else if(1<=this.support_temperature){
				this.sensor_type_value=104;
			}else if(1<=this.support_humidity){
				this.sensor_type_value=105;
			}else if(1<=this.support_co){
				this.sensor_type_value=106;
			}else if(1<=this.support_co2){
				this.sensor_type_value=107;
			}else if(1<=this.support_heat){
				this.sensor_type_value=108;
			}else if(1<=this.support_water){
				this.sensor_type_value=109;
			}else if(1<=this.support_freeze){
				this.sensor_type_value=110;
			}else if(1<=this.support_tamper){
				this.sensor_type_value=111;
			}else if(1<=this.support_aux){
				this.sensor_type_value=112;
			}else if(1<=this.support_tilt){
				this.sensor_type_value=113;
			}else if(1<=this.support_glass_break){
				this.sensor_type_value=114;
			}else if(1<=this.support_battery){
				this.sensor_type_value=115;
			}else if(1<=this.support_power_meter){
				this.sensor_type_value=116;
			}else if(1<=this.support_intrusion){
				this.sensor_type_value=117;
			}else if(1<=this.suppor_wired_door_window_detector){
				// Wired door and window detectors get code 128 when cmdLen_sensor is below 3, and
				// 118 otherwise.
				if(this.cmdLen_sensor<3){
					this.sensor_type_value=128;
				}else this.sensor_type_value=118;
			}else if(1<=this.support_panic){
				this.sensor_type_value=119;
			}else if(1<=this.support_setpoint_thermostat){
				this.sensor_type_value=120;
			}else if(1<=this.support_remote_control){
				this.sensor_type_value=121;
			}else if(this.support_scene_control>0){
				this.sensor_type_value=122;
			}else if(1<=this.support_garage){
				this.sensor_type_value=123;
			}else if(1<=this.support_wall_controller){
				this.sensor_type_value=124;
			}else if(1<=this.support_thermostat){
				this.sensor_type_value=125;
			}else if(1<=this.support_ch4){
				this.sensor_type_value=126;
			}else if(1<=this.support_multichannal_switch){
				this.sensor_type_value=127;
			}else if(1<=this.support_multilevel_sensor){
				this.sensor_type_value=128;
			}else if(1<=this.support_avir_extender){
				this.sensor_type_value=129;
			}else if(this.support_repeater>=1){
				this.sensor_type_value=130;
			}else if(1<=this.support_user_code){
				this.sensor_type_value=131;
			}else if(1<=this.support_abus_gateway){
				this.sensor_type_value=132;
			}else if(this.cmd_class==48){
				this.sensor_type_value=1000;
			}else if(this.support_door_lock_security==1){
				this.sensor_type_value=134;
			}else if(this.support_inactive_alarm==1){
				this.sensor_type_value=136;
			}else if(this.support_sound_switch==1){
				this.sensor_type_value=139;
			}else{
				//undefined cannot add device
				remove=true;
				this.sensor_type_value = -1;
			}
		}
		
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
		
		/**
		 * Decodes parameters by cmd_class. It sets this entry's flags and values, writes node
		 * fields, and may raise the node's remove flag or edit earlier entries; generic and
		 * specific are device class codes that shape the result.
		 */
		public void parse_Parameters(int generic,int specific,int device_support_type,int routing_sensor_binary){
			switch (this.cmd_class) {
			case 0:
			{
				int num_channel=-1;
				// Counts leading non-zero bytes, up to 25. For bytes 65, 66, 0, num_channel ends
				// at 1, and two bytes are decoded as the channel name.
				for(int i=0;i<25 && this.parameters[i]!=0;i++){
					num_channel=i;
				}
				
				String param_name;
				if(num_channel>-1){
					param_name=null;
					try {
						param_name=new String(Arrays.copyOfRange(this.parameters, 0, num_channel+1),"UTF-8"); 
						String channel_log = "device =>"+node_name+" ,channel num = "+this.cmd+ " ,channel name = " + param_name;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else{
					param_name="";
				}
				// Stores the name under the channel number held in cmd. A leading zero byte stores
				// an empty name. The case returns, so no entry flags change.
				ZWaveNode.this.multi_channel_name.put(this.cmd, param_name);
				return;
			}
			case 32:
				// manufacturer_specific returns false only for device class 0x18 with specific 1,
				// so every other class 32 report is vetoed.
				ZWaveNode.this.remove = manufacturer_specific(generic, specific);
				return;
			case 37:
				// Device class flags come first, and the checks below can override or veto them.
				switch_multilevel_type(generic,specific);
				
				if(generic==0x10 && specific==0x01){
					// For device class 0x10/0x01, only the first class 113 or class 96 entry found
					// decides: a smoke notification turns this into an alarm, and a switching
					// channel vetoes it. A class 114 entry with a matching id is removed along
					// with this entry.
					for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
						if(data.cmd_class==113){
							if(1 == data.support_smoke){
								this.support_alarm=1;
								this.support_switch=0;
							}
							break;
						}else if(data.cmd_class==96){
							if(1==data.support_multichannal_switch && 1==data.support_switch){
								ZWaveNode.this.remove = true;
							}
							break;
						}else if(data.cmd_class==114 && data.support_wall_switch==1){
							if(data.parameters[0]==1 && data.parameters[1]==17 && data.parameters[2]==80 && data.parameters[3]==1 && data.parameters[4]==18 && data.parameters[5]==16){
								ZWaveNode.this.remove=true;
								ZWaveNode.this.cmd_Status_list.remove(data);
							}
						}
					}
					
					if(!ZWaveNode.this.remove){
						// On a kept entry that is both a switch and a dimmer, the dimmer flag is
						// cleared.
						if(this.support_switch==1 && this.support_multilevel_switch==1)this.support_multilevel_switch=0;
					}
				}else if(generic==0x11 && specific==0x01){
					// The first class 38 entry decides. If it and this entry both carry the switch
					// and multilevel flags, this entry is vetoed.
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class == 38){
							if(1 == data.support_multilevel_switch && 1 == data.support_switch && 1 == this.support_multilevel_switch && 1 == this.support_switch){
								ZWaveNode.this.remove = true;
							}
							break;
						}
					}
				}else if(generic==0x11 && specific==0x00){
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class == 38){
							if(1 == data.support_multilevel_switch){
								ZWaveNode.this.remove = true;
							}
							break;
						}
					}
				}
				
				if(ZWaveNode.this.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()){
					this.support_abus_gateway=1;
				}
				// Siren devices always get the "Siren" label. Any non-zero first byte counts as
				// on.
				if(1 == this.support_buzzer){
					ZWaveNode.this.support_sensor="Siren";
					if(this.parameters[0]!=0){
						this.parse_str += "\n"+ZWaveNode.this.support_sensor;
						cmd_on_off_status=1;
					}else{
						this.parse_str += "\n"+ZWaveNode.this.support_sensor;
						cmd_on_off_status=0;
					}
				}else if(1 == this.support_alarm){
					ZWaveNode.this.support_sensor="Siren";
					if(this.parameters[0]!=0){
						this.parse_str += "\n"+ZWaveNode.this.support_sensor;
						cmd_on_off_status=1;
					}else{
						this.parse_str += "\n"+ZWaveNode.this.support_sensor;
						cmd_on_off_status=0;
					}
				}else if(1 == this.support_curtain){
					ZWaveNode.this.remove=true;
				}else{
					this.support_switch = 1;
					ZWaveNode.this.switch_support = true;
					if(this.parameters[0]==0){
						this.parse_str += "\n Switch";
						cmd_on_off_status=0;
					}else if(-1==this.parameters[0] || this.parameters[0]>0){
						this.parse_str += "\n Switch";
						cmd_on_off_status=1;
					}
				}
				isControllble=1;
				return;
			case 0x26:
				switch_multilevel_type(generic,specific);
				// Each class 37 or class 114 entry is examined. A break ends the whole loop, and
				// the first class 37 entry that matches vetoes this level entry.
				for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
					if(data.cmd_class==37){
						if(generic == 0x10 && specific == 0x05){
							if(1 == data.support_buzzer && 1 == data.support_alarm){
								ZWaveNode.this.remove = true;
								break;
							}
						}else if(generic == 0x10 && specific == 0x01){
							if(1 == data.support_switch){
								ZWaveNode.this.remove = true;
								break;
							}
						}
					}else if(data.cmd_class==114){
						//Scene Ctrl use basic set value to scene value
						if(data.support_scene_control==2 || data.support_scene_control==5){
							this.support_switch = 1;
							this.support_multilevel_switch = 1;
						}else if(data.support_multilevel_switch==10){
							this.support_buzzer=-1;
							this.support_alarm = -1;
							this.support_switch = 1;
						}
					}
				}
				// On a gateway, the entry is marked as gateway only, its switch flags are cleared,
				// and the node is set to switch type.
				if(ZWaveNode.this.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()){
					this.support_abus_gateway=1;
					this.support_switch= -1;
					this.support_multilevel_switch=-1;
					ZWaveNode.this.support_switch_type=1;
				}
				
				// Level byte: 0 stays 0, 0xFF (-1) becomes 100, and other bytes are kept as signed
				// values, so 0x32 gives 50.
				if(this.parameters[0]==0){
					this.parse_str += "\n";
					cmd_on_off_status=0;
				}else{
					this.parse_str += "\n";
					cmd_on_off_status = -1==this.parameters[0] ? 100 : this.parameters[0];
				}
				
				ZWaveNode.this.colorful_power_on_off_status=cmd_on_off_status;
				// If any stored entry is a water sensor, this level entry loses its siren flags.
				boolean is_water_leak=false;
				for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
					if(data.support_water==1){
						is_water_leak=true;
						break;
					}
				}
				if(is_water_leak){
					this.support_buzzer=-1;
					this.support_alarm = -1;
				}
				isControllble=1;
				return;
			case 43:
				// The veto result is ignored here. The call only sets remote, panic or wall
				// controller flags.
				manufacturer_specific(generic, specific);
				
				if(this.support_remote_control != 1)this.support_scene_control=1;
				// The same byte is stored signed as the status and unsigned as live_str, so 0xC8
				// gives -56 and 200.
				this.cmd_on_off_status=this.parameters[0];
				this.live_str = this.parameters[0]&0xFF;
				return;
			case 48:
				// Returns before any decoding, so the entry keeps no flags and cmd_on_off_status
				// stays 0.
				if(1 == device_support_type)return;
				if(3 < this.cmdLen){
					
					// Long reports carry the sensor type in parameters[1] and the state in
					// parameters[0].
					switch(this.parameters[1]){
					
					case 1:
						ZWaveNode.this.alarm_switch=true;
						switch_multilevel_type(generic,specific);
						// General purpose sensors on siren devices are vetoed and only set the
						// node's label.
						if(1 == this.support_alarm){
							ZWaveNode.this.support_sensor = "Siren";
							ZWaveNode.this.remove = true;
						}else{
							ZWaveNode.this.support_sensor="General purpose";
						}
						break;
					case 2:
						this.support_smoke=1;
						ZWaveNode.this.support_sensor="Smoke";
						// The first class 113 entry decides. If it already reports smoke, this
						// binary smoke entry is vetoed.
						for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
							if(data.cmd_class == 113){
								if(1 == data.support_smoke){
									this.support_smoke=0;
									ZWaveNode.this.remove = true;
								}
								break;
							}
						}
						break;
					case 3:
						this.support_co=1;
						ZWaveNode.this.support_sensor="CO";
						break;
					case 4:
						this.support_co2=1;
						ZWaveNode.this.support_sensor="CO2";
						break;
					case 5:
						this.support_heat=1;
						ZWaveNode.this.support_sensor="Heat";
						break;
					case 6:
						this.support_water=1;
						ZWaveNode.this.support_sensor="Water";
						break;
					case 7:
						this.support_freeze=1;
						ZWaveNode.this.support_sensor="Freeze";
						break;
					case 8:
						this.support_tamper=1;
						ZWaveNode.this.support_sensor="Tamper";
						break;
					case 9:
						this.support_aux=1;
						ZWaveNode.this.support_sensor="Aux";
						break;
					case 10:
						this.support_window_door=1;
						ZWaveNode.this.support_sensor="Door/Window";
						break;
					case 11:
						this.support_tilt=1;
						ZWaveNode.this.support_sensor="Tilt";
						break;
					case 12:
						this.support_motion=1;
						ZWaveNode.this.support_sensor="Motion";
						break;
					case 13:
						this.support_glass_break=1;
						ZWaveNode.this.support_sensor="Glass Break";
						break;
					default:
						ZWaveNode.this.remove = true;
						break;
					}
					
					// A state of 0 means off and -1 (0xFF) means on. Any other byte appends no
					// label and leaves the status at 0.
					if(this.parameters[0]==0){
						this.parse_str += "\n"+ZWaveNode.this.support_sensor;
						cmd_on_off_status=0;
					}else if(-1==this.parameters[0]){
						this.parse_str += "\n"+ZWaveNode.this.support_sensor;
						cmd_on_off_status=1;
					}
				}else{
					// Short reports of 3 bytes or less: with the routing flag, cmdLen 2 is vetoed
					// and the rest give idle or triggered; without it, only cmdLen 3 is kept.
					if(this.cmdLen<3){
						this.cmdLen_sensor=this.cmdLen;
					}
					if(1==routing_sensor_binary){
						if(this.cmdLen==2)ZWaveNode.this.remove=true;
						else{
							if(this.parameters[0]==0){
								this.parse_str += "\nDevice idle";
								cmd_on_off_status=0;
							}else if(-1==this.parameters[0]){
								this.parse_str += "\nDevice triggered";
								cmd_on_off_status=1;
							}
							ZWaveNode.this.support_sensor = "Common Sensor";
							suppor_wired_door_window_detector = 1;
						}
					}else{
						if(this.cmdLen==3){
							// Only device class 161/2 gains the wired detector flag. Its parse_str
							// is replaced by the decimal text of an R.string id.
							if(generic==161 && specific==2){
								suppor_wired_door_window_detector=1;
								this.parse_str = Integer.valueOf(R.string.zwave_device_sensor).toString();
							}
						}else ZWaveNode.this.remove=true;
					}
				}
				break;
			case 0x31:
				sensor_type(parameters);
				break;
			case 50:
			{
				// parameters[0] holds the meter type in its low 5 bits and scale bit 2 in bit 7.
				// parameters[1] holds precision (bits 5-7), scale (bits 3-4) and size (bits 0-2).
				// For example, parameters[1] = 0x54 gives precision 2, scale 2 and size 4.
				int type = 0x1F&parameters[0];//Electric type=1, Gas type=2 Water type=3
				int scale_bit = (parameters[0]&0x80)==0x80?1:0;
				int size = parameters[1]&7;
				int scale = (parameters[1] >> 3)&0x03;
				int precision = ((parameters[1] >> 5)&0x07);
				this.power_meter_value_size=size;
				// Bit 2 of the electric scale comes from parameters[0]. With scale_bit 1 and scale
				// 1, total_scale is 5, which is read as A.
				int total_scale = scale_bit==1 ? (scale|4) : scale;
				long int_r = 0;
				// The value starts at index 2 and the last byte is excluded. ByteBuffer reads
				// big-endian signed, so 00 00 04 D2 with size 4 and precision 2 gives 12.34; sizes
				// other than 2 and 4 read one signed byte.
				ByteBuffer wrapped = ByteBuffer.wrap(Arrays.copyOfRange(parameters, 2, parameters.length-1));
				
				if(size == 4){
					int_r = wrapped.getInt();
				}else if(size == 2){
					int_r = wrapped.getShort();
				}else{
					int_r = wrapped.get();
				}
				
				if(precision != 0){
					this.live_str = int_r / Math.pow(10, precision);
				}else{
					this.live_str = int_r;
				}
				
				// Negative meter readings veto the entry.
				if(this.live_str<0)ZWaveNode.this.remove=true;
				
				switch(type){
				//electric type
				case 1:
					// kWh, W, V and A are kept. kVAh, Pulse, P.F and M.S.T still get a unit string
					// but veto the entry.
					switch(total_scale){
					case 0:
						this.scale_str="kWh";
						break;
					case 1:
						this.scale_str="kVAh";
						ZWaveNode.this.remove=true;
						break;
					case 2:
						this.scale_str="W";
						break;
					case 3:
						this.scale_str="Pulse";
						ZWaveNode.this.remove=true;
						break;
					case 4:
						this.scale_str="V";
						break;
					case 5:
						this.scale_str="A";
						break;
					case 6:
						this.scale_str="P.F";
						ZWaveNode.this.remove=true;
						break;
					case 7:
						this.scale_str="M.S.T";
						ZWaveNode.this.remove=true;
						break;
					}
					this.parse_str +="\nPower meter";
					break;
				case 2:
					// Gas and water meters decode only the 2-bit scale, without the bit from
					// parameters[0].
					switch(scale){
					case 0:
						this.scale_str="C.M";
						break;
					case 1:
						this.scale_str="C.F";
						break;
					case 3:
						this.scale_str="Pulse";
						break;
					case 7:
						this.scale_str="M.S.T";
						ZWaveNode.this.remove=true;
						break;
					}
					this.parse_str +="\nGas meter";
					break;
				case 3:
					switch(scale){
					case 0:
						this.scale_str="C.M";
						break;
					case 1:
						this.scale_str="C.F";
						break;
					case 2:
						this.scale_str="US gallons";
						break;
					case 3:
						this.scale_str="Pulse";
						break;
					case 7:
						this.scale_str="M.S.T";
						ZWaveNode.this.remove=true;
						break;
					}
					this.parse_str +="\nWater meter";
					break;
				case 4:
					if(scale==0)this.scale_str="kWh";
					this.parse_str +="\nHeating meter";
					break;
				case 5:
					if(scale==0)this.scale_str="kWh";
					this.parse_str +="\nCooling meter";
					break;
				default:
					break;
				}
				this.is_support_input=1;
				this.support_power_meter=1;
				this.isControllble=-1;
				StringBuilder dumpInfo = new StringBuilder();
				dumpInfo.append("METER: ").append(node_name).append(", meterType:").append(type).append(", totalScale:").append(total_scale)
						.append(", scale_str:").append(this.scale_str).append(", size:").append(size).append(", precision:").append(precision)
						.append(", sensor_value:").append(int_r).append(", value:").append(this.live_str);
				dumpInfo.toString();
				// For device class 33/1, a meter is vetoed when a velocity reading (class 49) is
				// already stored.
				if(generic==33 && specific==1){
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class == 49 && data.parse_str.equals(Integer.toString(R.string.velocity))){
							this.isControllble=-1;
							ZWaveNode.this.remove=true;
							break;
						}
					}
				}
				return;
			}
			case 51://command 0x33
				// The first color report that is not component 5 becomes the node's single color
				// entry. Every later class 51 report only updates the node's component levels and
				// is vetoed.
				if(!ZWaveNode.this.color_increase && this.parameters[0]!=0x05){
					ZWaveNode.this.color_increase=true;
					this.support_colorful=1;
					this.isControllble=1;
					this.parse_str += "\nColor Bulb";
				}else ZWaveNode.this.remove=true;
				
				switch(this.parameters[0]){
				case 0x00:
					// "%x" formats a negative Byte as its unsigned value, so each component level
					// ends up as parameters[1] in the range 0 to 255, for example 0xC8 gives 200.
					ZWaveNode.this.is_WarmWhite=Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""),16);
					break;
				case 0x01:
					ZWaveNode.this.is_CoolWhite=Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""),16);
					break;
				case 0x02:
					ZWaveNode.this.is_Red=Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""),16);
					break;
				case 0x03:
					ZWaveNode.this.is_Green=Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""),16);
					break;
				case 0x04:
					ZWaveNode.this.is_Blue=Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""),16);
					break;
				default:
					break;
				}
				
				// The on/off state is copied from the last class 38 entry in the list. One class
				// 114 id vetoes the color entry.
				for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
					if(data.cmd_class==38){
						this.cmd_on_off_status=data.cmd_on_off_status;
					}else{
						if(data.cmd_class==114){
							if(data.parameters[0]==0 && data.parameters[1]==-122 && data.parameters[2]==1 && data.parameters[3]==3 && data.parameters[4]==0 && data.parameters[5]==99)ZWaveNode.this.remove=true;
						}
					}
				}
				return;
			case 64:
				// Only device class 8 changes anything: class 64 and 68 entries are removed or
				// vetoed there, so only class 67 entries remain.
				sensor_multilevel_type(generic,specific);
				ZWaveNode.this.parseAirStatusData(this.parameters);
				this.isControllble=1;
				return;
			case 67:
				sensor_multilevel_type(generic,specific);
				parseThermostatData(this.parameters);
				this.isControllble=1;
				return;
			case 68:
				sensor_multilevel_type(generic,specific);
				ZWaveNode.this.parseFanData(this.parameters);
				this.isControllble=1;
				return;
			// Scene reports default the node to sensor type. Any class 96 entry switches it to
			// switch type. live_str starts as the unsigned scene number in parameters[2].
			case 91:
				this.support_scene_control=1;
				this.isControllble=0;
				ZWaveNode.this.support_switch_type =-1;
				ZWaveNode.this.support_sensor_type=1;
				this.live_str = this.parameters[2]&0xFF;
				for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
					if(data.cmd_class==96){
						ZWaveNode.this.support_switch_type =1;
						ZWaveNode.this.support_sensor_type=-1;
					}
					// The scene control type is copied from the first entry that has one. Type 2
					// shows parameters[1]&7, or -1 when parameters[2] is 0. Type 8 adds 8 when
					// parameters[1] is 3, so parameters[2] = 2 gives 10.
					if(data.support_scene_control>0){
						this.support_scene_control=data.support_scene_control;
						if(this.support_scene_control==2){
							this.live_str = this.parameters[1]&7;
							if(this.parameters[2]==0)this.live_str=-1;
						}else{
							this.live_str = this.parameters[2]&0xFF;
							if(this.support_scene_control==8){
								this.live_str = this.parameters[2]&0xFF;
								if(this.parameters[1]==3 && this.parameters[2]!=0){
									this.live_str=(this.parameters[2]&0xFF)+8;
								}
							}
						}
						break;
					}
				}
				// A supported report (cmd 2) fills the node's scene tables and is always vetoed.
				// When bit 0 of parameters[1] is clear, every scene from 1 to the count gets the
				// same action count, parameters[3].
				if(2 == this.cmd){
					ZWaveNode.this.supportSupportedCounts = this.parameters[0]&0xFF;
					if(this.cmdLen>3){
						if((this.parameters[1]&1) == 1){
							ZWaveNode.this.sceneSupportType = SceneSupportType.HAS_IDENTICAL;
							ZWaveNode.this.sceneSupportActions = this.parameters[2]&0xFF;
						}else{
							ZWaveNode.this.sceneSupportType = SceneSupportType.NO_IDENTICAL;
							for(int i=0;i<ZWaveNode.this.supportSupportedCounts;i++){
								ZWaveNode.this.sceneNoIdenticalSupportActions.put(i+1, this.parameters[3]&0xFF);
							}
						}
					}else{
						ZWaveNode.this.sceneSupportType = SceneSupportType.NORMAL;
					}
					ZWaveNode.this.remove = true;
				}
				return;
			case 96://command 0x60
			{
				// ss is the command class carried inside the channel
				int ss=this.parameters[2]&0xFF;
				// index follows data's position in the live list, so remove(index) deletes that
				// entry. Each removal is followed at once by break, so iteration never continues
				// over the modified list.
				int index=0;
				for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
					if(data.cmd_class==37){
						// A stored class 37 entry gives way to this channel report, except for the
						// ids that isChannelSwitchReplaceable rejects.
						if(isChannelSwitchReplaceable(ZWaveNode.this)){
							ZWaveNode.this.cmd_Status_list.remove(index);
							break;
						}
					}else if(data.cmd_class!=96 || ss==50 || ss==113 || ss==148 || ss==67){
						// A stored extender on the same channel vetoes this report.
						if(data.support_avir_extender==1 && data.parameters[0]==this.parameters[0]){
							ZWaveNode.this.remove=true;
							return;
						}
					}else{
						if(data.support_switch==1 && data.cmd_on_off_status<this.parameters[0] && data.parameters[2]==this.parameters[2]){
							ZWaveNode.this.cmd_Status_list.remove(index);
							break;
						}
						// An earlier class 96 entry that carries the same class is replaced. The
						// first one found is removed.
						if(data.parameters[2]==this.parameters[2]){
							ZWaveNode.this.cmd_Status_list.remove(index);
							break;
						}
					}
					index++;
				}
				
				// -1 means accept whatever class the channel carries. Device class 3/0 only
				// accepts channels carrying class 32, and any other channel is vetoed below.
				byte target;
				if(generic==0x10 && (specific==1 || specific==0 || specific==4 || specific==3 || specific==6)){
					this.support_switch = 1;
					ZWaveNode.this.support_other_type =1;
					this.support_multichannal_switch=1;
					target=-1;
				}else if((generic==0x31 && specific==1) || (generic==7 && specific==1)){
					this.support_multichannal_switch=1;
					target=-1;
				}else if(generic==0x03 && specific==0x00){
					this.support_switch = 1;
					ZWaveNode.this.support_switch_type=1;
					this.support_multichannal_switch=1;
					target=32;
				}else{
					if(generic==0x11 && (specific==0x01 || specific==0x05 || specific==0x04)){
                        this.support_switch = 1;
                        ZWaveNode.this.support_switch_type=1;
                        this.support_multichannal_switch=1;
                    }
					target=-1;
				}
				
				if(target<0)target=this.parameters[2];
				if(ZWaveNode.this.totalChannel<(this.parameters[0]&0xFF)){
					ZWaveNode.this.totalChannel=this.parameters[0]&0xFF;
				}
				
				if(1 == this.support_multichannal_switch){
					ZWaveNode.this.support_sensor = "Multi channel";
					// The channel byte is read signed, so channels 0x80 and above become negative
					// and fail the 1 to 8 range check.
					Byte channel = this.parameters[0];
					
					switch(ss){
					case 32:
					case 37:
						this.isControllble=1;
						this.cmd_on_off_status = Integer.parseInt(channel.toString());
						// Binary state is recorded only for channels 1 to 8 whose carried class
						// matches target, while isMulti is below 9 and parameters[3] is 3. In that
						// case parameters[4] 0 means off and -1 means on.
						if(this.cmd_on_off_status<9 && this.cmd_on_off_status>0 && target==this.parameters[2] && ZWaveNode.this.isMulti<9 && this.parameters[3] == 3){
							if(this.parameters[4] == 0){
								ZWaveNode.this.multi_status[this.cmd_on_off_status-1]=false;
								if(ZWaveNode.this.multi_channel_name.get(this.cmd_on_off_status)==null)
									ZWaveNode.this.multi_channel_name.put(this.cmd_on_off_status, channel.toString());
							}else if( -1== this.parameters[4]){
								ZWaveNode.this.multi_status[this.cmd_on_off_status-1]=true;
								if(ZWaveNode.this.multi_channel_name.get(this.cmd_on_off_status)==null)
									ZWaveNode.this.multi_channel_name.put(this.cmd_on_off_status, channel.toString());
							}
							if(this.cmd_on_off_status>ZWaveNode.this.isMulti){
								ZWaveNode.this.isMulti=this.cmd_on_off_status;
							}
						}
						if(this.cmd_on_off_status>=8)this.cmd_on_off_status=8;
						if(this.parameters[2]!=target){
							ZWaveNode.this.remove = true;
						}
						break;
					case 38:
						this.isControllble=1;
						this.cmd_multi_status = Integer.parseInt(channel.toString());
						if(this.cmd_multi_status<9 && this.cmd_multi_status>0){
							if(38 == this.parameters[2] && this.parameters[3] == 3){
								// The level is stored unsigned in multi_level_status for channels
								// 1 to 8.
								ZWaveNode.this.multi_level_status[this.cmd_multi_status-1]=this.parameters[4]&0xFF;
								ZWaveNode.this.multi_channel_name.put(this.cmd_multi_status, channel.toString());
								if(this.cmd_multi_status>ZWaveNode.this.isMultiLevel){
									ZWaveNode.this.isMultiLevel=ZWaveNode.this.isMultiLevel+1;
								}
							}
						}
						if(this.cmd_multi_status>=8)this.cmd_multi_status=8;
						break;
					case 50:
						this.support_switch=0;
						ZWaveNode.this.support_other_type=0;
						this.support_multichannal_switch = 0;
						this.is_support_input=1;
						this.support_power_meter=1;
						this.isControllble=0;
						// Meter channels are decoded from the full parameter array. parseMeterData
						// reads its header from index 4.
						this.parseMeterData(this.parameters);
						break;
					case 113:
						this.support_switch=0;
						ZWaveNode.this.support_other_type=0;
						this.support_multichannal_switch = 0;
						this.is_support_input=0;
						// The copy starts at index 4, so notification_sensor reads the same
						// offsets as in a plain class 113 report.
						this.notification_sensor(Arrays.copyOfRange(this.parameters, 4, this.parameters.length));
						this.isControllble = 0;
						break;
					case 148:
						this.support_avir_extender=1;
						this.support_switch=0;
						ZWaveNode.this.support_other_type=0;
						this.support_multichannal_switch = 0;
						this.is_support_input=0;
						this.isControllble=0;
						break;
					case 67:
						this.support_thermostat = 1;
						this.support_switch=0;
						ZWaveNode.this.support_other_type=0;
						this.support_multichannal_switch = 0;
						this.is_support_input=0;
						this.isControllble=1;
						break;
					default:
						String log ="Multichannel remove subCommandClass:"+ss+", channel:"+this.parameters[0];
						ZWaveNode.this.remove = true;
						break;
					}
					
					// Appended without a newline, unlike the other labels.
					this.parse_str += "Multi channel";
					if(this.cmd_multi_status>=9){
						this.isControllble=-1;
						this.support_switch=-1;
						ZWaveNode.this.support_other_type=-1;
						this.support_multichannal_switch=-1;
						ZWaveNode.this.remove=true;
					}
				}
				
				// Runs even when the multi-channel branch above was skipped. Any carried class
				// outside the handled set ends up with disabled switch flags.
				if(ss!=50 && ss!=0x25 && ss!=38 && ss!=32 && ss!=113 && ss!=148 && ss!=67){
					this.isControllble=-1;
					this.support_switch=-1;
					ZWaveNode.this.support_other_type=-1;
					this.support_multichannal_switch=-1;
				}
				return;
			}
			case 98://command 0x62
				this.support_door_lock=1;
				this.isControllble=1;
				this.parse_str += "\nDoor Lock";
				if(this.parameters[0]==0){
					cmd_on_off_status=0;
				}else cmd_on_off_status=1;
				return;
			case 99://command 0x63
				this.support_user_code=1;
				this.cmd_on_off_status=this.parameters[0]&0xff;
				return;
			case 102://command 0x66
				// Only device class 64/7 is marked as a garage. Any non-zero first byte counts as
				// on.
				checkGarage(generic, specific);
				if(this.parameters[0]==0){
					cmd_on_off_status=0;
				}else cmd_on_off_status=1;
				this.isControllble=1;
				return;
			case 113://command 0x71
				// Full notification reports have cmdLen above 4. For device class 0x21/1, a stored
				// class 49 entry of sensor type 17 vetoes the report.
				if(4 < this.cmdLen){
					notification_sensor(this.parameters);
					this.isControllble=0;
					if(generic==0x21 && specific==0x01){
						for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
							if(data.cmd_class == 49 && data.parameters[0]==17){
								this.support_co2=-1;
								this.isControllble=-1;
								ZWaveNode.this.remove=true;
								break;
							}
						}
					}
				}else if(4 == this.cmdLen && 1 == routing_sensor_binary){
					// Four-byte reports from routing sensors. Type 0 falls through into the type 1
					// check, so 0 with 0 and either type with 0x11 are vetoed. Type 3 is tamper
					// unless parameters[1] is 0xFF.
					switch(this.parameters[0]){
					case 0x00:
						if(this.parameters[1]==0)ZWaveNode.this.remove=true;
						// fall through
					case 0x01:
						if(0x11 == this.parameters[1]){
							ZWaveNode.this.remove=true;
						}
						break;
					case 0x03:
						if(-1!=this.parameters[1]){
							this.support_tamper=1;
							ZWaveNode.this.support_sensor="Tamper";
							if(1==this.parameters[1]){
								this.cmd_on_off_status=1;
							}else{
								this.cmd_on_off_status=0;
							}
						}
						break;
					default:
						break;
					}
					this.isControllble=0;
				}else if(4 == this.cmdLen && 0 != routing_sensor_binary && this.cmd==5){
					this.doorLockEventType = DeviceUtils.parseDoorLockEventType(this.parameters);
					if(this.doorLockEventType.ordinal()!=DoorLockEventType.Unknown.ordinal()){
						this.support_door_lock_security=1;
					}
				}else ZWaveNode.this.remove=true;
				
				// Heat notifications are always vetoed.
				if(support_heat==1){
					ZWaveNode.this.remove=true;
				}
				return;
			case 114:
			{
				// The node's manufacturerId now points to this entry's parameters, and every id
				// rule, here and in create_CmdStatus_obj, reads these six bytes.
				ZWaveNode.this.manufacturerId = this.parameters;
				final byte[] id = this.parameters;
				if(id[0]==1 && id[1]==60 && id[2]==0 && id[3]==1 && id[4]==0 && (id[5]==3 || id[5]==18)){
					this.support_wall_switch=1;
				}else if(id[0]==0 && id[1]==-124 && id[2]==3 && id[3]==19 && id[4]==1 && id[5]==11){
					// For this id, stored class 38 entries are turned into controllable sirens and
					// the id entry itself is vetoed.
					int index=0;
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class==38){
							data.support_system=1;
							data.support_buzzer=1;
							data.support_alarm=1;
							data.support_access_control=1;
							data.parse_str += "\n Siren";
							data.parameters = ZWaveNode.this.cmd_Status_list.get(index).parameters;
							data.isControllble=1;
							ZWaveNode.this.cmd_Status_list.set(index, data);
						}
						index++;
					}
					ZWaveNode.this.remove=true;
				}else if(id[0]==0 && id[1]==-122 && id[2]==0 && id[3]==3 && id[4]==0 && id[5]==18){
					// For this id, stored class 37 entries become controllable switches with power
					// management, and the id entry is vetoed.
					int index=0;
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class==37){
							data.support_switch=1;
							data.support_power_management=1;
							data.parameters = ZWaveNode.this.cmd_Status_list.get(index).parameters;
							data.isControllble=1;
							ZWaveNode.this.cmd_Status_list.set(index, data);
						}
						index++;
					}
					ZWaveNode.this.remove=true;
				}else if(id[0]==0 && id[1]==-122 && id[2]==0 && id[3]==1 && id[4]==0 && id[5]==3){
					manufacturer_specific(generic, specific);
				}else if(id[0]==1 && id[1]==17 && id[2]==80 && id[3]==1 && id[4]==18 && id[5]==16){
					this.support_wall_switch=1;
				}else if(id[0]==1 && id[1]==15 && id[2]==15 && id[3]==1){
					set_scene_control_type(2);
				}else if(id[0]==1 && id[1]==15 && id[2]==13 && id[3]==1){
					set_scene_control_type(3);
				}else if(id[0]==1 && id[1]==84 && id[2]==0 && id[3]==5 && id[4]==0 && id[5]==2){
					set_scene_control_type(4);
				}else if(id[0]==0 && id[1]==-122 && id[2]==0 && id[3]==2 && id[4]==0 && id[5]==-127){
					set_scene_control_type(5);
				}else if(id[0]==1 && id[1]==84 && id[2]==1 && id[3]==0 && id[4]==1 && id[5]==3){
					set_scene_control_type(6);
				}else if(id[0]==1 && id[1]==15 && id[2]==16 && id[3]==1 && id[4]==48 && id[5]==0){
					set_scene_control_type(6);
				}else if(id[0]==1 && id[1]==21 && id[2]==1 && id[3]==0 && id[4]==1 && id[5]==1){
					set_scene_control_type(7);
				}else if(id[0]==0 && id[1]==-122 && id[2]==1 && id[3]==3 && id[4]==0 && id[5]==99){
					this.support_switch=1;
				}else if(id[0]==0 && id[1]==0 && id[2]==0 && id[3]==3 && id[4]==0 && id[5]==1){
					// For this id, stored setpoint thermostat entries become thermostats with code
					// 125.
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.support_setpoint_thermostat==1){
							data.support_setpoint_thermostat=-1;
							data.support_thermostat=1;
							data.sensor_type_value=125;
						}
					}
					this.support_thermostat=1;
				}else if(id[0]==2 && id[1]==101 && id[2]==-86 && id[3]==3 && id[4]==1 && id[5]==0){
					ZWaveNode.this.device_type = DeviceType.ABUS_GATEWAY;
				}else if(id[0]==2 && id[1]==101 && id[2]==-86 && id[3]==3 && id[4]==5){
					// Only values 1 to 3 in the last byte mark the device type. Other values leave
					// device_type unchanged.
					if(id[5]>0 && id[5]<=3){
						ZWaveNode.this.device_type = DeviceType.NESS_DEVICE;
					}
				}else if(id[0]==2 && id[1]==101 && id[2]==-86 && id[3]==3 && id[4]==2){
					if(id[5]==18){
						ZWaveNode.this.device_type = DeviceType.ABUS_CHIME;
					}else if(id[5]==33){
						ZWaveNode.this.device_type = DeviceType.DARKIN_AC;
					}else{
						ZWaveNode.this.device_type = DeviceType.ABUS_DEVICE;
					}
				}else if(id[0]==1 && id[1]==17 && id[2]==80 && id[3]==67){
					ZWaveNode.this.support_irController=1;
				}else if(id[0]==82 && id[1]==84 && id[2]==1 && (id[3]==1 || id[3]==0 || id[3]==2 || id[3]==3)
						&& id[4]==-125 && id[5]==113){
					// The list is pruned here before this entry is stored, which only finds an
					// earlier extender id entry. create_CmdStatus_obj prunes again after adding.
					this.support_avir_extender=1;
					ZWaveNode.this.optimizeAvirExtenderDevice();
				}else if(id[0]==1 && id[1]==60 && id[2]==0 && id[3]==9 && id[4]==0 && id[5]==34){
					// nothing to change for this device
				}else if(id[0]==1 && id[1]==60 && id[2]==0 && id[3]==4 && id[4]==0 && id[5]==10){
					// Siren-like class 37 entries get access control type 2 and class 38 entries
					// get type 3, after which the id entry is vetoed.
					int index=0;
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class==37){
							if(ZWaveNode.this.cmd_Status_list.get(index).support_buzzer==1 && ZWaveNode.this.cmd_Status_list.get(index).support_alarm==1){
								ZWaveNode.this.cmd_Status_list.get(index).support_access_control=2;
							}
						}else if(data.cmd_class==38 && ZWaveNode.this.cmd_Status_list.get(index).support_buzzer==1
								&& ZWaveNode.this.cmd_Status_list.get(index).support_alarm==1){
							ZWaveNode.this.cmd_Status_list.get(index).support_access_control=3;
						}
						index++;
					}
					ZWaveNode.this.remove=true;
				}else if(id[0]==1 && id[1]==84 && id[2]==1 && id[3]==0 && id[4]==1 && id[5]==1){
					this.support_scene_control=1;
				}else if(id[0]==1 && id[1]==60 && id[2]==0 && id[3]==8 && id[4]==0 && id[5]==29){
					ZWaveNode.this.isSceneControllerSupportCH8=1;
					ZWaveNode.this.remove=true;
				}else if(id[0]==1 && id[1]==82 && id[2]==0 && id[3]==3 && id[4]==0 && id[5]==2){
					int index=0;
					for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
						if(data.cmd_class==37 && ZWaveNode.this.cmd_Status_list.get(index).support_switch==1){
							ZWaveNode.this.support_other_type=1;
						}
						index++;
					}
					ZWaveNode.this.remove=true;
				}else if(id[0]==1 && id[1]==82 && id[2]==0 && id[3]==3 && id[4]==0 && id[5]==8){
					this.support_repeater=1;
				}else if(id[0]==1 && id[1]==9 && id[2]==32 && id[3]==18 && id[4]==18 && id[5]==7){
					this.support_repeater=1;
				}else if(id[0]==0 && id[1]==-122 && id[2]==0 && id[3]==4 && id[4]==0 && id[5]==37){
					this.support_repeater=1;
				}else if(id[0]==1 && id[1]==90 && id[2]==48 && id[3]==23 && id[4]==0 && id[5]==2){
					this.support_repeater=1;
				}else if(id[0]==1 && id[1]==-114 && id[2]==0 && id[3]==4 && id[4]==0 && id[5]==15){
					this.support_repeater=1;
				}else if(id[0]==2 && id[1]==88 && id[2]==0 && id[3]==3 && id[4]==0 && id[5]==-118){
					this.support_panic=1;
				}else if(id[0]==82 && id[1]==84 && id[2]==0 && id[3]==3 && id[4]==-123 && id[5]==16){
					// Type 8 recomputes live_str on the first class 91 entry the same way class 91
					// parsing does, then drops one wall controller entry.
					this.support_scene_control=8;
					for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
						if(data.cmd_class!=91)continue;
						data.live_str = data.parameters[2]&0xFF;
						if(data.parameters[1]==3 && data.parameters[2]!=0){
							data.live_str = (data.parameters[2]&0xFF)+8;
						}
						break;
					}
					remove_wall_controller();
				}else if(id[0]==1 && id[1]==89 && id[2]==0 && id[3]==1 && id[4]==0 && id[5]==83){
					// Marks this id entry and turns the first siren-like dimmer entry into a plain
					// dimmer with code 7.
					this.support_multilevel_switch=10;
					for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
						if(data.cmd_class==38 && data.support_multilevel_switch>0 && data.support_alarm>0 && data.support_buzzer>0){
							data.support_alarm=-1;
							data.support_buzzer=-1;
							data.support_switch=1;
							data.sensor_type_value=7;
							break;
						}
					}
				}
				// Id entries are read-only unless they are extenders.
				this.isControllble=0;
				if(this.support_avir_extender==1){
					this.isControllble=1;
				}
				return;
			}
			case 121:
				if(this.cmd==2){
					this.support_sound_switch=1;
					ZWaveNode.this.support_switch_type=1;
					this.isControllble=1;
				}
				return;
			case 128:
				this.support_battery=1;
				this.is_support_input=1;
				// The byte is read signed, so 0xFF gives -1.
				this.live_str = this.parameters[0];
				this.scale_str = "%";
				this.parse_str += "\nBattery";
				this.sensor_compare_string = "Battery";
				return;
			case 132:
			{
				// Four 3-byte big-endian values, for minimum, maximum, default and step, at
				// offsets 0, 3, 6 and 9. This needs at least 12 bytes.
				byte[] min = new byte[3];
				byte[] max = new byte[3];
				byte[] def = new byte[3];
				byte[] step = new byte[3];
				min[0]=this.parameters[0];
				min[1]=this.parameters[1];
				min[2]=this.parameters[2];
				max[0]=this.parameters[3];
				max[1]=this.parameters[4];
				max[2]=this.parameters[5];
				def[0]=this.parameters[6];
				def[1]=this.parameters[7];
				def[2]=this.parameters[8];
				step[0]=this.parameters[9];
				step[1]=this.parameters[10];
				step[2]=this.parameters[11];
				ZWaveNode.this.minWakeupTime = bytesToInt(min);
				ZWaveNode.this.maxWakeupTime = bytesToInt(max);
				ZWaveNode.this.defWakeupTime = bytesToInt(def);
				ZWaveNode.this.stepWakeupTime = bytesToInt(step);
				ZWaveNode.this.hasWakeupFunc = true;
				return;
			}
			case 148:
				this.support_scene_control=1;
				// The byte is read signed. The case ends with break, so isControllble becomes 0.
				this.live_str = this.parameters[5];
				break;
			case 156:
				// parameters[1] selects the alarm kind and parameters[2] the state, where any
				// non-zero byte counts as on. Other kinds set nothing.
				switch(this.parameters[1]){
				case 0:
					ZWaveNode.this.support_sensor="Grneral Propose Alarm";
					break;
				case 1:
					this.support_smoke=1;
					ZWaveNode.this.support_sensor="Smoke";
					this.cmd_on_off_status = this.parameters[2]==0 ? 0 : 1;
					break;
				case 3:
					this.support_co2=1;
					ZWaveNode.this.support_sensor="CO2";
					this.cmd_on_off_status = this.parameters[2]==0 ? 0 : 1;
					break;
				case 4:
					this.support_heat=1;
					ZWaveNode.this.support_sensor="Heat";
					this.cmd_on_off_status = this.parameters[2]==0 ? 0 : 1;
					break;
				case 5:
					this.support_water=1;
					ZWaveNode.this.support_sensor="Water";
					this.cmd_on_off_status = this.parameters[2]==0 ? 0 : 1;
					break;
				default:
					break;
				}
				break;
			case 254:
				// Only command 3 is decoded. Others return with flags unset, which leaves the
				// entry vetoed in the constructor.
				if(this.cmd!=3)return;
				this.support_inactive_alarm=1;
				this.cmd_on_off_status=this.parameters[0]&0xff;
				this.parse_str += "\nInactive_Notification";
				break;
			case 255:
				if(this.cmd==255){
					// The first nine bytes are decoded with the platform default charset. Command
					// 254 uses cmdLen-2 bytes as UTF-8 and trims them.
					ZWaveNode.this.extGateway = new String(Arrays.copyOfRange(this.parameters, 0, 9));
				}else if(this.cmd==254){
					try {
						ZWaveNode.this.nessMasterCode = new String(Arrays.copyOfRange(this.parameters, 0, this.cmdLen-2), "UTF-8").trim();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else if(this.cmd==250){
					ZWaveNode.this.extensionChannelNumbers = this.parameters[0]&0xFF;
				}
				return;
			default:
				// Unhandled classes are always vetoed.
				ZWaveNode.this.remove=true;
				return;
			}
			// Reached only by cases that end with break.
			this.isControllble=0;
		}

		// applies a scene controller type to the first scene activation entry
		private void set_scene_control_type(int type){
			this.support_scene_control=type;
			for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
				if(data.cmd_class==91){
					data.support_scene_control=this.support_scene_control;
					// Type 2 shows the low three bits of parameters[1]. Every other type shows
					// unsigned parameters[2]. Only the first class 91 entry is updated.
					data.live_str = this.support_scene_control==2 ? data.parameters[1]&7 : data.parameters[2]&0xFF;
					break;
				}
			}
			remove_wall_controller();
		}

		/**
		 * Removes at most one wall controller entry, and only once a scene control type is set.
		 */
		private void remove_wall_controller(){
			if(this.support_scene_control>0){
				for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
					if(data.support_wall_controller==1){
						ZWaveNode.this.cmd_Status_list.remove(data);
						break;
					}
				}
			}
		}
		
		public void parseThermostatData(byte[] param){
			double cmd_int_val = 0;
			// The eight-character binary form of param[1] is split into its first three, next two
			// and last three characters for precision, scale and size.
			String parse = String.format("%8s", Integer.toBinaryString(param[1] & 0xFF)).replace(' ', '0');
			int t_precision = ViewHelper.parseSubstringInt(parse, 0, 3, 2);
			int t_scale = ViewHelper.parseSubstringInt(parse, 3, 5, 2);
			int t_size = ViewHelper.parseSubstringInt(parse, 5, 8, 2);
			
			int cmd_val = 0;
			int cmd_val2 = 0;
			
			 try{
				// A positive param[2] gives param[2]*256. A negative param[2] produces a 32-digit
				// string that Integer.valueOf rejects, and the caught exception leaves both parts
				// at 0.
				cmd_val = Integer.valueOf(String.format("%16s", Integer.toBinaryString((param[2]<<8))).replace(' ', '0'),2);
				cmd_val2 = Integer.valueOf(String.format("%16s", Integer.toBinaryString(param[3] & 0xFF)).replace(' ', '0'),2);
			 }catch (java.lang.NumberFormatException e) {
				
			}
			
			// Sizes above 1 add the high and low parts. With 01 2C and precision 1 this gives 300,
			// then 30.0, and the int cast below keeps 30.
			if(1<t_size){
				cmd_int_val = cmd_val+cmd_val2;
			}else{
				// Size 1 takes param[2] as a signed byte.
				cmd_int_val = param[2];
			}
			is_support_input = 1;
			
			if(t_precision!=0){
				cmd_int_val= cmd_int_val / Math.pow(10, t_precision);
			}
			this.parse_str += "\nTemperature ";
			this.live_str = (int)cmd_int_val;
			this.scale_str = t_scale==0?"\u00b0C":"\u00b0F";
			
			ZWaveNode.this.temperature_str_Thermostat = this.live_str;
			ZWaveNode.this.temperature_scale_Thermostat = this.scale_str;
		}
		
		public final void parseMeterData(byte[] param){
			// param is a channel report, so the meter header starts at index 4.
			String meterType = String.format("%8s", Integer.toBinaryString(param[4] & 0xFF)).replace(' ', '0');
			String rates = String.format("%8s", Integer.toBinaryString(param[5] & 0xFF)).replace(' ', '0');
			
			//	MSB  ppb ss sss   LSB
			int scale = Integer.valueOf(meterType.substring(0, 1) + rates.substring(3, 5),2);
			int rate = Integer.valueOf(meterType.substring(1, 3),2);
			int type = Integer.valueOf(meterType.substring(3, 8),2);
			int size = ViewHelper.parseSubstringInt(rates, 5, 8, 2);
			int precision = ViewHelper.parseSubstringInt(rates, 0, 3, 2);
			
			int shift_size = (size-1)*8;
			double pow = Math.pow(10, precision);
			
			this.power_meter_value_size=size;
			double sensor_value = 0;
			int i=6;
			// Builds an unsigned big-endian value from size bytes. With size 2, precision 1 and
			// bytes 01 F4 it gives 500, then 50.0. A size-4 value whose top byte is 0x80 or above
			// makes Integer.valueOf throw NumberFormatException.
			for(;i<(6+size);i++){
				sensor_value+=Integer.valueOf(String.format("%32s", Integer.toBinaryString((param[i] & 0xFF) << shift_size)).replace(' ', '0'), 2);
				shift_size-= 8;
			}
			
			double values = sensor_value / pow;
			int value = (int)Math.round( values );
			
			// Two bytes of delta time follow the value. i ends past them whether or not a previous
			// value is read.
			int delta_time=Integer.valueOf(String.format("%16s", Integer.toBinaryString(0 + ((param[i] & 0xFF) << 8))).replace(' ', '0'), 2);
			i++;
			delta_time+=Integer.valueOf(String.format("%16s", Integer.toBinaryString(param[i] & 0xFF)).replace(' ', '0'), 2);
			i++;
			
			if(delta_time != 0){
				int previous_meter_value = i;
				shift_size = (size-1)*8;
				for(i=previous_meter_value;i<(previous_meter_value + size);i++){
					int p_value = Integer.valueOf(String.format("%32s", Integer.toBinaryString((param[i] & 0xFF)<<shift_size)).replace(' ', '0'), 2);
					shift_size-= 8;
				}
			}
			this.live_str = values;
			switch(type){
			//electric type
			case 1:
				switch(scale){
				case 0:
					this.scale_str="kWh";
					// kWh readings of 100 or more are rounded to whole units.
					if(this.live_str>=100)this.live_str=Math.round(values);
					break;
				case 1:
					this.scale_str="kVAh";
					break;
				case 2:
					this.scale_str="W";
					// W readings of 1000 or more become kW with one decimal: 1534 gives 15.34
					// after scaling by 10, which rounds to 15, shown as 1.5 kW.
					if(this.live_str>=1000){
						this.live_str = Math.round((value/1000.0)*10.0) / 10.0;
						this.scale_str="kW";
					}
					break;
				case 3:
					this.scale_str="Pulse";
					break;
				case 4:
					this.scale_str="V";
					break;
				case 5:
					this.scale_str="A";
					break;
				case 6:
					this.scale_str="P.F";
					break;
				}
				this.parse_str +="\nPower meter";
				break;
			case 2:
				switch(scale){
				case 0:
					this.scale_str="C.M";
					break;
				case 1:
					this.scale_str="C.F";
					break;
				case 3:
					this.scale_str="Pulse";
					break;
				}
				this.parse_str +="\nGas meter";
				break;
			case 3:
				switch(scale){
				case 0:
					this.scale_str="C.M";
					break;
				case 1:
					this.scale_str="C.F";
					break;
				case 2:
					this.scale_str="US gallons";
					break;
				case 3:
					this.scale_str="Pulse";
					break;
				}
				this.parse_str +="\nWater meter";
				break;
			default:
				break;
			}
		}
		
		/**
		 * Three bytes big-endian unsigned, so 00 0E 10 gives 3600.
		 */
		public final int bytesToInt(byte[] param) {
		    int value;
		    value = ((param[0] & 0xFF) << 16) + ((param[1] & 0xFF) << 8) + ((param[2] & 0xFF));

		    return value;
		}
		
		// returns whether the entry should be dropped
		public boolean manufacturer_specific(int generic,int specific){
			boolean should_remove = true;
			if(1 == generic){
				if(specific==1)this.support_remote_control = 1;
			}else if(7 == generic){
				if(specific==1)this.support_panic=1;
			}else if(0x18 == generic && specific==1){
				this.support_wall_controller=1;
				this.isControllble=0;
				this.cmd_on_off_status=this.parameters[0];
				// The wall controller value is the signed first byte, in both status and live_str.
				this.live_str= Byte.valueOf(this.parameters[0]).intValue();
				should_remove=false;
			}
			return should_remove;
		}
		
		public final void checkGarage(int generic,int specific){
			if(64 == generic && specific==7)this.support_garage=1;
		}
		
		/**
		 * param[3] is the state, param[4] the notification type and param[5] the event. Smoke, CO,
		 * CO2 and heat count as on when param[3] is 0x80 or above.
		 */
		public void notification_sensor(byte[] param){
			switch(param[4]){
			case 0x01:
				this.support_smoke=1;
				ZWaveNode.this.support_sensor="Smoke";
				this.cmd_on_off_status = param[3]<0 ? 1 : 0;
				break;
			case 0x02:
				this.support_co=1;
				ZWaveNode.this.support_sensor="CO";
				this.cmd_on_off_status = param[3]<0 ? 1 : 0;
				break;
			case 0x03:
				this.support_co2=1;
				ZWaveNode.this.support_sensor="CO2";
				this.cmd_on_off_status = param[3]<0 ? 1 : 0;
				break;
			case 0x04:
				this.support_heat=1;
				ZWaveNode.this.support_sensor="Heat";
				this.cmd_on_off_status = param[3]<0 ? 1 : 0;
				break;
			case 0x05:
				this.support_water=1;
				ZWaveNode.this.support_sensor="Water";
				// Water is on for events 1 and 2, unless the state byte is 0.
				if(1 == param[5] || 2 == param[5]){
					this.cmd_on_off_status=1;
					if(param[3] == 0){
					this.cmd_on_off_status=0;
					}
				}else{
					this.cmd_on_off_status=0;
				}
				break;
			case 0x06:
				this.support_access_control=1;
				// Access control only changes status for event 0x16 (open, 1) and 0x17 (closed,
				// 0).
				if( 0x16 == param[5] || 0x17 == param[5]){
					this.support_window_door=1;
					if( 0x16 == param[5] ){
						this.cmd_on_off_status=1;
					}else this.cmd_on_off_status=0;
					ZWaveNode.this.support_sensor="Door/Window";
				}
				break;
			case 0x07:
				this.support_home_security=1;
				if( 0x03 == param[5] ){
					this.support_tamper=1;
					this.cmd_on_off_status=1;
					ZWaveNode.this.support_sensor="Tamper";
				}
				// Motion and intrusion events overwrite the status set by tamper. A state byte of
				// 0 then resets it to 0.
				if( 0x07 == param[5] || 0x08 == param[5] ){
					this.support_motion=1;
					this.cmd_on_off_status=1;
					ZWaveNode.this.support_sensor="Motion";
				}else if(0x01 == param[5] || 0x02 == param[5] || 0x06 == param[5]){
					this.support_intrusion=1;
					this.cmd_on_off_status=1;
					ZWaveNode.this.support_sensor="Intrusion";
				}
				
				if(param[3] == 0)this.cmd_on_off_status=0;
				break;
			case 0x08:
				ZWaveNode.this.remove=true;
				this.support_power_management=1;
				ZWaveNode.this.support_sensor="Power management";
				break;
			case 0x09:
				this.support_system=1;
				ZWaveNode.this.support_sensor="System";
				break;
			case 0x0A:
				this.support_panic=1;
				ZWaveNode.this.support_sensor="Emergency";
				if(param[3] == 0){
					this.cmd_on_off_status=0;
				}else this.cmd_on_off_status=1;
				break;
			case 0x0B:
				this.support_clock=1;
				ZWaveNode.this.support_sensor="Clock";
				break;
			case 0x0C:
				this.support_appiance=1;
				ZWaveNode.this.support_sensor="Appiance";
				break;
			case 0x0D:
				this.support_home_health=1;
				ZWaveNode.this.support_sensor="Home health";
				break;
			case 0x12:
				this.support_co=1;
				ZWaveNode.this.support_sensor="CO";
				this.cmd_on_off_status = (param[5]>4 || param[5]<1) ? 0 : 1;
				break;
			}
			
			// A zero state forces off for every type except access control, whose status comes
			// only from the event code.
			if(param[3] == 0 && param[4] != 0x06){
				this.cmd_on_off_status=0;
			}
			// Appends the node-wide support_sensor label, which may still hold a value from an
			// earlier entry when this type set none.
			this.parse_str += "\n"+ZWaveNode.this.support_sensor;
		}

		public void switch_multilevel_type(int generic,int specific){
			// Reads parameters[5], so device class 7/1 needs at least six bytes.
			if(generic==7 && specific==1 && this.parameters[5]!=-114){
				this.support_buzzer=1;
				this.support_alarm=1;
			}
			if(generic==0x10){
				switch(specific){
				case 0:
					this.support_switch=1;
					this.parse_str += "\n Switch";
					break;
				case 1:
					this.support_switch=1;
					this.support_multilevel_switch=1;
					this.parse_str += "\n Dimmer";
					break;
				case 5:
					this.support_buzzer=1;
					this.support_alarm=1;
					break;
				case 6:
					this.support_wall_switch=1;
					break;
				default:
					break;
				}
			}else if(generic==0x11){
				switch(specific){
				case 0:
					this.support_buzzer=1;
					this.support_alarm=1;
					this.support_multilevel_switch=1;
					this.parse_str += "\n Siren";
					break;
				case 1:
				case 8:
					this.support_switch=1;
					this.support_multilevel_switch=1;
					this.parse_str += "\n Switch";
					break;
				case 2:
					this.support_colorful_switch=1;
					this.parse_str += "\n Switch";
					break;
				case 4:
					this.support_switch=1;
					this.support_multilevel_switch=1;
					this.parse_str += "\n Dimmer";
					break;
				case 3:
				case 5:
				case 6:
				case 7:
					this.support_curtain=1;
					this.parse_str += "\n Curtain";
					break;
				default:
					break;
				}
			}else if(generic==7){
				if(specific==1){
					this.support_buzzer=1;
					this.support_alarm=1;
					this.parse_str += "\n Siren";
				}
			}else if(generic==9){
				if(specific==1){
					this.support_curtain=1;
					this.parse_str += "\n Curtain";
				}
			}else if(generic==15 && specific==1){
				this.support_repeater=1;
				this.support_switch=1;
				this.support_multilevel_switch=1;
				this.parse_str += "\n Repeater";
			}
		}
		
		public void sensor_multilevel_type(int generic,int specific){
			// Only device class 8 is handled. In every branch class 64 and 68 entries are removed
			// from the list and a new class 64 or 68 entry is vetoed.
			if(generic!=8)return;
			if(specific!=6){
				for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
					if(data.cmd_class==68)ZWaveNode.this.cmd_Status_list.remove(data);
					if(data.cmd_class==64)ZWaveNode.this.cmd_Status_list.remove(data);
				}
				if(this.cmd_class==64)ZWaveNode.this.remove=true;
				if(this.cmd_class==68)ZWaveNode.this.remove=true;
				this.support_setpoint_thermostat=1;
			}else if(this.parameters[1]==66){
				this.support_setpoint_thermostat=1;
				for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
					if(data.cmd_class==68)ZWaveNode.this.cmd_Status_list.remove(data);
					if(data.cmd_class==64)ZWaveNode.this.cmd_Status_list.remove(data);
				}
				if(this.cmd_class==64)ZWaveNode.this.remove=true;
				if(this.cmd_class==68)ZWaveNode.this.remove=true;
			}else{
				this.support_thermostat=1;
				this.support_temperature=-1;
				for(CmdStatus data : ZWaveNode.this.cmd_Status_list){
					if(data.support_setpoint_thermostat==1){
						this.support_thermostat=-1;
						this.support_temperature=-1;
					}
				}
				for(CmdStatus data : new ArrayList<CmdStatus>(ZWaveNode.this.cmd_Status_list)){
					if(data.cmd_class==68)ZWaveNode.this.cmd_Status_list.remove(data);
					if(data.cmd_class==64)ZWaveNode.this.cmd_Status_list.remove(data);
				}
				if(this.cmd_class==64)ZWaveNode.this.remove=true;
				if(this.cmd_class==68)ZWaveNode.this.remove=true;
			}
		}
		
		public void sensor_type(byte[] param){
			int precision = (param[1] >> 5) & 0xFF;
			int scale = (param[1] >> 3) & 3;
			int size = param[1] & 7;
			// Same decoding as meters: the value starts at index 2 and the last byte is excluded.
			// For 01 22 00 EB plus one trailing byte this gives precision 1, scale 0 and size 2,
			// so 235 becomes 23.5 °C.
			ByteBuffer wrapped = ByteBuffer.wrap(Arrays.copyOfRange(param, 2, param.length-1));
			long int_r;
			if(size == 4){
				int_r = wrapped.getInt();
			}else if(size == 2){
				int_r = wrapped.getShort();
			}else{
				int_r = wrapped.get();
			}
			
			switch (param[0]) {
			case 0x1:
			{
				this.support_temperature=1;
				this.is_support_input=1;
				double value = int_r;
				if(precision != 0){
					value /= Math.pow(10, precision);
				}
				this.parse_str += "\nTemperature ";
				// Temperatures below -50 are shown as 0.
				this.live_str = value < -50.0 ? 0.0 : value;
				this.scale_str = scale==0 ? "\u00b0C" : "\u00b0F";
				this.sensor_compare_string = "Temperature";
				ZWaveNode.this.temperature_str = this.live_str;
				ZWaveNode.this.temperature_scale = this.scale_str;
				break;
			}
			case 0x3:
			{
				this.support_luminance=1;
				this.is_support_input=1;
				int value;
				// Luminance, humidity and CH4 are rounded to whole numbers. Scale 0 gives "%" and
				// any other scale gives "Lux".
				if(precision != 0){
					value = (int)Math.round(int_r / Math.pow(10, precision));
				}else{
					value = Math.round(int_r);
				}
				this.live_str = value;
				this.parse_str += "\nLuminance ";
				this.scale_str = scale==0 ? "%" : "Lux";
				this.sensor_compare_string = "Luminance";
				ZWaveNode.this.luminance_str = this.live_str;
				ZWaveNode.this.luminance_scale = this.scale_str;
				break;
			}
			case 0x5:
			{
				this.support_humidity=1;
				this.is_support_input=1;
				int value;
				if(precision != 0){
					value = (int)Math.round(int_r / Math.pow(10, precision));
				}else{
					value = Math.round(int_r);
				}
				this.live_str = value;
				this.parse_str += "\nHumidity ";
				this.scale_str = scale==0 ? "%" : "Lux";
				this.sensor_compare_string = "Humidity";
				ZWaveNode.this.humidity_str = this.live_str;
				ZWaveNode.this.humidity_scale = this.scale_str;
				break;
			}
			case 0x26:
			{
				this.support_ch4=1;
				this.is_support_input=1;
				int value;
				if(precision != 0){
					value = (int)Math.round(int_r / Math.pow(10, precision));
				}else{
					value = Math.round(int_r);
				}
				this.live_str = value;
				this.parse_str += "\nCH4 ";
				this.scale_str = scale==0 ? "%" : "Lux";
				this.sensor_compare_string = "CH4";
				ZWaveNode.this.ch4_str = this.live_str;
				ZWaveNode.this.ch4_scale = this.scale_str;
				break;
			}
			default:
				this.support_multilevel_sensor=1;
				// Other sensor types are rounded and labelled by setScaleAndName. The 2-bit scale
				// is passed as the unit selector.
				this.live_str = ZWaveNode.this.roundSensorValue(int_r, precision);
				ZWaveNode.this.setScaleAndName(param[0], scale, this);
				break;
			}
		}
	}

	/**
	 * If any class 114 entry is an extender, every entry of another class is removed. Called after
	 * each add and from class 114 parsing.
	 */
	public final void optimizeAvirExtenderDevice(){
		boolean exists=false;
		for(CmdStatus data : this.cmd_Status_list){
			if(data.cmd_class==114 && data.support_avir_extender==1){
				exists=true;
				break;
			}
		}
		if(exists){
			for(CmdStatus data : new ArrayList<CmdStatus>(this.cmd_Status_list)){
				if(data.cmd_class!=114){
					this.cmd_Status_list.remove(data);
				}
			}
		}
	}
	
	/**
	 * Runs after each add once the id is known. Most matching ids edit the list and return early,
	 * and the final fallback block always returns, so only the three ids in the else-if chain near
	 * the end reach the switch-type assignment at the bottom.
	 */
	public final void applyManufacturerFixes() {
        final byte[] mid = this.manufacturerId;
        if (mid == null) return;

        if (mid[0] == 2 && mid[1] == 101 && mid[2] == -86 && mid[3] == 3 && mid[4] == 6 && mid[5] == 37) {
            if (this.device_type != DeviceType.CONFIO_ZMOTE) this.device_type = DeviceType.CONFIO_ZMOTE;
        }

        if (mid[0] == 1 && mid[1] == 60 && mid[2] == 0 && mid[3] == 5 && mid[4] == 0 && mid[5] == 81) {
            // Removes only the first color entry (class 51). The break stops iteration over the
            // live list right after removal.
            for (CmdStatus data : cmd_Status_list) {
                if (data.cmd_class == 51) {
                    cmd_Status_list.remove(data);
                    break;
                }
            }
            return;
        }

        if (mid[0] == 0 && mid[1] == 104 && mid[2] == 0 && mid[3] == 3 && mid[4] == 0 && mid[5] == 11) {
            for (CmdStatus data : new ArrayList<>(this.cmd_Status_list)) {
                if (data.cmd_class == 37) cmd_Status_list.remove(data);
            }
            return;
        }

        // Drops class 32, 91 and 38 entries and channel entries carrying class 38.
        if (mid[0] == 1 && mid[1] == 95 && mid[2] == 49 && mid[3] == 65 && mid[4] == 81 && mid[5] == 2) {
            for (CmdStatus data : new ArrayList<>(this.cmd_Status_list)) {
                int cc = data.cmd_class;
                if (cc == 32
                        || cc == 91
                        || cc == 38
                        || (cc == 96 && (data.parameters[2] & 0xFF) == 38)) {
                    cmd_Status_list.remove(data);
                }
            }
            return;
        }

        if (mid[0] == 82 && mid[1] == 84 && mid[2] == 1 && mid[3] == 1 && mid[4] == -125 && mid[5] == 119) {
            for (CmdStatus data : cmd_Status_list)
                if (data.cmd_class == 67) {
                    data.support_setpoint_thermostat = -1;
                    data.support_thermostat = 1;
                }
            return;
        }

        if (mid[0] == 1 && mid[1] == -101 && mid[2] == 0 && mid[3] == 3 && mid[4] == 2 && mid[5] == 2) {
            for (CmdStatus data : cmd_Status_list)
                if (data.cmd_class == 67) {
                    data.support_setpoint_thermostat = 1;
                    data.support_thermostat = -1;
                    data.device_support_type = 120;
                    data.sensor_type_value = 120;
                }
            return;
        }

        if (mid[0] == 0 && mid[1] == 96 && mid[2] == 0 && mid[3] == 21 && mid[4] == 0 && mid[5] == 1) {
            for (CmdStatus data : cmd_Status_list)
                if (data.cmd_class == 67) {
                    data.support_setpoint_thermostat = 1;
                    data.support_thermostat = -1;
                    data.device_support_type = 120;
                    data.sensor_type_value = 120;
                }
            return;
        }

        if (mid[0] == 2 && mid[1] == 101 && mid[2] == -86 && mid[3] == 3 && mid[4] == 2 && mid[5] == 18) {
            for (CmdStatus data : cmd_Status_list) {
                if (data.cmd_class == 37) {
                    data.support_access_control = 4;
                }
            }
            return;
        }

        if (mid[0] == 1 && mid[1] == 15 && mid[2] == 2 && mid[3] == 3 && mid[4] == 16 && mid[5] == 0) {
            // isMultiLevel is cleared whenever a class 96 or class 38 entry is met, even a class
            // 96 entry that is kept.
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                int cmdClass = data.cmd_class;
                if (cmdClass == 96) {
                    if ((data.parameters[2] & 0xFF) == 38) cmd_Status_list.remove(data);
                } else if (cmdClass == 38) {
                    cmd_Status_list.remove(data);
                } else {
                    continue;
                }
                isMultiLevel = 0;
            }
            return;
        }

        if ((mid[0] == 1 && mid[1] == 15 && mid[2] == 9 && mid[3] == 0 && mid[4] == 16 && mid[5] == 0)
                || (mid[0] == 1 && mid[1] == 72 && mid[2] == 0 && mid[3] == 3 && mid[4] == 0 && mid[5] == 1)
                || (mid[0] == 1 && mid[1] == -101 && mid[2] == 0 && mid[3] == 1 && mid[4] == 0 && mid[5] == 1)) {
            // For these three ids, class 64 and 68 entries are removed and class 67 entries become
            // setpoint thermostats with code 120.
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                int cmdClass = data.cmd_class;
                if (cmdClass == 64 || cmdClass == 68) {
                    cmd_Status_list.remove(data);
                }
                if (data.cmd_class == 67) {
                    data.support_setpoint_thermostat = 1;
                    data.support_thermostat = -1;
                    data.device_support_type = 120;
                    data.sensor_type_value = 120;
                }
            }
            return;
        }

        if (mid[0] == 1 && mid[1] == 89 && mid[2] == 0 && mid[3] == 1 && mid[4] == 0 && mid[5] == 84) {
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                if (data.cmd_class == 37) {
                    cmd_Status_list.remove(data);
                }
            }
            return;
        }

        if (mid[0] == 1 && mid[1] == 89 && mid[2] == 0 && mid[3] == 1 && mid[4] == 0 && mid[5] == 83) {
            // Only class 38 entries are kept, turned into dimmers with code 7. Every other entry
            // is removed.
            for (CmdStatus data : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (data.cmd_class == 38) {
                    data.support_buzzer = -1;
                    data.support_alarm = -1;
                    data.support_multilevel_switch = 1;
                    data.support_switch = 1;
                    data.sensor_type_value = 7;
                } else cmd_Status_list.remove(data);
            }
            return;
        }

        if (mid[0] == 1 && mid[1] == 89 && mid[2] == 0 && mid[3] == 1 && mid[4] == 0 && mid[5] == 81) {
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                final int ccType = data.cmd_class;
                if (ccType == 37 || ccType == 51) {
                    cmd_Status_list.remove(data);
                }
            }
            return;
        }

        if (mid[0] == 0 && mid[1] == -122 && mid[2] == 0 && mid[3] == 2 && mid[4] == 0 && mid[5] == 100) {
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                if (data.cmd_class == 51) {
                    cmd_Status_list.remove(data);
                }
                if (data.cmd_class == 49 && (data.parameters[0] & 0xFF) == 21) {
                    cmd_Status_list.remove(data);
                }
            }
            support_switch_type = -1;
            support_sensor_type = 1;
            return;
        }

        if (mid[0] == 1 && mid[1] == 84 && mid[2] == 0 && mid[3] == 3 && mid[4] == 0 && mid[5] == 10) {
            // Only class 37, 50 and 91 entries, and class 49 entries of sensor type 0x20, are
            // kept.
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                final int cc = data.cmd_class;
                if ((cc != 37
                        && cc != 50
                        && cc != 91
                        && cc != 49)
                        || (data.cmd_class == 49 && data.parameters[0] != 0x20)) {
                    cmd_Status_list.remove(data);
                }
            }
            support_switch_type = 1;
            return;
        }

        if (mid[0] == 1 && mid[1] == 89 && mid[2] == 0 && mid[3] == 2 && mid[4] == 0 && mid[5] == 83) {
            for (CmdStatus data : new ArrayList<>(this.cmd_Status_list))
                if (data.cmd_class == 49 && (data.parameters[0] & 0xFF) == 0x01)
                    cmd_Status_list.remove(data);
            return;
        }

        if (mid[0] == 2 && mid[1] == 101 && mid[2] == -86 && mid[3] == 3 && mid[4] == 5 && mid[5] == 1) {
            for (CmdStatus data : new ArrayList<>(this.cmd_Status_list))
                if (data.cmd_class == 91)
                    data.support_scene_control = 9;
            return;
        }

        // For ids that DeviceUtils.ignoresMultiChannel accepts, channel counters are reset and
        // notification entries and channels carrying class 37 (0x25) are removed.
        if (DeviceUtils.ignoresMultiChannel(this.manufacturerId)) {
            isMulti = 0;
            isMultiLevel = 0;
            for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                final int ccType = data.cmd_class;
                if (ccType == 113 || (ccType == 96 && data.parameters[2] == 0x25))
                    cmd_Status_list.remove(data);
            }
            return;
        }

        if (mid[0] == 0 && mid[1] == -122 && mid[2] == 0 && mid[3] == 2 && mid[4] == 0 && mid[5] == 122) {
            isMulti = 0;
            isMultiLevel = 0;
            for (CmdStatus data : new ArrayList<>(cmd_Status_list))
                if (data.cmd_class == 96 && data.parameters[2] == 0x20)
                    cmd_Status_list.remove(data);
            return;
        }

        if (mid[0] == 0 && mid[1] == -122 && mid[2] == 0 && mid[3] == 2 && mid[4] == 0 && mid[5] == -126) {
            // Scene reports (command 3) get controller type 10 here and 11 for the next id.
            for (CmdStatus data : cmd_Status_list)
                if (data.cmd_class == 91 && data.cmd == 3) data.support_scene_control = 10;
            return;
        }

        if (mid[0] == 0 && mid[1] == -122 && mid[2] == 0 && mid[3] == 2 && mid[4] == 0 && mid[5] == -127) {
            for (CmdStatus data : cmd_Status_list)
                if (data.cmd_class == 91 && data.cmd == 3) data.support_scene_control = 11;
            return;
        }

        if (mid[0] == 1 && mid[1] == -101 && mid[2] == 0 && mid[3] == 3 && mid[4] == 34 && mid[5] == 0) {
            for (CmdStatus data : cmd_Status_list) {
                if (data.cmd_class == 91 && data.cmd == 3) {
                    data.support_scene_control = 12;
                    double tmpVal;
                    // Scene value 0 means none. Otherwise key bits 0, 3, 4, 5 and 6 map to keys 1
                    // to 5, so parameters[1] = 4 gives 3. Other bits skip the entry and keep its
                    // live_str.
                    if (data.parameters[2] == 0) {
                        tmpVal = 0;
                    } else {
                        int tmp = (data.parameters[1] & 7);
                        switch (tmp) {
                            case 0:
                                tmpVal = 1;
                                break;
                            case 3:
                                tmpVal = 2;
                                break;
                            case 4:
                                tmpVal = 3;
                                break;
                            case 5:
                                tmpVal = 4;
                                break;
                            case 6:
                                tmpVal = 5;
                                break;
                            default:
                                continue;
                        }
                    }
                    data.live_str = tmpVal;
                }
            }
        } else if (mid[0] == 82 && mid[1] == 84 && mid[2] == 0 && mid[3] == 0 && mid[4] == -123 && mid[5] == 16) {
            for (CmdStatus data : cmd_Status_list) {
                if (data.cmd_class == 91 && data.cmd == 3) {
                    data.support_scene_control = 13;
                }
            }
        } else if (mid[0] == 1 && mid[1] == 15 && mid[2] == 4 && mid[3] == 3 && mid[4] == 16 && mid[5] == 0) {
            this.support_other_type = 1;
            for (CmdStatus data : cmd_Status_list) {
                if (data.cmd_class == 91 && data.cmd == 3) {
                    data.support_scene_control = 14;
                }
            }
        } else {
            // Ids outside every branch above may still match one of these three, and all of them
            // return before the final assignment.
            if (mid[0] == 1 && mid[1] == 60 && mid[2] == 0 && mid[3] == 1 && mid[4] == 0 && mid[5] == 18) {
                for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                    if (data.cmd_class == 51) {
                        cmd_Status_list.remove(data);
                    }
                }
                return;
            }

            if (mid[0] == 4 && mid[1] == 25 && mid[2] == 64 && mid[3] == 0 && mid[4] == -64 && mid[5] == 2) {
                for (CmdStatus data : new ArrayList<>(cmd_Status_list)) {
                    if (data.cmd_class == 38) {
                        cmd_Status_list.remove(data);
                    }
                }
                return;
            }

            if (mid[0] == 2 && mid[1] == 88 && mid[2] == 0 && mid[3] == 3 && mid[4] == 0 && mid[5] == -115) {
                support_switch_type = -1;
            }
            return;
        }
        support_switch_type = 1;
        support_sensor_type = -1;
    }
	
	/**
	 * Sets the unit and label for a multilevel sensor type. recursive_time is the 2-bit scale, 0
	 * to 3. parse_str is replaced by an R.string id in decimal text, the form that
	 * create_CmdStatus_obj compares against to find power readings.
	 */
	public final void setScaleAndName(final byte scale_util_size,final int recursive_time,CmdStatus tmp){
		
		switch (scale_util_size) {
		case 4:
			tmp.scale_str = (recursive_time==0)?"Watt":"Btu/h";
			tmp.parse_str = Integer.valueOf(R.string.power).toString();
			break;
		case 6:
			tmp.scale_str = (recursive_time==0)?"m/s":"Mph";
			tmp.parse_str = Integer.valueOf(R.string.velocity).toString();
			tmp.is_support_input=1;
			break;
		case 7:
			tmp.scale_str ="<sup>\u00b0</sup>";
			tmp.parse_str = Integer.valueOf(R.string.direction).toString();
			tmp.is_support_input=1;
			break;
		case 8:
			tmp.scale_str = (recursive_time==0)?"kPa":"InChes";
			tmp.parse_str = Integer.valueOf(R.string.atmospheric_pressure).toString();
			tmp.is_support_input=1;
			break;
		case 9:
			tmp.scale_str = (recursive_time==0)?"kPa":"InChes";
			tmp.parse_str = Integer.valueOf(R.string.barometric_pressure).toString();
			tmp.is_support_input=1;
			break;
		case 0xA:
			tmp.scale_str = (recursive_time==0)?"W/m<sup>2</sup>":"";
			tmp.parse_str = Integer.valueOf(R.string.soil_reactivity).toString();
			tmp.is_support_input=1;
			break;
		case 0xB:
			tmp.scale_str = (recursive_time==0)?"\u00b0C":"\u00b0F";
			tmp.parse_str = Integer.valueOf(R.string.dew_point).toString();
			tmp.is_support_input=1;
			break;
		case 0xC:
			tmp.scale_str = (recursive_time==0)?"mm/h":"in/h";
			tmp.parse_str = Integer.valueOf(R.string.rain_rate).toString();
			tmp.is_support_input=1;
			break;
		case 0xD:
			tmp.scale_str = (recursive_time==0)?"m":"Feet";
			tmp.parse_str = Integer.valueOf(R.string.tide_level).toString();
			tmp.is_support_input=1;
			break;
		case 0xE:
			tmp.scale_str = (recursive_time==0)?"Kg":"Pounds";
			tmp.parse_str = Integer.valueOf(R.string.weight).toString();
			tmp.is_support_input=1;
			break;
		case 0xF:
			tmp.scale_str = (recursive_time==0)?"V":"mV";
			tmp.parse_str = Integer.valueOf(R.string.voltage).toString();
			break;
		case 0x10:
			tmp.scale_str = (recursive_time==0)?"A":"mA";
			tmp.parse_str = Integer.valueOf(R.string.current).toString();
			break;
		case 0x11:
			tmp.scale_str = (recursive_time==0)?"ppm":"";
			tmp.parse_str = Integer.valueOf(R.string.co2).toString();
			tmp.is_support_input=1;
			break;
		case 0x12:
			tmp.scale_str = (recursive_time==0)?"m<sup>3</sup>":"cfm";
			tmp.parse_str = Integer.valueOf(R.string.air_flow).toString();
			tmp.is_support_input=1;
			break;
		case 0x13:
			// Three-way units: scale 3 sets no unit, so scale_str keeps its earlier value, which
			// is empty by default.
			if(recursive_time==0)tmp.scale_str = "l";
			else if(recursive_time==1)tmp.scale_str = "m<sup>3</sup>";
			else if(recursive_time==2)tmp.scale_str = "gallons";
			tmp.parse_str = Integer.valueOf(R.string.tank_capacity).toString();
			tmp.is_support_input=1;
			break;
		case 0x14:
			if(recursive_time==0)tmp.scale_str = "m";
			else if(recursive_time==1)tmp.scale_str = "cm";
			else if(recursive_time==2)tmp.scale_str = "feet";
			tmp.parse_str = Integer.valueOf(R.string.distance).toString();
			break;
		case 0x15:
			tmp.scale_str = "degress";
			tmp.parse_str = Integer.valueOf(R.string.angle_position).toString();
			tmp.is_support_input=1;
			break;
		case 0x16:
			tmp.scale_str = (recursive_time==0)?"rpm":"Hz";
			tmp.parse_str = Integer.valueOf(R.string.rotation).toString();
			tmp.is_support_input=1;
			break;
		case 0x17:
			tmp.scale_str = (recursive_time==0)?"\u00b0C":"\u00b0F";
			tmp.parse_str = Integer.valueOf(R.string.water_temperature).toString();
			tmp.is_support_input=1;
			break;
		case 0x18:
			tmp.scale_str = (recursive_time==0)?"\u00b0C":"\u00b0F";
			tmp.parse_str = Integer.valueOf(R.string.soil_temperature).toString();
			tmp.is_support_input=1;
			break;
		case 0x19:
			if(recursive_time==0 || recursive_time==1 || recursive_time==2)tmp.scale_str = "";
			tmp.parse_str = Integer.valueOf(R.string.seismic_intensity).toString();
			tmp.is_support_input=1;
			break;
		case 0x1A:
			if(recursive_time==0)tmp.scale_str = "M<sup>L</sup>";
			else if(recursive_time==1)tmp.scale_str = "M<sup>W</sup>";
			else if(recursive_time==2)tmp.scale_str = "M<sup>S</sup>";
			else if(recursive_time==3)tmp.scale_str = "M<sup>B</sup>";
			tmp.parse_str = Integer.valueOf(R.string.seismic_magnitude).toString();
			break;
		case 0x1B:
			tmp.scale_str = "UV";
			tmp.parse_str = Integer.valueOf(R.string.ultraviloet).toString();
			tmp.is_support_input=1;
			break;
		case 0x1C:
			tmp.scale_str = "\u03a9m";
			tmp.parse_str = Integer.valueOf(R.string.electrical_resistivity).toString();
			tmp.is_support_input=1;
			break;
		case 0x1D:
			tmp.scale_str = "sm-1";
			tmp.parse_str = Integer.valueOf(R.string.electrical_conductivity).toString();
			tmp.is_support_input=1;
			break;
		case 0x1E:
			tmp.scale_str = "dB";
			tmp.parse_str = Integer.valueOf(R.string.loudness).toString();
			tmp.is_support_input=1;
			break;
		case 0x1F:
			if(recursive_time==0)tmp.scale_str = "";
			else if(recursive_time==1)tmp.scale_str = "m<sup>3</sup>/m<sup>3</sup>";
			else if(recursive_time==2)tmp.scale_str = "k\u03a9";
			else if(recursive_time==3)tmp.scale_str = "a<sub>w</sub>";
			tmp.parse_str = Integer.valueOf(R.string.moisture).toString();
			break;
		case 0x20:
			tmp.scale_str = (recursive_time==0)?"Hz":"kHz";
			tmp.parse_str = Integer.valueOf(R.string.frequency).toString();
			tmp.is_support_input=1;
			break;
		case 0x21:
			tmp.scale_str = "sec.";
			tmp.parse_str = Integer.valueOf(R.string.time).toString();
			tmp.is_support_input=1;
			break;
		case 0x22:
			tmp.scale_str = (recursive_time==0)?"\u00b0C":"\u00b0F";
			tmp.parse_str = Integer.valueOf(R.string.target_temperature).toString();
			tmp.is_support_input=1;
			break;
		case 0x23:
			tmp.scale_str = (recursive_time==0)?"mol/m<sup>3</sup>":"\u03bcg/m<sup>3</sup>";
			tmp.parse_str = Integer.valueOf(R.string.particulate_matter_2_5).toString();
			tmp.is_support_input=1;
			break;
		case 0x24:
			tmp.scale_str = "mol/m<sup>3</sup>";
			tmp.parse_str = Integer.valueOf(R.string.ch2o).toString();
			tmp.is_support_input=1;
			break;
		case 0x25:
			tmp.scale_str = (recursive_time==0)?"bq/m<sup>3</sup>":"pCi/L";
			tmp.parse_str = Integer.valueOf(R.string.radon_concentration).toString();
			tmp.is_support_input=1;
			break;
		case 0x27:
			tmp.scale_str = (recursive_time==0)?"mol/m<sup>3</sup>":"Ppm";
			tmp.parse_str = Integer.valueOf(R.string.volatile_organic_compound).toString();
			tmp.is_support_input=1;
			break;
		case 0x28:
			tmp.scale_str = (recursive_time==0)?"mol/m<sup>3</sup>":"Ppm";
			tmp.parse_str = Integer.valueOf(R.string.co).toString();
			tmp.is_support_input=1;
			break;
		case 0x29:
			tmp.scale_str = "%";
			tmp.parse_str = Integer.valueOf(R.string.soil_humidity).toString();
			tmp.is_support_input=1;
			break;
		case 0x2A:
			tmp.scale_str = "pH";
			tmp.parse_str = Integer.valueOf(R.string.soil_reactivity).toString();
			tmp.is_support_input=1;
			break;
		case 0x2B:
			tmp.scale_str = "mol/m<sup>3</sup>";
			tmp.parse_str = Integer.valueOf(R.string.soil_salinity).toString();
			tmp.is_support_input=1;
			break;
		case 0x2C:
			tmp.scale_str = "Bpm";
			tmp.parse_str = Integer.valueOf(R.string.heart_rate).toString();
			tmp.is_support_input=1;
			break;
		case 0x2D:
			tmp.scale_str = "mmHg";
			tmp.parse_str = Integer.valueOf(R.string.blood_pressure).toString();
			tmp.is_support_input=1;
			break;
		case 0x2E:
			tmp.scale_str = "Kg";
			tmp.parse_str = Integer.valueOf(R.string.muscle_mass).toString();
			tmp.is_support_input=1;
			break;
		case 0x2F:
			tmp.scale_str = "Kg";
			tmp.parse_str = Integer.valueOf(R.string.fat_mass).toString();
			tmp.is_support_input=1;
			break;
		case 0x30:
			tmp.scale_str = "Kg";
			tmp.parse_str = Integer.valueOf(R.string.bone_mass).toString();
			tmp.is_support_input=1;
			break;
		case 0x31:
			tmp.scale_str = "Kg";
			tmp.parse_str = Integer.valueOf(R.string.tbw).toString();
			tmp.is_support_input=1;
			break;
		case 0x32:
			tmp.scale_str = "";
			tmp.parse_str = Integer.valueOf(R.string.bmr).toString();
			break;
		case 0x33:
			tmp.scale_str = "J";
			tmp.parse_str = Integer.valueOf(R.string.bmi).toString();
			tmp.is_support_input=1;
			break;
		case 0x37:
			tmp.scale_str = "%";
			tmp.parse_str = Integer.valueOf(R.string.smoke_density).toString();
			break;
		case 0x38:
			tmp.scale_str = "1/h";
			tmp.parse_str = Integer.valueOf(R.string.water_flow).toString();
			tmp.is_support_input=1;
			break;
		case 0x39:
			tmp.scale_str = "kPa";
			tmp.parse_str = Integer.valueOf(R.string.water_pressure).toString();
			tmp.is_support_input=1;
			break;
		case 0x3A:
			tmp.scale_str = (recursive_time==0)?"%":"dBm";
			tmp.parse_str = Integer.valueOf(R.string.rf_signal_strength).toString();
			tmp.is_support_input=1;
			break;
		case 0x3B:
			tmp.scale_str = (recursive_time==0)?"mol/m<sup>3</sup>":"\u03bcg/m<sup>3</sup>";
			tmp.parse_str = Integer.valueOf(R.string.particulate_matter_10).toString();
			tmp.is_support_input=1;
			break;
		case 0x3C:
			tmp.scale_str = "Bpm";
			tmp.parse_str = Integer.valueOf(R.string.respiratory_rate).toString();
			tmp.is_support_input=1;
			break;
		default:
			// Unlisted sensor types veto the entry through the node's remove flag.
			tmp.scale_str = "";
			tmp.parse_str = "\n";
			this.remove=true;
			break;
		}
		
	}
}
