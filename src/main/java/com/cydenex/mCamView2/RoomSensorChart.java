/*
 * Displays a room's sensor history as a line chart, switching between temperature, humidity,
 * illuminance and power, and between a 24-point day view and a 720-point month view. onCreate
 * reads the first history record from ZwaveShareData and the camera and room from the intent. It
 * then fills the value arrays in prepareData and draws them with drawDataChart for temperature or
 * drawChart for the other types. Tapping a sensor tile fetches a new record through
 * RoomSensorHistoryTask, and the same prepare-then-draw order runs again. Selecting a chart point
 * writes its time and value into valueDisplay.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.RoomSensorChartViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.CameraData;
import unnamed.CloseOnClickListener;
import unnamed.DayHourClickListener;
import unnamed.DialogBuilder;
import unnamed.Highlight;
import unnamed.HistoryRecordData;
import unnamed.Legend;
import unnamed.LineData;
import unnamed.ChartLineDataSet;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.OnChartValueSelectedListener;
import unnamed.RoomSensorHistoryTask;
import unnamed.ZwaveShareData;
import unnamed.TemperatureFormatter;
import unnamed.TimeAxisFormatter;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.EntrySet;

public class RoomSensorChart extends FragmentActivity implements OnChartValueSelectedListener, View.OnClickListener
{
    public TextView valueDisplay;

    public LineChart chart;

    public ImageView temperatureImage;
    public ImageView illuminationImage;
    public Button temperatureButton;
    public Button humidityButton;
    public Button illuminationButton;
    public Button wButton;
    public ImageView temperatureIcon;
    public ImageView humidityIcon;
    public ImageView illuminationIcon;
    public ImageView wIcon;
    /**
     * Holds a color resource id (white), not a resolved color, so each use passes it through
     * getResources().getColor.
     */
    public int colorRes;
    public TextView roomTempText;
    /**
     * The record currently charted; loadRecords replaces it only when a fetch returns at least one
     * reading, and its recordDataType is what the tab selection falls back to after a failed
     * fetch.
     */
    public HistoryRecordData recordData;
    public CameraData cameraData;
    public String roomName;
    public int roomId;
    public int recordDataType = 0; // 0:Temp 1:Humidity 2:Illuminance 3:Power
    public LoadingDialog loadingDialog;
    /**
     * Read pairs of value and unit: indices 0/1 temperature, 2/3 humidity, 4/5 illuminance, and
     * 6/7 power; a unit (or, for power, a value) equal to "null" means no reading.
     */
    public String[] sensorValues;
    public RoomSensorChartViewModel viewModel;

    /**
     * Hour-of-day labels for the last 24 hours, oldest first, rebuilt by prepareData.
     */
    public String[] xLabels = new String[24];

    /**
     * The last 24 hourly readings; for temperature these are always in Celsius.
     */
    public Double[] dayValues = new Double[24];
    /**
     * 720 hourly readings (30 days × 24 hours); for temperature these are always in Celsius.
     */
    public Double[] hourValues = new Double[720];
    /**
     * Fahrenheit copies of dayValues and hourValues, filled only for temperature records.
     */
    public Double[] dayValuesScaled = new Double[24];
    public Double[] hourValuesScaled  = new Double[720];
    
    public Button dayOrHourButton;
    /**
     * When true the month series (period code 431) is drawn and selected points are dated from the
     * camera epoch; otherwise the day series (663) is used.
     */
    public boolean showMonth = false;

    /**
     * Static so the history callback can reset the activity before a redraw; it blanks the readout
     * and removes the chart's child views, and the chart data itself is replaced afterwards by
     * setData.
     */
    public static void clearChart(RoomSensorChart viewer)
    {
        viewer.valueDisplay.setText("");
        viewer.chart.removeAllViews();
    }

    /**
     * Writes the current temperature to its tile in the scale the camera is set to, working on
     * whole degrees.
     */
    public void updateTemperatureText()
    {
        if(!sensorValues[1].equalsIgnoreCase("null"))
        {
            String tempStr = sensorValues[0];

            double d = Double.parseDouble(tempStr);
            tempStr = String.valueOf((int)d);
            String unit = sensorValues[1];
            // Conversions work on the truncated whole-number value
            if (unit.equals("°F") && cameraData.temperature_scale_is_Celsius == 1)
            {
                d = (Double.parseDouble(tempStr) - 32) * 5 / 9;
                tempStr = String.valueOf((int) Math.round(d));
                unit = "°C";
            }
            // Example: a reading of "22" with unit "°C" and the camera in Fahrenheit gives
            // 22*9/5+32 = 71.6, shown as 72; after a Fahrenheit-to-Celsius conversion the unit is
            // already "°C" and the flag is 1, so this block is skipped and no second conversion
            // happens.
            if (unit.equals("°C") && cameraData.temperature_scale_is_Celsius == 0)
            {
                d = (Double.parseDouble(tempStr) * 9 / 5) + 32;
                tempStr = String.valueOf((int) Math.round(d));
            }
            temperatureButton.setText(tempStr);
        }
    }
    
    /**
     * Writes the illuminance tile as a percentage, converting raw readings with a piecewise
     * integer curve.
     */
    public void updateIlluminationText()
    {
        if(!sensorValues[5].equalsIgnoreCase("null"))
        {
            String illuminationText = sensorValues[4];
            String unit = sensorValues[5];
            
            if (!unit.equalsIgnoreCase("%"))
            {
                // Convert a raw reading to a percentage
                int ilu =  Integer.valueOf(illuminationText);
                int percent = 0;
                // Integer arithmetic throughout: 100 gives 100*323/550+20 = 78, 150 gives 74+20 =
                // 94, 151 gives 151*2449/260000+93 = 94, and 1300 gives 6+93 = 99, so the two
                // pieces meet near 94 and the curve tops out at 100 above 1300.
                if(ilu > 1300)
                {
                    percent = 100;
                }else if(ilu > 150){
                    percent = ilu * (1300*2-ilu) / 260000 + 93;
                }else{
                    percent = ilu * (423 - ilu) / 550 + 20;
                }
                illuminationButton.setText(percent + "");
            }else{
                // Any value of three or more characters is shown as "100", so a percent reading
                // never displays above three digits.
                if(illuminationText.length() > 2)
                {
                    illuminationText = "100";
                }
                illuminationButton.setText(illuminationText);
            }
        }
    }
    
    /**
     * Shows the humidity value as read; the unit is checked only to detect a missing reading.
     */
    public void updateHumidityText()
    {
        if(!sensorValues[3].equalsIgnoreCase("null"))
        {
            String humidityText = sensorValues[2];
            String unit = sensorValues[3];
            humidityButton.setText(humidityText);
        }
    }

    /**
     * Unlike the other tiles, the missing-reading test looks at the power value itself (index 6),
     * not at its unit.
     */
    public void updateWattText()
    {
        if(!sensorValues[6].equalsIgnoreCase("null"))
        {
            String wText = sensorValues[6];
            String unit = sensorValues[7];

            wButton.setText(wText);
        }
    }

    /**
     * Must run after sensorValues is read, since the four update calls index into it.
     */
    public void bindViews() 
    {   
        temperatureButton = findViewById(R.id.temperature_bt);
        humidityButton = findViewById(R.id.humidity_bt);
        illuminationButton = findViewById(R.id.illumination_bt);
        wButton = findViewById(R.id.w_bt);

        temperatureIcon = findViewById(R.id.temperature_btn);
        humidityIcon = findViewById(R.id.humidity_btn);
        illuminationIcon = findViewById(R.id.illumination_btn);
        wIcon = findViewById(R.id.w_btn);
        roomTempText = findViewById(R.id.room_temp_txt);

        updateTemperatureText();
        updateHumidityText();
        updateIlluminationText();
        updateWattText();

        // The day/month toggle is handled by DayHourClickListener, which receives this activity.
        dayOrHourButton = (Button) findViewById(R.id.room_chart_day_or_hour_live);
        dayOrHourButton.setOnClickListener( new DayHourClickListener(this) );
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_layout);
        // The view model supplies the node ids and the current sensor readings for this camera.
        viewModel = ViewModelProviders.of(this).get(RoomSensorChartViewModel.class);
        int colorId = R.color.white;
        
        colorRes = colorId;
        loadingDialog = LoadingDialog.create(this);
        Bundle extra = getIntent().getExtras();
        // The initial history is handed over through ZwaveShareData rather than through the intent
        // extras.
        recordData = ZwaveShareData.instance().getHistoryRecordData();
        // The intent must carry CameraData, RoomID and RoomName; the three sensor node ids default
        // to -1 when absent.
        cameraData = (CameraData) extra.getSerializable("CameraData");
        roomId = extra.getInt("RoomID");
        roomName = extra.getString("RoomName");
        viewModel.setTemperatureNodeId(extra.getInt("temp_node_id", -1));
        viewModel.setHumidityNodeId(extra.getInt("humi_node_id", -1));
        viewModel.setLuminanceNodeId(extra.getInt("lux_node_id", -1));
        viewModel.setSensorIds(extra.getIntArray("room_node_id"));
        // Read before bindViews, which fills the tiles from these values.
        sensorValues = viewModel.readSensorValues(cameraData.camId);
        // The first chart shows whichever sensor type the shared record was loaded for.
        recordDataType = recordData.recordDataType;
        bindViews();
        
        // These two image fields must be found before prepareData, which sets their backgrounds
        // for temperature and illuminance records.
        temperatureImage = (ImageView) findViewById(R.id.temperature_image);
        ImageView humidityImage = (ImageView) findViewById(R.id.humidity_image);
        illuminationImage = (ImageView) findViewById(R.id.illumination_image);
        ImageView WImage = (ImageView) findViewById(R.id.w_image);
        TextView titleText = (TextView) findViewById(R.id.titleTextView);
        titleText.setText(roomName);
        titleText.setVisibility(View.VISIBLE);
        valueDisplay = (TextView) findViewById(R.id.valueDisplayText);
        chart = (LineChart) findViewById(R.id.lineChart);
        // onCreate always starts in the day view, so period 663 selects the 24-point series.
        prepareData(recordDataType);
        if (recordDataType == 0)// Temp chart
        {
            drawDataChart(cameraData.temperature_scale_is_Celsius, 663);
        }
        else// Humidity, illuminance or power chart
        {
            drawChart(663, recordDataType);
        }
        // Posted to run after onCreate returns, so its text replaces the label that
        // updateSensorLabel sets at the end of onCreate.
        updateTitleText();

        Button backButton = (Button) findViewById(R.id.other_back);
        backButton.setOnClickListener(new CloseOnClickListener(this));
        updateSensorLabel(recordDataType);
    }

    /**
     * Draws a temperature series; tempFlag 1 picks the Celsius arrays and 0 the Fahrenheit copies,
     * while period 431 picks the 720-point month series and any other value the 24-point day
     * series.
     */
    public final void drawDataChart(int tempFlag, int period)
    {
        // prepare data
        List<Entry> values = new ArrayList<>();
        Double[] array = null;
        
        if(tempFlag == 1){
            if(period == 431){
                array = hourValues;
            }else{
                array = dayValues;
            }
        }else {
            if(period == 431){
                array = hourValuesScaled;
            }else{
                array = dayValuesScaled;
            }
        }
        // Each point's x is its array index, so for the month series x runs 0..719 with 719 the
        // most recent hour; onValueSelected depends on this mapping.
        for(int i = 0; i < array.length; i++)
        {
            values.add(new Entry(i,  array[i].floatValue()));
        }
        ChartLineDataSet lineData = new ChartLineDataSet(values, getSensorTypeName());
        lineData.setColor(getResources().getColor(colorRes));//The color of the line
        lineData.setCircleColor(getResources().getColor(colorRes));//The color of the fill
        lineData.drawFilled = true;       // Whether to fill
        lineData.drawValues = false;        // Is highlighted when selected

        lineData.fillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);// Fill Background
             
            LineData lines = new LineData(lineData);
            lines.setDrawValues(false);//Whether to draw a number
            chart.setData(lines);
            chart.getDescription().enabled = false;// Hide the chart description
             chart.setTouchEnabled(true); // Set can click on
             chart.setDoubleTapToZoomEnabled(false);
            chart.setScaleYEnabled(false);
            // Keeps the x zoom at least 5x for 720 points and 3x for 24, so only part of the
            // series is on screen and the user scrolls along it.
            chart.getViewPortHandler().setMinimumScaleX(period == 431 ? 5 : 3);

            chart.setBorderColor(getResources().getColor(colorRes));
            chart.animateX(1000); // Animation duration in ms
            chart.setOnChartValueSelectedListener(this);
        
            YAxis ah = chart.getAxisLeft();
            TemperatureFormatter tf = new TemperatureFormatter();
            // Axis labels use the same scale as the chosen arrays: Fahrenheit when tempFlag is 0.
            tf.setUnit(tempFlag == 0 ? TemperatureFormatter.Unit.FAHRENHEIT : TemperatureFormatter.Unit.CELSIUS);
            ah.gridColor = getResources().getColor(R.color.transparent);
            ah.valueFormatter = tf;
            ah.textColor = getResources().getColor(colorRes);
            ah.setTextSize(8f);
            ah.labelPosition = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            ah.customAxisMin = false;
            
            // The time formatter is anchored on the record's camera epoch time, so axis labels
            // follow the camera clock rather than the phone's.
            TimeAxisFormatter axisFormatter = new TimeAxisFormatter(period == 663 ? TimeAxisFormatter.Period.DAY : TimeAxisFormatter.Period.MONTH, recordData.camera_epoch_time);
            XAxis xh = chart.getXAxis();
            xh.drawGridLines = false;
            xh.valueFormatter = axisFormatter;
            xh.gridColor = getResources().getColor(R.color.transparent);
            xh.textColor = getResources().getColor(colorRes);// The font color of x axis
            xh.position = XAxis.XAxisPosition.BOTTOM;// Set the x axis to show at the bottom

            // Right y axis is not displayed
            YAxis yh = chart.getAxisRight();
            yh.drawAxisLine = false;
            yh.textColor = getResources().getColor(R.color.transparent);

            yh.drawGridLines = false;

            Legend legend = chart.getLegend();
            legend.textColor = getResources().getColor(colorRes);
            legend.form = Legend.LegendForm.LINE;// Legend form shown as a line

            // Highlighting the newest point fires onValueSelected, which fills valueDisplay with
            // the latest reading as soon as the chart is drawn.
            highlightLastEntry();
            chart.invalidate();
    }
    
    /**
     * Turns recordData.dataArrayList into the chart arrays: every reading goes into the 720-slot
     * month array and readings at indices 696..719 also go into the 24-slot day array, so a full
     * record of 720 readings gives both series.
     */
    public void prepareData(int recordDataType)
    {
        // Fresh arrays on each call, so values from a previous sensor type never leak into the new
        // series.
        xLabels = new String[24];
        dayValues = new Double[24];
        hourValues = new Double[720];
        dayValuesScaled = new Double[24];
        hourValuesScaled = new Double[720];
        
        int count = recordData.dataArrayList.size();
        if (recordDataType == 0)//Temperature 0
        {
            int j = 0;
            if(recordData.scaleString.equals("°C"))
            {
                for (int i = 0; i < count; i++)
                {
                    // Celsius source: the Celsius arrays take the raw reading and the scaled
                    // arrays its Fahrenheit value, e.g. 20 becomes 20*9/5+32 = 68.
                    hourValuesScaled[i] = (double) (recordData.dataArrayList.get(i) * 9 / 5 + 32);
                    hourValues[i] = (double) recordData.dataArrayList.get(i);
                    
                    // Index 696 is the first of the last 24 readings (720 - 24), and j counts
                    // 0..23 across them.
                    if(i > 695)
                    {
                        dayValuesScaled[j] = (double) (recordData.dataArrayList.get(i) * 9 / 5 + 32);
                        dayValues[j++] = (double) recordData.dataArrayList.get(i);
                    }
                }
            }else{
                for (int i = 0; i < count; i++)
                {
                    hourValuesScaled[i] = (double) recordData.dataArrayList.get(i);
                    // Fahrenheit source: the scaled arrays keep the reading and the Celsius arrays
                    // get (F-32)*5/9, e.g. 68 becomes 20.
                    hourValues[i] = (double) ((recordData.dataArrayList.get(i) - 32) * 5 / 9);
                    
                    if(i > 695)
                    {
                        dayValuesScaled[j] = (double) recordData.dataArrayList.get(i);
                        dayValues[j++] = (double) ((recordData.dataArrayList.get(i) - 32) * 5 / 9);
                    }
                }
            }
            // The temperature badge follows the camera's display scale, not the record's unit.
            if (1 == cameraData.temperature_scale_is_Celsius)
                temperatureImage.setBackgroundResource(R.drawable.room_control_log_info_c);
            else
                temperatureImage.setBackgroundResource(R.drawable.room_control_log_info_f);
        }
        else if (recordDataType == 1)//Humidity 1
        {
            int j = 0;
            for (int i = 0; i < count; i++)
            {
                hourValues[i] = (double) recordData.dataArrayList.get(i);
                if(i > 695)
                {
                    dayValues[j++] = (double) recordData.dataArrayList.get(i);
                }
            }
        }
        else if(recordDataType == 2)//Illumiance 2
        {
            int j = 0;
            for (int i = 0; i < count; i++)
            {
                hourValues[i] = (double) recordData.dataArrayList.get(i);
                if(i > 695)
                {
                    dayValues[j++] = (double) recordData.dataArrayList.get(i);
                }
            }
            recordData.scaleString.equals("%");
            illuminationImage.setBackgroundResource(R.drawable.room_control_log_info_illumination);
        }else if(recordDataType == 3){
            int j = 0;
            for (int i = 0; i < count; i++)
            {
                hourValues[i] = (double) recordData.dataArrayList.get(i);
                if(i > 695)
                {
                    dayValues[j++] = (double) recordData.dataArrayList.get(i);
                }
                // Negative power readings are raised to 0.0 in the month series before drawing.
                if(hourValues[i] < 0)
                {
                    hourValues[i] = 0.0;
                }
            }
        }

        // Builds the 24 hour labels backwards from the record's current hour; a missing or
        // non-numeric nowTimeValue counts as hour 0.
        int xCount = xLabels.length;
        int nowTimeValue = 0;
        try
        {
            nowTimeValue = Integer.valueOf(recordData.nowTimeValue);
        }catch(NullPointerException e)
        {}
        catch(NumberFormatException ne)
        {}
        // Example: nowTimeValue 2 gives labels[23] = "2", [22] = "1", [21] = "0", then -1 wraps to
        // 23 for [20], and the count continues down from there.
        for (int i = 0; i < xCount; i++)
        {
            if (i == 0) 
             {
                xLabels[xCount - 1] = String.valueOf(nowTimeValue);//Show the last data now time
             } 
            else 
            {
                // Gets the previous hour
                if (nowTimeValue < 0)
                    nowTimeValue = nowTimeValue + 24;
                xLabels[xCount - 1 - i] = String.valueOf(nowTimeValue);

            }
            nowTimeValue--;
        }
        
    }      

    /**
     * Builds the readout for a tapped point: a month/day/hour timestamp, followed by the value and
     * the unit for the loaded record.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h)
    {
        String text;
        // The day view dates points from the phone's clock, not from the camera epoch used in the
        // month view.
        if(!showMonth)//日
        {
            StringBuilder sb = new StringBuilder();
            float currentIndex = e.getX();
            Integer[] dayValues = new Integer[24];
            Integer[] hourValues = new Integer[24];
            Calendar cal = Calendar.getInstance();
            int nowTimeValue = cal.get(Calendar.HOUR_OF_DAY);//in 24 hours
            int dayAtThen = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            // Maps index 23 to the current hour; example at 14:xx, offset is 9, so index 9 is hour
            // 0 of today and index 8 wraps to hour 23 of the day before.
            int offset = 23 - nowTimeValue;
            for(int i = 23; i >= 0; i--)
            {
                int hour = i - offset;
                if(hour >= 0)
                {
                    hourValues[i] = hour;
                    dayValues[i] = dayAtThen;
                }else{
                    hourValues[i] = 24 + hour;
                    dayValues[i] = dayAtThen -1;
                }
            }
            // Calendar.MONTH counts from 0, hence the +1.
            int m = (month + 1);
            String dt = String.format("%02d", hourValues[(int)currentIndex]);
            String dd = String.valueOf(dayValues[(int)currentIndex]);
            String dm = String.format("%02d", m);
            sb.append(dm + "/" + dd + " " + dt + ":00  ");
            text = sb.toString();
        }else{
            // Each month point is one hour: x = 719 gives the camera epoch minus 1 hour, x = 0
            // gives it minus 720 hours (30 days), all in seconds.
            long aix = recordData.camera_epoch_time - (24 * 30 - (int)e.getX()) * 60 * 60;
            
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:00"); 
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The seconds are multiplied by 1000 for the formatter, and UTC formatting keeps the
            // camera's timestamp from being shifted by the phone's zone.
            String p = sdf.format(aix * 1000);
            text = LogUtils.newBuilderAppendPair(p , "  ") + "";
        }
        // Example: y = 21.5 on a Celsius temperature record appends "21.5°C".
        text += e.getY() + getUnitSuffix();
        valueDisplay.setText(text);
    }

    @Override
    public void onNothingSelected() 
    {
        
    }

    public final void refreshViews()
    {
    }

    /**
     * Chooses the suffix from the loaded record's type, so it follows the data on screen even
     * while a new tab is still loading.
     */
    public final String getUnitSuffix()
    {
        switch(recordData.recordDataType)
        {
            case 0:
                return cameraData.temperature_scale_is_Celsius == 1 ? "°C" : "°F";
            case 1:
            case 2:
                return " %";
            case 3:
                return " Watt";
            default:
                return "";
        }
    }

    /**
     * Legend label for the data set, chosen from the loaded record's type; unknown types get an
     * empty label.
     */
    public final String getSensorTypeName()
    {
        switch(recordData.recordDataType)
        {
            case 0:
                return getResources().getString(R.string.zwave_device_temperature);
            case 1:
                return getResources().getString(R.string.zwave_device_humidity);
            case 2:
                return getResources().getString(R.string.zwave_device_luminance);
            case 3:
                return getResources().getString(R.string.zwave_device_power);
            default:
                return "";
        }
    }
 
    /**
     * Handles taps on a sensor's layout, value button or image: it selects that type, updates the
     * label and fetches its history; any other view is ignored.
     */
    @Override
    public void onClick(View view)
    {
        RoomSensorHistoryTask.SensorType type;
        if(view == findViewById(R.id.temperature_layout) ||
            view == findViewById(R.id.temperature_bt) ||
            view == findViewById(R.id.temperature_image))
        {
            // The text "  -  " marks a tile without a reading; a dialog is shown and no fetch
            // starts.
            if(temperatureButton.getText().equals("  -  "))
            {
                createNoDataDialog(9).show();
                return;
            }
            recordDataType = 0;
            updateSensorLabel(recordDataType);
            type = RoomSensorHistoryTask.SensorType.TEMPERATURE;
        }
        else if(view == findViewById(R.id.humidity_layout) ||
            view == findViewById(R.id.humidity_bt) ||
            view == findViewById(R.id.humidity_image))
        { 
            if(humidityButton.getText().equals("  -  "))
            {
                createNoDataDialog(9).show();
                return;
            }
            recordDataType = 1;
            updateSensorLabel(recordDataType);
            type = RoomSensorHistoryTask.SensorType.HUMIDITY;
        }
        else if(view == findViewById(R.id.illumination_layout) ||
            view == findViewById(R.id.illumination_bt) ||
            view == findViewById(R.id.illumination_image))
        {
            if(illuminationButton.getText().equals("  -  "))
            {
                createNoDataDialog(9).show();
                return;
            }
            recordDataType = 2;
            updateSensorLabel(recordDataType);
            type = RoomSensorHistoryTask.SensorType.LUMINANCE;
        }
        else if(view == findViewById(R.id.w_layout) ||
            view == findViewById(R.id.w_bt) ||
            view == findViewById(R.id.w_image))
        {
            // The power tile has no empty-reading check here and always starts a fetch.
            recordDataType = 3;
            updateSensorLabel(recordDataType);
            type = RoomSensorHistoryTask.SensorType.POWER;
        }
        else
        {
            return; //unknown
        }
        loadRecords(type);
    }

    /**
     * Only type 9 builds a dialog (a single OK button with no action); any other type returns
     * null.
     */
    public final DialogBuilder createNoDataDialog(int type)
    {
        DialogBuilder noDataDialog = null;
        switch (type)
        {
            case 9 :
                noDataDialog = new DialogBuilder(this);
                noDataDialog.setMessage(R.string.no_data);
                noDataDialog.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                    }
                });
                noDataDialog.hideCancelButton();
                noDataDialog.create();
                return noDataDialog;
            default :
                return noDataDialog;
        }
    }

    /**
     * Fetches the chosen sensor's history for this room and camera while the loading dialog is
     * shown; recordDataType has already been set by onClick, and the callback uses it to pick the
     * drawing path.
     */
    public final void loadRecords(RoomSensorHistoryTask.SensorType type)
    {
        loadingDialog.show();
        new RoomSensorHistoryTask(type, roomId, new RoomSensorHistoryTask.HistoryCallback()
        {
            @Override
            public void onHistoryLoaded(HistoryRecordData data)
            {
                loadingDialog.dismiss();
                // An empty result leaves the current record and chart in place.
                if(data.dataArrayList.size() > 0)
                {
                    recordData = data;
                    clearChart(RoomSensorChart.this);
                    // Redraws in whatever view the toggle is currently in, day or month.
                    prepareData(recordDataType);
                    if (recordDataType == 0)// Temp chart
                    {
                        drawDataChart(cameraData.temperature_scale_is_Celsius,  showMonth ? 431: 663);
                    }
                    else// Humidity, illuminance or power chart
                    {
                        drawChart( showMonth ? 431: 663, recordDataType);
                    }
                }else{
                    DialogBuilder dialog = new DialogBuilder(RoomSensorChart.this);
                    dialog.setTitle(R.string.no_data);
                    dialog.setCancelable(true);
                    dialog.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
                    {
                        public void onClick(DialogInterface d, int p2)
                        {
                            // Confirming the dialog returns the tab selection to the type of the
                            // record still on screen.
                            recordDataType = recordData.recordDataType;
                            updateSensorLabel(recordDataType);
                        }
                    });
                    dialog.create();
                    dialog.show();
                }
            }

            @Override
            public void onNoData(int failReason)
            {
                loadingDialog.dismiss();
                // A failed fetch reverts the tab selection at once to the charted record's type
                // before the dialog is shown.
                recordDataType = recordData.recordDataType;
                updateSensorLabel(recordDataType);
                DialogBuilder dialog = createNoDataDialog(9);
                dialog.show();
            }
        }).execute(cameraData);//get room history record
    }

    /**
     * Sets the label and shows only the selected type's marker icon; a type outside 0..3 changes
     * nothing.
     */
    public final void updateSensorLabel(int dataType)
    {
        switch (dataType)
        {
            case 0:
                roomTempText.setText(getString(R.string.temperature));
                temperatureIcon.setVisibility(View.VISIBLE);
                humidityIcon.setVisibility(View.INVISIBLE);
                illuminationIcon.setVisibility(View.INVISIBLE);
                wIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                roomTempText.setText(getString(R.string.zwave_device_humidity));
                temperatureIcon.setVisibility(View.INVISIBLE);
                humidityIcon.setVisibility(View.VISIBLE);
                illuminationIcon.setVisibility(View.INVISIBLE);
                wIcon.setVisibility(View.INVISIBLE);
                break;
            case 2:
                roomTempText.setText(getString(R.string.zwave_device_luminance));
                temperatureIcon.setVisibility(View.INVISIBLE);
                humidityIcon.setVisibility(View.INVISIBLE);
                illuminationIcon.setVisibility(View.VISIBLE);
                wIcon.setVisibility(View.INVISIBLE);
                break;
            case 3:
                roomTempText.setText(getString(R.string.zwave_device_power));
                temperatureIcon.setVisibility(View.INVISIBLE);
                humidityIcon.setVisibility(View.INVISIBLE);
                illuminationIcon.setVisibility(View.INVISIBLE);
                wIcon.setVisibility(View.VISIBLE);
                break;
        }
        refreshViews();
    }

    /**
     * Posted through a Handler so the text is set after the current message finishes; it reads
     * showMonth when it runs, not when it is posted.
     */
    public final void updateDayHourButton()
    {
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                dayOrHourButton.setText(showMonth ? R.string.month : R.string.soild_nas_day);
            }
        });
    }
    
    /**
     * Draws humidity, illuminance or power; temp is the period code, where 431 picks the 720-point
     * month series and any other value the 24-point day series.
     */
    public final void drawChart(int temp, int recordDataType)
    {
        // prepare data
        List<Entry> values = new ArrayList<>();
        Double[] array = null;
        
        if(temp == 431){
            array = hourValues;
        }else{
            array = dayValues;
        }
        for(int i = 0; i < array.length; i++)
        {
            values.add(new Entry(i, array[i].floatValue()));
        }

            ChartLineDataSet lineData = new ChartLineDataSet(values, getSensorTypeName());
            lineData.setColor(getResources().getColor(colorRes));//线条颜色
            lineData.setCircleColor(getResources().getColor(colorRes));//颜色
            lineData.drawFilled = true;       // Whether to fill
            lineData.drawValues = false;        // Is highlighted when selected

            // Set the fade color to the area below the fill
             lineData.fillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
            
            LineData lines = new LineData(lineData);
            lines.setDrawValues(false);//Whether to draw a number
            chart.setData(lines);
            chart.getDescription().enabled = false;// Hide the chart description
             chart.setTouchEnabled(true); // Set can click on
             chart.setDoubleTapToZoomEnabled(false);
            chart.setScaleYEnabled(false);
            chart.getViewPortHandler().setMinimumScaleX(temp == 431 ? 5 : 3);

            chart.setBorderColor(getResources().getColor(colorRes));
            chart.animateX(1000); // Animation duration in ms
            
            chart.setOnChartValueSelectedListener(this);
        
                YAxis ah = chart.getAxisLeft();
                TemperatureFormatter tf = new TemperatureFormatter();
                // The axis labels end in watts for power and in percent for humidity and
                // illuminance.
                tf.setUnit(recordDataType == 3 ? TemperatureFormatter.Unit.WATT : TemperatureFormatter.Unit.PERCENT);
                ah.gridColor = getResources().getColor(R.color.transparent);
                ah.valueFormatter = tf;
                ah.textColor = getResources().getColor(colorRes);
            ah.setTextSize(8f);
                ah.labelPosition = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        if(recordDataType == 3)
        {
            // Power axis starts at zero
            ah.customAxisMin = true;
            // Power pins the axis minimum at 0 and recomputes the range from the current maximum,
            // while the other types let the chart choose both ends.
            ah.axisMinimum = 0f;
            ah.axisRange =Math.abs(ah.axisMaximum - 0f);
        }else
        {
            ah.customAxisMin = false;
        }
        // As in drawDataChart, 663 gives day labels and anything else month labels, both anchored
        // on the camera epoch.
        TimeAxisFormatter axisFormatter = new TimeAxisFormatter(temp == 663 ? TimeAxisFormatter.Period.DAY : TimeAxisFormatter.Period.MONTH, recordData.camera_epoch_time);
                XAxis xh = chart.getXAxis();
                xh.drawGridLines = false;
                xh.valueFormatter = axisFormatter;
                xh.gridColor = getResources().getColor(R.color.transparent);
                xh.textColor = getResources().getColor(colorRes);//x轴字体颜色
                xh.position = XAxis.XAxisPosition.BOTTOM; // Show x axis at the bottom

                // Right y axis is not displayed
                YAxis yh = chart.getAxisRight();
            yh.drawAxisLine = false;
                yh.textColor = getResources().getColor(R.color.transparent);

                yh.drawGridLines = false;

                Legend legend = chart.getLegend();
                legend.textColor = getResources().getColor(colorRes);
                legend.form = Legend.LegendForm.LINE; // Legend form shown as a line

        highlightLastEntry();
                chart.invalidate();
    }

    /**
     * Assumes the chart holds exactly one data set with at least one entry; with a single set the
     * data's entry count equals the set's, so c - 1 is its newest point.
     */
    public final void highlightLastEntry()
    {
        LineData lineData = chart.getLineData();

        EntrySet set = (EntrySet)lineData.getDataSetByIndex(0);//获取数据集
        int c = lineData.getEntryCount();//获取数据个数
        Entry entry = set.getEntryForIndex(c - 1);
        Highlight highLight = new Highlight(entry.getX(), entry.getY(), 0);
        // Passing true calls the selection listener, which is how the readout gets its first
        // value.
        chart.highlightValue(highLight, true); // 高亮选中的数据
    }
    
    /**
     * Sets the label through a posted Runnable, so it takes effect after any label set directly in
     * the same pass, such as updateSensorLabel in onCreate.
     */
    public void updateTitleText()
    {
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {   
                switch(recordDataType)
                {
                case 0:
                    roomTempText.setText(R.string.zwave_device_temperature);
                    break;
                case 1:
                    roomTempText.setText(R.string.zwave_device_humidity);
                    break;
                case 2:
                    roomTempText.setText(R.string.zwave_device_luminance);
                    break;
                case 3:
                    roomTempText.setText(R.string.zwave_device_power);
                    break;
                }
            }
        });
    }
}
