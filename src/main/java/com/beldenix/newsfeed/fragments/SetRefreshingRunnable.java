/*
 * Turns on the spinner of the given SwipeRefreshLayout when run, so the change can be posted to
 * the thread that owns the view.
 */
package com.beldenix.newsfeed.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SetRefreshingRunnable implements Runnable {

	SetRefreshingRunnable(TopicsSourcesPlaceholderFragment placeholderFragment,
			SwipeRefreshLayout layout) {
		fragment = placeholderFragment;
		refreshLayout = layout;
	}

	@Override
	public void run() {
		refreshLayout.setRefreshing(true);
	}
	
	private final SwipeRefreshLayout refreshLayout;
	final TopicsSourcesPlaceholderFragment fragment;

}
