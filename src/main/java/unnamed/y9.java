package unnamed;

/**
 * The Dropbox session's settings under their shrunk name: a is the access type the app asks for.
 */
public final class y9 {

    public enum a {
        DROPBOX,
        APP_FOLDER,
        AUTO
    }
}
