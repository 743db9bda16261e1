package unnamed;

import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;
import com.prolink2u.mLiveView.R;

import java.util.Calendar;

/**
 * Saves the SD card player's current picture as a PNG in the snapshot folder and, once written,
 * hands it to the gallery; without external storage it only says so.
 */
public class SnapshotClickListener implements View.OnClickListener {
    public final SdCardPlayVideoActivitydb activity;

    public SnapshotClickListener(SdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.storageReady) {
            Toast.makeText(activity, activity.getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence date = DateFormat.format("yyyy-MM-dd_kk:mm:ss", Calendar.getInstance().getTime());
        final String path = activity.snapshotPath + date + ".png";
        activity.playerView.takeSnapshot(path);
        new Handler().postDelayed(() -> new ImageSaver(activity, path, null), 1500);
    }
}
