/*
 * Opens the store page of the ad at currentIndex when the ad layout is tapped. It tries the market
 * link first and falls back to the web link.
 */
package com.beldenix.newsfeed.alternateads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AlternateAdClickListener implements View.OnClickListener {

    final AlternateAds ads;
    private final Context context;

    AlternateAdClickListener(AlternateAds ads, Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // Both URL arrays are indexed by currentIndex, so they must stay parallel to the
            // titles and image names, one entry per ad.
            Uri appmarketUrl = Uri.parse(ads.marketUrls[ads.currentIndex]);
            context.startActivity(new Intent(Intent.ACTION_VIEW, appmarketUrl));
        } catch (Exception e) {
            // No market app available, fall back to the web link
            Uri appmarketUrl = Uri.parse(ads.webUrls[ads.currentIndex]);
            context.startActivity(new Intent(Intent.ACTION_VIEW, appmarketUrl));
        }
    }
}
