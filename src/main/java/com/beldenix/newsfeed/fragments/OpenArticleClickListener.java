/*
 * Opens the current feed's link in BrowserActivity when tapped, passing it as the "url" extra. The
 * link is read at click time, so it belongs to whichever feed is current then.
 */
package com.beldenix.newsfeed.fragments;

import android.content.Intent;
import android.view.View;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.activities.BrowserActivity;

class OpenArticleClickListener implements View.OnClickListener {
    final NewsDetailsFragment fragment;

    OpenArticleClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
        intent.putExtra("url", Global.NewsInfo.currentFeed.link);
        fragment.getActivity().startActivity(intent);
    }
}
