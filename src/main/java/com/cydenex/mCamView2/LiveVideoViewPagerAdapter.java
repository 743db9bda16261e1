/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem adds the page at a
 * position to the ViewPager and returns that same view as its key, destroyItem removes it, and
 * isViewFromObject matches them by identity. The count follows the list's current size.
 */
package com.cydenex.mCamView2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class LiveVideoViewPagerAdapter extends PagerAdapter
{
	public List<View> pages = null;

	public LiveVideoViewPagerAdapter( List<View> pages )
	{
		super();
		this.pages = pages;
	}

	@Override
	public void destroyItem( View container, int position, Object object )
	{
		(( ViewPager )container).removeView(( View )object);
	}

	@Override
	public int getCount()
	{
		return this.pages.size();
	}

	@Override
	public Object instantiateItem( View container, int position )
	{
		(( ViewPager )container).addView(this.pages.get(position));
		// Returning the view itself as the key is what lets isViewFromObject compare with ==.
		return this.pages.get(position);
	}

	@Override
	public boolean isViewFromObject( View view, Object object )
	{
		return view == object;
	}
}
