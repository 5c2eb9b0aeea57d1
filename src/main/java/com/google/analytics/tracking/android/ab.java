package com.google.analytics.tracking.android;

/**
 * Wraps dispatch() so it runs on whichever thread executes this.
 */
class ab implements Runnable {
    final z a;

    ab(z z1) {
        a = z1;
    }

    @Override
    public void run() {
        a.h.dispatch();
    }
}
