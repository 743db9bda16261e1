/*
 * Lists the entry names of one folder through the Dropbox list_folder endpoint with OkHttp and
 * reports them to a listener. listFolder clears the shared names list and posts the JSON request
 * with the bearer token. On completion it fills the list from the response's entries array. The
 * callback runs on an OkHttp worker thread, not on the caller's thread. The listener is told in
 * every case, with whatever names were collected.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DropboxFolderLister {
    public String accessToken;
    public interface FolderListener {
        void onFolderListed(FolderListing listData);
    }

    public String folderPath;
    /**
     * Cleared at the start of each listFolder call, so it holds only the names of the latest listing.
     */
    public ArrayList<String> names = new ArrayList<String>();
    public FolderListener listener;
    public DropboxFolderLister(String accessToken, String folderPath, FolderListener listener) {
        this.accessToken = accessToken;
        this.folderPath = folderPath;
        this.listener = listener;
    }

    public MediaType mediaType
            = MediaType.parse("application/json; charset=utf-8");

    public void listFolder() {
        names.clear();
        // The path goes through JSONObject.quote, so quotes and backslashes in it cannot break the
        // body.
        String json = "{\"path\": " + JSONObject.quote(folderPath) + "," +
                "\"include_media_info\": false," +
                "\"include_deleted\": false," +
                "\"include_has_explicit_shared_members\": false}";

        RequestBody body = RequestBody.create(mediaType, json);

        // A new client is made for each call.
        OkHttpClient client = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        String token = "Bearer " + accessToken;
        requestBuilder.header("Authorization", token);
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.method("POST", body);
        requestBuilder.url(DropboxConfig.apiServer + "/2/files/list_folder");

        final Request finalRequest = requestBuilder.build();

        Call call = client.newCall(finalRequest);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FolderListing folderListing = new FolderListing();
                // On failure the listener gets the same list object that this call cleared, so it
                // receives no names.
                folderListing.names = names;
                listener.onFolderListed(folderListing);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();
                // A JSON error stops parsing; names read before it are kept and still reported.
                try {
                    JSONObject json;
                    json = new JSONObject(jsonData);
                    JSONArray array = json.getJSONArray("entries");
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject rec = array.getJSONObject(i);
                        String fileName = rec.getString("name");
                        names.add(fileName);
                    }
                } catch (JSONException e) {
                    String errorMsg = "Json parsing error: " + e.getMessage();
                }

                FolderListing folderListing = new FolderListing();
                // The listener gets the shared list itself, not a copy, so a later listFolder call
                // clears what it holds.
                folderListing.names = names;
                listener.onFolderListed(folderListing);
            }
        });
    }

}
