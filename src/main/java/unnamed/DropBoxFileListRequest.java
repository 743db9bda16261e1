package unnamed;

/**
 * Lists one folder of a Dropbox account (a camera's day folders, or a day's recordings), on the
 * calling thread.
 */
public class DropBoxFileListRequest extends DropBoxFolderListRequest {

    public DropBoxFileListRequest(String accessToken, String folder, Callback callback) {
        super(accessToken, folder.startsWith("/") ? folder : "/" + folder, callback);
    }

    public interface Callback extends DropBoxFolderListRequest.Callback {
    }
}
