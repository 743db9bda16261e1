/*
 * Decodes a temperature-records reply packet into per-sample Celsius and Fahrenheit arrays and
 * their extremes. Parse checks the header and finds a record tagged 0xE4. It reads a little-endian
 * camera timestamp through byteArrayToInt, formats the chosen time's hour with spilt_hour, then
 * copies 720 one-byte samples, keeping the last 24 also as the day series. Sorted copies then give
 * the month and day highs and lows. Results and the null and failure counters are instance fields
 * that Parse never resets, so they carry over between calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class TemperatureData implements Serializable{
	public static final long serialVersionUID = 1L;
	public static final String _TAG = "mCamView-TemperatureData";

	public int[] c_temp_value_array = new int[720];
	public int[] c_temp_day_value_array = new int[24];
	public int[] f_temp_value_array = new int[720];
	public int[] f_temp_day_value_array = new int[24];
	public int[] c_temp_month_sort = new int[720];
	public int[] c_temp_day_sort = new int[24];	
	public int[] f_temp_month_sort = new int[720];
	public int[] f_temp_day_sort = new int[24];
	public int c_month_high_temp;
	public int c_day_high_temp;
	public int c_month_low_temp;
	public int c_day_low_temp;
	public int f_month_high_temp;
	public int f_day_high_temp;
	public int f_month_low_temp;
	public int f_day_low_temp;
	public byte[] now_time = new byte[4];
	public int day_v_null = 24;
	public int mom_v_null = 720;
	public int failed = 0;
	public long camera_epoch_time;
	public long system_epoch_time;
	public long now_epoch_time;
	public long middle_epoco_time;
	public String now_time_v;
	public boolean haveFirstData = false;
	public double yMaxValue = 0;
	public double yMinValue = 0;
	
	public ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
	
	/**
	 * Reads the first four bytes as a little-endian int, e.g. {1,0,0,0} gives 1; fewer than four
	 * bytes throws BufferUnderflowException.
	 */
	public static int byteArrayToInt(byte[] b) 
	{
	   ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
       bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
    return bb.getInt();	 
	}
	/**
	 * Yields the byte's unsigned value: for -1, 0x80 plus 0x7f gives 255.
	 */
	public int toUnsigned(byte v){
		return (v & 0x80) + (0x7f & v);
	}
	public int Get6Int(byte[] buffer,int offset) {
		return ((buffer[offset] << 40) | (buffer[offset+1] << 32) | (buffer[offset+2] << 24) | (buffer[offset+3]<< 16) |(buffer[offset+4]<<8) |buffer[offset+5]);
	}
	
	public int GetInt(byte[] buffer,int offset) {
		return ((buffer[offset] << 24) | (buffer[offset+1] << 16) | (buffer[offset+2] << 8) | buffer[offset+3]);
	}
	/**
	 * Takes seconds since the epoch, scales them to milliseconds, and returns the two-digit hour
	 * in the device's default time zone.
	 */
	public static String spilt_hour(long time)  { 
		DateFormat df = new SimpleDateFormat("HH");
		df.setTimeZone(TimeZone.getDefault());
		return df.format(new Date(time * 1000L));
	}
	/**
	 * Returns 0 on success. It returns -1 for a null packet, one shorter than 6 bytes, or one with
	 * the wrong magic, and -2 for a format version other than 1. It returns -3 for a wrong message
	 * type, a declared length of 720 or less, or a record too short for its samples.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public int Parse(byte[] pkt) {
		int tempvalue_array_old_i = 0;
		int tempvalue_day_array_old_i = 0;
		
		if (pkt == null || pkt.length < 6) {
			return -1;
		}
		
		// protocol magic id
		if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
			String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
			return -1;
		}
	
		// message format version
		if (1 != pkt[4]) {
			String.format("message format version %d incorrect", pkt[4]);
			return -2;
		}

		// message type
		if (159 != ByteUtils.toUnsignedInt(pkt[5])) {
			String.format("message type %d isn't GSS_MSG_GET_TEMPERATURE_RECORDS_REP(%d)", pkt[5],
					159);
			return -3;
		}

		// Bytes 2 and 3 form a big-endian length, e.g. 0x03 0x00 gives 768; scanning stops at the
		// smaller of this and the real packet length.
		int len = (ByteUtils.toUnsignedInt(pkt[2]) << 8) + ByteUtils.toUnsignedInt(pkt[3]);
		
		LogUtils.concatStringInt("temp len ", len);
		if(len <= 720)
			return -3;
		
		int i;
		int end = Math.min(len, pkt.length);

		
		for (i = 6; i < end; i = LogUtils.sumCodedByte(pkt[i + 1], 2, i)) {
			if (i + 1 >= pkt.length) {
				break;
			}
			if (pkt[i] == (byte) 0xE4) {
				if (i + 6 + 720 > pkt.length) {
					return -3;
				}
				// Current time in whole seconds, for comparison with the camera's clock.
				system_epoch_time = System.currentTimeMillis() / 1000;
				
				for (int j = 0; j < 4; j++) {
					now_time[j] = pkt[i + 2 + j];
				}
				camera_epoch_time = (long) byteArrayToInt(now_time);
				middle_epoco_time = system_epoch_time - camera_epoch_time;
				if(middle_epoco_time <= 31556926L && middle_epoco_time >= 31556926L)
					now_epoch_time = camera_epoch_time;
				else
					now_epoch_time = system_epoch_time;
					
				
				String.format("system_epoch_time = %d ,camera_epoch_time = %d", system_epoch_time, camera_epoch_time);
				now_time_v = spilt_hour(now_epoch_time);
				
				String.format("now_time_v = %s", now_time_v);
				// Samples are signed Celsius bytes. A zero is counted in failed but still stored.
				// A -127 marks a missing sample: it lowers mom_v_null and is skipped, so valid
				// values pack together from index 0.
				for (int dp_i = i + 6; dp_i - i - 6 < 720; dp_i++) {
					if(pkt[dp_i] == 0)
						failed++;
					//Remove NULL value count
					if((byte) -127 == pkt[dp_i]){
						mom_v_null--;
						
					}
					else{
						c_temp_value_array[tempvalue_array_old_i] = (int) pkt[dp_i];
						// Integer Fahrenheit conversion truncates: 20 gives 180/5+32 = 68, and -3
						// gives -27/5+32 = 27.
						f_temp_value_array[tempvalue_array_old_i] = pkt[dp_i] * 9 / 5 + 32;
						tempvalue_array_old_i++;
					}
					// Offsets 696 to 719, the last 24 samples, also feed the day arrays, with the
					// same -127 rule applied to day_v_null.
					if(dp_i - i - 6 > 695){
						//Remove NULL value count
						if((byte) -127 == pkt[dp_i]){
							day_v_null--;
							
						}
						else{
							c_temp_day_value_array[tempvalue_day_array_old_i] = (int) pkt[dp_i];
							f_temp_day_value_array[tempvalue_day_array_old_i] = pkt[dp_i] * 9 / 5 + 32;
							tempvalue_day_array_old_i++;
						}
					}
					 String.format("tempvalue_array[%d] =  %d", dp_i - i - 6,
					 pkt[dp_i]);
				}
			}
		}
	
		// Sorted copies leave sample order intact; only the filled slots are sorted, so index 0
		// gives the low and the last filled index the high.
		c_temp_month_sort = Arrays.copyOf(c_temp_value_array, 720);
		c_temp_day_sort = Arrays.copyOf(c_temp_day_value_array, 24);	
		f_temp_month_sort = Arrays.copyOf(f_temp_value_array, 720);
		f_temp_day_sort = Arrays.copyOf(f_temp_day_value_array, 24);
		
		Arrays.sort(c_temp_month_sort, 0, tempvalue_array_old_i);
		Arrays.sort(c_temp_day_sort, 0, tempvalue_day_array_old_i);
		Arrays.sort(f_temp_month_sort, 0, tempvalue_array_old_i);
		Arrays.sort(f_temp_day_sort, 0, tempvalue_day_array_old_i);
		
		c_month_low_temp = c_temp_month_sort[0];
		// With no valid samples, Math.max keeps the index at 0, so the low and the high both read
		// slot 0.
		c_month_high_temp = c_temp_month_sort[Math.max(tempvalue_array_old_i - 1, 0)];
		c_day_low_temp = c_temp_day_sort[0];
		c_day_high_temp = c_temp_day_sort[Math.max(tempvalue_day_array_old_i - 1, 0)];	
		f_month_low_temp = f_temp_month_sort[0];
		f_month_high_temp = f_temp_month_sort[Math.max(tempvalue_array_old_i - 1, 0)];
		f_day_low_temp = f_temp_day_sort[0];
		f_day_high_temp = f_temp_day_sort[Math.max(tempvalue_day_array_old_i - 1, 0)];
		
		String.format("ccc month_high_temp = %d, month_low_temp =  %d, day_high_temp = %d, day_low_temp =  %d", c_month_high_temp,c_month_low_temp,c_day_high_temp,c_day_low_temp);
		String.format("fff month_high_temp = %d, month_low_temp =  %d, day_high_temp = %d, day_low_temp =  %d", f_month_high_temp,f_month_low_temp,f_day_high_temp,f_day_low_temp);
		
		return 0;
	}
	

}
