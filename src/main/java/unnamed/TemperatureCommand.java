/*
 * Builds a byte command carrying a temperature. Each constructor picks this instance's short or
 * long template, writes loss into byte 4 and, in one constructor, level into byte 8, then encodes
 * the value; setLevel later re-encodes only the value bytes in place.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TemperatureCommand extends ControlCommand {
    public byte[] shortTemplate = {
        0x00, (byte) 0xCA, 0x00,
        0x07,
        0x65, 0x05, 0x43, 0x01,
        0x02, 0x01, 0x15
    };

    public byte[] longTemplate = {
        0x00, (byte) 0xCA, 0x00,
        0x08,
        0x65, 0x06, 0x43, 0x01, 0x02,
        0x01, 0x00, 0x15
    };

    public boolean longFormat = false;

    public byte[] data;

   /**
    * TemperatureCommand
    *
    * @param value 温度值
    * @param scales 精度
    */

    public TemperatureCommand(int loss, int level, int value, boolean scales) {
        super(loss, value);
        this.longFormat = scales;
        // data is the same array as the chosen template, so writes through data change that
        // template too.
        data = scales ? longTemplate : shortTemplate;
        data[4] = (byte) loss;
        data[8] = (byte) level;
        if (scales) {
            data[9] = 0x22;  // format  xx.x

            // Long format stores value*10 big-endian in bytes 10 and 11, e.g. 25 gives 250 as
            // 0x00, 0xFA; only the low two bytes of the product are kept.
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.putInt(value*10);
            byte[] valueArray = byteBuffer.array();
            data[10] = valueArray[2];
            data[11] = valueArray[3];

        } else {
            // Short format keeps just the low byte, so 300 is stored as 44.
            data[10] = (byte) value;
        }
    }

    //Constructor the temperature command object
    public TemperatureCommand(int loss, int value, boolean scales) {
        super(loss, value);
        this.longFormat = scales;
        // Same encoding without a level, so byte 8 keeps the template's value.
        data = scales ? longTemplate : shortTemplate;
        data[4] = (byte) loss;
        if (scales) {
            data[9] = 0x22;  // format  xx.x

            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.putInt(value*10);
            byte[] valueArray = byteBuffer.array();
            data[10] = valueArray[2];
            data[11] = valueArray[3];

        } else {
            data[10] = (byte) value;
        }
    }

    // Command type of this message
    @Override
    public ParamType setData() {
        return ParamType.Temperature;
    }

    //set the temperature value
    @Override
    public void setLevel(int value) {
        if (longFormat) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.putInt(value*10);
            byte[] valueArray = byteBuffer.array();
            data[10] = valueArray[2];
            data[11] = valueArray[3];
        } else {
            data[10] = (byte) value;
        }
    }

    //Set the temperature data Array
    @Override
    public void setData(byte[] data) {
        // longFormat is not updated, so later setLevel calls need at least 12 bytes here in long
        // format or 11 in short.
        this.data = data;
    }

    //Get the temperature command data
    @Override
    public byte[] getData() {
        return data;
    }

}
