package unnamed;

public abstract class ControlCommand implements QueuedCommand {
    public ControlCommand(int ab, int ac){
    }
    /** The kind of value this command carries (temperature, mode or fan). */
    public abstract ParamType setData();
    public void setLevel(int level){};
}
