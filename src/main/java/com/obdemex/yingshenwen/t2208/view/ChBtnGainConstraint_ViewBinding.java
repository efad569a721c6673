/*
 * Connects a ChBtnGainConstraint's two labels and button to views found by id under a source view,
 * and sends button clicks to onClickBtn. unbind nulls those fields and detaches the listener, and
 * a second unbind throws.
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

public class ChBtnGainConstraint_ViewBinding implements Unbinder {
  private ChBtnGainConstraint target;

  private View btnDigiOnOffView;

  @UiThread
  public ChBtnGainConstraint_ViewBinding(ChBtnGainConstraint target) {
    // The panel inflates its layout into itself, so it is used as both target and source.
    this(target, target);
  }

  @UiThread
  public ChBtnGainConstraint_ViewBinding(final ChBtnGainConstraint target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    // A missing id throws at bind time, and the message names the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_digi_on_off, "field 'btnOnOff' and method 'onClickBtn'");
    target.btnOnOff = Utils.castView(view, R.id.btn_digi_on_off, "field 'btnOnOff'", Button.class);
    // Kept so unbind can remove the click listener once the target's button field is cleared.
    btnDigiOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.tvBot = Utils.findRequiredViewAsType(source, R.id.tv_bot, "field 'tvBot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChBtnGainConstraint target = this.target;
    // Nulling target before clearing marks the binding as spent, so any later unbind call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.btnOnOff = null;
    target.tvBot = null;

    // Dropping the listener stops a late click from calling onClickBtn on the unbound panel.
    btnDigiOnOffView.setOnClickListener(null);
    btnDigiOnOffView = null;
  }
}
