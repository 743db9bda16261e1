package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;

//Schedule information
public class ThermostatScheduleInfo extends RealmObject {
    public byte enabled;
    public byte setpointType;
    public byte temperatureScale;
    public byte scheduleType;
    public byte[] houseMode;
    public byte[] reserved;
    public RealmList<DayScheduleInfo> dayScheduleInfos;

    public ThermostatScheduleInfo() {
        this.houseMode = new byte[4];
        this.reserved = new byte[4];
    }

    /**
     * Parses a 12-byte header, then 68-byte day blocks until the data ends.
     */
    public ThermostatScheduleInfo(byte[] data) {
        this.houseMode = new byte[4];
        this.reserved = new byte[4];
        ByteBuffer bb = ByteBuffer.wrap(data);
        this.enabled = bb.get();
        this.setpointType = bb.get();
        this.temperatureScale = bb.get();
        this.scheduleType = bb.get();
        bb.get(this.houseMode, 0, this.houseMode.length);
        bb.get(this.reserved, 0, this.reserved.length);
        this.dayScheduleInfos = new RealmList<>();
        while (bb.hasRemaining()) {
            // 68 = 4 header bytes + 8 set points × 8 bytes, the same size
            // DayScheduleInfo.toByteArray writes.
            byte[] data2 = new byte[(4 + (SetPointInfo.LENGTH * 8))];
            bb.get(data2, 0, data2.length);
            getDayScheduleInfos().add(new DayScheduleInfo(data2));
        }
    }

    public byte getEnabled() {
        return enabled;
    }

    public void setEnabled(byte enabled) {
        this.enabled = enabled;
    }

    public byte getSetpointType() {
        return setpointType;
    }

    public void setSetpointType(byte setpointType) {
        this.setpointType = setpointType;
    }

    public byte getTemperatureScale() {
        return temperatureScale;
    }

    public void setTemperatureScale(byte temperatureScale) {
        this.temperatureScale = temperatureScale;
    }

    public byte getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(byte scheduleType) {
        this.scheduleType = scheduleType;
    }

    public byte[] getHouseMode() {
        return houseMode;
    }

    public void setHouseMode(byte[] houseMode) {
        this.houseMode = houseMode;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public RealmList<DayScheduleInfo> getDayScheduleInfos() {
        return dayScheduleInfos;
    }

    public void setDayScheduleInfos(RealmList<DayScheduleInfo> dayScheduleInfos) {
        this.dayScheduleInfos = dayScheduleInfos;
    }

    public byte[] createSetParametersByRoomId(int roomId) {
        // room id, 4 header bytes, house modes, reserved, then 7 day schedules
        ByteBuffer buff = ByteBuffer.allocate(4 + 4 + 4 + 4 + (7 * (4 + (8 * SetPointInfo.LENGTH))));
        // putInt writes the room id big-endian, the ByteBuffer default.
        buff.putInt(roomId);
        buff.put(getEnabled());
        buff.put(getSetpointType());
        buff.put(getTemperatureScale());
        buff.put(getScheduleType());
        // House mode and reserved must each be exactly 4 bytes to keep the day blocks at offset
        // 16.
        buff.put(getHouseMode());
        buff.put(getReserved());
        for (DayScheduleInfo info : getDayScheduleInfos()) {
            buff.put(info.toByteArray());
        }
        return buff.array();
    }
}
