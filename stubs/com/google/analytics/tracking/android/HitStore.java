package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Stand-in for Google Analytics v3's hit store: keeps hits in memory; dispatch marks them sent. */
class HitStore {
    private final List<Map<String, String>> pending = new ArrayList<Map<String, String>>();
    private int dispatched;
    private boolean forceLocalDispatch;

    /**
     * hitTime, path and headers are ignored; only the map is kept.
     */
    synchronized void putHit(Map<String, String> hit, long hitTime, String path, Collection<String> headers) {
        pending.add(hit);
    }

    synchronized void dispatch() {
        dispatched += pending.size();
        pending.clear();
    }

    synchronized void clearHits() {
        pending.clear();
    }

    void setForceLocalDispatch() {
        forceLocalDispatch = true;
    }
}
