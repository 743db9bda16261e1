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

    /**
     * Creates a user account: entry 263 as a set, its value the 96-byte account body. The gateway
     * answers in 249 with a 253 (0xFD) entry holding the created account's 100-byte record.
     */
    public static byte[] buildAddUserAccount(String camId, String account, String password,
                                             com.cydenex.viewmodel.models.useraccount.UserAccountInfo info) {
        return TlvRequests.buildNested(camId, account, password, true, 263, info.createUserAccountData());
    }

    /**
     * Updates the account with this id to the edited one: entry 263 as a set, its value the account's
     * 100-byte record with the id; the reply's status item 9 is 0 on success.
     */
    public static byte[] buildDeleteUserAccount(String camId, String account, String password,
                                                com.cydenex.viewmodel.models.useraccount.UserAccountInfo info, int accountId) {
        return TlvRequests.buildNested(camId, account, password, true, 263, info.createSetUserData(accountId));
    }
}
