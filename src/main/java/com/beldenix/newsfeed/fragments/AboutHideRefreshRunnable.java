/*
 * Stops the About screen's refresh spinner and turns off further pull-to-refresh once the About
 * text has loaded.
 */
package com.beldenix.newsfeed.fragments;

class AboutHideRefreshRunnable implements Runnable {
    final AboutLoader loader;

    AboutHideRefreshRunnable(AboutLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.refreshLayout.setRefreshing(false);
        loader.refreshLayout.setEnabled(false);
    }
}
