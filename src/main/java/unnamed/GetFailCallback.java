/*
 * Passes channel query results to a PatrolNameController: the two failures dispatch get-fail or
 * admin-error events, and success stores the names and then dispatches a normal event.
 */
package unnamed;

public class GetFailCallback implements ChannelQueryTask.ChannelQueryListener {
    public final PatrolNameController controller;

    @Override
    public void onFailure() {
        PatrolNameController.dispatchEvent(this.controller, PatrolNameResult.TYPE_GET_FAIL);
    }

    @Override
    public void onAdminRequired() {
        PatrolNameController.dispatchEvent(this.controller, PatrolNameResult.TYPE_GET_FAIL_ADMIN_ERROR);
    }

    @Override
    public void onGetPatrolNameSuccess(java.util.ArrayList<String> names) {
        // Copies only as many names as both lists hold; with five items and three names, items 3
        // and 4 keep their old names.
        for (int i = 0; i < names.size() && i < this.controller.items.size(); i++) {
            this.controller.items.get(i).name = names.get(i);
        }
        PatrolNameController.dispatchEvent(this.controller, PatrolNameResult.TYPE_NORMAL);
    }

    public GetFailCallback(PatrolNameController controller) {
        super();
        this.controller = controller;
    }
}
