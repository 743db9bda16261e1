/*
 * Persists a single link to one GroupInfo, so a chosen group can be stored and read back through
 * Realm; access goes through the realm accessor pair.
 */
package com.cydenex.viewmodel.models.group;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxyInterface;

public class SelectedGroupInfo extends RealmObject implements com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxyInterface {
    /**
     * Null until setSelectedGroupInfo runs; the no-argument constructor assigns nothing.
     */
    public GroupInfo selectedGroupInfo;

    public SelectedGroupInfo() {
    }

    public GroupInfo getSelectedGroupInfo() {
        return realmGet$selectedGroupInfo();
    }

    public void setSelectedGroupInfo(GroupInfo selectedGroupInfo) {
        realmSet$selectedGroupInfo(selectedGroupInfo);
    }
    @Override
    public GroupInfo realmGet$selectedGroupInfo() {
        return this.selectedGroupInfo;
    }

    @Override
    public void realmSet$selectedGroupInfo(GroupInfo value) {
        this.selectedGroupInfo = value;
    }
}
