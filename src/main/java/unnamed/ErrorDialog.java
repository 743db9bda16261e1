/*
 * The listener form builds its own layout with a password field and validates the entry before
 * reporting. Its OK and Cancel handlers are attached after the dialog is shown, replacing the
 * no-op listeners passed to the builder. Both handlers hide the soft keyboard before dismissing.
 * Which form show() displays depends only on whether a listener was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;

/**
 * Two dialogs: made with a listener, it asks for a video password again and reports it, or a
 * cancel, to the listener; made with a title and a message, it shows them with one OK button,
 * which calls onConfirm (also named okListener) when set.
 */
public class ErrorDialog
{
  public Context context;
  public ErrorListener listener;
  public Dialog dialog;
  public String title;
  public String message;
  public ConfirmListener onConfirm;
  public ConfirmListener okListener;

  /** Told that OK was pressed (which is the button, DialogInterface.BUTTON_POSITIVE). */
  public interface ConfirmListener
  {
    void onClick(int which);
  }

  public ErrorDialog(Context context, String title, String message)
  {
    this.context = context;
    this.title = title;
    this.message = message;
  }

  public ErrorDialog(Context context, ErrorListener listener)
  {
    this.context = context;
    this.listener = listener;
  }

  public ErrorDialog show()
  {
    // With no listener (the title and message constructor), the plain message form is used.
    if (this.listener == null)
    {
      return showMessage();
    }
    final View view = LayoutInflater.from(this.context).inflate(R.layout.video_pw_dialog, null);
    final EditText et = (EditText)view.findViewById(R.id.password_edit);
    final DialogBuilder builder = new DialogBuilder(this.context);
    builder.setTitle(R.string.lvideo_password_error);
    builder.setMessage(R.string.please_input_video_pw);
    builder.setView(view);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.ok, NoOpDialogListener5.INSTANCE);
    builder.setNegativeButton(R.string.cancel, NoOpClickListener6.instance);
    builder.create();
    builder.show();
    // The buttons are fetched only after show(); dismiss is called here only when the entry
    // passes, so an empty or too-long password leaves the dialog open.
    builder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        boolean valid = true;
        String password = et.getText().toString();
        // An empty entry, or one longer than 18 characters (say 19), is rejected by replacing the
        // field's hint with the matching error text.
        if ((password == null) || (password.isEmpty()))
        {
          valid = false;
          et.setHint(R.string.video_password_cant_empty);
        }
        else if (password.length() > 18)
        {
          valid = false;
          et.setHint(R.string.Max_password_length_is_18);
        }
        if (valid)
        {
          ((InputMethodManager)ErrorDialog.this.context.getSystemService("input_method")).hideSoftInputFromWindow(et.getWindowToken(), 0);
          builder.dismiss();
          ErrorDialog.this.listener.onConfirm(password);
        }
      }
    });
    builder.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ((InputMethodManager)ErrorDialog.this.context.getSystemService("input_method")).hideSoftInputFromWindow(et.getWindowToken(), 0);
        builder.dismiss();
        ErrorDialog.this.listener.onCancel();
      }
    });
    return this;
  }

  /** The message form: title (when not empty), message, and OK. */
  public ErrorDialog showMessage()
  {
    DialogBuilder builder = new DialogBuilder(this.context);
    // A null or empty title leaves the dialog without a title.
    if (this.title != null && !this.title.isEmpty())
    {
      builder.setTitle(this.title);
    }
    // A null message is shown as empty text.
    builder.setMessage(this.message == null ? "" : this.message);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.ok, (d, which) -> {
      // onConfirm takes precedence; okListener is used only when onConfirm is null, and if both
      // are null the click does nothing more.
      ConfirmListener confirm = this.onConfirm != null ? this.onConfirm : this.okListener;
      if (confirm != null)
      {
        confirm.onClick(which);
      }
    });
    builder.hideCancelButton();
    builder.create();
    builder.show();
    return this;
  }

  public static abstract interface ErrorListener
  {
    public abstract void onConfirm(String password);

    public abstract void onCancel();
  }
}
