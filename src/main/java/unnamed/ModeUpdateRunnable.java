package unnamed;

import com.cydenex.mCamView2.HouseModeActivity;

/**
 * Applies a house mode the gateway accepted: moves the selection to it, closes the wait dialog and
 * returns the new mode to the caller.
 */
public class ModeUpdateRunnable implements Runnable {
    public final HouseModeActivity page;

    public ModeUpdateRunnable(HouseModeActivity page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.setModeButtonUnselected(page.mode);
        page.mode = page.selectedMode;
        page.setModeButtonSelected(page.mode);
        HouseModeActivity.resetProgressButton(page, page.selectedMode);
        HouseModeActivity.dismissProgressDialog(page);
        page.finishWithResult();
    }
}
