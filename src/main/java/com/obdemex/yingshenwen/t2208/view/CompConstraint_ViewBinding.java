/*
 * Looks up the three child views of a CompConstraint by id, stores them in its package-visible
 * fields, and nulls them again on unbind. The binding holds the target so unbind can reach those
 * fields, and dropping that reference marks the binding as spent.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

/**
 * Binds the limiter view and the two meters of a CompConstraint and clears them again on unbind.
 */
public class CompConstraint_ViewBinding implements Unbinder {
  private CompConstraint target;

  @UiThread
  public CompConstraint_ViewBinding(CompConstraint target) {
    // Passing the panel as the source too means the ids are searched inside the panel's own
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public CompConstraint_ViewBinding(CompConstraint target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name is
    // used only in that message.
    target.limiterView = Utils.findRequiredViewAsType(source, R.id.comp_limitview, "field 'limiterView'", LimiterView.class);
    target.meterView = Utils.findRequiredViewAsType(source, R.id.comp_meterView, "field 'meterView'", MeterView.class);
    target.compMeterView = Utils.findRequiredViewAsType(source, R.id.comp_gr_meterView, "field 'compMeterView'", MeterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompConstraint target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limiterView = null;
    target.meterView = null;
    target.compMeterView = null;
  }
}
