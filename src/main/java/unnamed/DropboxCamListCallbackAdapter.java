/*
 * Listener that only keeps the cam list adapter passed to its constructor; it declares no methods
 * itself.
 */
package unnamed;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCamList;

public class DropboxCamListCallbackAdapter implements DropboxConfig.Listener {

	public final DropboxPlaybackCamList.CamListAdapter camListCallback;

	public DropboxCamListCallbackAdapter(DropboxPlaybackCamList.CamListAdapter callback) {
		camListCallback = callback;
	}
}
