/*
 * Marks a tapped compact-list feed as read off the UI thread, looking up that feed's index in the
 * topic's sorted feeds.
 */
package com.beldenix.newsfeed.adapter;

import android.os.AsyncTask;

class MarkNewsCompactReadTask extends AsyncTask<Void, Void, Void> {

    final NewsAdapterCompact adapter;
    int position;

    public MarkNewsCompactReadTask(NewsAdapterCompact adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected Void doInBackground(Void... params) {
        adapter.topic.setRead(adapter.topic.getSortedFeeds().indexOf(adapter.filteredFeeds.get(position)));
        return null;
    }
}
