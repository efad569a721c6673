/*
 * Connects PEQFragment to its inflated layout as a ButterKnife Unbinder. The constructor looks up
 * every required view, assigns the fragment's single-view and list fields, and attaches click
 * listeners that forward to four fragment handlers. onClickOther serves the flat, load, copy,
 * save, select and on/off buttons, and onBtnClick the three top EQ buttons. onHlpBtnClick serves
 * the four hp/lp buttons and both bottom-left layouts, and topBtn2HLPClick the two top hlp
 * buttons. The seventeen clickable views are also kept in private fields, so unbind can remove
 * their listeners after nulling the fragment's fields.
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
import com.obdemex.yingshenwen.t2208.view.EQBotConstraint;
import com.obdemex.yingshenwen.t2208.view.FFTView;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

public class PEQFragment_ViewBinding implements Unbinder {
  /**
   * Held by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private PEQFragment target;

  /**
   * Each of these seventeen fields holds a view that got a click listener, so unbind can reach it
   * after the fragment's own fields are cleared. Several of them, such as the hp/lp buttons, have
   * no single-view field on the fragment at all.
   */
  private View btnFlatEqView;

  private View peqBtnLoadView;

  private View peqBtnCopyView;

  private View peqBtnSaveView;

  private View peqBtnSelView;

  private View btnOnOffView;

  private View btnTopFreqView;

  private View btnTopGainView;

  private View btnTopQfactorView;

  private View btnHpFreqView;

  private View btnHpTypeView;

  private View btnLpFreqView;

  private View btnLpTypeView;

  private View csBotLeft1View;

  private View csBotLeft2View;

  private View btnTopHlpFreqView;

  private View btnTopHlpTypeView;

  /**
   * Called on the UI thread with the view holding every id below. A missing id or a wrong view
   * type stops binding with an exception carrying the description string, and the fields assigned
   * before that point stay set.
   */
  @UiThread
  public PEQFragment_ViewBinding(final PEQFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the fragment field where there is
    // one, saved for unbind, then given its listener.
    View view;
    target.fftView = Utils.findRequiredViewAsType(source, R.id.fftview, "field 'fftView'", FFTView.class);
    target.voiceBar = Utils.findRequiredViewAsType(source, R.id.peqvociebar, "field 'voiceBar'", VoiceBar.class);
    // The description names both the field and the handler, so a lookup failure says which binding
    // needs this id.
    view = Utils.findRequiredView(source, R.id.btn_flat_eq, "field 'btnFlatGEQ' and method 'onClickOther'");
    target.btnFlatGEQ = Utils.castView(view, R.id.btn_flat_eq, "field 'btnFlatGEQ'", Button.class);
    btnFlatEqView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable from the view
    // until unbind removes it. DebouncingOnClickListener filters rapid repeated clicks before
    // doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peq_btn_load, "field 'btnLoad' and method 'onClickOther'");
    target.btnLoad = Utils.castView(view, R.id.peq_btn_load, "field 'btnLoad'", Button.class);
    peqBtnLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peq_btn_copy, "field 'btnCopy' and method 'onClickOther'");
    target.btnCopy = Utils.castView(view, R.id.peq_btn_copy, "field 'btnCopy'", Button.class);
    peqBtnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peq_btn_save, "field 'btnSave' and method 'onClickOther'");
    target.btnSave = Utils.castView(view, R.id.peq_btn_save, "field 'btnSave'", Button.class);
    peqBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peq_btn_sel, "field 'btnSel' and method 'onClickOther'");
    target.btnSel = Utils.castView(view, R.id.peq_btn_sel, "field 'btnSel'", Button.class);
    peqBtnSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    // This is the sixth button routed to onClickOther, after flat, load, copy, save and select, so
    // that handler must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_on_off, "field 'eqBtnOnOff' and method 'onClickOther'");
    target.eqBtnOnOff = Utils.castView(view, R.id.btn_on_off, "field 'eqBtnOnOff'", Button.class);
    btnOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    // From here on the clickable views have no single-view field on the fragment and are found
    // without a type check. btn_top_freq, btn_top_gain and btn_top_qfactor come back with a Button
    // type check in topEQBtns below.
    view = Utils.findRequiredView(source, R.id.btn_top_freq, "method 'onBtnClick'");
    btnTopFreqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_gain, "method 'onBtnClick'");
    btnTopGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_qfactor, "method 'onBtnClick'");
    btnTopQfactorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // The four hp/lp buttons and the two bottom-left layouts further down all go to onHlpBtnClick,
    // so that handler receives both Buttons and ConstraintLayouts.
    view = Utils.findRequiredView(source, R.id.btn_hp_freq, "method 'onHlpBtnClick'");
    btnHpFreqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHlpBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hp_type, "method 'onHlpBtnClick'");
    btnHpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHlpBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lp_freq, "method 'onHlpBtnClick'");
    btnLpFreqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHlpBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lp_type, "method 'onHlpBtnClick'");
    btnLpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHlpBtnClick(v);
      }
    });
    // A layout, not a button, is made clickable here; the same two layouts are also listed in
    // csBotLefts.
    view = Utils.findRequiredView(source, R.id.cs_bot_left1, "method 'onHlpBtnClick'");
    csBotLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHlpBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cs_bot_left2, "method 'onHlpBtnClick'");
    csBotLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHlpBtnClick(v);
      }
    });
    // The two top hlp buttons route to topBtn2HLPClick and appear again in topHLPBtns in this same
    // order.
    view = Utils.findRequiredView(source, R.id.btn_top_hlp_freq, "method 'topBtn2HLPClick'");
    btnTopHlpFreqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBtn2HLPClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_hlp_type, "method 'topBtn2HLPClick'");
    btnTopHlpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBtn2HLPClick(v);
      }
    });
    // Each list keeps the order written here, and the fragment reads it by position; cs_eq1 to
    // cs_eq4 become indices 0 to 3.
    target.eqCslist = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cs_eq1, "field 'eqCslist'", EQBotConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_eq2, "field 'eqCslist'", EQBotConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_eq3, "field 'eqCslist'", EQBotConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_eq4, "field 'eqCslist'", EQBotConstraint.class));
    // The order is freq, qfactor, gain, not the order the listeners were set above. topEQTvs
    // follows the same order, so index i pairs a button with its text view: index 1 is the qfactor
    // button and tv_top_qfactor.
    target.topEQBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_top_freq, "field 'topEQBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_top_qfactor, "field 'topEQBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_top_gain, "field 'topEQBtns'", Button.class));
    target.topEQTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_top_freq, "field 'topEQTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top_qfactor, "field 'topEQTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top_gain, "field 'topEQTvs'", TextView.class));
    // Index 0 is freq and 1 is type, matching topHLPTvs below.
    target.topHLPBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_top_hlp_freq, "field 'topHLPBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_top_hlp_type, "field 'topHLPBtns'", Button.class));
    target.topHLPTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_top_hlp_freq, "field 'topHLPTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top_hlp_type, "field 'topHLPTvs'", TextView.class));
    // hp freq, hp type, lp freq and lp type take indices 0-3; these are the same views given
    // onHlpBtnClick above.
    target.hlpBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_hp_freq, "field 'hlpBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_hp_type, "field 'hlpBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_lp_freq, "field 'hlpBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_lp_type, "field 'hlpBtns'", Button.class));
    target.csBotLefts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cs_bot_left1, "field 'csBotLefts'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_bot_left2, "field 'csBotLefts'", ConstraintLayout.class));
    // Two top-right containers: index 0 holds the EQ buttons and index 1 the hlp buttons. Neither
    // gets a listener.
    target.csTopRights = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cs_top_eq_btn, "field 'csTopRights'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_top_hlp_btn, "field 'csTopRights'", ConstraintLayout.class));
  }

  /**
   * Call at most once per binding, and any override must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PEQFragment target = this.target;
    // Repeat calls throw rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first. The private view fields still reach the clickable
    // views afterwards, which is what they are kept for.
    target.fftView = null;
    target.voiceBar = null;
    target.btnFlatGEQ = null;
    target.btnLoad = null;
    target.btnCopy = null;
    target.btnSave = null;
    target.btnSel = null;
    target.eqBtnOnOff = null;
    target.eqCslist = null;
    target.topEQBtns = null;
    target.topEQTvs = null;
    target.topHLPBtns = null;
    target.topHLPTvs = null;
    target.hlpBtns = null;
    target.csBotLefts = null;
    target.csTopRights = null;

    // Removing each listener drops the fragment reference it captured, then the stored view is
    // released. All seventeen stored views go through the same two steps.
    btnFlatEqView.setOnClickListener(null);
    btnFlatEqView = null;
    peqBtnLoadView.setOnClickListener(null);
    peqBtnLoadView = null;
    peqBtnCopyView.setOnClickListener(null);
    peqBtnCopyView = null;
    peqBtnSaveView.setOnClickListener(null);
    peqBtnSaveView = null;
    peqBtnSelView.setOnClickListener(null);
    peqBtnSelView = null;
    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
    btnTopFreqView.setOnClickListener(null);
    btnTopFreqView = null;
    btnTopGainView.setOnClickListener(null);
    btnTopGainView = null;
    btnTopQfactorView.setOnClickListener(null);
    btnTopQfactorView = null;
    btnHpFreqView.setOnClickListener(null);
    btnHpFreqView = null;
    btnHpTypeView.setOnClickListener(null);
    btnHpTypeView = null;
    btnLpFreqView.setOnClickListener(null);
    btnLpFreqView = null;
    btnLpTypeView.setOnClickListener(null);
    btnLpTypeView = null;
    csBotLeft1View.setOnClickListener(null);
    csBotLeft1View = null;
    csBotLeft2View.setOnClickListener(null);
    csBotLeft2View = null;
    btnTopHlpFreqView.setOnClickListener(null);
    btnTopHlpFreqView = null;
    btnTopHlpTypeView.setOnClickListener(null);
    btnTopHlpTypeView = null;
  }
}
