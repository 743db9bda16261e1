/*
 * Parse walks the message from offset 6 as tagged records: a tag 102 record sets a scan limit, and
 * a tag -7 record holds scene blocks, each starting with the 16-bit marker 227 and followed by its
 * event and action records. Fields such as next_value_len are state one tag sets and another
 * reads, so record order matters. Codes are 0 for success, -1 for a short or wrongly framed
 * message, -2 and -3 for bad header bytes, and -4 for truncation.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;

/**
 * Turns a scene-list message into ActionCommandSet objects. run() parses rxMsg and keeps the result code in
 * failedReason.
 */
public class SceneData implements Serializable, Runnable {
	public static final long serialVersionUID = 1L;
	public static final String _TAG = "ZwaveSceneParseData";
	/**
	 * Set through setRxMsg before run(); Parse reads its length, so a null array throws.
	 */
	public byte[] rxMsg;
	public int sceneCount;
	public ArrayList<ActionCommandSet> ZwaveSceneAllInfoData;
	public ActionCommandSet scene_data;
	public int next_value_len;
	public int zwave_type;
	public int zwave_len;
	/**
	 * Reset only by the constructor, so unlike ZwaveSceneAllInfoData it keeps counting across
	 * Parse calls.
	 */
	public int scene_count;
	public SceneParseListener sceneParseListener;
	public interface SceneParseListener
	{
	}
	
	public int failedReason = -1;

	public SceneData() {	
		next_value_len = 0;	
		scene_count = 0;
		failedReason = -1;
		ZwaveSceneAllInfoData = new ArrayList<ActionCommandSet>();

	}

