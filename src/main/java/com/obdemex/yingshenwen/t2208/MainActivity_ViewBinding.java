/*
 * Binds MainActivity to its layout and routes ten buttons to a single titleClick handler. Three of
 * those buttons (mainactBtnConn, btnRightSel, btnLeftSel) are also stored as activity fields.
 * Seven more are gathered into btnLists in a fixed order while keeping their own listeners. Other
 * fields hold a ProgressBar, a ChbarConstraint and a FrameLayout. unbind nulls every activity
 * field, removes all ten listeners and may be called only once.
 */
package com.obdemex.yingshenwen.t2208;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.view.ChbarConstraint;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it, so a repeated unbind throws.
   */
  private MainActivity target;

  /**
   * Ten stored views, one per click listener set below, kept so unbind can detach each listener.
   */
  private View mainactBtnConn;

  private View btnRightSel;

  private View btnLeftSel;

  private View btnAssign;

  private View btnGate;

  private View btnPeq;

  private View btnFX;

  private View btnSys;

  private View btnAllFade;

  private View btnLong;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as root, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_loading_progress, "field 'progressBar'", ProgressBar.class);
    target.mainBar = Utils.findRequiredViewAsType(source, R.id.main_chbar, "field 'mainBar'", ChbarConstraint.class);
    // Found once and then cast, so mainBtnConn and the listener share one view. The description
    // names both uses, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.mainact_btnConn, "field 'mainBtnConn' and method 'titleClick'");
    target.mainBtnConn = Utils.castView(view, R.id.mainact_btnConn, "field 'mainBtnConn'", Button.class);
    mainactBtnConn = view;
    // All ten listeners call titleClick with the clicked view, so titleClick must separate the
    // buttons by that view. The debouncing listener ignores a click that follows another too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRightSel, "field 'btnRight' and method 'titleClick'");
    target.btnRight = Utils.castView(view, R.id.btnRightSel, "field 'btnRight'", Button.class);
    btnRightSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeftSel, "field 'btnLeft' and method 'titleClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeftSel, "field 'btnLeft'", Button.class);
    btnLeftSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    target.f = Utils.findRequiredViewAsType(source, R.id.frame, "field 'f'", FrameLayout.class);
    // From here on, the buttons get only listeners here. The activity can reach them through
    // btnLists below.
    view = Utils.findRequiredView(source, R.id.btnAssign, "method 'titleClick'");
    btnAssign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGate, "method 'titleClick'");
    btnGate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPeq, "method 'titleClick'");
    btnPeq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFX, "method 'titleClick'");
    btnFX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSys, "method 'titleClick'");
    btnSys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllFade, "method 'titleClick'");
    btnAllFade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLong, "method 'titleClick'");
    btnLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    // Seven entries in argument order: btnAssign 0, btnGate 1, btnPeq 2, btnFX 3, btnSys 4,
    // btnAllFade 5, btnLong 6. They are the same views given listeners above.
    target.btnLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btnAssign, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnGate, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnPeq, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnFX, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnSys, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnAllFade, "field 'btnLists'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnLong, "field 'btnLists'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before clearing anything makes a second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mainBar = null;
    target.mainBtnConn = null;
    target.btnRight = null;
    target.btnLeft = null;
    target.f = null;
    // Dropping btnLists does not detach the seven buttons. Their listeners are removed below
    // through the stored copies.
    target.btnLists = null;

    // One removal per listener set in the constructor. Skipping any would leave that view holding
    // the activity through its anonymous listener.
    mainactBtnConn.setOnClickListener(null);
    mainactBtnConn = null;
    btnRightSel.setOnClickListener(null);
    btnRightSel = null;
    btnLeftSel.setOnClickListener(null);
    btnLeftSel = null;
    btnAssign.setOnClickListener(null);
    btnAssign = null;
    btnGate.setOnClickListener(null);
    btnGate = null;
    btnPeq.setOnClickListener(null);
    btnPeq = null;
    btnFX.setOnClickListener(null);
    btnFX = null;
    btnSys.setOnClickListener(null);
    btnSys = null;
    btnAllFade.setOnClickListener(null);
    btnAllFade = null;
    btnLong.setOnClickListener(null);
    btnLong = null;
  }
}
