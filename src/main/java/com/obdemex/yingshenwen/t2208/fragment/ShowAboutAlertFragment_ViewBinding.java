/*
 * Binds ShowAboutAlertFragment's about_btn_cancel button to its btnCancel field and routes clicks
 * on it to clickView(View) through a debouncing listener. unbind() reverses both steps and throws
 * if called a second time.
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

public class ShowAboutAlertFragment_ViewBinding implements Unbinder {
  private ShowAboutAlertFragment target;

  private View aboutBtnCancelView;

  @UiThread
  public ShowAboutAlertFragment_ViewBinding(final ShowAboutAlertFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with IllegalStateException if the id is missing from source or the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.about_btn_cancel, "field 'btnCancel' and method 'clickView'");
    target.btnCancel = Utils.castView(view, R.id.about_btn_cancel, "field 'btnCancel'", Button.class);
    aboutBtnCancelView = view;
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
    ShowAboutAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;

    // The listener holds the fragment through the captured constructor parameter, so it is
    // detached here along with the stored view.
    aboutBtnCancelView.setOnClickListener(null);
    aboutBtnCancelView = null;
  }
}
