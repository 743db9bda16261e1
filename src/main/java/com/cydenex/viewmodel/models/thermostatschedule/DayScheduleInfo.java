/*
 * Stores one day of a thermostat schedule as a Realm object and converts it to and from bytes: a
 * count byte, three reserved bytes, then 8-byte set points. The byte constructor splits its input
 * into SetPointInfo objects. toByteArray writes them back into a fixed 68-byte block, and when the
 * count is zero it writes a placeholder first point.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxyInterface;

import java.nio.ByteBuffer;

//schedule for a day
public class DayScheduleInfo extends RealmObject implements com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxyInterface {
    public byte numPoints;
    public RealmList<SetPointInfo> setPoints;
    public byte[] reserved;

    public DayScheduleInfo() {
        realmSet$reserved(new byte[3]);
    }

    /**
     * Reads the count and the reserved bytes, then turns every remaining 8 bytes into a set point.
     * The loop ignores numPoints, so a 68-byte block yields eight points. If the input length
     * minus four isn't a multiple of 8, ByteBuffer.get throws BufferUnderflowException.
     */
    public DayScheduleInfo(byte[] data) {
        realmSet$reserved(new byte[3]);
        ByteBuffer bb = ByteBuffer.wrap(data);
        realmSet$numPoints(bb.get());
        bb.get(realmGet$reserved(), 0, realmGet$reserved().length);
        realmSet$setPoints(new RealmList<>());
        while (bb.hasRemaining()) {
            byte[] data2 = new byte[SetPointInfo.LENGTH];
            bb.get(data2, 0, data2.length);
            this.getSetPoints().add(new SetPointInfo(data2));
        }
    }

    public byte getNumPoints() {
        return realmGet$numPoints();
    }

    public void setNumPoints(byte numPoints) {
        realmSet$numPoints(numPoints);
    }

    public RealmList<SetPointInfo> getSetPoints() {
        return realmGet$setPoints();
    }

    public void setSetPoints(RealmList<SetPointInfo> setPoints) {
        realmSet$setPoints(setPoints);
    }

    public byte[] getReserved() {
        return realmGet$reserved();
    }

    public void setReserved(byte[] reserved) {
        realmSet$reserved(reserved);
    }

    public byte[] toByteArray() {
        // The block is 4 + 8 * 8 = 68 bytes, the per-day size that ThermostatScheduleInfo reads.
        // Slots after the last set point stay zero. More than eight points, or a reserved array
        // longer than three bytes, overflows the buffer.
        ByteBuffer buffer = ByteBuffer.allocate(4 + (SetPointInfo.LENGTH * 8));
        // A count of zero is sent as 1, to match the single placeholder point written below.
        if (getNumPoints() == 0) {
            buffer.put((byte) 1);
        } else {
            buffer.put(getNumPoints());
        }
        buffer.put(getReserved());
        if (getNumPoints() == 0) {
            // with no points, the first set point is sent as a placeholder at 00:00
            boolean flag = false;
            for (SetPointInfo i : getSetPoints()) {
                if (!flag) {
                    buffer.put(i.toFakeByteArray());
                    flag = true;
                } else {
                    buffer.put(i.toByteArray());
                }
            }
        } else {
            for (SetPointInfo i : getSetPoints()) {
                buffer.put(i.toByteArray());
            }
        }

        return buffer.array();
    }
    @Override
    public byte realmGet$numPoints() {
        return this.numPoints;
    }

    @Override
    public void realmSet$numPoints(byte value) {
        this.numPoints = value;
    }

    @Override
    public RealmList<SetPointInfo> realmGet$setPoints() {
        return this.setPoints;
    }

    @Override
    public void realmSet$setPoints(RealmList<SetPointInfo> value) {
        this.setPoints = value;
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
