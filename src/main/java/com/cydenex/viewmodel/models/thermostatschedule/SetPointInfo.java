package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

//Schedule Details
public class SetPointInfo extends RealmObject implements Comparable<SetPointInfo> {
    /**
     * Wire size of one set point: hour, min, temperature, mode, triggered, 3 reserved.
     */
    public static final int LENGTH = 8;
    public byte hour;
    public byte min;
    public byte temperature;
    public byte houseMode;
    public byte triggered = 0;
    public byte[] reserved;

    public SetPointInfo() {
        this.reserved = new byte[3];
    }

    /**
     * Reads exactly LENGTH bytes in field order; a shorter array throws BufferUnderflowException.
     */
    public SetPointInfo(byte[] data) {
        this.reserved = new byte[3];
        ByteBuffer bb = ByteBuffer.wrap(data);
        this.hour = bb.get();
        this.min = bb.get();
        this.temperature = bb.get();
        this.houseMode = bb.get();
        this.triggered = bb.get();
        bb.get(this.reserved, 0, this.reserved.length);
    }

    public byte getHour() {
        return hour;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public byte getMin() {
        return min;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public byte getTemperature() {
        return temperature;
    }

    public void setTemperature(byte temperature) {
        this.temperature = temperature;
    }

    public byte getHouseMode() {
        return houseMode;
    }

    public void setHouseMode(byte houseMode) {
        this.houseMode = houseMode;
    }

    public byte getTriggered() {
        return triggered;
    }

    public void setTriggered(byte triggered) {
        this.triggered = triggered;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    /**
     * Only a set point with a recognized mode is encoded; any other mode yields eight zero bytes.
     */
    public byte[] toByteArray() {
        ByteBuffer bb = ByteBuffer.allocate(LENGTH);
        if (checkUsefulMode(getHouseMode())) {
            bb.put(getHour());
            bb.put(getMin());
            bb.put(getTemperature());
            // house mode flag is mapped to the device's mode index
            switch (getHouseMode() & 0xFF) {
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
            // The triggered byte is always sent as 0, whatever the stored value.
            bb.put((byte) 0);
            bb.put(getReserved());
        }

        return bb.array();
    }

    /**
     * Encodes a placeholder at 00:00 that keeps only the temperature and reserved bytes, with mode
     * and triggered as 0.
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
     * Recognized modes are the single flags 0x01, 0x02, 0x04 and 0xFF.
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
            ret = 1;
        } else if (o.getHour() > this.getHour()) {
            ret = -1;
        } else if (o.getHour() == this.getHour() && o.getMin() == this.getMin()) {
            ret = 0;
        } else {
            ret = 1;
        }

        return ret;
    }
}
