/*
 * Handles the calendar popup's two actions for the Dropbox playback calendar, both working on the
 * files currently selected in its file list view model. One action collects the selected paths and
 * starts a PlaybackTimer for the selected day with the stored access token. That timer's
 * onFinished hook clears the selection and redraws the list. The other action builds a parameter
 * string from the same selection and asks for confirmation before sending a DropboxDeleteRequest.
 */
package unnamed;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCalendar;

import java.util.ArrayList;

public class DropboxCalendarActions implements CalendarPopup.Listener {
    public final DropboxPlaybackCalendar calendar;

    public DropboxCalendarActions(DropboxPlaybackCalendar dropboxPlaybackCalendar) {
        this.calendar = dropboxPlaybackCalendar;
    }

    @Override
    public void loadAndRefreshCalendar() {
        ArrayList<DropboxConfig.FileItem> entries = this.calendar.fileListViewModel.getSelectedFiles();
        // With nothing selected, no timer is created and any earlier playbackTimer is left in
        // place.
        if (entries.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                paths.add(entries.get(i).path);
            }
            DropboxPlaybackCalendar dropboxPlaybackCalendar = this.calendar;
            dropboxPlaybackCalendar.playbackTimer = new PlaybackTimer(dropboxPlaybackCalendar, dropboxPlaybackCalendar.mSelectedCalendarDay.toDateString(), paths, this.calendar.playbackState.token.access_token);
            // The hook is assigned after construction and before start(), so it is in place before
            // the timer runs.
            this.calendar.playbackTimer.onFinished = () -> {
                this.calendar.fileListViewModel.clearSelections();
                this.calendar.fileListViewModel.updateHasSelection();
                this.calendar.binding.recyclerView.getAdapter().notifyDataSetChanged();
            };
            this.calendar.playbackTimer.start();
        }
    }

    @Override
    public void showDeleteConfirmation() {
        DropboxPlaybackCalendar dropboxPlaybackCalendar = this.calendar;
        // The parameter string is built once here and captured by the Yes handler, so the request
        // uses the selection as it was when the dialog opened.
        String deleteJson = dropboxPlaybackCalendar.buildFileParams(dropboxPlaybackCalendar.fileListViewModel.getSelectedFiles());
        "delectJson = ".concat(String.valueOf(deleteJson));
        DialogBuilder dialogBuilder = new DialogBuilder(this.calendar);
        dialogBuilder.setTitle(R.string.schedule_sd_card_delete_title);
        dialogBuilder.setMessage(R.string.schedule_sd_card_delete_msg);
        // The access token is read at click time, and SelectionClearListener receives this object
        // so it can reach the calendar.
        dialogBuilder.setPositiveButton(R.string.yes, (dialogInterface, which) -> {
            new DropboxDeleteRequest(this.calendar.playbackState.token.access_token, deleteJson, new SelectionClearListener(this)).execute();
        });
        dialogBuilder.setNegativeButton(R.string.no, NoOpClickListener2.INSTANCE);
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();
        dialogBuilder.show();
    }
}
