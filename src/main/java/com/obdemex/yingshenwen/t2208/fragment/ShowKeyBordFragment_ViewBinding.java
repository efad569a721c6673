/*
 * Binds ShowKeyBordFragment to its layout. The constructor finds the OK and cancel buttons and the
 * name field, assigns them to the fragment, and routes both buttons' clicks to clickView. unbind
 * clears those fields and detaches the listeners. The fragment's views can be used only between
 * these two calls, and unbind works a single time.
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

public class ShowKeyBordFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value here makes a repeated unbind throw.
     */
    private ShowKeyBordFragment target;

    private View view2131231312;
    private View view2131231311;

    @UiThread
    public ShowKeyBordFragment_ViewBinding(final ShowKeyBordFragment target, View source) {
        this.target = target;

        View view;
        // If keybord_btn_ok is missing, the lookup throws, and the message names both the field
        // and the click method.
        view = Utils.findRequiredView(source, R.id.keybord_btn_ok, "field 'btnOK' and method 'clickView'");
        target.btnOK = Utils.castView(view, R.id.keybord_btn_ok, "field 'btnOK'", Button.class);
        view2131231312 = view;
        // Both buttons share clickView, which tells them apart by view id; the debouncing listener
        // lets one click through per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.keybord_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.keybord_btn_cancel, "field 'btnCancel'", Button.class);
        view2131231311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        // Looks up the view and checks that it is a ScaleEditTextView in one step, and throws if
        // either check fails.
        target.etChange = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChange'", ScaleEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowKeyBordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;
        target.etChange = null;

        // Listeners are removed through the references kept here, because the fragment's own
        // fields were nulled just above.
        view2131231312.setOnClickListener(null);
        view2131231312 = null;
        view2131231311.setOnClickListener(null);
        view2131231311 = null;
    }
}
