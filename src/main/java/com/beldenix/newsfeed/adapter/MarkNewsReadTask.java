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
        // position is the same one used to look the item up in filteredFeeds.
        adapter.topic.setRead(position);
        return null;
    }
}
