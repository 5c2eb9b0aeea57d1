package com.beldenix.newsfeed.fragments;

import com.beldenix.newsfeed.Global;

class SetDetailsImageRunnable implements Runnable {
    final DetailsLoadTask task;

    SetDetailsImageRunnable(DetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Prefers the article's own image and falls back to the feed's image. With neither, the
        // header is cleared, so no earlier article's image stays.
        if (task.fragment.article.image != null)
            task.fragment.headerImage.setImageBitmap(task.fragment.article.image);
        else if (Global.NewsInfo.currentFeed.image != null)
            task.fragment.headerImage.setImageBitmap(Global.NewsInfo.currentFeed.image);
        else
            task.fragment.headerImage.setImageBitmap(null);
    }
}
