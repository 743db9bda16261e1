package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * One int-to-string pair, used where Realm needs a stored object in place of a map entry.
 */
public class MultiChannelDataMap extends RealmObject {
    public int key;
    public String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
