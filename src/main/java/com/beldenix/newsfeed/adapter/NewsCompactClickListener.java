/*
 * Handles a tap on a compact news row. It greys the title, marks the feed read on a background
 * thread, loads that feed into the news details page, enables swiping on the view pager and moves
 * to that page.
 */
package com.beldenix.newsfeed.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.beldenix.newsfeed.Global.NewsInfo;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.fragments.NewsDetailsFragment;

class NewsCompactClickListener implements View.OnClickListener {

    private final NewsAdapterCompact.ViewHolder holder;
    private final int position;

    final NewsAdapterCompact adapter;

    NewsCompactClickListener(NewsAdapterCompact adapter, NewsAdapterCompact.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.titleTextView.setTextColor(adapter.readTitleColor);

        // Recolors the title at once; notifyItemChanged then rebinds the row, which sits one below
        // its feed index because of the filter row.
        adapter.notifyItemChanged(position + 1);
        // The read mark runs on the shared thread pool, so the tap doesn't wait for it. It reads
        // the same filteredFeeds entry that is loaded into the details page below.
        new MarkNewsCompactReadTask(adapter, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ((NewsDetailsFragment) NewsInfo.viewPagerAdapter.getItem(SCREEN.NEWS_DETAILS.getInt())).loadNewsDetails(adapter.filteredFeeds.get(position));
        NewsInfo.viewPager.setSwipe(true);
        // The true argument animates the scroll to the details page instead of jumping there.
        NewsInfo.viewPager.setCurrentItem(SCREEN.NEWS_DETAILS.getInt(), true);
    }
}
