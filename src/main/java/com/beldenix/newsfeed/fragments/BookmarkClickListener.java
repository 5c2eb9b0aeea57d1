/*
 * Starts a new BookmarkToggleTask on each tap of the bookmark icon. A new task is needed each time
 * because an AsyncTask instance can execute only once.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;

class BookmarkClickListener implements View.OnClickListener {
    final NewsDetailsFragment fragment;

    BookmarkClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BookmarkToggleTask task = new BookmarkToggleTask(fragment, fragment.bookmarkIcon);
        task.execute();
    }
}
