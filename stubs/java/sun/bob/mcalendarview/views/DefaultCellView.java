// Stand-in for the mCalendarView library (sun.bob:mcalendarview): a plain day cell; setDateChoose
// shows it selected, setDateNormal plain again, setDateToday as today.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class DefaultCellView extends BaseCellView {

    public DefaultCellView(Context context) {
        super(context);
    }

    public DefaultCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(String label, int color) {
        text.setText(label);
        text.setTextColor(color);
    }

    public void setDateChoose() {
        setBackgroundColor(Color.rgb(70, 130, 180));
    }

    public void setDateNormal() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setDateToday() {
        setBackgroundColor(Color.rgb(200, 200, 200));
    }
}
