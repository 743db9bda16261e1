/*
 * Each start call runs the downloads on a new worker thread that shares one OkHttpClient across
 * its files. Each path becomes an empty-bodied POST to the content server's download endpoint, and
 * the reply body is streamed to a file named after the path's last segment. The stopped flag is
 * checked only before each file, so stop lets the current file finish. onFinished is read on the
 * worker after the loop, so it must be set before the last file ends; it is posted to the main
 * looper whether the run was stopped, failed or completed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads chosen recordings of a Dropbox account, one after another in the background, into the
 * app's folder of external storage (a folder per day); onFinished runs on the main thread once all
 * are done. stop ends it after the file in progress.
 */
public class PlaybackTimer {
    public final Context context;
    public final String date;
    public final ArrayList<String> paths;
    public final String accessToken;
    public Runnable onFinished;
    /**
     * Volatile so that a stop() called on another thread is seen by the worker.
     */
    public volatile boolean stopped;

    public PlaybackTimer(Context context, String date, ArrayList<String> paths, String accessToken) {
        this.context = context;
        this.date = date;
        this.paths = paths;
        this.accessToken = accessToken;
    }

    public void start() {
        new Thread(() -> {
            // Slashes in the date become dashes so the date names a single folder rather than
            // nested ones.
            File folder = new File(context.getExternalFilesDir(null), FontLoader.getAppName(context) + "/" + date.replace("/", "-"));
            folder.mkdirs();
            OkHttpClient client = new OkHttpClient();
            for (String path : paths) {
                if (stopped) {
                    break;
                }
                Request request = new Request.Builder()
                        .url(DropboxConfig.contentServer + "/2/files/download")
                        .header("Authorization", "Bearer " + accessToken)
                        .header("Dropbox-API-Arg", "{\"path\": \"" + path + "\"}")
                        .post(RequestBody.create(null, new byte[0]))
                        .build();
                try (Response response = client.newCall(request).execute();
                     InputStream in = successBody(response).byteStream();
                     OutputStream out = new FileOutputStream(new File(folder, new File(path).getName()))) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (onFinished != null) {
                new Handler(Looper.getMainLooper()).post(onFinished);
            }
        }).start();
    }

    public void stop() {
        stopped = true;
    }

    private static ResponseBody successBody(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }
}
