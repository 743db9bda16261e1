/*
 * Realm transaction that creates a HotkeyInfo object, then creates a SelectedHotkeyInfo and points
 * it at the new hotkey.
 */
package unnamed;

import com.cydenex.viewmodel.ZwaveHotkeyPanelModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;

import io.realm.Realm;

public class HotkeyTransaction implements Realm.Transaction {
    public final ZwaveHotkeyPanelModel panelModel;
    @Override
    public void execute(Realm realm) {
        HotkeyInfo hotkeyInfo = realm.createObject(HotkeyInfo.class);
        // If no HotkeyInfo comes back, nothing else is created or linked.
        if(hotkeyInfo == null) return;
        SelectedHotkeyInfo selectedHotkeyInfo = this.panelModel.realm.createObject(SelectedHotkeyInfo.class);
        selectedHotkeyInfo.setSelectedHotkeyInfo(hotkeyInfo);
    }

    public HotkeyTransaction(ZwaveHotkeyPanelModel panelModel) {
        this.panelModel = panelModel;
    }
}
