package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): an async transaction, which here has already run. */
public class RealmAsyncTask {

    public void cancel() {
    }

    public boolean isCancelled() {
        return false;
    }
}
