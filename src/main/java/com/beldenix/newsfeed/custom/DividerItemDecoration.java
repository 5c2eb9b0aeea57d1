/*
 * Reads the theme's listDivider drawable once, then uses it in the two passes RecyclerView makes.
 * getItemOffsets reserves room for each row, and onDraw paints the drawable into that room. The
 * orientation passed in decides whether the gap goes below rows or to their right; any value other
 * than LinearLayoutManager.VERTICAL counts as horizontal. If the theme has no divider, both passes
 * do nothing.
 */
package com.beldenix.newsfeed.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//Draws the theme's list divider between the rows of a RecyclerView.
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // obtainStyledAttributes with a one-entry array resolves android:listDivider from the
        // context's theme, and index 0 is that entry. recycle hands the TypedArray back once the
        // drawable has been taken.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null)
            return;
        // One divider after each row but the last.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider fills the strip that getItemOffsets reserved below the row, and it
                // spans the list's width inside its left and right padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null)
            return;
        // Each row reserves the divider's intrinsic height below it, or its intrinsic width to its
        // right.
        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
}
