/*
 * Realm model holding seven string fields for an account: user name, key, secret, two quota
 * values, an access token and an account id. The constructor gives every field a non-null default.
 * Each getter and setter passes through the realmGet$/realmSet$ pair so a managed proxy can serve
 * stored values.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_DropBoxInfoRealmProxyInterface;

public class DropBoxInfo extends RealmObject implements com_cydenex_viewmodel_models_DropBoxInfoRealmProxyInterface {
    public String user_name;
    public String key;
    public String secret;
    /**
     * Both quota fields are kept as text. Any numeric use needs the caller to parse them, and the
     * default "0" parses as zero, while an empty string would not.
     */
    public String quota;
    public String quota_normal;
    public String access_token;
    public String account_id;

    /**
     * Defaults keep every getter non-null on a fresh object: empty strings for the five identity
     * and token fields, and "0" for both quotas. A setter can still store null, since none of them
     * check their argument.
     */
    public DropBoxInfo(){
        realmSet$user_name("");
        realmSet$key("");
        realmSet$secret("");
        realmSet$quota("0");
        realmSet$quota_normal("0");
        realmSet$access_token("");
        realmSet$account_id("");
    }

    public String getUser_name() {
        return realmGet$user_name();
    }

    public void setUser_name(String user_name) {
        realmSet$user_name(user_name);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getSecret() {
        return realmGet$secret();
    }

    public void setSecret(String secret) {
        realmSet$secret(secret);
    }

    public String getQuota() {
        return realmGet$quota();
    }

    public void setQuota(String quota) {
        realmSet$quota(quota);
    }

    public String getQuota_normal() {
        return realmGet$quota_normal();
    }

    public void setQuota_normal(String quota_normal) {
        realmSet$quota_normal(quota_normal);
    }

    public String getAccess_token() {
        return realmGet$access_token();
    }

    public void setAccess_token(String access_token) {
        realmSet$access_token(access_token);
    }

    public String getAccount_id() {
        return realmGet$account_id();
    }

    public void setAccount_id(String account_id) {
        realmSet$account_id(account_id);
    }
    /**
     * Backing accessors. On an unmanaged object each reads or writes the same-named public field
     * directly.
     */
    @Override
    public String realmGet$user_name() {
        return this.user_name;
    }

    @Override
    public void realmSet$user_name(String value) {
        this.user_name = value;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public String realmGet$secret() {
        return this.secret;
    }

    @Override
    public void realmSet$secret(String value) {
        this.secret = value;
    }

    @Override
    public String realmGet$quota() {
        return this.quota;
    }

    @Override
    public void realmSet$quota(String value) {
        this.quota = value;
    }

    @Override
    public String realmGet$quota_normal() {
        return this.quota_normal;
    }

    @Override
    public void realmSet$quota_normal(String value) {
        this.quota_normal = value;
    }

    @Override
    public String realmGet$access_token() {
        return this.access_token;
    }

    @Override
    public void realmSet$access_token(String value) {
        this.access_token = value;
    }

    @Override
    public String realmGet$account_id() {
        return this.account_id;
    }

    @Override
    public void realmSet$account_id(String value) {
        this.account_id = value;
    }
}
