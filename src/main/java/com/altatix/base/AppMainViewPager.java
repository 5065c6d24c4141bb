/*
 * Both touch entry points check one flag before delegating to ViewPager, so with the flag off the
 * pager neither takes touches from its children nor handles drags itself.
 */
package com.altatix.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose finger paging can be switched off (setScanScroll(false)); setCurrentItem still
 * works.
 */
public class AppMainViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public AppMainViewPager(Context context) {
        super(context);
    }

    public AppMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check short-circuits: when scrolling is off, super is never called, so ViewPager
        // records no drag state from these events.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
