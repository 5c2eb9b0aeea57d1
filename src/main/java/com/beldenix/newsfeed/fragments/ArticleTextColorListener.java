/*
 * Keeps the article text color setting in step with the settings spinner. When a different entry
 * is picked, it updates the shared value and writes it to the default preferences.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldenix.newsfeed.Global.SettingsInfo;

class ArticleTextColorListener implements AdapterView.OnItemSelectedListener {
	final SettingsFragment settingsFragment;

	ArticleTextColorListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View v, int position, long id) {
		// Position indexes articleColors, so the spinner must be backed by that same list in the
		// same order. Picking the color that is already stored writes nothing.
		if( SettingsInfo.articleTextColor.compareTo(this.settingsFragment.articleColors.get(position))!=0 ){
			SettingsInfo.articleTextColor = this.settingsFragment.articleColors.get(position);
			// commit() writes the preference synchronously, so the new color is stored before this
			// callback returns.
			this.settingsFragment.preferences.edit().putString("articleTextColor", SettingsInfo.articleTextColor).commit();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
