/*
 * Supplies a video playback screen with the selected Dropbox account, read from the default Realm.
 * The Realm is opened in the constructor and closed when the view model is cleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.DropBoxAccount;

public class DropBoxPlayVideoActivityViewModel extends BaseViewModel {

    public Realm realm;

    public DropBoxPlayVideoActivityViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Exactly one SelectDropBoxInfo row must exist, and none or more than one raises a
     * RuntimeException. The result is a new DropBoxAccount holding the stored user name, key,
     * secret, quota values, access token and account id.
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
        // Releases this view model's Realm instance before the base class's cleanup.
        realm.close();
        super.onCleared();
    }
}
