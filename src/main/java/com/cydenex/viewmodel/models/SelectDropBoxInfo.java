package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Holds the currently chosen DropBox account as a single stored reference.
 */
public class SelectDropBoxInfo extends RealmObject {
    public DropBoxInfo mDropBoxInfo;

    public DropBoxInfo getDropBoxInfo() {
        return mDropBoxInfo;
    }

    public void setDropBoxInfo(DropBoxInfo mDropBoxInfo) {
        this.mDropBoxInfo = mDropBoxInfo;
    }
}
