/*
 * Connects a ShowDeviceNameFragment to its inflated layout. The constructor finds the OK button,
 * the cancel button and the name edit field in the source view and stores them in the fragment's
 * fields. It also sends clicks on both buttons to the fragment's clickView. unbind undoes all of
 * this: it clears those fields and removes the buttons' listeners, and it can run only once per
 * binding.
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
import com.obdemex.yingshenwen.t2208.view.ScaleEditTextView;

public class ShowDeviceNameFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ShowDeviceNameFragment target;

    private View view2131231137;
    private View view2131231136;

    @UiThread
    public ShowDeviceNameFragment_ViewBinding(final ShowDeviceNameFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, if the id is not in the
        // layout. The layout must therefore contain both buttons and the edit field.
        view = Utils.findRequiredView(source, R.id.dev_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.dev_btn_ok, "field 'btnOK'", Button.class);
        view2131231137 = view;
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished dispatching, so a fast double tap calls clickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dev_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.dev_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        target.etChange = Utils.findRequiredViewAsType(source, R.id.dev_et_name, "field 'etChange'", ScaleEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowDeviceNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;
        target.etChange = null;

        // The button references are kept in this class, so the listeners can still be removed
        // after the fragment's fields have been cleared above.
        view2131231137.setOnClickListener(null);
        view2131231137 = null;
        view2131231136.setOnClickListener(null);
        view2131231136 = null;
    }
}
