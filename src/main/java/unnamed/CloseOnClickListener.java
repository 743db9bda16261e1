/*
 * Calls finish on the RoomSensorChart it was built with whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cydenex.mCamView2.RoomSensorChart;

public class CloseOnClickListener implements View.OnClickListener {
    public final RoomSensorChart chart;
    public CloseOnClickListener(RoomSensorChart chart) {
        this.chart = chart;
    }

    @Override
    public void onClick(View v) {
        chart.finish();
    }
}
