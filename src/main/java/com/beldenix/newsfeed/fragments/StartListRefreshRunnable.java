/*
 * Turns on the news list's pull-to-refresh spinner. Its body is the same as
 * ShowListRefreshRunnable's.
 */
package com.beldenix.newsfeed.fragments;

class StartListRefreshRunnable implements Runnable {
    final NewsListFragment fragment;

    StartListRefreshRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
