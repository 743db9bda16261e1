package unnamed;

import android.content.DialogInterface;

import com.cydenex.mCamView2.SdCardInfoList;

/**
 * OK on the "SD card removed" dialog: the list is free for another request.
 */
public class SdRemovedListener implements DialogBuilder.DialogClickListener {
    public final SdCardInfoList activity;

    public SdRemovedListener(SdCardInfoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.receiveThread = null;
    }
}
