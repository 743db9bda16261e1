/*
 * Blocking Dropbox calls made with OkHttp and a bearer token. execute posts a folder path to
 * list_folder and sorts the returned entry names into folders and files. Delete posts a path to
 * delete_v2 and reports only whether the call succeeded.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Lists a Dropbox folder through the list_folder endpoint, on the calling thread: the root (one
 * folder per camera) unless a path is given.
 */
public class DropBoxFolderListRequest {
    public String accessToken;
    public String path;
    public Callback callback;

    public DropBoxFolderListRequest(String accessToken, Callback callback) {
        this(accessToken, "", callback);
    }

    public DropBoxFolderListRequest(String accessToken, String path, Callback callback) {
        this.accessToken = accessToken;
        this.path = path;
        this.callback = callback;
    }

    public void execute() {
        DropBoxListResult result = new DropBoxListResult();
        try {
            // JSONObject.quote escapes and quotes the path, so a name that contains a quote still
            // gives valid JSON. The empty path set by the two-argument constructor asks for the
            // account's root.
            String json = "{\"path\": " + JSONObject.quote(path) + "}";
            Request request = new Request.Builder()
                    .url(DropboxConfig.apiServer + "/2/files/list_folder")
                    .header("Authorization", "Bearer " + accessToken)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // An error response has no entries array, so getJSONArray throws and the failure
                // reaches onError. Each entry tagged folder goes to folders, and an entry with any
                // other tag goes to files.
                JSONArray entries = new JSONObject(response.body().string()).getJSONArray("entries");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    ("folder".equals(entry.optString(".tag")) ? result.folders : result.files).add(entry.getString("name"));
                }
            }
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // onResult sits outside the try, so the callback gets exactly one call, and an exception
        // thrown by onResult is not turned into onError.
        callback.onResult(result);
    }

    /**
     * Deletes a file or folder of the account (delete_v2), on the calling thread.
     */
    public static class Delete {
        public final String accessToken;
        public final String path;

        public Delete(String accessToken, String path) {
            this.accessToken = accessToken;
            this.path = path;
        }

        public boolean execute() {
            Request request = new Request.Builder()
                    .url(DropboxConfig.apiServer + "/2/files/delete_v2")
                    .header("Authorization", "Bearer " + accessToken)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"path\": " + JSONObject.quote(path) + "}"))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Only the status decides the result: any 2xx gives true and the body is not read.
                // A failure during the call gives false.
                return response.isSuccessful();
            } catch (Exception e) {
                return false;
            }
        }
    }

    public interface Callback {
        void onResult(DropBoxListResult result);

        /**
         * onError is left empty, so an implementer that does not override it loses errors and gets
         * no onResult either.
         */
        default void onError(Exception e) {
        }
    }
}
