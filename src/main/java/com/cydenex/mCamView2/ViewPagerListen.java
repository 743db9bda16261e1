/*
 * A ViewPager whose paging can be switched off. While scrollable is false, both touch interception
 * and touch handling return false, so swipes no longer move pages. setScrollble changes the flag
 * at any time.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerListen extends ViewPager{ 
    /**
     * Defaults to true, so the pager acts as a plain ViewPager until setScrollble(false) is
     * called.
     */
    public boolean scrollable = true; 

    public ViewPagerListen(Context context) { 
        super(context); 
    } 
     
    public ViewPagerListen(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    } 

    @Override 
    public boolean onInterceptTouchEvent(MotionEvent event) { 
       if (scrollable) { 
          return super.onInterceptTouchEvent(event); 
       } 
       else { 
          return false; 
       } 
    } 

    @Override 
    public boolean onTouchEvent(MotionEvent event) { 
        new StringBuilder("onTouchEvent  isCanScroll = ").append(scrollable).toString();
        if (this.scrollable) { 
          return super.onTouchEvent(event); 
        } else { 
          return false; 
        } 
    } 

    public void setScrollble(boolean canHorizontalScroll) { 
       this.scrollable = canHorizontalScroll; 
    } 
    
}
