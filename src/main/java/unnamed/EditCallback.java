package unnamed;

/**
 * Told once an edit of the text is done.
 */
public interface EditCallback {
}
