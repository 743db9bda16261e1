/*
 * Handles delete results for the playback screen. A removed item leaves the session's item lists
 * at once, on the caller's thread. The selection change and the adapter refresh are posted to the
 * list view, so they run on its UI thread. A separate method shows an error dialog when deleting
 * several files fails.
 */
package unnamed;

import com.prolink2u.mLiveView.R;

public class PlaybackFileDeleteCallback implements RemotePlaybackDeleter.DeleteCallback {
    public final PlaybackPopupCallback host;

    public PlaybackFileDeleteCallback(PlaybackPopupCallback host) {
        this.host = host;
    }

    public void removePlaybackFile(final RemotePlaybackFetcher.PlaybackItem item) {
        RemotePlaybackFetcher fetcher = this.host.activity.playbackSession;
        // Both lists are changed before the refresh is posted, so the adapter sees the item gone
        // when it redraws.
        fetcher.items.remove(item);
        fetcher.dayItems.remove(item);
        this.host.activity.binding.playbackList.post(new Runnable() {
            @Override
            public void run() {
                // The selection is keyed by the item's timestamp, not by the item object.
                PlaybackFileDeleteCallback.this.host.activity.viewModel.removeSelection(item.timestamp);
                PlaybackFileDeleteCallback.this.host.activity.binding.playbackList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void clearPlaybackFiles() {
        this.host.activity.binding.playbackList.post(new Runnable() {
            @Override
            public void run() {
                PlaybackFileDeleteCallback.this.host.activity.viewModel.clearSelection();
                PlaybackFileDeleteCallback.this.host.activity.binding.playbackList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void showDeleteFailedDialog() {
        DialogBuilder dialog = new DialogBuilder(this.host.activity);
        dialog.setTitle(R.string.error);
        dialog.setMessage(R.string.multi_files_delete_failed);
        // A null listener attaches no action of its own to the yes button.
        dialog.setPositiveButton(R.string.yes, (DialogBuilder.DialogClickListener) null);
        dialog.create();
        dialog.show();
    }
}
