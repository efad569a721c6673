/*
 * Binds DCASmallFaderActivity to its layout. Two fields are looked up directly, eleven buttons get
 * click listeners, and two ordered lists collect six group buttons and six name fields. Five
 * listeners call onClickView and six call clickBtns, each passing the clicked view. The six group
 * buttons are looked up twice, once for their listener and once for btnsList, so the same view
 * objects sit in both places. unbind nulls the activity's fields, detaches every listener and may
 * run only once.
 */
package com.obdemex.yingshenwen.t2208;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DCASmallFaderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which makes a repeated unbind throw.
   */
  private DCASmallFaderActivity target;

  /**
   * Each clicked view is held here so unbind can remove its listener. Apart from the group
   * buttons, which also sit in btnsList, none of these eleven views is stored on the activity.
   */
  private View btnBackPre;

  private View dcaBtnLFader;

  private View dcaBtnSys;

  private View btnDcaSet;

  private View btnDcaClear;

  private View groupBtnDca1;

  private View groupBtnDca2;

  private View groupBtnDca3;

  private View groupBtnDca4;

  private View groupBtnDca5;

  private View groupBtnDca6;

  @UiThread
  public DCASmallFaderActivity_ViewBinding(DCASmallFaderActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCASmallFaderActivity_ViewBinding(final DCASmallFaderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not of the stated class.
    target.csMain = Utils.findRequiredViewAsType(source, R.id.dca_cs_main, "field 'csMain'", ConstraintLayout.class);
    target.btnConn = Utils.findRequiredViewAsType(source, R.id.small_fade_btnConn, "field 'btnConn'", Button.class);
    // This first run of five buttons shares onClickView, which must distinguish them by the view
    // it is passed. The debouncing listener ignores a click that follows another too closely.
    view = Utils.findRequiredView(source, R.id.btnBackPre, "method 'onClickView'");
    btnBackPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dca_btnLFader, "method 'onClickView'");
    dcaBtnLFader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dca_btnSys, "method 'onClickView'");
    dcaBtnSys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDcaSet, "method 'onClickView'");
    btnDcaSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDcaClear, "method 'onClickView'");
    btnDcaClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The six group buttons go to clickBtns instead, a separate handler from the five above.
    view = Utils.findRequiredView(source, R.id.group_btnDca1, "method 'clickBtns'");
    groupBtnDca1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_btnDca2, "method 'clickBtns'");
    groupBtnDca2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_btnDca3, "method 'clickBtns'");
    groupBtnDca3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_btnDca4, "method 'clickBtns'");
    groupBtnDca4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_btnDca5, "method 'clickBtns'");
    groupBtnDca5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_btnDca6, "method 'clickBtns'");
    groupBtnDca6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    // Re-finds the same six group views, this time cast to Button. Index i holds group button i+1,
    // so index 0 is group_btnDca1 and index 5 is group_btnDca6.
    target.btnsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.group_btnDca1, "field 'btnsList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.group_btnDca2, "field 'btnsList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.group_btnDca3, "field 'btnsList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.group_btnDca4, "field 'btnsList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.group_btnDca5, "field 'btnsList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.group_btnDca6, "field 'btnsList'", Button.class));
    // Name fields line up with btnsList by index. For example, index 2 holds et_dca3_name,
    // matching group_btnDca3 at index 2 of btnsList.
    target.etDcaLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_dca1_name, "field 'etDcaLists'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_dca2_name, "field 'etDcaLists'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_dca3_name, "field 'etDcaLists'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_dca4_name, "field 'etDcaLists'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_dca5_name, "field 'etDcaLists'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_dca6_name, "field 'etDcaLists'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DCASmallFaderActivity target = this.target;
    // A second call finds target already null and throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csMain = null;
    target.btnConn = null;
    // Only the list references are dropped here. The group button views inside them still get
    // their listeners removed below, through their own stored fields.
    target.btnsList = null;
    target.etDcaLists = null;

    // Every listener set in the constructor is removed, one per stored view, so none of these
    // views keeps the activity reachable through its listener.
    btnBackPre.setOnClickListener(null);
    btnBackPre = null;
    dcaBtnLFader.setOnClickListener(null);
    dcaBtnLFader = null;
    dcaBtnSys.setOnClickListener(null);
    dcaBtnSys = null;
    btnDcaSet.setOnClickListener(null);
    btnDcaSet = null;
    btnDcaClear.setOnClickListener(null);
    btnDcaClear = null;
    groupBtnDca1.setOnClickListener(null);
    groupBtnDca1 = null;
    groupBtnDca2.setOnClickListener(null);
    groupBtnDca2 = null;
    groupBtnDca3.setOnClickListener(null);
    groupBtnDca3 = null;
    groupBtnDca4.setOnClickListener(null);
    groupBtnDca4 = null;
    groupBtnDca5.setOnClickListener(null);
    groupBtnDca5 = null;
    groupBtnDca6.setOnClickListener(null);
    groupBtnDca6 = null;
  }
}
