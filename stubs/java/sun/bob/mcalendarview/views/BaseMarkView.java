// Stand-in for the mCalendarView library (sun.bob:mcalendarview): a marked day cell.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.util.AttributeSet;

public class BaseMarkView extends BaseCellView {

    public BaseMarkView(Context context) {
        super(context);
    }

    public BaseMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
