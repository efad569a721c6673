/*
 * Binds the two labels and the arc view of an FXArcConstraint by id and nulls them on unbind.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class FXArcConstraint_ViewBinding implements Unbinder {
  private FXArcConstraint target;

  @UiThread
  public FXArcConstraint_ViewBinding(FXArcConstraint target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public FXArcConstraint_ViewBinding(FXArcConstraint target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has another type.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.fx_tv_top, "field 'tvTop'", TextView.class);
    target.tvBot = Utils.findRequiredViewAsType(source, R.id.fx_tv_value, "field 'tvBot'", TextView.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.fx_arcview, "field 'arcView'", ArcView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FXArcConstraint target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvBot = null;
    target.arcView = null;
  }
}
