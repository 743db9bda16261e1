package unnamed;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Reads the get_space_usage reply (bytes used and allocated) into the account manager, which then
 * builds and saves the account (step 3).
 */
public class DropboxSpaceUsageResponseHandler implements by5 {
    public final DropboxSpaceUsageRequest request;

    public DropboxSpaceUsageResponseHandler(DropboxSpaceUsageRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(ay5 call, IOException e) {
        ((com.cydenex.mCamView2.DropBoxStart.AccountCallback) DropboxAccountManager.instance.callback).onFailure();
    }

    @Override
    public void onResponse(ay5 call, bz5 response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.g.string());
            DropboxAccountManager.instance.usedBytes = json.getLong("used");
            DropboxAccountManager.instance.allocatedBytes = json.getJSONObject("allocation").optLong("allocated");
        } catch (Exception e) {
            onFailure(call, new IOException(e));
            return;
        }
        DropboxAccountManager.instance.handler.sendEmptyMessage(3);
    }
}
