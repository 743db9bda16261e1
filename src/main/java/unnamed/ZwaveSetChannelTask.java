package unnamed;

/**
 * Sets a configuration parameter of one end point of a multi-channel device: the Configuration
 * Set (class 0x70, command 0x04, parameter, size, values) wrapped in Multi Channel Command
 * Encapsulation (0x60 0x0D, source 0, destination the end point), sent as entry 202 like
 * OldSetZwaveConfigTask sends the plain one. The callback hears success (a reply with status 0)
 * and then completion.
 */
public class ZwaveSetChannelTask extends OldSetZwaveConfigTask {
    public interface Callback {
        void onSuccess();

        default void onComplete() {
        }
    }

    public ZwaveSetChannelTask(CameraData settings, int node, int part, int[] params, int endpoint, Callback callback) {
        super(settings, node, part, params, new Listener() {
            @Override
            public void onResult(byte[] result) {
                if (result != null && ZwaveSetChannelTask.statusOk(result)) {
                    callback.onSuccess();
                }
                callback.onComplete();
            }
        });
        int size = params.length;
        int[] head = new int[]{0, 202, 0, size + 10, node, size + 8, 0x60, 0x0D, 0x00, endpoint, 112, 4, part, size};
        int[] payload = new int[head.length + size];
        System.arraycopy(head, 0, payload, 0, head.length);
        System.arraycopy(params, 0, payload, head.length, size);
        this.requestPayload = payload;
    }

    /** The reply's status item 9 is 0 (a missing one counts as success). */
    public static boolean statusOk(byte[] reply) {
        for (ResponseField field : new ResponseParser(reply).fields) {
            if (field.type == 9 && field.data.length > 0) {
                return field.data[0] == 0;
            }
        }
        return true;
    }
}
