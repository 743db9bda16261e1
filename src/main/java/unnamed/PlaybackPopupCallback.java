/*
 * Acts on the recordings selected in the day's list of the remote playback calendar:
 * loadAndRefreshCalendar starts one download per selected file name, and showDeleteConfirmation
 * asks first and, only on yes, builds a deleter for the selected items, which the activity keeps
 * as its playback loader.
 */
package unnamed;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZ;

/**
 * The actions of the camera recordings' selection bar: download the selected recordings of the
 * day, or, once confirmed, delete them on the camera one after another.
 */
public class PlaybackPopupCallback implements CalendarPopup.Listener {
    public final CalendarRemotePlaybackZ activity;

    public PlaybackPopupCallback(CalendarRemotePlaybackZ activity) {
        this.activity = activity;
    }

    @Override
    public void loadAndRefreshCalendar() {
        for (String path : activity.viewModel.getSelectedFileNames(activity.playbackSession.dayItems)) {
            // Each file gets its own downloader, and the storage type's ordinal is passed as the
            // storage number.
            new FileDownloader(activity, activity.cameraData, path, activity.playbackSession.storageType.ordinal()).startDownload();
        }
    }

    @Override
    public void showDeleteConfirmation() {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.schedule_sd_card_delete_title);
        dialog.setMessage(activity.viewModel.getSelectedNames(activity.playbackSession.dayItems));
        dialog.setPositiveButton(R.string.yes, (d, which) -> activity.playbackLoader = new RemotePlaybackDeleter(activity.cameraData,
                activity.viewModel.getSelectedItems(activity.playbackSession.dayItems), activity.playbackSession.storageType, new PlaybackFileDeleteCallback(this)));
        // There is no listener for no, so the dialog just closes and nothing is deleted.
        dialog.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) null);
        dialog.create();
        dialog.show();
    }
}
