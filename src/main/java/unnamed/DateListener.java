/*
 * Callback that receives a selected Date through its single method.
 */
package unnamed;

import java.util.Date;

public interface DateListener {
    void onDateSelected(Date date);
}
