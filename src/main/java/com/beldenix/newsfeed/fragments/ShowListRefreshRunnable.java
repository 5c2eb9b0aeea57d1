/*
 * Turns on the news list's pull-to-refresh spinner. Its body is the same as
 * StartListRefreshRunnable's.
 */
package com.beldenix.newsfeed.fragments;

class ShowListRefreshRunnable implements Runnable {
    final NewsListFragment fragment;

    ShowListRefreshRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
