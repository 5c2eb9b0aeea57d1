/*
 * Adds the current feed to the bookmarks topic or removes it, in the background, while a
 * non-cancelable progress dialog shows. The dialog text is chosen from isBookmarked before the
 * toggle. The background step finds the bookmarks topic if the fragment has none, flips the feed's
 * membership, stores the new state in isBookmarked and flags the bookmarks page for reload.
 * Afterwards the icon is swapped to match, but only while the news list or details screen is
 * current. Then the dialog is dismissed.
 */
package com.beldenix.newsfeed.fragments;

import android.app.ProgressDialog;
import android.widget.ImageView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.SlowAsyncTask;
import com.beldenix.newsfeed.topics.BookmarksTopic;

import java.util.UUID;

class BookmarkToggleTask extends SlowAsyncTask<Void, Void, Void> {
    ImageView bookmarkIcon;
    private ProgressDialog progressDialog;
    final NewsDetailsFragment fragment;

    public BookmarkToggleTask(NewsDetailsFragment fragment, ImageView bookmarkIcon) {
        this.fragment = fragment;
        this.bookmarkIcon = bookmarkIcon;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getActivity());
        // isBookmarked still holds the state from before the toggle, so the message matches the
        // action about to happen.
        if (fragment.isBookmarked)
            progressDialog.setMessage(fragment.getActivity().getResources().getText(R.string.removing_bookmark));
        else
            progressDialog.setMessage(fragment.getActivity().getResources().getText(R.string.adding_bookmark));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        super.onPreExecute();
    }

    protected Void doInBackground(Void... lst) {
        try {
            // The flag is set before the toggle, so the bookmarks tab reloads on its next
            // selection even if the toggle then throws.
            Global.NewsInfo.updatebookmarksPage = true;
            if (fragment.bookmarksTopic == null)
                fragment.bookmarksTopic = (BookmarksTopic)Global.topics.get(UUID.fromString(Global.UUID_BOOKMARKS));
            // Afterwards isBookmarked is true when the feed is bookmarked. It comes from addFeed's
            // result, or from the negation of removeFeed's result.
            if (fragment.bookmarksTopic.indexOfFeed(Global.NewsInfo.currentFeed) == -1)
                fragment.isBookmarked = fragment.bookmarksTopic.addFeed(Global.NewsInfo.currentFeed,
                        fragment.article);
            else
                fragment.isBookmarked = !fragment.bookmarksTopic.removeFeed(Global.NewsInfo.currentFeed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This call sits outside the try, so the padding runs even when the toggle throws.
        sleep(startTimestamp, System.currentTimeMillis());
        return null;
    }

    protected void onPostExecute(Void param) {
        if (Global.cSCREEN == Global.SCREEN.NEWS_LIST || Global.cSCREEN == Global.SCREEN.NEWS_DETAILS) {
            if (fragment.isBookmarked)
                bookmarkIcon.setImageDrawable(fragment.getDrawableByName("bookmark_saved"));
            else
                bookmarkIcon.setImageDrawable(fragment.getDrawableByName("bookmark"));
        }
        // The dialog is dismissed even when the screen check skipped the icon update.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
