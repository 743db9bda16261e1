/*
 * Builds and shows a non-cancelable alert with an OK button and, when hasCancelButton is true, a
 * Cancel button. Callers set the public fields (listener, hasCancelButton) and then call show().
 * Each button forwards the index it was clicked with to listener.onResult. The dialog listener
 * reports DialogInterface.BUTTON_NEGATIVE through dispatchResult and dismisses the dialog if it is
 * still showing. The built DialogBuilder is kept in dialog so the caller can reach it after
 * show().
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.prolink2u.mLiveView.R;

public class AlertDialogBuilder {
    public Context context;
    /**
     * Read once per show() call to pick the branch, so changing it affects only later calls.
     */
    public boolean hasCancelButton = false;

    /**
     * The click lambdas read this field when a button is pressed, not when show() runs, so a
     * listener assigned after show() still gets the result; while it is null, clicks are ignored.
     */
    public ResultListener listener;
    public DialogBuilder dialog;
    public String message;
    public String title;

    public AlertDialogBuilder(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    public void show() {
        // The two branches differ only in the negative Cancel button; both add OK and the same
        // dialog listener.
        if (!hasCancelButton) {
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                if (listener != null) {
                    listener.onResult(i);
                }
            });

            // The listener reports BUTTON_NEGATIVE before dismissing, and it checks isShowing
            // first so a dialog that is already closed is not dismissed twice.
            builder.setDialogListener(dialogInterface -> {
                dispatchResult(DialogInterface.BUTTON_NEGATIVE);
                if (dialogInterface != null && dialogInterface.isShowing()) {
                    dialogInterface.dismiss();
                }
            });


            // Not cancelable, so the result reaches the listener only through the buttons or this
            // dialog listener.
            builder.setCancelable(false);
            builder.create();
            dialog = builder;
            dialog.show();
        } else {
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                if (listener != null) {
                    listener.onResult(i);
                }
            });
            builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                if (listener != null) {
                    listener.onResult(i);
                }
            });

            builder.setDialogListener(dialogInterface -> {
                dispatchResult(DialogInterface.BUTTON_NEGATIVE);
                if (dialogInterface != null && dialogInterface.isShowing()) {
                    dialogInterface.dismiss();
                }
            });

            builder.setCancelable(false);
            builder.create();
            dialog = builder;
            dialog.show();
        }
    }


    /**
     * Null-safe forwarding used by the dialog listeners; it does nothing until a listener is
     * assigned.
     */
    public final void dispatchResult(int result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public interface ResultListener {
        void onResult(int buttonRes);
    }
}
