/*
 * Binds ShowDcaAlertFragment's clear-confirmation OK and Cancel buttons from the inflated view
 * into the fragment's fields and routes their clicks to clickView. Setup happens entirely in the
 * constructor. unbind clears the fields and listeners and may be called only once.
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

public class ShowDcaAlertFragment_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which is how a repeated unbind is detected.
     */
    private ShowDcaAlertFragment target;

    private View view2131231092;
    private View view2131231091;

    @UiThread
    public ShowDcaAlertFragment_ViewBinding(final ShowDcaAlertFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the view, and the message names the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.dca_clear_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.dca_clear_btn_ok, "field 'btnOK'", Button.class);
        view2131231092 = view;
        // The debouncing listener swallows clicks that arrive before the main thread's next pass,
        // so one tap storm yields a single clickView call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dca_clear_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.dca_clear_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231091 = view;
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
        ShowDcaAlertFragment target = this.target;
        // A repeated unbind throws here rather than touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Clearing the listeners releases their captured reference to the fragment.
        view2131231092.setOnClickListener(null);
        view2131231092 = null;
        view2131231091.setOnClickListener(null);
        view2131231091 = null;
    }
}
