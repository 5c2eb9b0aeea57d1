/*
 * Builds one TextView per page title of the attached ViewPager into a horizontal LinearLayout and
 * keeps the strip in step with the pager. setViewPager puts a TabPageChangeListener on the pager
 * and builds the tabs. currentPosition and currentPositionOffset are set by notifyDataSetChanged
 * and are package-visible to the listener classes that are given this strip. Those two fields
 * decide which tab is selected and where onDraw paints the sliding indicator.
 */
package com.beldenix.newsfeed.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

//Horizontally scrolling strip of tabs, one per page title of a ViewPager, that marks the current tab.
public class ViewPagerTabs extends HorizontalScrollView {

    ViewPager pager;
    final LinearLayout tabsContainer;
    int currentPosition;
    float currentPositionOffset;
    ViewPager.OnPageChangeListener delegatePageListener;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    /**
     * Selected tabs take the first colour and all other tabs the second; the empty state set
     * matches any tab not matched before it.
     */
    private final ColorStateList tabColors = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF263238, 0xFF90A4AE});
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public ViewPagerTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches tabsContainer to at least the strip's width when the tabs
        // together are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView skips onDraw by default because it is a ViewGroup; this turns
        // drawing on so the indicator is painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // 3 dp and 16 dp are converted to pixels: at density 2 the indicator is 6 px high and each
        // tab gets 32 px of padding on each side.
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (16 * density);
        indicatorPaint.setColor(0xFF263238);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener set directly on the pager. Other code that wants page events
        // registers through setOnPageChangeListener, which stores the listener in
        // delegatePageListener.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        // Tabs built later take the stored typeface in notifyDataSetChanged.
        for (int i = 0; i < tabsContainer.getChildCount(); i++)
            ((TextView) tabsContainer.getChildAt(i)).setTypeface(typeface, style);
    }

    /**
     * setViewPager must come first, because pager is null until then. Every tab is rebuilt from
     * scratch, so calling this after titles or their order change is enough.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(tabColors);
            // Each click listener keeps its fixed index i. That index stays correct because the
            // tabs are rebuilt whenever the titles change.
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The selection and the indicator restart at the pager's current page, with no offset
        // toward the next page.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        scrollToChild(currentPosition, 0);
    }

    /**
     * Marks the tab at position as current and scrolls so that it stands offset pixels past the
     * strip's left edge, one tab's padding in.
     */
    void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabsContainer.getChildCount())
            return;
        for (int i = 0; i < tabsContainer.getChildCount(); i++)
            tabsContainer.getChildAt(i).setSelected(i == position);
        // With the tab's left edge at 400, offset 0 and padding 32, the strip scrolls to 368.
        // Math.max stops the first tab from asking for a negative scroll.
        scrollTo(Math.max(0, tabsContainer.getChildAt(position).getLeft() + offset - tabPadding), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentPosition < 0 || currentPosition >= tabsContainer.getChildCount())
            return;
        // The indicator slides from the current tab toward the next one as the pager scrolls.
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The last tab has no tab after it, so its indicator never slides.
        if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // With the current tab spanning 100–200, the next tab spanning 200–350 and offset 0.5,
            // the indicator spans 150–275.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // The indicator is painted along the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
