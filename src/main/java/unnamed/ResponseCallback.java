package unnamed;

import java.io.IOException;

public class ResponseCallback implements HttpCallback {
    public final PushTokenUnregister unregister;

    public ResponseCallback(PushTokenUnregister unregister) {
        this.unregister = unregister;
    }

    @Override
    public void onFailure(HttpCall call, IOException iOException) {

        LogUtils.createBuilder("getResponse onFailure = ").append(iOException.toString()).toString();

    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        String responseText = response.body.string();
        // Any body containing "success" anywhere counts as success. Stale ids are updated before
        // the callback, which is skipped when null.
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
