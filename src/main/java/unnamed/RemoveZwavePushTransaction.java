/*
 * A Realm transaction that deletes the given push record when Realm runs execute.
 */
package unnamed;

import com.cydenex.viewmodel.models.ZwavePushInfo;

import io.realm.Realm;

/**
 * Removes one stored Z-Wave push registration.
 */
public class RemoveZwavePushTransaction implements Realm.Transaction {
    public final ZwavePushInfo pushInfo;

    public RemoveZwavePushTransaction(ZwavePushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    @Override
    public void execute(Realm realm) {
        // deleteFromRealm needs a managed object inside a write transaction, which execute
        // supplies.
        pushInfo.deleteFromRealm();
    }
}
