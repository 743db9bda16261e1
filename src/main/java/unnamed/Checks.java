package unnamed;

/**
 * The argument and state checks of ViewModelProviders under the name other pieces use, plus the
 * null check with a message.
 */
public final class Checks extends ViewModelProviders {

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
