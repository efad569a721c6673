/*
 * Assigns LongFaderFragment's viewPager and mainBar from its layout, failing at once if either id
 * is missing or has the wrong type, and clears both in unbind, which works only once.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.MainBarConstraint;

public class LongFaderFragment_ViewBinding implements Unbinder {
    private LongFaderFragment target;

    @UiThread
    public LongFaderFragment_ViewBinding(LongFaderFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mainBar = Utils.findRequiredViewAsType(source, R.id.main_long_chbar, "field 'mainBar'", MainBarConstraint.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LongFaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind hits the check above and throws.
        this.target = null;

        // After this both fields are null and must not be touched until the views are bound again.
        target.viewPager = null;
        target.mainBar = null;
    }
}
