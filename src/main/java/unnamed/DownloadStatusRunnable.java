/*
 * Reports the downloading status to the downloader's listener, then runs the downloader's frame
 * writing on whichever thread runs this.
 */
package unnamed;

import com.prolink2u.mLiveView.R;

public class DownloadStatusRunnable implements Runnable {
    public final FileDownloader downloader;

    public DownloadStatusRunnable(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.statusListener.onStatusChanged(R.string.download_status_downloading);
        downloader.writeFrames();
    }
}
