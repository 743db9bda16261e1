/*
 * Inside a Realm write transaction, execute builds a new parameter array and stores it through
 * setParameters, so the stored array is replaced whole, never edited in place.
 */
package unnamed;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

import io.realm.Realm;

/**
 * Sets the value a hotkey action sends (its first parameter byte).
 */
public class UpdateActionValueTransaction implements Realm.Transaction {
    public final HotkeyActionInfo action;
    public final int value;

    public UpdateActionValueTransaction(HotkeyActionInfo action, int value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public void execute(Realm realm) {
        // With no stored parameters the value goes into a fresh 25-byte zeroed array; otherwise
        // into a clone, whose other bytes keep their old values.
        byte[] parameters = action.getParameters() == null ? new byte[25] : action.getParameters().clone();
        // The cast keeps only the low 8 bits, so a value of 300 is stored as 44.
        parameters[0] = (byte) value;
        action.setParameters(parameters);
    }
}
