/*
 * Captures one push-info object and, when the Realm runs this transaction, deletes that object
 * inside the write transaction Realm provides.
 */
package unnamed;

import com.cydenex.viewmodel.models.ZwavePushInfo;

import io.realm.Realm;

public final class DeletePushInfoTransaction implements Realm.Transaction {
    private final ZwavePushInfo pushInfo;

    public DeletePushInfoTransaction(ZwavePushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    @Override
    public final void execute(Realm realm) {
        pushInfo.deleteFromRealm();
    }
}
