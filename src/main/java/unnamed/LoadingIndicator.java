package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A progress wheel in a borderless dialog placed by the given gravity (Gravity.CENTER, TOP ...).
 * The style picks the wheel: 0 the large one, other values the small one.
 */
public class LoadingIndicator extends Dialog {
    /** Milliseconds after which a shown indicator closes itself; 0 keeps it until dismissed. */
    public int normalTimeout;

    public LoadingIndicator(Context context, int gravity) {
        super(context);
        getWindow().setGravity(gravity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(0);
    }

    @Override
    public void show() {
        super.show();
        if (normalTimeout > 0) {
            getWindow().getDecorView().postDelayed(this::dismiss, normalTimeout);
        }
    }

    public void setStyle(int style) {
        setContentView(new ProgressBar(getContext(), null,
                style == 0 ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyleSmall));
    }
}
