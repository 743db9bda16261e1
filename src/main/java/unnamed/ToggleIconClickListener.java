/*
 * On each click it clears the temperature chart and its title, flips the owner's isDayView flag,
 * swaps the icon, and redraws the chart with the camera's stored temperature scale.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;

public class ToggleIconClickListener implements View.OnClickListener {

    public final ImageView icon;
    public final LiveVideoActivityForRoomCamera.TemperatureRecordTask task;

    public ToggleIconClickListener(LiveVideoActivityForRoomCamera.TemperatureRecordTask temperatureRecordTask, ImageView imageView) {
        this.task = temperatureRecordTask;
        this.icon = imageView;
    }

    @Override
    public void onClick(View view) {
        // The chart container is emptied and the title blanked before the redraw below.
        this.task.owner.temperatureChart.removeAllViews();
        this.task.owner.chartTitle.setText("");
        // The branch tests the state before the flip, so a day view switches to the other mode.
        // The icon, the new flag value and the number passed to drawTemperatureChart all follow
        // the new mode.
        if (this.task.owner.isDayView) {
            LogUtils.setRoomCameraImage(this.task.owner, R.drawable.live_day_month_right, this.icon);
            this.task.owner.isDayView = false;
            this.task.owner.drawTemperatureChart(this.task.owner.cameraInfo.temperature_scale_is_Celsius, 431);
        } else {
            LogUtils.setRoomCameraImage(this.task.owner, R.drawable.live_day_month_left, this.icon);
            this.task.owner.isDayView = true;
            this.task.owner.drawTemperatureChart(this.task.owner.cameraInfo.temperature_scale_is_Celsius, 663);
        }
    }
}
