package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.ActivityCallback;
import unnamed.CameraInfo2;
import unnamed.CameraInfo3;
import unnamed.ChartData;
import unnamed.ActivityRegistry;
import unnamed.ChartLineDataSet;
import unnamed.EntrySet;
import unnamed.Highlight;
import unnamed.ILineDataSet;
import unnamed.LineData;
import unnamed.LogUtils;
import unnamed.Legend;
import unnamed.TemperatureFormatter;
import unnamed.TimeAxisFormatter;
import unnamed.VideoPlayer;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.ZWaveMessageHub;

public class LiveVideoActivityForRoomCamera extends Activity implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        NetworkStateReceiver.NetworkStateListener,
        VideoPlayer.ConnectionListener,
        ActivityCallback,
        ZWaveMessageHub.UpdateListener {

    public static Activity currentActivity;

    public Double[] celsiusDayValues;
    public Double[] celsiusMonthValues;
    public Double[] fahrenheitDayValues;
    public Double[] fahrenheitMonthValues;

    public CameraInfo2 cameraInfo;
    public VideoPlayer player;
    public CountDownTimer countDownTimer;
    public Button actionButton3;
    public ObjectAnimator fadeOutAnimator;
    public LineChart temperatureChart;
    public TextView chartTitle;
    public CameraInfo3 cameraInfo3;
    public int playerType;
    public boolean paused = false;
    public int pageIndex;
    public boolean isDayView;

    @Override
    public void onStop()
    {
        // countDownTimer and player are dereferenced without checks, so both must be set before
        // the activity can stop.
        countDownTimer.cancel();
        if(fadeOutAnimator != null && fadeOutAnimator.isRunning())
        {
            fadeOutAnimator.cancel();
        }
        player.stopPlayback();
        // Removing the player here keeps the shared registry from holding a stopped player after
        // this screen leaves view.
        ActivityRegistry.getInstance().players.remove(player);
        // Clearing the static reference keeps it from pointing at an activity that is no longer
        // visible.
        currentActivity = null;
        super.onStop();
    }

    public final void unregisterListener()
    {
        ZWaveMessageHub.getInstance().updateListeners.remove(this);
    }

    // chartRange 431 shows the long (monthly) range, 663 the daily one
    public final void drawTemperatureChart(int displayUnit, int chartRange)
    {
        List<Entry> entries = new ArrayList<Entry>();
        Double[] tempValues;
        // turn your data into Entry objects
        // If CELSIUS
        if (displayUnit == 1)
        {
            if (chartRange == 431)
            {
                tempValues = celsiusMonthValues;
            }
            else
            {
                tempValues = celsiusDayValues;
            }
        }
        // If FAHRENHEIT
        else
        {
            if (chartRange == 431)
            {
                tempValues = fahrenheitMonthValues;
            }
            else
            {
                tempValues = fahrenheitDayValues;
            }
        }

        // Each value's array index becomes its x position, so x runs from 0 to length-1 with the
        // newest reading last. Every element must be non-null, or floatValue throws.
        for (int i = 0; i < tempValues.length; i++)
        {
            entries.add(new Entry(i, tempValues[i].floatValue()));
        }
        ChartLineDataSet chartDataSet = new ChartLineDataSet(entries, getResources().getString(R.string.zwave_device_temperature));

        chartDataSet.c(getResources().getColor(R.color.black));
        chartDataSet.d(getResources().getColor(R.color.black));

        chartDataSet.E = true;
        chartDataSet.N = false;
        chartDataSet.B = ContextCompat.getDrawable(this, R.drawable.fade_blue);


        ChartData<ILineDataSet> data = new LineData(chartDataSet);
        data.a(false);
        temperatureChart.setData(data);
        temperatureChart.getDescription().a_3 = false;
        temperatureChart.setTouchEnabled(true);

        temperatureChart.setDoubleTapToZoomEnabled(false);

        temperatureChart.setScaleYEnabled(false);

        temperatureChart.getViewPortHandler().i(chartRange == 431 ? 5.0F : 3.0F);

        temperatureChart.setBorderColor(getResources().getColor(R.color.black));
        temperatureChart.a(1000);
        temperatureChart.setOnChartValueSelectedListener(this);

        TemperatureFormatter valueFormatter = new TemperatureFormatter();
        // displayUnit 1 chooses the Celsius arrays above, and any other value chooses Fahrenheit.
        valueFormatter.setUnit(displayUnit == 0 ? TemperatureFormatter.Unit.FAHRENHEIT : TemperatureFormatter.Unit.CELSIUS);

        YAxis yAxisLeft = temperatureChart.getAxisLeft();
        yAxisLeft.h = getResources().getColor(R.color.transparent);
        yAxisLeft.g = valueFormatter;
        yAxisLeft.f = getResources().getColor(R.color.black);
        yAxisLeft.a(8f);
        yAxisLeft.Q = YAxis.YAxisLabelPosition.OUTSIDE_CHART;

        TimeAxisFormatter timeAxisFormatter = new TimeAxisFormatter(chartRange == 663 ? TimeAxisFormatter.Range.DAY : TimeAxisFormatter.Range.MONTH, cameraInfo3.camera_epoch_time);

        XAxis xAxis = temperatureChart.getXAxis();
        xAxis.t = false;
        xAxis.g = timeAxisFormatter;
        xAxis.h = getResources().getColor(R.color.transparent);
        xAxis.f = getResources().getColor(R.color.black);
        xAxis.O = XAxis.XAxisPosition.BOTTOM;

        YAxis yAxisRight = temperatureChart.getAxisRight();
        yAxisRight.u = false;

        yAxisRight.f = getResources().getColor(R.color.transparent);
        yAxisRight.t = false;

        Legend legend = temperatureChart.getLegend();
        legend.f = getResources().getColor(R.color.black);
        legend.o = Legend.LegendForm.LINE;

        // get the latest value and set that
        ChartData mLineData = temperatureChart.getLineData();
        int totalXValues = mLineData.c();
        EntrySet set = (EntrySet) mLineData.a(0);
        // The selected array must hold at least one value; with an empty array this asks for entry
        // -1.
        Entry latestEntry = set.e(totalXValues-1);
        Highlight h = new Highlight(latestEntry.d(), latestEntry.c(), 0);
        // Selecting the newest entry on draw also triggers the listener below, so the title shows
        // the latest reading at once.
        temperatureChart.a(h, true);
        temperatureChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // x counts up toward the newest point, so this turns it into hours back from the camera
        // time. The day view has 24 hourly points and the month view has 720. For example, x=20 in
        // day view gives index 3, which is 3 hours before camera_epoch_time. isDayView must match
        // the range that was last drawn.
        int index = (isDayView ? 23 - (int) e.d() : 719 - (int) e.d());
        // At most 719 * 3600 = 2,588,400 seconds, which fits in an int before it is widened to
        // long.
        long timestamp = cameraInfo3.camera_epoch_time - (index * 3600);

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:00");         // the format of your date
        // Formatting in UTC makes the label independent of the device time zone. The hour is taken
        // as it is in camera_epoch_time.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));                       // give a timezone reference for formatting
        // The camera time is in seconds, and Date expects milliseconds.
        String dateString = formatter.format(new Date(timestamp * 1000L));

        String labelTxt = LogUtils.newBuilderAppendPair(dateString, "  ")
                .append( e.c() )
                .append(cameraInfo.temperature_scale_is_Celsius == 1 ? "\u00B0C" : "\u00B0F")
                .toString();

        chartTitle.setText(labelTxt);
    }
}
