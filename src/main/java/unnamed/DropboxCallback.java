/*
 * Handles the HTTP response of a Dropbox thumbnail download. A successful body is passed to an
 * ImageSaveThread, which writes it to path; failed calls write nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DropboxCallback implements Callback {
    public final String path;

    public DropboxCallback(FileDownloader fileDownloader, String path) {
        this.path = path;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An error status (an expired token, a missing picture) writes no file either.
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        InputStream input = response.body().byteStream();
        // The response stays open here because the new thread still reads this body stream.
        new ImageSaveThread(this, input).start();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String status = LogUtils.newBuilderFrom("downloadDropboxImage fail  = ").append(e.toString()).toString();
    }
}
