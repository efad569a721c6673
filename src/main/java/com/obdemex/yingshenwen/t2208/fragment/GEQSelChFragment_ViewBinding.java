/*
 * Wires ten buttons of a fragment's layout to that fragment: each of the eight aux buttons, plus
 * the main and enter buttons, gets a click listener that forwards to GEQSelChFragment.onClickBtn,
 * and the same ten views are gathered into the fragment's listBtns list. The constructor does
 * every lookup at once, so a layout lacking any of these ids fails at bind time rather than on a
 * later click. unbind reverses the work and may be called only once per instance. The view fields
 * exist so that unbind can detach each listener.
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

public class GEQSelChFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the clicks and the list; unbind sets it to null, which is how a
     * second unbind is detected.
     */
    private GEQSelChFragment target;

    /**
     * Each view field holds one bound button only so that unbind can clear its click listener
     * later.
     */
    private View viewAux1;

    private View viewAux2;

    private View viewAux3;

    private View viewAux4;

    private View viewAux5;

    private View viewAux6;

    private View viewAux7;

    private View viewAux8;

    private View viewMain;

    private View viewEnter;

    /**
     * Runs on the UI thread because it touches views; source is the root view under which every id
     * is searched.
     */
    @UiThread
    public GEQSelChFragment_ViewBinding(final GEQSelChFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted member if the id is
        // absent under source, so every id used in this constructor must exist in the layout.
        view = Utils.findRequiredView(source, R.id.geq_sel_aux1, "method 'onClickBtn'");
        viewAux1 = view;
        // The debouncing listener drops further clicks until its re-enable callback has run on the
        // main thread, so a quick double tap reaches onClickBtn once; passing v on lets onClickBtn
        // tell the ten buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux2, "method 'onClickBtn'");
        viewAux2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux3, "method 'onClickBtn'");
        viewAux3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux4, "method 'onClickBtn'");
        viewAux4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux5, "method 'onClickBtn'");
        viewAux5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux6, "method 'onClickBtn'");
        viewAux6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux7, "method 'onClickBtn'");
        viewAux7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_aux8, "method 'onClickBtn'");
        viewAux8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_main, "method 'onClickBtn'");
        viewMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.geq_sel_enter, "method 'onClickBtn'");
        viewEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn(v);
            }
        });
        // List order fixes the indexes the fragment sees: aux1 to aux8 at 0 to 7, main at 8 and
        // enter at 9. Each view is looked up again here and type-checked as a Button, which throws
        // if the layout uses another class.
        target.listBtns = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux1, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux2, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux3, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux4, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux5, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux6, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux7, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_aux8, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_main, "field 'listBtns'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.geq_sel_enter, "field 'listBtns'", Button.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared first, so a repeated call finds
        // null and throws instead of touching released views.
        GEQSelChFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this listBtns is null in the fragment and must not be read until it is bound
        // again.
        target.listBtns = null;

        // Removing each listener stops clicks from calling into the fragment after unbind; the
        // field is nulled right after so the binder keeps no views.
        viewAux1.setOnClickListener(null);
        viewAux1 = null;
        viewAux2.setOnClickListener(null);
        viewAux2 = null;
        viewAux3.setOnClickListener(null);
        viewAux3 = null;
        viewAux4.setOnClickListener(null);
        viewAux4 = null;
        viewAux5.setOnClickListener(null);
        viewAux5 = null;
        viewAux6.setOnClickListener(null);
        viewAux6 = null;
        viewAux7.setOnClickListener(null);
        viewAux7 = null;
        viewAux8.setOnClickListener(null);
        viewAux8 = null;
        viewMain.setOnClickListener(null);
        viewMain = null;
        viewEnter.setOnClickListener(null);
        viewEnter = null;
    }
}
