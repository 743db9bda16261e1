package io.realm;

import com.cydenex.viewmodel.models.CameraGroupInfo;

/** The realmGet$/realmSet$ accessors SelectCameraGroupInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxyInterface {
    public CameraGroupInfo realmGet$cameraGroupInfo();
    public void realmSet$cameraGroupInfo(CameraGroupInfo value);
}
