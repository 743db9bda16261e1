package unnamed;

/**
 * One camera in CameraManager's lists: its id and the play state last posted for it.
 */
public class CameraCommand {
    public String id;
    public CameraManager.PlayState state;

    public CameraCommand(String id, CameraManager.PlayState state) {
        this.id = id;
        this.state = state;
    }
}
