/*
 * Declares a RelativeLayout subclass with no behaviour of its own; its three constructors pass
 * straight through, so the view can be built from code or XML.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DropBoxListLayout extends RelativeLayout {
	public DropBoxListLayout(Context context) {
		super(context);
	}

	public DropBoxListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DropBoxListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
