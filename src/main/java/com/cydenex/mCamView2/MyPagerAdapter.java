/*
 * Pager adapter over a fixed list of pre-built views. instantiateItem adds the view at a position
 * to the container and returns that view as the page key, isViewFromObject compares by identity,
 * and destroyItem removes the view again. pageViews must be assigned before the pager first asks
 * for the count.
 */
package com.cydenex.mCamView2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter
{

    public List<View> pageViews;

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPagerListen) container).removeView(pageViews.get(position));

    }

    @Override
    public void finishUpdate(View container)
    {

    }

    @Override
    public int getCount()
    {
        return pageViews.size();
    }


    @Override
    public int getItemPosition(Object object)
    {

        // The inherited result reports every page as unchanged, so notifyDataSetChanged does not
        // rebuild pages already shown.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPagerListen) container).addView(pageViews.get(position));


        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void startUpdate(View container)
    {

    }

}
