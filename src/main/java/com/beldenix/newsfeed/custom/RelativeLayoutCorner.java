/*
 * RelativeLayout that draws the card background and clips its children to a rounded rectangle.
 * onSizeChanged rebuilds the clip path inside the padding, and dispatchDraw applies it before the
 * children draw.
 */
package com.beldenix.newsfeed.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.beldenix.newsfeed.R;

public class RelativeLayoutCorner extends RelativeLayout{

    private final Path clipPath = new Path();

    public RelativeLayoutCorner(Context context) {
        super(context);
        initView();
    }

    public RelativeLayoutCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RelativeLayoutCorner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The software layer makes Canvas.clipPath run on the software renderer for the clipping
        // in dispatchDraw.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        if (!isInEditMode()) {
            this.setBackgroundResource(R.drawable.card_background);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!isInEditMode()) {
            super.onSizeChanged(w, h, oldw, oldh);

            // Without the reset, each size change would add another rectangle to the path.
            clipPath.reset();

            float cornerRadius = getResources().getDimension(R.dimen.card_corner_radius);

            // For example, a 300 by 200 view with 10 pixels of padding on every side gets the
            // rectangle (10, 10, 290, 190).
            clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom()), cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // In the layout editor no children are drawn at all.
        if(!isInEditMode()) {
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
        }
    }
}
