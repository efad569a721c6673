package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.obdemex.yingshenwen.t2208.R;

/**
 * Only inflates its layout; it has no bindings and no bus registration.
 */
public class FadeChbarConstraint extends ConstraintLayout {

    public FadeChbarConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fadechbar, this, true);
    }
}
