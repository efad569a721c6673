/*
 * Butter Knife binding that looks up the limiter and meter views of a GateConstraint in a source
 * view by resource id and stores them in its fields. The one-argument constructor uses the target
 * itself as the source.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class GateConstraint_ViewBinding implements Unbinder {
  private GateConstraint target;

  @UiThread
  public GateConstraint_ViewBinding(GateConstraint target) {
    this(target, target);
  }

  @UiThread
  public GateConstraint_ViewBinding(GateConstraint target, View source) {
    this.target = target;

    target.limiterView = Utils.findRequiredViewAsType(source, R.id.gate_limitview, "field 'limiterView'", LimiterView.class);
    target.meterView = Utils.findRequiredViewAsType(source, R.id.gate_meterView, "field 'meterView'", MeterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GateConstraint target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // passing; the view fields are cleared only after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limiterView = null;
    target.meterView = null;
  }
}
