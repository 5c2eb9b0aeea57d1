/*
 * hitStore is read from hitThread when the task runs, not when it is made, so the store held at
 * that moment is the one cleared.
 */
package com.google.analytics.tracking.android;

/**
 * Wraps clearHits() so it runs on whichever thread executes this.
 */
class ClearHitsRunnable implements Runnable {
    final HitThread hitThread;

    ClearHitsRunnable(HitThread hitThread) {
        this.hitThread = hitThread;
    }

    @Override
    public void run() {
        hitThread.hitStore.clearHits();
    }
}
