package unnamed;

import com.cydenex.mCamView2.SdCardPlayBack;
import com.prolink2u.mLiveView.R;

/**
 * The actions of the SD card file list's selection bar: download the selected recordings, or, once
 * confirmed, delete them on the camera one after another.
 */
public class PopupCallback implements CalendarPopup.Listener {
    public final SdCardPlayBack activity;

    public PopupCallback(SdCardPlayBack activity) {
        this.activity = activity;
    }

    @Override
    public void loadAndRefreshCalendar() {
        for (Object selected : activity.selectedList) {
            new FileDownloader(activity, activity.cameraInfo, ((CalendarEntry) selected).file_name_for_play, activity.playbackStatus).startDownload();
        }
    }

    @Override
    public void showDeleteConfirmation() {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.schedule_sd_card_delete_title);
        dialog.setMessage(SdCardPlayBack.buildDeleteMessage(activity));
        dialog.setPositiveButton(R.string.yes, (d, which) -> {
            activity.deleteIterator = activity.selectedList.listIterator();
            activity.playNextFile();
        });
        dialog.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) null);
        dialog.create();
        dialog.show();
    }
}
