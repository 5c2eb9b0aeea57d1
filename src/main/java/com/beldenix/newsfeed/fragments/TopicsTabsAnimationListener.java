/*
 * Stores the tab animation picked in a settings spinner: the spinner position indexes the settings
 * fragment's tabsAnimations list, and a new choice updates the global setting and is written to
 * shared preferences under topicsTabsAnimation.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.beldenix.newsfeed.Global;

class TopicsTabsAnimationListener implements OnItemSelectedListener {

	TopicsTabsAnimationListener(SettingsFragment fragment) {
		this.settingsFragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {

		// Picking the animation already in use writes nothing.
		if (Global.SettingsInfo.topicsTabsAnimation
				.compareTo(settingsFragment.tabsAnimations
						.get(position)) != 0) {

			Global.SettingsInfo.topicsTabsAnimation = settingsFragment.tabsAnimations
					.get(position);
			settingsFragment.preferences.edit()
					.putString("topicsTabsAnimation",
							Global.SettingsInfo.topicsTabsAnimation)
					.commit();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
	
	
	final SettingsFragment settingsFragment;
}
