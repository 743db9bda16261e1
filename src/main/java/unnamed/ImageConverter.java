/*
 * Reads a raw RGB_565 frame file, scales it to the output size and compresses it into the output
 * file. An IOException is only printed, so the caller gets no sign that it failed.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Turns a raw RGB565 frame file (width x height, size bytes) into an image file of the given
 * size and format.
 */
public class ImageConverter {

    public static void convertRgb565(String path, int width, int height, int size, String outputPath,
                                     int outputWidth, int outputHeight, Bitmap.CompressFormat format, int quality) {
        byte[] pixels = new byte[size];
        try (FileInputStream in = new FileInputStream(path)) {
            int read = 0;
            // read may return fewer bytes than asked, hence the loop. A short file ends it early
            // and leaves the tail of the array zero.
            while (read < size) {
                int n = in.read(pixels, read, size - read);
                if (n < 0) break;
                read += n;
            }
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // This throws unless size is at least width * height * 2 bytes, e.g. 614400 for
            // 640x480.
            frame.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
            Bitmap scaled = Bitmap.createScaledBitmap(frame, outputWidth, outputHeight, true);
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                scaled.compress(format, quality, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
