/*
 * Shows the feeds of one topic, identified by a UUID, in a grid whose column count comes from the
 * screen width and a column-width dimension. The topic id survives recreation through the saved
 * state under uid. Creating the view sets an empty adapter of the configured style and starts an
 * automatic TopicLoadThread. A swipe or an IFragmentRefresh.Refresh call starts a manual one.
 * createAdapter builds the populated adapter from a topic's sorted feeds and source list, and
 * destroyed marks when the view is gone.
 */
package com.beldenix.newsfeed.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.NewsAdapter;
import com.beldenix.newsfeed.adapter.NewsAdapterCompact;
import com.beldenix.newsfeed.custom.IFragmentRefresh;
import com.beldenix.newsfeed.topics.BaseTopic;
import com.beldenix.newsfeed.topics.BaseTopic.REFRESH;

import java.util.UUID;

public class NewsListFragment extends Fragment implements 
SwipeRefreshLayout.OnRefreshListener,
IFragmentRefresh {
	long lastUpdate;
	/**
	 * Saved as a string under uid and restored in onCreate.
	 */
	UUID topicId;
	boolean destroyed;

	int newsCount;

	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	SwipeRefreshLayout swipeRefresh;
	
	public NewsListFragment() {	
	}
	
	public NewsListFragment(UUID topicId) {	
		this.topicId = topicId;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// topicId must be non-null here; a fragment with no id and no restored state cannot be
		// saved.
		outState.putString("uid", topicId.toString());
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			topicId = UUID.fromString(savedInstanceState.getString("uid"));
	}
	
	@Override
	public void onDestroyView() {
		destroyed = true;
		super.onDestroyView();
	}

	/**
	 * Floors the value and never returns less than 1. Example: 200 px wide with 300 px columns
	 * gives 0, raised to 1 column.
	 */
	private int calculateSpanCount(double screenWidth) {
		int res = (int) Math.floor(screenWidth);
		if (res == 0)
			res = 1;
		
		return res;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inState) {
		Global.cSCREEN = Global.SCREEN.NEWS_LIST;
		
		View si = inflater.inflate(R.layout.news_list, container, false);
		
		// swipe refresh
		swipeRefresh = (SwipeRefreshLayout)si.findViewById(R.id.newsListSwipeRefresh);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorScheme(android.R.color.holo_blue_bright, 
				android.R.color.holo_green_light, 
				android.R.color.holo_orange_light, 
				android.R.color.holo_red_light);	
				
		int width = (int) getResources().getDimension(R.dimen.newsListColumnWidth);
		// Both operands are ints, so the division truncates before the result becomes a double;
		// 1080 / 300 gives 3.0, hence 3 columns.
		double rawSpanCount = Global.displayMetrics.widthPixels / width;
		
		int columnCount = calculateSpanCount(rawSpanCount);
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
		// The lookup receives the column count, so it can let some rows span the full width.
		layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, columnCount));
		
		recyclerView = (RecyclerView)si.findViewById(R.id.newsList);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// An empty adapter of the configured style is set right away; any value other than Classic
		// gets the compact one.
		if (Global.SettingsInfo.feedsViewType.compareTo("Classic") == 0)
			recyclerView.setAdapter(new NewsAdapter());
		else
			recyclerView.setAdapter(new NewsAdapterCompact());
		
		swipeRefresh.post(new ShowListRefreshRunnable(this));
		// Creating the view always triggers a load marked AUTOMATIC; swipes and Refresh mark
		// theirs MANUAL.
		startRefresh(REFRESH.AUTOMATIC);		
		
		return si;
	}

	@Override
	public void Refresh() {	
		// Shows the indicator first, then starts the same manual load a swipe would.
		swipeRefresh.post(new StartListRefreshRunnable(this));
		onRefresh();
	}

	/**
	 * Returns null when feedsViewType is neither Classic nor Compact; onCreateView, by contrast,
	 * falls back to the compact adapter.
	 */
	final RecyclerView.Adapter createAdapter(FragmentActivity activity, BaseTopic topic) {
		RecyclerView.Adapter res = null;
		
		if (Global.SettingsInfo.feedsViewType.compareTo("Classic") == 0)
			res = new NewsAdapter(activity, topic, topic.getSortedFeeds(), topic.getFeedSourcesList());
		else if (Global.SettingsInfo.feedsViewType.compareTo("Compact") == 0)
			res = new NewsAdapterCompact(activity, topic,  topic.getSortedFeeds(), topic.getFeedSourcesList());

		return res;
	}

	/**
	 * Each call starts a new thread, so overlapping refreshes can run at once. An exception from
	 * creating or starting the thread is printed and swallowed, and no load happens.
	 */
	private void startRefresh(final REFRESH refresh) {
		TopicLoadThread loadThread;
		try {
			loadThread = new TopicLoadThread(this, refresh);
			loadThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		startRefresh(REFRESH.MANUAL);
	}
}