	public void setSceneParseListener(SceneParseListener l) {
	}
	public int Parse(byte[] bytes)
	{
		int ret = 0;
		ZwaveSceneAllInfoData = new ArrayList<ActionCommandSet>();
		next_value_len = 0;
		if(bytes.length < 7)
		{
			return -1;
		}
		// Two fixed leading bytes, then byte 6 must be 1 and byte 5, read unsigned, must be 254.
		if((bytes[0] == -85) && (bytes[1] == -51))
		{	
			if(1 != bytes[6])
			{
				return -2;
			}
			if(254 != ByteUtils.unsignedByte(bytes[5]))
			{
				return -3;
			}
			int parsed_size = 6;
			int total_len;
			// Big-endian from bytes 2 and 3, capped to the array length: 0x0200 on a 300-byte
			// array becomes 300.
			total_len = ByteUtils.unsignedByte(bytes[2])<<8;
			total_len += ByteUtils.unsignedByte(bytes[3]);
			if(total_len > bytes.length)
			{
				total_len = bytes.length;
			}
			
			while(parsed_size < total_len)
			{
				if(parsed_size + 1 >= bytes.length)
				{
					return -4;
				}
				// Tags compare as signed bytes, so -7 matches 0xF9.
				switch(bytes[parsed_size])
				{
					case 102://'f'
						if(parsed_size + 3 >= bytes.length)
						{
							return -4;
						}
						// Stays set for a following -7 record, which uses it as its scan limit.
						next_value_len = ByteUtils.unsignedByte(bytes[parsed_size + 2])<<8;
						next_value_len += ByteUtils.unsignedByte(bytes[parsed_size + 3]);
						break;	
					case -7://'F9'	
						// Without a preceding 102 record the limit falls back to total_len; it is
						// compared with scan_pos, an absolute offset.
						if(next_value_len==0)
							next_value_len = total_len;
						// scanning starts at the type field, which itself marks the first scene
						int scan_pos = parsed_size + 2;
						if(scan_pos + 1 >= bytes.length)
						{
							return -4;
						}
						zwave_type = ByteUtils.unsignedByte(bytes[scan_pos])<<8;
						zwave_type += ByteUtils.unsignedByte(bytes[scan_pos + 1]);
						// The scan then moves one byte at a time and parses a scene at each 227
						// marker.
						if(227 == zwave_type)
						{
							while(scan_pos < next_value_len && scan_pos + 1 < bytes.length)
							{
								if(227 == (ByteUtils.unsignedByte(bytes[scan_pos])<<8)+ByteUtils.unsignedByte(bytes[scan_pos + 1]))
								{
									System.out.println("Parse Go!");
									byte[] b=new byte[4];
									byte[] e=new byte[4];
									if(227 == (ByteUtils.unsignedByte(bytes[scan_pos])<<8)+ByteUtils.unsignedByte(bytes[scan_pos + 1]))
									{
										if(scan_pos + 51 >= bytes.length)
										{
											return -4;
										}
										scene_data = new ActionCommandSet();
										zwave_len = ByteUtils.unsignedByte(bytes[scan_pos + 2])<<8;
										zwave_len += ByteUtils.unsignedByte(bytes[scan_pos + 3]);
										int size = 24;
										// One spare byte, so a full 24-byte name without a 0 still
										// ends in 0; copying stops after a 0 is copied.
										byte nameBytes [] = new byte[size+1];
										int tmp = 0;
										for(int i=scan_pos + 8;i<scan_pos + 8 + size;i++)
										{
											nameBytes[tmp] = bytes[i];
											tmp++;
											if(bytes[i]==0)
												break;
											if(scan_pos + 8==i)
											try {
												scene_data.sceneName = String.format("%c", bytes[i]);
												
											} catch (IllegalFormatCodePointException e2) {
												
												scene_data.sceneName = "";
																				
											}
											else 
												scene_data.sceneName = scene_data.sceneName+(char)bytes[i];
										}
										scene_data.sceneName = ByteUtils.bytesToString(nameBytes);
										scene_data.sceneID = ByteUtils.unsignedByte(bytes[scan_pos + 32]);
										scene_data.num_event = ByteUtils.unsignedByte(bytes[scan_pos + 33]);
										scene_data.num_action = ByteUtils.unsignedByte(bytes[scan_pos + 34]);
										scene_data.disable = ByteUtils.unsignedByte(bytes[scan_pos + 35]);
										scene_data.scene_status = ByteUtils.unsignedByte(bytes[scan_pos + 36]);
										scene_data.time_weekday_flag = ByteUtils.unsignedByte(bytes[scan_pos + 40]);
										scene_data.schedule_method = ByteUtils.unsignedByte(bytes[scan_pos + 41]);
										// houseMode is read only for schedule method 0x10.
										if(0x10==scene_data.schedule_method)
										{
											scene_data.houseMode = ByteUtils.unsignedByte(bytes[scan_pos + 42]);
											LogUtils.newBuilder(" Scene Parse scene_data.houseMode = ").append(scene_data.houseMode).toString();
										}
										// Times arrive low byte first and are reversed before
										// fromByteArray: +44..+47 = 01 00 00 00 gives 1.
										b[3] = bytes[scan_pos + 44];
										b[2] = bytes[scan_pos + 45];
										b[1] = bytes[scan_pos + 46];
										b[0] = bytes[scan_pos + 47];
										e[3] = bytes[scan_pos + 48];
										e[2] = bytes[scan_pos + 49];
										e[1] = bytes[scan_pos + 50];
										e[0] = bytes[scan_pos + 51];
										scene_data.start_time = fromByteArray(b);
										scene_data.end_time = fromByteArray(e);
										// Now at the last header byte, so each record's fields
										// start at offset 1 and each stride lands on the record's
										// last byte.
										scan_pos += 51;
										if(scene_data.num_event>0)
										{
											for(int event_num=0;event_num<scene_data.num_event;event_num++)
											{
												if(scan_pos + 40 > bytes.length)
												{
													return -4;
												}
												int event_idx =  ByteUtils.unsignedByte(bytes[scan_pos + 1]);
												int event_type = ByteUtils.unsignedByte(bytes[scan_pos + 2]);
												int ctrl_cnt = ByteUtils.unsignedByte(bytes[scan_pos + 3]);
												int channel 	=ByteUtils.unsignedByte(bytes[scan_pos + 4]);
												// Little-endian with a signed high byte: +5 = 0x10
												// and +6 = 0xFF give -256 + 16 = -240.
												int event_value = (bytes[scan_pos + 6] << 8) + (bytes[scan_pos + 5] & 0xff);
												int action_idx =ByteUtils.unsignedByte(bytes[scan_pos + 7]);
												int from_mode = ByteUtils.unsignedByte(bytes[scan_pos + 13]);
												int to_mode = ByteUtils.unsignedByte(bytes[scan_pos + 14]);
												int selected_days  = ByteUtils.unsignedByte(bytes[scan_pos + 15]);
												byte[] res = Arrays.copyOfRange(bytes, scan_pos + 16, scan_pos + 40);		
												// The last argument is 0 for event records and 1 for
												// action records, and the other arguments are mapped
												// differently for each.
												scene_data.create_event_action_obj(event_type, event_idx, ctrl_cnt, channel, event_value, action_idx, 0, from_mode, to_mode, selected_days, res, 0);
												scan_pos += 40;
											}
										}
										if(scene_data.num_action>0)
										{
											for(int action_num=0;action_num<scene_data.num_action;action_num++)
											{
												// Action records are 32 bytes: fields at +1 to +7,
												// bytes +8 to +31 passed as res.
												if(scan_pos + 32 > bytes.length)
												{
													return -4;
												}
												int event_idx =  ByteUtils.unsignedByte(bytes[scan_pos + 1]);
												int action_idx = ByteUtils.unsignedByte(bytes[scan_pos + 2]);
												int ctrl_cnt = ByteUtils.unsignedByte(bytes[scan_pos + 3]);
												int channel 	=ByteUtils.unsignedByte(bytes[scan_pos + 4]);
												int  action_type = ByteUtils.unsignedByte(bytes[scan_pos + 5]);
												int value_hi = ByteUtils.unsignedByte(bytes[scan_pos + 6]);
												int value_lo = ByteUtils.unsignedByte(bytes[scan_pos + 7]);
												byte[] res = Arrays.copyOfRange(bytes, scan_pos + 8, scan_pos + 32);		
												scene_data.create_event_action_obj(action_idx, event_idx, 0, ctrl_cnt, channel, 0, 0, action_type, value_hi, value_lo, res, 1);
												scan_pos += 32;
											}
										}
									
										ZwaveSceneAllInfoData.add(scene_data);									
										scene_count ++;
										
									}
								}
								// After a scene this moves past its last record byte; otherwise it
								// advances one byte toward the next marker.
								scan_pos += 1;
							}
						}
						break;
				}
			
				// Every tag, known or not, advances through LogUtils.sumCodedByte using the byte
				// after the tag.
				parsed_size = LogUtils.sumCodedByte(bytes[parsed_size + 1], 2, parsed_size);
					
				ret = 0;
			}	
		
		}else
		{
			ret = -1;
		}
		return ret;
	}

