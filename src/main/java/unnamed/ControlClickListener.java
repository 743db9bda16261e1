/*
 * Passes every click on to the presenter's listener through onControlClick; that listener must
 * already be set.
 */
package unnamed;

import android.view.View;

public class ControlClickListener implements View.OnClickListener {
    public final CalendarPopup presenter;

    public ControlClickListener(CalendarPopup presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.listener.onControlClick();
    }
}
