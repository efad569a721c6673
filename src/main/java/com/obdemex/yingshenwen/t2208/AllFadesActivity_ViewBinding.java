/*
 * Connects an AllFadesActivity to the views of its window by looking up each required view by
 * resource ID, storing typed references in the activity's fields and lists, and routing clicks on
 * buttons and fader strips to three activity handlers. The constructor does every lookup at once,
 * so an ID that is not found or a view of the wrong type fails at bind time rather than on first
 * use. Each clickable view is also kept in a private field here, and only unbind reads those
 * fields, to detach the listeners later. Construction runs on the UI thread after the layout is in
 * place, and unbind may be called only once; a second call throws.
 */
package com.obdemex.yingshenwen.t2208;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.view.ChbarConstraint;
import com.obdemex.yingshenwen.t2208.view.MainBarConstraint;
import com.obdemex.yingshenwen.t2208.view.SmallFaderConstraint;

/**
 * Implements Unbinder so the owner can release, in one call, every field assignment and click
 * listener the constructor made.
 */
public class AllFadesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the bindings as already cleared.
   */
  private AllFadesActivity target;

  /**
   * Each View field below keeps the one view that a click listener was attached to, so adding a
   * clickable binding needs both a field here and a matching clear in unbind.
   */
  private View btnLFaderView;

  private View btnDcaEnterView;

  /**
   * dca1View through dca6View are the six buttons that also fill dcaBtnList, in the same order.
   */
  private View dca1View;

  private View dca2View;

  private View dca3View;

  private View dca4View;

  private View dca5View;

  private View dca6View;

  /**
   * ch1View through usbView are the 29 fader strips that also fill fadersList; for each ID the
   * field and the list entry refer to the same view object.
   */
  private View ch1View;

  private View ch2View;

  private View ch3View;

  private View ch4View;

  private View ch5View;

  private View ch6View;

  private View ch7View;

  private View ch8View;

  private View ch9View;

  private View ch10View;

  private View ch11View;

  private View ch12View;

  private View ch13View;

  private View ch14View;

  private View ch15View;

  private View ch16View;

  private View aux1View;

  private View aux2View;

  private View aux3View;

  private View aux4View;

  private View aux5View;

  private View aux6View;

  private View aux7View;

  private View aux8View;

  private View ch1718View;

  private View ch1920View;

  private View fx1View;

  private View fx2View;

  private View usbView;

  /**
   * Binds against the activity's window decor view, so every ID below is searched across the whole
   * window content; the layout must already be set, or the required lookups throw.
   */
  @UiThread
  public AllFadesActivity_ViewBinding(AllFadesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFadesActivity_ViewBinding(final AllFadesActivity target, View source) {
    // Set before the lookups; unbind later reads this field to detect a repeated call.
    this.target = target;

    // Reused for each clickable view, which is found, optionally cast into a target field,
    // remembered in its private field, and then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the ID is not found or the view is
    // not of the given class, and the quoted text only names the field in that message. Neither
    // bar gets a click listener.
    target.mainBar = Utils.findRequiredViewAsType(source, R.id.small_fade_mainbar, "field 'mainBar'", ChbarConstraint.class);
    target.aloneMainBar = Utils.findRequiredViewAsType(source, R.id.small_alone_mainbar, "field 'aloneMainBar'", MainBarConstraint.class);
    // btnLFader and af_btnDCA both call onClickBtn, so that handler has to tell them apart by the
    // clicked view it receives, for example by its ID.
    view = Utils.findRequiredView(source, R.id.btnLFader, "field 'btnLFader' and method 'onClickBtn'");
    // castView checks the view already found against Button; the ID is passed again only for the
    // error message.
    target.btnLFader = Utils.castView(view, R.id.btnLFader, "field 'btnLFader'", Button.class);
    btnLFaderView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still pending in the same frame, so a fast double tap reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    // af_btnDCA is bound the same way as btnLFader: target field, remembered view, shared
    // onClickBtn handler.
    view = Utils.findRequiredView(source, R.id.af_btnDCA, "field 'btnDcaEnter' and method 'onClickBtn'");
    target.btnDcaEnter = Utils.castView(view, R.id.af_btnDCA, "field 'btnDcaEnter'", Button.class);
    btnDcaEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    // btnConn is only referenced and not made clickable here, so unbind clears its field but has
    // no listener to remove for it.
    target.btnConn = Utils.findRequiredViewAsType(source, R.id.all_fader_btnConn, "field 'btnConn'", Button.class);
    // The six DCA buttons share onClickDca and get no individual target fields; the activity
    // reaches them through dcaBtnList, built at the end.
    view = Utils.findRequiredView(source, R.id.small_fade_dca1, "method 'onClickDca'");
    dca1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDca(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_dca2, "method 'onClickDca'");
    dca2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDca(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_dca3, "method 'onClickDca'");
    dca3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDca(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_dca4, "method 'onClickDca'");
    dca4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDca(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_dca5, "method 'onClickDca'");
    dca5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDca(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_dca6, "method 'onClickDca'");
    dca6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDca(v);
      }
    });
    // All 29 strips from ch1 to usb share clickView, which receives the strip itself as v. Here
    // they only have to be Views, but the fadersList lookup later requires SmallFaderConstraint
    // for the same IDs.
    view = Utils.findRequiredView(source, R.id.small_fade_ch1, "method 'clickView'");
    ch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch2, "method 'clickView'");
    ch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch3, "method 'clickView'");
    ch3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch4, "method 'clickView'");
    ch4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch5, "method 'clickView'");
    ch5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch6, "method 'clickView'");
    ch6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch7, "method 'clickView'");
    ch7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch8, "method 'clickView'");
    ch8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch9, "method 'clickView'");
    ch9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch10, "method 'clickView'");
    ch10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch11, "method 'clickView'");
    ch11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch12, "method 'clickView'");
    ch12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch13, "method 'clickView'");
    ch13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch14, "method 'clickView'");
    ch14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch15, "method 'clickView'");
    ch15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch16, "method 'clickView'");
    ch16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The aux strips follow the same pattern, and their order here matches indexes 16 to 23 of
    // fadersList.
    view = Utils.findRequiredView(source, R.id.small_fade_aux1, "method 'clickView'");
    aux1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux2, "method 'clickView'");
    aux2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux3, "method 'clickView'");
    aux3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux4, "method 'clickView'");
    aux4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux5, "method 'clickView'");
    aux5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux6, "method 'clickView'");
    aux6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux7, "method 'clickView'");
    aux7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_aux8, "method 'clickView'");
    aux8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // ch1718 and ch1920 are each bound by one ID and take fadersList indexes 24 and 25.
    view = Utils.findRequiredView(source, R.id.small_fade_ch1718, "method 'clickView'");
    ch1718View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_ch1920, "method 'clickView'");
    ch1920View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // fx1 and fx2 become fadersList indexes 26 and 27.
    view = Utils.findRequiredView(source, R.id.small_fade_fx1, "method 'clickView'");
    fx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_fade_fx2, "method 'clickView'");
    fx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // usb is the last strip bound and the last entry of fadersList, at index 28.
    view = Utils.findRequiredView(source, R.id.small_fade_usb, "method 'clickView'");
    usbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The argument order fixes each index: ch1 to ch16 at 0 to 15, aux1 to aux8 at 16 to 23, then
    // ch1718, ch1920, fx1, fx2 and usb at 24 to 28, 29 entries in all. Reordering these arguments
    // changes which strip any index-based activity code sees. Each lookup searches for the ID
    // again and fails, naming fadersList, if the view is not a SmallFaderConstraint.
    target.fadersList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch1, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch2, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch3, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch4, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch5, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch6, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch7, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch8, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch9, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch10, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch11, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch12, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch13, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch14, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch15, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch16, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux1, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux2, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux3, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux4, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux5, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux6, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux7, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_aux8, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch1718, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_ch1920, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_fx1, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_fx2, "field 'fadersList'", SmallFaderConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_usb, "field 'fadersList'", SmallFaderConstraint.class));
    // dcaBtnList indexes 0 to 5 map to dca1 to dca6. These IDs must resolve to Buttons, a stricter
    // check than the plain View lookup used for their listeners.
    target.dcaBtnList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.small_fade_dca1, "field 'dcaBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_dca2, "field 'dcaBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_dca3, "field 'dcaBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_dca4, "field 'dcaBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_dca5, "field 'dcaBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.small_fade_dca6, "field 'dcaBtnList'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the guard and the field clears below use one reference after the field
    // itself is set to null.
    AllFadesActivity target = this.target;
    // A second call finds target already null and throws before it reaches the listener fields,
    // which would also be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, which marks the bindings as released for any later
    // call.
    this.target = null;

    // Drops every view reference the constructor wrote into the activity, both lists included, so
    // the activity holds none of these views after unbind.
    target.mainBar = null;
    target.aloneMainBar = null;
    target.btnLFader = null;
    target.btnDcaEnter = null;
    target.btnConn = null;
    target.fadersList = null;
    target.dcaBtnList = null;

    // Each stored view gets a null listener before its field is cleared. The anonymous listeners
    // capture target, so leaving them attached would keep the activity reachable from the views.
    btnLFaderView.setOnClickListener(null);
    btnLFaderView = null;
    btnDcaEnterView.setOnClickListener(null);
    btnDcaEnterView = null;
    dca1View.setOnClickListener(null);
    dca1View = null;
    dca2View.setOnClickListener(null);
    dca2View = null;
    dca3View.setOnClickListener(null);
    dca3View = null;
    dca4View.setOnClickListener(null);
    dca4View = null;
    dca5View.setOnClickListener(null);
    dca5View = null;
    dca6View.setOnClickListener(null);
    dca6View = null;
    // The strip listeners are removed in the order they were attached. That order is not needed
    // for correctness, but every View field set in the constructor has to appear here once.
    ch1View.setOnClickListener(null);
    ch1View = null;
    ch2View.setOnClickListener(null);
    ch2View = null;
    ch3View.setOnClickListener(null);
    ch3View = null;
    ch4View.setOnClickListener(null);
    ch4View = null;
    ch5View.setOnClickListener(null);
    ch5View = null;
    ch6View.setOnClickListener(null);
    ch6View = null;
    ch7View.setOnClickListener(null);
    ch7View = null;
    ch8View.setOnClickListener(null);
    ch8View = null;
    ch9View.setOnClickListener(null);
    ch9View = null;
    ch10View.setOnClickListener(null);
    ch10View = null;
    ch11View.setOnClickListener(null);
    ch11View = null;
    ch12View.setOnClickListener(null);
    ch12View = null;
    ch13View.setOnClickListener(null);
    ch13View = null;
    ch14View.setOnClickListener(null);
    ch14View = null;
    ch15View.setOnClickListener(null);
    ch15View = null;
    ch16View.setOnClickListener(null);
    ch16View = null;
    aux1View.setOnClickListener(null);
    aux1View = null;
    aux2View.setOnClickListener(null);
    aux2View = null;
    aux3View.setOnClickListener(null);
    aux3View = null;
    aux4View.setOnClickListener(null);
    aux4View = null;
    aux5View.setOnClickListener(null);
    aux5View = null;
    aux6View.setOnClickListener(null);
    aux6View = null;
    aux7View.setOnClickListener(null);
    aux7View = null;
    aux8View.setOnClickListener(null);
    aux8View = null;
    ch1718View.setOnClickListener(null);
    ch1718View = null;
    ch1920View.setOnClickListener(null);
    ch1920View = null;
    fx1View.setOnClickListener(null);
    fx1View = null;
    fx2View.setOnClickListener(null);
    fx2View = null;
    // usbView is the last listener attached, and clearing it finishes the teardown; no View field
    // stays set after unbind returns.
    usbView.setOnClickListener(null);
    usbView = null;
  }
}