	public int toUnsigned(byte BYTE) {
		// Same as b & 0xFF: -1 gives 127 + 128 = 255.
		return (BYTE & 127) + (BYTE & 128);	
	}

	public int GetInt(byte[] bytes,int offset)
	{
		return (bytes[offset+0]<<24)|(bytes[offset+1]<<16)|(bytes[offset+2]<<8)|bytes[offset+3];
	}

	public int Get6Int(byte[] bytes,int offset)
	{
		return (bytes[offset+0]<<40)|(bytes[offset+1]<<32)|(bytes[offset+2]<<24)|(bytes[offset+3]<<16)|(bytes[offset+4]<<8)|bytes[offset+5];
	}	
	
	public int fromByteArray(byte[] bytes) 
	{			
		// Big-endian with each byte masked: {0,0,1,2} gives 258.
		return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);			
	} 	

	@Override
	public void run() {
		failedReason = Parse(rxMsg);
		if(failedReason == 0)
		{
			return;
		}
	}
	
	 public void setRxMsg(byte[] rxMsg){
		 this.rxMsg = rxMsg;
		 // failedReason reads -1 until the new message has been parsed.
		 failedReason = -1;
	 }
    public static Bitmap convertGreyImg(Bitmap img) {
    	return null;
    }	   
}
