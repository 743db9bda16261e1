/*
 * Parses a reply packet carrying schedule events and alarm settings into this object's fields and
 * a static list of schedule entries. Parse checks a six-byte header: two magic bytes, a big-endian
 * length, version 1 and type 121. It then walks type-length-value records, filling the list from
 * 0x9A and 0xF5 records and the scalar fields from the rest. schedule_list is static and replaced
 * by every Parse call, so all instances share it, and add_schedule needs a prior Parse to have
 * created it.
 */
package unnamed;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

public class ScheduleData implements Serializable
{
	public static final String _TAG = "Settingsscheduleing" + "Data";
	public static final long serialVersionUID = 1L;

	public String ss;
	public String schedule_events;
	public String schedule_event_t;
	public int do_alarm;
	public int temp_alarm;
	public int sd_recording;
	public int speaker_alarm;
	public String email1;
	public String email2;
	public String email3;
	public byte modelId;
	public int montion_trigger_type;
	public int nas_cloud_alarm;

	public static List<ScheduleEntry> schedule_list;

	public int schedulecount = 0;

	public static ScheduleEntry add_s;

	/**
	 * Appends a placeholder entry with id 8 and the fixed times below; mode 1 gives repeatMode 8
	 * and the given name, any other mode gives repeatMode 1 and the constructor's empty name.
	 * add_s keeps the entry until the next call.
	 */
	public static void add_schedule(int mode, String schedule_name)
	{
		add_s = new ScheduleEntry();
		add_s.id = 8;
		add_s.flags = 0;
		if (1 == mode)
		{
			add_s.repeatMode = 8;
			add_s.name = schedule_name;
		}
		else
			add_s.repeatMode = 1;
		add_s.weekMask = 0;
		// one whole day, from its first to its last second
		add_s.startTime = 1201824000L;
		add_s.endTime = 1201910399L;
		schedule_list.add(add_s);
	}

	public int Get6Int(byte[] msg, int i)
	{
		return	(msg[i]<< 40) | 
				(msg[i+1]<< 32) | 
				(msg[i+2]<<24) | 
				(msg[i+3]<<16) | 
				(msg[i+4]<<8) | 
				(int)(msg[i+5]);
	}
	
	/**
	 * Reads four bytes at i as a big-endian signed int; masking with 0xff stops negative bytes
	 * sign-extending, so bytes 00 00 01 FF give 511.
	 */
	public int GetInt(byte[] msg, int i)
	{
		return (((msg[i] & 0xff) << 24) | 
				((msg[i + 1] & 0xff) << 16) | 
				((msg[i + 2] & 0xff) << 8) | 
				(msg[i + 3] & 0xff));
	}

	public int Parse(byte[] pkt)
	{
		int len;

		// The list is replaced before any check, so a rejected packet still leaves an empty list,
		// while schedulecount keeps its old value.
		schedule_list = new LinkedList<ScheduleEntry>();

		// Returns -1 for a missing, short or wrongly marked packet, -2 for a wrong version, -3 for
		// a wrong type and 0 on success.
		if (pkt == null || pkt.length < 6)
			return -1;

		if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD)
		{
			String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
			return -1;
		}

		if (1 != pkt[4])
		{
			String.format("message format version %d incorrect", pkt[4]);
			return -2;
		}

		if (121 != pkt[5])
		{
			String.format("message type %d isn't GSS_MSG_GET_SCHEDULE_EVENTS_INFO_REP(%d)", pkt[5], 121);
			return -3;
		}

		// Bytes 2 and 3 give the length big-endian, so 0x01 0x02 gives 258; it is capped at the
		// array length.
		len = ByteUtils.toUnsigned(pkt[2]) * 256;
		len += ByteUtils.toUnsigned(pkt[3]);
		if (len > pkt.length)
			len = pkt.length;
		for (int i = 6; i < len; i++)
			String.format("pkt[%d] = 0x%x", i, pkt[i]);

