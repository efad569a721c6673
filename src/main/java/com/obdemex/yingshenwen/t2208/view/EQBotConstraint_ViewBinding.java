/*
 * Binds the title and the four EQ buttons of an EQBotConstraint by id and clears both fields on
 * unbind.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class EQBotConstraint_ViewBinding implements Unbinder {
  private EQBotConstraint target;

  @UiThread
  public EQBotConstraint_ViewBinding(EQBotConstraint target) {
    this(target, target);
  }

  @UiThread
  public EQBotConstraint_ViewBinding(EQBotConstraint target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_eq_title, "field 'tvTitle'", TextView.class);
    // List order follows the arguments: freq, qfactor, gain, type. EQBotConstraint addresses the
    // buttons by these positions, so reordering them changes which button each index means.
    target.listBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_freq, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_qfactor, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_gain, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'listBtns'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EQBotConstraint target = this.target;
    // A second unbind throws here. The click listeners set in init stay on the buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listBtns = null;
  }
}
