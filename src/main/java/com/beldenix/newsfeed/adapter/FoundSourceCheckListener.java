/*
 * Keeps a found source's "enabled" attribute in step with its check box, and refuses to enable a
 * source whose title is empty.
 */
package com.beldenix.newsfeed.adapter;

import android.widget.CompoundButton;

class FoundSourceCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final FoundTopicSourcesAdapter.ViewHolder holder;

    FoundSourceCheckListener(FoundTopicSourcesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (holder.sourceItem != null && !(holder.sourceItem.attr("title").length() == 0)) {
            holder.sourceItem.attr("enabled", Boolean.toString(isChecked));
        } else {
            // A source without a title cannot be enabled
            holder.enabledCheckBox.setChecked(false);
            // Unchecking the box can call this listener again with false, which lands back in this
            // branch. sourceItem may be null here, so the attribute is written only when a source
            // exists.
            if (holder.sourceItem != null)
                holder.sourceItem.attr("enabled", "false");
        }
    }
}
