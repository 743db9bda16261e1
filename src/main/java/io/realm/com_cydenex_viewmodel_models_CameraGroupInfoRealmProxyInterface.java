/*
 * Declares the paired get and set accessors through which Realm reads and writes one camera group
 * record: its name, int id, open flag, sort position and a to-many list of CameraInfo entries.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;

public interface com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$cameraGroupId();
    public void realmSet$cameraGroupId(int value);
    public RealmList<CameraInfo> realmGet$cameraInfos();
    public void realmSet$cameraInfos(RealmList<CameraInfo> value);
    public boolean realmGet$GorupOpenStatus();
    public void realmSet$GorupOpenStatus(boolean value);
    public int realmGet$indexPosition();
    public void realmSet$indexPosition(int value);
}
