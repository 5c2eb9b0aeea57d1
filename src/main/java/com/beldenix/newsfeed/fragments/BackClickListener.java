/*
 * Sets the shared news pager, held in Global.NewsInfo, to the page numbered by
 * Global.SCREEN.NEWS_LIST, with an animated scroll, from whatever page it is on.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;

import com.beldenix.newsfeed.Global;

/**
 * Returns the news pager from the details page to the list page.
 */
class BackClickListener implements View.OnClickListener {

    final NewsDetailsFragment fragment;

    BackClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Global.NewsInfo.viewPager.setCurrentItem(Global.SCREEN.NEWS_LIST.getInt(), true);
    }
}
