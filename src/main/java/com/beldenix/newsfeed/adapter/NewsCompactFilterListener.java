/*
 * Applies the source chosen in the compact list's spinner. "All" clears the filter, any other
 * entry filters by it, and picking the current filter again does nothing.
 */
package com.beldenix.newsfeed.adapter;

import android.view.View;
import android.widget.AdapterView;

class NewsCompactFilterListener implements AdapterView.OnItemSelectedListener {

    final NewsAdapterCompact adapter;

    NewsCompactFilterListener(NewsAdapterCompact adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedFilter = (String) parent.getItemAtPosition(position);

        // compareTo equal to zero means an exact, case-sensitive match, so the same entry reported
        // twice is ignored.
        if (adapter.selectedFilter.compareTo(selectedFilter) == 0)
            return;

        adapter.selectedFilter = selectedFilter;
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
