/*
 * Applies the source chosen in a spinner to a NewsAdapter. "All" clears the filter, and any other
 * entry filters by that source.
 */
package com.beldenix.newsfeed.adapter;

import android.view.View;
import android.widget.AdapterView;

class NewsAdapterFilterListener implements AdapterView.OnItemSelectedListener {

    final NewsAdapter adapter;

    NewsAdapterFilterListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedFilter = (String) parent.getItemAtPosition(position);
        // Does nothing when the spinner reports the source that is already active, for example on
        // its first layout, so the filter isn't rebuilt for no reason.
        if (adapter.selectedSource.compareTo(selectedFilter) == 0)
            return;

        adapter.selectedSource = selectedFilter;
        if (selectedFilter.compareTo("All") == 0) {
            adapter.clearFilter();
        } else {
            adapter.addFilter(selectedFilter);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
