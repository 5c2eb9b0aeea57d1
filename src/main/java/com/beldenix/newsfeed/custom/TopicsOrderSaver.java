/*
 * Saves the current topic order, then tells the drag controller's adapter to redraw the list from
 * it.
 */
package com.beldenix.newsfeed.custom;

import com.beldenix.newsfeed.Global;

class TopicsOrderSaver implements Runnable{
    final DragController controller;

    TopicsOrderSaver(DragController controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        Global.xmlTopics.saveTopicsOrder();
        controller.adapter.notifyDataSetChanged();
    }
}
