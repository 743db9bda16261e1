/*
 * Keeps, for one camera at a time, the recordings that have both a row in the SQLite table and a
 * matching "_Recording.db" file in the app files directory named after the cam id. initDatabase
 * must run first. loadRecordings then works on a background thread: it reads all rows, keeps the
 * ones for this camera, deletes the entries whose file is missing, starts a second thread to
 * remove stale homeImage.png files, sorts by timestamp, marks calendar days, fills currentPlaylist
 * with the newest day and calls the listener. The database part runs under the instance lock,
 * which close() also takes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * 錄影紀錄manager
 */
public class RecordManager {

    public Context context; // 引用context
    public final String[] tableNames = {"Recording_info_db"}; // 資料庫table名稱

    // 資料庫欄位名稱
    public final String[][] columnNames = {{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"},
    };
    // 資料庫欄位名稱對應的型態
    public final String[][] columnTypes = {{"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"},
    };

    public static RecordManager mInstance;

    /**
     * Set by loadRecordings; removeRecording uses it for file paths and the delete arguments.
     */
    public String camId = ""; // 目前正在讀取的 cam id

    public String basePath = ""; // 相機的檔案儲存根目錄路徑

    public RecordingDbHelper database = null; // 資料庫物件

    public ArrayList<RecordFile> recordings = new ArrayList<>(); // 實體檔案+資料庫存在的list

    public ArrayList<RecordFile> orphanRecordings = new ArrayList<>(); // 資料庫存在，實體檔案不存在的list

    public ArrayList<RecordFile> currentPlaylist = new ArrayList<>(); // 日曆點選之後，當下日期的檔案list


    /**
     * singleton
     *
     * @return instance
     */
    public static RecordManager getInstance() {
        if (mInstance == null) {
            mInstance = new RecordManager();
        }
        return mInstance;
    }

    /**
     * 初始化，資料庫
     *
     * @param context : context
     */
    public void initDatabase(Context context) {
        this.context = context;
        // 建立資料庫元件
        if (database == null) {
            // Built only once, so a later call changes context but keeps the existing helper.
            database = new RecordingDbHelper(context, "Recording_all_info.db", null, 3, tableNames, columnNames, columnTypes);
        }
    }

    /**
     * 查詢 DB data 並且整理成 RecordFile list
     *
     * @param camId : cam id
     */
    public void loadRecordings(final String camId, final LoadListener listener) {
        // The lists are cleared on the caller's thread before any background work starts.
        recordings.clear();
        orphanRecordings.clear();
        // Without initDatabase, the listener hears onEmpty at once, on the caller's thread.
        if (context == null || database == null) {
            if (listener != null) {
                listener.onEmpty();
            }
            return;
        }
        // 紀錄當前 camId
        this.camId = camId;
        // 定義當前 cam 的檔案根目錄路徑，後面有使用收尋
        basePath = context.getFileStreamPath(camId).getPath();
        // 創建 Thread 查詢資料庫
        Thread loadThread = new Thread(() -> {
            synchronized (RecordManager.this) {
            // Checked again under the lock because close() may run between start() and this point.
            if (database == null || context == null) {
                if (listener != null) {
                    listener.onEmpty();
                }
                return;
            }
            // 查詢錄影歷史檔案 metadata
            Cursor cursor = database.query(tableNames[0], new String[]{"*"}, null, null, null, null, null);
            // 讀取所有資料列
            while (cursor.moveToNext()) {
                // 資料庫第二個欄位為 cam_id
                String camIdInDB = cursor.getString(1);
                // 當個位數開頭數值才會被省略
                if (7 == cursor.getString(1).length()) {
                    camIdInDB = "00" + cursor.getString(1);
                } else if (8 == cursor.getString(1).length()) {
                    camIdInDB = "0" + cursor.getString(1);
                }
                // 過濾掉同一個資料庫裡面的其他 cam 紀錄
                if (!camIdInDB.equals(camId)) {
                    continue;
                }
                // 資料庫第三個欄位為timestamp
                RecordFile recordFile = new RecordFile(cursor.getInt(2));
                // 檢查此db file是否存在
                String dbFilePath = LogUtils.appendLongString(new StringBuilder().append(basePath).append("/"), recordFile.timestamp, "_Recording.db");
                if (new File(dbFilePath).exists()) {// 存在則新增此筆紀錄到recordings
                    recordings.add(recordFile);
                } else { // 不存在則新增此筆紀錄到orphanRecordings
                    orphanRecordings.add(recordFile);
                }
            }
            cursor.close();
            // 以orphanRecordings為查詢條件，由資料庫中刪除無效紀錄
            if (orphanRecordings.size() > 0) {
                for (RecordFile orphanFile : orphanRecordings) {
                    // removeRecording also deletes the recording's files and its table row, using
                    // this.camId.
                    removeRecording(orphanFile);
                }
            }
            }
            // A separate copy, so the cleanup thread does not iterate the list that is sorted
            // below.
            final ArrayList<RecordFile> loaded = new ArrayList<>(recordings);
            // 清除資料夾內沒有對應錄影紀錄的 homeImage.png 檔案
            Thread thread = new Thread(() -> {
                File file = new File(basePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File[] files = file.listFiles();
                for (File f : files) {
                    boolean delete = false;
                    // camIcon.jpg is always kept; a file ending in homeImage.png is deleted only
                    // if its name holds no recording's timestamp, e.g. "12345homeImage.png" stays
                    // while a recording has timestamp 12345.
                    if (!f.getName().equals("camIcon.jpg")) {
                        if (f.getName().endsWith("homeImage.png")) {
                            delete = true;
                            for (RecordFile rec : loaded) {
                                if (f.getName().contains(String.valueOf(rec.timestamp))) {
                                    delete = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (delete) {
                        // delete file
                        LogUtils.newBuilderFrom("Delete file name:").append(f.getName()).toString();
                        f.delete();
                    }
                }
            });
            thread.start();
            // 排序
            if (recordings.size() > 0) {
                // Ascending order, so the last element is the newest recording.
                Collections.sort(recordings, (o1, o2) -> {
                    try {
                        if (o1.timestamp < o2.timestamp) {
                            return -1;
                        } else if (o1.timestamp > o2.timestamp) {
                            return 1;
                        }
                    } catch (NullPointerException e) {
                    }
                    return 0;
                });
                // 重置使用到的日期Calendar day
                CalendarDayManager.getInstance().clear();
                // 不重複的 recording list
                ArrayList<RecordFile> list1 = new ArrayList<>(new HashSet<>(recordings));
                // for 迴圈，利用markDate()將有recording的日期做標訂
                for (int i = 0; i < list1.size(); i++) {
                    LogUtils.newBuilderFrom("markDate = ").append(list1.get(i).date).toString();
                    CalendarDayManager.getInstance().markDate(list1.get(i).date);
                }
                // 將currentPlaylist更新為最新一天的資料
                updateCurrentPlaylist(recordings.get(recordings.size() - 1).date);
                // Both listener callbacks run on the load thread, not the caller's thread.
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        });
        loadThread.start();
    }

    /**
     * 根據 year month day 來更新當前可以選的檔案 list
     *
     * @param date
     */
    public void updateCurrentPlaylist(CalendarDay date) {
        // Keeps the recordings whose CalendarDay equals date, in their current sorted order.
        currentPlaylist.clear();
        for (int i = 0; i < recordings.size(); i++) {
            if (recordings.get(i).date.equals(date)) {
                currentPlaylist.add(recordings.get(i));
            }
        }
        LogUtils.appendListSize(currentPlaylist, LogUtils.newBuilderFrom("updateCurrentPlayFileListArray size: "));
    }

    /**
     * 從 local 檔案欄位 以及 local sql db 中刪除此段影片記錄
     *
     * @param recordFile
     */
    public void removeRecording(RecordFile recordFile) {
        // Integer.valueOf drops leading zeros, so "001234567" matches a stored CamId of "1234567";
        // a non-numeric camId throws NumberFormatException here, before anything is removed.
        String[] whereArgs = {String.valueOf(Integer.valueOf(camId)), String.valueOf(recordFile.timestamp)};
        recordings.remove(recordFile);
        currentPlaylist.remove(recordFile);
        // 刪除縮圖、資料庫檔案
        String photoPath = LogUtils.appendLongString(new StringBuilder().append(context.getFileStreamPath(camId).getPath()).append("/"), recordFile.timestamp, ".png");
        File photoFile = new File(photoPath);
        if (photoFile.exists()) {
           LogUtils.newBuilderFrom("removePlaybackFile png:").append(photoFile.delete()).toString();
        }

        String dbPath = LogUtils.appendLongString(new StringBuilder().append(context.getFileStreamPath(camId).getPath()).append("/"), recordFile.timestamp, "_Recording.db");
        File dbFile = new File(dbPath);
        if (dbFile.exists()) {
           LogUtils.newBuilderFrom("removePlaybackFile Recording.db:").append(dbFile.delete()).toString();
        }

        String dbJournalPath = LogUtils.appendLongString(new StringBuilder().append(context.getFileStreamPath(camId).getPath()).append("/"), recordFile.timestamp, "_Recording.db-journal");
        File dbJournalFile = new File(dbJournalPath);
        if (dbJournalFile.exists()) {
           LogUtils.newBuilderFrom("removePlaybackFile _Recording.db-journal:").append(dbJournalFile.delete()).toString();
        }

        String dbShmPath = LogUtils.appendLongString(new StringBuilder().append(context.getFileStreamPath(camId).getPath()).append("/"), recordFile.timestamp, "_Recording.db-shm");
        File dbShmFile = new File(dbShmPath);
        if (dbShmFile.exists()) {
           LogUtils.newBuilderFrom("removePlaybackFile _Recording.db-shm:").append(dbShmFile.delete()).toString();
        }
        // 從資料庫刪除此筆紀錄
        int result = database.delete(tableNames[0], "CamId = ? AND StartTime = ?", whereArgs);
        LogUtils.concatStringInt("removePlaybackFile from DB result:", result);
    }

    // 讀取結果監聽
    public interface LoadListener {
        void onSuccess();

        void onEmpty();
    }

    /**
     * An inner class, so each RecordFile needs a RecordManager to run toTimeString and toDate.
     */
    public class RecordFile {

        public long timestamp;

        public String timeText;

        public CalendarDay date;

        public RecordFile(long timestamp) {
            this.timestamp = timestamp;
            this.timeText = toTimeString(timestamp);
            this.date = toDate(timestamp);
        }
    }

    public final CalendarDay toDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setTimeZone(TimeZone.getDefault());
        // Seconds are turned into milliseconds and formatted in the device's default time zone;
        // e.g. "2020-03-07" gives CalendarDay(2020, 3, 7) with a 1-based month.
        String dateString = formatter.format(new Date(time * 1000));
        String[] date = dateString.split("-");
        int year = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int day = Integer.parseInt(date[2]);
        return new CalendarDay(year, month, day);
    }

    public final String toTimeString(long time) {
        // Uses a 24-hour clock in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(new Date(time * 1000));
    }

    /**
     * Shares the lock with the load thread, so the database is not closed in the middle of a
     * query; afterwards loadRecordings reports onEmpty until initDatabase runs again.
     */
    public synchronized void close() {
        recordings.clear();
        orphanRecordings.clear();
        if (database != null) {
            database.close();
        }
        database = null;
        context = null;
    }
}
