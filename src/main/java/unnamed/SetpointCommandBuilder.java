package unnamed;

/**
 * Asks the gateway for a thermostat's setpoint (entry 282 with the node id).
 */
public class SetpointCommandBuilder {
    public static byte[] buildGetSetpointStatus(String camId, String account, String password, int nodeId) {
        return TlvRequests.buildStatusRequestB(camId, account, password, nodeId);
    }
}
