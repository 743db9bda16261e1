package unnamed;

/**
 * Sets the gateway's house mode: entry 241 with the mode (1 home, 2 sleep, 4 away).
 */
public class HouseModeCommands {
    public static byte[] buildSetModeRequest(String camId, String account, String password, int mode) {
        return TlvRequests.buildNested(camId, account, password, true, 241, TlvRequests.int4(mode));
    }
}
