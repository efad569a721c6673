/*
 * Connects DCAActivity to its layout through Butter Knife. The constructor looks up each required
 * view under a root view, assigns the activity's fields and wires two buttons to onClickView.
 * unbind later reverses all of that. The one-argument constructor uses the activity window's decor
 * view as the root. Every id named here must exist in the layout with the expected class, or the
 * constructor throws, and unbind may run only once per binding.
 */
package com.obdemex.yingshenwen.t2208;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.view.DCABotBarConstraint;
import com.obdemex.yingshenwen.t2208.view.DCATopBarConstraint;
import com.obdemex.yingshenwen.t2208.view.DcaChbarConstraint;

public class DCAActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DCAActivity target;

  /**
   * This and btnScene are kept only so unbind can detach the click listeners set on them. The
   * activity holds no field for either view.
   */
  private View matixBtnSys;

  private View btnScene;

  @UiThread
  public DCAActivity_ViewBinding(DCAActivity target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCAActivity_ViewBinding(final DCAActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with a message naming the field, if the id is
    // absent or the view is not of the given class.
    target.mainBar = Utils.findRequiredViewAsType(source, R.id.dca_aux_main_bar, "field 'mainBar'", DcaChbarConstraint.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.btnConn = Utils.findRequiredViewAsType(source, R.id.dcaact_btnConn, "field 'btnConn'", Button.class);
    view = Utils.findRequiredView(source, R.id.matix_btn_sys, "method 'onClickView'");
    matixBtnSys = view;
    // Both buttons forward to the same onClickView, which must tell them apart by the view it
    // receives. DebouncingOnClickListener ignores a click that follows another too closely, before
    // it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene, "method 'onClickView'");
    btnScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // List order follows argument order: six top bars, with the dca1 bar at index 0 through the
    // dca6 bar at index 5.
    target.dcaTopBars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.dca_aux_dca1_bar, "field 'dcaTopBars'", DCATopBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_dca2_bar, "field 'dcaTopBars'", DCATopBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_dca3_bar, "field 'dcaTopBars'", DCATopBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_dca4_bar, "field 'dcaTopBars'", DCATopBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_dca5_bar, "field 'dcaTopBars'", DCATopBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_dca6_bar, "field 'dcaTopBars'", DCATopBarConstraint.class));
    // Eight bottom bars in the same ordered way, with aux1 at index 0 through aux8 at index 7.
    target.dcaBotBars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux1_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux2_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux3_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux4_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux5_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux6_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux7_bar, "field 'dcaBotBars'", DCABotBarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.dca_aux_aux8_bar, "field 'dcaBotBars'", DCABotBarConstraint.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DCAActivity target = this.target;
    // Nulling target before anything else makes any second call fail here rather than touch fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBar = null;
    target.tvScene = null;
    target.btnConn = null;
    target.dcaTopBars = null;
    target.dcaBotBars = null;

    // Removing the listeners breaks the link from these views back to the activity captured in the
    // anonymous classes.
    matixBtnSys.setOnClickListener(null);
    matixBtnSys = null;
    btnScene.setOnClickListener(null);
    btnScene = null;
  }
}
