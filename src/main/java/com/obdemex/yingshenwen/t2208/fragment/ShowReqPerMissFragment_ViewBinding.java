/*
 * Connects ShowReqPerMissFragment's OK and Cancel buttons to its fields and sends both buttons'
 * taps to clickView, which tells them apart by view id. unbind clears the fields and listeners,
 * and calling it a second time throws.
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

/**
 * Hand-written binding: wires btnOK and btnCancel of ShowReqPerMissFragment and routes both clicks to clickView.
 */
public class ShowReqPerMissFragment_ViewBinding implements Unbinder {
    private ShowReqPerMissFragment target;

    private View okView;
    private View cancelView;

    @UiThread
    public ShowReqPerMissFragment_ViewBinding(final ShowReqPerMissFragment target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.req_per_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.req_per_btn_ok, "field 'btnOK'", Button.class);
        // Kept so that unbind can remove the listener later.
        okView = view;
        // Repeat taps that arrive before the first one has been handled are dropped by the
        // debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Bound the same way as OK, with its own stored view for unbind.
        view = Utils.findRequiredView(source, R.id.req_per_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.req_per_btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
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
        ShowReqPerMissFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;

        // Removing the listeners frees their references to the fragment.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
