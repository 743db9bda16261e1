/*
 * Models one group record that is stored through Realm and can also be decoded from a raw
 * big-endian byte record. The byte-array constructor walks that record at fixed offsets. It fills
 * the name, index, group and camera identifiers, three node numbers, a node count and the trailing
 * node bytes, then starts an empty device list. The public getters and setters go through the
 * matching realmGet$ or realmSet$ accessor instead of touching the fields themselves.
 */
package com.cydenex.viewmodel.models.group;

import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface;

import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.ByteUtils;

public class GroupInfo extends RealmObject implements com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface {
    public static final String TAG = "GroupInfo";
    /**
     * Nine decimal digits built from three record bytes, three digits per byte; see the
     * constructor for the plus-one rule.
     */
    public String cam_id;
    /**
     * reserved, room_count and device_on are not read from the record, so a parsed instance keeps
     * 0 or false for them until a setter runs.
     */
    public int reserved;
    /**
     * Holds every byte after the fixed 40-byte header, so its length follows the input length.
     */
    public byte[] node_id;
    /**
     * The terminator is optional: a name that fills all 24 bytes is kept whole.
     */
    public String room_name;  // 24 bytes, zero-terminated
    public int index;
    public int group_id;

    public int temp_node_id;
    public int humi_node_id;
    public int lux_node_id;
    public int num_nodes;

    public int room_count;

    public boolean device_on;

    /**
     * The byte-array constructor creates this list empty; the no-argument constructor leaves it
     * null.
     */
    public RealmList<DeviceInfo> devices;


    /**
     * Realm needs a public no-argument constructor to create instances; every field keeps its Java
     * default here.
     */
    public GroupInfo() {
    }

    /**
     * Constructor that accepts byte array and converts them to meaningful strings
     *
     * @param bytes - Raw byte array
     */
    public GroupInfo(byte[] bytes) {

        // Input must hold at least 40 bytes, read big-endian; shorter arrays throw from
        // Arrays.copyOfRange or a ByteBuffer read before the object is complete.
        ByteBuffer b = ByteBuffer.wrap(bytes);
        // Slices the 24-byte name slot at offsets 4 to 27 straight from the backing array, so the
        // buffer position stays at 0.
        byte[] arr = Arrays.copyOfRange(b.array(), 4, 28);


        // Counts the bytes before the first zero; with no zero in the slot, i reaches 24 and the
        // whole slot is kept.
        int i = 0;
        for (byte value : arr) {
            if (value == 0)
                break;
            i++;
        }
        arr = Arrays.copyOfRange(arr, 0, i);

        realmSet$room_name(ByteUtils.bytesToString(arr));

        // The position is still 0 here, so index is the int in bytes 0 to 3.
        realmSet$index(b.getInt());
        // Jumps past the name slot to the group fields at offset 28.
        b.position(28);

        // The & 0xFF keeps each byte unsigned, so 0xFF reads as 255 rather than -1.
        realmSet$group_id(b.get() & 0xFF);
        int grp1 = b.get() & 0xFF;
        int grp2 = b.get() & 0xFF;
        int grp3 = b.get() & 0xFF;

        // An all-zero triple becomes 000000000. Any other triple has each byte raised by one
        // before formatting, so 0, 4, 255 gives 001005256. A zero byte inside a non-zero triple
        // therefore still becomes 001.
        if (grp1 == 0x00 && grp2 == 0x00 && grp3 == 0x00)
            realmSet$cam_id(String.format("%03d", grp1) + String.format("%03d", grp2) + String.format("%03d", grp3));
        else {
            grp1++;
            grp2++;
            grp3++;
            realmSet$cam_id(String.format("%03d", grp1) + String.format("%03d", grp2) + String.format("%03d", grp3));
        }

        // Offsets 32, 33 and 34 fill temp_node_id, humi_node_id and lux_node_id, in that order.
        realmSet$temp_node_id(b.get() & 0xFF);
        realmSet$humi_node_id(b.get() & 0xFF);
        realmSet$lux_node_id(b.get() & 0xFF);
        // Offsets 35 to 38 are read but not stored: one byte here, then one byte and a short
        // below, so num_nodes lands on offset 39.
        b.get();    // skipped byte

        b.get();    //for padding byte alignmet
        b.getShort(); //for pading byte alignment

        realmSet$num_nodes(b.get() & 0xFF);
        realmSet$devices(new RealmList<>());
        // Takes everything from offset 40 on, so a 40-byte input gives an empty array and a
        // 50-byte input gives 10 node bytes.
        realmSet$node_id(new byte[b.remaining()]);
        b.get(realmGet$node_id(), 0, realmGet$node_id().length);

    }

