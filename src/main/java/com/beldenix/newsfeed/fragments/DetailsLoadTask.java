/*
 * Prepares the details view for the current feed in the background. It resolves the bookmarks
 * topic, sets isBookmarked, fetches the article sized to the screen width and picks the matching
 * bookmark icon. On completion, if the news list or details screen is current, it posts runnables
 * that stop the spinner, set the header image, set the icon and show the text.
 */
package com.beldenix.newsfeed.fragments;

import android.graphics.drawable.Drawable;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.SlowAsyncTask;
import com.beldenix.newsfeed.topics.BookmarksTopic;

import java.util.UUID;

class DetailsLoadTask extends SlowAsyncTask<Void, Void, Void> {
	final NewsDetailsFragment fragment;
	Drawable icon;
	boolean downloadFailed;

	public DetailsLoadTask(NewsDetailsFragment fragment) {
		this.fragment = fragment;
	}

	protected Void doInBackground(Void... lst) {
		try {
			if (fragment.bookmarksTopic == null)
				fragment.bookmarksTopic = (BookmarksTopic)Global.topics.get(UUID.fromString(Global.UUID_BOOKMARKS));

			if ((fragment.bookmarksTopic != null ? fragment.bookmarksTopic.indexOfFeed(Global.NewsInfo.currentFeed) : -1) == -1)
				fragment.isBookmarked = false;
			else
				fragment.isBookmarked = true;

			fragment.article = Global.NewsInfo.currentFeed.getArticle(Global.displayMetrics.widthPixels);
			// An empty article text marks the download as failed, and ShowDetailsTextRunnable
			// reports that as a toast.
			downloadFailed = fragment.article.text.length() == 0;

			if (fragment.isBookmarked)
				icon = fragment.getDrawableByName("bookmark_saved");
			else
				icon = fragment.getDrawableByName("bookmark");

			sleep(startTimestamp, System.currentTimeMillis());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void param) {
		if (Global.cSCREEN != Global.SCREEN.NEWS_LIST && Global.cSCREEN != Global.SCREEN.NEWS_DETAILS)
			return;
		if (fragment.refreshLayout != null)
			fragment.refreshLayout.post(new HideDetailsRefreshRunnable(this));
		fragment.headerImage.post(new SetDetailsImageRunnable(this));
		fragment.bookmarkIcon.post(new SetBookmarkIconRunnable(this));
		fragment.contentView.post(new ShowDetailsTextRunnable(this));
	}
}
