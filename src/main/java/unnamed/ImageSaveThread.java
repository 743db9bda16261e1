/*
 * Decodes the image from a download response stream on its own thread and saves it as a PNG at the
 * path of the DropboxCallback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageSaveThread extends Thread {
    public final DropboxCallback callback;

    public ImageSaveThread(DropboxCallback callback, InputStream input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            // decodeStream returns null for data it cannot decode. compress then throws, and the
            // catch only logs, which leaves an empty file at the path.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            FileOutputStream out = new FileOutputStream(new File(callback.path));
            // PNG is lossless, so the quality value of 75 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            String status = LogUtils.newBuilderFrom("downloadDropboxImage onResponse e = ").append(e.toString()).toString();
            e.printStackTrace();
        }
    }

    public final InputStream input;
}
