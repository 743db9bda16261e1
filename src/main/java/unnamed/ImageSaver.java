package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Hands a file just written (a snapshot or a converted video) to the media scanner, so that the
 * gallery lists it. The scan starts from the constructor; the connection closes when it is done.
 */
public class ImageSaver implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final String path;
    public final String mimeType;

    public ImageSaver(Context context, String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
