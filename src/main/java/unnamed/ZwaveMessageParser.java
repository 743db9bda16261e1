/*
 * Decodes one framed byte message into lists of ZWaveNode, RoomData and ActionCommandSet objects,
 * and mirrors node and room summaries into the shared ZwaveShareData maps. A caller stores the
 * buffer with setRxMsg and a ParseListener with setDeviceParseListener, then runs the object. run
 * calls Parse, which checks the header, walks tagged elements and, for each 0xf9 element, scans
 * fixed-offset records whose two-byte type selects a node, room, scene or summary decoder. For
 * each node, parseGenericType and then parseCmdClass write shared instance fields that Parse
 * copies into that node, so they must run in that order. On success run hands the three lists to
 * the listener and copies the totals into the shared data.
 */
package unnamed;

import com.cydenex.GSSc.NativeGSSc;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;

/**
 * Implements Runnable so parsing can run on another thread. All per-parse state lives in plain
 * public fields with no synchronisation, so two threads must not run one instance at the same
 * time.
 */
public class ZwaveMessageParser implements Serializable, Runnable{

    public final static String _TAG = "mCamView-ZwaveData";

    /** The serialVersionUID. */
    public static final long serialVersionUID = 1L;

    public byte		Ipcid;
    public byte		adminAccount;
    public byte		adminPw;
    public String	cam_id;
    public byte		channelNum;
    public String	currentIpAddr;
    public String	currentNetworkType;
    /**
     * Receives the three result lists from run. When it is null, run still parses and records
     * failedReason, but it notifies no one and does not copy the totals into shareData.
     */
    public ParseListener deviceParseListener;
    public int		humi_node_id;
    public int		lux_node_id;
    public String	macAddr;
    public int		num_nodes;
    public String	parse_data_string;
    /**
     * Room record being decoded. Each room record replaces it with a new RoomData, and after Parse
     * it still refers to the last room decoded.
     */
    public RoomData	rd;
    public int		registrationStatus;
    public int		reserved;
    public int		roomCount;
    public int		room_count;
    public int		room_id;
    public String	room_name;
    public int		room_node_id[];
    /**
     * Buffer that run parses. setRxMsg stores the caller's array reference itself, so changes the
     * caller makes to that array before run finishes are seen by the parse.
     */
    public byte[]	rxMsg;
    /**
     * Scene being decoded. Each scene record replaces it, and it is left referring to the last
     * scene added to ZwaveSceneAllInfoDataArray.
     */
    public ActionCommandSet scene_data;
    public int		temp_node_id;
    /**
     * Node record being decoded. Each node record replaces it with a new ZWaveNode, and after
     * Parse it still refers to the last node decoded, whether or not that node was added to the
     * list.
     */
    public ZWaveNode zd;
    public int 		zwave_len;
    /**
     * Two-byte type read right after each 0xf9 tag. It selects the switch case in Parse and is
     * left holding the last type seen.
     */
    public int		zwave_type;
    /**
     * End position for the scans in the 207 and 218 cases and for every scene scan. It is set by a
     * 0x66 element, or defaulted to msg_length by the first 0xf9 element if still 0, and reset to
     * 0 at each Parse start. It is compared with absolute packet indices, so a 0x66 value of 200
     * stops those scans before byte 200 of pkt.
     */
    public int 		next_value_len = 0;
    /**
     * Incremented for each node added to ZwaveAllInfoDataArray. Parse does not reset it, so over
     * several Parse calls it counts the nodes of all of them, unlike the list, which is recreated
     * each time.
     */
    public int		node_count = 0;
    /**
     * Totals from the most recent summary record of type 205, read from its single bytes at +7,
     * +15 and +23. Parse does not reset them, so a message without a summary record leaves the
     * previous values, and run copies those into shareData on success.
     */
    public int		totalNodeCount = 0;
    public int		totalRoomCount = 0;
    public int		totalSceneCount = 0;
    /**
     * Counters raised by parseCmdClass for the command classes it groups as switch or sensor.
     * Parse does not reset them, so they keep growing over every node and every parse handled by
     * this instance.
     */
    public int		cmd_count_switch = 0;
    public int		cmd_count_sensor = 0;
    /**
     * Result of the last run: 0 for success, -1 bad magic id, -2 bad version byte, -3 wrong
     * message type, -4 too short or truncated. setRxMsg also resets it to -1, the same value the
     * magic-id failure returns.
     */
    public int		failedReason = -1;
    /**
     * Result lists, replaced by new empty lists at the start of each Parse, so lists already
     * handed to a listener are not cleared by a later parse. If Parse fails, they keep whatever
     * was decoded before the error.
     */
    public ArrayList<ZWaveNode> ZwaveAllInfoDataArray = null;
    public ArrayList<RoomData> ZwaveRoomAllInfoDataArray = null;
    public ArrayList<ActionCommandSet> ZwaveSceneAllInfoDataArray = null;
    /**
     * Set by parseCmdClass on a node's first command class 51, so that class raises
     * cmd_count_switch only once per node. Parse clears it after each node with commands is added.
     */
    public boolean color_increase = false;
    /**
     * Set true by parseCmdClass for every class it recognises and false for unknown ids. Parse
     * also forces it false when a command record has length 0. Parse creates a status object for
     * the command only while it is true.
     */
    public boolean cmd_class_increase = true;

    /**
     * Device flags use -1 for not set and 1 for set. parseGenericType resets nearly all of them,
     * then sets the ones that match the node's generic and specific bytes. Only the notification,
     * switch, sensor and routing binary flags are copied into each node.
     */
    public int support_satellite_receiver = -1;
    public int support_door_bell = -1;
    public int support_display_device = -1;
    public int support_door_lock = -1;
    public int support_remote_control = -1;
    public int support_meter = -1;
    public int support_meter_pulse = -1;
    public int support_non_interoperable = -1;
    public int support_repeater_slave = -1;
    public int support_security_panel = -1;
    public int support_energy_production = -1;
    public int support_sensor = -1;
    public int support_smoke_sensor = -1;
    public int sensor_binary = -1;
    public int support_routing_sensor_binary = -1;
    public int support_central_controller = -1;
    public int support_scene_controller = -1;
    public int support_installer_tool = -1;
    public int support_set_top_box = -1;
    public int support_sub_system_controller = -1;
    public int support_tv_device = -1;
    public int support_gateway_device = -1;
    public int support_power_switch_on_off = -1;
    public int support_binary_scene_switch = -1;
    public int support_power_strip_device = -1;
    public int support_siren_device = -1;
    public int support_open_close = -1;
    public int support_color_tunable_binary = -1;
    public int support_motor_control = -1;
    public int support_light_dimmer = -1;
    public int support_multilevel_scene_switch = -1;
    public int support_fan_switch = -1;
    /**
     * Set by parseGenericType for generic 17 with specific 2, and by parseCmdClass for class 51.
     * Parse resets it to -1 before a node's command loop, so only the class 51 setting can lead to
     * support_other_type 2.
     */
    public int support_color_tunable_multilevel = -1;
    public int support_remote_switch = -1;
    public int support_toggle_switch = -1;
    public int support_thermostat = -1;
    public int support_setpoint_thermostat = -1;
    public int support_garage = -1;
    public int support_residential_HRV = -1;
    public int support_window_covering = -1;
    public int support_zip = -1;
    public int support_wall_controller = -1;
    public int support_secure_extender = -1;
    public int support_general_appliance = -1;
    public int support_kitchen_applance = -1;
    public int support_laundry_applance = -1;
    public int suppor_wired_door_window_detector = -1;
    public int support_notification_type = -1;
    public int support_switch_type = -1;
    public int support_sensor_type = -1;
    public int support_other_type = -1;
    /**
     * Set to 1 by parseCmdClass when a class 0x72 record matches one of its parameter patterns.
     * Parse resets it before each node's commands and turns it into support_other_type 1.
     * parseGenericType leaves it untouched.
     */
    public int support_wall_switch = -1;
    /**
     * Set from byte +31 of a summary record, or from the byte 7 positions after a 241 element
     * type, whichever is decoded last. Parse does not reset it, and run copies it into shareData
     * on success.
     */
    public int houseMode = 0;
    /**
     * Object returned by ZwaveShareData.instance(). Parse writes node and room entries into its
     * maps while it decodes, so those writes remain even when Parse later returns an error.
     */
    public ZwaveShareData shareData = ZwaveShareData.instance();

    /**
     * Callback for successful parses. The three lists it receives are the parser's own list
     * fields, not copies.
     */
    public interface ParseListener{
        void onParsed(
                ArrayList<ZWaveNode> ZwaveAllInfoDataArray,
                ArrayList<RoomData> ZwaveRoomAllInfoDataArray,
                ArrayList<ActionCommandSet> ZwaveSceneAllInfoDataArray);
    }

    /**
     * Reads six bytes of b starting at p and throws ArrayIndexOutOfBoundsException when fewer than
     * six remain.
     */
    public int Get6Int(byte[] b, int p)
    {
        int x0;
        x0 = ( (int )(b[ p ] ) << 40 )|
                ( (int )(b[ p+1 ] ) << 32 )|
                ( (int )(b[ p+2 ] ) << 24 )|
                ( (int )(b[ p+3 ] ) << 16 )|
                ( (int )(b[ p+4 ] ) << 8 )|
                ( (int )b[ p+5 ]);

        return x0;
    }

    /**
     * Reads four bytes of b starting at p and throws ArrayIndexOutOfBoundsException when fewer
     * than four remain.
     */
    public int GetInt(byte[] b, int p)
    {
        int x0;
        x0 = ( (int )(b[ p ] ) << 24 ) |
                ( (int )(b[ p+1 ] ) << 16 ) |
                ( (int )(b[ p+2 ] ) << 8 ) |
                ( (int )b[ p+3 ]  );
        return x0;
    }

