/*
 * Extends the support ViewPager so its page-change animation can be slowed and finger swiping can
 * be switched off. The constructor swaps in a ScrollerCustomDuration, and setCurrentItem applies a
 * duration factor of 5 only for the length of its call. Touch handling passes events to the stock
 * pager only while swiping is enabled, which it is not by default.
 */
package com.beldenix.newsfeed.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

//View pager class which allows setting a custom animation duration and whose swiping can be disabled.
public class CustomViewPager extends ViewPager {
    private int scrollDurationFactor = 5;
    private ScrollerCustomDuration scroller = null;
    private boolean swipeEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
        swipeEnabled = false;
    }

    /**
     * Replaces the pager's private mScroller through reflection; sInterpolator is static, so it is
     * read with a null receiver and reused so the easing stays unchanged.
     */
    private void initScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            this.scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, this.scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Programmatic page changes animate with factor 5, and the factor returns to 1 afterwards,
        // so scrolls the pager starts on its own keep their normal duration.
        scroller.setScrollDurationFactor(scrollDurationFactor);
        super.setCurrentItem(item, smoothScroll);
        scroller.setScrollDurationFactor(1);
    }

    /**
     * A factor set here lasts only until the next setCurrentItem(int, boolean) call, which resets
     * it to 1.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollDurationFactor(scrollFactor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With swiping off, returning false from both touch methods means the pager neither
        // intercepts nor consumes touches, so they go to the child views.
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (this.swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setSwipe(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean getSwipe() {
        return swipeEnabled;
    }
}
