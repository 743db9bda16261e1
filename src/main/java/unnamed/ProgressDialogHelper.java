/*
 * Shows a non-cancelable progress dialog inflated from a custom layout with title, message,
 * percentage text, progress bar and a Cancel button. show() inflates the views and stores them in
 * fields, then builds and shows the DialogBuilder. The setters update the stored strings and push
 * them into the views once those views exist. setProgress and the view fields need show() to have
 * run first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * This progress dialog helper to help in showing progress dialog with various methods
 */
public class ProgressDialogHelper {

    public ProgressBar progressBar;
    public TextView titleView;
    public TextView messageView;
    public TextView progressTextView;
    public Button cancelButton;
    public Context context;
    /**
     * Set these before show() to pre-fill the views, because show() copies them into the inflated
     * text views.
     */
    public String title;
    public String message;
    public DialogBuilder dialog;

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public void show() {
        // Cleared first so the Cancel click handler sees null until the new dialog is assigned
        // below.
        dialog = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.progress_custom_dialog, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        titleView = (TextView) view.findViewById(R.id.titleText);
        titleView.setText(title);
        messageView = (TextView) view.findViewById(R.id.messageText);
        messageView.setText(message);
        cancelButton = (Button) view.findViewById(R.id.cancelBtn);
        // Cancel only dismisses the dialog and reports nothing to the caller.
        cancelButton.setOnClickListener(view1 -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        progressTextView = (TextView) view.findViewById(R.id.progressText);
        DialogBuilder builder = new DialogBuilder(context);
        builder.setView(view);
        builder.setCancelable(false);
        builder.hideCancelButton();
        builder.create();
        dialog = builder;
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Calling this before show() throws NullPointerException, because progressBar and
     * progressTextView are assigned only in show(). For example, value 42 sets the bar to 42 and
     * the text to "42%".
     */
    public void setProgress(int value) {
        progressBar.setProgress(value);
        String progress = value + "%";
        progressTextView.setText(progress);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before show() only the field changes, and show() applies it later.
        if (messageView != null) {
            messageView.setText(this.message);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Has no effect before show(), because cancelButton is null until the layout is inflated.
     */
    public void showCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
}
