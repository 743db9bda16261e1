package unnamed;

import java.util.logging.Logger;

/**
 * Shared bits of the socket streams: their logger, and the assertion some Android versions throw
 * from a closed socket's getsockname, which is to be ignored.
 */
public final class IoSupport {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoSupport() {
    }

    public static boolean isIgnorableAssertion(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
