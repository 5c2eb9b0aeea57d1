/*
 * Click listener bound to one tab that moves the tab strip's pager to that tab's page.
 */
package com.beldenix.newsfeed.custom;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    private final int pageIndex;
    final ViewPagerTabs tabs;

    TabClickListener(ViewPagerTabs tabs, int pageIndex){
        this.tabs = tabs;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(final View v) {
        // pageIndex was fixed when the tab was built.
        tabs.pager.setCurrentItem(pageIndex);
    }
}
