/*
 * Wraps an inflated layout holding an EditText and a clear ImageView; almost every setter forwards
 * to the EditText. One TextWatcher added in init drives both the clear button's visibility and the
 * text change listener. Edits that are typed, set in code or made by the clear button all pass
 * through it. Watchers added from outside are extra and never replace that one.
 */
package com.cydenex.utility;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

/**
 * Text field with a clear button that shows only while the field has text; tells a listener of
 * each change of the text.
 */
public class ClearableEditText extends RelativeLayout {

    /**
     * Gets the whole current text after every change, including those made by setText and the
     * clear button.
     */
    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s);
    }

    /** Told when the clear button has emptied the field. */
    public interface OnClearTouchListener {
        void onClearTouch();
    }

    public EditText editText;
    public ImageView clearButton;
    /**
     * One listener at a time; setting a new one replaces the old, and null turns it off.
     */
    public OnTextChangeListener textChangeListener;
    public OnClearTouchListener clearTouchListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Attached to this layout, so the field and button become its children and findViewById
        // finds them below.
        LayoutInflater.from(getContext()).inflate(R.layout.clearable_edit_text, this, true);
        editText = (EditText) findViewById(R.id.clearable_edit);
        clearButton = (ImageView) findViewById(R.id.tv_clear);
        // INVISIBLE keeps the button's space, so the field does not shift when it appears.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(v -> {
            // Emptying the text runs the watcher first, hiding the button and passing "" to the
            // text listener, before the clear listener is told.
            editText.setText("");
            if (clearTouchListener != null) clearTouchListener.onClearTouch();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) textChangeListener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows empty versus non-empty text, e.g.
                // hidden at length 0 and shown from length 1.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces: calling it twice leaves two watchers, as with
        // addTextChangedListener and addTextWatcher.
        editText.addTextChangedListener(watcher);
    }

    public void setOnClearTouchListener(OnClearTouchListener listener) {
        clearTouchListener = listener;
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setOnEditorActionListener(android.widget.TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String text) {
        editText.setHint(text);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public void setTransformationMethod(TransformationMethod method) {
        editText.setTransformationMethod(method);
    }

    public int getSelectionEnd() {
        return editText.getSelectionEnd();
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setMaxLength(int length) {
        // Replaces any filters the field had with this single length limit; setFilters(int) does
        // the same.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /** The clear button shows while the field holds text (as it does after each edit). */
    public void enableClearButton() {
        clearButton.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFilters(int length) {
        setMaxLength(length);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded so the inner field stops taking input; the clear button's own state is not
        // changed.
        editText.setEnabled(enabled);
    }

    /** Black text (the patrol panel's name fields). */
    public void setTextBlack() {
        editText.setTextColor(android.graphics.Color.BLACK);
    }

    public void setGravityCenterVertical() {
        editText.setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    /** One line, with Done on the keyboard. */
    public void setImeActionDone() {
        editText.setSingleLine(true);
        editText.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }
}
