package com.beldenix.newsfeed.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
    final ViewPagerTabs tabs;

    TabPageChangeListener(ViewPagerTabs tabs){
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(final int pos, final float alpha, final int offset) {
        tabs.currentPosition = pos;
        tabs.currentPositionOffset = alpha;

        // alpha is the fraction scrolled toward the next page. For example, a 200px tab at 0.25
        // gives a margin of 50.
        // The tabs are rebuilt only after the pager's pages change, so a new page may have no tab yet.
        View tab = tabs.tabsContainer.getChildAt(pos);
        int margin = tab == null ? 0 : (int)(tab.getWidth() * alpha);
        tabs.scrollToChild(pos, margin);

        tabs.invalidate();
        // The delegate, if set, receives every callback after the tabs have updated themselves.
        if(tabs.delegatePageListener != null){
            tabs.delegatePageListener.onPageScrolled(pos, alpha, offset);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Once scrolling stops, the tab strip snaps to the selected tab with no offset.
        if(state == ViewPager.SCROLL_STATE_IDLE){
            tabs.scrollToChild(tabs.pager.getCurrentItem(), 0);
        }
        if(tabs.delegatePageListener != null){
            tabs.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(final int pos) {
        if(tabs.delegatePageListener != null){
            tabs.delegatePageListener.onPageSelected(pos);
        }
    }
}
