/*
 * Stores the maximum feed age chosen in a settings spinner, mapping the selected position through
 * the fragment's maxFeedsAges list.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldenix.newsfeed.Global;

class MaxAgeSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingsFragment fragment;

    MaxAgeSelectListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
        // The global setting and the saved preference are written only when the value changes, so
        // picking the same entry again does nothing. commit() saves synchronously.
        if (Global.SettingsInfo.maxFeedsAge != fragment.maxFeedsAges.get(pos)) {
            Global.SettingsInfo.maxFeedsAge = fragment.maxFeedsAges.get(pos);
            fragment.preferences.edit().putInt("maxFeedsAge", Global.SettingsInfo.maxFeedsAge).commit();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) { }
}
