package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Realm-persisted hotkey, decoded from a fixed header, 40-byte events and 32-byte actions.
 */
public class HotkeyInfo extends RealmObject {

    public String hotkeyName;
    public int disabled;
    public int reserved;
    public int event_count;
    public int action_count;
    public int hotkeyID;
    public byte added_function;
    public int houseMode;
    public int backgroundColor;
    public int order;
    public int triggerStatus;
    public int time_weekday_flag;
    public int schedule_method;
    public int start_time;
    public int end_time;

    public RealmList<HotkeyActionInfo> actionList;

    public HotkeyInfo() {
    }

    public HotkeyInfo(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes);
        try {
            // Name slot is 24 bytes at offsets 4..27; on a missing encoding the name stays null
            // and parsing continues.
            byte[] arr = Arrays.copyOfRange(b.array(), 4, 28);
            // checkZero returns 0 when no terminator exists, so a full 24-byte name decodes as
            // empty.
            hotkeyName = new String(arr, 0, checkZero(arr), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Fixed fields start at offset 28; the first four bytes are not read.
        b.position(28);
        hotkeyID = b.get() & 0xFF;
        event_count = b.get() & 0xFF;
        action_count = b.get() & 0xFF;
        disabled = b.get() & 0xFF;
        triggerStatus = b.get() & 0xFF;
        b.get();//padding byte for alignment
        // Kept signed, unlike the other byte fields.
        added_function = b.get();
        b.get(); // padding byte for alignment
        time_weekday_flag = b.get() & 0xFF;
        schedule_method = b.get() & 0xFF;
        // The house-mode byte is always consumed so later offsets stay fixed; it is stored only
        // for schedule method 0x10.
        if (this.schedule_method == 0x10) {
            houseMode = b.get() & 0xFF;
        } else
            b.get();

        // Signed byte, so values above 127 become negative.
        reserved = b.get();
        // Times are big-endian 4-byte ints at offsets 40 and 44.
        start_time = b.getInt();
        end_time = b.getInt();

        // events are skipped
        for (int hc = 0; hc < event_count; hc++) {
            // Events occupy 40 bytes each and must be consumed to reach the actions; running past
            // the input throws BufferUnderflowException.
            byte[] eventArr = new byte[40];
            b.get(eventArr, 0, eventArr.length);
        }

        actionList = new RealmList<>();
        for (int ac = 0; ac < action_count; ac++) {
            // Each action is a fixed 32-byte slot parsed independently.
            byte[] tmpArr = new byte[32];
            b.get(tmpArr, 0, tmpArr.length);
            actionList.add(new HotkeyActionInfo(tmpArr));
        }
    }

    /**
     * Output layout differs from the parsed layout: no name, and the id is written as a 4-byte
     * int.
     */
    public byte[] toByteArray() {
        // Header is 23 bytes; with two actions the buffer is 23 + 2*32 = 87 bytes.
        int commonLength = 23;
        int RAY_ACTION_PAYLOAD_LENGTH = 32;

        ByteBuffer buffer = ByteBuffer.allocate(commonLength + RAY_ACTION_PAYLOAD_LENGTH * actionList.size());

        buffer.putInt(hotkeyID);
        buffer.put((byte) 0);//for alignment
        // Action count comes from the list size, not action_count, and wraps modulo 256.
        buffer.put((byte) actionList.size());

        buffer.put((byte) disabled);
        // triggerStatus and added_function are not serialized; fixed bytes are written in their
        // place.
        buffer.put((byte) 0x0);
        buffer.put((byte) 0x77);
        buffer.put(new byte[2]);//for alignment

        buffer.put((byte) time_weekday_flag);

        buffer.put((byte)schedule_method);

        // Zero replaces houseMode unless schedule method is 0x10, mirroring the parse rule.
        if (schedule_method == 0x10) {
            buffer.put((byte) houseMode);
        } else
            buffer.put((byte) 0);

        buffer.put((byte) 0x0);

        buffer.putInt(start_time);
        buffer.putInt(end_time);
        //actions
        for (HotkeyActionInfo pvi : actionList) {
            // Each action adds exactly 32 bytes, matching the size reserved above.
            byte[] tmp = pvi.toByteArray();
            buffer.put(tmp);
        }

        return buffer.array();
    }

    public int getTriggerStatus() {
        return triggerStatus;
    }

    public int getAction_count() {
        return action_count;
    }

    public int getEvent_count() {
        return event_count;
    }

    public int getDisabled() {
        return disabled;
    }

    public int getHotkeyID() {
        return hotkeyID;
    }

    public String getHotkeyName() {
        return hotkeyName;
    }

    public byte getAdded_function() {
        return added_function;
    }

    public int getHouseMode() {
        return houseMode;
    }

    public int getTime_weekday_flag() {
        return time_weekday_flag;
    }

    public int getSchedule_method() {
        return schedule_method;
    }

    public int getReserved() {
        return reserved;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public void setEvent_count(int event_count) {
        this.event_count = event_count;
    }

    public void setAdded_function(byte added_function) {
        this.added_function = added_function;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setHotkeyName(String hotkeyName) {
        this.hotkeyName = hotkeyName;
    }

    public void setHouseMode(int houseMode) {
        this.houseMode = houseMode;
    }

    public void setSchedule_method(int schedule_method) {
        this.schedule_method = schedule_method;
    }

    public void setTime_weekday_flag(int time_weekday_flag) {
        this.time_weekday_flag = time_weekday_flag;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    // index of the first zero byte, or 0 if there is none
    private int checkZero(byte[] bytes) {
        int i = 0;
        for (byte bite : bytes) {
            if (bite == 0)
                return i;
            i++;
        }
        // No terminator yields 0, not the array length.
        return 0;
    }

    public void setTriggerStatus(int triggerStatus) {
        this.triggerStatus = triggerStatus;
    }
}
