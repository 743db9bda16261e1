package io.realm;

import java.util.List;

/** Part of the in-memory Realm stand-in (see Realm): what RealmResults and RealmList both are. */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isManaged();

    boolean isValid();

    RealmQuery<E> where();

    boolean deleteAllFromRealm();
}
