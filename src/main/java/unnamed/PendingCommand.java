package unnamed;

/**
 * A command for one device, worked out from a tap (DeviceUtils.buildCommand): its kind, the node
 * and command class it acts on, and for a direct switch the request entry to send, as tag 202
 * with the value [node id, command length, command class, command, value ...] (payload and
 * commandValues hold the same entry, code and commandCode the same number).
 */
public class PendingCommand {
    public CommandType commandType = CommandType.IDEL;
    public int nodeId;
    public int cmdClass;
    public int command;
    public int code;
    public int commandCode;
    public int[] payload;
    public int[] commandValues;
    public ZWaveNode target;
    public ZWaveNode.CmdStatus cmdStatus;
}
