/*
 * Shows a room sensor's history as a GraphView line chart. The history record comes from the
 * ZwaveShareData singleton, and each value is plotted against its index. Both axes are fixed to
 * the data's range, grid lines and horizontal labels are hidden, and a RoomSensorLabelFormatter
 * formats the labels.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jjoe64.graphview.GraphView;
import com.prolink2u.mLiveView.R;

import java.util.Collections;

import unnamed.CameraData;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.GridLabelRenderer;
import unnamed.HistoryRecordData;
import com.jjoe64.graphview.series.LineGraphSeries;
import unnamed.RoomSensorLabelFormatter;
import unnamed.ZwaveShareData;

public class RoomSensorDetailActivity extends Activity {
    public HistoryRecordData dMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_sensor_chart_layout);


        Bundle bundle = this.getIntent().getExtras();
        // The history comes from the shared singleton rather than the intent, so it has to be
        // stored there before this activity starts.
        dMessage=ZwaveShareData.instance().getHistoryRecordData();
        ZwaveShareData.instance().getRoomSensorArray();
        CameraData playbackCamObj = (CameraData)bundle.getSerializable("CameraData");
        final int roomId = bundle.getInt("RoomID");
        final String roomName = bundle.getString("RoomName");

        int type = dMessage.recordDataType;

        // X is the sample index and Y the value: values [3, 7, 5] become points (0,3), (1,7),
        // (2,5).
        DataPoint[] dp = new DataPoint[dMessage.dataArrayList.size()];
        for (int i = 0;i<dMessage.dataArrayList.size();i++) {
            dp[i] = new DataPoint(i, dMessage.dataArrayList.get(i));
        }

        // For that example the X axis spans 0 to 2.
        int maxX = dMessage.dataArrayList.size() - 1;

        // Collections.max and min throw NoSuchElementException on an empty list, so at least one
        // value is needed; the example gives Y bounds 3 to 7.
        int maxY = (int) Collections.max(dMessage.dataArrayList);
        int minY = (int) Collections.min((dMessage.dataArrayList));


        GraphView graph = (GraphView) findViewById(R.id.graph);
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(dp);

        series.setDrawDataPoints(true);
        series.setDrawBackground(true);

        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMaxX(maxX);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMinY(minY);
        graph.getViewport().setMaxY(maxY);

        GridLabelRenderer gridRenderer = graph.getGridLabelRenderer();
        // A transparent grid colour hides the grid lines while keeping the chart's layout.
        gridRenderer.getStyles().gridColor = getResources().getColor(R.color.transparent);
        gridRenderer.reloadStyles();
        graph.getGridLabelRenderer().getStyles().horizontalLabelsColor = getResources().getColor(R.color.transparent);
        graph.getGridLabelRenderer().setLabelFormatter(new RoomSensorLabelFormatter(RoomSensorDetailActivity.this));
        GridLabelRenderer textRenderer = graph.getGridLabelRenderer();
        textRenderer.getStyles().textSize = 40.0F;
        textRenderer.reloadStyles();

        graph.getGridLabelRenderer().reloadStyles();

        // Manual Y bounds make the viewport use the minimum and maximum set above instead of
        // fitting the series itself.
        graph.getViewport().setYAxisBoundsManual(true);

        // Lets the user zoom and scroll within the chart.
        graph.getViewport().setScalable(true);

        graph.addSeries(series);
    }
}
