/*
 * Fills the five view fields of a DCATopBarConstraint from its layout and clears them again on
 * unbind. It attaches no listeners, so unbind only nulls fields.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class DCATopBarConstraint_ViewBinding implements Unbinder {
  private DCATopBarConstraint target;

  @UiThread
  public DCATopBarConstraint_ViewBinding(DCATopBarConstraint target) {
    // With no separate source given, the lookups search the target's own view tree.
    this(target, target);
  }

  @UiThread
  public DCATopBarConstraint_ViewBinding(DCATopBarConstraint target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws at bind time, and the quoted text names the field
    // in that error.
    target.bar = Utils.findRequiredViewAsType(source, R.id.dca_aux_top_voice, "field 'bar'", VoiceBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.dca_aux_dca_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dca_name, "field 'tvName'", TextView.class);
    target.cs_top = Utils.findRequiredViewAsType(source, R.id.cs_dca_aux_dca_top, "field 'cs_top'", ConstraintLayout.class);
    target.cs_bot = Utils.findRequiredViewAsType(source, R.id.cs_dca_aux_dca_bot, "field 'cs_bot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCATopBarConstraint target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.tvNum = null;
    target.tvName = null;
    target.cs_top = null;
    target.cs_bot = null;
  }
}
