/*
 * Realm-persisted model of one user account that converts to and from a fixed binary record. The
 * byte-array constructor parses a record that starts with a 4-byte big-endian index, followed by
 * zero-padded UTF-8 name, password and code strings, single-byte values, two 10-byte arrays and
 * two little-endian 32-bit times. createUserAccountData writes the same layout without the index
 * as 96 bytes. createSetUserData writes it behind a caller-supplied 4-byte id as 100 bytes, so
 * each offset in a parsed record is the 96-byte offset plus 4. The parser and serializers read and
 * write values through the realmGet$/realmSet$ methods, and the getters and setters only forward
 * to them.
 */
package com.cydenex.viewmodel.models.useraccount;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class UserAccountInfo extends RealmObject implements com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface {
    /**
     * Read from the first four payload bytes in big-endian order; neither serializer writes it
     * back.
     */
    public int index;
    public String userName;
    public String userPassword;
    /**
     * Held as 0 to 255: the parser masks the byte with 0xFF and the serializers cast back to a
     * byte, so 255 is written as 0xFF and read back as 255.
     */
    public int authority;
    public byte totalUserCodeNodes;
    public byte[] userCodeNodeId;
    /**
     * Parsed as an unsigned byte, so it ranges 0 to 255, and only its low byte is serialized.
     */
    public int userAccountId;
    public byte weekdayFlag;
    public byte scheduleMethod;
    public byte[] userCodeEnable;
    /**
     * startTime and endTime travel as little-endian 32-bit values, while the index is big-endian.
     */
    public int startTime;
    public int endTime;
    public byte user_code_index;
    public String userCode;
    public byte reserved1;
    public byte reserved2;
    public byte reserved4;

    /**
     * Creates the two 10-byte arrays that the serializers write at fixed offsets; the strings
     * still start null.
     */
    public UserAccountInfo() {
        realmSet$userCodeNodeId(new byte[10]);
        realmSet$userCodeEnable(new byte[10]);
    }

    public UserAccountInfo(final byte[] payload) {
        // A new ByteBuffer is big-endian, so the index at offsets 0 to 3 is read most-significant
        // byte first. The payload needs at least 61 bytes for the check below and at least 88 for
        // the fixed fields.
        ByteBuffer byteBuffer = ByteBuffer.wrap(payload);
        realmSet$index(byteBuffer.getInt());
        // An authority byte of 0xFF at offset 60 means only the index is read
        if((payload[60] & 0xff) == 255) {
            // In this case the name, password, code and both arrays stay null and the other fields
            // stay 0, because this constructor does not run the no-arg one.
            realmSet$authority(255);
            Runtime.getRuntime().gc();
            return;
        }

        // The name slot spans offsets 4 to 25, and checkZero cuts it at the first zero byte: a
        // slot holding 0x41 0x42 followed by zeros yields length 2.
        byte[] dst = new byte[22];
        byteBuffer.get(dst, 0, dst.length);
        try {
            // If the 22 bytes contain no zero, the whole field is taken as the name.
            realmSet$userName(new String(Arrays.copyOfRange(dst, 0, checkZero(dst)), "UTF-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] dst2 = new byte[22];
        byteBuffer.get(dst2, 0, dst2.length);
        try {
            realmSet$userPassword(new String(Arrays.copyOfRange(dst2, 0, checkZero(dst2)), "UTF-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The 12-byte code slot covers offsets 48 to 59, so the authority byte lands at offset 60,
        // the same byte tested above.
        byte[] dst3 = new byte[12];
        byteBuffer.get(dst3, 0, dst3.length);
        try {
            realmSet$userCode(new String(Arrays.copyOfRange(dst3, 0, checkZero(dst3)), "UTF-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        realmSet$authority(byteBuffer.get() & 0xFF);
        // Offsets 61 to 63 are read into dst4 only to advance the buffer, and their contents are
        // discarded.
        byte[] dst4 = new byte[3];
        byteBuffer.get(dst4, 0, dst4.length);
        realmSet$reserved1(byteBuffer.get());
        realmSet$totalUserCodeNodes(byteBuffer.get());
        realmSet$userCodeNodeId(new byte[10]);
        byteBuffer.get(realmGet$userCodeNodeId(), 0, realmGet$userCodeNodeId().length);

        // Offsets 76 to 79 hold the account id, reserved2, weekdayFlag and scheduleMethod, one
        // byte each.
        realmSet$userAccountId(byteBuffer.get() & 0xFF);
        realmSet$reserved2(byteBuffer.get());
        realmSet$weekdayFlag(byteBuffer.get());
        realmSet$scheduleMethod(byteBuffer.get());
        // Start and end times are little-endian
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        realmSet$startTime(byteBuffer.getInt());
        realmSet$endTime(byteBuffer.getInt());

        // Offsets 88 onward are optional: userCodeEnable defaults to ten zero bytes, and
        // user_code_index and reserved4 stay 0. A 100-byte payload fills all three, while an
        // 88-byte payload leaves them at these defaults.
        realmSet$userCodeEnable(new byte[10]);

        if(byteBuffer.hasRemaining())
            byteBuffer.get(realmGet$userCodeEnable(), 0, realmGet$userCodeEnable().length);

        if(byteBuffer.hasRemaining())
            realmSet$user_code_index(byteBuffer.get());

        if(byteBuffer.hasRemaining()) {
            realmSet$reserved4(byteBuffer.get());
        }
    }

    public byte[] createUserAccountData() {
        // The buffer is zero-filled, so unused slot bytes stay 0 and act as the terminator
        // checkZero looks for. userName, userPassword and userCode must be non-null, because
        // getBytes and isEmpty are called on them.
        ByteBuffer reservedBytes = ByteBuffer.allocate(96);
        try {
            byte[] nameBytes = realmGet$userName().getBytes("UTF-8");
            // The name is clipped to 22 bytes; a name that fills the slot has no zero after it,
            // and the parser then takes all 22 bytes.
            reservedBytes.put(nameBytes, 0, Math.min(nameBytes.length, 22));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Each position call jumps to the start of the next fixed slot, because put only advances
        // by the string's encoded length; a 3-byte name leaves the position at 3, and this moves
        // it to 22.
        reservedBytes.position(22);
        try {
            reservedBytes.put(realmGet$userPassword().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        reservedBytes.position(44);
        // An empty code writes nothing, leaving offsets 44 to 55 all zero, which the parser
        // decodes as an empty string.
        if (!realmGet$userCode().isEmpty()) {
            try {
                reservedBytes.put(realmGet$userCode().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // From offset 56 on, the layout matches the parser's layout from offset 60, shifted down
        // by the absent 4-byte index.
        reservedBytes.position(56);
        reservedBytes.put((byte) realmGet$authority());
        reservedBytes.put(new byte[3]);
        reservedBytes.put(realmGet$reserved1());
        reservedBytes.put(realmGet$totalUserCodeNodes());
        // The offsets that follow assume userCodeNodeId and userCodeEnable are 10 bytes each, as
        // both constructors create them; the last byte, reserved4, then lands at offset 95.
        reservedBytes.put(realmGet$userCodeNodeId());

        reservedBytes.put((byte) realmGet$userAccountId());
        reservedBytes.put(realmGet$reserved2());
        reservedBytes.put(realmGet$weekdayFlag());
        reservedBytes.put(realmGet$scheduleMethod());

        // The times go through separate little-endian buffers because reservedBytes stays
        // big-endian; a startTime of 1 is written as 01 00 00 00.
        ByteBuffer startTimeByteBuffer = ByteBuffer.allocate(4);
        startTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        startTimeByteBuffer.putInt(realmGet$startTime());

        reservedBytes.put(startTimeByteBuffer.array());

        ByteBuffer endTimeByteBuffer = ByteBuffer.allocate(4);
        endTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        endTimeByteBuffer.putInt(realmGet$endTime());

        reservedBytes.put(endTimeByteBuffer.array());

        reservedBytes.put(realmGet$userCodeEnable());
        reservedBytes.put(realmGet$user_code_index());
        reservedBytes.put(realmGet$reserved4());

        return reservedBytes.array();
    }

    public byte[] createSetUserData(int userAccountID) {
        // This is a 100-byte record: a big-endian id at offsets 0 to 3, then every slot of
        // createUserAccountData shifted by 4, which is the layout the byte-array constructor
        // parses.
        ByteBuffer reservedBytes = ByteBuffer.allocate(100);
        reservedBytes.putInt(userAccountID);
        try {
            // Unlike createUserAccountData, this method does not clip the name to 22 bytes.
            reservedBytes.put(realmGet$userName().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        reservedBytes.position(26);
        try {
            reservedBytes.put(realmGet$userPassword().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        reservedBytes.position(48);
        if (!realmGet$userCode().isEmpty()) {
            try {
                reservedBytes.put(realmGet$userCode().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        reservedBytes.position(60);
        reservedBytes.put((byte) realmGet$authority());
        reservedBytes.put(new byte[3]);
        reservedBytes.put(realmGet$reserved1());
        reservedBytes.put(realmGet$totalUserCodeNodes());
        reservedBytes.put(realmGet$userCodeNodeId());

        // The id byte comes from the argument, not from the stored userAccountId, and only its low
        // byte is kept: 300 is written as 44 and parsed back as 44.
        reservedBytes.put((byte) userAccountID);
        reservedBytes.put(realmGet$reserved2());
        reservedBytes.put(realmGet$weekdayFlag());
        reservedBytes.put(realmGet$scheduleMethod());

        ByteBuffer startTimeByteBuffer = ByteBuffer.allocate(4);
        startTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        startTimeByteBuffer.putInt(realmGet$startTime());

        reservedBytes.put(startTimeByteBuffer.array());

        ByteBuffer endTimeByteBuffer = ByteBuffer.allocate(4);
        endTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        endTimeByteBuffer.putInt(realmGet$endTime());

        reservedBytes.put(endTimeByteBuffer.array());

        // With 10-byte arrays, userCodeEnable fills offsets 88 to 97, and user_code_index and
        // reserved4 land at 98 and 99, the trailing bytes the parser reads only when present.
        reservedBytes.put(realmGet$userCodeEnable());
        reservedBytes.put(realmGet$user_code_index());
        reservedBytes.put(realmGet$reserved4());

        return reservedBytes.array();
    }

    // Index of the first zero byte, or the buffer length if there is none
    private int checkZero(byte[] buf) {
        // Counts the bytes before the first zero: {0x41, 0x42, 0x00, 0x43} gives 2, and an empty
        // array gives 0.
        int a = 0;
        for (byte b : buf) {
            if (b == 0x0)
                return a;

            a++;
        }
        return buf.length;
    }

    /**
     * The getters and setters forward to the realmGet$/realmSet$ methods instead of touching
     * fields, so any override of those methods sees every access made through them.
     */
    public int getUserAccountId() {
        return realmGet$userAccountId();
    }

    public void setUserAccountId(int userAccountId) {
        realmSet$userAccountId(userAccountId);
    }

    public byte getReserved1() {
        return realmGet$reserved1();
    }

    public void setReserved1(byte reserved1) {
        realmSet$reserved1(reserved1);
    }

    public byte getReserved2() {
        return realmGet$reserved2();
    }

    public void setReserved2(byte reserved2) {
        realmSet$reserved2(reserved2);
    }

    public byte getReserved4() {
        return realmGet$reserved4();
    }

    public void setReserved4(byte reserved4) {
        realmSet$reserved4(reserved4);
    }

    public int getAuthority() {
        return realmGet$authority();
    }

    public void setAuthority(int authority) {
        realmSet$authority(authority);
    }

    public byte getWeekdayFlag() {
        return realmGet$weekdayFlag();
    }

    public void setWeekdayFlag(byte weekdayFlag) {
        realmSet$weekdayFlag(weekdayFlag);
    }

    public byte getTotalUserCodeNodes() {
        return realmGet$totalUserCodeNodes();
    }

    public void setTotalUserCodeNodes(byte totalUserCodeNodes) {
        realmSet$totalUserCodeNodes(totalUserCodeNodes);
    }

    public byte[] getUserCodeNodeId() {
        return realmGet$userCodeNodeId();
    }

    public void setUserCodeNodeId(byte[] userCodeNodeId) {
        realmSet$userCodeNodeId(userCodeNodeId);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getUserPassword() {
        return realmGet$userPassword();
    }

    public void setUserPassword(String userPassword) {
        realmSet$userPassword(userPassword);
    }

    public String getUserCode() {
        return realmGet$userCode();
    }

    public void setUserCode(String userCode) {
        realmSet$userCode(userCode);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public int getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(int startTime) {
        realmSet$startTime(startTime);
    }

    public int getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(int endTime) {
        realmSet$endTime(endTime);
    }

    public byte[] getUserCodeEnable() {
        return realmGet$userCodeEnable();
    }

    public void setUserCodeEnable(byte[] userCodeEnable) {
        realmSet$userCodeEnable(userCodeEnable);
    }

    public byte getScheduleMethod() {
        return realmGet$scheduleMethod();
    }

    public void setScheduleMethod(byte scheduleMethod) {
        realmSet$scheduleMethod(scheduleMethod);
    }

    public byte getUser_code_index() {
        return realmGet$user_code_index();
    }

    public void setUser_code_index(byte user_code_index) {
        realmSet$user_code_index(user_code_index);
    }
    /**
     * These implementations read and write the public fields directly.
     */
    @Override
    public int realmGet$index() {
        return this.index;
    }

    @Override
    public void realmSet$index(int value) {
        this.index = value;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public String realmGet$userPassword() {
        return this.userPassword;
    }

    @Override
    public void realmSet$userPassword(String value) {
        this.userPassword = value;
    }

    @Override
    public int realmGet$authority() {
        return this.authority;
    }

    @Override
    public void realmSet$authority(int value) {
        this.authority = value;
    }

    @Override
    public byte realmGet$totalUserCodeNodes() {
        return this.totalUserCodeNodes;
    }

    @Override
    public void realmSet$totalUserCodeNodes(byte value) {
        this.totalUserCodeNodes = value;
    }

    @Override
    public byte[] realmGet$userCodeNodeId() {
        return this.userCodeNodeId;
    }

    @Override
    public void realmSet$userCodeNodeId(byte[] value) {
        this.userCodeNodeId = value;
    }

    @Override
    public int realmGet$userAccountId() {
        return this.userAccountId;
    }

    @Override
    public void realmSet$userAccountId(int value) {
        this.userAccountId = value;
    }

    @Override
    public byte realmGet$weekdayFlag() {
        return this.weekdayFlag;
    }

    @Override
    public void realmSet$weekdayFlag(byte value) {
        this.weekdayFlag = value;
    }

    @Override
    public byte realmGet$scheduleMethod() {
        return this.scheduleMethod;
    }

    @Override
    public void realmSet$scheduleMethod(byte value) {
        this.scheduleMethod = value;
    }

    @Override
    public byte[] realmGet$userCodeEnable() {
        return this.userCodeEnable;
    }

    @Override
    public void realmSet$userCodeEnable(byte[] value) {
        this.userCodeEnable = value;
    }

    @Override
    public int realmGet$startTime() {
        return this.startTime;
    }

    @Override
    public void realmSet$startTime(int value) {
        this.startTime = value;
    }

    @Override
    public int realmGet$endTime() {
        return this.endTime;
    }

    @Override
    public void realmSet$endTime(int value) {
        this.endTime = value;
    }

    @Override
    public byte realmGet$user_code_index() {
        return this.user_code_index;
    }

    @Override
    public void realmSet$user_code_index(byte value) {
        this.user_code_index = value;
    }

    @Override
    public String realmGet$userCode() {
        return this.userCode;
    }

    @Override
    public void realmSet$userCode(String value) {
        this.userCode = value;
    }

    @Override
    public byte realmGet$reserved1() {
        return this.reserved1;
    }

    @Override
    public void realmSet$reserved1(byte value) {
        this.reserved1 = value;
    }

    @Override
    public byte realmGet$reserved2() {
        return this.reserved2;
    }

    @Override
    public void realmSet$reserved2(byte value) {
        this.reserved2 = value;
    }

    /**
     * reserved4 is the last byte of both serialized records, and the parser reads it only when a
     * final byte remains.
     */
    @Override
    public byte realmGet$reserved4() {
        return this.reserved4;
    }

    @Override
    public void realmSet$reserved4(byte value) {
        this.reserved4 = value;
    }
}
