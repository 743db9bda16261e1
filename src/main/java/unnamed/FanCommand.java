package unnamed;

/**
 * Queued air-conditioner command setting the fan mode of a node: Z-Wave THERMOSTAT_FAN_MODE (0x44) SET,
 * in the frame layout of TemperatureCommand (byte 4 node, byte 6 command class, byte 8 value).
 */
public class FanCommand extends ControlCommand {
    public byte[] data = {
        0x00, (byte) 0xCA, 0x00,
        0x05,
        0x00, 0x03, 0x44, 0x01,
        0x00
    };

    public FanCommand(int node, int value) {
        super(node, value);
        data[4] = (byte) node;
        data[8] = (byte) value;
    }

    @Override
    public ParamType setData() {
        return ParamType.Fan;
    }

    @Override
    public void setLevel(int value) {
        data[8] = (byte) value;
    }

    @Override
    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
