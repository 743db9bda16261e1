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

        // The old chart views and detail text are cleared before the chart is rebuilt.
        owner.activity.lineChart.removeAllViews();
        owner.activity.detailText.setText("");

        // dataReady is the toggle: each click flips it, swaps the icon and rebuilds the chart with
        // 431 or 663.
        if (owner.activity.dataReady) {
            CommonUtils.setLiveVideoImage(owner.activity,R.drawable.live_day_month_right,icon);
            owner.activity.dataReady = false;
            owner.activity.setupChart(owner.activity.cameraData.temperature_scale_is_Celsius,431);
        }
        else {
            CommonUtils.setLiveVideoImage(owner.activity,R.drawable.live_day_month_left,icon);
            owner.activity.dataReady = true;
            owner.activity.setupChart(owner.activity.cameraData.temperature_scale_is_Celsius,663);
        }

    }

}
