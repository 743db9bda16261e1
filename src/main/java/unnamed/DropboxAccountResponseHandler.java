package unnamed;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the get_account reply: the display name goes to the account manager, which then asks for
 * the space usage (step 2). A failure tells the sign-in screen.
 */
public class DropboxAccountResponseHandler implements Callback {
    public final DropboxAccountRequest request;

    public DropboxAccountResponseHandler(DropboxAccountRequest request) {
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
            DropboxAccountManager.instance.userName = json.getJSONObject("name").getString("display_name");
        } catch (Exception e) {
            onFailure(call, new IOException(e));
            return;
        }
        DropboxAccountManager.instance.handler.sendEmptyMessage(2);
    }
}
