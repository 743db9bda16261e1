/*
 * Builds a horizontal bar in code, holding a label and then download and delete buttons, inside a
 * full-width PopupWindow, and shows it over the activity's window. Each click goes straight to the
 * Listener: download calls loadAndRefreshCalendar and delete calls showDeleteConfirmation, so the
 * bar keeps no selection of its own. Placement set through setGravity is read only when show runs.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The action bar that pops up over a playback list while recordings are selected: download the
 * selected recordings, or delete them. The listener carries out the action.
 */
public class CalendarPopup {
    public final Activity activity;
    public final Listener listener;
    public final TextView headerView;
    public final Button downloadButton;
    public final Button deleteButton;
    public final PopupWindow popupWindow;
    /**
     * When left null, show falls back to the activity's decor view; showAtLocation uses the anchor
     * only for its window token.
     */
    public View anchorView;
    /**
     * The default placement is the bottom of the window at offset 0,0 until setGravity changes it.
     */
    public int gravity = Gravity.BOTTOM;
    public int x;
    public int y;

    public CalendarPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        headerView = new TextView(activity);
        headerView.setText(R.string.playback_edit);
        downloadButton = new Button(activity);
        downloadButton.setText(R.string.download_status_save_file);
        downloadButton.setOnClickListener(v -> listener.loadAndRefreshCalendar());
        deleteButton = new Button(activity);
        deleteButton.setText(R.string.conmenu_delete);
        deleteButton.setOnClickListener(v -> listener.showDeleteConfirmation());
        content.addView(headerView);
        content.addView(downloadButton);
        content.addView(deleteButton);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGravity(int gravity, int x, int y) {
        this.gravity = gravity;
        this.x = x;
        this.y = y;
    }

    public void setEnabled(boolean enabled) {
        downloadButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
    }

    /**
     * Only touches outside the popup are affected; the PopupWindow is not made focusable here.
     */
    public void setCancelable(boolean cancelable) {
        popupWindow.setOutsideTouchable(cancelable);
    }

    public void show() {
        View anchor = anchorView != null ? anchorView : activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    public interface Listener {
        void loadAndRefreshCalendar();

        void showDeleteConfirmation();
    }
}
