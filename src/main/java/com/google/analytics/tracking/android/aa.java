package com.google.analytics.tracking.android;

import android.text.TextUtils;

import java.util.Map;

class aa implements Runnable {
    final z b;
    final Map a;

    aa(z z1, Map map) {
        b = z1;
        a = map;
    }

    @Override
    public void run() {
        // A missing or empty "&cid" is filled from b.f_2 before sending.
        if (TextUtils.isEmpty((CharSequence) a.get("&cid"))) {
            a.put("&cid", b.f_2);
        }
        if (!GoogleAnalytics.getInstance(b.i).getAppOptOut() && !z.access$2700(b, a)) {
            if (!TextUtils.isEmpty(b.e)) {
                // Usage recording is suspended around the internal MapBuilder call.
                GAUsage.getInstance().setDisableUsage(true);
                a.putAll(new MapBuilder().setCampaignParamsFromUrl(b.e).build());
                GAUsage.getInstance().setDisableUsage(false);
                // Cleared so the campaign parameters join only one hit.
                b.e = null;
            }
            b.c(a);
            Map map = af.a(a);
            // "&ht" must hold a decimal number, or Long.valueOf throws NumberFormatException.
            b.h.putHit(map, Long.valueOf((String) a.get("&ht")), z.access$3100(b, a), b.d);
        }
    }
}
