/*
 * Gives a Dropbox folder list screen the currently selected Dropbox account. It opens the default
 * Realm on construction, reads the single selection row on demand and closes the Realm in
 * onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.DropBoxAccount;

public class DropBoxFolderListViewModel extends BaseViewModel {

    public Realm realm;

    public DropBoxFolderListViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Throws a RuntimeException when there are zero or several SelectDropBoxInfo rows, so a
     * selection must already be saved. Otherwise the linked DropBoxInfo fields are copied into a
     * new DropBoxAccount.
     */
    public DropBoxAccount getDropBoxAccount() {
        RealmQuery<SelectDropBoxInfo> query = realm.where(SelectDropBoxInfo.class);
        RealmResults<SelectDropBoxInfo> result  = query.findAll();
        if (result.isEmpty()) {
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size = 0");
        }
        if (result.size() > 1) {
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size > 1");
        }

        DropBoxInfo dropBoxInfo_realm = result.first().getDropBoxInfo();

        DropBoxAccount dropBoxInfo = new DropBoxAccount();
        dropBoxInfo.user_name =dropBoxInfo_realm.getUser_name();
        dropBoxInfo.key = dropBoxInfo_realm.getKey();
        dropBoxInfo.secret = dropBoxInfo_realm.getSecret();
        dropBoxInfo.quota = dropBoxInfo_realm.getQuota();
        dropBoxInfo.quota_normal = dropBoxInfo_realm.getQuota_normal();
        dropBoxInfo.access_token = dropBoxInfo_realm.getAccess_token();
        dropBoxInfo.account_id = dropBoxInfo_realm.getAccount_id();

        return dropBoxInfo;
    }

    @Override
    public void onCleared() {
        // Closed before the base cleanup, matching the Realm opened in the constructor.
        realm.close();
        super.onCleared();
    }
}
