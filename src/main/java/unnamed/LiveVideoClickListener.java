/*
 * On click, shows the live video activity's control bar, hides its two bottom bars, then attaches
 * the given presenter view to the patrol controller and asks the controller for the PTZ position.
 */
package unnamed;

import android.view.View;

import com.cydenex.mCamView2.LiveVideoActivity;

public class LiveVideoClickListener implements View.OnClickListener {
    public final LiveVideoActivity activity;
    public final PatrolNameController controller;
    public final PatrolPresenterView mode;

    public LiveVideoClickListener(LiveVideoActivity liveVideoActivity, PatrolNameController patrolController, PatrolPresenterView patrolPresenterView) {
        this.activity = liveVideoActivity;
        this.controller = patrolController;
        this.mode = patrolPresenterView;
    }

    @Override
    public void onClick(View view) {
        this.activity.controlBar.setVisibility(View.VISIBLE);
        this.activity.bottomLayout2.setVisibility(View.INVISIBLE);
        this.activity.bottomBar.setVisibility(View.INVISIBLE);
        PatrolNameController patrolController = this.controller;
        // The listener is set before fetchPtzPosition, so the presenter passed in here, not an
        // earlier one, is attached when the fetch starts.
        patrolController.listener = this.mode;
        patrolController.fetchPtzPosition();
    }
}
