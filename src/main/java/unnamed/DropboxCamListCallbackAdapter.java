package unnamed;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCamList;

/**
 * Stores the camera list adapter. No listener methods are declared here.
 */
public class DropboxCamListCallbackAdapter implements PlaybackState.Listener {

	public final DropboxPlaybackCamList.CameraListAdapter camListCallback;

	public DropboxCamListCallbackAdapter(DropboxPlaybackCamList.CameraListAdapter callback) {
		camListCallback = callback;
	}
}
