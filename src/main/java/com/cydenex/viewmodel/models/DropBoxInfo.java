package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Realm object with account and token fields for the DropBox service, all stored as strings.
 */
public class DropBoxInfo extends RealmObject{
    public String user_name;
    public String key;
    public String secret;
    public String quota;
    public String quota_normal;
    public String access_token;
    public String account_id;

    /**
     * Every field starts non-null: text fields are empty and quota fields hold "0", so code
     * reading a new object finds text rather than null.
     */
    public DropBoxInfo(){
        this.user_name = "";
        this.key = "";
        this.secret = "";
        // Quota values are kept as strings, so callers must parse them before doing arithmetic.
        this.quota = "0";
        this.quota_normal = "0";
        this.access_token = "";
        this.account_id = "";
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getQuota_normal() {
        return quota_normal;
    }

    public void setQuota_normal(String quota_normal) {
        this.quota_normal = quota_normal;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }
}
