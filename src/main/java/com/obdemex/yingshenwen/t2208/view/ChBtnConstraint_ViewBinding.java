/*
 * Connects a ChBtnConstraint's button and label fields to views found by id under a source view,
 * and sends button clicks to onClickView. unbind clears those fields and the listener, and it can
 * run only once.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class ChBtnConstraint_ViewBinding implements Unbinder {
  private ChBtnConstraint target;

  private View btnOnOffView;

  @UiThread
  public ChBtnConstraint_ViewBinding(ChBtnConstraint target) {
    // The panel inflates its children into itself, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public ChBtnConstraint_ViewBinding(final ChBtnConstraint target, View source) {
    this.target = target;

    View view;
    // If the id is absent this throws, and the message names the field and the click method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ch_btn_onoff, "field 'btnOnOff' and method 'onClickView'");
    target.btnOnOff = Utils.castView(view, R.id.ch_btn_onoff, "field 'btnOnOff'", Button.class);
    // The view is kept here so unbind can still detach the listener after the target's fields are
    // nulled.
    btnOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.rout_tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChBtnConstraint target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOnOff = null;
    target.tvTop = null;

    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
  }
}
