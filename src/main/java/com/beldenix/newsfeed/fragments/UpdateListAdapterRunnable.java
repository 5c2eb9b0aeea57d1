/*
 * Applies a topic load's result on the UI thread. It stops the refresh spinner, then either
 * installs the newly built adapter or, when there is nothing to show, a message adapter. It does
 * nothing if the fragment is destroyed or neither news screen is current.
 */
package com.beldenix.newsfeed.fragments;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.INewsCounter;
import com.beldenix.newsfeed.adapter.NoDataAdapter;

import java.util.UUID;

class UpdateListAdapterRunnable implements Runnable {
    final TopicLoadThread thread;

    UpdateListAdapterRunnable(TopicLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.fragment.destroyed)
            return;
        if (Global.cSCREEN != Global.SCREEN.NEWS_LIST && Global.cSCREEN != Global.SCREEN.NEWS_DETAILS)
            return;
        if (thread.fragment.swipeRefresh != null)
            thread.fragment.swipeRefresh.setRefreshing(false);
        if (thread.fragment.recyclerView != null) {
            // With no adapter or no items, the "no data" adapter is set only when newsCount is
            // also zero. Otherwise the current adapter is kept and refreshed.
            if (thread.fragment.adapter == null || ((INewsCounter)thread.fragment.adapter).getNewsCount() == 0) {
                if (thread.fragment.newsCount == 0) {
                    // Topics other than bookmarks get the no-RSS-data message, and the bookmarks
                    // topic gets the no-bookmarks message.
                    if (thread.fragment.topicId.compareTo(UUID.fromString(Global.UUID_BOOKMARKS)) != 0)
                        thread.fragment.recyclerView.setAdapter(new NoDataAdapter(thread.fragment.getResources().getString(R.string.no_rss_data_message)));
                    else
                        thread.fragment.recyclerView.setAdapter(new NoDataAdapter(thread.fragment.getResources().getString(R.string.no_bookmarks_message)));
                }
                // Refreshes whichever adapter the view now holds: the new message adapter or the
                // one kept in place.
                thread.fragment.recyclerView.getAdapter().notifyDataSetChanged();
            } else
                thread.fragment.recyclerView.setAdapter(thread.fragment.adapter);
        }
    }
}
