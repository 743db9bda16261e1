/*
 * Holds a whole thermostat schedule as a Realm object: four header bytes, four house mode bytes,
 * four reserved bytes and a list of day schedules. The byte constructor parses that layout and
 * hands each 68-byte day block to DayScheduleInfo. createSetParametersByRoomId writes a room id
 * followed by the same layout, producing each day with DayScheduleInfo.toByteArray, so the two
 * methods must agree on field order and sizes.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface;

import java.nio.ByteBuffer;

//Schedule information
public class ThermostatScheduleInfo extends RealmObject implements com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface {
    public byte enabled;
    public byte setpointType;
    public byte temperatureScale;
    public byte scheduleType;
    public byte[] houseMode;
    public byte[] reserved;
    public RealmList<DayScheduleInfo> dayScheduleInfos;

    /**
     * Both arrays start as four zero bytes, the sizes that the parser reads and the serializer
     * writes. dayScheduleInfos stays null until it is set.
     */
    public ThermostatScheduleInfo() {
        realmSet$houseMode(new byte[4]);
        realmSet$reserved(new byte[4]);
    }

    /**
     * Reads enabled, setpointType, temperatureScale and scheduleType, then four house mode bytes
     * and four reserved bytes, then cuts the rest into day blocks. Example: 12 + 7 * 68 = 488
     * input bytes give seven days. A remainder shorter than 68 bytes makes ByteBuffer.get throw
     * BufferUnderflowException.
     */
    public ThermostatScheduleInfo(byte[] data) {
        realmSet$houseMode(new byte[4]);
        realmSet$reserved(new byte[4]);
        ByteBuffer bb = ByteBuffer.wrap(data);
        realmSet$enabled(bb.get());
        realmSet$setpointType(bb.get());
        realmSet$temperatureScale(bb.get());
        realmSet$scheduleType(bb.get());
        bb.get(realmGet$houseMode(), 0, realmGet$houseMode().length);
        bb.get(realmGet$reserved(), 0, realmGet$reserved().length);
        realmSet$dayScheduleInfos(new RealmList<>());
        while (bb.hasRemaining()) {
            // Each day block is DayScheduleInfo's 4-byte header plus eight 8-byte set points,
            // which matches the size DayScheduleInfo.toByteArray writes.
            byte[] data2 = new byte[(4 + (SetPointInfo.LENGTH * 8))];
            bb.get(data2, 0, data2.length);
            getDayScheduleInfos().add(new DayScheduleInfo(data2));
        }
    }

    public byte getEnabled() {
        return realmGet$enabled();
    }

    public void setEnabled(byte enabled) {
        realmSet$enabled(enabled);
    }

    public byte getSetpointType() {
        return realmGet$setpointType();
    }

    public void setSetpointType(byte setpointType) {
        realmSet$setpointType(setpointType);
    }

    public byte getTemperatureScale() {
        return realmGet$temperatureScale();
    }

    public void setTemperatureScale(byte temperatureScale) {
        realmSet$temperatureScale(temperatureScale);
    }

    public byte getScheduleType() {
        return realmGet$scheduleType();
    }

    public void setScheduleType(byte scheduleType) {
        realmSet$scheduleType(scheduleType);
    }

    public byte[] getHouseMode() {
        return realmGet$houseMode();
    }

    public void setHouseMode(byte[] houseMode) {
        realmSet$houseMode(houseMode);
    }

    public byte[] getReserved() {
        return realmGet$reserved();
    }

    public void setReserved(byte[] reserved) {
        realmSet$reserved(reserved);
    }

    public RealmList<DayScheduleInfo> getDayScheduleInfos() {
        return realmGet$dayScheduleInfos();
    }

    public void setDayScheduleInfos(RealmList<DayScheduleInfo> dayScheduleInfos) {
        realmSet$dayScheduleInfos(dayScheduleInfos);
    }

    /**
     * The buffer totals 4 + 4 + 4 + 4 + 7 * 68 = 492 bytes. houseMode and reserved must each be at
     * most four bytes, or later puts overflow it.
     */
    public byte[] createSetParametersByRoomId(int roomId) {
        // room id, 4 header bytes, house modes, reserved, then 7 day schedules
        ByteBuffer buff = ByteBuffer.allocate(4 + 4 + 4 + 4 + (7 * (4 + (8 * SetPointInfo.LENGTH))));
        // ByteBuffer writes the int big-endian by default, so room id 5 becomes the bytes 00 00 00
        // 05.
        buff.putInt(roomId);
        buff.put(getEnabled());
        buff.put(getSetpointType());
        buff.put(getTemperatureScale());
        buff.put(getScheduleType());
        buff.put(getHouseMode());
        buff.put(getReserved());
        // Each day adds 68 bytes. Fewer than seven days leave zero bytes at the end. More than
        // seven overflow the 492-byte buffer and throw BufferOverflowException.
        for (DayScheduleInfo info : getDayScheduleInfos()) {
            buff.put(info.toByteArray());
        }
        return buff.array();
    }
    @Override
    public byte realmGet$enabled() {
        return this.enabled;
    }

    @Override
    public void realmSet$enabled(byte value) {
        this.enabled = value;
    }

    @Override
    public byte realmGet$setpointType() {
        return this.setpointType;
    }

    @Override
    public void realmSet$setpointType(byte value) {
        this.setpointType = value;
    }

    @Override
    public byte realmGet$temperatureScale() {
        return this.temperatureScale;
    }

    @Override
    public void realmSet$temperatureScale(byte value) {
        this.temperatureScale = value;
    }

    @Override
    public byte realmGet$scheduleType() {
        return this.scheduleType;
    }

    @Override
    public void realmSet$scheduleType(byte value) {
        this.scheduleType = value;
    }

    @Override
    public byte[] realmGet$houseMode() {
        return this.houseMode;
    }

    @Override
    public void realmSet$houseMode(byte[] value) {
        this.houseMode = value;
    }

    @Override
    public byte[] realmGet$reserved() {
        return this.reserved;
    }

    @Override
    public void realmSet$reserved(byte[] value) {
        this.reserved = value;
    }

    @Override
    public RealmList<DayScheduleInfo> realmGet$dayScheduleInfos() {
        return this.dayScheduleInfos;
    }

    @Override
    public void realmSet$dayScheduleInfos(RealmList<DayScheduleInfo> value) {
        this.dayScheduleInfos = value;
    }
}
