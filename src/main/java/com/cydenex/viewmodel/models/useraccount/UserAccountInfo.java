package com.cydenex.viewmodel.models.useraccount;

import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * One user account record. On the wire it is 100 bytes: a 4-byte index, then the 96-byte body that
 * createUserAccountData emits.
 */
public class UserAccountInfo extends RealmObject {
    public int index;
    public String userName;
    public String userPassword;
    public int authority;
    public byte totalUserCodeNodes;
    public byte[] userCodeNodeId;
    public int userAccountId;
    public byte weekdayFlag;
    public byte scheduleMethod;
    public byte[] userCodeEnable;
    public int startTime;
    public int endTime;
    public byte user_code_index;
    public String userCode;
    public byte reserved1;
    public byte reserved2;
    public byte reserved4;

    /**
     * Node-id and enable arrays start at the 10-byte widths the serialisers write, so an empty
     * account still produces full-length output.
     */
    public UserAccountInfo() {
        userCodeNodeId = new byte[10];
        userCodeEnable = new byte[10];
    }

    /**
     * Parses a record laid out as index 0-3, name 4-25, password 26-47, code 48-59, authority 60,
     * padding 61-63, reserved1 64, node count 65, node ids 66-75, account id 76, reserved2 77,
     * weekday 78, schedule 79, start 80-83, end 84-87, enable 88-97, code index 98, reserved4 99.
     * The payload must hold at least 61 bytes or the authority check throws.
     */
    public UserAccountInfo(final byte[] payload) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(payload);
        // The index is big-endian, the ByteBuffer default; only the times switch order below.
        index = byteBuffer.getInt();
        // An authority byte of 0xFF at offset 60 means only the index is read
        if((payload[60] & 0xff) == 255) {
            authority = 255;
            Runtime.getRuntime().gc();
            return;
        }

