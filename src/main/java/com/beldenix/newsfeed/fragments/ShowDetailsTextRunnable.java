/*
 * Fills the details view with the current feed's title and the loaded article text, then makes the
 * scroll view visible.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.Toast;

import com.beldenix.newsfeed.Global;

class ShowDetailsTextRunnable implements Runnable {
    final DetailsLoadTask task;

    ShowDetailsTextRunnable(DetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A failed download still shows the title and whatever text exists. First a long toast
        // appears, blaming the connection when offline and otherwise suggesting a swipe to
        // refresh.
        if (task.downloadFailed) {
            String errorText = "Article download error";
            if (!Global.internetActive)
                errorText += ": No internet connection.";
            else
                errorText += ". Swipe down to refresh.";
            Toast toast = Toast.makeText(task.fragment.getActivity(), errorText, Toast.LENGTH_LONG);
            toast.show();
        }
        task.fragment.titleView.setText(Global.NewsInfo.currentFeed.title);
        task.fragment.contentView.setText(task.fragment.article.text);
        task.fragment.scrollView.setVisibility(View.VISIBLE);
    }
}
