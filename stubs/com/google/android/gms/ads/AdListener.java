package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the banner's listener. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
