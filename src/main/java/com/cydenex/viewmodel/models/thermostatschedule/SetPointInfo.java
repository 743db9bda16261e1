/*
 * Represents one schedule point (a time, a temperature and a house mode) as a Realm object that is
 * read from and written to an 8-byte record. The byte constructor reads the record field by field.
 * toByteArray writes it back with the house mode translated and the triggered byte cleared, and
 * toFakeByteArray writes a 00:00 placeholder. compareTo orders points first by whether their mode
 * passes checkUsefulMode, then by time.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface;

import java.nio.ByteBuffer;

//Schedule Details
public class SetPointInfo extends RealmObject implements Comparable<SetPointInfo>, com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface {
    /**
     * Record size in bytes: hour, minute, temperature, house mode, triggered, then three reserved
     * bytes. DayScheduleInfo sizes its buffers from this value.
     */
    public static final int LENGTH = 8;
    public byte hour;
    public byte min;
    public byte temperature;
    public byte houseMode;
    public byte triggered;
    public byte[] reserved;

    public SetPointInfo() {
        realmSet$triggered((byte) 0);
        realmSet$reserved(new byte[3]);
    }

    /**
     * Needs at least LENGTH bytes of input, or ByteBuffer.get throws BufferUnderflowException. The
     * house mode byte is stored exactly as read.
     */
    public SetPointInfo(byte[] data) {
        realmSet$triggered((byte) 0);
        realmSet$reserved(new byte[3]);
        ByteBuffer bb = ByteBuffer.wrap(data);
        realmSet$hour(bb.get());
        realmSet$min(bb.get());
        realmSet$temperature(bb.get());
        realmSet$houseMode(bb.get());
        realmSet$triggered(bb.get());
        bb.get(realmGet$reserved(), 0, realmGet$reserved().length);
    }

    public byte getHour() {
        return realmGet$hour();
    }

    public void setHour(byte hour) {
        realmSet$hour(hour);
    }

    public byte getMin() {
        return realmGet$min();
    }

    public void setMin(byte min) {
        realmSet$min(min);
    }

    public byte getTemperature() {
        return realmGet$temperature();
    }

    public void setTemperature(byte temperature) {
        realmSet$temperature(temperature);
    }

    public byte getHouseMode() {
        return realmGet$houseMode();
    }

    public void setHouseMode(byte houseMode) {
        realmSet$houseMode(houseMode);
    }

    public byte getTriggered() {
        return realmGet$triggered();
    }

    public void setTriggered(byte triggered) {
        realmSet$triggered(triggered);
    }

    public byte[] getReserved() {
        return realmGet$reserved();
    }

    public void setReserved(byte[] reserved) {
        realmSet$reserved(reserved);
    }

    public byte[] toByteArray() {
        // A point whose mode fails checkUsefulMode comes out as eight zero bytes, because the
        // buffer starts zeroed and nothing is put into it.
        ByteBuffer bb = ByteBuffer.allocate(LENGTH);
        if (checkUsefulMode(getHouseMode())) {
            bb.put(getHour());
            bb.put(getMin());
            bb.put(getTemperature());
            // house mode flag is mapped to the device's mode index
            switch (getHouseMode() & 0xFF) {
                // Example: a stored mode of 0x04 is sent as 0x02, while 0xFF passes through
                // unchanged.
                case 0x01:
                    bb.put((byte) 0x00);
                    break;
                case 0x02:
                    bb.put((byte) 0x01);
                    break;
                case 0x04:
                    bb.put((byte) 0x02);
                    break;
                case 0xFF:
                    bb.put((byte) 0xFF);
                    break;
                default:
                    break;
            }
            // The triggered byte is always sent as 0, whatever value is stored.
            bb.put((byte) 0);
            // reserved must be at most three bytes to fit in the 8-byte record.
            bb.put(getReserved());
        }

        return bb.array();
    }

    /**
     * Keeps only the temperature and reserved bytes and zeroes hour, minute, mode and triggered.
     * The result is a 00:00 point, which DayScheduleInfo sends when its count is zero.
     */
    public byte[] toFakeByteArray() {
        ByteBuffer bb = ByteBuffer.allocate(LENGTH);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put(getTemperature());
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put(getReserved());

        return bb.array();
    }

    /**
     * Only the mode values 0x01, 0x02, 0x04 and 0xFF count as usable. Masking with 0xFF lets the
     * signed byte -1 match 0xFF.
     */
    public boolean checkUsefulMode(byte mode) {
        if ((mode & 0xFF) == 0x01 || (mode & 0xFF) == 0x02 || (mode & 0xFF) == 0x04 || (mode & 0xFF) == 0xFF) {
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(SetPointInfo o) {
        int ret = 0;
        if (!checkUsefulMode(this.getHouseMode()) && !checkUsefulMode(o.getHouseMode())) {
            ret = 0;
        } else if (!checkUsefulMode(this.getHouseMode()) && checkUsefulMode(o.getHouseMode())) {
            ret = 1;
        } else if (checkUsefulMode(this.getHouseMode()) && !checkUsefulMode(o.getHouseMode())) {
            ret = -1;
        } else if (o.getHour() == 0 && o.getMin() == 0) {
            ret = 1;
        } else if (o.getHour() == this.getHour() && o.getMin() > this.getMin()) {
            ret = -1;
        } else if (o.getHour() > this.getHour()) {
            ret = -1;
        } else if (o.getHour() == this.getHour() && o.getMin() == this.getMin()) {
            ret = 0;
        } else {
            ret = 1;
        }

        return ret;
    }
    @Override
    public byte realmGet$hour() {
        return this.hour;
    }

    @Override
    public void realmSet$hour(byte value) {
        this.hour = value;
    }

    @Override
    public byte realmGet$min() {
        return this.min;
    }

    @Override
    public void realmSet$min(byte value) {
        this.min = value;
    }

    @Override
    public byte realmGet$temperature() {
        return this.temperature;
    }

    @Override
    public void realmSet$temperature(byte value) {
        this.temperature = value;
    }

    @Override
    public byte realmGet$houseMode() {
        return this.houseMode;
    }

    @Override
    public void realmSet$houseMode(byte value) {
        this.houseMode = value;
    }

    @Override
    public byte realmGet$triggered() {
        return this.triggered;
    }

    @Override
    public void realmSet$triggered(byte value) {
        this.triggered = value;
    }

    @Override
    public byte[] realmGet$reserved() {
        return this.reserved;
    }

    @Override
    public void realmSet$reserved(byte[] value) {
        this.reserved = value;
    }
}
