/*
 * Forwards every click on the view it is attached to to the target's callback, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {
    public final CalendarPopup target;

    @Override
    public void onClick(View v) {
        target.callback.onClicked();
    }

    public ForwardingClickListener(CalendarPopup target) {
        this.target = target;
    }
}
