package com.cydenex.viewmodel.models.useraccount;

import io.realm.RealmObject;

/**
 * Realm model holding the one account currently chosen, wrapped so it can be stored as its own
 * object.
 */
public class SelectedUserAccountInfo extends RealmObject {
    public SelectedUserAccountInfo() {
    }

    public UserAccountInfo selectedUserAccountInfo;

    public UserAccountInfo getUserAccountInfo() {
        return selectedUserAccountInfo;
    }

    public void setUserAccountInfo(UserAccountInfo selectedUserAccountInfo) {
        this.selectedUserAccountInfo = selectedUserAccountInfo;
    }
}
