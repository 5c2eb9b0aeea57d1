/*
 * Stores the feed-source refresh interval chosen in a settings spinner, taking the value at the
 * selected position in the fragment's refreshIntervals list.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldenix.newsfeed.Global;

class RefreshIntervalSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingsFragment fragment;

    RefreshIntervalSelectListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The global setting and the saved preference change only when the value differs. A
        // selection callback that repeats the current value therefore writes nothing.
        if (Global.SettingsInfo.feedSourcesRefreshInterval != fragment.refreshIntervals.get(pos)) {
            Global.SettingsInfo.feedSourcesRefreshInterval = fragment.refreshIntervals.get(pos);
            fragment.preferences.edit().putInt("feedSourcesRefreshInterval",
                    Global.SettingsInfo.feedSourcesRefreshInterval).commit();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) { }
}
