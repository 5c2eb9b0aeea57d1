/*
 * Applies the bookmark icon that DetailsLoadTask picked in the background, posted so it runs on
 * the icon view.
 */
package com.beldenix.newsfeed.fragments;

class SetBookmarkIconRunnable implements Runnable {
    final DetailsLoadTask task;

    SetBookmarkIconRunnable(DetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.bookmarkIcon.setImageDrawable(task.icon);
    }
}