    /**
     * The getters and setters from here on call the realm accessors rather than the fields.
     */
    public int getTemp_node_id() {
        return realmGet$temp_node_id();
    }


    public String getRoom_name() {
        return realmGet$room_name();
    }

    public int getNum_nodes() {
        return realmGet$num_nodes();
    }

    public int getIndex() {
        return realmGet$index();
    }

    public int getGroup_id() {
        return realmGet$group_id();
    }

    public int getHumi_node_id() {
        return realmGet$humi_node_id();
    }


    public int getLux_node_id() {
        return realmGet$lux_node_id();
    }
    public byte[] getNode_id() {
        return realmGet$node_id();
    }

    public int getRoom_count() {
        return realmGet$room_count();
    }

    public int getReserved() {
        return realmGet$reserved();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public void setCam_id(String cam_id) {
        realmSet$cam_id(cam_id);
    }

    public void setRoom_name(String room_name) {
        realmSet$room_name(room_name);
    }

    public void setTemp_node_id(int temp_node_id) {
        realmSet$temp_node_id(temp_node_id);
    }

    public void setHumi_node_id(int humi_node_id) {
        realmSet$humi_node_id(humi_node_id);
    }

    public void setLux_node_id(int lux_node_id) {
        realmSet$lux_node_id(lux_node_id);
    }




    public void setReserved(int reserved) {
        realmSet$reserved(reserved);
    }

    public void setNum_nodes(int num_nodes) {
        realmSet$num_nodes(num_nodes);
    }

    public void setRoom_count(int room_count) {
        realmSet$room_count(room_count);
    }

    public void setNode_id(byte[] node_id) {
        realmSet$node_id(node_id);
    }

    public boolean getDevice_on() {
        return realmGet$device_on();
    }

    public void setDevice_on(boolean g_on) {
        realmSet$device_on(g_on);
    }

    public RealmList<DeviceInfo> getDevices() {
        return realmGet$devices();
    }

    public void setDevices(RealmList<DeviceInfo> devices) {
        realmSet$devices(devices);
    }

    public String getCam_id() {
        return realmGet$cam_id();
    }
    /**
     * These implement the Realm proxy interface; on a plain instance each one reads or writes its
     * public field directly.
     */
    @Override
    public String realmGet$cam_id() {
        return this.cam_id;
    }

    @Override
    public void realmSet$cam_id(String value) {
        this.cam_id = value;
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
    public byte[] realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(byte[] value) {
        this.node_id = value;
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
    public int realmGet$index() {
        return this.index;
    }

    @Override
    public void realmSet$index(int value) {
        this.index = value;
    }

    @Override
    public int realmGet$group_id() {
        return this.group_id;
    }

    @Override
    public void realmSet$group_id(int value) {
        this.group_id = value;
    }

    @Override
    public int realmGet$temp_node_id() {
        return this.temp_node_id;
    }

    @Override
    public void realmSet$temp_node_id(int value) {
        this.temp_node_id = value;
    }

    @Override
    public int realmGet$humi_node_id() {
        return this.humi_node_id;
    }

    @Override
    public void realmSet$humi_node_id(int value) {
        this.humi_node_id = value;
    }

    @Override
    public int realmGet$lux_node_id() {
        return this.lux_node_id;
    }

    @Override
    public void realmSet$lux_node_id(int value) {
        this.lux_node_id = value;
    }

    @Override
    public int realmGet$num_nodes() {
        return this.num_nodes;
    }

    @Override
    public void realmSet$num_nodes(int value) {
        this.num_nodes = value;
    }

    @Override
    public int realmGet$room_count() {
        return this.room_count;
    }

    @Override
    public void realmSet$room_count(int value) {
        this.room_count = value;
    }

    @Override
    public boolean realmGet$device_on() {
        return this.device_on;
    }

    @Override
    public void realmSet$device_on(boolean value) {
        this.device_on = value;
    }

    @Override
    public RealmList<DeviceInfo> realmGet$devices() {
        return this.devices;
    }

    @Override
    public void realmSet$devices(RealmList<DeviceInfo> value) {
        this.devices = value;
    }
}
