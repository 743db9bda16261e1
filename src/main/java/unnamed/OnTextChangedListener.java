package unnamed;

public interface OnTextChangedListener {
    /**
     * Called when the text changes, with {@code charSequence} containing the new text.
     */
    void onTextChanged(CharSequence charSequence, int start, int before, int count);
}
