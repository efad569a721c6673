/*
 * Looks up the two child views of SmallFaderConstraint by id, stores them in its fields, and
 * clears them again on unbind. The one-argument constructor searches the target itself as the root
 * view.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class SmallFaderConstraint_ViewBinding implements Unbinder {
  private SmallFaderConstraint target;

  @UiThread
  public SmallFaderConstraint_ViewBinding(SmallFaderConstraint target) {
    this(target, target);
  }

  @UiThread
  public SmallFaderConstraint_ViewBinding(SmallFaderConstraint target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.smallfader_tv_top, "field 'tvTop'", TextView.class);
    target.fader = Utils.findRequiredViewAsType(source, R.id.small_faderbar, "field 'fader'", SmallFader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallFaderConstraint target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.fader = null;
  }
}
