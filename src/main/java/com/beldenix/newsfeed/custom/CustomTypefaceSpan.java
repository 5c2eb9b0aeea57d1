package com.beldenix.newsfeed.custom;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/*
 * Span which applies the given Typeface to the text it covers,
 * both when measuring and when drawing, with subpixel text rendering enabled.
 */

public class CustomTypefaceSpan extends MetricAffectingSpan {

	    Typeface typeface;

	public CustomTypefaceSpan(Typeface typeface) {
	        this.typeface = typeface;
	    }

	@Override
	public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(this.typeface);
        // The typeface and flag are applied the same way here and in updateDrawState. Changing
        // only one would make measured widths differ from the drawn text.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(this.typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
