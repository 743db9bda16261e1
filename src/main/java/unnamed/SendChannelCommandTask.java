package unnamed;

/**
 * SendCommandTask for one end point of a multi-channel AV IR extender: the Simple AV Control
 * command wrapped in Multi Channel Command Encapsulation (class 0x60, command 0x0D, source 0,
 * destination the channel).
 */
public class SendChannelCommandTask extends SendCommandTask {
    public final int channel;

    public SendChannelCommandTask(CameraData gateway, int nodeId, int key, int channel, Callback callback) {
        super(gateway, nodeId, key, callback);
        this.channel = channel;
    }

    @Override
    public int[] command() {
        int[] av = avCommand(key);
        int[] wrapped = new int[4 + av.length];
        wrapped[0] = 0x60;
        wrapped[1] = 0x0D;
        wrapped[2] = 0x00;
        wrapped[3] = channel & 0xFF;
        System.arraycopy(av, 0, wrapped, 4, av.length);
        return wrapped;
    }
}
