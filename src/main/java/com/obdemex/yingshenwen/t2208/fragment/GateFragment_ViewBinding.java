/*
 * Connects GateFragment's fields to views in its layout and routes the eight clickable controls to
 * its click method. The graph, slider, on/off button, text views and four action buttons are
 * assigned directly; the three parameter buttons get listeners and are also collected into
 * btnLists. Each view that has a listener is kept in a field so unbind can detach it. unbind nulls
 * every fragment field set here, after which those fields must not be read.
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
import com.obdemex.yingshenwen.t2208.view.GateConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

public class GateFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value makes a second unbind throw.
     */
    private GateFragment target;

    /**
     * These eight fields hold the same views that received click listeners, kept only for unbind.
     */
    private View viewOnOff;

    private View viewSel;

    private View viewSave;

    private View viewLoad;

    private View viewCopy;

    private View viewThres;

    private View viewAttack;

    private View viewRelease;

    @UiThread
    public GateFragment_ViewBinding(final GateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its type; a missing id or a view
        // of another class throws an IllegalStateException naming the field.
        target.gateCs = Utils.findRequiredViewAsType(source, R.id.gate_cs, "field 'gateCs'", GateConstraint.class);
        target.voiceBar = Utils.findRequiredViewAsType(source, R.id.voicebar, "field 'voiceBar'", VoiceBar.class);
        // Views that are both fields and click targets are found once as a View, then castView
        // checks the Button type before the view is assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.gate_btn_onoff, "field 'btnOnOff' and method 'click'");
        target.btnOnOff = Utils.castView(view, R.id.gate_btn_onoff, "field 'btnOnOff'", Button.class);
        viewOnOff = view;
        // Every listener forwards to the single click method, which picks the action from the
        // view's id; debouncing means a quick double tap delivers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvGateLed = Utils.findRequiredViewAsType(source, R.id.tv_gate_led, "field 'tvGateLed'", TextView.class);
        target.tvThres = Utils.findRequiredViewAsType(source, R.id.tv_thres, "field 'tvThres'", TextView.class);
        target.tvAtta = Utils.findRequiredViewAsType(source, R.id.tv_attack, "field 'tvAtta'", TextView.class);
        target.tvRelea = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelea'", TextView.class);
        target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_para_value, "field 'tvScene'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gate_btn_load, "field 'btnLoad' and method 'click'");
        target.btnLoad = Utils.castView(view, R.id.gate_btn_load, "field 'btnLoad'", Button.class);
        viewLoad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gate_btn_copy, "field 'btnCopy' and method 'click'");
        target.btnCopy = Utils.castView(view, R.id.gate_btn_copy, "field 'btnCopy'", Button.class);
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gate_btn_save, "field 'btnSave' and method 'click'");
        target.btnSave = Utils.castView(view, R.id.gate_btn_save, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gate_btn_sel, "field 'btnSel' and method 'click'");
        target.btnSel = Utils.castView(view, R.id.gate_btn_sel, "field 'btnSel'", Button.class);
        viewSel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The parameter buttons have no fields of their own, so only their listeners are set here;
        // their Button references come from the list built below.
        view = Utils.findRequiredView(source, R.id.btnThres, "method 'click'");
        viewThres = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAttack, "method 'click'");
        viewAttack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRelease, "method 'click'");
        viewRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The order threshold, attack, release gives btnLists indexes 0, 1 and 2, which click()
        // and fresh() depend on.
        target.btnLists = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.btnThres, "field 'btnLists'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.btnAttack, "field 'btnLists'", Button.class), 
                Utils.findRequiredViewAsType(source, R.id.btnRelease, "field 'btnLists'", Button.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        GateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeat call fail on the check above.
        this.target = null;

        // Nulling these fields drops the fragment's references to the views.
        target.gateCs = null;
        target.voiceBar = null;
        target.btnOnOff = null;
        target.tvGateLed = null;
        target.tvThres = null;
        target.tvAtta = null;
        target.tvRelea = null;
        target.tvScene = null;
        target.btnLoad = null;
        target.btnCopy = null;
        target.btnSave = null;
        target.btnSel = null;
        target.btnLists = null;

        // Listeners are removed so a late click cannot reach the fragment once its fields are
        // null.
        viewOnOff.setOnClickListener(null);
        viewOnOff = null;
        viewSel.setOnClickListener(null);
        viewSel = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewLoad.setOnClickListener(null);
        viewLoad = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewThres.setOnClickListener(null);
        viewThres = null;
        viewAttack.setOnClickListener(null);
        viewAttack = null;
        viewRelease.setOnClickListener(null);
        viewRelease = null;
    }
}
