/*
 * Adds nothing to LinearLayoutManager: the one constructor passes the context on, giving the
 * default vertical, unreversed list.
 */
package com.beldenix.newsfeed.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

//Vertical layout manager of the found-sources list in the add-source dialog.
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
