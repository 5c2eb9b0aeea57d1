package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the Google+ +1 button (no registry serves it): a plain button with the word +1. */
public class PlusOneButton extends Button {
    private String url;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    /**
     * Ignores activityRequestCode; the library starts its +1 activity with it.
     */
    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }
}
