/*
 * Dialog builder that restyles titles: setTitle wraps the given text in a SpannableString and
 * applies the typeface from FontLoader across its whole length, then hands it to
 * AlertDialog.Builder. The overrides narrow the return type so chained calls stay on this builder.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.R;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import unnamed.CustomTypefaceSpan;
import unnamed.FontLoader;

public class AlertDialogiOSLike extends AlertDialog.Builder {
    public Context context;
    /**
     * Fixes the AppCompat light alert dialog theme and keeps the context so setTitle can reach its
     * assets.
     */
    public AlertDialogiOSLike(Context context) { super(context,R.style.Theme_AppCompat_Light_Dialog_Alert); this.context=context; }

    @Override public AlertDialogiOSLike setTitle(CharSequence title) {
        Typeface titleTypeface=FontLoader.loadTypeface(context.getAssets());
        SpannableString spannableString = new SpannableString(title);
        CustomTypefaceSpan pantoniumTypeface = new CustomTypefaceSpan(titleTypeface);
        spannableString.setSpan(pantoniumTypeface, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return (AlertDialogiOSLike)super.setTitle(spannableString);
    }

    @Override public AlertDialogiOSLike setMessage(int message) {
        return (AlertDialogiOSLike)super.setMessage(message);
    }

    @Override public AlertDialogiOSLike setCustomTitle(View customTitleView) {
        return  (AlertDialogiOSLike)super.setCustomTitle(customTitleView);
    }

}
