/*
 * Models a hotkey record and its list of actions, decoded from and encoded to raw big-endian bytes
 * and stored through Realm. The byte-array constructor reads a 24-byte name slot and a header at
 * fixed offsets from 28. It then skips event_count 40-byte event blocks and turns each following
 * 32-byte block into a HotkeyActionInfo. toByteArray writes a different 23-byte header, followed
 * by each action's own 32-byte encoding, so its layout is not the one the constructor reads. order
 * and backgroundColor are only ever set through setters.
 */
package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class HotkeyInfo extends RealmObject implements com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface {

    public String hotkeyName;
    public int disabled;
    public int reserved;
    public int event_count;
    /**
     * toByteArray ignores this value and writes actionList.size() instead.
     */
    public int action_count;
    /**
     * Read as one unsigned byte at offset 28, but written by toByteArray as a 4-byte int at offset
     * 0.
     */
    public int hotkeyID;
    /**
     * Kept as a signed byte, unlike the masked int fields, so values above 0x7F read back as
     * negative.
     */
    public byte added_function;
    /**
     * Decoded only when schedule_method is 0x10; otherwise it stays 0.
     */
    public int houseMode;
    public int backgroundColor;
    public int order;
    public int triggerStatus;
    public int time_weekday_flag;
    public int schedule_method;
    /**
     * start_time and end_time sit at offsets 40 and 44 when decoded, and at 15 and 19 when
     * encoded.
     */
    public int start_time;
    public int end_time;

    /**
     * The no-argument constructor leaves this null, and toByteArray needs it set.
     */
    public RealmList<HotkeyActionInfo> actionList;

    public HotkeyInfo() {
    }

    /**
     * Needs 48 + 40 × event_count + 32 × action_count bytes. For 1 event and 2 actions that is
     * 152, with actions at offsets 88 and 120. Shorter input throws.
     */
    public HotkeyInfo(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes);
        try {
            // Bytes 0 to 3 are never read; the name slot at offsets 4 to 27 is sliced from the
            // backing array without moving the buffer.
            byte[] arr = Arrays.copyOfRange(b.array(), 4, 28);
            // checkZero returns the slot length when no terminator exists, so a full 24-byte name
            // decodes whole.
            realmSet$hotkeyName(new String(arr, 0, checkZero(arr), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run; if it did,
            // hotkeyName would stay null.
            e.printStackTrace();
        }

        // The position is still 0 after the slice, so this jump is what puts the reads on the
        // header at offset 28.
        b.position(28);
        realmSet$hotkeyID(b.get() & 0xFF);
        realmSet$event_count(b.get() & 0xFF);
        realmSet$action_count(b.get() & 0xFF);
        realmSet$disabled(b.get() & 0xFF);
        realmSet$triggerStatus(b.get() & 0xFF);
        b.get();//padding byte for alignment
        realmSet$added_function(b.get());
        b.get(); // padding byte for alignment
        realmSet$time_weekday_flag(b.get() & 0xFF);
        realmSet$schedule_method(b.get() & 0xFF);
        // houseMode is stored only for schedule_method 0x10, but one byte is consumed either way
        // so start_time stays at offset 40.
        if (realmGet$schedule_method() == 0x10) {
            realmSet$houseMode(b.get() & 0xFF);
        } else
            b.get();

        // Stored without & 0xFF, so a byte of 0x80 or above becomes a negative value.
        realmSet$reserved(b.get());
        realmSet$start_time(b.getInt());
        realmSet$end_time(b.getInt());

        // events are skipped
        for (int hc = 0; hc < realmGet$event_count(); hc++) {
            // Each event block is read into a scratch array only to move the position past it.
            byte[] eventArr = new byte[40];
            b.get(eventArr, 0, eventArr.length);
        }

        realmSet$actionList(new RealmList<>());
        // Actions start right after the last event; each 32-byte slice yields a HotkeyActionInfo
        // whose parameters are the last 25 bytes of the slice.
        for (int ac = 0; ac < realmGet$action_count(); ac++) {
            byte[] tmpArr = new byte[32];
            b.get(tmpArr, 0, tmpArr.length);
            realmGet$actionList().add(new HotkeyActionInfo(tmpArr));
        }
    }

    public byte[] toByteArray() {
        // The output holds 23 header bytes plus 32 per action, so 2 actions give 87 bytes.
        int commonLength = 23;
        int RAY_ACTION_PAYLOAD_LENGTH = 32;

        // hotkeyName, triggerStatus, added_function, reserved, order, backgroundColor and event
        // data are not written.
        ByteBuffer buffer = ByteBuffer.allocate(commonLength + RAY_ACTION_PAYLOAD_LENGTH * realmGet$actionList().size());

        // Offsets 0 to 3 hold hotkeyID, 4 is zero, 5 is the action count, 6 is disabled, 7 is
        // zero, 8 is the constant 0x77, and 9 and 10 are zero.
        buffer.putInt(realmGet$hotkeyID());
        buffer.put((byte) 0);//for alignment
        // Only the low byte of the size is kept, so 256 actions would write 0.
        buffer.put((byte) realmGet$actionList().size());

        buffer.put((byte) realmGet$disabled());
        buffer.put((byte) 0x0);
        buffer.put((byte) 0x77);
        buffer.put(new byte[2]);//for alignment

        // time_weekday_flag goes to offset 11 and schedule_method to 12; offset 13 gets houseMode
        // or 0, and offset 14 is zero.
        buffer.put((byte) realmGet$time_weekday_flag());

        buffer.put((byte)realmGet$schedule_method());

        if (realmGet$schedule_method() == 0x10) {
            buffer.put((byte) realmGet$houseMode());
        } else
            buffer.put((byte) 0);

        buffer.put((byte) 0x0);

        // Offsets 15 and 19 complete the 23-byte header.
        buffer.putInt(realmGet$start_time());
        buffer.putInt(realmGet$end_time());
        //actions
        for (HotkeyActionInfo pvi : realmGet$actionList()) {
            // Each action adds exactly 32 bytes, matching the space reserved per action in the
            // allocation.
            byte[] tmp = pvi.toByteArray();
            buffer.put(tmp);
        }

        return buffer.array();
    }

    /**
     * The getters and setters from here on call the realm accessors rather than the fields.
     */
    public int getTriggerStatus() {
        return realmGet$triggerStatus();
    }

    public int getAction_count() {
        return realmGet$action_count();
    }

    public int getEvent_count() {
        return realmGet$event_count();
    }

    public int getDisabled() {
        return realmGet$disabled();
    }

    public int getHotkeyID() {
        return realmGet$hotkeyID();
    }

    public String getHotkeyName() {
        return realmGet$hotkeyName();
    }

    public byte getAdded_function() {
        return realmGet$added_function();
    }

    public int getHouseMode() {
        return realmGet$houseMode();
    }

    public int getTime_weekday_flag() {
        return realmGet$time_weekday_flag();
    }

    public int getSchedule_method() {
        return realmGet$schedule_method();
    }

    public int getReserved() {
        return realmGet$reserved();
    }

    public int getStart_time() {
        return realmGet$start_time();
    }

    public int getEnd_time() {
        return realmGet$end_time();
    }

    public void setReserved(int reserved) {
        realmSet$reserved(reserved);
    }

    public void setAction_count(int action_count) {
        realmSet$action_count(action_count);
    }

    public void setEvent_count(int event_count) {
        realmSet$event_count(event_count);
    }

    public void setAdded_function(byte added_function) {
        realmSet$added_function(added_function);
    }

    public void setDisabled(int disabled) {
        realmSet$disabled(disabled);
    }

    public void setHotkeyName(String hotkeyName) {
        realmSet$hotkeyName(hotkeyName);
    }

    public void setHouseMode(int houseMode) {
        realmSet$houseMode(houseMode);
    }

    public void setSchedule_method(int schedule_method) {
        realmSet$schedule_method(schedule_method);
    }

    public void setTime_weekday_flag(int time_weekday_flag) {
        realmSet$time_weekday_flag(time_weekday_flag);
    }

    public void setStart_time(int start_time) {
        realmSet$start_time(start_time);
    }

    public void setEnd_time(int end_time) {
        realmSet$end_time(end_time);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    public int getBackgroundColor() {
        return realmGet$backgroundColor();
    }

    public void setBackgroundColor(int backgroundColor) {
        realmSet$backgroundColor(backgroundColor);
    }

    // index of the first zero byte, or the array length if there is none
    private int checkZero(byte[] bytes) {
        int i = 0;
        for (byte bite : bytes) {
            if (bite == 0)
                return i;
            i++;
        }
        // No terminator yields the array length.
        return bytes.length;
    }

    public void setTriggerStatus(int triggerStatus) {
        realmSet$triggerStatus(triggerStatus);
    }
    /**
     * These implement the Realm proxy interface; on a plain instance each one reads or writes its
     * public field directly.
     */
    @Override
    public String realmGet$hotkeyName() {
        return this.hotkeyName;
    }

    @Override
    public void realmSet$hotkeyName(String value) {
        this.hotkeyName = value;
    }

    @Override
    public int realmGet$disabled() {
        return this.disabled;
    }

    @Override
    public void realmSet$disabled(int value) {
        this.disabled = value;
    }

    @Override
    public int realmGet$reserved() {
        return this.reserved;
    }

    @Override
    public void realmSet$reserved(int value) {
        this.reserved = value;
    }

    @Override
    public int realmGet$event_count() {
        return this.event_count;
    }

    @Override
    public void realmSet$event_count(int value) {
        this.event_count = value;
    }

    @Override
    public int realmGet$action_count() {
        return this.action_count;
    }

    @Override
    public void realmSet$action_count(int value) {
        this.action_count = value;
    }

    @Override
    public int realmGet$hotkeyID() {
        return this.hotkeyID;
    }

    @Override
    public void realmSet$hotkeyID(int value) {
        this.hotkeyID = value;
    }

    @Override
    public byte realmGet$added_function() {
        return this.added_function;
    }

    @Override
    public void realmSet$added_function(byte value) {
        this.added_function = value;
    }

    @Override
    public int realmGet$houseMode() {
        return this.houseMode;
    }

    @Override
    public void realmSet$houseMode(int value) {
        this.houseMode = value;
    }

    @Override
    public int realmGet$backgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public void realmSet$backgroundColor(int value) {
        this.backgroundColor = value;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public void realmSet$order(int value) {
        this.order = value;
    }

    @Override
    public int realmGet$triggerStatus() {
        return this.triggerStatus;
    }

    @Override
    public void realmSet$triggerStatus(int value) {
        this.triggerStatus = value;
    }

    @Override
    public int realmGet$time_weekday_flag() {
        return this.time_weekday_flag;
    }

    @Override
    public void realmSet$time_weekday_flag(int value) {
        this.time_weekday_flag = value;
    }

    @Override
    public int realmGet$schedule_method() {
        return this.schedule_method;
    }

    @Override
    public void realmSet$schedule_method(int value) {
        this.schedule_method = value;
    }

    @Override
    public int realmGet$start_time() {
        return this.start_time;
    }

    @Override
    public void realmSet$start_time(int value) {
        this.start_time = value;
    }

    @Override
    public int realmGet$end_time() {
        return this.end_time;
    }

    @Override
    public void realmSet$end_time(int value) {
        this.end_time = value;
    }

    @Override
    public RealmList<HotkeyActionInfo> realmGet$actionList() {
        return this.actionList;
    }

    @Override
    public void realmSet$actionList(RealmList<HotkeyActionInfo> value) {
        this.actionList = value;
    }
}
