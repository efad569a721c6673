/*
 * Binds the OK and Cancel buttons and the name field of ShowSavePresetFragment from the inflated
 * root. Each button is found, cast into the fragment's field and given a debounced listener that
 * calls clickView. The field is only assigned. unbind() clears the three fragment fields, then
 * detaches both listeners through the references kept here, and it can run only once.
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

/**
 * Hand-written binding: wires the views of ShowSavePresetFragment and routes both buttons to its
 * clickView.
 */
public class ShowSavePresetFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind(), which treats that as the sign that the bindings are already
     * cleared.
     */
    private ShowSavePresetFragment target;

    private View okView;
    private View cancelView;

    @UiThread
    public ShowSavePresetFragment_ViewBinding(final ShowSavePresetFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.save_pre_btn_ok, "field 'btnOK' and method 'clickView'");
        // castView throws with this description if the view with that id is not a Button.
        target.btnOK = Utils.castView(view, R.id.save_pre_btn_ok, "field 'btnOK'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_pre_btn_cancel, "field 'btnCancel' and method 'clickView'");
        target.btnCancel = Utils.castView(view, R.id.save_pre_btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // The edit field gets no listener, so unbind() only nulls it and keeps no reference to it
        // here.
        target.etChange = Utils.findRequiredViewAsType(source, R.id.save_pre_et_name, "field 'etChange'", ScaleEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowSavePresetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.btnCancel = null;
        target.etChange = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
