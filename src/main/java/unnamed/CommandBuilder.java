package unnamed;

/**
 * Refreshes one node from the gateway: its state (entry 280), or for a door lock also its user
 * codes (211/261/269).
 */
public class CommandBuilder {
    public static byte[] buildRefreshDeviceCommand(String camId, String account, String password, int nodeId) {
        return TlvRequests.buildDeviceInfoRequest(camId, account, password, nodeId);
    }

    public static byte[] buildRefreshDeviceWithUserCommand(String camId, String account, String password, int nodeId) {
        return TlvRequests.buildDoorLockDeviceInfoRequest(camId, account, password, nodeId);
    }
}
