package android.databinding.adapters;

import android.widget.TextView;

/**
 * Stand-in for the data-binding library's TextViewBindingAdapter (its library is not served): the
 * text adapter the bindings call for android:text.
 */
public class TextViewBindingAdapter {

    /** Sets the text only when it changed. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0) || (text != null && text.toString().equals(oldText.toString()))) {
            return;
        }
        view.setText(text);
    }
}
