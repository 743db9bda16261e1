package unnamed;

/**
 * Points a configuration parameter of an AV IR extender at one of its end points
 * (Configuration Set: the parameter takes the end point number, one byte), then tells the
 * callback it is done, whatever the reply.
 */
public class ZwaveAssignEndpointTask extends OldSetZwaveConfigTask {
    public interface Callback {
        void onComplete();
    }

    public ZwaveAssignEndpointTask(CameraData settings, int node, int part, int endpoint, Callback callback) {
        super(settings, node, part, new int[]{endpoint}, new Listener() {
            @Override
            public void onResult(byte[] result) {
                callback.onComplete();
            }
        });
    }
}
