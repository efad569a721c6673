/*
 * Attaches ShowLoadAlertFragment to its layout. The constructor finds the OK and cancel buttons,
 * puts them into the fragment's fields and routes their clicks to clickView. unbind clears the
 * fields and listeners, and a second call throws.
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

public class ShowLoadAlertFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private ShowLoadAlertFragment target;

    private View view2131231322;
    private View view2131231321;

    @UiThread
    public ShowLoadAlertFragment_ViewBinding(final ShowLoadAlertFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if load_btn_ok is not in the source view.
        view = Utils.findRequiredView(source, R.id.load_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.load_btn_ok, "field 'btnOK'", Button.class);
        view2131231322 = view;
        // Debounced, so a quick double tap reaches clickView once and posts LoadConfirmEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.load_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.load_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231321 = view;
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
        ShowLoadAlertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Uses the references kept here, because the fragment's own button fields have already
        // been cleared.
        view2131231322.setOnClickListener(null);
        view2131231322 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
    }
}
