/*
 * Connects ShowMapFragment's tvMap and btnClose fields to views in the inflated layout and sends
 * close-button taps to its clickView. unbind reverses both steps.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

/**
 * Hand-written binding: wires tvMap and btnClose of ShowMapFragment and routes the close click to
 * clickView.
 */
public class ShowMapFragment_ViewBinding implements Unbinder {
    private ShowMapFragment target;

    private View mapBtnView;

    @UiThread
    public ShowMapFragment_ViewBinding(final ShowMapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the layout
        // has no view with this id.
        target.tvMap = Utils.findRequiredViewAsType(source, R.id.map_tv, "field 'tvMap'", TextView.class);
        view = Utils.findRequiredView(source, R.id.map_btn, "field 'btnClose' and method 'clickView'");
        target.btnClose = Utils.castView(view, R.id.map_btn, "field 'btnClose'", Button.class);
        // Kept so that unbind can remove the listener later.
        mapBtnView = view;
        // The debouncing listener drops repeat taps that arrive before the first one has been
        // handled.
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
        ShowMapFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMap = null;
        target.btnClose = null;

        // Removing the listener frees the listener's reference to the fragment.
        mapBtnView.setOnClickListener(null);
        mapBtnView = null;
    }
}
