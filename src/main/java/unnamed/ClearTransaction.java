/*
 * Removes the stored objects of five selection model classes inside one Realm transaction. The
 * shared instance holds no state, so one object can serve every caller.
 */
package unnamed;

import com.cydenex.viewmodel.models.SelectSubCameraInfo;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;

/**
 * Clears every selection the home pages keep (device, room, scene, group and sub-camera).
 */
public class ClearTransaction implements Realm.Transaction {
    public static final ClearTransaction INSTANCE = new ClearTransaction();

    @Override
    public void execute(Realm realm) {
        // Each delete removes every stored object of that class. All five run in the same
        // transaction, so they commit together.
        realm.delete(SelectedDeviceInfo.class);
        realm.delete(SelectedRoomInfo.class);
        realm.delete(SelectedSceneInfo.class);
        realm.delete(SelectedGroupInfo.class);
        realm.delete(SelectSubCameraInfo.class);
    }
}
