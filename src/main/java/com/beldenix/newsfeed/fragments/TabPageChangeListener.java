/*
 * Tracks the topic pager's selected tab. It shows the page title and records whether the bookmarks
 * tab is selected. When a bookmark change has flagged the bookmarks tab, it refreshes that tab
 * once.
 */
package com.beldenix.newsfeed.fragments;

import android.support.v4.view.ViewPager;

import com.beldenix.newsfeed.Global;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsListPlaceholderFragment fragment;

    TabPageChangeListener(NewsListPlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        fragment.showPageTitle(position);
        String pageTitle = fragment.pagerAdapter.getPageTitleStr(position);

        if (pageTitle.compareToIgnoreCase("BOOKMARKS") == 0) {
            Global.NewsInfo.bookmarksTabSelected = true;
            // The flag is cleared after the refresh, so later visits with no new bookmark changes
            // skip the reload.
            if (Global.NewsInfo.updatebookmarksPage) {
                Global.NewsInfo.bookmarksTabFragment.Refresh();
                Global.NewsInfo.updatebookmarksPage = false;
            }
        } else
            Global.NewsInfo.bookmarksTabSelected = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
