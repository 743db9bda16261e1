package unnamed;

/** The set-name task's callback for one channel: keeps the controller, the channel and the name asked for. */
public class PatrolNameCallback implements SetPatrolNameTask.Callback {
    public final PatrolNameController controller;
    public final int capturedA;
    public final String capturedB;

    public PatrolNameCallback(PatrolNameController controller, int channel, String name) {
        this.controller = controller;
        this.capturedA = channel;
        this.capturedB = name;
    }

    @Override
    public void onFailure() {
        PatrolNameController.dispatchEvent(controller, PatrolNameResult.TYPE_SET_FAIL);
    }
}
