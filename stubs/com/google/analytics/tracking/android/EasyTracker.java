package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's EasyTracker (no registry serves that library). A hit is built
 * from the tracker's fields and the given map and kept in the in-memory store of HitThread; nothing
 * leaves the machine.
 */
public class EasyTracker {
    private static EasyTracker instance;
    private final HitThread hitThread;
    private final Map<String, String> fields = new HashMap<String, String>();

    private EasyTracker(Context context) {
        hitThread = new HitThread(context);
    }

    /**
     * Reads no analytics.xml resource, unlike the library, so a hit carries a tracking id only
     * after set(Fields.TRACKING_ID, ...).
     */
    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null)
            instance = new EasyTracker(context.getApplicationContext());
        return instance;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        hit.put("&ht", String.valueOf(System.currentTimeMillis()));
        new SendHitRunnable(hitThread, hit).run();
    }

    public void activityStart(Activity activity) {
        set(Fields.SCREEN_NAME, activity.getClass().getName());
        send(MapBuilder.createAppView().build());
        new DispatchRunnable(hitThread).run();
    }

    /** Ends the activity's session: the hits kept so far are dispatched. */
    public void activityStop(Activity activity) {
        new DispatchRunnable(hitThread).run();
    }
}
