package unnamed;

/**
 * The token Dropbox gives for an authorization code, and the account it belongs to.
 */
public class DropboxTokenResult {
    public String accessToken;
    public String accountId;
}
