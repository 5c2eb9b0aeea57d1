/*
 * Rotates a small set of cross-promotion ads through one image view and one title view. The four
 * arrays are parallel, one entry per ad, and are indexed by currentIndex. The constructor runs one
 * rotation at once, load() starts a Timer that rotates every intervalSeconds, and stop() cancels
 * it. Each rotation posts an AlternateAdUpdater to the image view, and taps on the layout go to
 * AlternateAdClickListener, which uses the same index.
 */
package com.beldenix.newsfeed.alternateads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;

import java.util.Timer;

public class AlternateAds {

    /**
     * The length of this array decides when the index wraps, so every other array needs at least
     * this many entries.
     */
    String[] adTitles = {"Classic eReader", "Classic eReader Light"};
    String[] marketUrls = {"market://details?id=com.example.ereader", "market://details?id=com.example.eBook"};
    String[] webUrls = {"https://play.google.com/store/apps/details?id=com.example.ereader", "https://play.google.com/store/apps/details?id=com.example.eBook"};
    /**
     * Drawable resource names, looked up at run time by loadDrawable.
     */
    String[] imageNames = {"alternate_ad_ce", "alternate_ad_cel"};
    private int intervalSeconds = 30;

    ImageView imageView;
    TextView titleView;
    private RelativeLayout layout;

    int currentIndex = 0;
    private int previousIndex = 0;

    private Timer timer;
    private AlternateAdTimerTask timerTask;

    private Context context;

    public AlternateAds(Context context, RelativeLayout layout, ImageView imageView, TextView titleView) {
        this.imageView = imageView;
        this.titleView = titleView;
        this.layout = layout;
        this.context = context;

        this.titleView.setTypeface(Global.newsTitleTypeface);

        this.layout.setOnClickListener(new AlternateAdClickListener(this, context));

        rotateAd();
    }

    public void load() {
        if (timer != null) {
            // A cancelled Timer can't be scheduled again, so each load makes a new one. Cancelling
            // the old one first stops repeated loads from leaving two timers running.
            timer.cancel();
        }

        timer = new Timer();
        timerTask = new AlternateAdTimerTask(this);

        // The first tick comes one interval after load, then one every interval: 30 seconds gives
        // 30000 ms for both the delay and the period.
        timer.schedule(timerTask, intervalSeconds * 1000, intervalSeconds * 1000);
    }

    public void stop() {
        if (timer != null)
            timer.cancel();
    }

    // Shows the current ad on the UI thread and advances to the next one
    final void rotateAd() {
        try {
            if (imageView != null) {
                imageView.post(new AlternateAdUpdater(this));

                previousIndex = currentIndex;
                currentIndex++;

                // Wraps back after the last ad: with two titles the index goes 0, 1, 0, 1. Called
                // from the constructor on the UI thread, the posted updater runs after this
                // increment, so it shows index 1 first.
                if (currentIndex == adTitles.length)
                    currentIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final Drawable loadDrawable(String imageName) {
        Drawable crossPromoImage = null;

        // An empty name returns null, which leaves the image view with no drawable.
        if (imageName.length() > 0) {
            int imageId = context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
            crossPromoImage = context.getResources().getDrawable(imageId);
        }

        return crossPromoImage;
    }
}
