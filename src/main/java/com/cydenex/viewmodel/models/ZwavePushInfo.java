package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Realm-persisted pair of push type and push id, kept as plain ints with no range checks.
 */
public class ZwavePushInfo extends RealmObject {
    public int pushType;
    public int pushId;

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
