package unnamed;

import android.support.v7.widget.RecyclerView;

import com.cydenex.mCamView2.IngelecCameraListActivity;

/** The home pager of the Ingelec list: once a scroll settles, the name of the home shown is set. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public IngelecCameraListActivity activity;

    public ScrollListener(IngelecCameraListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.showCameraName(activity.getSelectedCamera());
        }
    }
}
