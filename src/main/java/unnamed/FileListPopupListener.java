/*
 * Handles the Dropbox file list's selection bar. All of its state lives in the activity:
 * selectedItems, folderPath, displayNames and the account token. selectedPaths turns the selected
 * rows into file paths. The download action hands those paths to a PlaybackTimer, then clears the
 * selection and refreshes the list when it finishes. The delete action asks first, then deletes on
 * a background thread and updates the list back on the UI thread.
 */
package unnamed;

import com.cydenex.mCamView2.DropBoxFileList;
import com.prolink2u.mLiveView.R;

import java.util.ArrayList;

/**
 * The actions of the Dropbox file list's selection bar: download the selected recordings (each
 * "HH:mm:ss" row is the recording HHmmss.crf of the day folder), or, once confirmed, delete them
 * from the account.
 */
public class FileListPopupListener implements CalendarPopup.Listener {
    public final DropBoxFileList activity;

    public FileListPopupListener(DropBoxFileList activity) {
        this.activity = activity;
    }

    public final ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (String time : activity.selectedItems) {
            // For example, folder "/day" and row "12:30:05" give "/day/123005.crf". Every colon is
            // removed, not just the first.
            paths.add(activity.folderPath + "/" + time.replace(":", "") + ".crf");
        }
        return paths;
    }

    @Override
    public void loadAndRefreshCalendar() {
        activity.playbackTimer = new PlaybackTimer(activity, activity.folderPath, selectedPaths(), activity.dropBoxData.access_token);
        // The callback runs only when the timer finishes, so the selection stays intact while
        // downloading.
        activity.playbackTimer.onFinished = () -> {
            activity.selectedItems.clear();
            activity.refreshList();
        };
        activity.playbackTimer.start();
    }

    @Override
    public void showDeleteConfirmation() {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.schedule_sd_card_delete_title);
        dialog.setMessage(R.string.schedule_sd_card_delete_msg);
        dialog.setPositiveButton(R.string.yes, (d, which) -> {
            // The paths are built on the UI thread before the thread starts. The deletes therefore
            // work from this copy, even if the selection changes meanwhile.
            ArrayList<String> paths = selectedPaths();
            new Thread(() -> {
                for (String path : paths) {
                    new DropBoxFolderListRequest.Delete(activity.dropBoxData.access_token, path).execute();
                }
                // The list and its views are changed back on the UI thread, after every delete
                // request has run.
                activity.runOnUiThread(() -> {
                    // Rows are removed by the same time strings they display. This has to happen
                    // before the selection is cleared, because the removal reads the selection.
                    activity.displayNames.removeAll(activity.selectedItems);
                    activity.selectedItems.clear();
                    activity.refreshList();
                });
            }).start();
        });
        // "No" has no listener, so choosing it deletes nothing.
        dialog.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) null);
        dialog.create();
        dialog.show();
    }
}
