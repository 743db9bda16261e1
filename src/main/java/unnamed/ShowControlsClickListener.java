/*
 * Click handler that shows two bottom layouts and the bottom bar, makes a third layout invisible
 * while it keeps its space, and removes the control bar from the layout. It also hides the soft
 * keyboard through the root view's window token.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydenex.mCamView2.LiveVideoActivity;

public class ShowControlsClickListener implements View.OnClickListener {

	public final LiveVideoActivity activity;

	public ShowControlsClickListener(LiveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomLayout2.setVisibility(View.VISIBLE);
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.bottomLayout3.setVisibility(View.INVISIBLE);
		activity.controlBar.setVisibility(View.GONE);
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.rootView.getWindowToken(), 0);
	}
}
