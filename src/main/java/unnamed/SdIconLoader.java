package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a recording's saved thumbnail (the SD card icon) off the main thread and hands it on;
 * null when no icon has been saved at the path.
 */
public class SdIconLoader extends Thread {
    public interface Listener {
        void onIconLoaded(Bitmap icon);
    }

    public final String path;
    public final Listener listener;

    public SdIconLoader(String path, Listener listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onIconLoaded(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
