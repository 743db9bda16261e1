/*
 * Builds a Realm-storable room record from a binary room packet and exposes its fields through
 * getters and setters. The byte constructor reads a fixed header: a zero-terminated name, the room
 * id, a three-byte camera id turned into a nine-digit string, three sensor node ids, skipped bytes
 * and a node count. It then turns every remaining byte into a RoomNodeIdArray in the room_node_id
 * list. Each public accessor routes through its realmGet$/realmSet$ counterpart, which reads or
 * writes the plain field.
 */
package com.cydenex.viewmodel.models.room;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface;

import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.ByteUtils;

public class RoomInfo extends RealmObject implements com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface {
    public static final String TAG = "RoomInfo";

    public int room_id;
    /**
     * Nine decimal digits, three per camera byte, built by the byte constructor as traced there.
     */
    public String cam_id;
    public int temp_node_id;
    public int humi_node_id;
    public int lux_node_id;
    public int num_nodes;
    /**
     * The byte constructor reads the two reserved bytes but discards them, so this stays 0 unless
     * setReserved is called.
     */
    public int reserved;
    public String room_name; // 24 byte
    public RealmList<RoomNodeIdArray> room_node_id;
    /**
     * Neither constructor fills this; it stays 0 until setRoom_count is called.
     */
    public int room_count;

    /**
     * Leaves every field at its default, with room_node_id null; Realm needs this public
     * no-argument constructor to create instances.
     */
    public RoomInfo() {}

