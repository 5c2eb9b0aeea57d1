/*
 * Shows the ad at currentIndex in the image and title views. It runs on the UI thread through the
 * image view's post, and it reads the index when it runs, not when it was posted.
 */
package com.beldenix.newsfeed.alternateads;

class AlternateAdUpdater implements Runnable {

    final AlternateAds ads;

    AlternateAdUpdater(AlternateAds ads) {
        this.ads = ads;
    }

    public void run() {
        ads.imageView.setImageDrawable(ads.loadDrawable(ads.imageNames[ads.currentIndex]));
        ads.titleView.setText(ads.adTitles[ads.currentIndex]);
    }
}
