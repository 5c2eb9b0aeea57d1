/*
 * Timer job that rotates the ad on each tick. It runs on the Timer's background thread, which is
 * why rotateAd posts its view updates.
 */
package com.beldenix.newsfeed.alternateads;

import java.util.TimerTask;

class AlternateAdTimerTask extends TimerTask {

    final AlternateAds ads;

    AlternateAdTimerTask(AlternateAds ads) {
        this.ads = ads;
    }

    @Override
    public void run() {
        ads.rotateAd();
    }
}
