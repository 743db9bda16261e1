package unnamed;

import android.graphics.Bitmap;

import com.cydenex.mCamView2.CamListChild;
import com.cydenex.mCamView2.CameraListActivity;

/**
 * Puts the images updateCamView built on the screen: the round button image of the selected
 * camera and, when the strip is not scrolling, its strip thumbnail; the selection frame moves
 * from the previous item to the selected one.
 */
public class UpdateCamViewRunnable implements Runnable {
    public final CameraListActivity activity;
    public final boolean isScrolling;
    public final CamListChild next;
    public final Bitmap thumbnail;
    public final CamListChild prev;
    public final Bitmap buttonImage;

    public UpdateCamViewRunnable(CameraListActivity activity, boolean isScrolling, CamListChild next, Bitmap thumbnail, CamListChild prev, Bitmap buttonImage) {
        this.activity = activity;
        this.isScrolling = isScrolling;
        this.next = next;
        this.thumbnail = thumbnail;
        this.prev = prev;
        this.buttonImage = buttonImage;
    }

    @Override
    public void run() {
        activity.cameraButton.setImageBitmap(buttonImage);
        if (!isScrolling) {
            next.picture.setImageBitmap(thumbnail);
        }
        if (prev != null && prev != next) {
            prev.hideShell();
        }
        next.showShell();
    }
}
