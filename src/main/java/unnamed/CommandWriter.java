/*
 * Builds binary command messages byte by byte in one shared static list, payload. Every write
 * method appends to that list, and toByteArray copies it out as a byte array. Most writers emit a
 * header first, such as a one- or two-byte command code, channel, version or length field, and
 * then the value; multi-byte header fields are big-endian, while writeLong and
 * writeIntWithByteOrder go through ByteBuffer. The static channel, version and typeCode fields are
 * read at call time, so setting them changes every later write that uses them. No method here
 * removes bytes, so the output holds everything written so far, in call order.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class CommandWriter {

    /**
     * Output buffer shared by every write method, one boxed byte per element. It is a plain
     * ArrayList with no locking, so calls from several threads at once can interleave their bytes.
     */
    public static ArrayList<Byte> payload = new ArrayList<>();
    /**
     * Channel number read by writeIntCommand and writeIntCommandIfOne as one low byte, and by
     * writeIntWithChannel as two big-endian bytes; the default 4 becomes 04 or 00 04.
     */
    public static int channel = 4;
    /**
     * Version field for writeBooleanCommand, written as two big-endian bytes, so the default 1
     * becomes 00 01.
     */
    public static int version = 1;
    /**
     * Second byte of every writeFourByteCommand message, low 8 bits only. The writeShortCommand
     * parameter of the same name hides this field, so that method never reads it.
     */
    public static int typeCode = 4;

    /**
     * Converts an integer command code to a type code.
     * @param code Integer representing the command code
     * @return Integer representing the type code, or 0 for an unsupported code
     */
    public static int toTypeCode(int code){
        // Each recognised code maps to the ordinal of a CameraSettingType constant, so reordering that enum
        // changes every returned type code.
        int result = 0;

        // Only the listed codes are recognised; gaps such as 161, 164 to 166 or 193 to 217 fall to
        // the default. Example: 92 returns the ordinal of TYPE_WIFI_SECURITY_MODE.
        switch(code) {
            case 3:
                result = CameraSettingType.TYPE_VIDEO_PLAY_PASSWORD.ordinal();
                break;
            case 90:
                result = CameraSettingType.TYPE_WIFI_ENABLE.ordinal();
                break;
            case 91:
                result = CameraSettingType.TYPE_WIFI_SSID.ordinal();
                break;
            case 92:
                result = CameraSettingType.TYPE_WIFI_SECURITY_MODE.ordinal();
                break;
            case 93:
                result = CameraSettingType.TYPE_WIFI_WEP_ENCRYPT.ordinal();
                break;
            case 94:
                result = CameraSettingType.TYPE_WIFI_WEP_KEY.ordinal();
                break;
            case 95:
                result = CameraSettingType.TYPE_WIFI_WPA_ENCRYPT.ordinal();
                break;
            case 96:
                result = CameraSettingType.TYPE_WIFI_WPA_KEY.ordinal();
                break;
            case 108:
                result = CameraSettingType.TYPE_EMAIL_FTP_TRIGGER.ordinal();
                break;
            case 109:
                result = CameraSettingType.TYPE_LOGIN_USERNAME.ordinal();
                break;
            case 110:
                result = CameraSettingType.TYPE_LOGIN_PASSWORD.ordinal();
                break;
            case 111:
                result = CameraSettingType.TYPE_REBOOT.ordinal();
                break;
            case 112:
                result = CameraSettingType.TYPE_TIME_ZONE.ordinal();
                break;
            case 113:
                result = CameraSettingType.TYPE_DAYLIGHT_SAVING.ordinal();
                break;
            case 114:
                result = CameraSettingType.TYPE_DST_RANGE.ordinal();
                break;
            case 115:
                result = CameraSettingType.TYPE_SYSTEM_UP_TIME.ordinal();
                break;
            case 116:
                result = CameraSettingType.TYPE_CURRENT_TIME.ordinal();
                break;
            case 117:
                result = CameraSettingType.TYPE_WIRED_DHCP.ordinal();
                break;
            case 118:
                result = CameraSettingType.TYPE_WIRED_IP_ADDRESS.ordinal();
                break;
            case 119:
                result = CameraSettingType.TYPE_WIRED_NET_MASK.ordinal();
                break;
            case 120:
                result = CameraSettingType.TYPE_WIRED_GATEWAY_IP.ordinal();
                break;
            case 121:
                result = CameraSettingType.TYPE_WIRED_DNS_SERVER1.ordinal();
                break;
            case 122:
                result = CameraSettingType.TYPE_WIRED_DNS_SERVER2.ordinal();
                break;
            case 123:
                result = CameraSettingType.TYPE_WIFI_SCAN.ordinal();
                break;
            case 124:
                result = CameraSettingType.TYPE_WIFI_TEST.ordinal();
                break;
            case 125:
                result = CameraSettingType.TYPE_WIFI_DHCP.ordinal();
                break;
            case 126:
                result = CameraSettingType.TYPE_WIFI_IP_ADDRESS.ordinal();
                break;
            case 127:
                result = CameraSettingType.TYPE_WIFI_NET_MASK.ordinal();
                break;
            case 128:
                result = CameraSettingType.TYPE_WIFI_GATEWAY_IP.ordinal();
                break;
            case 129:
                result = CameraSettingType.TYPE_WIFI_DNS_SERVER1.ordinal();
                break;
            case 130:
                result = CameraSettingType.TYPE_WIFI_DNS_SERVER2.ordinal();
                break;
            case 131:
                result = CameraSettingType.TYPE_PPPOE_ENABLE.ordinal();
                break;
            case 132:
                result = CameraSettingType.TYPE_PPPOE_USERNAME.ordinal();
                break;
            case 133:
                result = CameraSettingType.TYPE_PPPOE_PASSWORD.ordinal();
                break;
            case 134:
                result = CameraSettingType.TYPE_MOTION_SENSITIVITY.ordinal();
                break;
            case 135:
                result = CameraSettingType.TYPE_EMAIL_ALARM.ordinal();
                break;
            case 136:
                result = CameraSettingType.TYPE_EMAIL_RECIPIENT1.ordinal();
                break;
            case 137:
                result = CameraSettingType.TYPE_EMAIL_RECIPIENT2.ordinal();
                break;
            case 138:
                result = CameraSettingType.TYPE_EMAIL_RECIPIENT3.ordinal();
                break;
            case 139:
                result = CameraSettingType.TYPE_SMTP_SERVER.ordinal();
                break;
            case 140:
                result = CameraSettingType.TYPE_SMTP_SERVER_PORT.ordinal();
                break;
            case 141:
                result = CameraSettingType.TYPE_SMTP_USERNAME.ordinal();
                break;
            case 142:
                result = CameraSettingType.TYPE_SMTP_PASSWORD.ordinal();
                break;
            case 143:
                result = CameraSettingType.TYPE_DI_NORMAL_STATUS.ordinal();
                break;
            case 144:
                result = CameraSettingType.TYPE_DI_CURRENT_STATUS.ordinal();
                break;
            case 145:
                result = CameraSettingType.TYPE_DO_NORMAL_STATUS.ordinal();
                break;
            case 146:
                result = CameraSettingType.TYPE_DO_CURRENT_STATUS.ordinal();
                break;
            case 147:
                result = CameraSettingType.TYPE_DO_ALARM_TRIGGER.ordinal();
                break;
            case 148:
                result = CameraSettingType.TYPE_DO_ALARM_DURATION.ordinal();
                break;
            case 149:
                result = CameraSettingType.TYPE_SD_RECORDING.ordinal();
                break;
            case 150:
                result = CameraSettingType.TYPE_SD_FULL_OPTION.ordinal();
                break;
            case 151:
                result = CameraSettingType.TYPE_SD_STATUS.ordinal();
                break;
            case 152:
                result = CameraSettingType.TYPE_SD_SIZE_CAPACITY.ordinal();
                break;
            case 153:
                result = CameraSettingType.TYPE_SD_SIZE_AVAILABLE.ordinal();
                break;
            case 154:
                result = CameraSettingType.TYPE_SCHEDULE_EVENTS.ordinal();
                break;
            case 155:
                result = CameraSettingType.TYPE_INFO_REGISTRATION_STATUS.ordinal();
                break;
            case 156:
                result = CameraSettingType.TYPE_INFO_CURRENT_IP.ordinal();
                break;
            case 157:
                result = CameraSettingType.TYPE_INFO_NETWORK_TYPE.ordinal();
                break;
            case 158:
                result = CameraSettingType.TYPE_INFO_MAC_ADDRESS.ordinal();
                break;
            case 159:
                result = CameraSettingType.TYPE_INFO_WIFI_MAC_ADDRESS.ordinal();
                break;
            case 160:
                result = CameraSettingType.TYPE_INFO_NAT_TYPE.ordinal();
                break;
            case 162:
                result = CameraSettingType.TYPE_SMTP_USE_USER_ACCOUNT.ordinal();
                break;
            case 163:
                result = CameraSettingType.TYPE_SUPPORTED_TYPES.ordinal();
                break;
            case 167:
                result = CameraSettingType.TYPE_SOUND_ALARM_STATUS.ordinal();
                break;
            case 168:
                result = CameraSettingType.TYPE_SOUND_ALARM_SENSITIVITY.ordinal();
                break;
            case 169:
                result = CameraSettingType.TYPE_PIR_STATUS.ordinal();
                break;
            case 170:
                result = CameraSettingType.TYPE_CURRENT_TEMPERATURE.ordinal();
                break;
            case 171:
                result = CameraSettingType.TYPE_HIGH_TEMPERATURE.ordinal();
                break;
            case 172:
                result = CameraSettingType.TYPE_LOW_TEMPERATURE.ordinal();
                break;
            case 173:
                result = CameraSettingType.TYPE_TEMPERATURE_TYPE.ordinal();
                break;
            case 174:
                result = CameraSettingType.TYPE_TEMPERATURE_ALARM.ordinal();
                break;
            case 175:
                result = CameraSettingType.TYPE_TEMPERATURE_ALARM_STATUS.ordinal();
                break;
            case 176:
                result = CameraSettingType.TYPE_CAMERA_NAME.ordinal();
                break;
            case 179:
                result = CameraSettingType.TYPE_SPEAKER_SUPPORT.ordinal();
                break;
            case 180:
                result = CameraSettingType.TYPE_NIGHT_MODE_SUPPORT.ordinal();
                break;
            case 181:
                result = CameraSettingType.TYPE_SPK_ALARM_TRIGGER.ordinal();
                break;
            case 182:
                result = CameraSettingType.TYPE_SPK_ALARM_LOOP_TIMES.ordinal();
                break;
            case 183:
                result = CameraSettingType.TYPE_SPK_ALARM_PLAY.ordinal();
                break;
            case 184:
                result = CameraSettingType.TYPE_3G_MANUAL_CONFIGURE.ordinal();
                break;
            case 185:
                result = CameraSettingType.TYPE_3G_ISP_SELECT.ordinal();
                break;
            case 186:
                result = CameraSettingType.TYPE_3G_APN.ordinal();
                break;
            case 187:
                result = CameraSettingType.TYPE_3G_ATD.ordinal();
                break;
            case 188:
                result = CameraSettingType.TYPE_3G_PIN.ordinal();
                break;
            case 189:
                result = CameraSettingType.TYPE_3G_USERNAME.ordinal();
                break;
            case 190:
                result = CameraSettingType.TYPE_3G_PASSWORD.ordinal();
                break;
            case 191:
                result = CameraSettingType.TYPE_3G_ISP_NAME.ordinal();
                break;
            case 192:
                result = CameraSettingType.TYPE_3G_DONGLE_INFO.ordinal();
                break;
            case 218:
                result = CameraSettingType.TYPE_PRIVACY_MODE.ordinal();
                break;
            case 220:
                result = CameraSettingType.TYPE_SDC_TIME_LAPSE_STATUS.ordinal();
                break;
            case 228:
                result = CameraSettingType.TYPE_TEMPERATURE_RECORDS.ordinal();
                break;
            case 229:
                result = CameraSettingType.TYPE_CLOUD_SELECT.ordinal();
                break;
            case 230:
                result = CameraSettingType.TYPE_CLOUD_RECORDING_OPTION.ordinal();
                break;
            case 231:
                result = CameraSettingType.TYPE_CLOUD_KEEP_DAYS.ordinal();
                break;
            case 232:
                result = CameraSettingType.TYPE_CLOUD_LEFT_FREE_SPACE.ordinal();
                break;
            case 233:
                result = CameraSettingType.TYPE_CLOUD_FULL_OPTION.ordinal();
                break;
            case 234:
                result = CameraSettingType.TYPE_CLOUD_STATUS.ordinal();
                break;
            case 235:
                result = CameraSettingType.TYPE_NAS_IP_ADDRESS.ordinal();
                break;
            case 236:
                result = CameraSettingType.TYPE_NAS_SERVER_NAME.ordinal();
                break;
            case 237:
                result = CameraSettingType.TYPE_NAS_SHARED_FOLDER.ordinal();
                break;
            case 238:
                result = CameraSettingType.TYPE_NAS_ACCESS_ACCOUNT.ordinal();
                break;
            case 239:
                result = CameraSettingType.TYPE_NAS_ACCESS_PASSWORD.ordinal();
                break;
            case 240:
                result = CameraSettingType.TYPE_DROPBOX_TOKEN.ordinal();
                break;
            case 241:
                result = CameraSettingType.TYPE_DROPBOX_TOKEN_SECRET.ordinal();
                break;
            case 242:
                result = CameraSettingType.TYPE_CLOUD_LOGOUT.ordinal();
                break;
            case 243:
                result = CameraSettingType.TYPE_DISABLE_ALL_EVENTS.ordinal();
                break;
            case 245:
                result = CameraSettingType.TYPE_SCHEDULE_EVENTS_V2.ordinal();
                break;
            // Any unrecognised code, negative ones included, returns 0.
            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * Reads the first four bytes of bin as a little-endian int and ignores any bytes after them,
     * so {0x01, 0x00, 0x00, 0x00} gives 1. With fewer than four bytes, ByteBuffer.getInt throws
     * BufferUnderflowException. Nothing is appended to payload.
     */
    public static int readLittleEndianInt(byte[] bin) {
        ByteBuffer buffer = ByteBuffer.wrap(bin);

        // The order must be set before getInt, because ByteBuffer.wrap defaults to big-endian,
        // which would read the example above as 0x01000000.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        return buffer.getInt();
    }

    /**
     * Appends five bytes: the command code as two big-endian bytes, a fixed 00 01 in the slot
     * where writeCharRepeated and writeIntArrayCommand put their length, then b. Example: cmdType
     * 0x0102 with b 7 gives 01 02 00 01 07. Bits of cmdType above the low 16 are dropped.
     */
    public static void writeByteCommand(int cmdType, byte b){
        payload.add(new Byte((byte) (cmdType >> 8)));
        payload.add(new Byte((byte) (cmdType & 0xff)));
        payload.add(new Byte((byte) 0x0));
        payload.add(new Byte((byte) 0x1));
        payload.add(new Byte(b));
    }

    /**
     * Writes a character.
     * @param writeCmd the command code.
     * @param c the character to write.
     */
    public static void writeCharCommand(int writeCmd, char c) {
        // Only the low 8 bits of writeCmd and of c are kept, so a character above U+00FF loses its
        // high byte. Example: writeCmd 5 with 'A' gives 05 41 01, where the trailing 01 is fixed.
        payload.add(new Byte((byte) writeCmd));
        payload.add(new Byte((byte) c));
        payload.add(new Byte((byte) 0x1));
    }

    /**
     * Writes a character that repeats to the end of a byte command.
     * @param cmdType the type of command.
     * @param character the character.
     * @param size the length of the command.
     */
    public static void writeCharRepeated(int cmdType, char character, int size) {
        // Header is the command code, then size, each as two big-endian bytes; a size above 65535
        // keeps only its low 16 bits here, while the loop below still uses the full size.
        payload.add(new Byte((byte) (cmdType >> 8)));
        payload.add(new Byte((byte) (cmdType & 0xff)));
        payload.add(new Byte((byte) (size >> 8)));
        payload.add(new Byte((byte) (size & 0xff)));

        // The index advances only through the value LogUtils.addByteToList returns. Byte i is
        // character shifted right by (size - 1 - i) * 8, most significant first: size 2 with
        // 0x4142 computes 41 42, and size 4 computes 00 00 41 42 because a char has only 16 bits.
        for(int i = 0; i < size; i = LogUtils.addByteToList((byte) ((character >> (size - 1 - i) * 8) & 0xff), payload, i, 1)) {
            //Iterate until all bytes in character are written.
        }
    }

    /**
     * Appends six bytes: the low byte of cmdType, the low byte of channel, then i as four
     * big-endian bytes. Example: cmdType 0x1F4 with the default channel and i 258 gives F4 04 00
     * 00 01 02.
     */
    public static void writeIntCommand(int cmdType, int i){
        payload.add(new Byte((byte) cmdType));
        payload.add(new Byte((byte) channel));                    //channel

        // j runs from 2 to 5, just past the two header bytes. Byte j is i shifted right by (5 - j)
        // * 8, so j = 2 takes bits 24 to 31 and j = 5 takes the lowest byte; the value
        // LogUtils.addByteToList returns becomes the next j.
        for(int j = 2; j < 6; j = LogUtils.addByteToList((byte) ((i >> (5-j) * 8) & 0xff), payload, j, 1)) {
            //Iterate until all bytes of the value are written.
        };
    }

    /**
     * Writes an integer command when the flag is 1.
     * @param cmdType command type represented as an integer.
     * @param i the value to write.
     * @param flag the command is written only if this is 1.
     */
    public static void writeIntCommandIfOne(int cmdType, int i, int flag){
        // Any flag other than exactly 1, such as 0 or 2, appends nothing and leaves payload
        // unchanged.
        if(1 == flag) {
            payload.add(new Byte((byte) cmdType));
            payload.add(new Byte((byte) channel));            //channel

            // As in writeIntCommand, the value goes out as 4 big-endian bytes. Example: i =
            // 0x01020304 writes 01 02 03 04.
            for(int j = 2; j < 6; j = LogUtils.addByteToList((byte) ((i >> (5-j) * 8) & 0xff), payload, j, 1)) {
                //Iterate until all bytes of the value are written.
            };
        }
    }

    /**
     * Appends six bytes: the low byte of writeCmd, the low byte of the static typeCode as it is
     * now, then the low 8 bits of the four arguments in order. Example with the default typeCode
     * 4: writeCmd 9 with 192, 168, 1, 0x1FF gives 09 04 C0 A8 01 FF.
     */
    public static void writeFourByteCommand(int writeCmd, int byteOne, int byteTwo, int byteThree, int byteFour) {

        int intType = typeCode;
        payload.add(new Byte((byte) writeCmd));
        payload.add(new Byte((byte) intType));
        payload.add(new Byte((byte) (0xff & byteOne)));
        payload.add(new Byte((byte) (0xff & byteTwo)));
        payload.add(new Byte((byte) (0xff & byteThree)));
        payload.add(new Byte((byte) (0xff & byteFour)));
    }

    /**
     * Appends five bytes: the command code and the static version as two big-endian bytes each,
     * then 01 for true or 00 for false. A null val throws NullPointerException when unboxed, and
     * by then the first four bytes are already in payload.
     */
    public static void writeBooleanCommand(int cmdType, Boolean val){
        int v = version;
        payload.add(new Byte((byte) (cmdType >> 8)));
        payload.add(new Byte((byte) (cmdType & 0xff)));

        payload.add(new Byte((byte) (v >> 8)));
        payload.add(new Byte((byte) (v & 0xff)));

        payload.add(val?new Byte((byte) 0x1):new Byte((byte) 0x0));
    }

    /**
     * Will write the string on the command chain given the inputs below.
     * @param command the command code that corresponds to the string that should be written.
     * @param stringToWrite the actual string itself.
     */
    public static void writeStringCommand(int command, String stringToWrite) {
        // The value is passed with "\0" to LogUtils.joinStrings before encoding, so the length
        // byte below counts whatever that call returns.
        stringToWrite = LogUtils.joinStrings(stringToWrite, "\0");

        try {
            // The message is the low byte of command, one length byte, then the UTF-8 bytes. The
            // length counts UTF-8 bytes, not characters, and the cast keeps only its low 8 bits: a
            // 300-byte encoding writes 0x2C, yet all 300 bytes still follow.
            payload.add(new Byte((byte) command));
            payload.add(new Byte((byte) stringToWrite.getBytes("UTF-8").length));

            byte[] bytes = stringToWrite.getBytes("UTF-8");

            for(int i = 0; i < bytes.length; i ++) {
                payload.add(new Byte(bytes[i]));
            }

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, any bytes appended before the failure would stay in payload.
            e.printStackTrace();
        }
    }

    /**
     * Works like writeIntCommand, but the command and channel fields are two big-endian bytes
     * each, ten bytes in all. Example: cmdType 0x0105 with the default channel 4 and i 1 gives 01
     * 05 00 04 00 00 00 01.
     */
    public static void writeIntWithChannel(int cmdType, int i){
        int c = channel;
        payload.add(new Byte((byte) (cmdType >> 8)));
        payload.add(new Byte((byte) (cmdType & 0xff)));

        payload.add(new Byte((byte) (c >> 8)));
        payload.add(new Byte((byte) (c & 0xff)));

        // Same big-endian value loop as writeIntCommand: j = 2 takes bits 24 to 31 and j = 5 the
        // lowest byte.
        for(int j = 2; j < 6; j = LogUtils.addByteToList((byte) ((i >> (5-j) * 8) & 0xff), payload, j, 1)) {
            //Iterate until all bytes of the value are written.
        }
    }

    /**
     * Works like writeStringCommand, but the command code and the length are two big-endian bytes
     * each, so encodings up to 65535 bytes keep their exact length; a 300-byte encoding writes 01
     * 2C.
     */
    public static void writeWideStringCommand(int writeCmd, String valueToWrite) {
        valueToWrite = LogUtils.joinStrings(valueToWrite, "\0");
        byte firstByte = (byte) (writeCmd >> 8);

        try {
            // The string is encoded three times here and below. Each call yields the same bytes,
            // so the length fields match the data appended after them.
            byte second =  (byte) (valueToWrite.getBytes("UTF-8").length >> 8);
            byte third =  (byte) (valueToWrite.getBytes("UTF-8").length & 0xff);

            payload.add(new Byte(firstByte));
            payload.add(new Byte((byte) (writeCmd & 0xff)));
            payload.add(new Byte(second));
            payload.add(new Byte(third));

            byte[] bytes = valueToWrite.getBytes("UTF-8");
            for(int i = 0; i < bytes.length; i ++) {
                payload.add(new Byte(bytes[i]));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds eight ints per input value without touching payload: 0, the value, 0, 4, then four
     * zeros. Example: {5, 7} gives {0, 5, 0, 4, 0, 0, 0, 0, 0, 7, 0, 4, 0, 0, 0, 0}, and an empty
     * array gives an empty result. The value at offset 1 is not cut to a byte.
     */
    public static int[] expandToCommands(int[] in){
        int[] out = new int[in.length * 8];

        for (int i = 0; i < in.length; i++){
            out[i*8] = (byte) (0x0);
            out[(i*8) + 1] = in[i];
            out[(i*8) + 2] = (byte) (0x0);
            out[(i*8) + 3] = 0x4;
            out[(i*8) + 4] = 0;
            out[(i*8) + 5] = 0;
            out[(i*8) + 6] = 0;
            out[(i*8) + 7] = 0;
        }

        return out;
    }

    /**
     * Header is the command code and size as two big-endian bytes each. Each element read is then
     * cut to its low 8 bits, so 300 becomes 0x2C. With size above 0 and an empty intArray, reading
     * intArray[0] throws ArrayIndexOutOfBoundsException after the header is already appended.
     */
    public static void writeIntArrayCommand(int cmdType, int[] intArray, int size) {

        payload.add(new Byte((byte) (cmdType >> 8)));
        payload.add(new Byte((byte) (cmdType & 0xff)));

        payload.add(new Byte((byte) (size >> 8)));
        payload.add(new Byte((byte) (size & 0xff)));

        for(int i = 0; i < size; i = LogUtils.addByteToList((byte) intArray[i], payload, i, 1)) {
            //Add to byte array.
        }
    }

    /**
     * Appends l as eight little-endian bytes with no header: 1 gives 01 followed by seven 00, and
     * -1 gives eight FF.
     */
    public static void writeLong(long l) {
        //allocate 8 bytes in content
        ByteBuffer b = ByteBuffer.allocate(8);
        // assign byte order little endian
        b.order(ByteOrder.LITTLE_ENDIAN);

        b.putLong(l);
        byte[] byteBuf = b.array();

        for(int j = 0; j < byteBuf.length; j = LogUtils.addByteToList(byteBuf[j], payload, j, 1)) {
            //Add to payload
        }
    }

    /**
     * Appends the UTF-8 bytes of stringToWrite, then zero bytes until numOfNumbers bytes are
     * reached; "ab" with 5 gives 61 62 00 00 00. A string that is as long as numOfNumbers or
     * longer is written whole, neither padded nor cut, and no command or length header is added.
     */
    public static void writePaddedString(String stringToWrite, int numOfNumbers) {
        try {
            byte[] bytes = stringToWrite.getBytes("UTF-8");
            for(int i = 0; i < bytes.length; i ++) {
                payload.add(new Byte(bytes[i]));
            }

            if(numOfNumbers > bytes.length) {
                for(int i = 0; i < numOfNumbers - bytes.length; i ++) {
                    payload.add(new Byte((byte)0x0));
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * No header is written: each element contributes only its low 8 bits, so {1, 256, -1} is
     * computed as 01 00 FF.
     */
    public static void writeIntArray(int[] intArray) {
        int size = intArray.length;
        for(int i = 0; i < size; i = LogUtils.addByteToList((byte) intArray[i], payload, i, 1)) {
            //Add bytes to payload
        }
    }

    /**
     * Copies payload into a new list first, then unboxes each element into the array. Payload
     * keeps all its bytes, so two calls with no writes in between return equal arrays, and an
     * empty payload gives a zero-length array.
     */
    public static byte[] toByteArray() {
        //Serialize into one command.
        ArrayList<Byte> list = new ArrayList<>(payload);
        int size = list.size();

        byte[] s = new byte[size];
        for (int i = 0; i < size; i++) {
            s[i] = list.get(i);
        }

        return s;
    }

    /**
     * The parameter typeCode hides the static field of the same name, so only the argument is
     * written, as two big-endian bytes: 0x0203 gives 02 03.
     */
    public static void writeShortCommand(int typeCode){
        //Form: 2 byte command code
        payload.add(new Byte((byte) (typeCode >> 8)));
        payload.add(new Byte((byte) (typeCode & 0xff)));
    }



    /**
     * Appends val as four bytes through ByteBuffer, with no header. An isLittle of exactly 1
     * selects little-endian, and any other value, 0 or 2 alike, selects big-endian. Example:
     * 0x01020304 gives 04 03 02 01 little-endian and 01 02 03 04 otherwise.
     */
    public static void writeIntWithByteOrder(int val, int isLittle) {

        ByteBuffer b = ByteBuffer.allocate(4);

        if (1 == isLittle) {
            b.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            b.order(ByteOrder.BIG_ENDIAN);
        }

        b.putInt(val);
        byte[] byteBuf = b.array();

        for(int j = 0; j < byteBuf.length; j = LogUtils.addByteToList(byteBuf[j], payload, j, 1)) {
            //Add to payload
        }
    }

    /**
     * Writes the command code, then rows * 32 as a two-byte big-endian length, then exactly 32
     * bytes per row: 3 rows give length 00 60 and 96 data bytes. Each row needs at least 32
     * entries or row[j] throws ArrayIndexOutOfBoundsException, and entries past 32 are skipped. A
     * null entry becomes 00, other characters keep their low 8 bits, and from 2048 rows on the
     * length wraps past 16 bits to 00 00.
     */
    public static void writeCharGridCommand(int writeCommand, ArrayList<Character[]> characterArrayList) {
        int size = characterArrayList.size();
        int otherSize = size * 32;
        payload.add(new Byte((byte) (writeCommand >> 8)));
        payload.add(new Byte((byte) (writeCommand & 0xff)));

        payload.add(new Byte((byte) (otherSize >> 8)));
        payload.add(new Byte((byte) (otherSize & 0xff)));

        for(int i = 0; i < size; i++){
            for(int j = 0; j < 32; j++){
                Character[] row = characterArrayList.get(i);
                if(row[j] != null){
                    payload.add(new Byte((byte)(char)row[j]));
                }else{
                    payload.add(new Byte((byte) (0x0)));
                }
            }
        }
    }

    /**
     * Builds two local byte lists for val and does not write to payload. The first list comes from
     * shift-and-mask expressions, and the second from a ByteBuffer in the order isLittle picks: 1
     * gives little-endian, anything else big-endian. Both lists are passed only to the LogUtils
     * calls below.
     */
    public static void writeIntInBothOrders(int val, int isLittle) {

        ArrayList<Byte> normalIntBytes = new ArrayList<>();
        ArrayList<Byte> otherOrderIntBytes = new ArrayList<>();

        if (1 == isLittle) {
            for(int j = 2; j < 6; j = LogUtils.addByteToList((byte) ((val << (5-j) * 8) & 0xff), normalIntBytes, j, 1)) {
                //Iterate until all bytes of the value are written.
            };
        } else {
            // Right shifts give the big-endian bytes, most significant first, so 0x01020304 yields
            // 01 02 03 04 for j = 2 to 5.
            for(int j = 2; j < 6; j = LogUtils.addByteToList((byte) ((val >> (5-j) * 8) & 0xff), normalIntBytes, j, 1)) {
                //Iterate until all bytes of the value are written.
            };
        }

        // The second list follows the same byte-order rule as writeIntWithByteOrder.
        ByteBuffer b = ByteBuffer.allocate(4);

        if (1 == isLittle) {
            b.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            b.order(ByteOrder.BIG_ENDIAN);
        }

        b.putInt(val);

        byte[] byteBuf = b.array();

        for(int j = 0; j < byteBuf.length; j = LogUtils.addByteToList(byteBuf[j], otherOrderIntBytes, j, 1)) {
            //Add to list
        }

        LogUtils.newBuilder("").append(normalIntBytes.size()).toString();

        LogUtils.appendList(otherOrderIntBytes, new StringBuilder().append(""));
    }
}
