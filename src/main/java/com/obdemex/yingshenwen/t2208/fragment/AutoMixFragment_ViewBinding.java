/*
 * Connects an AutoMixFragment to its inflated layout. The constructor looks up twenty views under
 * source and stores two of them as Button fields on the fragment. It gives each of the twenty a
 * debounced click listener that forwards to the fragment, then fills the fragment's chsList with
 * the eighteen channel views. The two buttons call onClickOther and the eighteen channel views
 * call onClickBtn; both handlers receive the clicked View. Each view that got a listener is also
 * kept in a field of this binder so unbind can detach it, and unbind may run only once, since a
 * second call throws.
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
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;

/**
 * Implements ButterKnife's Unbinder so the fragment can hold this object and release every binding
 * made here through a single unbind call.
 */
public class AutoMixFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, which treats null
   * as proof that the bindings were already cleared.
   */
  private AutoMixFragment target;

  /**
   * Each view field below is a view that a listener was attached to. It is kept only so unbind can
   * set that listener back to null and then drop the view.
   */
  private View viewBtnAutoActive;

  private View viewBtnAutoClear;

  private View viewAtoMixCh1;

  private View viewAtoMixCh2;

  private View viewAtoMixCh3;

  private View viewAtoMixCh4;

  private View viewAtoMixCh5;

  private View viewAtoMixCh6;

  private View viewAtoMixCh7;

  private View viewAtoMixCh8;

  private View viewAtoMixCh9;

  private View viewAtoMixCh10;

  private View viewAtoMixCh11;

  private View viewAtoMixCh12;

  private View viewAtoMixCh13;

  private View viewAtoMixCh14;

  private View viewAtoMixCh15;

  private View viewAtoMixCh16;

  private View viewAtoMixCh1718;

  private View viewAtoMixCh1920;

  /**
   * Meant for the main thread, since it touches views and sets listeners. An id missing under
   * source makes findRequiredView throw IllegalStateException with the quoted description in its
   * message, so a layout lacking one of these ids fails here rather than leaving a null field.
   */
  @UiThread
  public AutoMixFragment_ViewBinding(final AutoMixFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView checks the class, so a
    // non-Button at btn_auto_active fails with a message naming btnActive.
    view = Utils.findRequiredView(source, R.id.btn_auto_active, "field 'btnActive' and method 'onClickOther'");
    target.btnActive = Utils.castView(view, R.id.btn_auto_active, "field 'btnActive'", Button.class);
    viewBtnAutoActive = view;
    // The anonymous listener captures target, so while it is set this view keeps the fragment
    // reachable. DebouncingOnClickListener ignores further clicks until a reset it posts to the
    // main thread has run, then forwards the clicked view to onClickOther.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    // Same pattern as btnActive. Both buttons share onClickOther, which gets the clicked View as
    // its argument.
    view = Utils.findRequiredView(source, R.id.btn_auto_clear, "field 'btnClear' and method 'onClickOther'");
    target.btnClear = Utils.castView(view, R.id.btn_auto_clear, "field 'btnClear'", Button.class);
    viewBtnAutoClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther(v);
      }
    });
    // The channel views get listeners only, with no typed field of their own. Their typed
    // references are collected into chsList at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.ato_mix_ch1, "method 'onClickBtn'");
    viewAtoMixCh1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch2, "method 'onClickBtn'");
    viewAtoMixCh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch3, "method 'onClickBtn'");
    viewAtoMixCh3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch4, "method 'onClickBtn'");
    viewAtoMixCh4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch5, "method 'onClickBtn'");
    viewAtoMixCh5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch6, "method 'onClickBtn'");
    viewAtoMixCh6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch7, "method 'onClickBtn'");
    viewAtoMixCh7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch8, "method 'onClickBtn'");
    viewAtoMixCh8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch9, "method 'onClickBtn'");
    viewAtoMixCh9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch10, "method 'onClickBtn'");
    viewAtoMixCh10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch11, "method 'onClickBtn'");
    viewAtoMixCh11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch12, "method 'onClickBtn'");
    viewAtoMixCh12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch13, "method 'onClickBtn'");
    viewAtoMixCh13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch14, "method 'onClickBtn'");
    viewAtoMixCh14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch15, "method 'onClickBtn'");
    viewAtoMixCh15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch16, "method 'onClickBtn'");
    viewAtoMixCh16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    // The last two channel views carry the combined ids ato_mix_ch1718 and ato_mix_ch1920 and are
    // wired exactly like the single-channel ones.
    view = Utils.findRequiredView(source, R.id.ato_mix_ch1718, "method 'onClickBtn'");
    viewAtoMixCh1718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ato_mix_ch1920, "method 'onClickBtn'");
    viewAtoMixCh1920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    // Looks the eighteen channel ids up again as ChBtnConstraint, so the list holds the same views
    // that got listeners above, in argument order. Indexes 0 to 15 are ato_mix_ch1 to
    // ato_mix_ch16, 16 is ato_mix_ch1718 and 17 is ato_mix_ch1920; for example, the view for
    // ato_mix_ch10 is chsList.get(9). A view here that is not a ChBtnConstraint makes this call
    // throw.
    target.chsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch1, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch2, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch3, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch4, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch5, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch6, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch7, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch8, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch9, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch10, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch11, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch12, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch13, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch14, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch15, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch16, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch1718, "field 'chsList'", ChBtnConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ato_mix_ch1920, "field 'chsList'", ChBtnConstraint.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before any other work makes a second call hit
    // the null check and throw, while this call can still use the fragment.
    AutoMixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields so it stops pointing at views of a layout that is going away.
    target.btnActive = null;
    target.btnClear = null;
    target.chsList = null;

    // Detaching each listener drops the fragment reference that the anonymous listener captured
    // inside the view. Each field is nulled right after, so this binder holds no view either.
    viewBtnAutoActive.setOnClickListener(null);
    viewBtnAutoActive = null;
    viewBtnAutoClear.setOnClickListener(null);
    viewBtnAutoClear = null;
    viewAtoMixCh1.setOnClickListener(null);
    viewAtoMixCh1 = null;
    viewAtoMixCh2.setOnClickListener(null);
    viewAtoMixCh2 = null;
    viewAtoMixCh3.setOnClickListener(null);
    viewAtoMixCh3 = null;
    viewAtoMixCh4.setOnClickListener(null);
    viewAtoMixCh4 = null;
    viewAtoMixCh5.setOnClickListener(null);
    viewAtoMixCh5 = null;
    viewAtoMixCh6.setOnClickListener(null);
    viewAtoMixCh6 = null;
    viewAtoMixCh7.setOnClickListener(null);
    viewAtoMixCh7 = null;
    viewAtoMixCh8.setOnClickListener(null);
    viewAtoMixCh8 = null;
    viewAtoMixCh9.setOnClickListener(null);
    viewAtoMixCh9 = null;
    viewAtoMixCh10.setOnClickListener(null);
    viewAtoMixCh10 = null;
    viewAtoMixCh11.setOnClickListener(null);
    viewAtoMixCh11 = null;
    viewAtoMixCh12.setOnClickListener(null);
    viewAtoMixCh12 = null;
    viewAtoMixCh13.setOnClickListener(null);
    viewAtoMixCh13 = null;
    viewAtoMixCh14.setOnClickListener(null);
    viewAtoMixCh14 = null;
    viewAtoMixCh15.setOnClickListener(null);
    viewAtoMixCh15 = null;
    viewAtoMixCh16.setOnClickListener(null);
    viewAtoMixCh16 = null;
    viewAtoMixCh1718.setOnClickListener(null);
    viewAtoMixCh1718 = null;
    viewAtoMixCh1920.setOnClickListener(null);
    viewAtoMixCh1920 = null;
  }
}
