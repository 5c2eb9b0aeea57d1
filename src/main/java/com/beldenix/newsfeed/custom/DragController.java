/*
 * Lets the user drag topic rows to a new order. Every intercepted touch goes to a GestureDetector
 * whose listener is given this controller; startDrag snapshots the pressed row into dragView.
 * While dragging is true, the list's move events step the item one place at a time in both
 * AllTopicsAdapter and the topics pager's adapter, and the tab strip is rebuilt. On release,
 * saving the order is posted as a TopicsOrderSaver.
 */
package com.beldenix.newsfeed.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.adapter.AllTopicsAdapter;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;

//Reorders the topics list by dragging a row from near its left edge; the topics pager follows.
public class DragController implements RecyclerView.OnItemTouchListener {

    /**
     * onInterceptTouchEvent reads this flag: while it is true, the rest of the gesture goes to
     * onTouchEvent. It is cleared here when a drag ends or cannot start.
     */
    boolean dragging;
    AllTopicsAdapter adapter;
    private final RecyclerView recyclerView;
    private final ImageView dragView;
    private final GestureDetector gestureDetector;
    /**
     * The adapter position of the dragged item, updated after every one-place move. It is
     * NO_POSITION when no drag is under way.
     */
    private int draggedPosition = RecyclerView.NO_POSITION;
    /**
     * The distance from the row's top to the finger at the start, so the snapshot keeps the same
     * grip while it moves: a finger at y=130 on a row with top 100 gives 30.
     */
    private float touchOffsetY;

    public DragController(RecyclerView recyclerView, ImageView dragView) {
        this.recyclerView = recyclerView;
        this.dragView = dragView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new DragGestureListener(this));
    }

    // Shows the pressed row's image in dragView, which then follows the finger.
    void startDrag(float x, float y) {
        View row = recyclerView.findChildViewUnder(x, y);
        // A zero width or height would make Bitmap.createBitmap throw. So rows like that, or no
        // row at all under the finger, cancel the drag.
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            dragging = false;
            return;
        }
        // The adapter is set when the first drag starts and is never reset. stopDrag uses it being
        // non-null to tell whether any drag has begun.
        adapter = (AllTopicsAdapter) recyclerView.getAdapter();
        draggedPosition = recyclerView.getChildAdapterPosition(row);
        // The row is drawn into an ARGB_8888 bitmap of its own size, giving a snapshot that stays
        // fixed while the real row changes place.
        Bitmap image = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(image));
        dragView.setImageBitmap(image);
        touchOffsetY = y - row.getTop();
        dragView.setTranslationY(row.getTop());
        dragView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Once a drag has started, the list's own scrolling and the rows' clicks are left out.
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                drag(e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
    }

    // Moves the dragged row one place at a time toward the row under the finger.
    private void drag(float y) {
        dragView.setTranslationY(y - touchOffsetY);
        // The row is looked up at the list's horizontal centre, so only the finger's y matters.
        View row = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, y);
        int position = row == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(row);
        if (position == RecyclerView.NO_POSITION || draggedPosition == RecyclerView.NO_POSITION || position == draggedPosition)
            return;
        // The item moves one step per move event: if the finger jumps from position 2 to 5, the
        // item goes to 3 now and on to 4 and 5 on later events.
        int target = draggedPosition + (position > draggedPosition ? 1 : -1);
        // The list adapter and the pager adapter move the same pair of indices, which keeps the
        // topic order in the list and the pages in step. The tab strip then rebuilds its titles
        // from the pager.
        adapter.moveItem(draggedPosition, target);
        ScreenSlidePagerAdapter pagerAdapter = (ScreenSlidePagerAdapter) Global.TopicsInfo.viewPager.getAdapter();
        pagerAdapter.moveItem(draggedPosition, target);
        pagerAdapter.notifyDataSetChanged();
        Global.TopicsInfo.viewPagerTabs.notifyDataSetChanged();
        draggedPosition = target;
    }

    private void stopDrag() {
        dragging = false;
        draggedPosition = RecyclerView.NO_POSITION;
        dragView.setVisibility(View.INVISIBLE);
        dragView.setImageBitmap(null);
        // The save is posted to the list's queue, so it runs after this touch event has been
        // handled instead of inside it.
        if (adapter != null)
            recyclerView.post(new TopicsOrderSaver(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
