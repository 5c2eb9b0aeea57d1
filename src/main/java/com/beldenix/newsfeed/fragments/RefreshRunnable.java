/*
 * Turns on the refresh indicator of the given SwipeRefreshLayout when run, for example after being
 * posted to that layout's queue.
 */
package com.beldenix.newsfeed.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshRunnable implements Runnable {
	private final SwipeRefreshLayout refreshLayout;
	final AboutFragment aboutFragment;

	RefreshRunnable(AboutFragment aboutFragment, SwipeRefreshLayout swipeRefreshLayout) {
		this.aboutFragment = aboutFragment;
		refreshLayout = swipeRefreshLayout;
	}

	@Override
	public void run() {
		refreshLayout.setRefreshing(true);
	}
}
