/*
 * Realm-persisted holder for a single UserAccountInfo reference; getUserAccountInfo and
 * setUserAccountInfo route through the realmGet$/realmSet$ pair, which here read and write the
 * public field directly.
 */
package com.cydenex.viewmodel.models.useraccount;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxyInterface;

public class SelectedUserAccountInfo extends RealmObject implements com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxyInterface {
    public SelectedUserAccountInfo() {
    }

    /**
     * Stays null until setUserAccountInfo is called, since the no-arg constructor leaves it unset.
     */
    public UserAccountInfo selectedUserAccountInfo;

    public UserAccountInfo getUserAccountInfo() {
        return realmGet$selectedUserAccountInfo();
    }

    public void setUserAccountInfo(UserAccountInfo selectedUserAccountInfo) {
        realmSet$selectedUserAccountInfo(selectedUserAccountInfo);
    }
    @Override
    public UserAccountInfo realmGet$selectedUserAccountInfo() {
        return this.selectedUserAccountInfo;
    }

    @Override
    public void realmSet$selectedUserAccountInfo(UserAccountInfo value) {
        this.selectedUserAccountInfo = value;
    }
}
