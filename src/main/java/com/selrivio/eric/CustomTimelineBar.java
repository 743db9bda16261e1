/*
 * Layout container whose content comes entirely from the timeline_bar_layout resource, inflated
 * into this view by init from each constructor.
 */
package com.selrivio.eric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selrivio.eric.timelinelayout.R;

public class CustomTimelineBar extends RelativeLayout {

    public LayoutInflater inflater;

    public CustomTimelineBar(Context context) {
        super(context);
        init();
    }

    public CustomTimelineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTimelineBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attachToRoot true adds the inflated views directly as
        // children.
        inflater.inflate(R.layout.timeline_bar_layout, this, true);
    }
}
