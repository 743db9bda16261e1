package unnamed;

import android.content.DialogInterface;

/**
 * A class to define no operation dialog. when dimissed or cancel called it will do nothing
 */
public class NoOpDialog implements DialogInterface {

    /**
     * The builder argument is ignored, and no state is kept.
     */
    public NoOpDialog(DialogBuilder dialogBuilder) {
    }

    @Override
    public void cancel() {
        //no op
    }

    @Override
    public void dismiss() {
        //no op
    }
}
