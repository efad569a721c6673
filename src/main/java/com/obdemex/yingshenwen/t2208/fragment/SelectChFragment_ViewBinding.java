/*
 * Connects SelectChFragment to its inflated layout with ButterKnife. The constructor finds
 * thirty-one buttons by resource id and sends a click on any of them to the fragment's single
 * onClickBtn(View) handler. It then fills the fragment's listBtns with the same buttons, typed as
 * Button. Each view found is also kept in its own field, only so that unbind() can later remove
 * its listener. The constructor must run on the UI thread once the layout exists; unbind() may
 * then be called once, and a second call throws.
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

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding it
 * made with one unbind() call.
 */
public class SelectChFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind(), which uses the
   * null value to detect a repeated call.
   */
  private SelectChFragment target;

  /**
   * One field per clickable view, from sel_ch1 here through sel_enter, thirty-one in all. Each is
   * kept only so unbind() can detach the listener placed on it; the fragment never reads these
   * fields.
   */
  private View selCh1View;

  private View selCh2View;

  private View selCh3View;

  private View selCh4View;

  private View selCh5View;

  private View selCh6View;

  private View selCh7View;

  private View selCh8View;

  private View selCh9View;

  private View selCh10View;

  private View selCh11View;

  private View selCh12View;

  private View selCh13View;

  private View selCh14View;

  private View selCh15View;

  private View selCh16View;

  private View selAux1View;

  private View selAux2View;

  private View selAux3View;

  private View selAux4View;

  private View selAux5View;

  private View selAux6View;

  private View selAux7View;

  private View selAux8View;

  /**
   * sel_ch17_18 and sel_ch19_20 are single views like the others; nothing in this binding treats
   * them as pairs.
   */
  private View selCh17_18View;

  private View selCh19_20View;

  private View selFx1View;

  private View selFx2View;

  private View selUsbView;

  private View selMainView;

  private View selEnterView;

  /**
   * source is the root view to search, normally the fragment's inflated layout. Every id below
   * must exist in it, or findRequiredView throws IllegalStateException with the quoted
   * description, such as "method 'onClickBtn'", in its message. A missing button therefore fails
   * at bind time rather than on the first tap.
   */
  @UiThread
  public SelectChFragment_ViewBinding(final SelectChFragment target, View source) {
    // The listeners below capture the constructor parameter, not this field. Clearing the field in
    // unbind() does not stop them reaching the fragment, which is why unbind() also removes each
    // listener.
    this.target = target;

    // Reused for every lookup; each view is copied into its own field before the variable is
    // reassigned for the next id.
    View view;
    // sel_ch1: find the view, keep it for unbind(), and route its clicks to the fragment.
    view = Utils.findRequiredView(source, R.id.sel_ch1, "method 'onClickBtn'");
    selCh1View = view;
    // DebouncingOnClickListener accepts a click, then ignores further clicks until the main thread
    // runs the re-enable task that click posted. That flag is shared by all such listeners, so two
    // of these buttons tapped almost together deliver only the first tap to onClickBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button reaches the same handler with the tapped view as argument, so onClickBtn
        // must tell buttons apart by that view, for example by its id.
        target.onClickBtn(p0);
      }
    });
    // sel_ch2 through sel_ch16 repeat the same three steps as sel_ch1, in id order.
    view = Utils.findRequiredView(source, R.id.sel_ch2, "method 'onClickBtn'");
    selCh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch3, "method 'onClickBtn'");
    selCh3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch4, "method 'onClickBtn'");
    selCh4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch5, "method 'onClickBtn'");
    selCh5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch6, "method 'onClickBtn'");
    selCh6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch7, "method 'onClickBtn'");
    selCh7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch8, "method 'onClickBtn'");
    selCh8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch9, "method 'onClickBtn'");
    selCh9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch10, "method 'onClickBtn'");
    selCh10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch11, "method 'onClickBtn'");
    selCh11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch12, "method 'onClickBtn'");
    selCh12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch13, "method 'onClickBtn'");
    selCh13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch14, "method 'onClickBtn'");
    selCh14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch15, "method 'onClickBtn'");
    selCh15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch16, "method 'onClickBtn'");
    selCh16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // The sel_aux1 to sel_aux8 group is wired identically; only the view passed to onClickBtn
    // differs.
    view = Utils.findRequiredView(source, R.id.sel_aux1, "method 'onClickBtn'");
    selAux1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux2, "method 'onClickBtn'");
    selAux2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux3, "method 'onClickBtn'");
    selAux3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux4, "method 'onClickBtn'");
    selAux4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux5, "method 'onClickBtn'");
    selAux5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux6, "method 'onClickBtn'");
    selAux6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux7, "method 'onClickBtn'");
    selAux7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_aux8, "method 'onClickBtn'");
    selAux8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // sel_ch17_18 and sel_ch19_20 follow the aux group and use the same handler.
    view = Utils.findRequiredView(source, R.id.sel_ch17_18, "method 'onClickBtn'");
    selCh17_18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ch19_20, "method 'onClickBtn'");
    selCh19_20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // sel_fx1 and sel_fx2 are wired the same way as the channel buttons.
    view = Utils.findRequiredView(source, R.id.sel_fx1, "method 'onClickBtn'");
    selFx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_fx2, "method 'onClickBtn'");
    selFx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // sel_usb, sel_main and sel_enter are the last three clickable views and also go to
    // onClickBtn.
    view = Utils.findRequiredView(source, R.id.sel_usb, "method 'onClickBtn'");
    selUsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_main, "method 'onClickBtn'");
    selMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // sel_enter is the last view wired. If any lookup up to here throws, the listeners already
    // attached stay in place and listBtns below is never assigned.
    view = Utils.findRequiredView(source, R.id.sel_enter, "method 'onClickBtn'");
    selEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // Looks up the same thirty-one ids again, this time checked as Button; findRequiredViewAsType
    // throws IllegalStateException if a view exists but is not a Button. The argument order fixes
    // the indices: 0 to 15 are sel_ch1 to sel_ch16, 16 to 23 are sel_aux1 to sel_aux8, 24 and 25
    // are sel_ch17_18 and sel_ch19_20, 26 and 27 are sel_fx1 and sel_fx2, then 28 sel_usb, 29
    // sel_main and 30 sel_enter. Code that indexes listBtns depends on this order, so inserting a
    // button shifts every later index.
    target.listBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.sel_ch1, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch2, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch3, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch4, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch5, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch6, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch7, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch8, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch9, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch10, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch11, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch12, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch13, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch14, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch15, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch16, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux1, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux2, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux3, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux4, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux5, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux6, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux7, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_aux8, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch17_18, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_ch19_20, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_fx1, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_fx2, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_usb, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_main, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.sel_enter, "field 'listBtns'", Button.class));
  }

  /**
   * Releases the bindings in a fixed order. It first takes and clears the target, so a second call
   * finds null and throws before touching any view. It then drops the fragment's listBtns, and
   * finally removes each stored view's listener and forgets the view.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectChFragment target = this.target;
    // A repeated unbind() is treated as a usage error and not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment must not read listBtns; it stays null until a new binding sets it
    // again.
    target.listBtns = null;

    // Removing the listener matters because each listener holds the fragment through the captured
    // constructor parameter. A view that outlives the fragment would otherwise keep it reachable
    // and still call onClickBtn on a tap.
    selCh1View.setOnClickListener(null);
    selCh1View = null;
    selCh2View.setOnClickListener(null);
    selCh2View = null;
    selCh3View.setOnClickListener(null);
    selCh3View = null;
    selCh4View.setOnClickListener(null);
    selCh4View = null;
    selCh5View.setOnClickListener(null);
    selCh5View = null;
    selCh6View.setOnClickListener(null);
    selCh6View = null;
    selCh7View.setOnClickListener(null);
    selCh7View = null;
    selCh8View.setOnClickListener(null);
    selCh8View = null;
    selCh9View.setOnClickListener(null);
    selCh9View = null;
    selCh10View.setOnClickListener(null);
    selCh10View = null;
    selCh11View.setOnClickListener(null);
    selCh11View = null;
    selCh12View.setOnClickListener(null);
    selCh12View = null;
    selCh13View.setOnClickListener(null);
    selCh13View = null;
    selCh14View.setOnClickListener(null);
    selCh14View = null;
    selCh15View.setOnClickListener(null);
    selCh15View = null;
    selCh16View.setOnClickListener(null);
    selCh16View = null;
    selAux1View.setOnClickListener(null);
    selAux1View = null;
    selAux2View.setOnClickListener(null);
    selAux2View = null;
    selAux3View.setOnClickListener(null);
    selAux3View = null;
    selAux4View.setOnClickListener(null);
    selAux4View = null;
    selAux5View.setOnClickListener(null);
    selAux5View = null;
    selAux6View.setOnClickListener(null);
    selAux6View = null;
    selAux7View.setOnClickListener(null);
    selAux7View = null;
    selAux8View.setOnClickListener(null);
    selAux8View = null;
    selCh17_18View.setOnClickListener(null);
    selCh17_18View = null;
    selCh19_20View.setOnClickListener(null);
    selCh19_20View = null;
    selFx1View.setOnClickListener(null);
    selFx1View = null;
    selFx2View.setOnClickListener(null);
    selFx2View = null;
    selUsbView.setOnClickListener(null);
    selUsbView = null;
    selMainView.setOnClickListener(null);
    selMainView = null;
    // This is the last of thirty-one listener removals. Each pair touches only its own view and
    // field, so their order has no effect on the result.
    selEnterView.setOnClickListener(null);
    selEnterView = null;
  }
}
