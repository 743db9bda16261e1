package com.cydenex.viewmodel.models.group;

import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.ByteUtils;

/**
 * Realm-persisted room/group record, decoded from a fixed binary layout: name in bytes 4..27,
 * fields from offset 28, node ids in the tail.
 */
public class GroupInfo extends RealmObject {
    public static final String TAG = "GroupInfo";
    public String cam_id;
    public int reserved;
    public byte[] node_id;
    public String room_name;  // 24 bytes, zero-terminated
    public int index;
    public int group_id;

    public int temp_node_id;
    public int humi_node_id;
    public int lux_node_id;
    public int num_nodes;

    public int room_count;

    public boolean device_on;

    public RealmList<DeviceInfo> devices;


    public GroupInfo() {
    }

    /**
     * Constructor that accepts byte array and converts them to meaningful strings
     *
     * @param bytes - Raw byte array
     */
    public GroupInfo(byte[] bytes) {

        ByteBuffer b = ByteBuffer.wrap(bytes);
        // Name field is the fixed 24-byte slot at offsets 4..27; throws if the input is shorter
        // than 28 bytes.
        byte[] arr = Arrays.copyOfRange(b.array(), 4, 28);


        // Trim at the first zero byte; with no zero, all 24 bytes are kept.
        int i = 0;
        for (byte value : arr) {
            if (value == 0)
                break;
            i++;
        }
        arr = Arrays.copyOfRange(arr, 0, i);

        room_name = ByteUtils.bytesToString(arr);

        // Reads the first four bytes, big-endian by ByteBuffer default, before the name slot is
        // skipped.
        index = b.getInt();
        // Jump past the name slot; getInt only advanced the position to 4.
        b.position(28);

        group_id = b.get() & 0xFF;
        int grp1 = b.get() & 0xFF;
        int grp2 = b.get() & 0xFF;
        int grp3 = b.get() & 0xFF;

        // An all-zero triple stays "000000000"; any other triple has each byte shifted up by one.
        if (grp1 == 0x00 && grp2 == 0x00 && grp3 == 0x00)
            cam_id = String.format("%03d", grp1) + String.format("%03d", grp2) + String.format("%03d", grp3);
        else {
            // Example: bytes 1, 2, 3 give "002003004"; 255 becomes 256, so a part can exceed three
            // digits.
            grp1++;
            grp2++;
            grp3++;
            cam_id = String.format("%03d", grp1) + String.format("%03d", grp2) + String.format("%03d", grp3);
        }

        temp_node_id = b.get() & 0xFF;
        humi_node_id = b.get() & 0xFF;
        lux_node_id = b.get() & 0xFF;
        // Offset 35 is read and discarded.
        b.get();    // skipped byte

        b.get();    //for padding byte alignmet
        b.getShort(); //for pading byte alignment

        // Offset 39; the node ids start at offset 40.
        num_nodes = b.get() & 0xFF;
        devices = new RealmList<>();
        // Every byte after offset 39 is kept, so node_id's length follows the input length, not
        // num_nodes.
        node_id = new byte[b.remaining()];
        b.get(node_id, 0, node_id.length);

    }

    public int getTemp_node_id() {
        return temp_node_id;
    }


    public String getRoom_name() {
        return room_name;
    }

    public int getNum_nodes() {
        return num_nodes;
    }

    public int getIndex() {
        return index;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getHumi_node_id() {
        return humi_node_id;
    }


    public int getLux_node_id() {
        return lux_node_id;
    }
    public byte[] getNode_id() {
        return node_id;
    }

    public int getRoom_count() {
        return room_count;
    }

    public int getReserved() {
        return reserved;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCam_id(String cam_id) {
        this.cam_id = cam_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setTemp_node_id(int temp_node_id) {
        this.temp_node_id = temp_node_id;
    }

    public void setHumi_node_id(int humi_node_id) {
        this.humi_node_id = humi_node_id;
    }

    public void setLux_node_id(int lux_node_id) {
        this.lux_node_id = lux_node_id;
    }




    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public void setNum_nodes(int num_nodes) {
        this.num_nodes = num_nodes;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public void setNode_id(byte[] node_id) {
        this.node_id = node_id;
    }

    public boolean getDevice_on() {
        return device_on;
    }

    public void setDevice_on(boolean g_on) {
        device_on = g_on;
    }

    public RealmList<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(RealmList<DeviceInfo> devices) {
        this.devices = devices;
    }

    public String getCam_id() {
        return cam_id;
    }
}
