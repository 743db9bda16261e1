/*
 * Pages through a fixed list of prebuilt views inside a ViewPagerListen container. Each page's
 * view is added when instantiated and removed when destroyed, and the view itself is the page key,
 * so isViewFromObject is an identity check. No paging state is saved or restored.
 */
package com.cydenex.mCamView2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class ScreenPagerAdapter extends PagerAdapter {
    public List<View> views;
    public ScreenPagerAdapter(List<View> views) {
        this.views = views;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPagerListen)container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        if (views != null)
        {
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPagerListen)container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object obj)
    {
        return arg0 == obj;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
