/*
 * Wraps a platform AlertDialog.Builder in a fluent API with two modes selected by customMode. In
 * the default mode, setters forward to the builder. In custom mode, they write into an inflated
 * DialogCustomLayoutBinding and wire each button to run its listener and then dismiss. Callers
 * configure first; create() then turns the builder into the dialog, and show() displays it.
 * Builder-only settings made after create() never reach that dialog. Custom mode's show() replaces
 * the window content with the binding root and widens the window. Two recursive walkers restyle
 * views passed to setView, and the alias interfaces and methods expose the same behavior under
 * several names.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogBuilder {
    /**
     * Used for the builder, the layout inflater, and the window and input-method services in
     * show() and dismiss().
     */
    public Context context;
    public android.app.AlertDialog.Builder builder;
    // The same builder, under the names some screens read it by.
    public android.app.AlertDialog.Builder alertBuilder;
    public android.app.AlertDialog.Builder alertDialogBuilder;
    /**
     * Null until create(). While it is null, show() and dismiss() do nothing and isShowing()
     * returns false, but getButton in default mode requires it.
     */
    public android.app.AlertDialog dialog;
    /**
     * Selects between forwarding to builder (false) and writing into customBinding (true). Every
     * setter checks it on each call.
     */
    public boolean customMode = false;
    /**
     * Inflated only in the constructor's custom branch. The custom paths of the button, text and
     * view setters use it without a null check, so they need it inflated.
     */
    public DialogCustomLayoutBinding customBinding;

    /**
     * All three button listener interfaces declare the same onClick(DialogInterface, int)
     * signature, so a single lambda shape fits each button setter.
     */
    public interface NegativeClickListener {
        public void onClick(DialogInterface dialog, int which);
    }

    public interface NeutralListener {
        public void onClick(DialogInterface dialog, int which);
    }

    public interface DialogClickListener {
        public void onClick(DialogInterface dialog, int which);
    }

    // Other names the screens give these listeners.
    public interface ButtonClickListener extends DialogClickListener, NegativeClickListener, NeutralListener {}
    public interface ButtonListener extends DialogClickListener, NegativeClickListener, NeutralListener {}
    public interface ClickListener extends DialogClickListener, NegativeClickListener, NeutralListener {}
    public interface OnClickListener extends DialogClickListener, NegativeClickListener, NeutralListener {}
    public interface OnButtonClickListener extends DialogClickListener, NegativeClickListener, NeutralListener {}
    /**
     * Narrower aliases: each extends only one button interface, so it fits only that button's
     * setter.
     */
    public interface PositiveClickListener extends DialogClickListener {}
    public interface PositiveListener extends DialogClickListener {}
    public interface OnPositiveClickListener extends DialogClickListener {}
    public interface NegativeListener extends NegativeClickListener {}
    public interface OnNegativeClickListener extends NegativeClickListener {}
    public interface CancelClickListener extends NegativeClickListener {}
    /**
     * Alias of DismissListener, accepted wherever setDialogListener expects one.
     */
    public interface DialogListener extends DismissListener {}

    /**
     * Its only callback, onDialogReady, is invoked by the third custom button once
     * setDialogListener has been called.
     */
    public interface DismissListener {
        public void onDialogReady(android.app.AlertDialog dialog);
    }

    /**
     * Does nothing before create(). The custom content is installed after dialog.show(), so it
     * replaces the content the dialog sets up while showing.
     */
    public void show() {
        if (dialog != null) {

            dialog.show();

            if (customMode) {
                if (customBinding != null) {
                    dialog.getWindow().setContentView(customBinding.getRoot());

                    Window dialogWindow = dialog.getWindow();

                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    wm.getDefaultDisplay().getMetrics(displayMetrics);

                    int width = displayMetrics.widthPixels;

                    // 94% of the screen width in pixels, truncated to an int. For example, 1080 px
                    // gives 1015.2, which setLayout receives as 1015; the height wraps the
                    // content.
                    double widthAdjust = width * 0.94;

                    dialogWindow.setLayout((int) widthAdjust, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Clearing both flags lets views inside the custom root take focus and
                    // interact with the soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        }
    }

    public DialogBuilder(@NonNull Context context) {
        this.context = context;
        if (!customMode) {
            // Default mode uses the AppCompat light alert theme. This one builder is created here
            // and reused by every setter.
            builder = new android.app.AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        } else {
            builder = new android.app.AlertDialog.Builder(context, com.prolink2u.mLiveView.R.style.customDialogTheme);
            // Inflated without a parent; show() later makes its root the window content.
            customBinding = DialogCustomLayoutBinding.inflate(LayoutInflater.from(context), null);
            // Until setDialogListener replaces this handler, the third button only dismisses.
            customBinding.buttonThird.setOnClickListener(v -> dismiss());
        }
        // Dialogs start non-cancelable; calling setCancelable(true) before create() reverses this.
        builder.setCancelable(false);
        // One builder object reachable under three field names. Assigning a new builder to one
        // field does not update the other two.
        alertBuilder = alertDialogBuilder = builder;
    }

    /**
     * Default mode delegates to the created dialog, so create() must come first. Custom mode maps
     * positive to buttonFirst, negative to buttonSecond and neutral to buttonFourth. Any other
     * value, including the third button's, returns null.
     */
    public android.widget.Button getButton(int whichButton) {
        if (!customMode)
            return dialog.getButton(whichButton);
        else {
            switch (whichButton) {
                case android.app.AlertDialog.BUTTON_NEGATIVE:
                    return customBinding.buttonSecond;
                case android.app.AlertDialog.BUTTON_POSITIVE:
                    return customBinding.buttonFirst;
                case android.app.AlertDialog.BUTTON_NEUTRAL:
                    return customBinding.buttonFourth;
            }
            return null;
        }
    }

    public DialogBuilder create() {
        // Copies the builder's current settings into a new dialog. Calling it again builds another
        // dialog and drops the reference to the earlier one.
        dialog = builder.create();
        return this;
    }

    public DialogBuilder setNegativeButton(int id, DialogBuilder.NegativeClickListener listener) {
        if (!customMode)
            builder.setNegativeButton(id, new NegativeIdClickAdapter(listener));
        else {
            // In custom mode the click passes a NoOpDialogInterface wrapper and BUTTON_NEGATIVE to
            // the listener, if there is one, and then always dismisses, so a listener cannot keep
            // the dialog open.
            customBinding.buttonSecond.setVisibility(View.VISIBLE);
            customBinding.buttonSecond.setText(id);
            customBinding.buttonSecond.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(new NoOpDialogInterface(this), android.app.AlertDialog.BUTTON_NEGATIVE);
                dismiss();
            });
        }
        return this;
    }

    public DialogBuilder setNeutralButton(int id, DialogBuilder.NeutralListener listener) {
        if (!customMode)
            builder.setNeutralButton(id, new NeutralClickAdapter(listener));
        else {
            // Same pattern as the negative button, using buttonFourth and BUTTON_NEUTRAL.
            customBinding.buttonFourth.setVisibility(View.VISIBLE);
            customBinding.buttonFourth.setText(id);
            customBinding.buttonFourth.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(new NoOpDialogInterface(this), android.app.AlertDialog.BUTTON_NEUTRAL);
                dismiss();
            });
        }
        return this;
    }

    public DialogBuilder setPositiveButton(int id, DialogBuilder.DialogClickListener listener) {
        if (!customMode)
            builder.setPositiveButton(id, new DialogClickAdapter(listener));
        else {
            customBinding.buttonFirst.setVisibility(View.VISIBLE);
            customBinding.buttonFirst.setText(id);
            // This resource-id overload passes the listener a NoOpDialog, while the String
            // overload passes a NoOpDialogInterface.
            customBinding.buttonFirst.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(new NoOpDialog(this), android.app.AlertDialog.BUTTON_POSITIVE);
                dismiss();
            });
        }

        return this;
    }

    public DialogBuilder setMessage(@NonNull CharSequence text) {
        if (!customMode)
            builder.setMessage(text);
        else {
            // In custom mode the message goes into the binding's titleText view, while setTitle
            // fills messageText.
            customBinding.titleText.setVisibility(View.VISIBLE);
            customBinding.titleText.setText(text);
        }
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogBuilder.NegativeClickListener listener) {
        if (!customMode) {
            // Same as the resource-id overload, except the label is given as text.
            builder.setNegativeButton(text, new NegativeIdClickAdapter(listener));
        } else {
            customBinding.buttonSecond.setVisibility(View.VISIBLE);
            customBinding.buttonSecond.setText(text);
            customBinding.buttonSecond.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(new NoOpDialogInterface(this), android.app.AlertDialog.BUTTON_NEGATIVE);
                dismiss();
            });
        }
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogBuilder.DialogClickListener listener) {
        if (!customMode) {
            // The default path wraps the listener in DialogClickWrapper, whereas the int overload
            // uses DialogClickAdapter.
            builder.setPositiveButton(text, new DialogClickWrapper(listener));
        } else {
            customBinding.buttonFirst.setVisibility(View.VISIBLE);
            customBinding.buttonFirst.setText(text);
            customBinding.buttonFirst.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(new NoOpDialogInterface(this), android.app.AlertDialog.BUTTON_POSITIVE);
                dismiss();
            });
        }
        return this;
    }

    /**
     * Acts only in custom mode with an inflated binding. It replaces the third button's dismiss
     * handler, so that button then calls onDialogReady with the current dialog (null before
     * create()) and no longer dismisses. In default mode the listener is ignored.
     */
    public DialogBuilder setDialogListener(DialogBuilder.DismissListener listener) {
        if (customMode) {
            if (customBinding != null) {
                customBinding.buttonThird.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onDialogReady(dialog);
                });
            }
        }
        return this;
    }

    public DialogBuilder setCancelable(boolean flag) {
        // The guard never trips after construction, because the constructor always assigns
        // builder. Only the builder changes, so this must come before create().
        if (builder != null)
            builder.setCancelable(flag);
        return this;
    }

    /**
     * Walks the view tree depth first and centers the text of every EditText it finds; a root that
     * is not a ViewGroup is left untouched. The RelativeLayout, LinearLayout and generic ViewGroup
     * branches do identical work, so any change must be copied to all three.
     */
    public final void centerEditTexts(View view) {
        if (view instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            int childCount = relativeLayout.getChildCount();
            LogUtils.newBuilderFrom("RelativeLayout setView: ").append(relativeLayout.getChildCount()).toString();


            for (int index = 0; index < childCount; index++) {
                View childView = relativeLayout.getChildAt(index);

                // Recursively check if the child view is also a ViewGroup
                if (!(childView instanceof Button) && !(childView instanceof TextView)) {
                    if (childView instanceof ViewGroup) {
                        // Recursion only enters ViewGroups, so the walk stops at leaf views.
                        centerEditTexts(childView);
                    }
                }

                // Check if the child view is an EditText
                if (childView instanceof EditText) {
                    // EditText is a TextView, but the test above only controls recursion, so this
                    // check still reaches it.
                    EditText editText = (EditText) childView;
                    editText.setGravity(Gravity.CENTER);
                }
            }
        } else if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            int childCount = linearLayout.getChildCount();
            LogUtils.newBuilderFrom("LinearLayout setView: ").append(linearLayout.getChildCount()).toString();


            for (int index = 0; index < childCount; index++) {
                View childView = linearLayout.getChildAt(index);

                // Recursively check if the child view is also a ViewGroup
                if (!(childView instanceof Button) && !(childView instanceof TextView)) {
                    if (childView instanceof ViewGroup) {
                        centerEditTexts(childView);
                    }
                }

                // Check if the child view is an EditText
                if (childView instanceof EditText) {
                    EditText editText = (EditText) childView;
                    editText.setGravity(Gravity.CENTER);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            LogUtils.newBuilderFrom("ViewGroup setView: ").append(viewGroup.getChildCount()).toString();


            for (int index = 0; index < childCount; index++) {
                View childView = viewGroup.getChildAt(index);

                // Recursively check if the child view is also a ViewGroup
                if (!(childView instanceof Button) && !(childView instanceof TextView)) {
                    if (childView instanceof ViewGroup) {
                        centerEditTexts(childView);
                    }
                }

                // Check if the child view is an EditText
                if (childView instanceof EditText) {
                    EditText editText = (EditText) childView;
                    editText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    public DialogBuilder setMessage(int resId) {
        if (!customMode)
            builder.setMessage(resId);
        else {
            customBinding.titleText.setVisibility(View.VISIBLE);
            customBinding.titleText.setText(resId);
        }
        return this;
    }

    public DialogBuilder setTitle(@NonNull CharSequence title) {
        if (!customMode)
            builder.setTitle(title);
        else {
            customBinding.messageText.setVisibility(View.VISIBLE);
            customBinding.messageText.setText(title);
        }
        return this;
    }

    /**
     * Does nothing unless the dialog exists and is showing. The soft keyboard is hidden through
     * the focused view's window token while that window is still up, and only then is the dialog
     * dismissed.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {

                if (dialog.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Custom-mode counterpart of centerEditTexts. Besides centering EditTexts, it colors text,
     * swaps radio button drawables, tints EditText backgrounds on API 21 and up, and turns off
     * input suggestions. As in centerEditTexts, the three branches repeat one body.
     */
    public final void applyThemeToViews(View view) {
        if (view instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            int childCount = relativeLayout.getChildCount();
            LogUtils.newBuilderFrom("RelativeLayout setView: ").append(relativeLayout.getChildCount()).toString();


            for (int index = 0; index < childCount; index++) {
                View childView = relativeLayout.getChildAt(index);

                // Recursively check if the child view is also a ViewGroup
                if (!(childView instanceof Button)) {
                    // TextViews, EditTexts included, get the blue text color and are not descended
                    // into. RadioButton extends Button, so it skips this block and keeps its own
                    // text color.
                    if (childView instanceof TextView) {
                        ((TextView) childView).setTextColor(childView.getContext().getResources().getColor(com.prolink2u.mLiveView.R.color.abus_blue));
                    } else if (childView instanceof ViewGroup) {
                        applyThemeToViews(childView);
                    }
                }
                // RadioButtons are still reached here, even though the Button test above excluded
                // them.
                if (childView instanceof RadioButton) {
                    ((RadioButton) childView).setButtonDrawable(com.prolink2u.mLiveView.R.drawable.abus_radiobutton_selector);
                }
                // Check if the child view is an EditText
                if (childView instanceof EditText) {
                    EditText editText = (EditText) childView;
                    editText.setGravity(Gravity.CENTER);
                    // setBackgroundTintList exists only from Lollipop onward, hence the version
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        childView.setBackgroundTintList(ColorStateList.valueOf(childView.getContext().getResources().getColor(com.prolink2u.mLiveView.R.color.abus_blue)));
                    // ORs in the no-suggestions flag, so the existing input class and other flags
                    // are kept.
                    editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }
        } else if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            int childCount = linearLayout.getChildCount();
            LogUtils.newBuilderFrom("LinearLayout setView: ").append(linearLayout.getChildCount()).toString();


            for (int index = 0; index < childCount; index++) {
                View childView = linearLayout.getChildAt(index);

                // Recursively check if the child view is also a ViewGroup
                if (!(childView instanceof Button)) {
                    if (childView instanceof TextView) {
                        ((TextView) childView).setTextColor(childView.getContext().getResources().getColor(com.prolink2u.mLiveView.R.color.abus_blue));
                    } else if (childView instanceof ViewGroup) {
                        applyThemeToViews(childView);
                    }
                }
                if (childView instanceof RadioButton) {
                    ((RadioButton) childView).setButtonDrawable(com.prolink2u.mLiveView.R.drawable.abus_radiobutton_selector);
                }
                // Check if the child view is an EditText
                if (childView instanceof EditText) {
                    EditText editText = (EditText) childView;
                    editText.setGravity(Gravity.CENTER);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        childView.setBackgroundTintList(ColorStateList.valueOf(childView.getContext().getResources().getColor(com.prolink2u.mLiveView.R.color.abus_blue)));
                    editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            LogUtils.newBuilderFrom("ViewGroup setView: ").append(viewGroup.getChildCount()).toString();

            for (int index = 0; index < childCount; index++) {
                View childView = viewGroup.getChildAt(index);

                if (!(childView instanceof Button)) {
                    if (childView instanceof TextView) {
                        ((TextView) childView).setTextColor(childView.getContext().getResources().getColor(com.prolink2u.mLiveView.R.color.abus_blue));
                    } else if (childView instanceof ViewGroup) {
                        applyThemeToViews(childView);
                    }
                }
                if (childView instanceof RadioButton) {
                    ((RadioButton) childView).setButtonDrawable(com.prolink2u.mLiveView.R.drawable.abus_radiobutton_selector);
                }
                if (childView instanceof EditText) {
                    EditText editText = (EditText) childView;
                    editText.setGravity(Gravity.CENTER);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        childView.setBackgroundTintList(ColorStateList.valueOf(childView.getContext().getResources().getColor(com.prolink2u.mLiveView.R.color.abus_blue)));
                    editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }
        }
    }

    public DialogBuilder setTitle(int resId) {
        if (!customMode)
            builder.setTitle(resId);
        else {
            customBinding.messageText.setVisibility(View.VISIBLE);
            customBinding.messageText.setText(resId);
        }
        return this;
    }

    public boolean isShowing() {
        // Returns false before create() instead of failing on a null dialog.
        return dialog != null ? dialog.isShowing() : false;
    }

    public DialogBuilder hideCancelButton() {
        if (customMode) {
            if (customBinding != null) {
                // INVISIBLE rather than GONE, so the button keeps its space in the layout.
                customBinding.buttonThird.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

    // Adds the view to the dialog, styling it for the selected mode
    public DialogBuilder setView(@NonNull View view) {
        // A null view is ignored in both modes, despite the annotation.
        if (!customMode) {
            if (view != null) {
                centerEditTexts(view);
                builder.setView(view);
            }
        } else {
            if (view != null) {
                // Replaces any layout params the view had, so it spans the container's width and
                // wraps its height.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                applyThemeToViews(view);
                // Added to layoutRoot, so repeated setView calls stack views instead of replacing
                // the previous one.
                customBinding.layoutRoot.addView(view);
            }
        }
        return this;
    }


    // The forms the screens call these by.
    public DialogBuilder build() { return create(); }
    /** Shows the dialog, creating it first when nothing has (WifiEasyEasySetup1 calls show() in create()'s place, then this). */
    public void showNow() { if (dialog == null) create(); show(); }
    /**
     * Same as showNow: the dialog is created first if it does not exist yet.
     */
    public void showDialog() { showNow(); }
    public DialogBuilder setTitleRes(int resId) { return setTitle(resId); }
    public DialogBuilder setTitleText(String title) { return setTitle(title); }
    public DialogBuilder setHeaderText(String title) { return setTitle(title); }
    public DialogBuilder setMessageRes(int resId) { return setMessage(resId); }
    public DialogBuilder setMessageText(String text) { return setMessage(text); }
    public DialogBuilder setText(String text) { return setMessage(text); }
    public DialogBuilder setContent(String text) { return setMessage(text); }
    /**
     * Both repeat the constructor's non-cancelable default; they only matter after a
     * setCancelable(true).
     */
    public DialogBuilder setNotCancelable() { return setCancelable(false); }
    public DialogBuilder setUncancelable() { return setCancelable(false); }
    /**
     * Both map to the positive button, so a second call replaces its label and listener instead of
     * adding another button.
     */
    public DialogBuilder setButton(int id, DialogClickListener listener) { return setPositiveButton(id, listener); }
    public DialogBuilder addButton(int id, DialogClickListener listener) { return setPositiveButton(id, listener); }
    public DialogBuilder setContentView(View view) { return setView(view); }

    /** Like setCancelable, these only change the builder, so they must come before create(). */
    public DialogBuilder setOnCancelListener(android.content.DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    /**
     * Alias of setOnCancelListener.
     */
    public DialogBuilder setCancelListener(android.content.DialogInterface.OnCancelListener listener) {
        return setOnCancelListener(listener);
    }

    public DialogBuilder setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        // Fires on any dismissal of a dialog created afterwards, including the dismiss() calls
        // made by the custom buttons.
        builder.setOnDismissListener(listener);
        return this;
    }

    /**
     * Alias of setOnDismissListener.
     */
    public DialogBuilder setOnCloseListener(android.content.DialogInterface.OnDismissListener listener) {
        return setOnDismissListener(listener);
    }
}
