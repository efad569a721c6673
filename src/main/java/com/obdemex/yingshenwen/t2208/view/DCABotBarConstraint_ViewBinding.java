/*
 * Connects a DCABotBarConstraint to its layout: the constructor finds five child views by id,
 * stores them in the target's fields and sends clicks on the bottom container to the target's
 * onClickView. unbind undoes this and may run only once.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class DCABotBarConstraint_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private DCABotBarConstraint target;

  private View csBotView;

  @UiThread
  public DCABotBarConstraint_ViewBinding(DCABotBarConstraint target) {
    this(target, target);
  }

  @UiThread
  public DCABotBarConstraint_ViewBinding(final DCABotBarConstraint target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.bar = Utils.findRequiredViewAsType(source, R.id.dca_aux_bot_voice, "field 'bar'", VoiceBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.dca_aux_aux_num, "field 'tvNum'", TextView.class);
    target.tvAuxName = Utils.findRequiredViewAsType(source, R.id.dca_tv_aux, "field 'tvAuxName'", TextView.class);
    target.cs_top = Utils.findRequiredViewAsType(source, R.id.cs_dca_aux_aux_top, "field 'cs_top'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cs_dca_aux_aux_bot, "field 'cs_bot' and method 'onClickView'");
    target.cs_bot = Utils.castView(view, R.id.cs_dca_aux_aux_bot, "field 'cs_bot'", ConstraintLayout.class);
    csBotView = view;
    // The listener is debounced, so a second click that arrives before the first is handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DCABotBarConstraint target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.tvNum = null;
    target.tvAuxName = null;
    target.cs_top = null;
    target.cs_bot = null;

    // Detaching the listener stops the bottom container from calling back into a released target.
    csBotView.setOnClickListener(null);
    csBotView = null;
  }
}
