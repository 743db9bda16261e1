package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cydenex.mCamView2.IngelecMainActivity;

/**
 * Long press on the home page's camera image: holding it for the long-press time runs the page's
 * longPressRunnable (camera picker and a short vibration); lifting or leaving earlier cancels it.
 * A long press consumes the release, so the click stream does not also open live view.
 */
public class HomeTouchListener implements View.OnTouchListener {
    public final IngelecMainActivity activity;

    public HomeTouchListener(IngelecMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.longPressed = false;
                activity.longPressHandler.postDelayed(activity.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.longPressHandler.removeCallbacks(activity.longPressRunnable);
                return activity.longPressed;
            default:
                break;
        }
        return false;
    }
}
