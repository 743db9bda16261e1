/*
 * Downloads the index.vtt text for one doorbell id with OkHttp and hands the body to a callback.
 * fetch returns at once, and the callback runs on an OkHttp worker thread. It gets onSuccess with
 * the body text, or onFailure2 for a network error or a status outside 200 to 299.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlaybackVttTask {
    public String tag = "DoorBellGetPlaybackVttTask";
    public PlaybackVttCallback callback;
    public String id;

    public PlaybackVttTask(final String id, PlaybackVttCallback callback) {
        this.id = id;
        this.callback = callback;
    }

    public void fetch() {
        OkHttpClient client2 = new OkHttpClient();

        // The id is placed into the path as given, without encoding.
        String url = "https://cdn.example" + "/doorbell/" + id + "/index.vtt";
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = client2.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.newBuilderFrom("GetPlaybackVttTask onFailure = ").append(e.toString()).toString();
                callback.onFailure2(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The response is closed here because its body is not read on this path.
                    response.close();
                    callback.onFailure2(new IOException("Unexpected code " + response.code()));
                    return;
                }
                // string() reads the whole body and closes it.
                String msg = response.body().string();

                LogUtils.concatTwoStrings("msg = ", msg);

                callback.onSuccess(msg);
            }
        });
    }

    public interface PlaybackVttCallback {
        void onSuccess(String msg);
        void onFailure2(Exception e);
    }
}
