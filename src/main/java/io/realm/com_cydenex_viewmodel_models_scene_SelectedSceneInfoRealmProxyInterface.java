package io.realm;

import com.cydenex.viewmodel.models.scene.SceneInfo;

/** The realmGet$/realmSet$ accessors SelectedSceneInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxyInterface {
    public SceneInfo realmGet$sceneInfo();
    public void realmSet$sceneInfo(SceneInfo value);
}
