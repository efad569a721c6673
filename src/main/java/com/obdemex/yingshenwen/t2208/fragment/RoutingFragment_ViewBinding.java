/*
 * Binds a RoutingFragment to its inflated layout. The constructor looks up each view by resource
 * id and stores it in a field of the fragment. It also attaches debounced click listeners that
 * forward taps to the fragment's onClickView or onClickArcCs. The clickable views are also kept in
 * this object so that unbind can later detach their listeners. Call the constructor once with the
 * inflated root and unbind once afterwards; a second unbind throws IllegalStateException.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.ArcConstraint;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

public class RoutingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private RoutingFragment target;

    /**
     * Each of these holds the same View object that received a click listener, kept only so unbind
     * can remove that listener. Some of them, such as the one for rout_btn_sel2, are referenced
     * nowhere else.
     */
    private View btnSelView;
    private View btnPrePostView;
    private View btnSel2View;
    /**
     * The arc views kept here are the same objects later collected into target.arcLists, because
     * both lookups use the same ids.
     */
    private View arcCh1View;
    private View arcCh2View;
    private View arcCh3View;
    private View arcCh4View;
    private View arcCh5View;
    private View arcCh6View;
    private View arcCh7View;
    private View arcCh8View;
    private View arcCh9View;
    private View arcCh10View;
    private View arcCh11View;
    private View arcCh12View;
    private View arcCh13View;
    private View arcCh14View;
    private View arcCh15View;
    private View arcCh16View;
    private View arcCh17_18View;
    private View arcCh19_20View;
    private View arcFx1View;
    private View arcFx2View;
    private View arcUsbView;

    @UiThread
    public RoutingFragment_ViewBinding(final RoutingFragment target, View source) {
        this.target = target;

        View view;
        // The untyped findRequiredView comes first because the raw View is needed for the listener
        // and for btnSelView, while castView gives the typed Button for the field.
        view = Utils.findRequiredView(source, R.id.rout_btn_sel1, "field 'btnSel' and method 'onClickView'");
        target.btnSel = Utils.castView(view, R.id.rout_btn_sel1, "field 'btnSel'", Button.class);
        btnSelView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks and then calls
        // doClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This reads the captured constructor parameter, not this.target, so it would
                // still reach the fragment after unbind. That is why unbind must clear every
                // listener.
                target.onClickView(p0);
            }
        });
        // These views get no click handler, so each is fetched and cast in one step straight into
        // the fragment field.
        target.voiceBar = Utils.findRequiredViewAsType(source, R.id.rout_voicebar, "field 'voiceBar'", VoiceBar.class);
        target.tvTopParam = Utils.findRequiredViewAsType(source, R.id.rout_tv_top_param, "field 'tvTopParam'", TextView.class);
        // The text view rout_tv_sel2 gets a field, but the button rout_btn_sel2 further down gets
        // only a click handler.
        target.routTvSel = Utils.findRequiredViewAsType(source, R.id.rout_tv_sel2, "field 'routTvSel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rout_btn_prepost, "field 'routPrePost' and method 'onClickView'");
        target.routPrePost = Utils.castView(view, R.id.rout_btn_prepost, "field 'routPrePost'", Button.class);
        btnPrePostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The message names only the method because no field receives this button, so btnSel2View
        // is the only reference kept.
        view = Utils.findRequiredView(source, R.id.rout_btn_sel2, "method 'onClickView'");
        btnSel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // All 21 arc views, channels 1 to 16, 17_18, 19_20, fx1, fx2 and usb, send clicks to the
        // same onClickArcCs. That method therefore receives the clicked view p0 to tell them
        // apart.
        view = Utils.findRequiredView(source, R.id.rout_arc_ch1, "method 'onClickArcCs'");
        arcCh1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch2, "method 'onClickArcCs'");
        arcCh2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch3, "method 'onClickArcCs'");
        arcCh3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch4, "method 'onClickArcCs'");
        arcCh4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch5, "method 'onClickArcCs'");
        arcCh5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch6, "method 'onClickArcCs'");
        arcCh6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch7, "method 'onClickArcCs'");
        arcCh7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch8, "method 'onClickArcCs'");
        arcCh8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch9, "method 'onClickArcCs'");
        arcCh9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch10, "method 'onClickArcCs'");
        arcCh10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch11, "method 'onClickArcCs'");
        arcCh11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch12, "method 'onClickArcCs'");
        arcCh12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch13, "method 'onClickArcCs'");
        arcCh13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch14, "method 'onClickArcCs'");
        arcCh14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch15, "method 'onClickArcCs'");
        arcCh15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch16, "method 'onClickArcCs'");
        arcCh16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        // Channels 17 and 18 share one arc view with one id, and 19 and 20 below share another.
        view = Utils.findRequiredView(source, R.id.rout_arc_ch17_18, "method 'onClickArcCs'");
        arcCh17_18View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_ch19_20, "method 'onClickArcCs'");
        arcCh19_20View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_fx1, "method 'onClickArcCs'");
        arcFx1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rout_arc_fx2, "method 'onClickArcCs'");
        arcFx2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        // This is the last arc listener; the list fields are filled after all the listeners are
        // attached.
        view = Utils.findRequiredView(source, R.id.rout_arc_usb, "method 'onClickArcCs'");
        arcUsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArcCs(p0);
            }
        });
        // The list keeps argument order, so the index is fixed by position: 0 to 15 are ch1 to
        // ch16, 16 to 23 are aux1 to aux8, 24 and 25 are ch17_18 and ch19_20, 26 and 27 are fx1
        // and fx2, and 28 is usb. That makes 29 entries. Reordering these arguments changes what
        // every index in the fragment refers to.
        target.chBtns = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.rout_ch1, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch2, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch3, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch4, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch5, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch6, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch7, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch8, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch9, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch10, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch11, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch12, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch13, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch14, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch15, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch16, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux1, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux2, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux3, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux4, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux5, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux6, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux7, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_aux8, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch17_18, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_ch19_20, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_fx1, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_fx2, "field 'chBtns'", ChBtnConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_usb, "field 'chBtns'", ChBtnConstraint.class));
        // Index 0 is the main layout and index 1 is the aux/fx layout.
        target.listCs = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.rout_cs_main, "field 'listCs'", ConstraintLayout.class),
            Utils.findRequiredViewAsType(source, R.id.rout_cs_auxfx, "field 'listCs'", ConstraintLayout.class));
        // These 21 entries have no aux items, so indexes above 15 do not line up with chBtns. For
        // example, arcLists index 16 is ch17_18, while chBtns index 16 is aux1 and ch17_18 sits at
        // chBtns index 24.
        target.arcLists = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch1, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch2, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch3, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch4, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch5, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch6, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch7, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch8, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch9, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch10, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch11, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch12, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch13, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch14, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch15, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch16, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch17_18, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_ch19_20, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_fx1, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_fx2, "field 'arcLists'", ArcConstraint.class),
            Utils.findRequiredViewAsType(source, R.id.rout_arc_usb, "field 'arcLists'", ArcConstraint.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local first so it can be nulled right away while the local is
        // still used to clear the fragment's fields.
        RoutingFragment target = this.target;
        // A second call finds null here and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's bound fields and lists are null, so fragment code that runs
        // after unbind must not read them.
        target.btnSel = null;
        target.voiceBar = null;
        target.tvTopParam = null;
        target.routTvSel = null;
        target.routPrePost = null;
        target.chBtns = null;
        target.listCs = null;
        target.arcLists = null;

        // Each listener holds a reference to the fragment, so removing it stops the view from
        // keeping the fragment alive and stops clicks from reaching an unbound fragment.
        btnSelView.setOnClickListener(null);
        btnSelView = null;
        btnPrePostView.setOnClickListener(null);
        btnPrePostView = null;
        btnSel2View.setOnClickListener(null);
        btnSel2View = null;
        arcCh1View.setOnClickListener(null);
        arcCh1View = null;
        arcCh2View.setOnClickListener(null);
        arcCh2View = null;
        arcCh3View.setOnClickListener(null);
        arcCh3View = null;
        arcCh4View.setOnClickListener(null);
        arcCh4View = null;
        arcCh5View.setOnClickListener(null);
        arcCh5View = null;
        arcCh6View.setOnClickListener(null);
        arcCh6View = null;
        arcCh7View.setOnClickListener(null);
        arcCh7View = null;
        arcCh8View.setOnClickListener(null);
        arcCh8View = null;
        arcCh9View.setOnClickListener(null);
        arcCh9View = null;
        arcCh10View.setOnClickListener(null);
        arcCh10View = null;
        arcCh11View.setOnClickListener(null);
        arcCh11View = null;
        arcCh12View.setOnClickListener(null);
        arcCh12View = null;
        arcCh13View.setOnClickListener(null);
        arcCh13View = null;
        arcCh14View.setOnClickListener(null);
        arcCh14View = null;
        arcCh15View.setOnClickListener(null);
        arcCh15View = null;
        arcCh16View.setOnClickListener(null);
        arcCh16View = null;
        arcCh17_18View.setOnClickListener(null);
        arcCh17_18View = null;
        arcCh19_20View.setOnClickListener(null);
        arcCh19_20View = null;
        arcFx1View.setOnClickListener(null);
        arcFx1View = null;
        arcFx2View.setOnClickListener(null);
        arcFx2View = null;
        // The arc views are cleared here one by one; the views in arcLists and chBtns had no
        // listeners and were released when the lists were set to null above.
        arcUsbView.setOnClickListener(null);
        arcUsbView = null;
    }
}
