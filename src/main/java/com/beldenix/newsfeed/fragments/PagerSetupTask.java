/*
 * Builds the topic tab pager. In the background it creates one NewsListFragment per enabled XML
 * topic plus a final bookmarks tab, and wraps them in a ScreenSlidePagerAdapter. On the UI thread
 * it attaches the adapter, selects the first page, shows its title and links the tab strip. The
 * bookmarks fragment is also stored globally so tab changes can refresh it.
 */
package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.custom.ViewPagerTabs;

import java.util.ArrayList;
import java.util.UUID;

class PagerSetupTask extends AsyncTask<Void, Void, Void> {
    FragmentManager fragmentManager;
    ViewPagerTabs tabs;
    ViewPager viewPager;
    ScreenSlidePagerAdapter pagerAdapter;
    final NewsListPlaceholderFragment fragment;

    public PagerSetupTask(NewsListPlaceholderFragment fragment, ViewPager viewPager, ViewPagerTabs tabs,
                          FragmentManager fragments) {
        this.fragment = fragment;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.fragmentManager = fragments;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected Void doInBackground(Void... param) {
        try {
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();

            for (int i = 0; i < Global.xmlTopics.getTopicsCount(); i++)
                if (Global.xmlTopics.getTopic(i).isEnabled()) {
                    fragments.add(new NewsListFragment(Global.xmlTopics.getTopic(i).getUid()));
                    titles.add(Global.xmlTopics.getTopic(i).getTitle());
                }
            // The bookmarks tab is always last and titled "BOOKMARKS", which is the title
            // TabPageChangeListener matches to detect it.
            fragments.add((Fragment) (Global.NewsInfo.bookmarksTabFragment = new NewsListFragment(UUID.fromString(Global.UUID_BOOKMARKS))));
            titles.add("BOOKMARKS");

            pagerAdapter = new ScreenSlidePagerAdapter(fragmentManager, fragments, titles);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void a) {
        if (fragment.destroyed)
            return;
        try {
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
                fragment.pagerAdapter = pagerAdapter;
                viewPager.setCurrentItem(0);
                fragment.showPageTitle(0);
                // Keeps every other page alive off screen. With four pages the limit is three, so
                // no tab fragment is torn down while swiping.
                viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
                tabs.setViewPager(viewPager);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
