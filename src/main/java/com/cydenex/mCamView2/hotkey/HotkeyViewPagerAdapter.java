/*
 * Serves a fixed list of views as ViewPager pages, adding each view when its page is created and
 * removing it when the page is destroyed. The view itself is returned as the page key, so
 * isViewFromObject only compares identity.
 */
package com.cydenex.mCamView2.hotkey;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class HotkeyViewPagerAdapter extends PagerAdapter {
    public List<View> pages;

    public HotkeyViewPagerAdapter(List<View> listPage) {
        this.pages = listPage;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is read from the list on each call.
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
