/*
 * Shows the details screen's refresh spinner. It is wrapped as a Runnable so it can be posted to a
 * view.
 */
package com.beldenix.newsfeed.fragments;

class ShowDetailsRefreshRunnable implements Runnable {
    final NewsDetailsFragment fragment;

    ShowDetailsRefreshRunnable(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
