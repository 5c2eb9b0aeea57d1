/*
 * Builds the topic pager in the background: one TopicSourcesFragment per topic in
 * Global.xmlTopics, then a final AllTopicsFragment, appending a matching title to the caller's
 * titles list for each page. The all-topics list adapter is handed to the placeholder fragment,
 * where AddTopicConfirmListener later notifies it. On the UI thread the pager, tabs, add button
 * and refresh spinner are updated only if the placeholder is alive and the topics screen is still
 * current.
 */
package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.custom.ViewPagerTabs;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

import java.util.ArrayList;

class LoadTopicsTask extends AsyncTask<Void, Void, Void> {

	public LoadTopicsTask(final TopicsSourcesPlaceholderFragment placeholderFragment, ViewPager viewPager,
			ArrayList<String> titles, ViewPagerTabs viewPagerTabs,
			FragmentManager fragmentManager, ImageButton btn, SwipeRefreshLayout srl) {

		this.fragment = placeholderFragment;
		this.viewPager = viewPager;
		this.viewPagerTabs = viewPagerTabs;
		this.titles = titles;
		this.fragmentManager = fragmentManager;
		this.addButton = btn;
		this.refreshLayout = srl;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected Void doInBackground(Void... params) {

		long startTimestamp = System.currentTimeMillis();

		try {

			Context ctx = viewPager.getContext();

			ArrayList<Fragment> fragments = new ArrayList<Fragment>();

			for (int i = 0; i < Global.xmlTopics.getTopicsCount(); ++i) {
				XmlTopic topic = Global.xmlTopics.getTopic(i);
				fragments.add(new TopicSourcesFragment(ctx, topic));
				titles.add(topic.getTitle());
			}

			AllTopicsFragment allTopics = new AllTopicsFragment(ctx, Global.xmlTopics);
			fragments.add(allTopics);
			fragment.adapter = allTopics.getListAdapter();
			// ALL TOPICS is always the last page; AddTopicClickListener compares against this
			// exact text to choose its dialog.
			titles.add("ALL TOPICS");

			// Stays null if building failed, which onPostExecute checks before touching the pager.
			pagerAdapter = new ScreenSlidePagerAdapter(fragmentManager, fragments, titles);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		waitMinimumDuration(startTimestamp, System.currentTimeMillis());

		return null;
	}

	// keeps the loading visible for at least two seconds
	void waitMinimumDuration(long s, long e) {

		// Example: a load that took 500 ms waits another 1500 ms; one that took 2500 ms gives a
		// negative value and does not wait.
		long msLeftToWait = 2000L - (e - s);
		if (msLeftToWait > 0)
			try {
				Thread.sleep(msLeftToWait);
			}
			catch (Exception e2) {
				e2.printStackTrace();
			}
	}

	@Override
	protected void onPostExecute(Void result) {

		// Skips all view updates when the fragment was torn down during loading.
		if (!fragment.destroyed)
			try {
				if (Global.cSCREEN == Global.SCREEN.TOPICS) {

					if (pagerAdapter != null) {
						viewPager.setAdapter(pagerAdapter);
						viewPager.setCurrentItem(0);
						// Keeps every page besides the current one alive offscreen; with four
						// pages the limit is 3.
						viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
						viewPagerTabs.setViewPager(viewPager);
					}

					addButton.setVisibility(View.VISIBLE);

					if (refreshLayout != null) {

						refreshLayout.setRefreshing(false);
						// Stops the spinner and disables swipe-to-refresh on this screen.
						refreshLayout.setEnabled(false);
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	
	ScreenSlidePagerAdapter pagerAdapter;
	ArrayList<String> titles;
	ViewPagerTabs viewPagerTabs;
	ViewPager viewPager;
	FragmentManager fragmentManager;
	
	SwipeRefreshLayout refreshLayout;
	ImageButton addButton;
	final TopicsSourcesPlaceholderFragment fragment;

}
