/*
 * Holds one scene command as a Realm object and can build it from a raw byte array in one of two
 * layouts, chosen by a flag. The byte constructor reads the header in order through a big-endian
 * ByteBuffer and stores each value through the public setters. It then copies every byte after the
 * header into parameters. The setters and getters route through the realmSet$/realmGet$ methods of
 * the Realm proxy interface, which on a plain instance read and write the public fields directly.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface;

import java.nio.ByteBuffer;

/**
 * Every field is public, yet the accessors reach the fields only through the realm methods below,
 * so a Realm proxy that overrides those methods can supply stored values instead of these fields.
 */
public class SceneCmdClass extends RealmObject implements com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface {

    /**
     * Filled from the first byte, read unsigned (0 to 255), in both layouts.
     */
    public int node_id;
    public int room_id;
    /**
     * Set only by the flagged layout, as a signed byte, so a byte of 0x80 or above gives a
     * negative value; the other layout leaves it 0.
     */
    public int and_or;
    public int camera_value;
    public int remain_sec;
    public int compare;
    public int cmdLen;
    public int cmd_class;
    public int cmd;

    /**
     * Holds all bytes after the header; its length comes from the input size, not from cmdLen.
     */
    public byte[] parameters;

    /**
     * Neither byte layout fills the two names; they stay null until their setters are called.
     */
    public String room_name;
    public String node_name;
    public int routing_sensor_binary;
    public int device_support_type;
    /**
     * cmdLen_sensor, trigger_sec, generic and specific are never read from bytes and stay 0 unless
     * their setters are called.
     */
    public int cmdLen_sensor;
    public int trigger_sec;
    public int generic;
    public int specific;

    /**
     * room_id -1 is a value that no byte read with & 0xff can produce; the two explicit zeros
     * repeat the int default.
     */
    public SceneCmdClass() {
        super();

        realmSet$room_id(-1);
        realmSet$device_support_type(0);
        realmSet$routing_sensor_binary(0);
    }

    /**
     * is_rapa_state true expects a 15-byte header and false a 7-byte one; shorter input throws
     * BufferUnderflowException, a null array makes ByteBuffer.wrap throw NullPointerException, and
     * input exactly as long as the header yields an empty parameters array.
     */
    public SceneCmdClass(byte[] scene_cmd, boolean is_rapa_state) {
        super();

        // Same defaults as the no-argument constructor; both branches below overwrite the -1
        // room_id.
        realmSet$room_id(-1);
        realmSet$device_support_type(0);
        realmSet$routing_sensor_binary(0);

        ByteBuffer byteBuffer = ByteBuffer.wrap(scene_cmd);

        // Flagged layout, in order: node, room, and_or, camera_value, two remain bytes, compare,
        // five skipped bytes, cmdLen, cmd_class, cmd, then parameters.
        if(is_rapa_state) {
            setNode_id(byteBuffer.get() & 0xff);
            setRoom_id(byteBuffer.get() & 0xff);
            // and_or and camera_value are kept signed here, unlike the unsigned node and room ids
            // above.
            setAnd_or(byteBuffer.get());
            setCamera_value(byteBuffer.get());

            // Remain Sec is stored low byte first
            int a = byteBuffer.get() & 0xff;
            // The high byte stays signed, so remain_sec spans -32768 to 32767: bytes 0x2C 0x01
            // give (1 << 8) + 44 = 300, while 0xFF 0xFF give -256 + 255 = -1.
            int b = byteBuffer.get();
            int remain_sec = (b << 8) + a;
            setRemain_sec(remain_sec);

            // compare is also stored as a signed byte.
            setCompare(byteBuffer.get());

            // Skipped bytes
            byteBuffer.get();
            // These five bytes are still consumed so that cmdLen is read from index 12.
            byteBuffer.getInt();

            // cmdLen is stored as read but not used to size parameters.
            setCmdLen(byteBuffer.get() & 0xff);
            setCmd_class(byteBuffer.get() & 0xff);
            setCmd(byteBuffer.get() & 0xff);

            // remaining() counts the bytes from index 15 on, so a 20-byte input gives a 5-byte
            // parameters array.
            setParameters(new byte[byteBuffer.remaining()]);
            // On this freshly built object getParameters returns the array just stored, so the
            // bulk get fills it in place.
            byteBuffer.get(getParameters(), 0, getParameters().length);
        }
        else {
            // Seven-byte layout: node, room, camera_value, remain_sec, cmdLen, cmd_class, cmd; it
            // has no and_or or compare bytes, so those stay 0.
            setNode_id(byteBuffer.get() & 0xff);
            setRoom_id(byteBuffer.get() & 0xff);

            // Here camera_value is read unsigned (0 to 255), whereas the flagged layout keeps it
            // signed.
            setCamera_value(byteBuffer.get() & 0xff);
            // remain_sec is a single unsigned byte here, so it ranges only from 0 to 255.
            setRemain_sec(byteBuffer.get() & 0xff);

            setCmdLen(byteBuffer.get() & 0xff);
            setCmd_class(byteBuffer.get() & 0xff);
            setCmd(byteBuffer.get() & 0xff);

            // Parameters start at index 7, so a 10-byte input gives 3 parameter bytes.
            setParameters(new byte[byteBuffer.remaining()]);
            byteBuffer.get(getParameters(), 0, getParameters().length);
        }
    }

