/*
 * Persists a pair of integers, a push type and a push id, as a Realm object. The public getters
 * and setters never touch the fields directly but go through the realmGet$ and realmSet$ methods
 * of the proxy interface, which here read and write the plain fields.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface;

public class ZwavePushInfo extends RealmObject implements com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface {
    public int pushType;
    public int pushId;

    public int getPushId() {
        return realmGet$pushId();
    }

    public void setPushId(int pushId) {
        realmSet$pushId(pushId);
    }

    public int getPushType() {
        return realmGet$pushType();
    }

    public void setPushType(int pushType) {
        realmSet$pushType(pushType);
    }
    @Override
    public int realmGet$pushType() {
        return this.pushType;
    }

    @Override
    public void realmSet$pushType(int value) {
        this.pushType = value;
    }

    @Override
    public int realmGet$pushId() {
        return this.pushId;
    }

    @Override
    public void realmSet$pushId(int value) {
        this.pushId = value;
    }
}
