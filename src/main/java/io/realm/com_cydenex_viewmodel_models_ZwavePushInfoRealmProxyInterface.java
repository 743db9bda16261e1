/*
 * Accessor contract that the proxy implements to read and write pushId and pushType as ints.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface {
    int realmGet$pushId();

    int realmGet$pushType();

    void realmSet$pushId(int i);

    void realmSet$pushType(int i);
}
