/*
 * Holds one scene action as a Realm object and converts it between packet bytes and fields. The
 * byte constructor reads seven one-byte header fields in a fixed order and keeps the rest as raw
 * parameters. toByteArray writes a fixed 32-byte packet. Its layout depends on whether node_id is
 * 1, 0 or another value, and for node 1 on camera_value. Accessors route through the
 * realmGet$/realmSet$ pair on plain fields.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface;

import java.nio.ByteBuffer;

public class SceneActionInfo extends RealmObject
        implements com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface {

    public int camera_value;
    public int cmd;
    public int cmdLen;
    public int cmd_class;
    public int node_id; // 1: camera
    /**
     * Raw packet tail, stored by reference; toByteArray writes it whole, but only for nodes other
     * than 1.
     */
    public byte[] parameters;
    public int remain_sec;
    public int room_id;

    /**
     * Leaves parameters null, so toByteArray on such an instance throws NullPointerException for
     * any node except 1 until setParameters is called.
     */
    public SceneActionInfo() {}

    /**
     * Needs at least 7 bytes or a get throws BufferUnderflowException. Exactly 7 bytes gives an
     * empty parameters array; 10 bytes gives 3 parameter bytes.
     */
    public SceneActionInfo(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        this.setNode_id(bb.get() & 0xff);
        this.setRoom_id(bb.get() & 0xff);
        this.setCamera_value(bb.get() & 0xff);
        this.setRemain_sec(bb.get() & 0xff);
        this.setCmdLen(bb.get() & 0xff);
        this.setCmd_class(bb.get() & 0xff);
        this.setCmd(bb.get() & 0xff);
        byte[] parameters = new byte[bb.remaining()];
        bb.get(parameters, 0, parameters.length);
        this.setParameters(parameters);
    }

    public int getCamera_value() {
        return realmGet$camera_value();
    }

    public int getCmd() {
        return realmGet$cmd();
    }

    public int getCmdLen() {
        return realmGet$cmdLen();
    }

    public int getCmd_class() {
        return realmGet$cmd_class();
    }

    public int getNode_id() {
        return realmGet$node_id();
    }

    public byte[] getParameters() {
        return realmGet$parameters();
    }

    public int getRemain_sec() {
        return realmGet$remain_sec();
    }

    public int getRoom_id() {
        return realmGet$room_id();
    }

    public void setCamera_value(int camera_Value) {
        realmSet$camera_value(camera_Value);
    }

    public void setCmd(int cmd) {
        realmSet$cmd(cmd);
    }

    public void setCmdLen(int cmdLen) {
        realmSet$cmdLen(cmdLen);
    }

    public void setCmd_class(int cmdClass) {
        realmSet$cmd_class(cmdClass);
    }

    public void setNode_id(int nodeId) {
        realmSet$node_id(nodeId);
    }

    public void setParameters(byte[] params) {
        realmSet$parameters(params);
    }

    public void setRemain_sec(int sec) {
        realmSet$remain_sec(sec);
    }

    public void setRoom_id(int roomId) {
        realmSet$room_id(roomId);
    }

    /**
     * Always returns 32 bytes, and unwritten bytes stay 0. Int fields are cast to byte, keeping
     * only their low 8 bits, so 300 is written as 44.
     */
    public byte[] toByteArray() {
        ByteBuffer bb = ByteBuffer.allocate(32);
        bb.put((byte) this.getNode_id());
        // Byte 1 carries room_id only for node 0; every other node writes 0 there.
        if(this.getNode_id() != 1) {
            if(this.getNode_id() == 0) {
                bb.put((byte) this.getRoom_id());
            } else {
                bb.put((byte) 0x00);
            }
        } else {
            bb.put((byte) 0x00);
        }

         if(this.getNode_id() == 1) {
            // For node 1, camera_value, remain_sec and cmdLen follow. cmd_class and cmd are added
            // only when camera_value is 0x40, giving 7 bytes instead of 5. Node 1 never writes
            // parameters.
            if(this.getCamera_value() == 0x40) {
                bb.put((byte) this.getCamera_value());
                bb.put((byte) this.getRemain_sec());
                bb.put((byte) this.getCmdLen());
                bb.put((byte) this.getCmd_class());
                bb.put((byte) this.getCmd());
            } else {
                bb.put((byte) this.getCamera_value());
                bb.put((byte) this.getRemain_sec());
                bb.put((byte) this.getCmdLen());
            }
         } else {
            // Follows the constructor's read order: 0 in the camera slot, then remain_sec, cmdLen
            // and cmd_class, then the byte the constructor reads as cmd.
            bb.put((byte) 0x00);
            bb.put((byte) this.getRemain_sec());
            bb.put((byte) this.getCmdLen());
            bb.put((byte) this.getCmd_class());
            // Offset 6 gets a byte chosen from cmd_class instead of the stored cmd: 0x0d for 0x60,
            // 0x05 for 0x71, 0x01 otherwise. So cmd_class 0x60 with cmd 2 re-parses with cmd 0x0d.
            if(this.getCmd_class() == 0x60) {
                bb.put((byte) 0x0d);
            } else if(this.getCmd_class() == 0x71) {
                bb.put((byte) 0x05);
            } else {
                bb.put((byte) 0x01);
            }
            // Parameters start at offset 7, which leaves room for 25 bytes; more than that throws
            // BufferOverflowException. Re-parsing the output yields 25 parameter bytes, zero
            // padding included.
            bb.put(this.getParameters());
         }
        return bb.array();
    }

    @Override
    public int realmGet$camera_value() {
        return this.camera_value;
    }

    @Override
    public int realmGet$cmd() {
        return this.cmd;
    }

    @Override
    public int realmGet$cmdLen() {
        return this.cmdLen;
    }

    @Override
    public int realmGet$cmd_class() {
        return this.cmd_class;
    }

    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    @Override
    public int realmGet$remain_sec() {
        return this.remain_sec;
    }

    @Override
    public int realmGet$room_id() {
        return this.room_id;
    }

    @Override
    public void realmSet$camera_value(int camValue) {
        this.camera_value = camValue;
    }

    @Override
    public void realmSet$cmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public void realmSet$cmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    @Override
    public void realmSet$cmd_class(int cmdClass) {
        this.cmd_class = cmdClass;
    }

    @Override
    public void realmSet$node_id(int nodeId) {
        this.node_id = nodeId;
    }

    @Override
    public void realmSet$parameters(byte[] params) {
        this.parameters = params;
    }

    @Override
    public void realmSet$remain_sec(int sec) {
        this.remain_sec = sec;
    }

    @Override
    public void realmSet$room_id(int roomId) {
        this.room_id = roomId;
    }


}
