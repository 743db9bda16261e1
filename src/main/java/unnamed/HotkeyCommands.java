package unnamed;

/**
 * The gateway's hotkey requests. Nested entries: 228 the hotkey list (each hotkey one record, as
 * HotkeyInfo reads it), 226 a new hotkey (the reply holds its record), 229 a new name for a
 * hotkey, 230 a hotkey's removal, 234 a hotkey run.
 */
public class HotkeyCommands {
    public static byte[] buildListRequest(String camId, String account, String password) {
        return TlvRequests.buildNested(camId, account, password, false, 228, TlvRequests.int4(0));
    }

    public static byte[] buildAddRequest(String camId, String account, String password, String name) {
        return TlvRequests.buildNested(camId, account, password, true, 226, TlvRequests.intAndText(0, name));
    }

    public static byte[] buildEditRequest(String camId, String account, String password, int hotkeyId, String name) {
        return TlvRequests.buildNested(camId, account, password, true, 229, TlvRequests.intAndText(hotkeyId, name));
    }

    public static byte[] buildDeleteRequest(String camId, String account, String password, int hotkeyId) {
        return TlvRequests.buildNested(camId, account, password, true, 230, TlvRequests.int4(hotkeyId));
    }

    public static byte[] buildHotkeyRequest(String camId, String account, String password, int hotkeyId) {
        return TlvRequests.buildNested(camId, account, password, true, 234, TlvRequests.int4(hotkeyId));
    }
}
