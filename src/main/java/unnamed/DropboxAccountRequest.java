package unnamed;

import okhttp3.MediaType;

/**
 * The get_account request of a signed-in user: its token, account id and JSON body type.
 */
public class DropboxAccountRequest {
    public final String accessToken;
    public final String accountId;
    public final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    public final Callback callback;

    public DropboxAccountRequest(String accessToken, String accountId, Callback callback) {
        this.accessToken = accessToken;
        this.accountId = accountId;
        this.callback = callback;
    }

    public interface Callback {
    }
}
