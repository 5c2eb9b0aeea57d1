package com.beldenix.newsfeed.topics;

/**
 * getInt gives 0 or 1. BaseFeeds.insert handles only NEWEST_FIRST.
 */
public enum BaseFeeds$SORT {
    NEWEST_FIRST(0),
    OLDEST_FFIRST(1);

    private int type;

    BaseFeeds$SORT(int type) {
        this.type = type;
    }

    public int getInt() {
        return type;
    }
}
