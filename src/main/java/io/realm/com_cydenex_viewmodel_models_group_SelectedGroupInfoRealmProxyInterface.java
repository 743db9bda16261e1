/*
 * Declares the getter and setter through which a SelectedGroupInfo's GroupInfo link is read and
 * replaced.
 */
package io.realm;

import com.cydenex.viewmodel.models.group.GroupInfo;

public interface com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxyInterface {
    GroupInfo realmGet$selectedGroupInfo();

    void realmSet$selectedGroupInfo(GroupInfo groupInfo);
}
