package io.realm.internal;

import io.realm.RealmModel;

/** Part of the in-memory Realm stand-in (see io.realm.Realm). */
public class Util {

    /** The model class of an object's class: a proxy's superclass, or the class itself. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> modelClass(Class<? extends RealmModel> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? (Class<? extends RealmModel>) clazz.getSuperclass() : clazz;
    }
}
