package io.realm.exceptions;

/** Part of the in-memory Realm stand-in (see io.realm.Realm). */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
