package unnamed;

import android.content.Context;

/**
 * The busy wheel of the Z-Wave and camera pages: LoadingIndicator (a progress wheel in a
 * borderless dialog placed by gravity) under the name those pages give it.
 */
public class LoadingDialog2 extends LoadingIndicator {
    public LoadingDialog2(Context context, int gravity) {
        super(context, gravity);
    }

    /** The wheel: 0 the large one, other values the small one. */
    public void setMode(int mode) {
        setStyle(mode);
    }

    public void init(int style) {
        setStyle(style);
    }

    public boolean isDisplayed() {
        return isShowing();
    }
}
