/*
 * Binds the four child views of a DcaChbarConstraint by id when constructed and nulls them on
 * unbind. It installs no listeners.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;

public class DcaChbarConstraint_ViewBinding implements Unbinder {
  private DcaChbarConstraint target;

  @UiThread
  public DcaChbarConstraint_ViewBinding(DcaChbarConstraint target) {
    // Searches the target's own view tree for the ids.
    this(target, target);
  }

  @UiThread
  public DcaChbarConstraint_ViewBinding(DcaChbarConstraint target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the quoted text names the field.
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.dca_main_tv_top, "field 'tvGain'", TextView.class);
    target.panview = Utils.findRequiredViewAsType(source, R.id.dca_main_panview, "field 'panview'", Panview.class);
    target.channelBar = Utils.findRequiredViewAsType(source, R.id.dca_main_ch_bar, "field 'channelBar'", ChannelBar.class);
    target.tvCh = Utils.findRequiredViewAsType(source, R.id.dca_main_tv_bottom, "field 'tvCh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcaChbarConstraint target = this.target;
    // unbind works once; a repeated call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGain = null;
    target.panview = null;
    target.channelBar = null;
    target.tvCh = null;
  }
}
