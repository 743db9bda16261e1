/*
 * Holds the infrared night-mode settings of a device and fills them from a binary reply message.
 * Parse checks the header fields, then walks the items after the header, storing the first value
 * byte of each known item type into its field. Fields whose types are absent from a message keep
 * their earlier values.
 */
package unnamed;

import java.io.Serializable;

public class NightModeData implements Serializable{
    public static final String _TAG = "mCamView" + "-" + NightModeData.class.getSimpleName();
    public static final long serialVersionUID = 1L;

    public int ir_mode;
    public int ir_manual_status;
    public int ir_start_hour_time;
    public int ir_start_min_time;
    public int ir_end_hour_time;
    public int ir_end_min_time;
    public int ir_numbers;
    public int ir_numbers_supported;
    public int ir_current_status;

    /** 数据格式说明
     *  魔数: 2 字节
        长度: 2 字节
        版本号: 1字节
        消息类型: 1字节
        Data: n 字节, 每项为 类型(1字节) + 长度(1字节) + 值
     * **/
    public int GetInt(byte[] pkt, int offset) {
        // Combines four bytes with the first byte most significant.
        return (pkt[offset] << 24) | (pkt[offset + 1] << 16) | (pkt[offset + 2] << 8) | pkt[offset + 3];
    }

    public int Get6Int(byte[] pkt, int offset) {
        long v = (pkt[offset] << 40) | (pkt[offset + 1] << 32) | (pkt[offset + 2] << 24) | (pkt[offset + 3] << 16) | (pkt[offset + 4] << 8) | pkt[offset +5];
        return (int)v;
    }

    /**
     * Returns the byte as 0 to 255: the low seven bits plus 128 when the sign bit is set, so -1
     * gives 127 + 128 = 255.
     */
    public int toUnsigned(byte b) {
        return (b&0x7F)+(b&0x80);
    }

    /**
     * Returns 0 on success. It returns -1 when the packet is shorter than the six-byte header or
     * the magic bytes differ, -2 for a version other than 1, and -3 for a message type other than
     * 40.
     */
    public int Parse(byte[] pkt){
        if(pkt.length < 6){
                return -1;
        }
        if(pkt[0] != -85 || pkt[1] != -51){
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
                return -1;
        }

        if(1 != pkt[4]){
                String.format("message format version %d incorrect", pkt[4]);
                return -2;
        }

        if(40 != /*GSS_MSG_GET_IR_SETTINGS_REP*/ pkt[5]) {
                String.format("message type %d isn't GSS_MSG_GET_IR_SETTINGS_REP(%d)", pkt[5], 40);
                return -3;
        }

        // Bytes 2 and 3 form an unsigned big-endian number, so 0x01, 0x02 gives 258. The loop
        // compares it with index, which counts from the start of the packet.
        int datalen = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
        int index = 6;
        // index + 2 < pkt.length keeps the value byte inside the array, so a truncated last item
        // is not read.
        while (index < datalen && index + 2 < pkt.length) {
            switch (pkt[index]) {
                case 0x36:
                    // Values are read as signed bytes, so 0x80 to 0xFF are stored as negative
                    // numbers, and only the first value byte of an item is used.
                    ir_mode = pkt[index + 2];
                    String.format("ir_mode = %d", ir_mode);
                    break;
                case 0x37:
                    ir_start_hour_time = pkt[index + 2];
                    String.format("ir_start_hour_time = %d", ir_start_hour_time);
                    break;
                case 0x38:
                    ir_start_min_time = pkt[index + 2];
                    String.format("ir_start_min_time = %d", ir_start_min_time);
                    break;
                case 0x39:
                    ir_end_hour_time = pkt[index + 2];
                    String.format("ir_end_hour_time = %d", ir_end_hour_time);
                    break;
                case 0x3A:
                    ir_end_min_time = pkt[index + 2];
                    String.format("ir_end_min_time = %d", ir_end_min_time);
                    break;
                case 0x3B:
                    ir_manual_status = pkt[index + 2];
                    String.format("ir_manual_status = %d", ir_manual_status);
                    break;
                case 0x3C:
                    ir_current_status = pkt[index + 2];
                    String.format("ir_current_status = %d", ir_current_status);
                    break;

                case 0x55:
                    ir_numbers = pkt[index + 2];
                    String.format("ir_numbers = %d", ir_numbers);
                    break;
                case 0x54:
                    ir_numbers_supported = pkt[index + 2];
                    String.format("ir_numbers_supported = %d", ir_numbers_supported);
                    break;
            }
            // The next index comes from ViewHelper.sumCodedByte, given the item's length byte, the
            // constant 2 and the current index. Unknown types fall through the switch and are
            // stepped over the same way.
            index = ViewHelper.sumCodedByte(pkt[index + 1], 2, index);
        }
        return 0;
    }
}
