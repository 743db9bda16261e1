/*
 * Decodes one reply packet into public fields for email alarm, sensitivity and SMTP settings.
 * Parse checks the header and walks rows made of a type byte, a length byte and a payload. It
 * takes the response code, failure reason and model from single-byte rows, and unpacks the 0xF9
 * row into items of a 2-byte type, a 2-byte length and a value. Integer values are read
 * big-endian, and a field that no item matches keeps its earlier or default value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public class EmailAlarmData implements Serializable
{
	public static final long serialVersionUID = 1L;
	public static final String _TAG = "OS-EmailAlarmData";

	/**
	 * Each int field here is overwritten only by a matching item in a 0xF9 row; until then it
	 * keeps its initial value, and smtpUseUser starts at -1.
	 */
	public int motionTriggerInterval = 0;
	public int motionTriggerType = 0;
	/**
	 * These start at 0x01, 0x01 and 0x00, and only rows of type 0x09, 0x0A and 0x28 that carry a
	 * payload byte replace them.
	 */
	public byte responseCode = (byte)0x01;
	public byte failedReason = (byte)0x01;
	public byte modelID = (byte)0x00;

	
	//0x0087
	public int emailAlarm = 0 ;
	
	//0x0086
	public int motionSensitivyit = 0 ;
	
	//0x00a8
	public int soundSensitivyit = 0 ;
	
	//0x00a2
	public int smtpUseUser = -1;
	
	//0x0088
	public String email1;

	//0x0089
	public String email2;
	
	//0x008a
	public String email3;
	
	//0x008b
	public String smtpServer;
	
	//0x008d
	public String smtpUser;
	
	//0x008e
	public String smtpPw;
	
	//0x008c
	public int smtpPort;
	
	/**
	 * Builds a big-endian value from pkt[pos..pos+3], each byte taken as 0..255; for example, 00
	 * 00 01 2C gives 300.
	 */
	public int GetInttoUnsigned(byte[] pkt, int pos)
	{
		return  ((toUnsigned(pkt[pos]) << 24) |
        		 (toUnsigned(pkt[pos+1]) << 16)  |
        		 (toUnsigned(pkt[pos+2]) << 8)  |
        		 (toUnsigned(pkt[pos+3])));
	}
	
	public int GetInt(byte[] pkt, int pos)
	{
		// only the top byte keeps its sign, the lower bytes are read as unsigned
		return  ((pkt[pos] << 24) |
        		 ((pkt[pos+1] & 0xff) << 16)  |
        		 ((pkt[pos+2] & 0xff) << 8)  |
        		 (pkt[pos+3] & 0xff));
	}
	
	public int Get6Int(byte[] pkt, int pos)
	{
		return  ((pkt[pos] << 40) |
        		 (pkt[pos+1] << 32)  |
        		 (pkt[pos+2] << 24)  |
        		 (pkt[pos+3] << 16)  |
        		 (pkt[pos+4] << 8) |
        		 (pkt[pos+5]) );
	}
	
	/**
	 * Gives 0..255 as the low seven bits plus 0x80 when the sign bit is set; for example,
	 * (byte)0xF0 gives 0x70 + 0x80 = 240.
	 */
	public int toUnsigned(byte value) {
		return (value & 0x7F) +(value & 0x80);
	}
	
	
	/**
	 * Returns -1 for a packet shorter than 6 bytes or with wrong magic bytes, and -2 when pkt[4]
	 * is not 1. A version-1 packet always returns 0, even if no row matched.
	 */
	public int Parse( byte[] pkt )
	{
		final int primary_header_len = 6;
		final int secondary_row_header_len = 4;
		
		int status = -1;
		
		if (pkt.length < primary_header_len)
		{
			return status;
		}
		
		if ((pkt[0] != (byte)0xAB) || (pkt[1] != (byte)0xCD) )
		{
    		String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
    		return status;
		}
		
    	if (pkt[4] == 1 /* message format version */ )
    	{
    		int row_offset, info_offset;
    		byte row_header_len;
    		int data_len = 0;

    		byte attr = pkt[5];
    		row_offset = primary_header_len;
    		// data_len is big-endian pkt[2..3] and is measured from the packet start; for example,
    		// 0x00 0x20 lets rows begin only below offset 32.
    		data_len = ((ByteUtils.toUnsignedInt(pkt[2]) << 8) + (ByteUtils.toUnsignedInt(pkt[3])));
			
    		// The second condition keeps each row's type and length bytes inside the array even
    		// when data_len claims more than was received.
    		while (row_offset < data_len && row_offset + 1 < pkt.length)
    		{
    			String.format("Type = 0x%x, Len = %d", pkt[row_offset], pkt[row_offset+1] );
    			if (pkt[row_offset] ==  0x09 /*res_code*/ && row_offset + 2 < pkt.length )
    			{
    				responseCode = pkt[row_offset+2];
    			} else if (pkt[row_offset] ==  0x0A /*failed*/ && row_offset + 2 < pkt.length )
    			{
    				failedReason = pkt[row_offset+2];
    			}
    			else if (pkt[row_offset] ==  0x28 /*model*/ && row_offset + 2 < pkt.length )
    			{
    				modelID = pkt[row_offset+2];
    			}
    			else if (pkt[row_offset] ==  (byte)0xF9 /*raw data*/ )
    			{
    				row_header_len = 2;
    				info_offset = row_offset + row_header_len;
    				// The row's length byte is read as unsigned, so values up to 255 are allowed.
    				// When that length runs past the packet end, Arrays.copyOfRange pads with
    				// zeros, so strings still stop at a zero byte.
    				byte[] info = Arrays.copyOfRange(pkt, info_offset, info_offset + (0xff & (int)pkt[info_offset - 1]));	// Used byte as unsigned
    				// The condition guarantees that all four item header bytes are readable; i is
    				// advanced inside the body.
    				for(int i = 0; i + 3 < info.length; )
    				{
        				int itemType  = ((ByteUtils.toUnsignedInt(info[i+0])) << 8) +  (ByteUtils.toUnsignedInt(info[i+1]));
        				
    					// An integer item needs its 4-byte header plus 4 value bytes. These
    					// branches do not continue, so even a matched integer is stepped over by
    					// its declared length at the bottom.
    					if ( itemType == 0x0073 && i + 8 <= info.length )	//motionTriggerInterval
    					{
    						this.motionTriggerInterval 	= GetInttoUnsigned(info, i + 4);
    						LogUtils.newBuilder("motionTriggerInterval = ").append(motionTriggerInterval).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x006c) && i + 8 <= info.length )	//motionTriggerType
    					{
    						this.motionTriggerType 	= GetInt(info, i + 4);
    						LogUtils.newBuilder("motionTriggerType = ").append(motionTriggerType).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x0087) && i + 8 <= info.length )	//emailAlarm
    					{
    						this.emailAlarm 	= GetInt(info, i + 4);
    						LogUtils.newBuilder("emailAlarm = ").append(emailAlarm).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x0086) && i + 8 <= info.length )	//motionSensitivyit
    					{
    						this.motionSensitivyit 	= GetInt(info, i + 4);
    						LogUtils.newBuilder("motionSensitivyit = ").append(motionSensitivyit).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x00a8) && i + 8 <= info.length )	//soundSensitivyit
    					{
    						this.soundSensitivyit 	= GetInt(info, i + 4);
    						LogUtils.newBuilder("soundSensitivyit = ").append(soundSensitivyit).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x00a2) && i + 8 <= info.length )	//smtpUseUser
    					{
    						this.smtpUseUser 	= GetInt(info, i + 4);
    						LogUtils.newBuilder("smtpUseUser = ").append(smtpUseUser).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x008c) && i + 8 <= info.length )	//smtpPort
    					{
    						this.smtpPort 	= GetInt(info, i + 4);
    						LogUtils.newBuilder("smtpPort = ").append(smtpPort).toString();
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x0088) )	//email1
    					{
    						// Characters are read from i + 4 until a zero byte or the end of info.
    						// If the first byte is zero the field keeps its old value. An
    						// exception resets the field to an empty string before the next byte
    						// is appended.
    						int j = 0;
    					    int offset = i + 4 +  j;
    						while (offset < info.length && info[offset] != 0)
    						{
	    						try {
	    							if (j == 0) {
	    								this.email1	= String.format("%c",info[offset]);
	    		    				} else {
	    		    					email1 += (char)info[offset];
	    		    				}
								} catch (Exception e) {
									email1 = "";
								}	
	    						j++;
	    						offset = i + 4 + j;
	    						String.format("network type = %s", this.email1);
    						}
    						// String items skip the bottom step and advance from j, the count of
    						// characters read.
    						i = LogUtils.offsetAfterItem(j, 4, 1, i);
    						continue;
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x0089) )	//email2
    					{
    						int j = 0;
    						int offset = i + 4 +  j;
    						while (offset < info.length && info[offset] != 0)
    						{
	    						try {
	    							if (j == 0) {
	    								this.email2	= String.format("%c",info[offset]);
	    		    				} else {
	    		    					email2 += (char)info[offset];
	    		    				}
								} catch (Exception e) {
									email2 = "";
								}	
	    						j++;
	    						offset = i + 4 + j;
	    						String.format("network type = %s", this.email2);
    						}
    						i = LogUtils.offsetAfterItem(j, 4, 1, i);
    						continue;
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x008b) )	//smtpServer
    					{
    						int j = 0;
    						int offset = i + 4 +  j;
    						while (offset < info.length && info[offset] != 0)
    						{
	    						try {
	    							if (j == 0) {
	    								this.smtpServer	= String.format("%c",info[offset]);
	    		    				} else {
	    		    					smtpServer += (char)info[offset];
	    		    				}
								} catch (Exception e) {
									smtpServer = "";
								}	
	    						j++;
	    						offset = i + 4 + j;
	    						String.format("smtpServer = %s", this.smtpServer);
    						}
    						// Steps over the 4-byte header, the j characters and one terminator
    						// byte; for example, i = 0 with "ab" gives j = 2 and then i = 7.
    						i += 1 + 4 + j;
    						continue;
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x008d) )	//smtpUser
    					{
    						int j = 0;
    						int offset = i + 4 +  j;
    						while (offset < info.length && info[offset] != 0)
    						{
	    						try {
	    							if (j == 0) {
	    								this.smtpUser	= String.format("%c",info[offset]);
	    		    				} else {
	    		    					smtpUser += (char)info[offset];
	    		    				}
								} catch (Exception e) {
									smtpUser = "";
								}	
	    						j++;
	    						offset = i + 4 + j;
	    						String.format("smtpUser = %s", this.smtpUser);
    						}
    						i += 1 + 4 + j;
    						continue;
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x008e) )	//smtpPw
    					{
    						int j = 0;
    						int offset = i + 4 +  j;
    						while (offset < info.length && info[offset] != 0)
    						{
	    						try {
	    							if (j == 0) {
	    								this.smtpPw	= String.format("%c",info[offset]);
	    		    				} else {
	    		    					smtpPw += (char)info[offset];
	    		    				}
								} catch (Exception e) {
									smtpPw = "";
								}	
	    						j++;
	    						offset = i + 4 + j;
	    						String.format("smtpPw = %s", this.smtpPw);
    						}
    						i += 1 + 4 + j;
    						continue;
    					}
    					else if ( itemType == CommandWriter.toTypeCode(0x008a) )	//email3
    					{
    						int j = 0;
    						int offset = i + 4 +  j;
    						while (offset < info.length && info[offset] != 0)
    						{
	    						try {
	    							if (j == 0) {
	    								this.email3	= String.format("%c",info[offset]);
	    		    				} else {
	    		    					email3 += (char)info[offset];
	    		    				}
								} catch (Exception e) {
									email3 = "";
								}	
	    						j++;
	    						offset = i + 4 + j;
	    						String.format("network type = %s", this.email3);
    						}
    						i = LogUtils.offsetAfterItem(j, 4, 1, i);
    						continue;
    					}
    					
						// The step is 4 plus the big-endian item length; for example, length
						// 0x0004 at i = 0 moves i to 8. A length of zero still advances by 4.
						i += (secondary_row_header_len + ((ByteUtils.toUnsignedInt(info[i+2])) << 8) + (ByteUtils.toUnsignedInt(info[i+3])));
    				} /* raw data packet - iterate to find item */
    			} /* raw data packet */
    			// Moves to the next row from this row's length byte and its 2-byte row header.
    			row_offset = LogUtils.offsetAfterRow(pkt[row_offset+1], 2, row_offset);
    		} /* row */
       
        	status = 0;
    	} /* The received packet is good packet */
    	else
    	{
    		String.format("message format version %d incorrect", pkt[4]);
    		return -2;
    	}
		
		return  status;
		  
	}
}
