/*
 * Prepares one hit map and hands it to the hit store. First it fills in a missing client id. Then,
 * unless the app has opted out or the hit lacks a tracking id, it merges any pending campaign
 * parameters once, adds app fields, renames keys to wire names and stores the hit with its "&ht"
 * time, the hit path and the headers. The caller's map is changed in place.
 */
package com.google.analytics.tracking.android;

import android.text.TextUtils;

import java.util.Map;

class SendHitRunnable implements Runnable {
    final HitThread hitThread;
    final Map<String, String> hit;

    SendHitRunnable(HitThread hitThread, Map<String, String> hit) {
        this.hitThread = hitThread;
        this.hit = hit;
    }

    @Override
    public void run() {
        // A missing or empty "&cid" is filled from hitThread.clientId before sending.
        if (TextUtils.isEmpty(hit.get("&cid"))) {
            hit.put("&cid", hitThread.clientId);
        }
        // Opted-out hits and hits without a tracking id are dropped without notice, even though
        // the client id has already been written into the map.
        if (!GoogleAnalytics.getInstance(hitThread.context).getAppOptOut() && !HitThread.lacksTrackingId(hit)) {
            if (!TextUtils.isEmpty(hitThread.campaign)) {
                // Usage recording is suspended around the internal MapBuilder call.
                GAUsage.getInstance().setDisableUsage(true);
                hit.putAll(new MapBuilder().setCampaignParamsFromUrl(hitThread.campaign).build());
                GAUsage.getInstance().setDisableUsage(false);
                // Cleared so the campaign parameters join only one hit.
                hitThread.campaign = null;
            }
            hitThread.addAppFields(hit);
            Map<String, String> wireHit = HitParameters.toWireNames(hit);
            // "&ht" must hold a decimal number, or Long.valueOf throws NumberFormatException.
            hitThread.hitStore.putHit(wireHit, Long.valueOf(hit.get("&ht")), hitThread.getHitPath(), hitThread.headers);
        }
    }
}
