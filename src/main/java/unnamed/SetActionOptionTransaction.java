package unnamed;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

import io.realm.Realm;

/**
 * Sets which command of its class a hotkey action sends.
 */
public class SetActionOptionTransaction implements Realm.Transaction {
    public final HotkeyActionInfo action;
    public final int type;

    public SetActionOptionTransaction(HotkeyActionInfo action, int type) {
        this.action = action;
        this.type = type;
    }

    @Override
    public void execute(Realm realm) {
        action.setCmd(type);
    }
}
