/*
 * Realm model for a single pair mapping an int key to a String value. The key carries no
 * primary-key annotation, so several rows may share a key, and nothing here chooses between them.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxyInterface;

public class MultiChannelDataMap extends RealmObject implements com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxyInterface {
    public int key;
    public String value;

    public int getKey() {
        return realmGet$key();
    }

    public void setKey(int key) {
        realmSet$key(key);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    /**
     * Backing accessors used by the getters and setters above.
     */
    @Override
    public int realmGet$key() {
        return this.key;
    }

    @Override
    public void realmSet$key(int value) {
        this.key = value;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
