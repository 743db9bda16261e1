package unnamed;

/**
 * Switches a thermostat off: the device command (entry 202) [node, 3, thermostat mode (0x40),
 * set (1), off (0)].
 */
public class ThermostatRequests {
    public static byte[] buildCloseRequest(String camId, String account, String password, int nodeId) {
        byte[] entry = {0, (byte) 202, 0, 5, (byte) nodeId, 3, 0x40, 1, 0};
        return TlvRequests.build(camId, account, password, entry);
    }
}
