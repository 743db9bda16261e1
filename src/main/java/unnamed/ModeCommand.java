package unnamed;

/**
 * Queued air-conditioner command setting the thermostat mode (0 switches the unit off) of a node: Z-Wave THERMOSTAT_MODE (0x40) SET,
 * in the frame layout of TemperatureCommand (byte 4 node, byte 6 command class, byte 8 value).
 */
public class ModeCommand extends ControlCommand {
    public byte[] data = {
        0x00, (byte) 0xCA, 0x00,
        0x05,
        0x00, 0x03, 0x40, 0x01,
        0x00
    };

    public ModeCommand(int node, int value) {
        super(node, value);
        data[4] = (byte) node;
        data[8] = (byte) value;
    }

    @Override
    public ParamType setData() {
        return ParamType.Mode;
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
