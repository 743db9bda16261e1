/*
 * Holds one scene event condition as a Realm object, parsed from bytes by one constructor and
 * turned back into bytes by toByteArray. Parsing reads a fixed header in big-endian order, then
 * copies every remaining byte into parameters. toByteArray writes a fixed 40-byte array that names
 * the condition by room or by node, and appends the command section only when node_id is above 1.
 * All accessors pass through the realm methods, which on a plain instance read and write the
 * public fields.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SceneEventInfo extends RealmObject implements com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface {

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

    /**
     * Every int starts at 0 and parameters at null, so parameters must be set before toByteArray
     * runs with node_id above 1.
     */
    public SceneEventInfo() {

    }

    /**
     * Reads a 15-byte header, then all remaining bytes become parameters; shorter input throws
     * BufferUnderflowException.
     */
    public SceneEventInfo(byte[] event_info_array) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(event_info_array);

        setNode_id(byteBuffer.get() & 0xff);
        setRoom_id(byteBuffer.get() & 0xff);
        // and_or and camera_event are kept as signed bytes, unlike the two ids above.
        setAnd_or(byteBuffer.get());
        setCamera_event(byteBuffer.get());
        // getShort reads high byte first and signed, so bytes 0x01 0x2C give 300 and 0xFF 0xFF
        // give -1.
        setRemain_sec(byteBuffer.getShort());
        setCompare(byteBuffer.get());
        // The byte and int are summed into one value, so the five reserved bytes cannot be
        // recovered separately.
        setReserved(byteBuffer.get() + byteBuffer.getInt());
        // cmdLen is read from index 12; it does not limit how many bytes go to parameters.
        setCmdLen(byteBuffer.get() & 0xff);
        setCmd_class(byteBuffer.get() & 0xff);
        setCmd(byteBuffer.get() & 0xff);

        // A 15-byte input yields an empty parameters array.
        setParameters(new byte[byteBuffer.remaining()]);
        byteBuffer.get(getParameters(), 0, getParameters().length);
    }

    /**
     * Always returns 40 bytes: 7 header bytes, then, only when node_id is above 1, 5 zero bytes, 3
     * command bytes and 24 parameter bytes, which fill 39 bytes and leave the last one 0;
     * otherwise every byte from index 7 on stays 0.
     */
    public byte[] toByteArray() {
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

        // The cast keeps the low 16 bits, written high byte first, matching how the constructor
        // reads them back with getShort.
        byteBuffer.putShort((short)getRemain_sec());
        byteBuffer.put((byte) getCompare());


        // With node_id 0 or 1 the command section is left out and those bytes stay zero.
        if(getNode_id() > 1) {
            // Five zero bytes fill the place the constructor reads as reserved, so cmdLen again
            // lands at index 12; the stored reserved value is never written back.
            byteBuffer.put(new byte[5]);

            byteBuffer.put((byte) getCmdLen());
            byteBuffer.put((byte) getCmd_class());
            byteBuffer.put((byte) getCmd());
            // Arrays.copyOf pads a shorter parameters array with zeros or cuts a longer one to 24
            // bytes, so the 40-byte buffer never overflows; null parameters throws
            // NullPointerException here.
            byteBuffer.put(Arrays.copyOf(getParameters(), 24));
        }

        // array() returns the whole backing array, including unwritten trailing zeros, not just
        // the bytes up to the position.
        return byteBuffer.array();
    }

    /**
     * Like every accessor here, this goes through the realm method so a Realm proxy can supply the
     * stored value.
     */
    public int getNode_id() {
        return realmGet$node_id();
    }

    public void setNode_id(int node_id) {
        realmSet$node_id(node_id);
    }

    public int getRoom_id() {
        return realmGet$room_id();
    }

    public void setRoom_id(int room_id) {
        realmSet$room_id(room_id);
    }

    public int getAnd_or() {
        return realmGet$and_or();
    }

    public void setAnd_or(int and_or) {
        realmSet$and_or(and_or);
    }

    public int getCamera_event() {
        return realmGet$camera_event();
    }

    public void setCamera_event(int camera_event) {
        realmSet$camera_event(camera_event);
    }

    public int getRemain_sec() {
        return realmGet$remain_sec();
    }

    public void setRemain_sec(int remain_sec) {
        realmSet$remain_sec(remain_sec);
    }

    public int getCompare() {
        return realmGet$compare();
    }

    public void setCompare(int compare) {
        realmSet$compare(compare);
    }

    /**
     * Holds the sum the constructor computed; toByteArray never reads it.
     */
    public int getReserved() {
        return realmGet$reserved();
    }

    public void setReserved(int reserved) {
        realmSet$reserved(reserved);
    }

    public int getCmdLen() {
        return realmGet$cmdLen();
    }

    public void setCmdLen(int cmdLen) {
        realmSet$cmdLen(cmdLen);
    }

    public int getCmd_class() {
        return realmGet$cmd_class();
    }

    public void setCmd_class(int cmd_class) {
        realmSet$cmd_class(cmd_class);
    }

    public int getCmd() {
        return realmGet$cmd();
    }

    public void setCmd(int cmd) {
        realmSet$cmd(cmd);
    }

    public byte[] getParameters() {
        return realmGet$parameters();
    }

    public void setParameters(byte[] parameters) {
        realmSet$parameters(parameters);
    }

    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(int value) {
        this.node_id = value;
    }

    @Override
    public int realmGet$room_id() {
        return this.room_id;
    }

    @Override
    public void realmSet$room_id(int value) {
        this.room_id = value;
    }

    @Override
    public int realmGet$and_or() {
        return this.and_or;
    }

    @Override
    public void realmSet$and_or(int value) {
        this.and_or = value;
    }

    @Override
    public int realmGet$camera_event() {
        return this.camera_event;
    }

    @Override
    public void realmSet$camera_event(int value) {
        this.camera_event = value;
    }

    @Override
    public int realmGet$remain_sec() {
        return this.remain_sec;
    }

    @Override
    public void realmSet$remain_sec(int value) {
        this.remain_sec = value;
    }

    @Override
    public int realmGet$compare() {
        return this.compare;
    }

    @Override
    public void realmSet$compare(int value) {
        this.compare = value;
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
    public int realmGet$cmdLen() {
        return this.cmdLen;
    }

    @Override
    public void realmSet$cmdLen(int value) {
        this.cmdLen = value;
    }

    @Override
    public int realmGet$cmd_class() {
        return this.cmd_class;
    }

    @Override
    public void realmSet$cmd_class(int value) {
        this.cmd_class = value;
    }

    @Override
    public int realmGet$cmd() {
        return this.cmd;
    }

    @Override
    public void realmSet$cmd(int value) {
        this.cmd = value;
    }

    /**
     * On a plain instance this is the stored array itself, not a copy.
     */
    @Override
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        this.parameters = value;
    }
}
