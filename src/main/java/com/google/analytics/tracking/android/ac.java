package com.google.analytics.tracking.android;

/**
 * Wraps clearHits() so it runs on whichever thread executes this.
 */
class ac implements Runnable {
    final z a;

    ac(z z1) {
        a = z1;
    }

    @Override
    public void run() {
        a.h.clearHits();
    }
}
