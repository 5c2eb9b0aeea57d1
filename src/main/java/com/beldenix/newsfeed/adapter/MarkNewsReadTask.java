package com.beldenix.newsfeed.adapter;

import android.os.AsyncTask;

/**
 * Marks one item read in the adapter's topic, off the UI thread.
 */
class MarkNewsReadTask extends AsyncTask<Void, Void, Void> {

    final NewsAdapter adapter;
    int position;

    public MarkNewsReadTask(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // position indexes filteredFeeds; the topic marks its feed at that feed's own index.
        adapter.topic.setRead(adapter.topic.getSortedFeeds().indexOf(adapter.filteredFeeds.get(position)));
        return null;
    }
}
