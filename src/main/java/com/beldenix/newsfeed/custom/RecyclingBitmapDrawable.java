/*
 * Recycles its bitmap once it is no longer shown or cached, using two reference counts that
 * callers adjust as the drawable enters and leaves views and the cache.
 */
package com.beldenix.newsfeed.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {

    private int cacheCount = 0;
    private int displayCount = 0;
    /**
     * Blocks recycling of a bitmap that has been cached but never shown.
     */
    private boolean wasDisplayed;


    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Each true call must be paired with a later false call; the recycle check runs outside the
     * synchronized block and takes the lock again.
     */
    public void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
                wasDisplayed = true;
            } else {
                displayCount--;
            }
        }
        // Check to see if recycle() can be called
        recycleIfUnused();
    }

    public void setIsCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount++;
            } else {
                cacheCount--;
            }
        }
        // Check to see if recycle() can be called
        recycleIfUnused();
    }

    private synchronized void recycleIfUnused() {
            // For example, one display and one cache: after setIsDisplayed(false) the counts are 0
            // and 1, so the bitmap is kept; after setIsCached(false) both are 0 and it is
            // recycled. hasValidBitmap stops a second recycle.
            if (cacheCount <= 0 && displayCount <= 0 && wasDisplayed && hasValidBitmap()) {
                getBitmap().recycle();
            }
        }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
