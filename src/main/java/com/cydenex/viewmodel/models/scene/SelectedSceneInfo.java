/*
 * Wraps a single SceneInfo reference as a Realm object, exposing it through a getter and setter
 * that pass through the realm methods; on a plain instance those just read or write the public
 * field, which starts null.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxyInterface;

public class SelectedSceneInfo extends RealmObject implements com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxyInterface {

    public SceneInfo sceneInfo;

    public SelectedSceneInfo() {

    }

    public SceneInfo getSceneInfo() {
        return realmGet$sceneInfo();
    }

    public void setSceneInfo(SceneInfo sceneInfo) {
        realmSet$sceneInfo(sceneInfo);
    }
    @Override
    public SceneInfo realmGet$sceneInfo() {
        return this.sceneInfo;
    }

    @Override
    public void realmSet$sceneInfo(SceneInfo value) {
        this.sceneInfo = value;
    }
}
