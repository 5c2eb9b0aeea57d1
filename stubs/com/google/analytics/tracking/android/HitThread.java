package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Google Analytics v3's hit thread: the fields and checks that SendHitRunnable reads. */
class HitThread {
    final String clientId = UUID.randomUUID().toString();
    String campaign;
    final Context context;
    final HitStore hitStore = new HitStore();
    final Collection<String> headers = new ArrayList<String>();

    /**
     * Starts no thread, unlike the library's HitThread, so work runs on whichever thread calls in.
     */
    HitThread(Context context) {
        this.context = context;
    }

    /** Adds the protocol version and the app's package to the hit. */
    void addAppFields(Map<String, String> hit) {
        hit.put("&v", "1");
        hit.put("&an", context.getPackageName());
    }

    /** A hit without a tracking id is dropped. */
    static boolean lacksTrackingId(Map<String, String> hit) {
        String trackingId = hit.get(Fields.TRACKING_ID);
        return trackingId == null || trackingId.length() == 0;
    }

    String getHitPath() {
        return GoogleAnalytics.getInstance(context).isDryRun() ? "/debug/collect" : "/collect";
    }
}
