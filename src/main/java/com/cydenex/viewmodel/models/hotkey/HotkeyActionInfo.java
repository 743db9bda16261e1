package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

/**
 * One 32-byte action record; byte order of fields matches the HotkeyInfo action slot.
 */
public class HotkeyActionInfo extends RealmObject {
    public int node_id;
    public int room_id;
    public int camera_value;
    public int remain_sec;
    public int cmdLen;
    public int cmd_class;//command class
    public int cmd;
    public byte[] parameters;//payload

    public HotkeyActionInfo() {
    }

    public HotkeyActionInfo(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes);
        // First seven bytes are single unsigned fields; every remaining byte becomes the payload.
        this.node_id = b.get() & 0xFF;
        this.room_id = b.get() & 0xFF;
        this.camera_value = b.get() & 0xFF;
        this.remain_sec = b.get() & 0xFF;
        this.cmdLen = b.get() & 0xFF;
        this.cmd_class = b.get() & 0xFF;
        this.cmd = b.get() & 0xFF;
        this.parameters = new byte[b.remaining()];
        b.get(this.parameters, 0, this.parameters.length);
    }
    /**
     * Always returns exactly 32 bytes; unwritten tail bytes stay zero. A parameters array longer
     * than the space left throws BufferOverflowException, and a null one throws on put.
     */
    public byte[] toByteArray() {        //Ray Action Parameters
        int RAY_ACTION_PAYLOAD_LENGTH = 32;
        ByteBuffer buffer = ByteBuffer.allocate(RAY_ACTION_PAYLOAD_LENGTH);
        buffer.put((byte) node_id);
        // Node 1 with room 255 writes room, camera, seconds and length, with no command bytes.
        if (1 == node_id && 255 == room_id) {
            buffer.put((byte) room_id);
            buffer.put((byte) camera_value);
            buffer.put((byte) remain_sec);
            buffer.put((byte) cmdLen);
        } else {
            // Only node 0 keeps its room id; any other node writes zero here.
            if (1 != node_id && 0 == node_id)
                buffer.put((byte) room_id);
            else
                buffer.put((byte) 0);

            if (1 != node_id) {
                // Camera byte is written as zero for non-camera nodes.
                buffer.put((byte) 0);
                buffer.put((byte) remain_sec);
                buffer.put((byte) cmdLen);
                buffer.put((byte) cmd_class);
                // Only class 0xFF writes the stored cmd; classes 0x60 and 0x71 and all others
                // write a fixed command byte instead.
                if (cmd_class == 0x60) {
                    if (cmd == 0x99)
                        buffer.put((byte) 0x99);
                    else
                        buffer.put((byte) 0x0D);
                } else if (cmd_class == 0x71) {
                    buffer.put((byte) 0x05);
                } else if (cmd_class != 0xFF) {
                    buffer.put((byte) 1);
                } else
                    buffer.put((byte) cmd);
                buffer.put(parameters);
            } else {
                // Camera value 0x40 also carries class and command; other camera values stop after
                // the length byte.
                if (camera_value == 0x40) {
                    buffer.put((byte) camera_value);
                    buffer.put((byte) remain_sec);
                    buffer.put((byte) cmdLen);
                    buffer.put((byte) cmd_class);
                    buffer.put((byte) cmd);
                } else {
                    buffer.put((byte) camera_value);
                    buffer.put((byte) remain_sec);
                    buffer.put((byte) cmdLen);
                }
            }
        }

        return buffer.array();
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

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdlen) {
        this.cmdLen = cmdlen;
    }

    public int getCmd_class() {
        return cmd_class;
    }

    public void setCmd_class(int cmdclass) {
        this.cmd_class = cmdclass;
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
