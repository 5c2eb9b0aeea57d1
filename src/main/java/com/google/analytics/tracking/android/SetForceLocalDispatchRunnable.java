/*
 * hitStore is read when the task runs, so forcing local dispatch applies to the store hitThread
 * holds at that moment.
 */
package com.google.analytics.tracking.android;

/**
 * Wraps setForceLocalDispatch() to run on the executing thread.
 */
class SetForceLocalDispatchRunnable implements Runnable {
    final HitThread hitThread;

    SetForceLocalDispatchRunnable(HitThread hitThread) {
        this.hitThread = hitThread;
    }

    @Override
    public void run() {
        hitThread.hitStore.setForceLocalDispatch();
    }
}
