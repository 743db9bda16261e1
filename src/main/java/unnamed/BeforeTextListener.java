package unnamed;

/**
 * Told of a text change before it is made.
 */
public interface BeforeTextListener {
    void beforeTextChanged(CharSequence s, int start, int count, int after);
}
