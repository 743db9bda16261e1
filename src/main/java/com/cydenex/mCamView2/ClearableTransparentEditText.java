/*
 * Combines an EditText and a clear button inflated from one layout into a single view. A text
 * watcher shows the button only while the field holds text. Tapping the button sets the text to
 * "", which fires the watcher again and hides the button. The remaining methods forward text,
 * hint, filters, selection and input type to the inner EditText.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

public class ClearableTransparentEditText extends RelativeLayout {

    public EditText editText;
    // Button clears EditText content
    public ImageView clearButton;

    public LayoutInflater inflater;

    public ClearableTransparentEditText (Context context) {
        super(context);
        init();
    }

    public ClearableTransparentEditText (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableTransparentEditText (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setupClearButton() {
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which hides the button again.
                editText.setText("");
            }
        });
    }

    public void init() {
        inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view and can be
        // looked up with findViewById right after.
        inflater.inflate(R.layout.clearable_transparent_edit_text, this, true);
        editText = (EditText) findViewById(R.id.clearable_edit);
        clearButton = (ImageView) findViewById(R.id.tv_clear);
        // initially hide the clear button
        clearButton.setVisibility(View.INVISIBLE);
        setupClearButton();
        addTextWatcher();
        // disable suggestions
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public void addTextWatcher(){
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls, so the button matches whether
                // the field is empty.
                if (s.length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    //------------- Wrapper functions ---------------//

    public int getSelectionEnd(){
        return editText.getSelectionEnd();
    }
    public String getText(){
        return editText.getText().toString();
    }
    /**
     * Replaces all existing filters with one length limit; for example, 9 caps input at nine
     * characters.
     */
    public void setFilters(int filterLength){
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(filterLength)});
    };
    public void setHint(String text){
        editText.setHint(text);
    }
    /**
     * Replaces the whole input type, including the no-suggestions flag set in init.
     */
    public void setInputType(int inputType){
        editText.setInputType(inputType);
    }
    public void setInputType(TextWatcher watcher ){
        // Switches the field to numeric input that allows a sign and a decimal point, replacing
        // the current type.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
    public void setText(String text){
        editText.setText(text);
    }
    public void setTransformationMethod(TextWatcher watcher ){
        // Masks the shown characters with the standard password transformation.
        editText.setTransformationMethod(new PasswordTransformationMethod());
    }
}