    /**
     * Each accessor delegates to its realm method rather than the field, so the constructor's
     * setter calls and outside callers take the same path.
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

    /**
     * Overwrites the -1 that both constructors set first.
     */
    public void setRoom_id(int room_id) {
        realmSet$room_id(room_id);
    }

    public int getAnd_or() {
        return realmGet$and_or();
    }

    public void setAnd_or(int and_or) {
        realmSet$and_or(and_or);
    }

    public int getCamera_value() {
        return realmGet$camera_value();
    }

    public void setCamera_value(int camera_value) {
        realmSet$camera_value(camera_value);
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

    /**
     * On a plain instance this returns the stored array itself, not a copy, so a caller's changes
     * to it show up in this object.
     */
    public byte[] getParameters() {
        return realmGet$parameters();
    }

    public void setParameters(byte[] parameters) {
        realmSet$parameters(parameters);
    }

    public String getRoom_name() {
        return realmGet$room_name();
    }

    public void setRoom_name(String room_name) {
        realmSet$room_name(room_name);
    }

    public String getNode_name() {
        return realmGet$node_name();
    }

    public void setNode_name(String node_name) {
        realmSet$node_name(node_name);
    }

    /**
     * Starts at 0 from both constructors, and no byte layout changes it.
     */
    public int getDevice_support_type() {
        return realmGet$device_support_type();
    }

    public void setDevice_support_type(int device_support_type) {
        realmSet$device_support_type(device_support_type);
    }

    public int getRouting_sensor_binary() {
        return realmGet$routing_sensor_binary();
    }

    public void setRouting_sensor_binary(int routing_sensor_binary) {
        realmSet$routing_sensor_binary(routing_sensor_binary);
    }

    public int getCmdLen_sensor() {
        return realmGet$cmdLen_sensor();
    }

    public void setCmdLen_sensor(int cmdLen_sensor) {
        realmSet$cmdLen_sensor(cmdLen_sensor);
    }

    public int getTrigger_sec() {
        return realmGet$trigger_sec();
    }

    public void setTrigger_sec(int trigger_sec) {
        realmSet$trigger_sec(trigger_sec);
    }

    public int getGeneric() {
        return realmGet$generic();
    }

    public void setGeneric(int generic) {
        realmSet$generic(generic);
    }

    public int getSpecific() {
        return realmGet$specific();
    }

    public void setSpecific(int specific) {
        realmSet$specific(specific);
    }

    /**
     * The realm methods are the only code that reads or writes the fields directly; the public
     * accessors above all call them.
     */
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
    public int realmGet$camera_value() {
        return this.camera_value;
    }

    @Override
    public void realmSet$camera_value(int value) {
        this.camera_value = value;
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

    @Override
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        this.parameters = value;
    }

    @Override
    public String realmGet$room_name() {
        return this.room_name;
    }

    @Override
    public void realmSet$room_name(String value) {
        this.room_name = value;
    }

    @Override
    public String realmGet$node_name() {
        return this.node_name;
    }

    @Override
    public void realmSet$node_name(String value) {
        this.node_name = value;
    }

    @Override
    public int realmGet$routing_sensor_binary() {
        return this.routing_sensor_binary;
    }

    @Override
    public void realmSet$routing_sensor_binary(int value) {
        this.routing_sensor_binary = value;
    }

    @Override
    public int realmGet$device_support_type() {
        return this.device_support_type;
    }

    @Override
    public void realmSet$device_support_type(int value) {
        this.device_support_type = value;
    }

    @Override
    public int realmGet$cmdLen_sensor() {
        return this.cmdLen_sensor;
    }

    @Override
    public void realmSet$cmdLen_sensor(int value) {
        this.cmdLen_sensor = value;
    }

    @Override
    public int realmGet$trigger_sec() {
        return this.trigger_sec;
    }

    @Override
    public void realmSet$trigger_sec(int value) {
        this.trigger_sec = value;
    }

    @Override
    public int realmGet$generic() {
        return this.generic;
    }

    @Override
    public void realmSet$generic(int value) {
        this.generic = value;
    }

    /**
     * On a plain instance generic and specific hold only what setGeneric and setSpecific stored, 0
     * otherwise.
     */
    @Override
    public int realmGet$specific() {
        return this.specific;
    }

    @Override
    public void realmSet$specific(int value) {
        this.specific = value;
    }
}
