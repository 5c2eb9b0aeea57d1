package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Google Analytics v3's hit thread: the fields and checks that aa reads. */
class z {
    final String f_2 = UUID.randomUUID().toString();
    String e;
    final Context i;
    final HitStore h = new HitStore();
    final Collection<String> d = new ArrayList<String>();

    z(Context context) {
        i = context;
    }

    /** Adds the protocol version and the app's package to the hit. */
    void c(Map<String, String> hit) {
        hit.put("&v", "1");
        hit.put("&an", i.getPackageName());
    }

    /** A hit without a tracking id is dropped. */
    static boolean access$2700(z thread, Map<String, String> hit) {
        String trackingId = hit.get(Fields.TRACKING_ID);
        return trackingId == null || trackingId.length() == 0;
    }

    static String access$3100(z thread, Map<String, String> hit) {
        return GoogleAnalytics.getInstance(thread.i).isDryRun() ? "/debug/collect" : "/collect";
    }
}
