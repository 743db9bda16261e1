package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cydenex.mCamView2.NewHomeMainPage;

/**
 * Holding the home image for a second opens the room picker (the page's longPressRunnable); a
 * touch released before that stays a click.
 */
public class HomeButtonTouchListener implements View.OnTouchListener {
    public NewHomeMainPage page;

    public HomeButtonTouchListener(NewHomeMainPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            page.longPressTriggered = false;
            page.longPressHandler.postDelayed(page.longPressRunnable, 1000L);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            page.longPressHandler.removeCallbacks(page.longPressRunnable);
        }
        return page.longPressTriggered;
    }
}
