package unnamed;

import android.content.Context;

import com.jjoe64.graphview.DefaultLabelFormatter;

/** The room sensor chart's labels: values on the y axis as whole numbers, as its bounds are set. */
public class RoomSensorLabelFormatter extends DefaultLabelFormatter {
    public Context context;

    public RoomSensorLabelFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String formatLabel(double value, boolean isValueX) {
        return isValueX ? super.formatLabel(value, true) : String.valueOf((int) Math.round(value));
    }
}
