/*
 * Mutable holder for one Toast reference that callers can replace.
 */
package unnamed;

import android.widget.Toast;

public class ToastHolder {
    public Toast toast;
}
