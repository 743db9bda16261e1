package com.cydenex.viewmodel.models.group;

import io.realm.RealmObject;

/**
 * Realm wrapper holding a reference to one GroupInfo.
 */
public class SelectedGroupInfo extends RealmObject {
    public GroupInfo selectedGroupInfo;

    public SelectedGroupInfo() {
    }

    public GroupInfo getSelectedGroupInfo() {
        return selectedGroupInfo;
    }

    public void setSelectedGroupInfo(GroupInfo selectedGroupInfo) {
        this.selectedGroupInfo = selectedGroupInfo;
    }
}
