package unnamed;

import com.cydenex.viewmodel.models.scene.SceneInfo;

import io.realm.Realm;

/**
 * Stores a scene's status as the gateway took it: its on/off (disable, 1 off), the value the
 * status toggle (NewScenePageViewModel.sendSceneToggle) sent.
 */
public class UpdateSceneStatusTransaction implements Realm.Transaction {
    public final SceneInfo sceneInfo;
    public final int status;

    public UpdateSceneStatusTransaction(SceneInfo sceneInfo, int status) {
        this.sceneInfo = sceneInfo;
        this.status = status;
    }

    @Override
    public void execute(Realm realm) {
        sceneInfo.setDisable(status);
    }
}
