package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): what every generated proxy implements. */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
