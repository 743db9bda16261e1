package unnamed;

import android.content.Context;

/**
 * The account and password prompt of the gateway pages (Ingelec, sorted camera list):
 * AuthDialogBuilder under the name those pages give it, with its callback as
 * PasswordDialog.AuthCallback.
 */
public class PasswordDialog extends AuthDialogBuilder {

    /** Told the entered account and password, or that the prompt was cancelled. */
    public interface AuthCallback extends AuthDialogBuilder.AuthCallback {
    }

    public PasswordDialog(Context context, AuthDialogBuilder.AuthCallback callback) {
        super(context, callback);
    }

    public PasswordDialog(Context context, String title, String message, AuthDialogBuilder.AuthCallback callback) {
        super(context, title, message, callback);
    }

    @Override
    public PasswordDialog create() {
        return this;
    }
}
