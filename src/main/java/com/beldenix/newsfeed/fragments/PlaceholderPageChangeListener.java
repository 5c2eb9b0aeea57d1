/*
 * Switches the placeholder fragment between its news list view and its news details view as the
 * pager selects a page. It matches the page index against the screen enum's integer values and
 * ignores any other position.
 */
package com.beldenix.newsfeed.fragments;

import android.support.v4.view.ViewPager;

import com.beldenix.newsfeed.Global.SCREEN;

class PlaceholderPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsPlaceholderFragment fragment;

    PlaceholderPageChangeListener(NewsPlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        if (position == SCREEN.NEWS_LIST.getInt())
            fragment.showNewsList();
        else if (position == SCREEN.NEWS_DETAILS.getInt())
            fragment.showNewsDetails();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
