package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;

/**
 * Realm wrapper holding a link to one SceneInfo, which may be null.
 */
public class SelectedSceneInfo extends RealmObject {

    public SceneInfo sceneInfo;

    public SelectedSceneInfo() {

    }

    public SceneInfo getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(SceneInfo sceneInfo) {
        this.sceneInfo = sceneInfo;
    }
}
