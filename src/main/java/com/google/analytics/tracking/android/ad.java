package com.google.analytics.tracking.android;

/**
 * Wraps setForceLocalDispatch() to run on the executing thread.
 */
class ad implements Runnable {
    final z a;

    ad(z z1) {
        a = z1;
    }

    @Override
    public void run() {
        a.h.setForceLocalDispatch();
    }
}
