/*
 * On the dialog's button press, removes the row's feed source and tells the adapter its whole data
 * set changed, so the list redraws without it.
 */
package com.beldenix.newsfeed.adapter;

import android.content.DialogInterface;

class RemoveSourceClickListener implements DialogInterface.OnClickListener {

    final TopicSourcesAdapter.ViewHolder holder;

    RemoveSourceClickListener(TopicSourcesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.xmlFeedSource.remove();
        holder.adapter.notifyDataSetChanged();
    }
}
