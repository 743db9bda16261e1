/*
 * Manages which stored Dropbox account is the selected one, kept as a single SelectDropBoxInfo row
 * that links to a DropBoxInfo. Construction and clearSelection delete that row, selectAccount
 * replaces it, and getAllAccounts lists every stored account as plain DropBoxAccount objects. The
 * view models that read the selection throw unless exactly one such row exists, so selectAccount
 * must succeed before they are used.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.BaseViewModel;
import unnamed.DropBoxAccount;

public class DropBoxStartViewModel extends BaseViewModel {

    public Realm realm;

    /**
     * Copies each field of a Realm DropBoxInfo into a new DropBoxAccount, so the returned list
     * holds objects not managed by Realm.
     */
    public final DropBoxAccount toAccount(DropBoxInfo info) {
        DropBoxAccount account = new DropBoxAccount();
        account.user_name =info.getUser_name();
        account.key = info.getKey();
        account.secret = info.getSecret();
        account.quota = info.getQuota();
        account.quota_normal = info.getQuota_normal();
        account.access_token = info.getAccess_token();
        account.account_id = info.getAccount_id();
        return account;
    }

    public DropBoxStartViewModel() {
        realm = Realm.getDefaultInstance();
        // delete selection info
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute( Realm realm ){
                realm.delete(SelectDropBoxInfo.class);
            }
        });
    }

    public void clearSelection() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute( Realm realm ){
                realm.delete(SelectDropBoxInfo.class);
            }
        });
    }

    /**
     * Deleting before creating keeps at most one selection row. If no DropBoxInfo has the given
     * user_name, the selection stays empty. With duplicate names the first match wins.
     */
    public void selectAccount(DropBoxAccount selectedAccount) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute( Realm realm ){
                // Delete selected Info First
                realm.delete(SelectDropBoxInfo.class);
                // Find Account
                DropBoxInfo dropBoxInfo = realm.where(DropBoxInfo.class).equalTo("user_name", selectedAccount.user_name).findFirst();
                // Save as the selected account
                if (dropBoxInfo != null) {
                    SelectDropBoxInfo selectedInfo = realm.createObject(SelectDropBoxInfo.class);
                    selectedInfo.setDropBoxInfo(dropBoxInfo);
                }
            }
        });
    }

    public ArrayList<DropBoxAccount> getAllAccounts() {
        ArrayList<DropBoxAccount> dropBoxInfoList = new ArrayList<>();
        // The list is filled inside the transaction, which runs synchronously, and it stays empty
        // when no accounts are stored.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute( Realm realm ){
                RealmResults<DropBoxInfo> dropBoxInfoArray = realm.where(DropBoxInfo.class).findAll();
                for(DropBoxInfo info : dropBoxInfoArray){
                    dropBoxInfoList.add(toAccount(info));
                }
            }
        });
        return dropBoxInfoList;
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
