/*
 * Declares the String accessors Realm uses to store one account record: access token, user name,
 * account id, two quota values, a secret and a key. The quotas are held as text, so callers must
 * parse them before any arithmetic.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_DropBoxInfoRealmProxyInterface {
    public String realmGet$access_token();
    public void realmSet$access_token(String value);
    public String realmGet$user_name();
    public void realmSet$user_name(String value);
    public String realmGet$account_id();
    public void realmSet$account_id(String value);
    public String realmGet$quota();
    public void realmSet$quota(String value);
    public String realmGet$quota_normal();
    public void realmSet$quota_normal(String value);
    public String realmGet$secret();
    public void realmSet$secret(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
