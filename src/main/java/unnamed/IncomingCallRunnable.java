/*
 * When run, creates an ImageSaver for the page and the builder string, passing null as the third
 * argument, and keeps no reference to it.
 */
package unnamed;

import com.cydenex.mCamView2.IncomingCallPage;

public class IncomingCallRunnable implements Runnable {
    public final String builder;
    public final IncomingCallPage page;

    public IncomingCallRunnable(IncomingCallPage page, String builder) {
        this.page = page;
        this.builder = builder;
    }

    @Override
    public void run() {
        new ImageSaver(page, builder, null);
    }
}
