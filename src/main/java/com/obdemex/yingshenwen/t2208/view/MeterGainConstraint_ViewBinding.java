/*
 * Binds a MeterGainConstraint to its children: the constructor finds the meter_tv_top TextView and
 * the metFader MeterFader under source and stores them in the target's fields. unbind nulls both
 * fields and throws if called a second time. No listeners are attached, so nothing else needs
 * undoing.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class MeterGainConstraint_ViewBinding implements Unbinder {
  private MeterGainConstraint target;

  @UiThread
  public MeterGainConstraint_ViewBinding(MeterGainConstraint target) {
    this(target, target);
  }

  @UiThread
  public MeterGainConstraint_ViewBinding(MeterGainConstraint target, View source) {
    this.target = target;

    target.metTvTop = Utils.findRequiredViewAsType(source, R.id.meter_tv_top, "field 'metTvTop'", TextView.class);
    target.fader = Utils.findRequiredViewAsType(source, R.id.metFader, "field 'fader'", MeterFader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterGainConstraint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metTvTop = null;
    target.fader = null;
  }
}
