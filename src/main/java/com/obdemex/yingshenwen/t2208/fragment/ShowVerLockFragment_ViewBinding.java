/*
 * Binds ShowVerLockFragment's views. The constructor stores the warning text view in tvLock and
 * gives the exit button a debounced listener that forwards clicks to clickView. unbind clears
 * those references and detaches the listener, and it may run only once per binding.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class ShowVerLockFragment_ViewBinding implements Unbinder {
  private ShowVerLockFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View warnExitBtn;

  @UiThread
  public ShowVerLockFragment_ViewBinding(final ShowVerLockFragment target, View source) {
    this.target = target;

    target.tvLock = Utils.findRequiredViewAsType(source, R.id.warning_tv, "field 'tvLock'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.warn_exit_btn, "method 'clickView'");
    warnExitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVerLockFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLock = null;

    warnExitBtn.setOnClickListener(null);
    warnExitBtn = null;
  }
}
