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

    public LoadingIndicator(Context context, int gravity) {
        super(context);
        getWindow().setGravity(gravity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(0);
    }

    public void setStyle(int style) {
        setContentView(new ProgressBar(getContext(), null,
                style == 0 ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyleSmall));
    }
}
