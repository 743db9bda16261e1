package unnamed;

/**
 * The admin login request (message 126) in the account-login form, for cameras whose function
 * bits ask for it: the camera id, the saved account and password, and the new admin password,
 * which goes both into the password item (3) and, with the same account, into the new-admin items.
 */
public class LoginPacketBuilder {
    public static byte[] build(String camId, String account, String password, String newPassword) {
        return TlvPacketBuilder2.buildNetworkInfoPacket(camId, newPassword, account, password, account, newPassword);
    }
}
