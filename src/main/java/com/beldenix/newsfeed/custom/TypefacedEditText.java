package com.beldenix.newsfeed.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;

//EditText class which uses a Typeface set in the Global class file by default, and a default text size when none is given
public class TypefacedEditText extends EditText {

    public TypefacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Global.appControlsTypeface);

        if(!isInEditMode()) {
            // With no textSize in the layout, the default dimension is applied.
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
            String textSize = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");
            if (textSize == null)
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.defaultfont_normal));
        }
    }
}
