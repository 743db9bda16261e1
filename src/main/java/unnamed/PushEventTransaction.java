/*
 * Realm transaction that sets one push-event value on a camera record. Realm runs execute inside a
 * write transaction, so the change is committed with it.
 */
package unnamed;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

public final class PushEventTransaction implements Realm.Transaction {

    private final CameraInfo cameraInfo;
    private final int pushEventValue;

    public PushEventTransaction(CameraInfo cameraInfo, int pushEventValue) {
        this.cameraInfo = cameraInfo;
        this.pushEventValue = pushEventValue;
    }

    @Override
    public final void execute(Realm realm) {
        cameraInfo.setPush_event(pushEventValue);
    }
}
