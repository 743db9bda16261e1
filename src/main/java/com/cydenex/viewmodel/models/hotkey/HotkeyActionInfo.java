/*
 * Represents one 32-byte action entry of a hotkey record, both as a Realm object and in binary
 * form. The byte-array constructor reads seven unsigned header bytes in a fixed order and keeps
 * the rest as parameters. toByteArray writes a 32-byte block at the same positions. Which fields
 * it copies, and which it zeroes or replaces, depends on node_id, room_id, camera_value and
 * cmd_class. HotkeyInfo builds these objects from its 32-byte action slices and concatenates their
 * toByteArray output.
 */
package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface;

import java.nio.ByteBuffer;

public class HotkeyActionInfo extends RealmObject implements com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface {
    public int node_id;
    public int room_id;
    public int camera_value;
    public int remain_sec;
    public int cmdLen;
    public int cmd_class;//command class
    public int cmd;
    /**
     * Payload after the seven header bytes; a 32-byte slice leaves 25 bytes, which is exactly the
     * room toByteArray has for it.
     */
    public byte[] parameters;//payload

    public HotkeyActionInfo() {
    }

    /**
     * Needs at least seven bytes; fewer throw BufferUnderflowException. Positions 0 to 6 are
     * node_id, room_id, camera_value, remain_sec, cmdLen, cmd_class and cmd.
     */
    public HotkeyActionInfo(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes);
        realmSet$node_id(b.get() & 0xFF);
        realmSet$room_id(b.get() & 0xFF);
        realmSet$camera_value(b.get() & 0xFF);
        realmSet$remain_sec(b.get() & 0xFF);
        realmSet$cmdLen(b.get() & 0xFF);
        realmSet$cmd_class(b.get() & 0xFF);
        realmSet$cmd(b.get() & 0xFF);
        realmSet$parameters(new byte[b.remaining()]);
        b.get(realmGet$parameters(), 0, realmGet$parameters().length);
    }
    /**
     * Always returns 32 bytes. ByteBuffer.allocate zero-fills, so any position the chosen branch
     * skips stays 0. Parameters longer than 25 bytes overflow the buffer and throw.
     */
    public byte[] toByteArray() {        //Ray Action Parameters
        int RAY_ACTION_PAYLOAD_LENGTH = 32;
        ByteBuffer buffer = ByteBuffer.allocate(RAY_ACTION_PAYLOAD_LENGTH);
        buffer.put((byte) realmGet$node_id());
        // node_id 1 with room_id 255 writes only positions 0 to 4: node, room, camera_value,
        // remain_sec and cmdLen.
        if (1 == realmGet$node_id() && 255 == realmGet$room_id()) {
            buffer.put((byte) realmGet$room_id());
            buffer.put((byte) realmGet$camera_value());
            buffer.put((byte) realmGet$remain_sec());
            buffer.put((byte) realmGet$cmdLen());
        } else {
            // The condition reduces to node_id == 0: only then is room_id copied, otherwise
            // position 1 is 0.
            if (1 != realmGet$node_id() && 0 == realmGet$node_id())
                buffer.put((byte) realmGet$room_id());
            else
                buffer.put((byte) 0);

            // Any node_id other than 1 writes 0 in the camera slot, then remain_sec, cmdLen,
            // cmd_class, a command byte chosen by cmd_class, and the parameters from position 7.
            if (1 != realmGet$node_id()) {
                buffer.put((byte) 0);
                buffer.put((byte) realmGet$remain_sec());
                buffer.put((byte) realmGet$cmdLen());
                buffer.put((byte) realmGet$cmd_class());
                // cmd_class 0x60 sends 0x99 only when cmd is 0x99, otherwise 0x0D; 0x71 sends
                // 0x05; 0xFF sends cmd as stored; any other class sends 1. Example: node 3,
                // cmd_class 0x71, cmd 0x20 gives 3, 0, 0, remain_sec, cmdLen, 0x71, 0x05, then the
                // parameters.
                if (realmGet$cmd_class() == 0x60) {
                    if (realmGet$cmd() == 0x99)
                        buffer.put((byte) 0x99);
                    else
                        buffer.put((byte) 0x0D);
                } else if (realmGet$cmd_class() == 0x71) {
                    buffer.put((byte) 0x05);
                } else if (realmGet$cmd_class() != 0xFF) {
                    buffer.put((byte) 1);
                } else
                    buffer.put((byte) realmGet$cmd());
                // Null parameters make this put throw, so an instance from the no-argument
                // constructor needs setParameters before serialising.
                buffer.put(realmGet$parameters());
            } else {
                // node_id 1 with any room_id other than 255 leaves position 1 at 0. camera_value
                // 0x40 also writes cmd_class and cmd; any other value stops after cmdLen.
                if (realmGet$camera_value() == 0x40) {
                    buffer.put((byte) realmGet$camera_value());
                    buffer.put((byte) realmGet$remain_sec());
                    buffer.put((byte) realmGet$cmdLen());
                    buffer.put((byte) realmGet$cmd_class());
                    buffer.put((byte) realmGet$cmd());
                } else {
                    buffer.put((byte) realmGet$camera_value());
                    buffer.put((byte) realmGet$remain_sec());
                    buffer.put((byte) realmGet$cmdLen());
                }
            }
        }

        return buffer.array();
    }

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

    public int getCmdLen() {
        return realmGet$cmdLen();
    }

    public void setCmdLen(int cmdlen) {
        realmSet$cmdLen(cmdlen);
    }

    public int getCmd_class() {
        return realmGet$cmd_class();
    }

    public void setCmd_class(int cmdclass) {
        realmSet$cmd_class(cmdclass);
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
    /**
     * These implement the Realm proxy interface; on a plain instance each one reads or writes its
     * public field directly.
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
}
