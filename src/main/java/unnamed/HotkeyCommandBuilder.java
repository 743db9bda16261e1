package unnamed;

import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

/**
 * Saves a hotkey with its actions on the gateway: entry 228 set with the hotkey's record.
 */
public class HotkeyCommandBuilder {
    public static byte[] buildRequest(String camId, String account, String password, HotkeyInfo hotkeyInfo) {
        return TlvRequests.buildNested(camId, account, password, true, 228, hotkeyInfo.toByteArray());
    }
}
