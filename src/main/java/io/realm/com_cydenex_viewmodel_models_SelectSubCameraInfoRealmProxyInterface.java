package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;

/** The realmGet$/realmSet$ accessors SelectSubCameraInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxyInterface {
    public CameraInfo realmGet$cameraInfo();
    public void realmSet$cameraInfo(CameraInfo value);
}
