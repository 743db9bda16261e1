/*
 * Click handler for the chart-period icon. It clears the current temperature chart and detail
 * text, then flips the activity's dailyChart flag and redraws through showTemperatureChart,
 * passing the camera's Celsius setting unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivity;

public class DayOrHourClickListener implements View.OnClickListener {

    public final ImageView icon;
    public final LiveVideoActivity.GetTemperatureTask owner;
    public DayOrHourClickListener(LiveVideoActivity.GetTemperatureTask owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {

        // Clearing happens first on every click, so the chart area is empty before either branch
        // calls showTemperatureChart.
        owner.activity.lineChart.removeAllViews();
        owner.activity.detailText.setText("");

        // dailyChart is the toggle: each click flips it, swaps the icon and rebuilds the chart with
        // 431 or 663.
        if (owner.activity.dailyChart) {
            ViewHelper.setLiveVideoImage(owner.activity,R.drawable.live_day_month_right,icon);
            owner.activity.dailyChart = false;
            owner.activity.showTemperatureChart(owner.activity.cameraData.temperature_scale_is_Celsius,431);
        }
        else {
            ViewHelper.setLiveVideoImage(owner.activity,R.drawable.live_day_month_left,icon);
            owner.activity.dailyChart = true;
            owner.activity.showTemperatureChart(owner.activity.cameraData.temperature_scale_is_Celsius,663);
        }

    }

}
