/*
 * Connects a PresetFragment to its inflated layout. The constructor looks up a list, two text
 * views and nine buttons by id and stores the list and text views in the fragment's fields. It
 * routes every button click to the fragment's onClickView and groups six of the buttons into two
 * lists. The nine clicked views are also kept here so that unbind can later detach their listeners
 * and clear the fragment's fields, and unbind may run only once per binding.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class PresetFragment_ViewBinding implements Unbinder {
  private PresetFragment target;

  /**
   * Each of these nine view fields exists only so unbind can reach the same view again to remove
   * its click listener; the fragment does not see them.
   */
  private View preBtnDsp;

  private View preBtnGeq;

  private View preBtnDfx;

  private View preBtnScene;

  private View preBtnDevice;

  private View preBtnLocal;

  private View btnPresetLoad;

  private View btnPresetSave;

  private View btnPresetDel;

  /**
   * Must run on the UI thread after the layout is inflated, since every lookup is required: a
   * missing id makes Butter Knife throw IllegalStateException quoting the description string, such
   * as field 'listView'.
   */
  @UiThread
  public PresetFragment_ViewBinding(final PresetFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.preset_list, "field 'listView'", ListView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.pre_tv_mode, "field 'tvMode'", TextView.class);
    target.tvChCurrent = Utils.findRequiredViewAsType(source, R.id.preset_cur_ch_tv, "field 'tvChCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_btn_dsp, "method 'onClickView'");
    preBtnDsp = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a rapid double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_btn_geq, "method 'onClickView'");
    preBtnGeq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_btn_dfx, "method 'onClickView'");
    preBtnDfx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_btn_scene, "method 'onClickView'");
    preBtnScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_btn_device, "method 'onClickView'");
    preBtnDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_btn_local, "method 'onClickView'");
    preBtnLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The load, save and delete buttons share the onClickView handler with the six group buttons,
    // so that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_preset_load, "method 'onClickView'");
    btnPresetLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preset_save, "method 'onClickView'");
    btnPresetSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preset_del, "method 'onClickView'");
    btnPresetDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The first four click-wired buttons are looked up again as Button and kept in listPres in
    // this order: dsp, geq, dfx, scene, so position 0 is the dsp button.
    target.listPres = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pre_btn_dsp, "field 'listPres'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.pre_btn_geq, "field 'listPres'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.pre_btn_dfx, "field 'listPres'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.pre_btn_scene, "field 'listPres'", Button.class));
    // listChecks holds the device button at index 0 and the local button at index 1; these views
    // are in this list and also carry the onClickView listener above.
    target.listChecks = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pre_btn_device, "field 'listChecks'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.pre_btn_local, "field 'listChecks'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, then each stored view's listener is removed, so the
    // released views keep no listener that refers to the fragment.
    target.listView = null;
    target.tvMode = null;
    target.tvChCurrent = null;
    target.listPres = null;
    target.listChecks = null;

    preBtnDsp.setOnClickListener(null);
    preBtnDsp = null;
    preBtnGeq.setOnClickListener(null);
    preBtnGeq = null;
    preBtnDfx.setOnClickListener(null);
    preBtnDfx = null;
    preBtnScene.setOnClickListener(null);
    preBtnScene = null;
    preBtnDevice.setOnClickListener(null);
    preBtnDevice = null;
    preBtnLocal.setOnClickListener(null);
    preBtnLocal = null;
    btnPresetLoad.setOnClickListener(null);
    btnPresetLoad = null;
    btnPresetSave.setOnClickListener(null);
    btnPresetSave = null;
    btnPresetDel.setOnClickListener(null);
    btnPresetDel = null;
  }
}
