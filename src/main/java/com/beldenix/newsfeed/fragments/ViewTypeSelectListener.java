/*
 * Stores the feed view type chosen in a settings spinner, taking the string at the selected
 * position in feedsViewTypes.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldenix.newsfeed.Global;

class ViewTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingsFragment fragment;

    ViewTypeSelectListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
        // The strings are compared with compareTo. The global setting and the "feedsViewType"
        // preference are written only when the choice differs.
        if (Global.SettingsInfo.feedsViewType.compareTo(fragment.feedsViewTypes.get(pos)) != 0) {
            Global.SettingsInfo.feedsViewType = fragment.feedsViewTypes.get(pos);
            fragment.preferences.edit().putString("feedsViewType", Global.SettingsInfo.feedsViewType).commit();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) { }
}
