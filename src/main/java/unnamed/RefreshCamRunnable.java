package unnamed;

import android.widget.HorizontalScrollView;

import com.cydenex.mCamView2.CameraListActivity;

public class RefreshCamRunnable implements Runnable {
    public final CameraListActivity activity;

    public RefreshCamRunnable(CameraListActivity activity) {
        this.activity = activity;
    }

    // Scrolls so that the selected camera item is centered in the scroll view.
    @Override
    public void run() {
        // Example: left 600, itemWidth 200, scroll view width 400 gives 600 + 100 - 200 = 500.
        // currentIndex must be a valid child index.
        this.activity.scrollView.setScrollX(this.activity.camContainer.getChildAt(CameraListActivity.currentIndex).getLeft() + (this.activity.itemWidth >> 1) - (this.activity.scrollView.getWidth() >> 1));
    }
}
