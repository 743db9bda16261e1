package io.realm;

import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

/** The realmGet$/realmSet$ accessors SelectedUserAccountInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxyInterface {
    public UserAccountInfo realmGet$selectedUserAccountInfo();
    public void realmSet$selectedUserAccountInfo(UserAccountInfo value);
}