    /**
     * Needs at least 40 bytes, 28 up to the name's end plus 12 header bytes; a shorter array makes
     * position(28) or a later get throw. Bytes 0 to 3 are never read.
     */
    public RoomInfo(byte[] byteData) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteData);
        // 24-byte zero-terminated room name
        byte[] roomName = Arrays.copyOfRange(byteBuffer.array(), 4, 28);
        // Counts bytes up to the first 0x00, so "Hall" followed by zeros gives 4; with no zero in
        // all 24 bytes, the whole field becomes the name.
        int nameLength = 0;
        for(byte roomNameChar : roomName) {
            if(roomNameChar == 0x00) {
                break;
            } else {
                nameLength++;
            }
        }
        byte[] roomNameBytes = Arrays.copyOfRange(roomName, 0, nameLength);
        String roomNameString = ByteUtils.bytesToString(roomNameBytes);
        setRoom_name(roomNameString); // position 0 ~ 23 byte
        // The name was copied straight from the backing array, which leaves the buffer position at
        // 0, so the position must be moved past the name explicitly.
        byteBuffer.position(28);
        // Masking with 0xff keeps bytes above 127 positive, so 0xC8 becomes 200 rather than -56.
        this.setRoom_id((int) byteBuffer.get() & 0xff);
        int tmp0 = (int) byteBuffer.get() & 0xff;
        int tmp1 = (int) byteBuffer.get() & 0xff;
        int tmp2 = (int) byteBuffer.get() & 0xff;
        // All-zero bytes give 000000000. Any other triple has 1 added to each byte, so 1, 2, 3
        // gives 002003004 and 0, 5, 255 gives 001006256.
        if (tmp0 == 0x00 && tmp1 == 0x00 && tmp2 == 0x00) {
            String camId = String.format("%03d", tmp0) + String.format("%03d", tmp1) + String.format("%03d", tmp2);
            this.setCam_id(camId);
        } else {
            int camId0 = tmp0 + 1;
            int camId1 = tmp1 + 1;
            int camId2 = tmp2 + 1;
            String camId = String.format("%03d", camId0) + String.format("%03d", camId1) + String.format("%03d", camId2);
            this.setCam_id(camId);
        }
        this.setTemp_node_id((int) byteBuffer.get() & 0xff);
        this.setHumi_node_id((int) byteBuffer.get() & 0xff);
        this.setLux_node_id((int) byteBuffer.get() & 0xff);
        byteBuffer.get(); // reserved[0]
        byteBuffer.get(); // reserved[1]
        byteBuffer.getShort(); // skipped two-byte field
        // Stored as read; it does not limit how many node ids are taken below.
        this.setNum_nodes((int) byteBuffer.get() & 0xff);
        // remaining bytes are the node ids of the room
        byte[] roomNodeIds = new byte[byteBuffer.remaining()];
        // Node ids start at offset 40, so a 43-byte packet yields three ids and a 40-byte packet
        // yields an empty, non-null list.
        byteBuffer.get(roomNodeIds, 0, roomNodeIds.length);
        RealmList<RoomNodeIdArray> roomNodeIdArraysList = new RealmList<>();
        for(byte roomNodeId : roomNodeIds) {
            RoomNodeIdArray roomNodeIdArray = new RoomNodeIdArray();
            // Each id is masked to 0 to 255 and wrapped in its own RoomNodeIdArray, since that is
            // the list's element type.
            roomNodeIdArray.setNode_id(roomNodeId & 0xff);
            roomNodeIdArraysList.add(roomNodeIdArray);
        }
        this.setRoom_node_id(roomNodeIdArraysList);
    }


    public String getCam_id() {
        return realmGet$cam_id();
    }

    public int getHumi_node_id() {
        return realmGet$humi_node_id();
    }

    public int getLux_node_id() {
        return realmGet$lux_node_id();
    }

    public int getNum_nodes() {
        return realmGet$num_nodes();
    }

    public int getReserved() {
        return realmGet$reserved();
    }

    public int getRoom_count() {
        return realmGet$room_count();
    }

    public int getRoom_id() {
        return realmGet$room_id();
    }

    public String getRoom_name() {
        return realmGet$room_name();
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this record.
     */
    public RealmList<RoomNodeIdArray> getRoom_node_id() {
        return realmGet$room_node_id();
    }

    public int getTemp_node_id() {
        return realmGet$temp_node_id();
    }

    public void setCam_id(String cam_id) {
        realmSet$cam_id(cam_id);
    }

    public void setHumi_node_id(int humi_node_id) {
        realmSet$humi_node_id(humi_node_id);
    }

    public void setLux_node_id(int lux_node_id) {
        realmSet$lux_node_id(lux_node_id);
    }

    public void setNum_nodes(int num_nodes) {
        realmSet$num_nodes(num_nodes);
    }

    public void setReserved(int reserved) {
        realmSet$reserved(reserved);
    }

    public void setRoom_count(int room_count) {
        realmSet$room_count(room_count);
    }

    public void setRoom_id(int room_id) {
        realmSet$room_id(room_id);
    }

    public void setRoom_name(String room_name) {
        realmSet$room_name(room_name);
    }

    public void setRoom_node_id(RealmList<RoomNodeIdArray> room_node_id) {
        realmSet$room_node_id(room_node_id);
    }

    public void setTemp_node_id(int temp_node_id) {
        realmSet$temp_node_id(temp_node_id);
    }

    /**
     * These proxy methods read and write the public fields directly; setters accept any int,
     * including values outside 0 to 255, which the byte constructor never produces.
     */
    @Override
    public String realmGet$cam_id() {
        return this.cam_id;
    }

    @Override
    public int realmGet$humi_node_id() {
        return this.humi_node_id;

    }

    @Override
    public int realmGet$lux_node_id() {
        return this.lux_node_id;
    }

    @Override
    public int realmGet$num_nodes() {
        return this.num_nodes;
    }

    @Override
    public int realmGet$reserved() {
        return this.reserved;
    }

    @Override
    public int realmGet$room_count() {
        return this.room_count;
    }

    @Override
    public int realmGet$room_id() {
        return this.room_id;
    }

    @Override
    public String realmGet$room_name() {
        return this.room_name;
    }

    @Override
    public RealmList<RoomNodeIdArray> realmGet$room_node_id() {
        return this.room_node_id;
    }

    @Override
    public int realmGet$temp_node_id() {
        return this.temp_node_id;
    }

    @Override
    public void realmSet$cam_id(String camId) {
        this.cam_id = camId;
    }

    @Override
    public void realmSet$humi_node_id(int humiNodeId) {
        this.humi_node_id = humiNodeId;
    }

    @Override
    public void realmSet$lux_node_id(int luxNodeId) {
        this.lux_node_id = luxNodeId;
    }

    @Override
    public void realmSet$num_nodes(int numNodes) {
        this.num_nodes = numNodes;
    }

    @Override
    public void realmSet$reserved(int rsvd) {
        this.reserved = rsvd;
    }

    @Override
    public void realmSet$room_count(int roomCount) {
        this.room_count = roomCount;
    }

    @Override
    public void realmSet$room_id(int roomId) {
        this.room_id = roomId;
    }

    @Override
    public void realmSet$room_name(String roomName) {
        this.room_name = roomName;
    }

    @Override
    public void realmSet$room_node_id(RealmList<RoomNodeIdArray> roomNodeId) {
        this.room_node_id = roomNodeId;
    }

    @Override
    public void realmSet$temp_node_id(int tempNodeId) {
        this.temp_node_id = tempNodeId;
    }
}
