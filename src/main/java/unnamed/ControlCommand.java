package unnamed;

public abstract class ControlCommand {
    public ControlCommand(int ab, int ac){
    }
    public abstract CommandData setData();
    public void setLevel(int level){};
}
