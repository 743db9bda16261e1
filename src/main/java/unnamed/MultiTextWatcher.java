/*
 * Fans the three TextWatcher callbacks out to separate optional handlers, skipping any that are
 * null. onTextChanged calls its listener first and then runs the change action, so both fire on
 * each edit in that order. afterTextChanged forwards the edited text, together with the callback's
 * sourceId, to that callback's listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class MultiTextWatcher implements TextWatcher {

    public final BeforeTextListener beforeTextListener;
    public final OnTextChangedListener textChangeListener;
    public final ChangeAction afterChangeAction;
    public final EditCallback editCallback;

    public MultiTextWatcher(BeforeTextListener beforeTextListener, OnTextChangedListener textChangeListener, ChangeAction afterChangeAction, EditCallback editCallback) {
        this.beforeTextListener = beforeTextListener;
        this.textChangeListener = textChangeListener;
        this.afterChangeAction = afterChangeAction;
        this.editCallback = editCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (beforeTextListener != null) {
            beforeTextListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s, start, before, count);
        }
        if (afterChangeAction != null) {
            afterChangeAction.run();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editCallback != null) {
            // editCallback must be a TextChangedCallback here; any other EditCallback
            // implementation makes this cast throw ClassCastException.
            TextChangedCallback callback = (TextChangedCallback) editCallback;
            callback.listener.afterTextChanged(callback.sourceId, s);
        }
    }
}
