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

    /** The Dropbox servers the app calls (sign-in page, API, file content); a test points them at a stand-in. */
    public static String webServer = "https://www.dropbox.com";
    public static String apiServer = "https://api.dropboxapi.com";
    public static String contentServer = "https://content.dropboxapi.com";

    public DropBoxAccount token;
    public String deviceName;
    public final ArrayList<FileItem> allFiles = new ArrayList<>();
    public final ArrayList<FileItem> shownFiles = new ArrayList<>();
    public final ArrayList<CalendarDay> days = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();

    /** The account's camera folders, as last listed (DropboxFolderCallback). */
    public final ArrayList<String> folders = new ArrayList<>();

    /** Counts the loadFiles calls, so that an earlier camera's listing adds nothing. */
    private int loadGeneration;

    /** What waits on the folder listing: told, on the listing's thread, once folders holds it. */
    public interface PlaybackCallback {
        void onFolders();
    }

    /** What waits on loadFiles; the screens ask nothing of it. */
    public interface Listener {
    }

    public static DropboxConfig getInstance() {
        return INSTANCE;
    }

    /** Shows the recordings whose day folder is the given day. */
    public synchronized void setDay(CalendarDay day) {
        String folderName = String.format(Locale.US, "%04d%02d%02d", day.year, day.month, day.day);
        shownFiles.clear();
        for (FileItem item : allFiles) {
            if (item.folder != null && item.folder.getName().equals(folderName)) {
                shownFiles.add(item);
            }
        }
    }

    /**
     * Reads, on its own thread, a camera folder's day folders (yyyyMMdd) and their files: every
     * path into paths, the recordings (.crf) into allFiles and their days into days.
     */
    public synchronized void loadFiles(String folder, Listener listener) {
        final int gen = ++loadGeneration;
        deviceName = folder;
        allFiles.clear();
        days.clear();
        paths.clear();
        new Thread(() -> new DropBoxSubFolderListRequest(token.access_token, folder, (DropBoxSubFolderListRequest.Callback) dayFolders -> {
            for (String dayName : dayFolders.folders) {
                String dayPath = "/" + folder + "/" + dayName;
                new DropBoxFileListRequest(token.access_token, dayPath, (DropBoxFileListRequest.Callback) files -> {
                    synchronized (DropboxConfig.this) {
                    if (gen != loadGeneration) {
                        return;
                    }
                    for (String name : files.files) {
                        paths.add(dayPath + "/" + name);
                        if (name.endsWith(".crf")) {
                            allFiles.add(new FileItem(dayPath + "/" + name));
                            CalendarDay day = new CalendarDay(Integer.parseInt(dayName.substring(0, 4)), Integer.parseInt(dayName.substring(4, 6)), Integer.parseInt(dayName.substring(6, 8)));
                            if (!days.contains(day)) {
                                days.add(day);
                            }
                        }
                    }
                    }
                }).execute();
            }
        }).execute()).start();
    }
}
