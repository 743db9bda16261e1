package unnamed;

import android.text.Editable;

/**
 * Handles the finished edits of several bound text fields, told apart by their source id.
 */
public interface TextCallbackHandler {
    void afterTextChanged(int sourceId, Editable s);
}
