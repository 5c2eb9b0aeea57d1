package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics v3: whether the library's own calls are being counted. */
class GAUsage {
    private static final GAUsage instance = new GAUsage();
    private boolean disableUsage;

    static GAUsage getInstance() {
        return instance;
    }

    void setDisableUsage(boolean disableUsage) {
        this.disableUsage = disableUsage;
    }
}
