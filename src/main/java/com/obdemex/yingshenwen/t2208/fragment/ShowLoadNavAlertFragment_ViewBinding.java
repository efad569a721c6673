/*
 * Binds ShowLoadNavAlertFragment to its layout. The constructor finds the OK and cancel buttons,
 * stores them in the fragment and routes their clicks to clickView. unbind nulls those fields and
 * removes the listeners, and it throws if called again.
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

public class ShowLoadNavAlertFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private ShowLoadNavAlertFragment target;

    private View view2131231374;
    private View view2131231373;

    @UiThread
    public ShowLoadNavAlertFragment_ViewBinding(final ShowLoadNavAlertFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if nav_load_btn_ok is missing from the inflated layout.
        view = Utils.findRequiredView(source, R.id.nav_load_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.nav_load_btn_ok, "field 'btnOK'", Button.class);
        view2131231374 = view;
        // Debounced, so one burst of taps posts LoadNavConfirmEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_load_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.nav_load_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowLoadNavAlertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Uses the references kept here, since the fragment's button fields were cleared just
        // above.
        view2131231374.setOnClickListener(null);
        view2131231374 = null;
        view2131231373.setOnClickListener(null);
        view2131231373 = null;
    }
}
