/*
 * Connects a DCAComfirmFragment to its inflated layout. The constructor finds the OK and cancel
 * views, stores them as Button fields on the target, and sends clicks on either one to
 * target.clickView through a debouncing listener. unbind undoes all of this and can only run once.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class DCAComfirmFragment_ViewBinding implements Unbinder {
  private DCAComfirmFragment target;

  private View viewAlertOk;

  private View viewAlertCancel;

  @UiThread
  public DCAComfirmFragment_ViewBinding(final DCAComfirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dca_alert_ok, "field 'btnOK' and method 'clickView'");
    target.btnOK = Utils.castView(view, R.id.dca_alert_ok, "field 'btnOK'", Button.class);
    viewAlertOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dca_alert_cancel, "field 'btnCancel' and method 'clickView'");
    target.btnCancel = Utils.castView(view, R.id.dca_alert_cancel, "field 'btnCancel'", Button.class);
    viewAlertCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DCAComfirmFragment target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOK = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous classes, which still refer to the old target,
    // from the views.
    viewAlertOk.setOnClickListener(null);
    viewAlertOk = null;
    viewAlertCancel.setOnClickListener(null);
    viewAlertCancel = null;
  }
}
