/*
 * Parses the space-usage JSON into the shared DropboxAccountManager instance and moves its handler
 * on with message 3. A network or parse failure goes to the sign-in callback's onFailure instead,
 * so each reply leads to only one of the two.
 */
package unnamed;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the get_space_usage reply (bytes used and allocated) into the account manager, which then
 * builds and saves the account (step 3).
 */
public class DropboxSpaceUsageResponseHandler implements Callback {
    public final DropboxSpaceUsageRequest request;

    public DropboxSpaceUsageResponseHandler(DropboxSpaceUsageRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((com.cydenex.mCamView2.DropBoxStart.AccountCallback) DropboxAccountManager.instance.callback).onFailure();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            DropboxAccountManager.instance.usedBytes = json.getLong("used");
            // optLong gives 0 when "allocated" is absent, but a missing "used" or "allocation"
            // throws into onFailure. For example, {"used": 5, "allocation": {}} stores 5 and 0.
            DropboxAccountManager.instance.allocatedBytes = json.getJSONObject("allocation").optLong("allocated");
        } catch (Exception e) {
            onFailure(call, new IOException(e));
            // Returning here keeps message 3 from being sent after a failure.
            return;
        }
        DropboxAccountManager.instance.handler.sendEmptyMessage(3);
    }
}
