/*
 * Wires a SystemFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view under source and stores typed references straight into the fragment's fields. It
 * gives eighteen views a debounced click listener, and every one of those listeners forwards to
 * the fragment's single onClickView handler. Each clickable view is also kept in a private field
 * here, so that unbind can later remove its listener. The binding holds the fragment in target
 * from construction until unbind, which may succeed only once and clears both the fragment's view
 * fields and every listener.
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
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

/**
 * Fragment fields are assigned directly from this class, so they must be visible within this
 * package and cannot be private.
 */
public class SystemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private SystemFragment target;

  /**
   * Each viewXxx field holds the same View that received a listener, and exists only so unbind can
   * call setOnClickListener(null) on it. Views bound only as fields, such as lcdBar, get no slot
   * here.
   */
  private View viewBtnDigi;

  private View viewBtnRouting;

  private View viewSysBtnMet;

  private View viewSysGeqBtn;

  private View viewSysDevBtn;

  private View viewSysDefSet;

  private View viewSysSoloMode;

  private View viewSysInsMtxBtn;

  private View viewSysLongFader;

  private View viewSysDcaAsignBtn;

  private View viewSysBtnIp;

  private View viewSysBtnCopy;

  private View viewSysBtnLoad;

  private View viewSysBtnSave;

  private View viewSysV48Btn;

  private View viewSysMixerMode;

  private View viewSysBtnAutoMix;

  private View viewSysBtnAbout;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is absent from source, and castView throws when the view is
   * not the expected class. A layout that lacks any of these ids therefore fails during binding
   * rather than later.
   */
  @UiThread
  public SystemFragment_ViewBinding(final SystemFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message; it names both the field and the
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.btn_digi, "field 'btnDigiShort' and method 'onClickView'");
    target.btnDigiShort = Utils.castView(view, R.id.btn_digi, "field 'btnDigiShort'", Button.class);
    viewBtnDigi = view;
    // DebouncingOnClickListener drops any click that arrives before the previous one is released
    // on the next main-loop pass. That gate is shared by every such listener, so two of these
    // buttons tapped in the same frame give a single onClickView call. All listeners call the same
    // method, so onClickView must tell buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_routing, "field 'btnRootShort' and method 'onClickView'");
    target.btnRootShort = Utils.castView(view, R.id.btn_routing, "field 'btnRootShort'", Button.class);
    viewBtnRouting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_btn_met, "field 'btnMetShort' and method 'onClickView'");
    target.btnMetShort = Utils.castView(view, R.id.sys_btn_met, "field 'btnMetShort'", Button.class);
    viewSysBtnMet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_geq_btn, "field 'btnGeqShort' and method 'onClickView'");
    target.btnGeqShort = Utils.castView(view, R.id.sys_geq_btn, "field 'btnGeqShort'", Button.class);
    viewSysGeqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_dev_btn, "field 'btnDevName' and method 'onClickView'");
    target.btnDevName = Utils.castView(view, R.id.sys_dev_btn, "field 'btnDevName'", Button.class);
    viewSysDevBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_def_set, "field 'btnDefSet' and method 'onClickView'");
    target.btnDefSet = Utils.castView(view, R.id.sys_def_set, "field 'btnDefSet'", Button.class);
    viewSysDefSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_solo_mode, "field 'btnSoloMode' and method 'onClickView'");
    target.btnSoloMode = Utils.castView(view, R.id.sys_solo_mode, "field 'btnSoloMode'", Button.class);
    viewSysSoloMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views bound only as fields get no listener and no viewXxx slot, so unbind only nulls them on
    // the fragment.
    target.lcdBar = Utils.findRequiredViewAsType(source, R.id.lcdBar, "field 'lcdBar'", VoiceBar.class);
    target.knobBar = Utils.findRequiredViewAsType(source, R.id.knobBar, "field 'knobBar'", VoiceBar.class);
    target.tvScenePre = Utils.findRequiredViewAsType(source, R.id.cur_sel_pre_scene, "field 'tvScenePre'", TextView.class);
    target.tvDspPre = Utils.findRequiredViewAsType(source, R.id.cur_sel_pre_dsp, "field 'tvDspPre'", TextView.class);
    target.tvFx1Pre = Utils.findRequiredViewAsType(source, R.id.cur_sel_pre_fx1, "field 'tvFx1Pre'", TextView.class);
    target.tvFx2Pre = Utils.findRequiredViewAsType(source, R.id.cur_sel_pre_fx2, "field 'tvFx2Pre'", TextView.class);
    // From here on, views are bound for clicks only. The fragment keeps no field for them, so each
    // View is held only in its viewXxx field.
    view = Utils.findRequiredView(source, R.id.sys_btn_copy, "method 'onClickView'");
    viewSysBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_btn_load, "method 'onClickView'");
    viewSysBtnLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_btn_save, "method 'onClickView'");
    viewSysBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_v48_btn, "method 'onClickView'");
    viewSysV48Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_dca_asign_btn, "method 'onClickView'");
    viewSysDcaAsignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_ins_mtx_btn, "method 'onClickView'");
    viewSysInsMtxBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_btn_ip, "method 'onClickView'");
    viewSysBtnIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // sys_long_fader and sys_mixer_mode are looked up again below for osBtnsList, so both ids must
    // resolve to Button instances rather than any View.
    view = Utils.findRequiredView(source, R.id.sys_long_fader, "method 'onClickView'");
    viewSysLongFader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_mixer_mode, "method 'onClickView'");
    viewSysMixerMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_btn_auto_mix, "method 'onClickView'");
    viewSysBtnAutoMix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_btn_about, "method 'onClickView'");
    viewSysBtnAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Index 0 is the long-fader button and index 1 the mixer-mode button. These are the same View
    // objects already wired for clicks above.
    target.osBtnsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.sys_long_fader, "field 'osBtnsList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sys_mixer_mode, "field 'osBtnsList'", Button.class));
    // The order is fixed: 0 and 1 are tv_dsp_ver1 and tv_dsp_ver2, and 2 and 3 are tv_mcu_ver1 and
    // tv_mcu_ver2. Any code that writes into tv_vers by index depends on this sequence.
    target.tv_vers = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_dsp_ver1, "field 'tv_vers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_dsp_ver2, "field 'tv_vers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mcu_ver1, "field 'tv_vers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mcu_ver2, "field 'tv_vers'", TextView.class));
  }

  /**
   * Clears target before anything else, so a second call throws IllegalStateException instead of
   * dereferencing fields that were already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    SystemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the layout, so the views can be
    // collected even while the fragment object itself stays alive.
    target.btnDigiShort = null;
    target.btnRootShort = null;
    target.btnMetShort = null;
    target.btnGeqShort = null;
    target.btnDevName = null;
    target.btnDefSet = null;
    target.btnSoloMode = null;
    target.lcdBar = null;
    target.knobBar = null;
    target.tvScenePre = null;
    target.tvDspPre = null;
    target.tvFx1Pre = null;
    target.tvFx2Pre = null;
    target.osBtnsList = null;
    target.tv_vers = null;

    // Each anonymous listener captured target, so removing the listeners also breaks the
    // view-to-fragment references. The field is then nulled so this binding holds no views either.
    viewBtnDigi.setOnClickListener(null);
    viewBtnDigi = null;
    viewBtnRouting.setOnClickListener(null);
    viewBtnRouting = null;
    viewSysBtnMet.setOnClickListener(null);
    viewSysBtnMet = null;
    viewSysGeqBtn.setOnClickListener(null);
    viewSysGeqBtn = null;
    viewSysDevBtn.setOnClickListener(null);
    viewSysDevBtn = null;
    viewSysDefSet.setOnClickListener(null);
    viewSysDefSet = null;
    viewSysSoloMode.setOnClickListener(null);
    viewSysSoloMode = null;
    viewSysBtnCopy.setOnClickListener(null);
    viewSysBtnCopy = null;
    viewSysBtnLoad.setOnClickListener(null);
    viewSysBtnLoad = null;
    viewSysBtnSave.setOnClickListener(null);
    viewSysBtnSave = null;
    viewSysV48Btn.setOnClickListener(null);
    viewSysV48Btn = null;
    viewSysDcaAsignBtn.setOnClickListener(null);
    viewSysDcaAsignBtn = null;
    viewSysInsMtxBtn.setOnClickListener(null);
    viewSysInsMtxBtn = null;
    viewSysBtnIp.setOnClickListener(null);
    viewSysBtnIp = null;
    viewSysLongFader.setOnClickListener(null);
    viewSysLongFader = null;
    viewSysMixerMode.setOnClickListener(null);
    viewSysMixerMode = null;
    viewSysBtnAutoMix.setOnClickListener(null);
    viewSysBtnAutoMix = null;
    viewSysBtnAbout.setOnClickListener(null);
    viewSysBtnAbout = null;
  }
}
