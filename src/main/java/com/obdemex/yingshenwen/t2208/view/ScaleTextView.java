/*
 * A text view whose text size scales with the screen: it reads an integer size from the
 * ScaleTextView attribute at index 0 (default 25) and sets the text size in pixels to the shorter
 * screen side × size × 0.0008.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.obdemex.yingshenwen.t2208.R;

public class ScaleTextView extends AppCompatTextView {
    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ts = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextView);
        int size = ts.getInteger(0, 25);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(size));
    }

    private int getFontSize(int textSize) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(outMetrics);
        // The shorter display side is the base, so rotation does not change the size; for example,
        // 1080 px with the default 25 gives 21.6, which is cast down to 21 px.
        int st = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.heightPixels : outMetrics.widthPixels;
        double tempSize = st * textSize * 0.0008;
        return (int) tempSize;
    }

}
