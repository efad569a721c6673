/*
 * Connects the views of the compressor layout to CompFragment's fields and routes every button's
 * clicks to CompFragment.click. The constructor looks up each view by id in the given tree and
 * fails on a view that is missing or of the wrong type. The clickable views are kept in fields so
 * that unbind can detach their listeners. unbind then clears the fragment's fields and may run
 * only once per binding.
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
import com.obdemex.yingshenwen.t2208.view.CompConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

public class CompFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as already released, which unbind checks.
   */
  private CompFragment target;

  /**
   * These are kept only so unbind can remove the click listeners; the five parameter buttons have
   * no other field in this class.
   */
  private View btnOnOffView;
  private View btnLoadView;
  private View btnCopyView;
  private View btnSaveView;
  private View btnSelView;
  private View btnThresView;
  private View btnAttackView;
  private View btnReleaseView;
  private View btnRatioView;
  private View btnGainView;

  /**
   * Must run on the UI thread, with source being the root view holding all the ids below.
   */
  @UiThread
  public CompFragment_ViewBinding(final CompFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.compCs = Utils.findRequiredViewAsType(source, R.id.comp_cs, "field 'compCs'", CompConstraint.class);
    target.voiceBar = Utils.findRequiredViewAsType(source, R.id.voicebar, "field 'voiceBar'", VoiceBar.class);
    // Buttons that are both a field and a click target are found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.com_btn_onoff, "field 'btnOnOff' and method 'click'");
    target.btnOnOff = Utils.castView(view, R.id.com_btn_onoff, "field 'btnOnOff'", Button.class);
    btnOnOffView = view;
    // The debouncing listener suppresses further clicks until the current one has been handled,
    // then forwards the clicked view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvCompLed = Utils.findRequiredViewAsType(source, R.id.tv_comp_led, "field 'tvCompLed'", TextView.class);
    target.tvThres = Utils.findRequiredViewAsType(source, R.id.tv_thres, "field 'tvThres'", TextView.class);
    target.tvAtta = Utils.findRequiredViewAsType(source, R.id.tv_attack, "field 'tvAtta'", TextView.class);
    target.tvRelea = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelea'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'tvGain'", TextView.class);
    // tvScene is bound but gets no listener.
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_para_value, "field 'tvScene'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comp_btn_load, "field 'btnLoad' and method 'click'");
    target.btnLoad = Utils.castView(view, R.id.comp_btn_load, "field 'btnLoad'", Button.class);
    btnLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.comp_btn_copy, "field 'btnCopy' and method 'click'");
    target.btnCopy = Utils.castView(view, R.id.comp_btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.comp_btn_save, "field 'btnSave' and method 'click'");
    target.btnSave = Utils.castView(view, R.id.comp_btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.comp_btn_sel, "field 'btnSel' and method 'click'");
    target.btnSel = Utils.castView(view, R.id.comp_btn_sel, "field 'btnSel'", Button.class);
    btnSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The parameter buttons are looked up here only for their listeners; their Button references
    // come from btnLists below.
    view = Utils.findRequiredView(source, R.id.btnThres, "method 'click'");
    btnThresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAttack, "method 'click'");
    btnAttackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelease, "method 'click'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRatio, "method 'click'");
    btnRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGain, "method 'click'");
    btnGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The list order of threshold, attack, release, ratio and gain is the index order that
    // CompFragment.click, compSelPos and freshBar rely on.
    target.btnLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btnThres, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnAttack, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnRelease, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnRatio, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnGain, "field 'btnLists'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CompFragment target = this.target;
    // A second call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment stops referring to the bound views.
    target.compCs = null;
    target.voiceBar = null;
    target.btnOnOff = null;
    target.tvCompLed = null;
    target.tvThres = null;
    target.tvAtta = null;
    target.tvRelea = null;
    target.tvRatio = null;
    target.tvGain = null;
    target.tvScene = null;
    target.btnLoad = null;
    target.btnCopy = null;
    target.btnSave = null;
    target.btnSel = null;
    target.btnLists = null;

    // Each listener is removed before its view reference is dropped, since every listener refers
    // to the fragment.
    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
    btnLoadView.setOnClickListener(null);
    btnLoadView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSelView.setOnClickListener(null);
    btnSelView = null;
    btnThresView.setOnClickListener(null);
    btnThresView = null;
    btnAttackView.setOnClickListener(null);
    btnAttackView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnRatioView.setOnClickListener(null);
    btnRatioView = null;
    btnGainView.setOnClickListener(null);
    btnGainView = null;
  }
}
