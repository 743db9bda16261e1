/*
 * Rejects multi-character insertions, such as pastes, into the name field when they do not fully
 * match the owner's namePattern. It does this by saving the text before each change and restoring
 * it afterwards. The owner's ignoreTextChange flag marks the change caused by that restore, so the
 * saved text is not overwritten and the restore is not checked again.
 */
package com.cydenex.mCamView2;

import android.text.Editable;
import android.text.TextWatcher;

public class NameTextWatcher implements TextWatcher
{
    public final NameOkClickListener clickListener;

    @Override
    public void afterTextChanged(Editable s)
    { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        if (!clickListener.owner.ignoreTextChange)
        {
            clickListener.owner.selectionEnd = clickListener.nameEditText.getSelectionEnd();
            clickListener.owner.previousText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (!clickListener.owner.ignoreTextChange)
        {
            int length = s.length();

            // Example: with a saved length of 5 and a new length of 8, the difference is 3, so the
            // text inserted by this edit is checked.
            if (length - clickListener.owner.previousText.length() >= 2)
            {
                // The inserted span runs from start for count chars, and matches() requires the
                // whole span to fit the pattern. Single keystrokes grow the text by 1 and are
                // never checked.
                String added = s.subSequence(start, start + count).toString();

                if (!clickListener.owner.namePattern.matcher(added).matches())
                {
                    clickListener.owner.ignoreTextChange = true;
                    // setText re-enters this watcher; with the flag set, that round skips the
                    // snapshot, and the else branch below clears the flag again.
                    clickListener.nameEditText.setText(clickListener.owner.previousText);
                    clickListener.nameEditText.invalidate();
                }
            }
        }
        else
            clickListener.owner.ignoreTextChange = false;
    }

    public NameTextWatcher(NameOkClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
}
