/*
 * Looks up ShowDelPreAlerttFragment's delete-confirmation OK and Cancel buttons in the inflated
 * view, stores them in its fields and wires both clicks to clickView. The constructor does all the
 * wiring. unbind clears the fields and listeners once and throws on any repeat call.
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

public class ShowDelPreAlerttFragment_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind, which is the signal that a later unbind is invalid.
     */
    private ShowDelPreAlerttFragment target;

    private View view2131231134;
    private View view2131231133;

    @UiThread
    public ShowDelPreAlerttFragment_ViewBinding(final ShowDelPreAlerttFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming btnOK and clickView if del_pre_btn_ok is
        // missing.
        view = Utils.findRequiredView(source, R.id.del_pre_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.del_pre_btn_ok, "field 'btnOK'", Button.class);
        view2131231134 = view;
        // The debouncing listener ignores clicks until the main thread's next pass, so a burst of
        // taps produces one clickView call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_pre_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.del_pre_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231133 = view;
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
        ShowDelPreAlerttFragment target = this.target;
        // This stops a second unbind before it reaches views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Removing the listeners frees their captured reference to the fragment.
        view2131231134.setOnClickListener(null);
        view2131231134 = null;
        view2131231133.setOnClickListener(null);
        view2131231133 = null;
    }
}
