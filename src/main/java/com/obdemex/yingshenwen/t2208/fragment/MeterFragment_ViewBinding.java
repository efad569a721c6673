/*
 * Fills MeterFragment's metLists from a view tree and clears it again, as a ButterKnife Unbinder.
 * The constructor looks up thirty views by id, each required to exist and to be a
 * MeterGainConstraint, and stores them as one list in the order written. unbind drops that list
 * and this object's link to the fragment. One instance binds once and can be unbound once.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.MeterGainConstraint;

public class MeterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that are already gone.
   */
  private MeterFragment target;

  /**
   * Must run on the UI thread against the inflated layout that holds every id below. A missing id
   * or a view of another type makes the lookup fail with an exception whose message includes the
   * "field 'metLists'" text.
   */
  @UiThread
  public MeterFragment_ViewBinding(MeterFragment target, View source) {
    this.target = target;

    // The order here fixes each view's list index, which the fragment ties to its data arrays and
    // to MAIN = 29. Reordering these lines shifts every view's data, and met_main must stay last.
    target.metLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.met_ch1, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch2, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch3, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch4, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch5, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch6, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch7, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch8, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch9, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch10, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch11, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch12, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch13, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch14, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch15, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch16, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux1, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux2, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux3, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux4, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux5, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux6, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux7, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_aux8, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch17_18, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_ch19_20, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_fx1, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_fx2, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_usb, "field 'metLists'", MeterGainConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.met_main, "field 'metLists'", MeterGainConstraint.class));
  }

  /**
   * CallSuper requires any override to call this method, so the fragment's field is still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeterFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the fragment be collected even if this binder is kept, and it
    // arms the check above.
    this.target = null;

    // Releases the thirty views the fragment held through its list.
    target.metLists = null;
  }
}
