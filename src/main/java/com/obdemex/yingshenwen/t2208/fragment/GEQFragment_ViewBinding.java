/*
 * Connects GEQFragment to an inflated geq_main layout and disconnects it again in unbind. The
 * constructor looks up each required view by id, assigns it to the fragment's field, and gives
 * each of the six buttons a DebouncingOnClickListener. Every listener forwards to the single
 * onClickView method, which tells the buttons apart by id. The button views are also kept in this
 * object's own fields so unbind can remove their listeners after the fragment's fields are
 * cleared. unbind may run only once per binding, and the fragment must hold every listed id.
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
import com.obdemex.yingshenwen.t2208.view.GeqView;

public class GEQFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind. A null value marks the binding as already released.
   */
  private GEQFragment target;

  /**
   * Kept only so that unbind can detach the listeners. These duplicate the fragment's button
   * fields.
   */
  private View flatEqView;
  private View saveView;
  private View copyView;
  private View loadView;
  private View onOffView;
  private View selChView;

  @UiThread
  public GEQFragment_ViewBinding(final GEQFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent or the view has another type,
    // instead of leaving a null field.
    target.tvFreq = Utils.findRequiredViewAsType(source, R.id.geq_tv_freq, "field 'tvFreq'", TextView.class);
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.geq_tv_gain, "field 'tvGain'", TextView.class);
    target.tvGeqScene = Utils.findRequiredViewAsType(source, R.id.geq_default_tv, "field 'tvGeqScene'", TextView.class);
    target.tvSelCh = Utils.findRequiredViewAsType(source, R.id.geq_ch_sel_tv, "field 'tvSelCh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.geq_btn_flat_eq, "field 'btnFlat' and method 'onClickView'");
    target.btnFlat = Utils.castView(view, R.id.geq_btn_flat_eq, "field 'btnFlat'", Button.class);
    flatEqView = view;
    // The debouncing listener drops a further click that comes before the previous click's
    // handling has finished on the main thread, so a double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geq_btn_save, "field 'btnSave' and method 'onClickView'");
    target.btnSave = Utils.castView(view, R.id.geq_btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geq_btn_copy, "field 'btnCopy' and method 'onClickView'");
    target.btnCopy = Utils.castView(view, R.id.geq_btn_copy, "field 'btnCopy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geq_btn_load, "field 'btnLoad' and method 'onClickView'");
    target.btnLoad = Utils.castView(view, R.id.geq_btn_load, "field 'btnLoad'", Button.class);
    loadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geq_btn_on_off, "field 'btnOnOff' and method 'onClickView'");
    target.btnOnOff = Utils.castView(view, R.id.geq_btn_on_off, "field 'btnOnOff'", Button.class);
    onOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geq_btn_sel_ch, "field 'btnSelCh' and method 'onClickView'");
    target.btnSelCh = Utils.castView(view, R.id.geq_btn_sel_ch, "field 'btnSelCh'", Button.class);
    selChView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // GeqView is bound last. onClickView does not depend on it, but init in the fragment does.
    target.geqView = Utils.findRequiredViewAsType(source, R.id.geqview, "field 'geqView'", GeqView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GEQFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part-way still marks the binding as
    // released.
    this.target = null;

    target.tvFreq = null;
    target.tvGain = null;
    target.tvGeqScene = null;
    target.tvSelCh = null;
    target.btnFlat = null;
    target.btnSave = null;
    target.btnCopy = null;
    target.btnLoad = null;
    target.btnOnOff = null;
    target.btnSelCh = null;
    target.geqView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    flatEqView.setOnClickListener(null);
    flatEqView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    loadView.setOnClickListener(null);
    loadView = null;
    onOffView.setOnClickListener(null);
    onOffView = null;
    selChView.setOnClickListener(null);
    selChView = null;
  }
}
