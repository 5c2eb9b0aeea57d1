/*
 * Switches to a fallback ad when the banner fails to load. It hides the ad layout, shows the
 * fallback layout and asks the fragment's alternate ad source to load, then lets the base listener
 * run.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener {
    private final RelativeLayout adLayout;
    private final RelativeLayout fallbackLayout;
    final NewsDetailsFragment fragment;

    AdFailedListener(NewsDetailsFragment fragment, RelativeLayout adLayout, RelativeLayout fallbackLayout) {
        this.fragment = fragment;
        this.adLayout = adLayout;
        this.fallbackLayout = fallbackLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adLayout.setVisibility(View.GONE);
        fallbackLayout.setVisibility(View.VISIBLE);
        fragment.alternateAds.load();
        super.onAdFailedToLoad(errorCode);
    }
}
