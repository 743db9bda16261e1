/*
 * Layout that inflates timeline_layout into itself and forwards TimelineData to the
 * CustomColorfulBar found in it under the colorfulBar id.
 */
package com.selrivio.eric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrivio.eric.timelinelayout.R;

import unnamed.TimelineData;

public class TimelineLayout extends RelativeLayout{

    public LayoutInflater inflater;

    public CustomColorfulBar colorfulBar;

    public View contentView;

    public void setTimelineData(TimelineData data) {
        // Null data is ignored, keeping what the bar already shows.
        if (data == null)
            return;
        // The bar rejects a non-positive maxValue and keeps its previous maximum; invalidate is
        // needed because the bar's setters only store values.
        colorfulBar.setBarMaxValue(data.maxValue);
        colorfulBar.setItems(data.items);
        colorfulBar.invalidate();
    }

    public TimelineLayout(Context context) {
        super(context);
        init();
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.timeline_layout, this, true);

        // The layout must contain a CustomColorfulBar with this id; init runs in every
        // constructor, so colorfulBar is set before setTimelineData can be called.
        colorfulBar = (CustomColorfulBar) contentView.findViewById(R.id.colorfulBar);
    }
}
