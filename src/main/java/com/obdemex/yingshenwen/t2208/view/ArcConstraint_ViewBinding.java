/*
 * Connects an ArcConstraint to its layout: it looks up the four view fields by id, casts each to
 * its type, and routes clicks on the pre/post button to onClickView. unbind reverses this by
 * clearing the fields and detaching the listener. It can be called only once per binding.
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

public class ArcConstraint_ViewBinding implements Unbinder {
  private ArcConstraint target;

  private View btnOnOffView;

  @UiThread
  public ArcConstraint_ViewBinding(ArcConstraint target) {
    // The panel serves as both target and source, so the ids are found among its own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public ArcConstraint_ViewBinding(final ArcConstraint target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.arc_tv_top, "field 'tvTop'", TextView.class);
    target.tvBot = Utils.findRequiredViewAsType(source, R.id.arc_tv_value, "field 'tvBot'", TextView.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.rout_arcview, "field 'arcView'", ArcView2.class);
    // A single lookup serves both the field and the click method, and the description names both
    // so a missing view is reported for each.
    view = Utils.findRequiredView(source, R.id.arc_btn_prepost, "field 'btnOnOff' and method 'onClickView'");
    target.btnOnOff = Utils.castView(view, R.id.arc_btn_prepost, "field 'btnOnOff'", Button.class);
    // The reference is kept because unbind needs it to detach the listener after the field is
    // cleared.
    btnOnOffView = view;
    // The debouncing listener drops a click that arrives right after one it just handled, so quick
    // double taps post only one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArcConstraint target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvBot = null;
    target.arcView = null;
    target.btnOnOff = null;

    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
  }
}
