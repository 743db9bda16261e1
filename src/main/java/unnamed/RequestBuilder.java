package unnamed;

/**
 * The gateway's user account requests: entry 263 the account list (each account one record, as
 * UserAccountInfo reads it), 264 the removal of the account with that id.
 */
public class RequestBuilder {
    public static byte[] buildAccountRequest(String camId, String account, String password) {
        return TlvRequests.buildNested(camId, account, password, false, 263, TlvRequests.int4(0));
    }

    public static byte[] buildAccountIdRequest(String camId, String account, String password, int accountId) {
        return TlvRequests.buildNested(camId, account, password, true, 264, TlvRequests.int4(accountId));
    }
}
