package unnamed;

/**
 * Keeps the account's listed camera folders on the shared Dropbox state and tells the callback.
 */
public class DropboxFolderCallback implements DropBoxFolderListRequest.Callback {
    public final DropboxConfig state;
    public final DropboxConfig.PlaybackCallback callback;

    public DropboxFolderCallback(DropboxConfig state, DropboxConfig.PlaybackCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onResult(DropBoxListResult result) {
        state.folders.clear();
        state.folders.addAll(result.folders);
        callback.onFolders();
    }
}
