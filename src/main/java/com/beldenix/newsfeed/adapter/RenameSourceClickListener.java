/*
 * Sets the text typed into a rename dialog as the title of the row's feed source, then redraws the
 * whole list.
 */
package com.beldenix.newsfeed.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameSourceClickListener implements DialogInterface.OnClickListener {

    final TopicSourcesAdapter.ViewHolder holder;
    private final EditText editText;

    RenameSourceClickListener(TopicSourcesAdapter.ViewHolder holder, EditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is taken exactly as typed, so an empty field sets an empty title.
        holder.xmlFeedSource.setTitle(editText.getText().toString());
        holder.adapter.notifyDataSetChanged();
    }
}
