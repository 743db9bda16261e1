package unnamed;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Reads the get_account reply: the display name goes to the account manager, which then asks for
 * the space usage (step 2). A failure tells the sign-in screen.
 */
public class DropboxAccountResponseHandler implements by5 {
    public final DropboxAccountRequest request;

    public DropboxAccountResponseHandler(DropboxAccountRequest request) {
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
            DropboxAccountManager.instance.userName = json.getJSONObject("name").getString("display_name");
        } catch (Exception e) {
            onFailure(call, new IOException(e));
            return;
        }
        DropboxAccountManager.instance.handler.sendEmptyMessage(2);
    }
}
