package unnamed;

/**
 * The edit callback of one bound text field: passes its edits to the handler with the field's id.
 */
public final class TextChangedCallback implements EditCallback {
    public final TextCallbackHandler listener;
    public final int sourceId;

    public TextChangedCallback(TextCallbackHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }
}
