/*
 * A Realm transaction that writes a command length onto one hotkey action. When it is passed to a
 * Realm transaction method, execute runs inside a write transaction.
 */
package unnamed;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

import io.realm.Realm;

public final class CmdLengthTransaction implements Realm.Transaction {
    private final HotkeyActionInfo actionInfo;
    private final int cmdLength;

    @Override
    public final void execute(Realm realm) {
        this.actionInfo.setCmdLen(this.cmdLength);
    }

    public CmdLengthTransaction(HotkeyActionInfo actionInfo, int cmdLength) {
        this.actionInfo = actionInfo;
        this.cmdLength = cmdLength;
    }
}
