/*
 * Adds a gap of spacing pixels below each RecyclerView item by setting only the bottom offset and
 * leaving the other sides untouched.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDecoration extends RecyclerView.ItemDecoration {
	public int spacing;

	public LinearDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.bottom = spacing;
	}

}
