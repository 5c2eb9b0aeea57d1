/*
 * ViewPager calls transformPage for each attached page as it scrolls, with position relative to
 * the current page: 0 is centred, -1 is one page to the left and 1 is one page to the right.
 */
package com.beldenix.newsfeed.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

//"Depth" animation between pages: the page leaving to the right fades and shrinks behind the next.
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // Off-screen on either side.
            view.setAlpha(0);
        } else if (position <= 0) {
            // The page moving to the left slides as usual.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            // The page moving to the right stays in place, fading and shrinking down to MIN_SCALE.
            view.setAlpha(1 - position);
            // Moving back by position times the width cancels the pager's own scroll, so the page
            // stays put: at position 0.5 on a 1000 px page it moves back 500 px.
            view.setTranslationX(view.getWidth() * -position);
            // The scale falls linearly from 1 at position 0 to MIN_SCALE at position 1; at 0.5 it
            // is 0.75 + 0.25 × 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
