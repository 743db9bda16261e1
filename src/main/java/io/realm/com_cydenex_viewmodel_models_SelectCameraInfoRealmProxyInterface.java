/*
 * Declares the getter and setter for the cameraInfo link that the proxy implements.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;

public interface com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface {

    CameraInfo realmGet$cameraInfo();

    void realmSet$cameraInfo(CameraInfo value);
}
