/*
 * ButterKnife.bind in the ChbarConstraint constructor builds this binding, which looks up the six
 * child views by ID, stores them in the strip's package-private fields and puts a listener that
 * calls onClickView on each of the three clickable views. Until unbind runs, the binding keeps the
 * target and those three views.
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

/**
 * Binds the views of a ChbarConstraint (and of DCABarConstraint, which has no binding of its own)
 * and routes the mute, solo and bottom label clicks to onClickView.
 */
public class ChbarConstraint_ViewBinding implements Unbinder {
  private ChbarConstraint target;

  private View viewFadeBtnMute;

  private View viewFadeBtnSolo;

  private View viewFadeTvBottom;

  @UiThread
  public ChbarConstraint_ViewBinding(ChbarConstraint target) {
    // The strip is both the target and the view searched, since its layout is inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public ChbarConstraint_ViewBinding(final ChbarConstraint target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the ID is missing or the view has a
    // different type.
    target.channelBar = Utils.findRequiredViewAsType(source, R.id.fade_ch_bar, "field 'channelBar'", ChannelBar.class);
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.fade_tv_top, "field 'tvGain'", TextView.class);
    target.panview = Utils.findRequiredViewAsType(source, R.id.fade_panview, "field 'panview'", Panview.class);
    view = Utils.findRequiredView(source, R.id.fade_btn_mute, "field 'btnMute' and method 'onClickView'");
    target.btnMute = Utils.castView(view, R.id.fade_btn_mute, "field 'btnMute'", Button.class);
    viewFadeBtnMute = view;
    // The listener captures target, which is why unbind removes it; DebouncingOnClickListener
    // drops any bound click that arrives before the re-enable it posts after running a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fade_btn_solo, "field 'btnSolo' and method 'onClickView'");
    target.btnSolo = Utils.castView(view, R.id.fade_btn_solo, "field 'btnSolo'", Button.class);
    viewFadeBtnSolo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fade_tv_bottom, "field 'tvCh' and method 'onClickView'");
    target.tvCh = Utils.castView(view, R.id.fade_tv_bottom, "field 'tvCh'", TextView.class);
    viewFadeTvBottom = view;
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
    ChbarConstraint target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelBar = null;
    target.tvGain = null;
    target.panview = null;
    target.btnMute = null;
    target.btnSolo = null;
    target.tvCh = null;

    // Removing the listeners drops their captured reference to the strip.
    viewFadeBtnMute.setOnClickListener(null);
    viewFadeBtnMute = null;
    viewFadeBtnSolo.setOnClickListener(null);
    viewFadeBtnSolo = null;
    viewFadeTvBottom.setOnClickListener(null);
    viewFadeTvBottom = null;
  }
}
