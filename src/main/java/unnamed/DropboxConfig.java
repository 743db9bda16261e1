package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The Dropbox playback state the screens share: the signed-in account (token), the camera folder
 * chosen (deviceName), its recordings (allFiles, in list order), the days they fall on, every path
 * of the folder, and the recordings of the day shown (shownFiles).
 */
public class DropboxConfig {
    private static final DropboxConfig INSTANCE = new DropboxConfig();

    /** One recording: its Dropbox path ".../yyyyMMdd/HHmmss.crf", its name and its day folder. */
    public static class FileItem {
        public final String path;
        public final String name;
        public final File folder;

        public FileItem(String path) {
            this.path = path;
            File file = new File(path);
            this.name = file.getName();
            this.folder = file.getParentFile();
        }
    }

    public DropBoxAccount token;
    public String deviceName;
    public final ArrayList<FileItem> allFiles = new ArrayList<>();
    public final ArrayList<FileItem> shownFiles = new ArrayList<>();
    public final ArrayList<CalendarDay> days = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();

    public static DropboxConfig getInstance() {
        return INSTANCE;
    }

    /** Shows the recordings whose day folder is the given day. */
    public void setDay(CalendarDay day) {
        String folderName = String.format(Locale.US, "%04d%02d%02d", day.year, day.month, day.day);
        shownFiles.clear();
        for (FileItem item : allFiles) {
            if (item.folder != null && item.folder.getName().equals(folderName)) {
                shownFiles.add(item);
            }
        }
    }
}