		// each record is a type byte, a length byte and the value
		for (int i = 6; i + 1 < len;)
		{
			String.format("Type = 0x%x, Len = %d", pkt[i], pkt[i + 1]);
			byte type = pkt[i];
			switch (type)
			{
			// The value is zero-terminated text of the form id-repeatMode-weekMask-start-end, read
			// up to the zero byte or len with temp counting characters; texts with fewer than five
			// fields add no entry.
			case (byte)0x9A:
				ScheduleEntry sme = new ScheduleEntry();
				int temp = 0;
				schedule_events = "";
				for (int j = i + 2; j < len && pkt[j] != 0; j++)
				{
					if (0 == temp)
						try
						{
							schedule_events = String.format("%c", pkt[j]);
						}
						catch (Exception e)
						{
							schedule_events = "";
						}
					else
						schedule_events = schedule_events + (char) pkt[j];
					temp++;
				}
				String eventLog = "get_schedule_event = " + schedule_events;
				String array[] = schedule_events.split("-");
				if (array.length < 5)
				{
					// Text records advance past the counted text and its terminator instead of by
					// the length byte: at i = 6 a 9-character text moves i to 18.
					i += 2 + temp + 1;
					continue;
				}
				for (int x = 0; x < array.length; x++)
				{
					sme.id = (int)Long.parseLong(array[0]);
					sme.repeatMode = Integer.parseInt(array[1]);
					sme.weekMask = Integer.parseInt(array[2]);
					sme.startTime = Integer.parseInt(array[3]);
					sme.endTime = Integer.parseInt(array[4]);
				}
				schedule_list.add(sme);
				i += 2 + temp + 1;
				continue;
			// Four-byte integer records need i + 6 within len; a short one is left unread but
			// still skipped by its length byte below.
			case (byte)0xE6:
				if (i + 6 > len)
					break;
				nas_cloud_alarm = GetInt(pkt, i + 2);
				String cloudLog = "nas_cloud_alarm = " + nas_cloud_alarm;
				break;
			// This text holds id-flags-repeatMode-weekMask-start-end and an optional name. It is
			// counted like the 0x9A text, then re-read as UTF-8 bytes for parsing.
			case (byte)0xF5:
				int start = i + 2;
				ScheduleEntry sme2 = new ScheduleEntry();
				temp = 0;

				for (int j = start; j < len && pkt[j] != 0; j++)
				{
					if (0 == temp)
						try
						{
							schedule_events = String.format("%c", pkt[j]);
						}
						catch (Exception e)
						{
							schedule_events = "";
						}
					else
						schedule_events = schedule_events + (char) pkt[j];
					temp++;
				}

				byte[] buf = new byte[temp];
				for (int j = 0; j < buf.length; j++)
				{
					buf[j] = pkt[start];
					start++;
				}
				String str = new String(buf, StandardCharsets.UTF_8);
				String eventLog2 = "get_schedule_event_2 = " + str;
				String array2[] = str.split("-");
				sme2.id = (int)Long.parseLong(array2[0]);
				sme2.flags = Integer.parseInt(array2[1]);
				sme2.repeatMode = Integer.parseInt(array2[2]);
				sme2.weekMask = Integer.parseInt(array2[3]);
				sme2.startTime = Integer.parseInt(array2[4]);
				sme2.endTime = Integer.parseInt(array2[5]);
				if (7 <= array2.length)
				{
					sme2.name = array2[6];
					// Splitting on dashes breaks a name like Front-door into fields 6 and 7, so
					// the rest are joined back with dashes.
					for (int x = 7; x < array2.length; x++)
					{
						sme2.name += "-";
						sme2.name += array2[x];
					}
				}
				schedule_list.add(sme2);
				i = i + 2 + temp + 1;
				continue;
			case (byte)0x95:
				if (i + 6 > len)
					break;
				sd_recording = GetInt(pkt, i + 2);
				break;
			case (byte)0x93:
				if (i + 6 > len)
					break;
				do_alarm = GetInt(pkt, i + 2);
				break;
			case (byte)0xB5:
				if (i + 6 > len)
					break;
				speaker_alarm = GetInt(pkt, i + 2);
				String speakerLog = "speaker_alarm = " + speaker_alarm;
				break;
			// 0x88, 0x89 and 0x8A each hold zero-terminated text read one byte per char into
			// email1, email2 and email3, advancing past the text and terminator.
			case (byte)0x88:
				int index = i + 2;
				int temp2 = 0;
				while (index < len && pkt[index] != 0)
				{
					if (0 == temp2)
						try
						{
							email1 = String.format("%c", pkt[index]);
						}
						catch (Exception e)
						{
							email1 = "";
						}
					else
					{
						email1 = email1 + (char) pkt[index];
					}
					temp2++;
					index = i + 2 + temp2;
					String.format("network type = %s", email1);
				}
				i = i + 2 + temp2 + 1;
				continue;
			case (byte)0x89:
				int index2 = i + 2;
				int temp3 = 0;
				while (index2 < len && pkt[index2] != 0)
				{
					if (0 == temp3)
						try
						{
							email2 = String.format("%c", pkt[index2]);
						}
						catch (Exception e)
						{
							email2 = "";
						}
					else
					{
						email2 = email2 + (char) pkt[index2];
					}
					temp3++;
					index2 = i + 2 + temp3;
					String.format("network type = %s", email2);
				}
				i = i + 2 + temp3 + 1;
				continue;
			case (byte)0x8A:
				int index3 = i + 2;
				int temp4 = 0;
				while (index3 < len && pkt[index3] != 0)
				{
					if (0 == temp4)
						try
						{
							email3 = String.format("%c", pkt[index3]);
						}
						catch (Exception e)
						{
							email3 = "";
						}
					else
					{
						email3 = email3 + (char) pkt[index3];
					}
					temp4++;
					index3 = i + 2 + temp4;
					String.format("network type = %s", email3);
				}
				i = i + 2 + temp4 + 1;
				continue;
			// The one-byte model id needs i + 3 within len.
			case (byte)0x28:
				if (i + 3 > len)
					break;
				modelId = pkt[i + 2];
				break;
			case (byte)0x6c:
				if (i + 6 > len)
					break;
				montion_trigger_type = GetInt(pkt, i + 2);
				break;
			// Unknown types are passed over by their length byte, so an unfamiliar record does not
			// stop the walk.
			default:
				break;
			}
			// Records that break out of the switch advance by two header bytes plus the unsigned
			// length: type 0x93 with length 4 moves i from 6 to 12.
			i = i + 2 + ByteUtils.toUnsigned(pkt[i + 1]);
		}

		schedulecount = schedule_list.size();

		return 0;
	}

	/**
	 * Adds the sign bit back as 128, which equals b & 0xff: byte -1 gives 0x80 + 0x7f = 255.
	 */
	public int toUnsigned(byte b)
	{
		return (0x80 & b) + (0x7f & b);
	}


	/**
	 * One schedule event; name starts empty so entries without a name still hold a non-null
	 * string.
	 */
	public static class ScheduleEntry
	{
		public int id;
		public int flags;
		public int repeatMode;
		public long startTime;
		public long endTime;
		public int weekMask;
		public String name;

		public ScheduleEntry()
		{
			name = "";
		}
	}
}
