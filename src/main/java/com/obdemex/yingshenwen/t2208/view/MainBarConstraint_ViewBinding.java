/*
 * Binds a MainBarConstraint to its child views. The constructor looks up five views by id under
 * source and casts each into a field of the target. It also attaches debounced click listeners to
 * the top button and the bottom text, and both listeners call target.onClickView. unbind reverses
 * this by nulling the fields and detaching both listeners, and it can be called only once.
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

public class MainBarConstraint_ViewBinding implements Unbinder {
  private MainBarConstraint target;

  private View viewMainBtnTop;

  private View viewMainTvBottom;

  @UiThread
  public MainBarConstraint_ViewBinding(MainBarConstraint target) {
    // With no separate root, the target itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public MainBarConstraint_ViewBinding(final MainBarConstraint target, View source) {
    this.target = target;

    View view;
    // Fails when main_btn_top is missing; the quoted description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.main_btn_top, "field 'btnMute' and method 'onClickView'");
    target.btnMute = Utils.castView(view, R.id.main_btn_top, "field 'btnMute'", Button.class);
    // Kept separately from target.btnMute so unbind can still remove this listener after the field
    // is cleared.
    viewMainBtnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.main_tv_top, "field 'tvGain'", TextView.class);
    target.panview = Utils.findRequiredViewAsType(source, R.id.main_panview, "field 'panview'", Panview.class);
    target.channelBar = Utils.findRequiredViewAsType(source, R.id.main_ch_bar, "field 'channelBar'", ChannelBar.class);
    view = Utils.findRequiredView(source, R.id.main_tv_bottom, "field 'tvCh' and method 'onClickView'");
    target.tvCh = Utils.castView(view, R.id.main_tv_bottom, "field 'tvCh'", TextView.class);
    viewMainTvBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBarConstraint target = this.target;
    // Clearing target first makes a second call throw instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMute = null;
    target.tvGain = null;
    target.panview = null;
    target.channelBar = null;
    target.tvCh = null;

    viewMainBtnTop.setOnClickListener(null);
    viewMainBtnTop = null;
    viewMainTvBottom.setOnClickListener(null);
    viewMainTvBottom = null;
  }
}