        byte[] dst = new byte[22];
        byteBuffer.get(dst, 0, dst.length);
        try {
            // If the 22 bytes contain no zero, checkZero returns 0 and the name comes out empty.
            userName = new String(Arrays.copyOfRange(dst, 0, checkZero(dst)), "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] dst2 = new byte[22];
        byteBuffer.get(dst2, 0, dst2.length);
        try {
            userPassword = new String(Arrays.copyOfRange(dst2, 0, checkZero(dst2)), "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] dst3 = new byte[12];
        byteBuffer.get(dst3, 0, dst3.length);
        try {
            userCode = new String(Arrays.copyOfRange(dst3, 0, checkZero(dst3)), "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Masked so authority lies in 0..255 rather than being sign-extended.
        authority = byteBuffer.get() & 0xFF;
        // Skips the three padding bytes at 61-63.
        byte[] dst4 = new byte[3];
        byteBuffer.get(dst4, 0, dst4.length);
        reserved1 = byteBuffer.get();
        totalUserCodeNodes = byteBuffer.get();
        userCodeNodeId = new byte[10];
        byteBuffer.get(userCodeNodeId, 0, userCodeNodeId.length);

        // Read unsigned, so 0..255. This is one byte on the wire even though the field is an int.
        userAccountId = byteBuffer.get() & 0xFF;
        reserved2 = byteBuffer.get();
        weekdayFlag = byteBuffer.get();
        scheduleMethod = byteBuffer.get();
        // Start and end times are little-endian
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        startTime = byteBuffer.getInt();
        endTime = byteBuffer.getInt();

        userCodeEnable = new byte[10];

        // The tail is optional, and a payload may end right after endTime (88 bytes). Any tail
        // present must hold the full 10 enable bytes, or the read throws.
        if(byteBuffer.hasRemaining())
            byteBuffer.get(userCodeEnable, 0, userCodeEnable.length);

        if(byteBuffer.hasRemaining())
            user_code_index = byteBuffer.get();

        if(byteBuffer.hasRemaining()) {
            reserved4 = byteBuffer.get();
        }
    }

    /**
     * Builds the 96-byte body without the index. Every offset is 4 less than in the parsed layout:
     * name 0, password 22, code 44, authority 56, start 76, end 80. Text fields are zero-filled
     * because the buffer starts zeroed.
     */
    public byte[] createUserAccountData() {
        ByteBuffer reservedBytes = ByteBuffer.allocate(96);
        try {
            reservedBytes.put(userName.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Fixed offsets realign the buffer no matter how many bytes the previous string wrote.
        reservedBytes.position(22);
        try {
            reservedBytes.put(userPassword.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        reservedBytes.position(44);
        if (!userCode.isEmpty()) {
            try {
                reservedBytes.put(userCode.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        reservedBytes.position(56);
        // Only the low byte of authority and of userAccountId is kept. For example, 256 becomes 0.
        reservedBytes.put((byte) authority);
        reservedBytes.put(new byte[3]);
        reservedBytes.put(reserved1);
        reservedBytes.put(totalUserCodeNodes);
        // Must be exactly 10 bytes for the following fields to land at their offsets. The same
        // holds for userCodeEnable.
        reservedBytes.put(userCodeNodeId);

        reservedBytes.put((byte) userAccountId);
        reservedBytes.put(reserved2);
        reservedBytes.put(weekdayFlag);
        reservedBytes.put(scheduleMethod);

        ByteBuffer startTimeByteBuffer = ByteBuffer.allocate(4);
        startTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        startTimeByteBuffer.putInt(startTime);

        reservedBytes.put(startTimeByteBuffer.array());

        ByteBuffer endTimeByteBuffer = ByteBuffer.allocate(4);
        endTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        endTimeByteBuffer.putInt(endTime);

        reservedBytes.put(endTimeByteBuffer.array());

        reservedBytes.put(userCodeEnable);
        reservedBytes.put(user_code_index);
        reservedBytes.put(reserved4);

        return reservedBytes.array();
    }

    /**
     * Same layout as the constructor's 100-byte record. The leading int is userAccountID in
     * big-endian order, and its low byte also fills offset 76 in place of the stored
     * userAccountId.
     */
    public byte[] createSetUserData(int userAccountID) {
        ByteBuffer reservedBytes = ByteBuffer.allocate(100);
        reservedBytes.putInt(userAccountID);
        try {
            reservedBytes.put(userName.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        reservedBytes.position(26);
        try {
            reservedBytes.put(userPassword.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        reservedBytes.position(48);
        if (!userCode.isEmpty()) {
            try {
                reservedBytes.put(userCode.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        reservedBytes.position(60);
        reservedBytes.put((byte) authority);
        reservedBytes.put(new byte[3]);
        reservedBytes.put(reserved1);
        reservedBytes.put(totalUserCodeNodes);
        reservedBytes.put(userCodeNodeId);

        // The argument is used here, not the field, so both copies of the id in the record agree.
        reservedBytes.put((byte) userAccountID);
        reservedBytes.put(reserved2);
        reservedBytes.put(weekdayFlag);
        reservedBytes.put(scheduleMethod);

        ByteBuffer startTimeByteBuffer = ByteBuffer.allocate(4);
        startTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        startTimeByteBuffer.putInt(startTime);

        reservedBytes.put(startTimeByteBuffer.array());

        ByteBuffer endTimeByteBuffer = ByteBuffer.allocate(4);
        endTimeByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        endTimeByteBuffer.putInt(endTime);

        reservedBytes.put(endTimeByteBuffer.array());

        reservedBytes.put(userCodeEnable);
        reservedBytes.put(user_code_index);
        reservedBytes.put(reserved4);

        return reservedBytes.array();
    }

    // Index of the first zero byte, or 0 if there is none
    private int checkZero(byte[] buf) {
        int a = 0;
        for (byte b : buf) {
            if (b == 0x0)
                return a;

            a++;
        }
        return 0;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public byte getReserved1() {
        return reserved1;
    }

    public void setReserved1(byte reserved1) {
        this.reserved1 = reserved1;
    }

    public byte getReserved2() {
        return reserved2;
    }

    public void setReserved2(byte reserved2) {
        this.reserved2 = reserved2;
    }

    public byte getReserved4() {
        return reserved4;
    }

    public void setReserved4(byte reserved4) {
        this.reserved4 = reserved4;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public byte getWeekdayFlag() {
        return weekdayFlag;
    }

    public void setWeekdayFlag(byte weekdayFlag) {
        this.weekdayFlag = weekdayFlag;
    }

    public byte getTotalUserCodeNodes() {
        return totalUserCodeNodes;
    }

    public void setTotalUserCodeNodes(byte totalUserCodeNodes) {
        this.totalUserCodeNodes = totalUserCodeNodes;
    }

    public byte[] getUserCodeNodeId() {
        return userCodeNodeId;
    }

    public void setUserCodeNodeId(byte[] userCodeNodeId) {
        this.userCodeNodeId = userCodeNodeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public byte[] getUserCodeEnable() {
        return userCodeEnable;
    }

    public void setUserCodeEnable(byte[] userCodeEnable) {
        this.userCodeEnable = userCodeEnable;
    }

    public byte getScheduleMethod() {
        return scheduleMethod;
    }

    public void setScheduleMethod(byte scheduleMethod) {
        this.scheduleMethod = scheduleMethod;
    }

    public byte getUser_code_index() {
        return user_code_index;
    }

    public void setUser_code_index(byte user_code_index) {
        this.user_code_index = user_code_index;
    }
}
