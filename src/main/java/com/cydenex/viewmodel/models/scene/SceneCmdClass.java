package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

/**
 * Realm-persisted scene command, either built empty or parsed from a raw byte record whose layout
 * depends on the state flag.
 */
public class SceneCmdClass extends RealmObject {

    public int node_id;
    public int room_id;
    public int and_or;
    public int camera_value;
    public int remain_sec;
    public int compare;
    public int cmdLen;
    public int cmd_class;
    public int cmd;

    public byte[] parameters;

    public String room_name;
    public String node_name;
    public int routing_sensor_binary;
    public int device_support_type;
    public int cmdLen_sensor;
    public int trigger_sec;
    public int generic;
    public int specific;

    public SceneCmdClass() {
        super();

        room_id = -1;
        device_support_type = 0;
        routing_sensor_binary = 0;
    }

    /**
     * Parses scene_cmd from the current position; a record shorter than the fixed header throws
     * BufferUnderflowException, and whatever follows the header becomes parameters.
     */
    public SceneCmdClass(byte[] scene_cmd, boolean is_rapa_state) {
        super();

        room_id = -1;
        device_support_type = 0;
        routing_sensor_binary = 0;

        ByteBuffer byteBuffer = ByteBuffer.wrap(scene_cmd);

        // Long layout: 14 header bytes (node, room, and_or, camera, 2-byte remain_sec, compare, 5
        // skipped, cmdLen, class, cmd) before parameters.
        if(is_rapa_state) {
            setNode_id(byteBuffer.get() & 0xff);
            setRoom_id(byteBuffer.get() & 0xff);
            // and_or, camera_value and compare keep the byte's sign, so 0xFF is stored as -1,
            // unlike the masked fields.
            setAnd_or(byteBuffer.get());
            setCamera_value(byteBuffer.get());

            // Remain Sec is stored low byte first
            int a = byteBuffer.get() & 0xff;
            // High byte is left signed, so remain_sec can come out negative: bytes 0x10, 0xFF give
            // (-1 << 8) + 16 = -240, while 0x10, 0x01 give 272.
            int b = byteBuffer.get();
            int remain_sec = (b << 8) + a;
            setRemain_sec(remain_sec);

            setCompare(byteBuffer.get());

            // Skipped bytes
            byteBuffer.get();
            // One byte plus a four-byte int skip five bytes; the values are discarded.
            byteBuffer.getInt();

            setCmdLen(byteBuffer.get() & 0xff);
            setCmd_class(byteBuffer.get() & 0xff);
            setCmd(byteBuffer.get() & 0xff);

            // Parameters take every remaining byte, not cmdLen bytes, so trailing padding ends up
            // here too.
            setParameters(new byte[byteBuffer.remaining()]);
            byteBuffer.get(getParameters(), 0, getParameters().length);
        }
        else {
            setNode_id(byteBuffer.get() & 0xff);
            setRoom_id(byteBuffer.get() & 0xff);

            setCamera_value(byteBuffer.get() & 0xff);
            setRemain_sec(byteBuffer.get() & 0xff);

            setCmdLen(byteBuffer.get() & 0xff);
            setCmd_class(byteBuffer.get() & 0xff);
            setCmd(byteBuffer.get() & 0xff);

            setParameters(new byte[byteBuffer.remaining()]);
            byteBuffer.get(getParameters(), 0, getParameters().length);
        }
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

    public int getCamera_value() {
        return camera_value;
    }

    public void setCamera_value(int camera_value) {
        this.camera_value = camera_value;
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

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public int getDevice_support_type() {
        return device_support_type;
    }

    public void setDevice_support_type(int device_support_type) {
        this.device_support_type = device_support_type;
    }

    public int getRouting_sensor_binary() {
        return routing_sensor_binary;
    }

    public void setRouting_sensor_binary(int routing_sensor_binary) {
        this.routing_sensor_binary = routing_sensor_binary;
    }

    public int getCmdLen_sensor() {
        return cmdLen_sensor;
    }

    public void setCmdLen_sensor(int cmdLen_sensor) {
        this.cmdLen_sensor = cmdLen_sensor;
    }

    public int getTrigger_sec() {
        return trigger_sec;
    }

    public void setTrigger_sec(int trigger_sec) {
        this.trigger_sec = trigger_sec;
    }

    public int getGeneric() {
        return generic;
    }

    public void setGeneric(int generic) {
        this.generic = generic;
    }

    public int getSpecific() {
        return specific;
    }

    public void setSpecific(int specific) {
        this.specific = specific;
    }

}
