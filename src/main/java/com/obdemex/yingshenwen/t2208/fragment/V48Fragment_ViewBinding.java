/*
 * Binds V48Fragment's listCs to the sixteen channel views ch1_48v to ch16_48v, each looked up
 * under source and required to be a ChBtnConstraint. No click listeners are set, so the binding
 * keeps only the fragment reference. unbind drops that reference and the list.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;

public class V48Fragment_ViewBinding implements Unbinder {
  private V48Fragment target;

  @UiThread
  public V48Fragment_ViewBinding(V48Fragment target, View source) {
    this.target = target;

    // List order fixes the channel index, from position 0 for ch1_48v to position 15 for ch16_48v.
    // A missing id, or a view of another class, throws IllegalStateException here.
    target.listCs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ch1_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch2_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch3_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch4_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch5_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch6_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch7_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch8_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch9_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch10_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch11_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch12_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch13_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch14_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch15_48v, "field 'listCs'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch16_48v, "field 'listCs'", ChBtnConstraint.class));
  }

  /**
   * A second call throws IllegalStateException, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    V48Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list is cleared. The views stay in the layout, but the fragment no longer holds
    // references to them.
    target.listCs = null;
  }
}
