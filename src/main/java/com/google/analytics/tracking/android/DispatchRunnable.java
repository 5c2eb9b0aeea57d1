/*
 * hitStore is looked up on each run, not captured at construction, so the dispatch goes to the
 * store hitThread holds at that time.
 */
package com.google.analytics.tracking.android;

/**
 * Wraps dispatch() so it runs on whichever thread executes this.
 */
class DispatchRunnable implements Runnable {
    final HitThread hitThread;

    DispatchRunnable(HitThread hitThread) {
        this.hitThread = hitThread;
    }

    @Override
    public void run() {
        hitThread.hitStore.dispatch();
    }
}
