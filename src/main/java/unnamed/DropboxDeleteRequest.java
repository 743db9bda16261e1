/*
 * Builds one POST to the API server's delete_batch endpoint and sends it asynchronously with
 * OkHttp. The reply is read on OkHttp's worker thread and handed to the Callback through the main
 * looper. The three fields are set once in the constructor. Each execute call builds a new request
 * and client, so calling it twice sends two deletes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Deletes Dropbox files in one delete_batch call. entriesJson is the comma-separated list of
 * {"path": ...} objects; the callback gets the answer's body on the main thread once Dropbox
 * accepted the call.
 */
public class DropboxDeleteRequest {
    public interface Callback {
        void onResult(String response);
    }

    public final String accessToken;
    public final String entriesJson;
    public final Callback callback;

    public DropboxDeleteRequest(String accessToken, String entriesJson, Callback callback) {
        this.accessToken = accessToken;
        this.entriesJson = entriesJson;
        this.callback = callback;
    }

    public void execute() {
        // entriesJson goes between the brackets as it is, so it must already be JSON objects
        // joined by commas. For example {"path":"/a"},{"path":"/b"} gives the body {"entries":
        // [{"path":"/a"},{"path":"/b"}]}.
        Request request = new Request.Builder()
                .url(DropboxConfig.apiServer + "/2/files/delete_batch")
                .header("Authorization", "Bearer " + accessToken)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"entries\": [" + entriesJson + "]}"))
                .build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, before the status check. string()
                // reads it in full and closes it, and the resulting String is what the posted
                // lambda captures.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    // Posting to the main looper lets the callback touch views. A non-2xx reply
                    // posts nothing.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(body));
                }
            }
        });
    }
}
