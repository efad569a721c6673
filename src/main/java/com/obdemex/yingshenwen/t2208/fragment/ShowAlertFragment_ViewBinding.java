/*
 * Finds ShowAlertFragment's OK and Cancel buttons in the inflated view, stores them in the
 * fragment's fields and sends clicks on both to its clickView. The constructor does all of the
 * binding. unbind reverses it once: it clears the fields and the listeners and throws if it is
 * called again.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class ShowAlertFragment_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind, and the null is what later calls use to detect that the
     * bindings were already cleared.
     */
    private ShowAlertFragment target;

    private View view2131231148;
    private View view2131231147;

    @UiThread
    public ShowAlertFragment_ViewBinding(final ShowAlertFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the view, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.digi_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.digi_btn_ok, "field 'btnOK'", Button.class);
        view2131231148 = view;
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // fast double tap or OK plus Cancel together reaches clickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.digi_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.digi_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowAlertFragment target = this.target;
        // A second unbind fails here instead of hitting the views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Removing the listeners drops their reference to the fragment, which each anonymous
        // listener captured.
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131231147.setOnClickListener(null);
        view2131231147 = null;
    }
}
