/*
 * Binds ShowDefSetAlertFragment's def_btn_ok and def_btn_cancel buttons from the inflated view
 * into its btnOK and btnCancel fields, and sends clicks on both to its clickView. The constructor
 * performs the whole binding. unbind undoes it and throws if the bindings were already cleared.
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

public class ShowDefSetAlertFragment_ViewBinding implements Unbinder {
    /**
     * A null value here marks that unbind has already run.
     */
    private ShowDefSetAlertFragment target;

    private View view2131231131;
    private View view2131231130;

    @UiThread
    public ShowDefSetAlertFragment_ViewBinding(final ShowDefSetAlertFragment target, View source) {
        this.target = target;

        View view;
        // This throws when def_btn_ok is missing from the view, and the message names btnOK and
        // clickView.
        view = Utils.findRequiredView(source, R.id.def_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.def_btn_ok, "field 'btnOK'", Button.class);
        view2131231131 = view;
        // The debouncing listener drops clicks until the main thread's next pass, so taps on
        // either button close together trigger clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.def_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.def_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231130 = view;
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
        ShowDefSetAlertFragment target = this.target;
        // Calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Clearing each listener drops the fragment reference that the anonymous listener
        // captured.
        view2131231131.setOnClickListener(null);
        view2131231131 = null;
        view2131231130.setOnClickListener(null);
        view2131231130 = null;
    }
}
