/*
 * Connects a RoutSelChFragment to its inflated layout. The constructor finds the twelve buttons by
 * id, routes each click to the fragment's onClickBtn, and stores the same buttons, typed as
 * Button, in the fragment's listBtns. It keeps each clicked view in its own field so that unbind
 * can detach the listeners and clear listBtns. unbind must be called exactly once, and after it
 * the fragment no longer receives clicks from these views.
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

public class RoutSelChFragment_ViewBinding implements Unbinder {
  private RoutSelChFragment target;

  /**
   * These twelve fields hold the clicked views only for unbind; the fragment reaches the same
   * buttons through listBtns instead.
   */
  private View routSelMain;

  private View routSelAux5;

  private View routSelAux6;

  private View routSelAux7;

  private View routSelAux8;

  private View routSelAux1;

  private View routSelAux2;

  private View routSelAux3;

  private View routSelAux4;

  private View routSelFx1;

  private View routSelFx2;

  private View routSelEnter;

  /**
   * Must run on the UI thread with a fully inflated layout: each lookup is required, and a missing
   * id throws IllegalStateException naming the binding, such as method 'onClickBtn'.
   */
  @UiThread
  public RoutSelChFragment_ViewBinding(final RoutSelChFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rout_sel_main, "method 'onClickBtn'");
    routSelMain = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a double tap selects or confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux5, "method 'onClickBtn'");
    routSelAux5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux6, "method 'onClickBtn'");
    routSelAux6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux7, "method 'onClickBtn'");
    routSelAux7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux8, "method 'onClickBtn'");
    routSelAux8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux1, "method 'onClickBtn'");
    routSelAux1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux2, "method 'onClickBtn'");
    routSelAux2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux3, "method 'onClickBtn'");
    routSelAux3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_aux4, "method 'onClickBtn'");
    routSelAux4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_fx1, "method 'onClickBtn'");
    routSelFx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rout_sel_fx2, "method 'onClickBtn'");
    routSelFx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // Enter is wired to the same onClickBtn as the choice buttons; the fragment separates it by
    // comparing the view id with rout_sel_enter.
    view = Utils.findRequiredView(source, R.id.rout_sel_enter, "method 'onClickBtn'");
    routSelEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // listBtns follows this id order: main, aux5 to aux8, aux1 to aux4, fx1, fx2, enter. The
    // fragment uses these positions as indices into StaticData.SEL_ROUT_TX and as the selPos it
    // posts, so a change of order changes which label and index each button gets.
    target.listBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rout_sel_main, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux5, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux6, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux7, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux8, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux1, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux2, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux3, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_aux4, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_fx1, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_fx2, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.rout_sel_enter, "field 'listBtns'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutSelChFragment target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // listBtns is cleared before the listeners are removed; the views stay in the layout, and only
    // this object's and the fragment's references to them are dropped.
    target.listBtns = null;

    // Removing each listener drops the anonymous listeners that capture the fragment, so the views
    // no longer call onClickBtn after unbind.
    routSelMain.setOnClickListener(null);
    routSelMain = null;
    routSelAux5.setOnClickListener(null);
    routSelAux5 = null;
    routSelAux6.setOnClickListener(null);
    routSelAux6 = null;
    routSelAux7.setOnClickListener(null);
    routSelAux7 = null;
    routSelAux8.setOnClickListener(null);
    routSelAux8 = null;
    routSelAux1.setOnClickListener(null);
    routSelAux1 = null;
    routSelAux2.setOnClickListener(null);
    routSelAux2 = null;
    routSelAux3.setOnClickListener(null);
    routSelAux3 = null;
    routSelAux4.setOnClickListener(null);
    routSelAux4 = null;
    routSelFx1.setOnClickListener(null);
    routSelFx1 = null;
    routSelFx2.setOnClickListener(null);
    routSelFx2 = null;
    routSelEnter.setOnClickListener(null);
    routSelEnter = null;
  }
}
