package unnamed;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

/**
 * Stores the push event setting the camera accepted in the camera's record.
 */
public class SavePushEventTransaction implements Realm.Transaction {
    public final CameraInfo camera;
    public final int pushEvent;

    public SavePushEventTransaction(CameraInfo camera, int pushEvent) {
        this.camera = camera;
        this.pushEvent = pushEvent;
    }

    @Override
    public void execute(Realm realm) {
        camera.setPush_event(pushEvent);
    }
}
