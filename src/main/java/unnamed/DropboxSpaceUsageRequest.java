/*
 * Holds the token and callback that a get_space_usage call needs. DropboxSpaceUsageResponseHandler
 * keeps one of these as its request.
 */
package unnamed;

/**
 * The get_space_usage request of a signed-in user.
 */
public class DropboxSpaceUsageRequest {
    public final String accessToken;
    public final Callback callback;

    public DropboxSpaceUsageRequest(String accessToken, Callback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface Callback {
    }
}
