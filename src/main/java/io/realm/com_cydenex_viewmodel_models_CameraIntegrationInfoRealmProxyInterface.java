/*
 * Declares the accessors Realm uses for one entry that carries an int id, a type string, a sort
 * position, a to-one camera link and a to-one camera-group link; either link may be null.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

public interface com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public CameraInfo realmGet$cameraInfo();
    public void realmSet$cameraInfo(CameraInfo value);
    public CameraGroupInfo realmGet$cameraGroupInfo();
    public void realmSet$cameraGroupInfo(CameraGroupInfo value);
    public int realmGet$indexPosition();
    public void realmSet$indexPosition(int value);
}
