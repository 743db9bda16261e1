/*
 * Receives the result of a recording load for one camera row of LocalPlaybackList's adapter and
 * reacts on the main thread. On success it opens CalendarLocalPlayback with that row's camera
 * passed as the serializable CameraData extra. When there is nothing recorded it shows a message
 * dialog with only an OK button.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackList;

public class LocalPlaybackClickHandler implements RecordManager.LoadListener {
    public final LocalPlaybackList.CameraAdapter owner;
    public final int position;

    public LocalPlaybackClickHandler(LocalPlaybackList.CameraAdapter cameraAdapter, int position) {
        this.owner = cameraAdapter;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        // Both callbacks post to the main looper, so the activity start and the dialog run on the
        // UI thread whatever thread calls them.
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // position must still be a valid index into cameras when the posted code runs, not
            // just when the handler was built.
            bundle.putSerializable("CameraData", this.owner.playbackList.cameras.get(this.position));
            intent.putExtras(bundle);
            intent.setClass(this.owner.playbackList, CalendarLocalPlayback.class);
            this.owner.playbackList.startActivity(intent);
        });
    }

    @Override
    public void onEmpty() {
        new Handler(Looper.getMainLooper()).post(() -> {
            DialogBuilder alertDialogBuilder = new DialogBuilder(this.owner.playbackList);
            alertDialogBuilder.setMessage(R.string.no_recorded_files);
            alertDialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.ButtonClickListener) null);
            alertDialogBuilder.hideCancelButton();
            alertDialogBuilder.create();
            alertDialogBuilder.show();
        });
    }
}
