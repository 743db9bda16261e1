package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Realm-persisted scene trigger condition with a fixed 40-byte wire form.
 */
public class SceneEventInfo extends RealmObject {

    public int node_id;
    public int room_id;
    public int and_or;
    public int camera_event;
    public int remain_sec;
    public int compare;
    public int reserved;

    public int cmdLen;
    public int cmd_class;
    public int cmd;
    public byte[] parameters;

    public SceneEventInfo() {

    }

    /**
     * Reads a 16-byte header, then all remaining bytes become parameters; shorter input throws
     * BufferUnderflowException.
     */
    public SceneEventInfo(byte[] event_info_array) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(event_info_array);

        setNode_id(byteBuffer.get() & 0xff);
        setRoom_id(byteBuffer.get() & 0xff);
        setAnd_or(byteBuffer.get());
        setCamera_event(byteBuffer.get());
        // ByteBuffer defaults to big-endian, so remain_sec is read high byte first and
        // sign-extended from a short.
        setRemain_sec(byteBuffer.getShort());
        setCompare(byteBuffer.get());
        // The int and short are summed into one value, so the six reserved bytes cannot be
        // recovered separately.
        setReserved(byteBuffer.getInt() + byteBuffer.getShort());
        setCmdLen(byteBuffer.get() & 0xff);
        setCmd_class(byteBuffer.get() & 0xff);
        setCmd(byteBuffer.get() & 0xff);

        setParameters(new byte[byteBuffer.remaining()]);
        byteBuffer.get(getParameters(), 0, getParameters().length);
    }

    public byte[] toByteArray() {
        // Always returns a 40-byte array; unwritten positions stay zero.
        ByteBuffer byteBuffer = ByteBuffer.allocate(40);

        // Condition Info
        if(getRoom_id() > 0) {
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) getRoom_id());
        }
        else {
            byteBuffer.put((byte) getNode_id());
            byteBuffer.put((byte) 0);
        }

        byteBuffer.put((byte) getAnd_or());
        byteBuffer.put((byte) getCamera_event());

        // Values outside the short range are truncated to their low 16 bits.
        byteBuffer.putShort((short)getRemain_sec());
        byteBuffer.put((byte) getCompare());


        // Command fields are written only when node_id exceeds 1; otherwise the buffer holds just
        // the first 7 bytes plus zero fill.
        if(getNode_id() > 1) {
            byteBuffer.put(new byte[5]);

            byteBuffer.put((byte) getCmdLen());
            byteBuffer.put((byte) getCmd_class());
            byteBuffer.put((byte) getCmd());
            // Parameters are truncated or zero-padded to exactly 24 bytes so the record fills all
            // 40 (7 + 5 + 3 + 24 = 39, one trailing zero); a null parameters array throws here.
            byteBuffer.put(Arrays.copyOf(getParameters(), 24));
        }

        return byteBuffer.array();
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getAnd_or() {
        return and_or;
    }

    public void setAnd_or(int and_or) {
        this.and_or = and_or;
    }

    public int getCamera_event() {
        return camera_event;
    }

    public void setCamera_event(int camera_event) {
        this.camera_event = camera_event;
    }

    public int getRemain_sec() {
        return remain_sec;
    }

    public void setRemain_sec(int remain_sec) {
        this.remain_sec = remain_sec;
    }

    public int getCompare() {
        return compare;
    }

    public void setCompare(int compare) {
        this.compare = compare;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    public int getCmd_class() {
        return cmd_class;
    }

    public void setCmd_class(int cmd_class) {
        this.cmd_class = cmd_class;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public byte[] getParameters() {
        return parameters;
    }

    public void setParameters(byte[] parameters) {
        this.parameters = parameters;
    }

}
