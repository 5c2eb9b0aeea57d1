/*
 * Makes the first grid item span headerSpan columns and every other item one column, so position 0
 * acts as a wider header.
 */
package com.beldenix.newsfeed.fragments;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final NewsListFragment fragment;
    private final int headerSpan;

    HeaderSpanSizeLookup(NewsListFragment fragment, int headerSpan) {
        this.fragment = fragment;
        this.headerSpan = headerSpan;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? headerSpan : 1;
    }
}
