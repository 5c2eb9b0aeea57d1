/*
 * Copies every edit of a found source's title field into its "title" attribute, and unchecks the
 * enabled box when the title becomes empty.
 */
package com.beldenix.newsfeed.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class FoundSourceTitleWatcher implements TextWatcher {

    private final FoundTopicSourcesAdapter.ViewHolder holder;

    FoundSourceTitleWatcher(FoundTopicSourcesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The title is written before the empty check, so the attribute already holds the empty
        // title when the box is unchecked.
        holder.sourceItem.attr("title", s.toString());
        if (s.toString().length() == 0)
            holder.enabledCheckBox.setChecked(false);
    }
}
