package unnamed;

import java.io.File;

/**
 * File helpers for the app's per-camera folders.
 */
public class FileUtil {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
