/*
 * Both actions read the selection afresh from the record manager's current playlist through the
 * view model. Converting hands only the first selected recording to setPlayItem and does nothing
 * when none is selected.
 */
package unnamed;

import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback;
import com.prolink2u.mLiveView.R;

import java.util.ArrayList;

/**
 * The actions of the local recordings' selection bar: convert the first selected recording (the
 * convert screen opens), or, once confirmed, delete the selected recordings and their files.
 */
public class PopupDismissListener implements CalendarPopup.Listener {
    public final CalendarLocalPlayback activity;

    public PopupDismissListener(CalendarLocalPlayback activity) {
        this.activity = activity;
    }

    @Override
    public void loadAndRefreshCalendar() {
        ArrayList<RecordManager.RecordFile> selected = activity.viewModel.getSelectedItems(activity.recordManager.currentPlaylist);
        if (selected.size() > 0) {
            activity.viewModel.setPlayItem(selected.get(0));
        }
    }

    @Override
    public void showDeleteConfirmation() {
        // The selection is captured when the dialog is built, so confirming removes exactly those
        // recordings even if the selection changes while the dialog is open.
        final ArrayList<RecordManager.RecordFile> selected = activity.viewModel.getSelectedItems(activity.recordManager.currentPlaylist);
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.schedule_sd_card_delete_title);
        dialog.setMessage(activity.viewModel.getSelectedNames(activity.recordManager.currentPlaylist));
        dialog.setPositiveButton(R.string.yes, (d, which) -> {
            for (RecordManager.RecordFile file : selected) {
                activity.recordManager.removeRecording(file);
            }
            // After the removals the selection is emptied and the whole list adapter is told to
            // redraw.
            activity.viewModel.clearSelection();
            activity.binding.recordListView.getAdapter().notifyDataSetChanged();
        });
        dialog.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) null);
        dialog.create();
        dialog.show();
    }
}
