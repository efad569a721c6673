/*
 * Connects a CopyFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields and lists. It also wires eleven clickable views to the
 * fragment's single handler onClickBotView, which tells them apart by id. References to those
 * eleven views are kept in private fields so that unbind can later detach their listeners. unbind
 * reverses the constructor by clearing the fragment's fields and listeners, and it can succeed
 * only once per instance.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;
import com.obdemex.yingshenwen.t2208.view.CopyBtnConstraint;

public class CopyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CopyFragment target;

  /**
   * Each of these eleven View fields holds one view that received a click listener, so that unbind
   * can set that listener back to null.
   */
  private View view2131230967;

  private View view2131230966;

  private View view2131230989;

  private View view2131230996;

  private View view2131230997;

  private View view2131230998;

  private View view2131230999;

  private View view2131231000;

  private View view2131231001;

  private View view2131231002;

  private View view2131231003;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException when the id is absent
   * from source, and castView or findRequiredViewAsType also throws when the view has a different
   * type. A layout missing any of these ids therefore fails here rather than later with a null
   * field.
   */
  @UiThread
  public CopyFragment_ViewBinding(final CopyFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message. The same view becomes both the
    // btnSelAll field and a click source.
    view = Utils.findRequiredView(source, R.id.copy_btn_selall, "field 'btnSelAll' and method 'onClickBotView'");
    target.btnSelAll = Utils.castView(view, R.id.copy_btn_selall, "field 'btnSelAll'", Button.class);
    view2131230967 = view;
    // DebouncingOnClickListener drops clicks from any such listener until a re-enable it posts to
    // the main thread has run, so a fast double press runs onClickBotView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    // btnCopy, btnList and the eight bottom buttons below share this one handler. Each lookup is
    // independent, so their order here does not matter.
    view = Utils.findRequiredView(source, R.id.copy_btn_copy, "field 'btnCopy' and method 'onClickBotView'");
    target.btnCopy = Utils.castView(view, R.id.copy_btn_copy, "field 'btnCopy'", Button.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    // tvImg, csList and listView are lookups only and get no listener, so they have no matching
    // private field.
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.copy_list_tv, "field 'tvImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_list_btn, "field 'btnList' and method 'onClickBotView'");
    target.btnList = Utils.castView(view, R.id.copy_list_btn, "field 'btnList'", Button.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    target.csList = Utils.findRequiredViewAsType(source, R.id.copy_cs_list_chs, "field 'csList'", ConstraintLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.copy_listview, "field 'listView'", ListView.class);
    // The eight bottom buttons get listeners here without being stored in a fragment field. They
    // reach the fragment only through cpBotLists below.
    view = Utils.findRequiredView(source, R.id.cp_bot_cs1, "method 'onClickBotView'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs2, "method 'onClickBotView'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs3, "method 'onClickBotView'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs4, "method 'onClickBotView'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs5, "method 'onClickBotView'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs6, "method 'onClickBotView'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs7, "method 'onClickBotView'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_bot_cs8, "method 'onClickBotView'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBotView(v);
      }
    });
    // Looks up the same eight ids again; findRequiredViewAsType returns the same view objects that
    // received listeners above. The list order fixes the index the fragment uses for each button,
    // so it must match CopyFragment's annotation order.
    target.cpBotLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs1, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs2, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs3, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs4, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs5, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs6, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs7, "field 'cpBotLists'", CopyBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cp_bot_cs8, "field 'cpBotLists'", CopyBtnConstraint.class));
    // Thirty target buttons in annotation order: sixteen ch ids, eight aux ids, the two paired ch
    // ids, two fx ids, usb and main. This gives the indices 0 to 29 that the fragment uses.
    target.cpTopLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.copy_ch1, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch2, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch3, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch4, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch5, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch6, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch7, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch8, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch9, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch10, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch11, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch12, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch13, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch14, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch15, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch16, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux1, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux2, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux3, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux4, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux5, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux6, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux7, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_aux8, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch17_18, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_ch19_20, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_fx1, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_fx2, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_usb, "field 'cpTopLists'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.copy_main, "field 'cpTopLists'", ChBtnConstraint.class));
  }

  /**
   * Throws IllegalStateException on a second call. It clears the target reference first and then
   * nulls the fragment's view fields, so the fragment holds no views afterwards. Last, it removes
   * each click listener so the views no longer call into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    CopyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment methods such as init or freshListStatus read these fields, so they must not run
    // after unbind, or they throw NullPointerException.
    target.btnSelAll = null;
    target.btnCopy = null;
    target.tvImg = null;
    target.btnList = null;
    target.csList = null;
    target.listView = null;
    target.cpBotLists = null;
    target.cpTopLists = null;

    // Each listener is removed before its field is cleared, since the field is this object's only
    // reference to that view.
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
