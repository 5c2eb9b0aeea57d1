package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics v3: the hit parameter names the app sets. */
public class Fields {
    public static final String TRACKING_ID = "&tid";
    public static final String SCREEN_NAME = "&cd";
}
