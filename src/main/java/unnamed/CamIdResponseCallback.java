package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The reply to an unregister request for one camera: on success that camera's stored register id
 * moves to the current token, then the done callback runs (as ResponseCallback does for all).
 */
public class CamIdResponseCallback implements Callback {
    public final PushTokenUnregister unregister;
    public final String camId;

    public CamIdResponseCallback(PushTokenUnregister unregister, String camId) {
        this.unregister = unregister;
        this.camId = camId;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        LogUtils.createBuilder("getResponse onFailure = ").append(iOException.toString()).toString();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseText = response.body().string();
        if (responseText.contains("success")) {
            this.unregister.changeRegisterId(camId);
            PushTokenUnregister.DoneCallback callback = this.unregister.callback;
            if (callback != null) {
                callback.onDone();
            }
        }
        LogUtils.concatTwoStrings("getResponse is = ", responseText);
    }
}
