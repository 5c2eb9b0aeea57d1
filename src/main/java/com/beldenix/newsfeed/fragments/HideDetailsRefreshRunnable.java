/*
 * Stops the details screen's refresh spinner. DetailsLoadTask posts it only when the fragment's
 * refresh layout exists.
 */
package com.beldenix.newsfeed.fragments;

class HideDetailsRefreshRunnable implements Runnable {
    final DetailsLoadTask task;

    HideDetailsRefreshRunnable(DetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.refreshLayout.setRefreshing(false);
    }
}
