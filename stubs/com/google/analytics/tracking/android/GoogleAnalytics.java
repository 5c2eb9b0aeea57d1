package com.google.analytics.tracking.android;

import android.content.Context;

/** Stand-in for Google Analytics v3: the app-wide dry-run and opt-out flags. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean dryRun;
    private boolean appOptOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    boolean isDryRun() {
        return dryRun;
    }

    /**
     * Always false here, since this stub has no setAppOptOut, unlike the library.
     */
    public boolean getAppOptOut() {
        return appOptOut;
    }
}
