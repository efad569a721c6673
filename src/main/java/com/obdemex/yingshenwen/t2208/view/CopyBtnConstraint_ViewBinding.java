/*
 * Fills the csBg and tvName fields of a CopyBtnConstraint from its own view tree and empties them
 * on unbind. The kept target is what lets unbind find those fields and detect a repeat call.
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

/**
 * Binds the background and label of a CopyBtnConstraint; this binding sets no listeners.
 */
public class CopyBtnConstraint_ViewBinding implements Unbinder {
  private CopyBtnConstraint target;

  @UiThread
  public CopyBtnConstraint_ViewBinding(CopyBtnConstraint target) {
    // With the button as its own source, lookups search only the button's inflated layout.
    this(target, target);
  }

  @UiThread
  public CopyBtnConstraint_ViewBinding(CopyBtnConstraint target, View source) {
    this.target = target;

    // Fails with an exception naming csBg when copy_btn_cs is missing or is not a
    // ConstraintLayout.
    target.csBg = Utils.findRequiredViewAsType(source, R.id.copy_btn_cs, "field 'csBg'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.copy_btn_tv, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyBtnConstraint target = this.target;
    // The first unbind nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csBg = null;
    target.tvName = null;
  }
}
