/*
 * Keeps the article-card setting in step with a switch: each toggle sets the global flag and saves
 * it under showArticleCard.
 */
package com.beldenix.newsfeed.fragments;

import android.widget.CompoundButton;

import com.beldenix.newsfeed.Global;

class ArticleCardSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment settingsFragment;

    ArticleCardSwitchListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Global.SettingsInfo.showArticleCard = isChecked;

        // commit writes synchronously on the calling thread, and its result is not checked.
        settingsFragment.preferences.edit().putBoolean("showArticleCard", Global.SettingsInfo.showArticleCard).commit();
    }
}
