/*
 * Tap handler of the room sensor chart's day/month button that flips the chart's period and draws
 * it again.
 */
package unnamed;

import android.view.View;

import com.cydenex.mCamView2.RoomSensorChart;

public class DayHourClickListener implements View.OnClickListener {
    public final RoomSensorChart chart;
    public DayHourClickListener(RoomSensorChart chart) {
        this.chart = chart;
    }

    @Override
    public void onClick(View v) {
        // Switches between the day and the month view and redraws the loaded data.
        chart.showMonth = !chart.showMonth;
        chart.updateDayHourButton();
        RoomSensorChart.clearChart(chart);
        // Record type 0 draws through drawDataChart with the camera's temperature scale; any other
        // type goes to drawChart with the type itself.
        if (chart.recordDataType == 0) {
            chart.drawDataChart(chart.cameraData.temperature_scale_is_Celsius, chart.showMonth ? 431 : 663);
        } else {
            chart.drawChart(chart.showMonth ? 431 : 663, chart.recordDataType);
        }
    }
}
