package unnamed;

/**
 * A Dropbox sign-in under way: the token the sign-in page handed back (pendingToken) becomes the
 * session's access token once the sign-in is finished.
 */
public class DropboxSession {
    public String pendingToken;
    public String accessToken;

    public boolean authSucceeded() {
        return pendingToken != null;
    }

    public void finishAuth() {
        if (pendingToken == null) {
            throw new IllegalStateException("no sign-in to finish");
        }
        accessToken = pendingToken;
        pendingToken = null;
    }
}
