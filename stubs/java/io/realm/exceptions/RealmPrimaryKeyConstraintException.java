package io.realm.exceptions;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): a primary key value that is already taken. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