    /**
     * Validates the header of pkt, then decodes every record it finds into the three result lists
     * and the shared maps. Returns 0 on success, or -1, -2, -3 or -4 for a header or length
     * failure; any ArrayIndexOutOfBoundsException from a read past the buffer also becomes -4.
     * Instance fields such as next_value_len, the support flags and the current record objects are
     * rewritten along the way.
     */
    public int Parse( byte[] pkt ) {

        // New lists on every call, so decoded objects from an earlier call are not carried over.
        // node_count, the counters and the totals do carry over.
        ZwaveAllInfoDataArray = new ArrayList<ZWaveNode>();
        ZwaveRoomAllInfoDataArray = new ArrayList<RoomData>();
        ZwaveSceneAllInfoDataArray = new ArrayList<ActionCommandSet>();
        next_value_len = 0;

        // Seven bytes is the minimum because the checks below read up to index 6. A six-byte
        // buffer returns -4 before any field is read.
        if ( pkt.length < 7 ) {
            return -4;
        }

        // Bytes 0 and 1 must be 0xAB and then 0xCD. Comparing against (byte) casts keeps the test
        // correct for these values, which are negative as Java bytes.
        if ( pkt[ 0 ] != (byte)0xAB || pkt[ 1 ] != (byte)0xCD ) {
            String _tmp;

            _tmp = String.format( "magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                    pkt[ 0 ] , pkt[ 1 ] );
            return -1;
        }

        // Index 6 holds the format version and must equal 1. The element walk below also starts at
        // index 6, so its first tag test sees this version byte, which matches neither 0x66 nor
        // 0xf9.
        if ( pkt[ 6 ] != 1 ) {
            String _tmp;

            _tmp = String.format( "message format version %d incorrect", pkt[ 6 ] );
            return -2;
        }

        // Byte 5 is the message type and must be 254 (0xFE) once read through ByteUtils.unsigned;
        // as a signed Java byte it would be -2.
        if ( 254 != ByteUtils.unsigned(pkt[ 5 ]) ) {
            String _tmp;

            _tmp = String.format( "message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[ 5 ], 254 );
            return -3;
        }

        // Declared length is big-endian over bytes 2 and 3, so bytes 0x01 and 0x2C give 256 + 44 =
        // 300.
        int msg_length = (ByteUtils.unsigned(pkt[2])<<8)+ByteUtils.unsigned(pkt[3]);
        // Clamped so that scan loops bounded by msg_length stop inside the array: a header length
        // of 300 with a 120-byte array gives a bound of 120. Reads at fixed offsets past a record
        // start can still leave the array, and the catch below handles that.
        msg_length = Math.min(msg_length, pkt.length);

        // Any read past the end of pkt, anywhere in the walk, ends the parse with -4 from the
        // catch. The walk starts at index 6 and gets each next element position from
        // ViewHelper.nextOffset, passing the byte after the current tag, the value 2 and the
        // current position.
        try {
        // step from one element to the next
        for ( int _pkt_p = 6; _pkt_p < msg_length; _pkt_p = ViewHelper.nextOffset(pkt[ _pkt_p + 1 ], 2, _pkt_p) ) {

            // A 0x66 element carries a big-endian value at +2 and +3 (bytes 0x00, 0xC8 give 200).
            // That value becomes next_value_len for every later 0xf9 element in this message.
            if ( pkt[ _pkt_p ] == (byte)0x66 ) {
                next_value_len = (ByteUtils.unsigned(pkt[ _pkt_p + 2 ])<<8)+ByteUtils.unsigned(pkt[ _pkt_p + 3 ]);
                String mString = ViewHelper.newBuilderFrom("next_value_len")
                        .append(next_value_len).toString();
            }
            else if (pkt[ _pkt_p ] == (byte)0xf9 ){
                // If no 0x66 element came before, scans bounded by next_value_len run to
                // msg_length instead.
                if (next_value_len==0)
                    next_value_len=msg_length;
                // value_p points at the two-byte element type, which is also the type field of the
                // first record scanned below. With the tag at 20 and bytes 0x00, 0xF0 at 22 and
                // 23, zwave_type is 240 and the 240 scan starts with a node record at 22.
                int value_p = _pkt_p + 2;
                zwave_type = (ByteUtils.unsigned(pkt[ value_p ])<<8)+ ByteUtils.unsigned(pkt[ value_p + 1 ]);
                ViewHelper.newBuilderFrom("zwave_type = ").append(zwave_type).toString();

                // Types 205, 207, 218, 240 and 241 are decoded. Any other type is ignored and the
                // walk goes on to the next element.
                switch( zwave_type ) {
                    case 205: {
                        // Scans byte by byte from value_p up to msg_length, testing each two-byte
                        // pair as a record type. The first pair is 205 itself, so the summary
                        // record at value_p is read first. A recognised record moves _pkt_count
                        // forward, and the loop increment then adds one more byte.
                        for ( int _pkt_count = value_p; _pkt_count < msg_length; _pkt_count++ ) {
                            // The record type is the big-endian pair at the current byte: 205 is
                            // 0x00CD, 218 is 0x00DA, 227 is 0x00E3 and 240 is 0x00F0, so each type
                            // needs a zero byte first.
                            int elem_type = (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                            // Node record: ids and class bytes at +4 to +14 (capability +8,
                            // security +9, inactive_hours +10, basic +11, generic +12, specific
                            // +13), a name of up to 20 bytes at +15, a command count at +35, then
                            // one 28-byte step per command.
                            if ( elem_type == 240 ) {
                                zd = new ZWaveNode();
                                zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);

                                // The name buffer is 25 zero-filled bytes and the loop below
                                // copies at most 20 of them, so the buffer always ends in at least
                                // five zero bytes.
                                byte[] node_name_pkt = new byte[25];
                                int k = 0, str_pos = 0;
                                int max_node_name_len = 25;
                                String node_name_log = null;

                                // This sum of bytes +4 to +7 is replaced a few lines down by the
                                // single byte at +14, which is the node_id that is kept.
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 4]) + ByteUtils.unsigned(pkt[ _pkt_count + 5])
                                        + ByteUtils.unsigned(pkt[ _pkt_count + 6]) + ByteUtils.unsigned(pkt[ _pkt_count + 7]);
                                zd.capability = ByteUtils.unsigned(pkt[ _pkt_count + 8]);
                                zd.security = ByteUtils.unsigned(pkt[ _pkt_count + 9]);
                                zd.inactive_hours = ByteUtils.unsigned(pkt[ _pkt_count + 10]);
                                zd.basic = ByteUtils.unsigned(pkt[ _pkt_count + 11]);
                                zd.generic = ByteUtils.unsigned(pkt[ _pkt_count + 12]);
                                zd.specific = ByteUtils.unsigned(pkt[ _pkt_count + 13]);
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 14]);

                                str_pos = _pkt_count+15;

                                // Copies name bytes and stops after a zero byte or after 20 bytes.
                                // max_node_name_len starts at 25 and rises with k, so
                                // max_node_name_len - 25 gives buffer indexes 0, 1, 2 and so on. A
                                // name ABC followed by 0 copies A, B, C and the zero into indexes
                                // 0 to 3.
                                for ( k = str_pos ; k < str_pos+20; k++ , max_node_name_len++) {
                                    node_name_pkt[ max_node_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    // The node_name built character by character here is replaced
                                    // after the loop by the bytesToString result. A first byte
                                    // that %c rejects throws IllegalFormatCodePointException and
                                    // gives an empty name at this stage.
                                    if ( str_pos == k) {
                                        try{
                                            zd.node_name = String.format("%c", pkt[ k ]);
                                            node_name_log = String.format("%c", pkt[ k ]);
                                        }catch(IllegalFormatCodePointException e){
                                            zd.node_name = "";
                                        }
                                    } else {
                                        zd.node_name += (char)pkt[ k ];
                                        node_name_log = ViewHelper.newBuilderFrom(node_name_log).append((char)pkt[ k ]).toString();
                                    }
                                }

                                String jpname = null;
                                try {
                                    // UTF-8 is a charset every Java platform must support, so the
                                    // catch is not reached and jpname is set before the trim
                                    // below.
                                    jpname = new String( node_name_pkt, "UTF-8" );
                                } catch ( UnsupportedEncodingException e1 ) {
                                    e1.printStackTrace();
                                }
                                // The stored name is ByteUtils.bytesToString applied to the whole
                                // 25-byte buffer, including the zero terminator and the padding.
                                zd.node_name = ByteUtils.bytesToString(node_name_pkt);
                                ViewHelper.newBuilderFrom("jpname =").append(jpname.trim()).toString();

                                // str_pos moves from +15 to +35, the command count byte.
                                str_pos += 20;
                                zd.num_cmds = ByteUtils.unsigned(pkt[ str_pos ]);
                                // parseGenericType must run before these copies because it
                                // rewrites the parser fields being copied into zd. Only four of
                                // its flags are kept per node.
                                parseGenericType( zd.generic, zd.specific );
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;

                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("node id = "), zd.node_id, "node name = "), zd.node_name, "capability = "),
                                        zd.capability, "security = "),
                                        zd.security, "inactive_hours = "),
                                        zd.inactive_hours, "basic= "),
                                        zd.basic, "generic= "),
                                        zd.generic, "specific= "),
                                        zd.specific, "support_sensor_type= "),
                                        zd.support_sensor_type, "support_switch_type= ").append(zd.support_switch_type).toString();

                                // A node whose count byte is 0 stops here: it is not added to the
                                // list, not counted and not written to node_info_map, and str_pos
                                // stays at the count byte.
                                if ( zd.num_cmds > 0) {
                                    ViewHelper.newBuilderFrom("Cmd size = ").append( zd.num_cmds ).toString();
                                    // Cleared before the command loop, so the classification below
                                    // reflects only this node's command classes. A 1 left by
                                    // parseGenericType for generic 17 with specific 2 is dropped
                                    // here.
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    // Each command step adds 28 to str_pos, and each record's
                                    // fields are read from str_pos + 1 onward. With a node tag at
                                    // P and 2 commands, the reads run from P + 36 to P + 91 and
                                    // str_pos ends at P + 91.
                                    for ( k = 0; k < zd.num_cmds; k++ , str_pos += 28 ) {
                                        int len = ByteUtils.unsigned(pkt[ str_pos + 1]);
                                        int id = ByteUtils.unsigned(pkt[ str_pos + 2]);
                                        int cmd = ByteUtils.unsigned(pkt[ str_pos + 3]);
                                        // Parameters are the 25 bytes from str_pos + 4 to str_pos
                                        // + 28. Arrays.copyOfRange pads with zeros when the range
                                        // runs past the array end, but throws when the start
                                        // itself lies beyond the end.
                                        byte[] parameters = Arrays.copyOfRange(pkt, str_pos+4,str_pos+29);
                                        // parseCmdClass updates counters and flags and sets
                                        // cmd_class_increase for this record. The length check
                                        // that follows can still force it false.
                                        parseCmdClass(id, len, parameters, zd);
                                        if (len == 0) {
                                            cmd_class_increase = false;
                                        }
                                        // Only a recognised class with a non-zero length reaches
                                        // zd.create_CmdStatus_obj. That call gets the node's
                                        // generic, specific, notification and routing binary
                                        // values along with the record fields.
                                        if (cmd_class_increase){
                                            String cmd_log1 = "Command Class = " + id;
                                            String cmd_log3 = "Command Len = " + len;
                                            StringBuilder cmd_log5 = ViewHelper.appendIntThenNew(new StringBuilder().append("Command(1:set 3:get 5:report) = "), cmd, "parameters[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log5, ", parameters[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log5, ", parameters[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log5, ", parameters[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log5, ", parameters[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log5, ", parameters[5] = 0x");
                                            cmd_log5.append( toHex(parameters[5]) ).toString();

                                            //Now create the object according to cmd class
                                            zd.create_CmdStatus_obj(len,id, cmd, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                    }
                                    StringBuilder size_log = ViewHelper.newBuilderFrom("correctCmdSize=");
                                    ViewHelper.appendSize(zd.cmd_Status_list, size_log);
                                    // num_cmds now holds the size of zd.cmd_Status_list instead of
                                    // the count byte from the packet.
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    // The wall switch takes precedence: a node with both a
                                    // matching 0x72 record and a class 51 record gets
                                    // support_other_type 1. A node with neither keeps the value
                                    // ZWaveNode gave it.
                                    if(1 == support_wall_switch){
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel){
                                        zd.support_other_type = 2;
                                    }
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    // Cleared here so that class 51 in the next node can raise
                                    // cmd_count_switch once again.
                                    color_increase = false;
                                    // Rewrites node_info_map for every node decoded so far, not
                                    // only the new one. The key comes from
                                    // ViewHelper.concatPrefixInt on the node id, so two nodes with
                                    // the same id write under the same key.
                                    for(int nc=0;nc<ZwaveAllInfoDataArray.size();nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        // Each entry holds six strings: name, notification flag,
                                        // routing binary flag, generic, specific and
                                        // support_other_type, the last five as decimal text.
                                        String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                        String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                        shareData.node_info_map.put(key, value);
                                    }
                                }
                                // Resumes scanning after the command records. With the tag at P
                                // and 2 commands, str_pos is P + 91 and the loop increment makes
                                // the next tested pair start at P + 92. With 0 commands the next
                                // pair starts at P + 36.
                                _pkt_count = str_pos;
                            } else if ( elem_type == 218 ) {
                                // Room record: an 8-byte header, a name at +8, the room id at +32,
                                // three bytes for cam_id at +33 to +35, temp_node_id, humi_node_id
                                // and lux_node_id at +36 to +38, a node count at +42 and +43, then
                                // one node id byte each from +44.
                                rd = new RoomData();
                                // Skips the 8-byte header so that str_pos points at the name. All
                                // later offsets in this branch are relative to str_pos.
                                _pkt_count += 8;
                                int k;
                                int str_pos = _pkt_count;

                                // This buffer has 24 bytes and receives at most 23 name bytes, so
                                // it always ends in a zero. The room decoders of the 207 and 218
                                // cases use 25 bytes and an extra native decode step.
                                byte[] room_name_pkt = new byte[24];
                                int max_room_name_len = 25;
                                // Copies up to 23 bytes and stops after a zero, using the same
                                // index method as the node name loop. The room_name built here is
                                // replaced after the loop.
                                for ( k = str_pos ; k < str_pos+23; k++ , max_room_name_len++) {
                                    room_name_pkt[ max_room_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            rd.room_name = String.format("%c", pkt[ k ]);
                                        }catch(Exception e){
                                            rd.room_name = "";
                                        }
                                    } else
                                        rd.room_name += (char)pkt[ k ];
                                }

                                // Here the raw bytes go straight to bytesToString, without the
                                // NativeGSSc decode used by the other room decoders. A null result
                                // becomes an empty string.
                                rd.room_name = ByteUtils.bytesToString(room_name_pkt);
                                if (null==rd.room_name)
                                    rd.room_name = "";
                                rd.room_name.replace(" ", "");
                                rd.room_id = ByteUtils.unsigned(pkt[ str_pos + 24 ]);

                                // Checks whether any of the three cam_id bytes is non-zero. k
                                // reaches 28 only when all three are zero.
                                for ( k = 25 ; k < 28; k++ ) {
                                    if((ByteUtils.unsigned(pkt[ str_pos+k ]))!=0)
                                        break;
                                }
                                // All-zero bytes give 000000000. Otherwise each byte is
                                // incremented and printed as three digits, so bytes 1, 2, 3 give
                                // 002003004 and bytes 0, 0, 5 give 001001006.
                                if(k==28){
                                    rd.cam_id = String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+25]))+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+26]))+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+27]));
                                }else{
                                    rd.cam_id = String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+25])+1)+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+26])+1)+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+27])+1);
                                }
                                rd.temp_node_id = ByteUtils.unsigned(pkt[ str_pos + 28 ]);
                                rd.humi_node_id = ByteUtils.unsigned(pkt[ str_pos + 29 ]);
                                rd.lux_node_id = ByteUtils.unsigned(pkt[ str_pos + 30 ]);
                                rd.reserved = ByteUtils.unsigned(pkt[ str_pos + 31 ]);
                                // The node count is big-endian over str_pos + 34 and + 35. A count
                                // of 3 reads node ids one byte each from str_pos + 36 to str_pos +
                                // 38.
                                rd.num_nodes = (ByteUtils.unsigned(pkt[ str_pos+34 ])<<8) +ByteUtils.unsigned(pkt[ str_pos+35 ]);
                                // The array has exactly num_nodes entries, so a count of 0 gives
                                // an empty array and this room links no nodes below.
                                rd.room_node_id = new int[ rd.num_nodes ];
                                for (int icount=0;icount<rd.num_nodes;icount++){
                                    rd.room_node_id[icount] = ByteUtils.unsigned(pkt[ str_pos + 36 +icount]);
                                }
                                // The room is appended before the reordering and map writes below,
                                // so those steps include it.
                                ZwaveRoomAllInfoDataArray.add(rd);
                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(new StringBuilder().append("room_id = "), rd.room_id, "room_name = "), rd.room_name, "temp_node_id = "),
                                        rd.temp_node_id, "humi_node_id = "),
                                        rd.humi_node_id, "lux_node_id = "),
                                        rd.lux_node_id, "reserved = "),
                                        rd.reserved, "num_nodes = "),
                                        rd.num_nodes, "room_node_id= ").append(rd.room_node_id).toString();
                                // _pkt_count was moved to the name start, so after this line it
                                // sits at P + 8 + num_nodes. With 3 nodes the next pair tested
                                // starts at P + 12, inside this record's name field, and the scan
                                // continues byte by byte from there.
                                _pkt_count += rd.num_nodes;

                                // move the "unassigned" room to the end of the list
                                for(int i=0;i<ZwaveRoomAllInfoDataArray.size();i++){
                                    // Moves the first room named unassigned, in any letter case,
                                    // to the end of the list and rewrites its name in lower case.
                                    // Because this runs after every room insertion, that room
                                    // stays last: rooms A, unassigned, B become A, B, unassigned
                                    // once B is added.
                                    if(ZwaveRoomAllInfoDataArray.get(i).room_name != null && ZwaveRoomAllInfoDataArray.get(i).room_name .equalsIgnoreCase("unassigned")){
                                        ZwaveRoomAllInfoDataArray.get(i).room_name = "unassigned";
                                        RoomData w = ZwaveRoomAllInfoDataArray.get(i);
                                        ZwaveRoomAllInfoDataArray.remove(i);
                                        ZwaveRoomAllInfoDataArray.add(w);
                                        break;
                                    }
                                }

                                // room_info_map gets one entry per room, keyed by the room id as
                                // decimal text, holding the name and the temp, humi and lux node
                                // ids. The whole set is rewritten after each room record.
                                if(ZwaveRoomAllInfoDataArray.size()>0){
                                    int ns = ZwaveAllInfoDataArray.size();
                                    int rs = ZwaveRoomAllInfoDataArray.size();
                                    for(int i=0;i<rs;i++){
                                        String key = ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).room_id).toString();
                                        String[] value = {ZwaveRoomAllInfoDataArray.get(i).room_name,ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).temp_node_id).toString(),ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).humi_node_id).toString(),ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).lux_node_id).toString()};
                                        shareData.room_info_map.put(key, value);
                                    }
                                    // Every node whose id appears in any room's node list then has
                                    // its node_info_map entry rewritten with the same six values
                                    // the node decoders use. A node listed in two rooms is written
                                    // twice with identical values.
                                    for(int nc=0;nc<ns;nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        for(int ra=0;ra<rs;ra++){
                                            int node_id_span = ZwaveRoomAllInfoDataArray.get(ra).room_node_id.length;
                                            for(int nid=0;nid<node_id_span;nid++){
                                                if(ZwaveRoomAllInfoDataArray.get(ra).room_node_id[nid] == node_id_ref){
                                                    String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                                    String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                                    shareData.node_info_map.put(key, value);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if ( elem_type == 227 ) {
                                // scene_start remembers where this scene tag was found. The loop
                                // below reuses _pkt_count and restarts at value_p, so one pass
                                // decodes every scene record between value_p and next_value_len.
                                int scene_start = _pkt_count;
                                for ( _pkt_count = value_p; _pkt_count < next_value_len; _pkt_count++ ) {
                                    // Every position whose pair equals 227 starts a scene. Other
                                    // positions are passed over one byte at a time.
                                    if ( 227 == (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]) ) {

                                        byte[] start_time_pkt = new byte[4];
                                        byte[] end_time_pkt = new byte[4];
                                        if ( 227 == (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]) ) {
                                            System.out.println("Parse Go!");

                                            // Scene layout: name up to 24 bytes at +8, id at +32,
                                            // event and action counts at +33 and +34, disable at
                                            // +35, status at +36, weekday flag at +40, schedule
                                            // method at +41, and two 4-byte times at +44 and +48.
                                            scene_data = new ActionCommandSet();
                                            zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                            byte[] scene_name_pkt = new byte[25];
                                            int k = 0;

                                            // The name is copied as for nodes, up to 24 bytes into
                                            // a 25-byte buffer. The final name again comes from
                                            // bytesToString over the whole buffer.
                                            int str_pos = _pkt_count+8;
                                            int max_scene_name_len = 25;

                                            for ( k = str_pos ; k < str_pos+24; k++ , max_scene_name_len++) {
                                                scene_name_pkt[ max_scene_name_len - 25 ] = pkt[ k ];
                                                if ( pkt[ k ] ==0)
                                                    break;
                                                if ( str_pos == k) {
                                                    try{
                                                        scene_data.sceneName = String.format("%c", pkt[ k ]);
                                                    }catch(IllegalFormatCodePointException e){
                                                        scene_data.sceneName = "";
                                                    }
                                                } else
                                                    scene_data.sceneName += (char)pkt[ k ];
                                            }
                                            scene_data.sceneName = ByteUtils.bytesToString(scene_name_pkt);

                                            scene_data.sceneID = ByteUtils.unsigned(pkt[ _pkt_count+32 ]);
                                            scene_data.num_event = ByteUtils.unsigned(pkt[ _pkt_count+33 ]);
                                            scene_data.num_action = ByteUtils.unsigned(pkt[ _pkt_count+34 ]);
                                            scene_data.disable = ByteUtils.unsigned(pkt[ _pkt_count+35 ]);
                                            scene_data.scene_status = ByteUtils.unsigned(pkt[ _pkt_count+36 ]);
                                            scene_data.time_weekday_flag = ByteUtils.unsigned(pkt[ _pkt_count+40 ]);
                                            scene_data.schedule_method = ByteUtils.unsigned(pkt[ _pkt_count+41 ]);

                                            // houseMode is read from +42 only when the schedule
                                            // method is 0x10. Otherwise scene_data.houseMode keeps
                                            // the value ActionCommandSet gives it.
                                            if(scene_data.schedule_method == 0x10){
                                                scene_data.houseMode = ByteUtils.unsigned(pkt[ _pkt_count+42 ]);
                                            }

                                            // Each time is stored low byte first and is reversed
                                            // here for fromByteArray, which reads big-endian.
                                            // Bytes 0x10, 0x0E, 0x00, 0x00 at +44 to +47 give
                                            // 0x00000E10, which is 3600.
                                            start_time_pkt[3] = pkt[ _pkt_count+44 ];
                                            start_time_pkt[2] = pkt[ _pkt_count+45 ];
                                            start_time_pkt[1] = pkt[ _pkt_count+46 ];
                                            start_time_pkt[0] = pkt[ _pkt_count+47 ];

                                            end_time_pkt[3] = pkt[ _pkt_count+48 ];
                                            end_time_pkt[2] = pkt[ _pkt_count+49 ];
                                            end_time_pkt[1] = pkt[ _pkt_count+50 ];
                                            // _pkt_count moves to +51, the last end-time byte, and
                                            // becomes the base for the event records. Each event
                                            // reads its fields from base + 1 onward and then adds
                                            // 40 to the base.
                                            _pkt_count += 51;
                                            end_time_pkt[0] = pkt[ _pkt_count ];

                                            scene_data.start_time = fromByteArray(start_time_pkt);
                                            scene_data.end_time = fromByteArray(end_time_pkt);
                                            ViewHelper.newBuilderFrom("\nsceneName = ").append(scene_data.sceneName)
                                                    .append("\nsceneID = ").append(scene_data.sceneID)
                                                    .append("\nnum_event = ").append(scene_data.num_event)
                                                    .append("\nnum_action = ").append(scene_data.num_action)
                                                    .append("\ndisable = ").append(scene_data.disable)
                                                    .append("\nscene_status = ").append(scene_data.scene_status)
                                                    .append("\ntime_weekday_flag = ").append(scene_data.time_weekday_flag)
                                                    .append("\nschedule_method = ").append(scene_data.schedule_method).toString();

                                            if ( scene_data.num_event > 0) {

                                                for ( int j = 0; j < scene_data.num_event; j++ ) {

                                                    // Event fields: att_type +1, trig_type +2, node id
                                                    // +3, command +4, a signed value at +5 and +6, a
                                                    // sensor or notification byte at +7, year +13, month
                                                    // +14, day +15. Two events on a scene at S read from
                                                    // S + 52 and S + 92.
                                                    int att_type =ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                                                    int trig_type =ByteUtils.unsigned(pkt[ _pkt_count+2 ]);
                                                    int node_id =ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                                    int cmd =ByteUtils.unsigned(pkt[ _pkt_count+4 ]);
                                                    // astro_const is little-endian and signed because
                                                    // the high byte at +6 is not masked. +5 = 0xE2 with
                                                    // +6 = 0xFF gives -256 + 226 = -30, and +6 = 0x00
                                                    // gives 226.
                                                    int astro_const =(pkt[ _pkt_count+6 ]<<8)+(pkt[ _pkt_count+5 ]&0xff);
                                                    int sensor_notification =ByteUtils.unsigned(pkt[ _pkt_count+7 ]);
                                                    int year =ByteUtils.unsigned(pkt[ _pkt_count+13 ]);
                                                    int month =ByteUtils.unsigned(pkt[ _pkt_count+14 ]);
                                                    int day =ByteUtils.unsigned(pkt[ _pkt_count+15 ]);
                                                    // Both the event and the action data slices are 24
                                                    // bytes long and are zero-padded if they run past
                                                    // the array end.
                                                    byte[] zwave_cmd_data =Arrays.copyOfRange(pkt, _pkt_count+16,_pkt_count+40);

                                                    // Events pass trig_type first and 0 as the last
                                                    // argument. Actions below pass node_id first and 1
                                                    // as the last argument, so the same argument
                                                    // positions carry different fields in the two calls.
                                                    scene_data.create_event_action_obj(trig_type, att_type, node_id, cmd, astro_const, sensor_notification, 0, year, month, day, zwave_cmd_data,0);

                                                    _pkt_count += 40;
                                                }

                                            }

                                            if ( scene_data.num_action > 0) {

                                                for ( int j = 0; j < scene_data.num_action; j++ ) {
                                                    // Action fields: att_type +1, node id +2, command
                                                    // +3, ca +4, duration +5, value +6, scene id +7, and
                                                    // 24 data bytes from +8. Each action then adds 32 to
                                                    // the base. After 2 events and 1 action on a scene
                                                    // at S, the base is S + 163 and the scan resumes at
                                                    // S + 164.
                                                    int att_type =ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                                                    int node_id =ByteUtils.unsigned(pkt[ _pkt_count+2 ]);
                                                    int cmd =ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                                    int ca = ByteUtils.unsigned(pkt[ _pkt_count+4 ]);
                                                    int duration = ByteUtils.unsigned(pkt[ _pkt_count+5 ]);
                                                    int value =ByteUtils.unsigned(pkt[ _pkt_count+6 ]);
                                                    int scene_id =ByteUtils.unsigned(pkt[ _pkt_count+7]);
                                                    byte[] zwave_cmd_data =Arrays.copyOfRange(pkt, _pkt_count+8,_pkt_count+32);
                                                    scene_data.create_event_action_obj(node_id, att_type, 0, cmd, ca, 0, 0, duration, value, scene_id, zwave_cmd_data, 1);

                                                    _pkt_count += 32;
                                                }

                                            }
                                            // A scene is added even when both of its counts are 0.
                                            // The for loop then resumes one byte past the scene's
                                            // last consumed byte.
                                            ZwaveSceneAllInfoDataArray.add(scene_data);
                                        }
                                    }
                                }
                                // If the rescan stopped before the scene tag's position, as when
                                // value_p is already at or past next_value_len, _pkt_count is set
                                // back to scene_start. That way the outer scan moves forward
                                // instead of revisiting bytes it has already passed.
                                if ( _pkt_count < scene_start ) {
                                    _pkt_count = scene_start;
                                }
                            } else if ( elem_type == 205 ) {
                                // Summary record: node, room and scene totals from the single
                                // bytes at +7, +15 and +23, and houseMode from +31. The record
                                // does not move _pkt_count, so scanning continues at the next
                                // byte.
                                totalNodeCount = ByteUtils.unsigned(pkt[ _pkt_count + 7 ]) ;
                                totalRoomCount = ByteUtils.unsigned(pkt[ _pkt_count + 15 ]) ;
                                totalSceneCount = ByteUtils.unsigned(pkt[ _pkt_count + 23 ]) ;
                                houseMode = ByteUtils.unsigned(pkt[ _pkt_count +31 ]) ;
                            }
                        }
                        break;
                    }
                    // Uses the same record decoders as type 205, with three differences: a while
                    // loop bounded by next_value_len instead of msg_length, 207 records decoded as
                    // nodes, and room names passed through
                    // NativeGSSc.native_decode_ourCodec_To_UTF8. The first pair at value_p is 207,
                    // so decoding starts with a node record.
                    case 207: {
                        int _pkt_count = value_p;
                        while ( _pkt_count < next_value_len ) {
                            int elem_type = (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                            // A 207 node record has the same layout as a 240 record, but adding it
                            // does not refresh node_info_map. Entries for it are written only by a
                            // later 240 record or by a room record that lists its id.
                            if ( elem_type == 207 ) {
                                zd = new ZWaveNode();
                                zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);

                                byte[] node_name_pkt = new byte[25];
                                int k = 0, str_pos = 0;
                                int max_node_name_len = 25;
                                String node_name_log = null;

                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 4]) + ByteUtils.unsigned(pkt[ _pkt_count + 5])
                                        + ByteUtils.unsigned(pkt[ _pkt_count + 6]) + ByteUtils.unsigned(pkt[ _pkt_count + 7]);
                                zd.capability = ByteUtils.unsigned(pkt[ _pkt_count + 8]);
                                zd.security = ByteUtils.unsigned(pkt[ _pkt_count + 9]);
                                zd.inactive_hours = ByteUtils.unsigned(pkt[ _pkt_count + 10]);
                                zd.basic = ByteUtils.unsigned(pkt[ _pkt_count + 11]);
                                zd.generic = ByteUtils.unsigned(pkt[ _pkt_count + 12]);
                                zd.specific = ByteUtils.unsigned(pkt[ _pkt_count + 13]);
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 14]);

                                str_pos = _pkt_count+15;

                                for ( k = str_pos ; k < str_pos+20; k++ , max_node_name_len++) {
                                    node_name_pkt[ max_node_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            zd.node_name = String.format("%c", pkt[ k ]);
                                            node_name_log = String.format("%c", pkt[ k ]);
                                        }catch(IllegalFormatCodePointException e){
                                            zd.node_name = "";
                                        }
                                    } else {
                                        zd.node_name += (char)pkt[ k ];
                                        node_name_log = ViewHelper.newBuilderFrom(node_name_log).append((char)pkt[ k ]).toString();
                                    }
                                }

                                try {
                                    new String( node_name_pkt, "UTF-8" );
                                } catch ( UnsupportedEncodingException e1 ) {
                                    e1.printStackTrace();
                                }
                                zd.node_name = ByteUtils.bytesToString(node_name_pkt);

                                str_pos += 20;
                                zd.num_cmds = ByteUtils.unsigned(pkt[ str_pos ]);
                                parseGenericType( zd.generic, zd.specific );
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;

                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("node id = "), zd.node_id, "node name = "), zd.node_name, "capability = "),
                                        zd.capability, "security = "),
                                        zd.security, "inactive_hours = "),
                                        zd.inactive_hours, "basic= "),
                                        zd.basic, "generic= "),
                                        zd.generic, "specific= "),
                                        zd.specific, "support_sensor_type= "),
                                        zd.support_sensor_type, "support_switch_type= ").append(zd.support_switch_type).toString();

                                // Commands are handled as in the 205 case: parseCmdClass for each
                                // 28-byte step, a status object only while cmd_class_increase
                                // stays true, and then support_other_type from the wall switch and
                                // color flags.
                                if ( zd.num_cmds > 0) {
                                    ViewHelper.newBuilderFrom("Cmd size = ").append( zd.num_cmds ).toString();
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for ( k = 0; k < zd.num_cmds; k++ , str_pos += 28 ) {
                                        int len = ByteUtils.unsigned(pkt[ str_pos + 1]);
                                        int id = ByteUtils.unsigned(pkt[ str_pos + 2]);
                                        int cmd = ByteUtils.unsigned(pkt[ str_pos + 3]);
                                        byte[] parameters = Arrays.copyOfRange(pkt, str_pos+4,str_pos+29);
                                        parseCmdClass(id, len, parameters, zd);
                                        if (len == 0) {
                                            cmd_class_increase = false;
                                        }
                                        if (cmd_class_increase){
                                            ViewHelper.concatStringInt("Command Class = ",id);
                                            String.format("Command Class = 0x%x",id);
                                            String cmd_log3 = "Command Len = " + len;
                                            String cmd_log4 = "Command(1:set 3:get 5:report) = " + cmd;
                                            StringBuilder cmd_log5 = new StringBuilder();
                                            cmd_log5.append("par[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log5, ", par[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log5, ", par[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log5, ", par[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log5, ", par[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log5, ", par[5] = 0x");
                                            cmd_log5.append( toHex(parameters[5]) ).toString();
                                            StringBuilder cmd_log6 = new StringBuilder();
                                            cmd_log6.append("parameters[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log6, ", parameters[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log6, ", parameters[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log6, ", parameters[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log6, ", parameters[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log6, ", parameters[5] = 0x");
                                            cmd_log6.append( toHex(parameters[5]) ).toString();

                                            //Now create the object according to cmd class
                                            zd.create_CmdStatus_obj(len,id, cmd, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                    }
                                    StringBuilder size_log = ViewHelper.newBuilderFrom("correctCmdSize=");
                                    ViewHelper.appendSize(zd.cmd_Status_list, size_log);
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch){
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel){
                                        zd.support_other_type = 2;
                                    }
                                    // The node is listed and counted here but not written to
                                    // node_info_map.
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase = false;
                                }
                                // The next pair tested starts one byte after the last command
                                // record, through the increment at the end of the while body.
                                _pkt_count = str_pos;
                            } else if ( elem_type == 240 ) {
                                // A 240 node record is decoded exactly as in the 205 case,
                                // including the rewrite of node_info_map for every node in the
                                // list.
                                zd = new ZWaveNode();
                                zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);

                                byte[] node_name_pkt = new byte[25];
                                int k = 0, str_pos = 0;
                                int max_node_name_len = 25;
                                String node_name_log = null;

                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 4]) + ByteUtils.unsigned(pkt[ _pkt_count + 5])
                                        + ByteUtils.unsigned(pkt[ _pkt_count + 6]) + ByteUtils.unsigned(pkt[ _pkt_count + 7]);
                                zd.capability = ByteUtils.unsigned(pkt[ _pkt_count + 8]);
                                zd.security = ByteUtils.unsigned(pkt[ _pkt_count + 9]);
                                zd.inactive_hours = ByteUtils.unsigned(pkt[ _pkt_count + 10]);
                                zd.basic = ByteUtils.unsigned(pkt[ _pkt_count + 11]);
                                zd.generic = ByteUtils.unsigned(pkt[ _pkt_count + 12]);
                                zd.specific = ByteUtils.unsigned(pkt[ _pkt_count + 13]);
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 14]);

                                str_pos = _pkt_count+15;

                                for ( k = str_pos ; k < str_pos+20; k++ , max_node_name_len++) {
                                    node_name_pkt[ max_node_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            zd.node_name = String.format("%c", pkt[ k ]);
                                            node_name_log = String.format("%c", pkt[ k ]);
                                        }catch(IllegalFormatCodePointException e){
                                            zd.node_name = "";
                                        }
                                    } else {
                                        zd.node_name += (char)pkt[ k ];
                                        node_name_log = ViewHelper.newBuilderFrom(node_name_log).append((char)pkt[ k ]).toString();
                                    }
                                }

                                String jpname = null;
                                try {
                                    jpname = new String( node_name_pkt, "UTF-8" );
                                } catch ( UnsupportedEncodingException e1 ) {
                                    e1.printStackTrace();
                                }
                                zd.node_name = ByteUtils.bytesToString(node_name_pkt);
                                ViewHelper.newBuilderFrom("jpname =").append(jpname.trim()).toString();

                                str_pos += 20;
                                zd.num_cmds = ByteUtils.unsigned(pkt[ str_pos ]);
                                parseGenericType( zd.generic, zd.specific );
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;

                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("node id = "), zd.node_id, "node name = "), zd.node_name, "capability = "),
                                        zd.capability, "security = "),
                                        zd.security, "inactive_hours = "),
                                        zd.inactive_hours, "basic= "),
                                        zd.basic, "generic= "),
                                        zd.generic, "specific= "),
                                        zd.specific, "support_sensor_type= "),
                                        zd.support_sensor_type, "support_switch_type= ").append(zd.support_switch_type).toString();

                                if ( zd.num_cmds > 0) {
                                    ViewHelper.newBuilderFrom("Cmd size = ").append( zd.num_cmds ).toString();
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for ( k = 0; k < zd.num_cmds; k++ , str_pos += 28 ) {
                                        int len = ByteUtils.unsigned(pkt[ str_pos + 1]);
                                        int id = ByteUtils.unsigned(pkt[ str_pos + 2]);
                                        int cmd = ByteUtils.unsigned(pkt[ str_pos + 3]);
                                        byte[] parameters = Arrays.copyOfRange(pkt, str_pos+4,str_pos+29);
                                        parseCmdClass(id, len, parameters, zd);
                                        if (len == 0) {
                                            cmd_class_increase = false;
                                        }
                                        if (cmd_class_increase){
                                            String cmd_log1 = "Command Class = " + id;
                                            String cmd_log3 = "Command Len = " + len;
                                            StringBuilder cmd_log5 = ViewHelper.appendIntThenNew(new StringBuilder().append("Command(1:set 3:get 5:report) = "), cmd, "parameters[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log5, ", parameters[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log5, ", parameters[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log5, ", parameters[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log5, ", parameters[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log5, ", parameters[5] = 0x");
                                            cmd_log5.append( toHex(parameters[5]) ).toString();

                                            //Now create the object according to cmd class
                                            zd.create_CmdStatus_obj(len,id, cmd, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                    }
                                    StringBuilder size_log = ViewHelper.newBuilderFrom("correctCmdSize=");
                                    ViewHelper.appendSize(zd.cmd_Status_list, size_log);
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch){
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel){
                                        zd.support_other_type = 2;
                                    }
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase = false;
                                    for(int nc=0;nc<ZwaveAllInfoDataArray.size();nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                        String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                        shareData.node_info_map.put(key, value);
                                    }
                                }
                                _pkt_count = str_pos;
                            } else if ( elem_type == 218 ) {
                                // Room record as in the 205 case, except that the name buffer has
                                // 25 bytes and its raw bytes go through the native decoder before
                                // conversion.
                                rd = new RoomData();
                                _pkt_count += 8;
                                int k;
                                int str_pos = _pkt_count;

                                byte[] room_name_pkt = new byte[25];
                                int max_room_name_len = 25;
                                for ( k = str_pos ; k < str_pos+23; k++ , max_room_name_len++) {
                                    room_name_pkt[ max_room_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            rd.room_name = String.format("%c", pkt[ k ]);
                                        }catch(Exception e){
                                            rd.room_name = "";
                                        }
                                    } else
                                        rd.room_name += (char)pkt[ k ];
                                }
                                // The whole 25-byte buffer, padding included, is passed with its
                                // length to NativeGSSc.native_decode_ourCodec_To_UTF8.
                                // bytesToString then converts the returned bytes, and a null
                                // result becomes an empty string.
                                byte[] bytes = NativeGSSc.native_decode_ourCodec_To_UTF8(room_name_pkt, room_name_pkt.length);

                                rd.room_name = ByteUtils.bytesToString(bytes);
                                if (null==rd.room_name)
                                    rd.room_name = "";
                                rd.room_name.replace(" ", "");
                                rd.room_id = ByteUtils.unsigned(pkt[ str_pos + 24 ]);

                                for ( k = 25 ; k < 28; k++ ) {
                                    if((ByteUtils.unsigned(pkt[ str_pos+k ]))!=0)
                                        break;
                                }
                                if(k==28){
                                    rd.cam_id = String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+25]))+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+26]))+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+27]));
                                }else{
                                    rd.cam_id = String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+25])+1)+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+26])+1)+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+27])+1);
                                }
                                rd.temp_node_id = ByteUtils.unsigned(pkt[ str_pos + 28 ]);
                                rd.humi_node_id = ByteUtils.unsigned(pkt[ str_pos + 29 ]);
                                rd.lux_node_id = ByteUtils.unsigned(pkt[ str_pos + 30 ]);
                                rd.reserved = ByteUtils.unsigned(pkt[ str_pos + 31 ]);
                                rd.num_nodes = (ByteUtils.unsigned(pkt[ str_pos+34 ])<<8) +ByteUtils.unsigned(pkt[ str_pos+35 ]);
                                rd.room_node_id = new int[ rd.num_nodes ];
                                for (int icount=0;icount<rd.num_nodes;icount++){
                                    rd.room_node_id[icount] = ByteUtils.unsigned(pkt[ str_pos + 36 +icount]);
                                }
                                ZwaveRoomAllInfoDataArray.add(rd);
                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(new StringBuilder().append("room_id = "), rd.room_id, "room_name = "), rd.room_name, "temp_node_id = "),
                                        rd.temp_node_id, "humi_node_id = "),
                                        rd.humi_node_id, "lux_node_id = "),
                                        rd.lux_node_id, "reserved = "),
                                        rd.reserved, "num_nodes = "),
                                        rd.num_nodes, "room_node_id= ").append(rd.room_node_id).toString();
                                _pkt_count += rd.num_nodes;

                                // move the "unassigned" room to the end of the list
                                for(int i=0;i<ZwaveRoomAllInfoDataArray.size();i++){
                                    if(ZwaveRoomAllInfoDataArray.get(i).room_name != null && ZwaveRoomAllInfoDataArray.get(i).room_name .equalsIgnoreCase("unassigned")){
                                        ZwaveRoomAllInfoDataArray.get(i).room_name = "unassigned";
                                        RoomData w = ZwaveRoomAllInfoDataArray.get(i);
                                        ZwaveRoomAllInfoDataArray.remove(i);
                                        ZwaveRoomAllInfoDataArray.add(w);
                                        break;
                                    }
                                }

                                if(ZwaveRoomAllInfoDataArray.size()>0){
                                    int ns = ZwaveAllInfoDataArray.size();
                                    int rs = ZwaveRoomAllInfoDataArray.size();
                                    for(int i=0;i<rs;i++){
                                        String key = ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).room_id).toString();
                                        String[] value = {ZwaveRoomAllInfoDataArray.get(i).room_name,ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).temp_node_id).toString(),ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).humi_node_id).toString(),ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).lux_node_id).toString()};
                                        shareData.room_info_map.put(key, value);
                                    }
                                    for(int nc=0;nc<ns;nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        for(int ra=0;ra<rs;ra++){
                                            int node_id_span = ZwaveRoomAllInfoDataArray.get(ra).room_node_id.length;
                                            for(int nid=0;nid<node_id_span;nid++){
                                                if(ZwaveRoomAllInfoDataArray.get(ra).room_node_id[nid] == node_id_ref){
                                                    String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                                    String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                                    shareData.node_info_map.put(key, value);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if ( elem_type == 227 ) {
                                // Scenes are decoded as in the 205 case, but _pkt_count is not set
                                // back afterwards. Once this for loop ends, _pkt_count is at or
                                // past next_value_len, so the increment below ends the while loop.
                                // No node, room or summary record after the first scene tag is
                                // decoded in this value.
                                for ( _pkt_count = value_p; _pkt_count < next_value_len; _pkt_count++ ) {
                                    if ( 227 == (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]) ) {

                                        byte[] start_time_pkt = new byte[4];
                                        byte[] end_time_pkt = new byte[4];
                                        if ( 227 == (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]) ) {
                                            System.out.println("Parse Go!");

                                            scene_data = new ActionCommandSet();
                                            zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                            byte[] scene_name_pkt = new byte[25];
                                            int k = 0;

                                            int str_pos = _pkt_count+8;
                                            int max_scene_name_len = 25;

                                            for ( k = str_pos ; k < str_pos+24; k++ , max_scene_name_len++) {
                                                scene_name_pkt[ max_scene_name_len - 25 ] = pkt[ k ];
                                                if ( pkt[ k ] ==0)
                                                    break;
                                                if ( str_pos == k) {
                                                    try{
                                                        scene_data.sceneName = String.format("%c", pkt[ k ]);
                                                    }catch(IllegalFormatCodePointException e){
                                                        scene_data.sceneName = "";
                                                    }
                                                } else
                                                    scene_data.sceneName += (char)pkt[ k ];
                                            }
                                            scene_data.sceneName = ByteUtils.bytesToString(scene_name_pkt);

                                            scene_data.sceneID = ByteUtils.unsigned(pkt[ _pkt_count+32 ]);
                                            scene_data.num_event = ByteUtils.unsigned(pkt[ _pkt_count+33 ]);
                                            scene_data.num_action = ByteUtils.unsigned(pkt[ _pkt_count+34 ]);
                                            scene_data.disable = ByteUtils.unsigned(pkt[ _pkt_count+35 ]);
                                            scene_data.scene_status = ByteUtils.unsigned(pkt[ _pkt_count+36 ]);
                                            scene_data.time_weekday_flag = ByteUtils.unsigned(pkt[ _pkt_count+40 ]);
                                            scene_data.schedule_method = ByteUtils.unsigned(pkt[ _pkt_count+41 ]);

                                            if(scene_data.schedule_method == 0x10){
                                                scene_data.houseMode = ByteUtils.unsigned(pkt[ _pkt_count+42 ]);
                                            }

                                            start_time_pkt[3] = pkt[ _pkt_count+44 ];
                                            start_time_pkt[2] = pkt[ _pkt_count+45 ];
                                            start_time_pkt[1] = pkt[ _pkt_count+46 ];
                                            start_time_pkt[0] = pkt[ _pkt_count+47 ];

                                            end_time_pkt[3] = pkt[ _pkt_count+48 ];
                                            end_time_pkt[2] = pkt[ _pkt_count+49 ];
                                            end_time_pkt[1] = pkt[ _pkt_count+50 ];
                                            _pkt_count += 51;
                                            end_time_pkt[0] = pkt[ _pkt_count ];

                                            scene_data.start_time = fromByteArray(start_time_pkt);
                                            scene_data.end_time = fromByteArray(end_time_pkt);
                                            ViewHelper.newBuilderFrom("\nsceneName = ").append(scene_data.sceneName)
                                                    .append("\nsceneID = ").append(scene_data.sceneID)
                                                    .append("\nnum_event = ").append(scene_data.num_event)
                                                    .append("\nnum_action = ").append(scene_data.num_action)
                                                    .append("\ndisable = ").append(scene_data.disable)
                                                    .append("\nscene_status = ").append(scene_data.scene_status)
                                                    .append("\ntime_weekday_flag = ").append(scene_data.time_weekday_flag)
                                                    .append("\nschedule_method = ").append(scene_data.schedule_method).toString();

                                            if ( scene_data.num_event > 0) {

                                                for ( int j = 0; j < scene_data.num_event; j++ ) {

                                                    int att_type =ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                                                    int trig_type =ByteUtils.unsigned(pkt[ _pkt_count+2 ]);
                                                    int node_id =ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                                    int cmd =ByteUtils.unsigned(pkt[ _pkt_count+4 ]);
                                                    int astro_const =(pkt[ _pkt_count+6 ]<<8)+(pkt[ _pkt_count+5 ]&0xff);
                                                    int sensor_notification =ByteUtils.unsigned(pkt[ _pkt_count+7 ]);
                                                    int year =ByteUtils.unsigned(pkt[ _pkt_count+13 ]);
                                                    int month =ByteUtils.unsigned(pkt[ _pkt_count+14 ]);
                                                    int day =ByteUtils.unsigned(pkt[ _pkt_count+15 ]);
                                                    byte[] zwave_cmd_data =Arrays.copyOfRange(pkt, _pkt_count+16,_pkt_count+40);

                                                    scene_data.create_event_action_obj(trig_type, att_type, node_id, cmd, astro_const, sensor_notification, 0, year, month, day, zwave_cmd_data,0);

                                                    _pkt_count += 40;
                                                }

                                            }

                                            if ( scene_data.num_action > 0) {

                                                for ( int j = 0; j < scene_data.num_action; j++ ) {
                                                    int att_type =ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                                                    int node_id =ByteUtils.unsigned(pkt[ _pkt_count+2 ]);
                                                    int cmd =ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                                    int ca = ByteUtils.unsigned(pkt[ _pkt_count+4 ]);
                                                    int duration = ByteUtils.unsigned(pkt[ _pkt_count+5 ]);
                                                    int value =ByteUtils.unsigned(pkt[ _pkt_count+6 ]);
                                                    int scene_id =ByteUtils.unsigned(pkt[ _pkt_count+7]);
                                                    byte[] zwave_cmd_data =Arrays.copyOfRange(pkt, _pkt_count+8,_pkt_count+32);
                                                    scene_data.create_event_action_obj(node_id, att_type, 0, cmd, ca, 0, 0, duration, value, scene_id, zwave_cmd_data, 1);

                                                    _pkt_count += 32;
                                                }

                                            }
                                            ZwaveSceneAllInfoDataArray.add(scene_data);
                                        }
                                    }
                                }
                            } else if ( elem_type == 205 ) {
                                totalNodeCount = ByteUtils.unsigned(pkt[ _pkt_count + 7 ]) ;
                                totalRoomCount = ByteUtils.unsigned(pkt[ _pkt_count + 15 ]) ;
                                totalSceneCount = ByteUtils.unsigned(pkt[ _pkt_count + 23 ]) ;
                                houseMode = ByteUtils.unsigned(pkt[ _pkt_count +31 ]) ;
                            }
                            // Every pass moves _pkt_count forward by at least one byte, so the
                            // while loop always ends. After a record, the byte after its last
                            // consumed position is tested next.
                            _pkt_count++;
                        }
                        break;
                    }
                    // Decodes the same records as the 207 case, starting with the room record at
                    // value_p because its pair is 218. The summary branch here also formats its
                    // totals into a string.
                    case 218: {
                        int _pkt_count = value_p;
                        while ( _pkt_count < next_value_len ) {
                            int elem_type = (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                            // A 207 node record, added without a node_info_map rewrite, as in the
                            // 207 case.
                            if ( elem_type == 207 ) {
                                zd = new ZWaveNode();
                                zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);

                                byte[] node_name_pkt = new byte[25];
                                int k = 0, str_pos = 0;
                                int max_node_name_len = 25;
                                String node_name_log = null;

                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 4]) + ByteUtils.unsigned(pkt[ _pkt_count + 5])
                                        + ByteUtils.unsigned(pkt[ _pkt_count + 6]) + ByteUtils.unsigned(pkt[ _pkt_count + 7]);
                                zd.capability = ByteUtils.unsigned(pkt[ _pkt_count + 8]);
                                zd.security = ByteUtils.unsigned(pkt[ _pkt_count + 9]);
                                zd.inactive_hours = ByteUtils.unsigned(pkt[ _pkt_count + 10]);
                                zd.basic = ByteUtils.unsigned(pkt[ _pkt_count + 11]);
                                zd.generic = ByteUtils.unsigned(pkt[ _pkt_count + 12]);
                                zd.specific = ByteUtils.unsigned(pkt[ _pkt_count + 13]);
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 14]);

                                str_pos = _pkt_count+15;

                                for ( k = str_pos ; k < str_pos+20; k++ , max_node_name_len++) {
                                    node_name_pkt[ max_node_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            zd.node_name = String.format("%c", pkt[ k ]);
                                            node_name_log = String.format("%c", pkt[ k ]);
                                        }catch(IllegalFormatCodePointException e){
                                            zd.node_name = "";
                                        }
                                    } else {
                                        zd.node_name += (char)pkt[ k ];
                                        node_name_log = ViewHelper.newBuilderFrom(node_name_log).append((char)pkt[ k ]).toString();
                                    }
                                }

                                String jpname = null;
                                try {
                                    jpname = new String( node_name_pkt, "UTF-8" );
                                } catch ( UnsupportedEncodingException e1 ) {
                                    e1.printStackTrace();
                                }
                                zd.node_name = ByteUtils.bytesToString(node_name_pkt);
                                ViewHelper.newBuilderFrom("jpname =").append(jpname.trim()).toString();

                                str_pos += 20;
                                zd.num_cmds = ByteUtils.unsigned(pkt[ str_pos ]);
                                parseGenericType( zd.generic, zd.specific );
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;

                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("node id = "), zd.node_id, "node name = "), zd.node_name, "capability = "),
                                        zd.capability, "security = "),
                                        zd.security, "inactive_hours = "),
                                        zd.inactive_hours, "basic= "),
                                        zd.basic, "generic= "),
                                        zd.generic, "specific= "),
                                        zd.specific, "support_sensor_type= "),
                                        zd.support_sensor_type, "support_switch_type= ").append(zd.support_switch_type).toString();

                                if ( zd.num_cmds > 0) {
                                    ViewHelper.newBuilderFrom("Cmd size = ").append( zd.num_cmds ).toString();
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for ( k = 0; k < zd.num_cmds; k++ , str_pos += 28 ) {
                                        int len = ByteUtils.unsigned(pkt[ str_pos + 1]);
                                        int id = ByteUtils.unsigned(pkt[ str_pos + 2]);
                                        int cmd = ByteUtils.unsigned(pkt[ str_pos + 3]);
                                        byte[] parameters = Arrays.copyOfRange(pkt, str_pos+4,str_pos+29);
                                        parseCmdClass(id, len, parameters, zd);
                                        if (len == 0) {
                                            cmd_class_increase = false;
                                        }
                                        if (cmd_class_increase){
                                            String cmd_log1 = "Command Class = " + id;
                                            String cmd_log3 = "Command Len = " + len;
                                            StringBuilder cmd_log5 = ViewHelper.appendIntThenNew(new StringBuilder().append("Command(1:set 3:get 5:report) = "), cmd, "par[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log5, ", par[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log5, ", par[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log5, ", par[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log5, ", par[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log5, ", par[5] = 0x");
                                            cmd_log5.append( toHex(parameters[5]) ).toString();

                                            //Now create the object according to cmd class
                                            zd.create_CmdStatus_obj(len,id, cmd, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                    }
                                    StringBuilder size_log = ViewHelper.newBuilderFrom("correctCmdSize=");
                                    ViewHelper.appendSize(zd.cmd_Status_list, size_log);
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch){
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel){
                                        zd.support_other_type = 2;
                                    }
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase = false;
                                }
                                _pkt_count = str_pos;
                            } else if ( elem_type == 240 ) {
                                zd = new ZWaveNode();
                                zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);

                                byte[] node_name_pkt = new byte[25];
                                int k = 0, str_pos = 0;
                                int max_node_name_len = 25;
                                String node_name_log = null;

                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 4]) + ByteUtils.unsigned(pkt[ _pkt_count + 5])
                                        + ByteUtils.unsigned(pkt[ _pkt_count + 6]) + ByteUtils.unsigned(pkt[ _pkt_count + 7]);
                                zd.capability = ByteUtils.unsigned(pkt[ _pkt_count + 8]);
                                zd.security = ByteUtils.unsigned(pkt[ _pkt_count + 9]);
                                zd.inactive_hours = ByteUtils.unsigned(pkt[ _pkt_count + 10]);
                                zd.basic = ByteUtils.unsigned(pkt[ _pkt_count + 11]);
                                zd.generic = ByteUtils.unsigned(pkt[ _pkt_count + 12]);
                                zd.specific = ByteUtils.unsigned(pkt[ _pkt_count + 13]);
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 14]);

                                str_pos = _pkt_count+15;

                                for ( k = str_pos ; k < str_pos+20; k++ , max_node_name_len++) {
                                    node_name_pkt[ max_node_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            zd.node_name = String.format("%c", pkt[ k ]);
                                            node_name_log = String.format("%c", pkt[ k ]);
                                        }catch(IllegalFormatCodePointException e){
                                            zd.node_name = "";
                                        }
                                    } else {
                                        zd.node_name += (char)pkt[ k ];
                                        node_name_log = ViewHelper.newBuilderFrom(node_name_log).append((char)pkt[ k ]).toString();
                                    }
                                }

                                String jpname = null;
                                try {
                                    jpname = new String( node_name_pkt, "UTF-8" );
                                } catch ( UnsupportedEncodingException e1 ) {
                                    e1.printStackTrace();
                                }
                                zd.node_name = ByteUtils.bytesToString(node_name_pkt);
                                ViewHelper.newBuilderFrom("jpname =").append(jpname.trim()).toString();

                                str_pos += 20;
                                zd.num_cmds = ByteUtils.unsigned(pkt[ str_pos ]);
                                parseGenericType( zd.generic, zd.specific );
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;

                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("node id = "), zd.node_id, "node name = "), zd.node_name, "capability = "),
                                        zd.capability, "security = "),
                                        zd.security, "inactive_hours = "),
                                        zd.inactive_hours, "basic= "),
                                        zd.basic, "generic= "),
                                        zd.generic, "specific= "),
                                        zd.specific, "support_sensor_type= "),
                                        zd.support_sensor_type, "support_switch_type= ").append(zd.support_switch_type).toString();

                                if ( zd.num_cmds > 0) {
                                    ViewHelper.newBuilderFrom("Cmd size = ").append( zd.num_cmds ).toString();
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for ( k = 0; k < zd.num_cmds; k++ , str_pos += 28 ) {
                                        int len = ByteUtils.unsigned(pkt[ str_pos + 1]);
                                        int id = ByteUtils.unsigned(pkt[ str_pos + 2]);
                                        int cmd = ByteUtils.unsigned(pkt[ str_pos + 3]);
                                        byte[] parameters = Arrays.copyOfRange(pkt, str_pos+4,str_pos+29);
                                        parseCmdClass(id, len, parameters, zd);
                                        if (len == 0) {
                                            cmd_class_increase = false;
                                        }
                                        if (cmd_class_increase){
                                            String cmd_log1 = "Command Class = " + id;
                                            String cmd_log3 = "Command Len = " + len;
                                            StringBuilder cmd_log5 = ViewHelper.appendIntThenNew(new StringBuilder().append("Command(1:set 3:get 5:report) = "), cmd, "parameters[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log5, ", parameters[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log5, ", parameters[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log5, ", parameters[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log5, ", parameters[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log5, ", parameters[5] = 0x");
                                            cmd_log5.append( toHex(parameters[5]) ).toString();

                                            //Now create the object according to cmd class
                                            zd.create_CmdStatus_obj(len,id, cmd, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                    }
                                    StringBuilder size_log = ViewHelper.newBuilderFrom("correctCmdSize=");
                                    ViewHelper.appendSize(zd.cmd_Status_list, size_log);
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch){
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel){
                                        zd.support_other_type = 2;
                                    }
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase = false;
                                    for(int nc=0;nc<ZwaveAllInfoDataArray.size();nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                        String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                        shareData.node_info_map.put(key, value);
                                    }
                                }
                                _pkt_count = str_pos;
                            } else if ( elem_type == 218 ) {
                                rd = new RoomData();
                                _pkt_count += 8;
                                int k;
                                int str_pos = _pkt_count;

                                byte[] room_name_pkt = new byte[25];
                                int max_room_name_len = 25;
                                for ( k = str_pos ; k < str_pos+23; k++ , max_room_name_len++) {
                                    room_name_pkt[ max_room_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            rd.room_name = String.format("%c", pkt[ k ]);
                                        }catch(Exception e){
                                            rd.room_name = "";
                                        }
                                    } else
                                        rd.room_name += (char)pkt[ k ];
                                }
                                // As in the 207 case, the full 25-byte name buffer is passed to
                                // the native decoder before conversion.
                                byte[] bytes = NativeGSSc.native_decode_ourCodec_To_UTF8(room_name_pkt, room_name_pkt.length);

                                rd.room_name = ByteUtils.bytesToString(bytes);
                                if (null==rd.room_name)
                                    rd.room_name = "";
                                rd.room_name.replace(" ", "");
                                rd.room_id = ByteUtils.unsigned(pkt[ str_pos + 24 ]);

                                for ( k = 25 ; k < 28; k++ ) {
                                    if((ByteUtils.unsigned(pkt[ str_pos+k ]))!=0)
                                        break;
                                }
                                if(k==28){
                                    rd.cam_id = String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+25]))+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+26]))+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+27]));
                                }else{
                                    rd.cam_id = String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+25])+1)+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+26])+1)+String.format("%03d",ByteUtils.unsigned(pkt[ str_pos+27])+1);
                                }
                                rd.temp_node_id = ByteUtils.unsigned(pkt[ str_pos + 28 ]);
                                rd.humi_node_id = ByteUtils.unsigned(pkt[ str_pos + 29 ]);
                                rd.lux_node_id = ByteUtils.unsigned(pkt[ str_pos + 30 ]);
                                rd.reserved = ByteUtils.unsigned(pkt[ str_pos + 31 ]);
                                rd.num_nodes = (ByteUtils.unsigned(pkt[ str_pos+34 ])<<8) +ByteUtils.unsigned(pkt[ str_pos+35 ]);
                                rd.room_node_id = new int[ rd.num_nodes ];
                                for (int icount=0;icount<rd.num_nodes;icount++){
                                    rd.room_node_id[icount] = ByteUtils.unsigned(pkt[ str_pos + 36 +icount]);
                                }
                                ZwaveRoomAllInfoDataArray.add(rd);
                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(new StringBuilder().append("room_id = "), rd.room_id, "room_name = "), rd.room_name, "temp_node_id = "),
                                        rd.temp_node_id, "humi_node_id = "),
                                        rd.humi_node_id, "lux_node_id = "),
                                        rd.lux_node_id, "reserved = "),
                                        rd.reserved, "num_nodes = "),
                                        rd.num_nodes, "room_node_id= ").append(rd.room_node_id).toString();
                                _pkt_count += rd.num_nodes;

                                // move the "unassigned" room to the end of the list
                                for(int i=0;i<ZwaveRoomAllInfoDataArray.size();i++){
                                    if(ZwaveRoomAllInfoDataArray.get(i).room_name != null && ZwaveRoomAllInfoDataArray.get(i).room_name .equalsIgnoreCase("unassigned")){
                                        ZwaveRoomAllInfoDataArray.get(i).room_name = "unassigned";
                                        RoomData w = ZwaveRoomAllInfoDataArray.get(i);
                                        ZwaveRoomAllInfoDataArray.remove(i);
                                        ZwaveRoomAllInfoDataArray.add(w);
                                        break;
                                    }
                                }

                                if(ZwaveRoomAllInfoDataArray.size()>0){
                                    int ns = ZwaveAllInfoDataArray.size();
                                    int rs = ZwaveRoomAllInfoDataArray.size();
                                    for(int i=0;i<rs;i++){
                                        String key = ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).room_id).toString();
                                        String[] value = {ZwaveRoomAllInfoDataArray.get(i).room_name,ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).temp_node_id).toString(),ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).humi_node_id).toString(),ViewHelper.newBuilderFrom("").append(ZwaveRoomAllInfoDataArray.get(i).lux_node_id).toString()};
                                        shareData.room_info_map.put(key, value);
                                    }
                                    for(int nc=0;nc<ns;nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        for(int ra=0;ra<rs;ra++){
                                            int node_id_span = ZwaveRoomAllInfoDataArray.get(ra).room_node_id.length;
                                            for(int nid=0;nid<node_id_span;nid++){
                                                if(ZwaveRoomAllInfoDataArray.get(ra).room_node_id[nid] == node_id_ref){
                                                    String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                                    String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                                    shareData.node_info_map.put(key, value);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if ( elem_type == 227 ) {
                                // Here too, a scene tag ends the while scan once all scenes up to
                                // next_value_len are decoded.
                                for ( _pkt_count = value_p; _pkt_count < next_value_len; _pkt_count++ ) {
                                    if ( 227 == (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]) ) {

                                        byte[] start_time_pkt = new byte[4];
                                        byte[] end_time_pkt = new byte[4];
                                        if ( 227 == (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count+1 ]) ) {
                                            System.out.println("Parse Go!");

                                            scene_data = new ActionCommandSet();
                                            zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                            byte[] scene_name_pkt = new byte[25];
                                            int k = 0;

                                            int str_pos = _pkt_count+8;
                                            int max_scene_name_len = 25;

                                            for ( k = str_pos ; k < str_pos+24; k++ , max_scene_name_len++) {
                                                scene_name_pkt[ max_scene_name_len - 25 ] = pkt[ k ];
                                                if ( pkt[ k ] ==0)
                                                    break;
                                                if ( str_pos == k) {
                                                    try{
                                                        scene_data.sceneName = String.format("%c", pkt[ k ]);
                                                    }catch(IllegalFormatCodePointException e){
                                                        scene_data.sceneName = "";
                                                    }
                                                } else
                                                    scene_data.sceneName += (char)pkt[ k ];
                                            }
                                            scene_data.sceneName = ByteUtils.bytesToString(scene_name_pkt);

                                            scene_data.sceneID = ByteUtils.unsigned(pkt[ _pkt_count+32 ]);
                                            scene_data.num_event = ByteUtils.unsigned(pkt[ _pkt_count+33 ]);
                                            scene_data.num_action = ByteUtils.unsigned(pkt[ _pkt_count+34 ]);
                                            scene_data.disable = ByteUtils.unsigned(pkt[ _pkt_count+35 ]);
                                            scene_data.scene_status = ByteUtils.unsigned(pkt[ _pkt_count+36 ]);
                                            scene_data.time_weekday_flag = ByteUtils.unsigned(pkt[ _pkt_count+40 ]);
                                            scene_data.schedule_method = ByteUtils.unsigned(pkt[ _pkt_count+41 ]);

                                            if(scene_data.schedule_method == 0x10){
                                                scene_data.houseMode = ByteUtils.unsigned(pkt[ _pkt_count+42 ]);
                                            }

                                            start_time_pkt[3] = pkt[ _pkt_count+44 ];
                                            start_time_pkt[2] = pkt[ _pkt_count+45 ];
                                            start_time_pkt[1] = pkt[ _pkt_count+46 ];
                                            start_time_pkt[0] = pkt[ _pkt_count+47 ];

                                            end_time_pkt[3] = pkt[ _pkt_count+48 ];
                                            end_time_pkt[2] = pkt[ _pkt_count+49 ];
                                            end_time_pkt[1] = pkt[ _pkt_count+50 ];
                                            _pkt_count += 51;
                                            end_time_pkt[0] = pkt[ _pkt_count ];

                                            scene_data.start_time = fromByteArray(start_time_pkt);
                                            scene_data.end_time = fromByteArray(end_time_pkt);
                                            ViewHelper.newBuilderFrom("\nsceneName = ").append(scene_data.sceneName)
                                                    .append("\nsceneID = ").append(scene_data.sceneID)
                                                    .append("\nnum_event = ").append(scene_data.num_event)
                                                    .append("\nnum_action = ").append(scene_data.num_action)
                                                    .append("\ndisable = ").append(scene_data.disable)
                                                    .append("\nscene_status = ").append(scene_data.scene_status)
                                                    .append("\ntime_weekday_flag = ").append(scene_data.time_weekday_flag)
                                                    .append("\nschedule_method = ").append(scene_data.schedule_method).toString();

                                            if ( scene_data.num_event > 0) {

                                                for ( int j = 0; j < scene_data.num_event; j++ ) {

                                                    int att_type =ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                                                    int trig_type =ByteUtils.unsigned(pkt[ _pkt_count+2 ]);
                                                    int node_id =ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                                    int cmd =ByteUtils.unsigned(pkt[ _pkt_count+4 ]);
                                                    int astro_const =(pkt[ _pkt_count+6 ]<<8)+(pkt[ _pkt_count+5 ]&0xff);
                                                    int sensor_notification =ByteUtils.unsigned(pkt[ _pkt_count+7 ]);
                                                    int year =ByteUtils.unsigned(pkt[ _pkt_count+13 ]);
                                                    int month =ByteUtils.unsigned(pkt[ _pkt_count+14 ]);
                                                    int day =ByteUtils.unsigned(pkt[ _pkt_count+15 ]);
                                                    byte[] zwave_cmd_data =Arrays.copyOfRange(pkt, _pkt_count+16,_pkt_count+40);

                                                    scene_data.create_event_action_obj(trig_type, att_type, node_id, cmd, astro_const, sensor_notification, 0, year, month, day, zwave_cmd_data,0);

                                                    _pkt_count += 40;
                                                }

                                            }

                                            if ( scene_data.num_action > 0) {

                                                for ( int j = 0; j < scene_data.num_action; j++ ) {
                                                    int att_type =ByteUtils.unsigned(pkt[ _pkt_count+1 ]);
                                                    int node_id =ByteUtils.unsigned(pkt[ _pkt_count+2 ]);
                                                    int cmd =ByteUtils.unsigned(pkt[ _pkt_count+3 ]);
                                                    int ca = ByteUtils.unsigned(pkt[ _pkt_count+4 ]);
                                                    int duration = ByteUtils.unsigned(pkt[ _pkt_count+5 ]);
                                                    int value =ByteUtils.unsigned(pkt[ _pkt_count+6 ]);
                                                    int scene_id =ByteUtils.unsigned(pkt[ _pkt_count+7]);
                                                    byte[] zwave_cmd_data =Arrays.copyOfRange(pkt, _pkt_count+8,_pkt_count+32);
                                                    scene_data.create_event_action_obj(node_id, att_type, 0, cmd, ca, 0, 0, duration, value, scene_id, zwave_cmd_data, 1);

                                                    _pkt_count += 32;
                                                }

                                            }
                                            ZwaveSceneAllInfoDataArray.add(scene_data);
                                        }
                                    }
                                }
                            } else if ( elem_type == 205 ) {
                                totalNodeCount = ByteUtils.unsigned(pkt[ _pkt_count + 7 ]) ;
                                totalRoomCount = ByteUtils.unsigned(pkt[ _pkt_count + 15 ]) ;
                                totalSceneCount = ByteUtils.unsigned(pkt[ _pkt_count + 23 ]) ;
                                houseMode = ByteUtils.unsigned(pkt[ _pkt_count +31 ]) ;
                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("totalNodeCount = "), totalNodeCount, "totalRoomCount = "),
                                        totalRoomCount, "totalSceneCount = "),
                                        totalSceneCount, "houseMode = ").append(houseMode).toString();
                            }
                            _pkt_count++;
                        }
                        break;
                    }
                    // Scans byte by byte up to msg_length and decodes only 240 node records, each
                    // of which rewrites node_info_map for all nodes so far. Other pairs, including
                    // room and scene types, are passed over.
                    case 240: {
                        for ( int _pkt_count = value_p; _pkt_count < msg_length; _pkt_count++ ) {
                            if ( (ByteUtils.unsigned(pkt[ _pkt_count ])<<8)+ByteUtils.unsigned(pkt[ _pkt_count + 1 ]) == 240 ) {
                                zd = new ZWaveNode();
                                zwave_len = (ByteUtils.unsigned(pkt[ _pkt_count+2 ])<<8) +ByteUtils.unsigned(pkt[ _pkt_count+3 ]);

                                byte[] node_name_pkt = new byte[25];
                                int k = 0, str_pos = 0;
                                int max_node_name_len = 25;
                                String node_name_log = null;

                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 4]) + ByteUtils.unsigned(pkt[ _pkt_count + 5])
                                        + ByteUtils.unsigned(pkt[ _pkt_count + 6]) + ByteUtils.unsigned(pkt[ _pkt_count + 7]);
                                zd.capability = ByteUtils.unsigned(pkt[ _pkt_count + 8]);
                                zd.security = ByteUtils.unsigned(pkt[ _pkt_count + 9]);
                                zd.inactive_hours = ByteUtils.unsigned(pkt[ _pkt_count + 10]);
                                zd.basic = ByteUtils.unsigned(pkt[ _pkt_count + 11]);
                                zd.generic = ByteUtils.unsigned(pkt[ _pkt_count + 12]);
                                zd.specific = ByteUtils.unsigned(pkt[ _pkt_count + 13]);
                                zd.node_id = ByteUtils.unsigned(pkt[ _pkt_count + 14]);

                                str_pos = _pkt_count+15;

                                for ( k = str_pos ; k < str_pos+20; k++ , max_node_name_len++) {
                                    node_name_pkt[ max_node_name_len - 25 ] = pkt[ k ];
                                    if ( pkt[ k ] ==0)
                                        break;
                                    if ( str_pos == k) {
                                        try{
                                            zd.node_name = String.format("%c", pkt[ k ]);
                                            node_name_log = String.format("%c", pkt[ k ]);
                                        }catch(IllegalFormatCodePointException e){
                                            zd.node_name = "";
                                        }
                                    } else {
                                        zd.node_name += (char)pkt[ k ];
                                        node_name_log = ViewHelper.newBuilderFrom(node_name_log).append((char)pkt[ k ]).toString();
                                    }
                                }

                                String jpname = null;
                                try {
                                    jpname = new String( node_name_pkt, "UTF-8" );
                                } catch ( UnsupportedEncodingException e1 ) {
                                    e1.printStackTrace();
                                }
                                zd.node_name = ByteUtils.bytesToString(node_name_pkt);
                                ViewHelper.newBuilderFrom("jpname =").append(jpname.trim()).toString();

                                str_pos += 20;
                                zd.num_cmds = ByteUtils.unsigned(pkt[ str_pos ]);
                                parseGenericType( zd.generic, zd.specific );
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;

                                ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(ViewHelper.appendIntThenNew(
                                        ViewHelper.appendThenNew(ViewHelper.appendIntThenNew(ViewHelper.newBuilderFrom("node id = "), zd.node_id, "node name = "), zd.node_name, "capability = "),
                                        zd.capability, "security = "),
                                        zd.security, "inactive_hours = "),
                                        zd.inactive_hours, "basic= "),
                                        zd.basic, "generic= "),
                                        zd.generic, "specific= "),
                                        zd.specific, "support_sensor_type= "),
                                        zd.support_sensor_type, "support_switch_type= ").append(zd.support_switch_type).toString();

                                if ( zd.num_cmds > 0) {
                                    ViewHelper.newBuilderFrom("Cmd size = ").append( zd.num_cmds ).toString();
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for ( k = 0; k < zd.num_cmds; k++ , str_pos += 28 ) {
                                        int len = ByteUtils.unsigned(pkt[ str_pos + 1]);
                                        int id = ByteUtils.unsigned(pkt[ str_pos + 2]);
                                        int cmd = ByteUtils.unsigned(pkt[ str_pos + 3]);
                                        byte[] parameters = Arrays.copyOfRange(pkt, str_pos+4,str_pos+29);
                                        parseCmdClass(id, len, parameters, zd);
                                        if (len == 0) {
                                            cmd_class_increase = false;
                                        }
                                        if (cmd_class_increase){
                                            String cmd_log1 = "Command Class = " + id;
                                            String cmd_log3 = "Command Len = " + len;
                                            StringBuilder cmd_log5 = ViewHelper.appendIntThenNew(new StringBuilder().append("Command(1:set 3:get 5:report) = "), cmd, "parameters[0] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[0], cmd_log5, ", parameters[1] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[1], cmd_log5, ", parameters[2] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[2], cmd_log5, ", parameters[3] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[3], cmd_log5, ", parameters[4] = 0x");
                                            ViewHelper.appendHexThenNew(parameters[4], cmd_log5, ", parameters[5] = 0x");
                                            cmd_log5.append( toHex(parameters[5]) ).toString();

                                            //Now create the object according to cmd class
                                            zd.create_CmdStatus_obj(len,id, cmd, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                    }
                                    StringBuilder size_log = ViewHelper.newBuilderFrom("correctCmdSize=");
                                    ViewHelper.appendSize(zd.cmd_Status_list, size_log);
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch){
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel){
                                        zd.support_other_type = 2;
                                    }
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase = false;
                                    for(int nc=0;nc<ZwaveAllInfoDataArray.size();nc++){
                                        int node_id_ref = ZwaveAllInfoDataArray.get(nc).node_id;
                                        String[] value = {ZwaveAllInfoDataArray.get(nc).node_name,ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_notification_type).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_routing_sensor_binary).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).generic).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).specific).toString(),ViewHelper.newBuilderFrom("").append(ZwaveAllInfoDataArray.get(nc).support_other_type).toString()};
                                        String key = ViewHelper.concatPrefixInt("",node_id_ref);
                                        shareData.node_info_map.put(key, value);
                                    }
                                }
                                // Jumps to the last command record; the for increment then moves
                                // one byte further, as in the 205 case.
                                _pkt_count = str_pos;
                            }
                        }
                        break;
                    }
                    // Type 241 only sets houseMode. When value_p is not below msg_length, nothing
                    // is read.
                    case 241: {
                        if ( value_p < msg_length ) {
                            byte b1 = pkt[ value_p ];
                            byte b2 = pkt[ value_p+1 ];
                            byte b3 = pkt[ value_p+2 ];
                            byte b4 = pkt[ value_p+3 ];
                            // houseMode is the byte 7 positions after the type pair, for example
                            // at index 29 when the 0xf9 tag is at 20.
                            houseMode = ByteUtils.unsigned(pkt[ value_p+7 ]);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        } catch ( ArrayIndexOutOfBoundsException e ) {
            // Any read past the array end ends up here, whether it happens in a record header or
            // deep inside command, event or action data. Objects and shared-map entries written
            // before that point are kept.
            return -4;
        }

        // 0 means the header passed and no read left the buffer. A message whose 0xf9 elements
        // hold no known type also returns 0, with empty lists.
        return 0;
    }

    /**
     * Formats one byte as two uppercase hex digits. Masking after the shift removes the sign
     * extension, so (byte)0xA5, which is -91, gives A5 instead of a negative index.
     */
    public static String toHex(byte b) {
        char[] hexDigit = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        return ViewHelper.newBuilderFrom("").append(hexDigit[ (b >> 4) & 0x0f ]).append( hexDigit[ b &
                0x0f ] ).toString();
    }

    /**
     * Big-endian unsigned 24-bit value from data[0] to data[2], in the range 0 to 16777215. Bytes
     * 0x00, 0x0E, 0x10 give 3600.
     */
    public final int bytesToInt24(final byte[] data) {

        return ((data[0] & 0xff) << 16) + ((data[1] & 0xff) << 8) + (data[2] & 0xff);
    }

    /**
     * Big-endian signed 32-bit value. Only the first byte keeps its sign, and the shift by 24 puts
     * it in the sign bit: 0xFF, 0xFF, 0xFF, 0xFE gives -2, and 0x00, 0x00, 0x0E, 0x10 gives 3600.
     */
    public int fromByteArray(byte[] bytes) {
        return bytes[0] << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }

    /**
     * Turns a node's generic and specific bytes into device flags stored on the parser. It first
     * sets every flag it manages to -1, then the switch on generic sets one or two of them to 1.
     * The flags stay until the next call, and Parse copies four of them into the node right after
     * each call.
     */
    public void parseGenericType(int generic, int specific) {
        // This reset leaves support_wall_switch and suppor_wired_door_window_detector alone; every
        // other flag starts from -1 for each node.
        support_satellite_receiver = -1;
        support_door_bell = -1;
        support_display_device = -1;
        support_door_lock = -1;
        support_remote_control = -1;
        support_meter = -1;
        support_meter_pulse = -1;
        support_non_interoperable = -1;
        support_repeater_slave = -1;
        support_security_panel = -1;
        support_energy_production = -1;
        support_sensor = -1;
        support_smoke_sensor = -1;
        sensor_binary = -1;
        support_routing_sensor_binary = -1;
        support_central_controller = -1;
        support_scene_controller = -1;
        support_installer_tool = -1;
        support_set_top_box = -1;
        support_sub_system_controller = -1;
        support_tv_device = -1;
        support_gateway_device = -1;
        support_power_switch_on_off = -1;
        support_binary_scene_switch = -1;
        support_power_strip_device = -1;
        support_siren_device = -1;
        support_open_close = -1;
        support_color_tunable_binary = -1;
        support_motor_control = -1;
        support_light_dimmer = -1;
        support_multilevel_scene_switch = -1;
        support_fan_switch = -1;
        support_color_tunable_multilevel = -1;
        support_remote_switch = -1;
        support_toggle_switch = -1;
        support_thermostat = -1;
        support_setpoint_thermostat = -1;
        support_garage = -1;
        support_residential_HRV = -1;
        support_window_covering = -1;
        support_zip = -1;
        support_wall_controller = -1;
        support_secure_extender = -1;
        support_general_appliance = -1;
        support_kitchen_applance = -1;
        support_laundry_applance = -1;
        support_notification_type = -1;
        support_switch_type = -1;
        support_sensor_type = -1;
        support_other_type = -1;

        // A generic value with no case, such as 0 or 25, leaves every flag at -1.
        switch (generic) {
            // Specific 1 marks the routing binary flag and any other specific the plain
            // sensor_binary flag; support_sensor_type is set in both cases.
            case 32:
                support_sensor_type = 1;
                if (specific != 1) {
                    sensor_binary = 1;
                } else {
                    support_routing_sensor_binary = 1;
                }
                break;
            case 33:
                support_sensor_type = 1;
                support_sensor = 1;
                break;
            case 48:
                support_meter_pulse = 1;
                break;
            case 49:
                support_sensor_type = 1;
                support_meter = 1;
                break;
            // Specifics 1 to 6 and 8 to 10 mark a switch-type door lock, 7 marks a switch-type
            // garage, and any other specific marks a door lock without the switch type.
            case 64:
                switch (specific) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        support_switch_type = 1;
                        support_door_lock = 1;
                        break;
                    case 7:
                        support_switch_type = 1;
                        support_garage = 1;
                        break;
                    default:
                        support_door_lock = 1;
                        break;
                }
                break;
            case 80:
                support_energy_production = 1;
                break;
            // Specifics 6 to 10 mark a smoke sensor and all others a general sensor; both carry
            // support_sensor_type.
            case 161:
                support_sensor_type = 1;
                switch (specific) {
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        support_smoke_sensor = 1;
                        break;
                    default:
                        support_sensor = 1;
                        break;
                }
                break;
            case 255:
                support_non_interoperable = 1;
                break;
            case 1:
                support_sensor_type = 1;
                support_remote_control = 1;
                break;
            // Specifics 2 to 7 each select one flag, and any other specific, including 1, marks a
            // central controller. None of these set the switch, sensor or notification type.
            case 2:
                switch (specific) {
                    case 2:
                        support_scene_controller = 1;
                        break;
                    case 3:
                        support_installer_tool = 1;
                        break;
                    case 4:
                        support_set_top_box = 1;
                        break;
                    case 5:
                        support_sub_system_controller = 1;
                        break;
                    case 6:
                        support_tv_device = 1;
                        break;
                    case 7:
                        support_gateway_device = 1;
                        break;
                    default:
                        support_central_controller = 1;
                        break;
                }
                break;
            case 3:
                // The three tests reduce to specific == 18, so only 18 marks a door bell. Every
                // other specific, 4 and 17 included, marks a satellite receiver.
                if (specific != 4 && specific != 17 && specific == 18) {
                    support_door_bell = 1;
                } else {
                    support_satellite_receiver = 1;
                }
                break;
            case 4:
                support_display_device = 1;
                break;
            case 5:
                support_secure_extender = 1;
                break;
            // Only specifics 1, 2 and 3 set a flag; any other specific leaves every flag at -1.
            case 6:
                if (specific == 1) {
                    support_general_appliance = 1;
                } else if (specific == 2) {
                    support_kitchen_applance = 1;
                } else if (specific == 3) {
                    support_laundry_applance = 1;
                }
                break;
            case 7:
                support_sensor_type = 1;
                support_notification_type = 1;
                break;
            // support_thermostat is set for every specific, and specific 67 adds the setpoint
            // flag.
            case 8:
                if (specific == 67) {
                    support_setpoint_thermostat = 1;
                }
                support_thermostat = 1;
                break;
            case 9:
                support_switch_type = 1;
                support_window_covering = 1;
                break;
            case 15:
                support_repeater_slave = 1;
                support_sensor_type = 1;
                break;
            // Every specific gets support_switch_type. Specifics 2 to 6 select a flag of their
            // own, and the rest mark an on/off power switch.
            case 16:
                support_switch_type = 1;
                switch (specific) {
                    case 2:
                        support_color_tunable_binary = 1;
                        break;
                    case 3:
                        support_binary_scene_switch = 1;
                        break;
                    case 4:
                        support_power_strip_device = 1;
                        break;
                    case 5:
                        support_siren_device = 1;
                        break;
                    case 6:
                        support_open_close = 1;
                        break;
                    default:
                        support_power_switch_on_off = 1;
                        break;
                }
                break;
            // Every specific gets support_switch_type. Specific 2 sets
            // support_color_tunable_multilevel, which Parse clears again before the command loop
            // of a node with commands, and any unlisted specific marks motor control.
            case 17:
                support_switch_type = 1;
                switch (specific) {
                    case 1:
                        support_light_dimmer = 1;
                        break;
                    case 2:
                        support_color_tunable_multilevel = 1;
                        break;
                    case 4:
                        support_multilevel_scene_switch = 1;
                        break;
                    case 8:
                        support_fan_switch = 1;
                        break;
                    default:
                        support_motor_control = 1;
                        break;
                }
                break;
            case 18:
                support_switch_type = 1;
                support_remote_switch = 1;
                break;
            case 19:
                support_switch_type = 1;
                support_toggle_switch = 1;
                break;
            case 21:
                support_zip = 1;
                break;
            case 22:
                support_residential_HRV = 1;
                break;
            case 23:
                support_security_panel = 1;
                break;
            case 24:
                support_wall_controller = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Parses rxMsg and stores the result in failedReason. Only a 0 result with a listener set
     * leads to onParsed and to copying the totals and houseMode into shareData.
     */
    @Override
    public void run() {
        // Parse reads rxMsg.length first, so rxMsg has to be set through setRxMsg before run.
        failedReason = Parse(rxMsg);
        if (failedReason == 0) {
            ArrayList<ZWaveNode> list = ZwaveAllInfoDataArray;
            // The listener is called before the totals in shareData are updated. During onParsed,
            // shareData still holds the previous totals and houseMode, while its node and room
            // maps were already written during Parse.
            if (list != null && deviceParseListener != null) {
                deviceParseListener.onParsed(list, ZwaveRoomAllInfoDataArray, ZwaveSceneAllInfoDataArray);
                shareData.totalNodeCount = totalNodeCount;
                shareData.totalRoomCount = totalRoomCount;
                shareData.totalSceneCount = totalSceneCount;
                shareData.houseMode = houseMode;
            }
        }
    }

    /**
     * Must be set before run for results to be delivered; with no listener, run parses but
     * delivers nothing.
     */
    public void setDeviceParseListener(ParseListener deviceParseListener) {
        this.deviceParseListener = deviceParseListener;
    }

    /**
     * Stores the buffer for the next run and sets failedReason to -1, so a 0 left by an earlier
     * run is not taken as the result for this message.
     */
    public void setRxMsg(byte[] rxMsg) {
        this.rxMsg = rxMsg;
        failedReason = -1;
    }

    /**
     * Returns the byte as an unsigned value from 0 to 255: the sign bit masked with 0x80 plus the
     * low seven bits. (byte)0x86, which is -122, gives 128 + 6 = 134, the form the 0x72 patterns
     * compare against.
     */
    public int toUnsigned(byte _byte){
        return (_byte & 0x80) + (_byte & 0x7f);
    }

    /**
     * Classifies one command record of zDev_Data. It raises the sensor or switch counter, sets the
     * wall switch or color flag on the parser, or fills in wake-up values on the node. It sets
     * cmd_class_increase true on entry and false for any id without a case, and that value decides
     * whether Parse creates a status object.
     */
    public void parseCmdClass(int cmd_class_id, int cmd_len, byte[] parameters, ZWaveNode zDev_Data) {

        // Read from the node, which Parse filled from parseGenericType before starting the command
        // loop.
        int support_notification_type_switch = zDev_Data.support_notification_type;
        cmd_class_increase = true;

        switch (cmd_class_id) {

            //NO Parameters at all
            case 0:
                // Class 0 counts as recognised, so it can still get a status object, but it
                // changes no counter.
                break;
            // sensor command classes
            case 32:
            case 43:
            case 49:
            case 50:
            case 64:
            case 67:
            case 68:
            case 91:
            case 99:
            case 113:
            case 121:
            case 128:
            case 148:
            case 156:
                // Each of these fourteen ids adds one to cmd_count_sensor per command record, so a
                // node listing two of them adds two.
                cmd_count_sensor++;
                break;

            // switch command classes
            case 37:
            case 38:
            case 96:
            case 98:
            case 102:
                // Five ids count as switch classes: 37, 38, 96, 98 and 102.
                cmd_count_switch++;
                break;

            /* wake up capabilities, 24-bit values:
             * parameters[0..2] = minimum, [3..5] = maximum, [6..8] = default, [9..11] = step
             */
            case 132:
                // Twelve of the 25 parameter bytes are split into four big-endian 24-bit values.
                // Parameters 0x00, 0x0E, 0x10 at the minimum position give a minWakeupTime of
                // 3600.
                byte[] bRatemin = new byte[3];
                byte[] bRatemax = new byte[3];
                byte[] bRatedef = new byte[3];
                byte[] bRatestep = new byte[3];
                bRatemin[0] = parameters[0];
                bRatemin[1] = parameters[1];
                bRatemin[2] = parameters[2];
                bRatemax[0] = parameters[3];
                bRatemax[1] = parameters[4];
                bRatemax[2] = parameters[5];
                bRatedef[0] = parameters[6];
                bRatedef[1] = parameters[7];
                bRatedef[2] = parameters[8];
                bRatestep[0] = parameters[9];
                bRatestep[1] = parameters[10];
                bRatestep[2] = parameters[11];
                zDev_Data.minWakeupTime = bytesToInt24(bRatemin);
                zDev_Data.maxWakeupTime = bytesToInt24(bRatemax);
                zDev_Data.defWakeupTime = bytesToInt24(bRatedef);
                zDev_Data.stepWakeupTime = bytesToInt24(bRatestep);
                // hasWakeupFunc is set on the node for every class 132 record, even when all
                // twelve bytes are zero.
                zDev_Data.hasWakeupFunc = true;

                break;
            // known wall switch signatures; anything else counts as a sensor
            case 0x72:
                // && binds tighter than ||, so there are two alternatives. Either parameters 0 to
                // 4 equal 1, 60, 0, 1, 0 and parameter 5 is one of 6, 21, 15, 3, 18 or 19, or
                // parameters 0 to 5 equal 0, 134, 1, 3, 0, 96. Any other bytes count the record as
                // a sensor class.
                if(( 1 == toUnsigned(parameters[0])
                        && 60 == toUnsigned(parameters[1])
                        && 0 == toUnsigned(parameters[2])
                        && 1 == toUnsigned(parameters[3])
                        && 0 == toUnsigned(parameters[4]))
                        &&((6 == toUnsigned(parameters[5]))
                        || (21 == toUnsigned(parameters[5]))
                        || (15 == toUnsigned(parameters[5]))
                        || (3 == toUnsigned(parameters[5]))
                        || (18 == toUnsigned(parameters[5]))
                        || (19 == toUnsigned(parameters[5]))
                )||0 == toUnsigned(parameters[0])
                        && 134 == toUnsigned(parameters[1])
                        && 1 == toUnsigned(parameters[2])
                        && 3 == toUnsigned(parameters[3])
                        && 0 == toUnsigned(parameters[4])
                        && 96 == toUnsigned(parameters[5])){
                    support_wall_switch = 1;
                }else{
                    cmd_count_sensor++;
                }
                break;
            // binary sensor
            case 48:
                // Counted as a sensor only when the node's notification type is not 1 and either
                // the record length exceeds 3 or the parser's routing binary flag is 1. On a node
                // with notification type -1 and no routing flag, a length of 4 counts and a length
                // of 3 does not.
                if((1 != support_notification_type_switch)
                        && ((3 < cmd_len)||(support_routing_sensor_binary == 1))){
                    cmd_count_sensor++;
                }
                break;
            // switch color, counted only once per node
            case 51:
                // The color flag is set every time, but color_increase lets cmd_count_switch rise
                // only once per node; Parse clears color_increase after adding the node.
                support_color_tunable_multilevel = 1;
                if(false == color_increase){
                    color_increase = true;
                    cmd_count_switch++;
                }
                break;
            // Class 94 counts as recognised and changes no counter or flag.
            case 94:
                break;
            default:
                // An unrecognised id makes Parse skip the status object for this record; its
                // parameters are not examined.
                cmd_class_increase = false;
                break;

        }
    }

}
