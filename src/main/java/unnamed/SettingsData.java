/*
 * Decodes a settings reply packet into public fields. Parse checks a two-byte magic, a big-endian
 * 16-bit length, a format version of 1 and a message type of 44. It then walks type-length-value
 * entries from offset 6 and stores each known type in its field. It returns 0 on success, -1 for a
 * short packet or bad magic, -2 for the version, -3 for the type and -4 when an entry's value runs
 * past the packet. Fields absent from a packet keep their earlier values.
 */
package unnamed;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class SettingsData implements Serializable
{
    public static final long serialVersionUID = 1L;
    public static final String _TAG = "MobileSettingsData";
    
    public byte responseCode = 0;
    public byte failedReason = 0;
    
    public byte channelNum = 0;
    public byte autoSelect = 0;
    
    public int   resolutionX;
    public int   resolutionY;
    
    public int   bitrateIndex = 0;
    public byte frameRate;
    public byte specialFeature = 0;
    
    public byte tgpp_disable = 0;
    public byte micEnabled = 0;
    public String camId = "";
    
    public int Parse(byte[] pkt)
    {
        int i = 0;
        if (pkt == null || pkt.length < 6)
        {
            return -1;
        }
        // The first two bytes must be 0xAB then 0xCD; with the length check above, at least the
        // six header bytes exist.
        if ( pkt[i++] != (byte) 0xAB || pkt[i++] != (byte) 0xCD)
        {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return  -1;
        }
        i=2;
        
        // Bytes 2 and 3 give the length high byte first, so 0x01 0x20 gives 288; a claimed length
        // beyond the packet is clipped to the packet size.
        int msgLen = ((pkt[i++] & 0xff) << 8) + (pkt[i++] & 0xff);
        if (msgLen > pkt.length)
        {
            msgLen = pkt.length;
        }
        
        if (1 != pkt[i++])
        {
            String.format("message format version %d incorrect", pkt[i-1]);        
            return -2;
        }
        
        if (44 != pkt[i++])
        {
            String.format("message type %d isn't GSS_MSG_GET_3GPP_SETTINGS_REP(%d)", pkt[i-1], 44);
            return -3;
        }
        
        // each entry: type byte, length byte, then the value
        while (i + 1 < msgLen)
        {
            int dataType = pkt[i];
            int dataLen = pkt[i+1] & 0xff;
            // Types 4, 5 and 6 read two value bytes and all others one; the bounds check covers
            // exactly the bytes about to be read.
            int needed = (dataType == 4 || dataType == 5 || dataType == 6) ? 2 : 1;
            if (i + 2 + needed > pkt.length)
            {
                return -4;
            }
            switch (dataType)
            {
                case 9:
                    responseCode = pkt[i+2];
                    break;
                case 10:
                    failedReason = pkt[i+2];
                    break;
                    
                case 4:
                    // Resolution values are little-endian, so value bytes 0x80 0x07 give 0x0780,
                    // which is 1920.
                    resolutionX = toUnsigned(pkt[i+3]) << 8;
                    resolutionX += toUnsigned(pkt[i+2]);
                    break;
                case 5:
                    resolutionY = toUnsigned(pkt[i+3]) << 8;
                    resolutionY += toUnsigned(pkt[i+2]);
                    break;
                case 6:
                    // The bitrate index is big-endian, unlike the resolutions, so value bytes 0x01
                    // 0x02 give 258.
                    bitrateIndex = toUnsigned(pkt[i+2]) << 8;
                    bitrateIndex += toUnsigned(pkt[i+3]);
                    break;
                case 7:
                    frameRate = pkt[i+2];
                    break;
                case 2:
                    try {
                        // Reads the nine bytes after the entry header as UTF-8 text.
                        camId = new String( Arrays.copyOfRange(pkt, i+2, i+11), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtils.newBuilderFrom("camId:").append(camId).toString();
                    break;
                
                case 1:
                    channelNum = pkt[i+2];
                    break;
                case 66:
                    tgpp_disable = pkt[i+2];
                    break;
                case 19:
                    autoSelect = pkt[i+2];
                    break;
                case 107:
                    specialFeature = checkSpecial(pkt[i+2]);
                    break;
                case 18:
                    micEnabled = pkt[i+2];
                    break;
                    
                default:
                    String.format("unknown variable 0x%x", pkt[i]);
            }            
            
            // Moves past the 2-byte header plus dataLen value bytes, so unknown types are skipped
            // by their declared length.
            i += dataLen+2;
        }
        
        return 0;
    }
    
    /**
     * Returns 1 only when both nibbles match and have bits 0x1 and 0x2 set; for example, 0x33
     * gives 1, 0x31 gives 0 and 0x11 gives 0.
     */
    public byte checkSpecial(byte special)
    {
        byte leftTemp = (byte) ((special & 0xf0) >> 4);
        byte rightTemp = (byte) (special & 0xf);
        
        if (leftTemp != rightTemp)
            return 0;
        
        return ((leftTemp & 0x1) == 1 && (leftTemp & 0x2) == 0x2 ) ? (byte)1 : (byte)0;
    }
    
    /**
     * The two masked parts add up to b & 0xff; for example, byte -1 gives 128 + 127 = 255.
     */
    public int toUnsigned(byte b)
    {
        return (b & 0x80) + (b & 0x7f);
    }
    
}
