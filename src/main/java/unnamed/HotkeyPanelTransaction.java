/*
 * Realm transaction body that deletes every stored SelectedHotkeyInfo object, clearing the panel's
 * selection. Realm runs execute inside a write transaction, so the delete commits or rolls back as
 * one.
 */
package unnamed;

import com.cydenex.viewmodel.ZwaveHotkeyPanelModel;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;

import io.realm.Realm;

/**
 * Clears the hotkeys picked on the panel.
 */
public class HotkeyPanelTransaction implements Realm.Transaction {
    public final ZwaveHotkeyPanelModel model;

    public HotkeyPanelTransaction(ZwaveHotkeyPanelModel model) {
        this.model = model;
    }

    @Override
    public void execute(Realm realm) {
        realm.delete(SelectedHotkeyInfo.class);
    }
}
