/*
 * Gesture callback that starts dragging a list item when the press is shown within 50 pixels of
 * the view's left edge, marking the controller as dragging before handing it the press
 * coordinates.
 */
package com.beldenix.newsfeed.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DragController controller;

    DragGestureListener(DragController controller){
        this.controller = controller;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);

        // A press near the left edge starts dragging the item
        if(e.getX() <= 50){
            controller.dragging = true;
            controller.startDrag(e.getX(), e.getY());
        }
    }
}
