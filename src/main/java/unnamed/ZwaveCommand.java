package unnamed;

/** One multilevel-switch command for a node: set a level, stop a level change, or set over a duration. */
public class ZwaveCommand {
    public enum CommandType { SET, STOP, DURATION }

    public int nodeId;
    public int cmdClass;
    public int multiLevelValue;
    public int duration;
    public CommandType commandType = CommandType.SET;

    public ZwaveCommand(int nodeId, int cmdClass, int multiLevelValue) {
        this.nodeId = nodeId;
        this.cmdClass = cmdClass;
        this.multiLevelValue = multiLevelValue;
    }
}
