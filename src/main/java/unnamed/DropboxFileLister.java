package unnamed;

/**
 * Lists the account's root folders (one per camera) on its own thread.
 */
public class DropboxFileLister extends DropBoxFolderListRequest {

    public DropboxFileLister(String accessToken, Callback callback) {
        super(accessToken, callback);
    }

    public void listFiles() {
        new Thread(this::execute).start();
    }
}
