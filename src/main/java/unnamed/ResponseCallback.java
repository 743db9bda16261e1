/*
 * Handles OkHttp results for PushTokenUnregister: a body containing "success" triggers the
 * stale-ID update and the optional done callback, and the body text is then logged.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public final PushTokenUnregister unregister;

    public ResponseCallback(PushTokenUnregister unregister) {
        this.unregister = unregister;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {

        LogUtils.createBuilder("getResponse onFailure = ").append(iOException.toString()).toString();

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory, and OkHttp allows this only once per
        // response.
        String responseText = response.body().string();
        // This is a plain substring match, so a body containing "success" anywhere passes.
        if (responseText.contains("success")) {
            this.unregister.updateStaleRegisterIds();
            PushTokenUnregister.DoneCallback callback = this.unregister.callback;
            if (callback != null) {
                callback.onDone();
            }
        }

        LogUtils.concatTwoStrings("getResponse is = ", responseText);
    }
}
