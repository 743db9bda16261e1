/*
 * Keeps an EditText's text within a maximum length by undoing any edit that makes it too long. The
 * watcher remembers the last accepted text. onTextChanged either stores the new text as accepted,
 * or shows a toast and puts the remembered text back.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;

import java.util.regex.Pattern;

public class MaxLengthWatcher implements TextWatcher {

    public String emojiPattern = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";

    public int maxLength;
    public Context context;
    public EditText editText;

    public String previousText;

    public MaxLengthWatcher(Context context, int maxLength, EditText editText) {
        Pattern.compile(emojiPattern);
        this.context = context;
        this.maxLength = maxLength;
        this.editText = editText;
        previousText = editText.getText().toString();
    }

    /**
     * Works like the other constructor, with the limit fixed at 24 chars.
     */
    public MaxLengthWatcher(Context context, EditText editText) {
        Pattern.compile(emojiPattern);
        this.context = context;
        this.maxLength = 24;
        this.editText = editText;
        previousText = editText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editStr = s.toString();

        // Length counts UTF-16 chars, so a character outside the basic plane counts as two.
        // Calling setText fires this watcher again with the restored text, which fits and is
        // stored as accepted.
        if (s.toString().length() > maxLength){
            DialogHelper.DialogHolder.INSTANCE.showToast(context,R.string.name_exceeds_max_length);
            editText.setText(previousText);
        }
        else
            previousText = editStr;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
