/*
 * Requests one camera's recording list. run builds a GET for server + "/doorbell/" + cameraId +
 * "/records" and enqueues it, so run returns at once and the request finishes asynchronously. A
 * transport error or a non-2xx status goes to onFailure. Otherwise the body is parsed with Gson
 * into a list for onSuccess.
 */
package unnamed;

import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the list of a doorbell's cloud recordings (a JSON array of DoorBellPlaybackData) and
 * hands it to the callback. The callbacks run on OkHttp's worker thread.
 */
public class GetPlaybackTask extends Thread {
    /** The doorbells' recordings server; a test points it at a stand-in. */
    public static String server = "https://recordings.example";
    public String tag = "DoorBellGetPlaybackTask";
    public String cameraId;
    public Callback callback;

    public GetPlaybackTask(String cameraId, Callback callback) {
        this.cameraId = cameraId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url(server + "/doorbell/" + cameraId + "/records")
                .build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // For example, a 404 reply reaches the callback as an IOException with the
                    // message "HTTP 404", the same path as a network error.
                    callback.onFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                ArrayList<DoorBellPlaybackData> list = new Gson().fromJson(response.body().string(),
                        new TypeToken<ArrayList<DoorBellPlaybackData>>() { }.getType());
                // Gson yields null for an empty body; that becomes an empty list here, so
                // onSuccess never receives null.
                callback.onSuccess(list != null ? list : new ArrayList<>());
            }
        });
    }

    public interface Callback {
        void onSuccess(ArrayList<DoorBellPlaybackData> list);

        /**
         * Failures arrive as Exception, carrying either OkHttp's IOException or the status-code
         * IOException built above.
         */
        void onFailure(Exception exception);
    }
}
