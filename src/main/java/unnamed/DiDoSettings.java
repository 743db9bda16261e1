/*
 * Parses a DI/DO status reply packet into six int fields that persist between calls, so a reply
 * lacking a record leaves that field's previous value. Parse checks magic, version and message
 * type, then walks type-length records and stores each recognised record's value via GetInt.
 */
package unnamed;

import java.io.Serializable;

public class DiDoSettings implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final String _TAG = "mCamView-OtherSettingsScheduleEmailAlarmData";

    public int toUnsigned(byte b){
        // Gives the unsigned value 0 to 255 of a byte: for 0xFF, 0x80 + 0x7F = 255.
        return (b & 0x80) + (b & 0x7F);
    }
    public int Get6Int(byte [] pkt, int index){
        return (   (pkt[index] << 40)
                | (pkt[index+1] << 32)
                | (pkt[index+2] << 24)
                | (pkt[index+3] << 16)
                | (pkt[index+4] << 8 )
                | (pkt[index+5]      ));
    }
    /**
     * Reads four bytes big-endian; the first needs no mask because shifting by 24 drops its
     * sign-extension bits, e.g. 00 00 01 02 gives 258.
     */
    public int GetInt(byte [] pkt, int index){
        return ((pkt[index] << 24)
                | ((pkt[index+1] & 0xFF) << 16)
                | ((pkt[index+2] & 0xFF) << 8)
                | (pkt[index+3] & 0xFF));
    }

    public int di_current = 0;
    public int di_normal = 0;
    public int do_alarm_trigger = 0;
    public int do_current = 0;
    public int do_normal = 0;
    public int do_alarm_duration = 0;

    public int Parse(byte[] pkt){

        int offset = 0;
        int length = 0;
        int parse_pos;

        // The six header bytes are two magic bytes, a two-byte length, version and message type;
        // shorter input returns -1, as a bad magic does.
        if(pkt.length < 6)
        {
            return -1;
        }

        if((pkt[0]==(byte)0xAB) && (pkt[1]==(byte)0xCD))
        {
            if(1 != pkt[4])
            {
                String.format("message format version %d incorrect", pkt[4]);
                return -2;
            }

            if(113 != pkt[5])
            {
                String.format("message type %d isn't GSS_MSG_GET_DI_DO_INFO_REP(%d)", pkt[5], 113);
                return -3;
            }

            /** 取得所有命令之長度 **/
            length = (toUnsigned(pkt[2]) << 8) + toUnsigned(pkt[3]);
            /** 跳過Header **/
            offset += 6;
            /** 開始找尋所有命令 **/
            while(offset < length && offset + 6 <= pkt.length)
            {
                String.format("Type = 0x%x, Len = %d", pkt[offset], pkt[offset + 1]);

                // length is an end offset counted from the packet start, e.g. bytes 0x01 0x10 give
                // 272; the loop also needs six bytes left so GetInt at offset + 2 stays inside
                // pkt. Case labels are negative because pkt[offset] is a signed byte; unknown
                // types are stepped over like the rest via LogUtils.sumCodedByte on the length
                // byte.
                switch (pkt[offset])
                {
                    /* DI狀態訊息 */
                    case -112:
                        parse_pos = offset + 2;
                        di_current = GetInt(pkt, parse_pos);
                        break;
                    case -113:
                        parse_pos = offset + 2;
                        di_normal = GetInt(pkt, parse_pos);
                        break;

                    /* DO狀態訊息 */
                    case -111:
                        parse_pos = offset + 2;
                        do_normal = GetInt(pkt, parse_pos);
                        break;
                    case -110:
                        parse_pos = offset + 2;
                        do_current = GetInt(pkt, parse_pos);
                        break;
                    case -109:
                        parse_pos = offset + 2;
                        do_alarm_trigger = GetInt(pkt, parse_pos);
                        break;
                    case -108:
                        parse_pos = offset + 2;
                        do_alarm_duration = GetInt(pkt, parse_pos);
                        break;
                }
                 /* 跳到下一個命令 */
                offset = LogUtils.sumCodedByte(pkt[offset + 1], 2, offset);
            }
        }
        else
        {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }
        return 0;
    }
}
