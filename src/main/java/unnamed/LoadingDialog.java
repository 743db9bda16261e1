package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The busy spinner the screens show while a request is out: a borderless dialog holding a
 * progress wheel.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        if (context instanceof android.app.Activity) setOwnerActivity((android.app.Activity) context);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog newInstance(Context context) {
        return create(context);
    }

    public static LoadingDialog createWait(Context context) {
        return create(context);
    }

    public static LoadingDialog init(Context context) {
        return create(context);
    }

    /** The progress text, shown as the dialog's title above the wheel. */
    public void setMessage(CharSequence message) {
        setTitle(message);
    }
}
