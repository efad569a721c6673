/*
 * Binds Show48AlertFragment's OK and cancel buttons to its btnOK and btnCancel fields. It routes
 * clicks on both to the fragment's clickView(View) through debouncing listeners. unbind() clears
 * those fields and listeners once; a second call throws IllegalStateException.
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

public class Show48AlertFragment_ViewBinding implements Unbinder {
  private Show48AlertFragment target;

  private View v48BtnOkView;

  private View v48BtnCancelView;

  @UiThread
  public Show48AlertFragment_ViewBinding(final Show48AlertFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with IllegalStateException if the id is absent. castView fails the same way
    // if the view is not a Button, so the field is never left holding a different type.
    view = Utils.findRequiredView(source, R.id.v48_btn_ok, "field 'btnOK' and method 'clickView'");
    target.btnOK = Utils.castView(view, R.id.v48_btn_ok, "field 'btnOK'", Button.class);
    v48BtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v48_btn_cancel, "field 'btnCancel' and method 'clickView'");
    target.btnCancel = Utils.castView(view, R.id.v48_btn_cancel, "field 'btnCancel'", Button.class);
    v48BtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Show48AlertFragment target = this.target;
    // A null target means unbind() already ran; the target is cleared first so any later call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOK = null;
    target.btnCancel = null;

    // Each listener captures the fragment, so it is removed to stop a surviving view from calling
    // clickView after unbinding.
    v48BtnOkView.setOnClickListener(null);
    v48BtnOkView = null;
    v48BtnCancelView.setOnClickListener(null);
    v48BtnCancelView = null;
  }
}
