/*
 * Stores the news tabs animation picked in the settings spinner into the shared setting and the
 * default preferences. The write is skipped when the choice is unchanged.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldenix.newsfeed.Global.SettingsInfo;

class NewsTabsAnimationListener implements AdapterView.OnItemSelectedListener {
	final SettingsFragment settingsFragment;

	NewsTabsAnimationListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View v, int position, long id) {
		// Position indexes tabsAnimations, the list SettingsFragment also binds to the topics
		// spinner. The news list reads the stored value in onCreateView, so a new choice applies
		// the next time that view is built.
		if( SettingsInfo.newsTabsAnimation.compareTo(this.settingsFragment.tabsAnimations.get(position))!=0 ){
			SettingsInfo.newsTabsAnimation = settingsFragment.tabsAnimations.get(position);
			settingsFragment.preferences.edit().putString("newsTabsAnimation", SettingsInfo.newsTabsAnimation).commit();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
