package unnamed;

public class GetFailCallback implements ChannelQueryTask.ChannelQueryListener {
    public final PatrolNameController controller;

    /**
     * Reports TYPE_GET_FAIL through the controller, which drops it if no listener is set.
     */
    @Override
    public void onFailure() {
        PatrolNameController.dispatchEvent(this.controller, PatrolNameResult.TYPE_GET_FAIL);
    }

    public GetFailCallback(PatrolNameController controller) {
        super();
        this.controller = controller;
    }
}
