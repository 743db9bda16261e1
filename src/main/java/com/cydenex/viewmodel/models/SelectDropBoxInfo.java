/*
 * Realm wrapper holding a single link to a DropBoxInfo row, kept as its own class. Its getter and
 * setter are named after the linked type and route through
 * realmGet$mDropBoxInfo/realmSet$mDropBoxInfo.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxyInterface;

public class SelectDropBoxInfo extends RealmObject implements com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxyInterface {
    public DropBoxInfo mDropBoxInfo;

    /**
     * Returns the linked DropBoxInfo, or null if it was never set.
     */
    public DropBoxInfo getDropBoxInfo() {
        return realmGet$mDropBoxInfo();
    }

    public void setDropBoxInfo(DropBoxInfo mDropBoxInfo) {
        realmSet$mDropBoxInfo(mDropBoxInfo);
    }
    @Override
    public DropBoxInfo realmGet$mDropBoxInfo() {
        return this.mDropBoxInfo;
    }

    @Override
    public void realmSet$mDropBoxInfo(DropBoxInfo value) {
        this.mDropBoxInfo = value;
    }
}
