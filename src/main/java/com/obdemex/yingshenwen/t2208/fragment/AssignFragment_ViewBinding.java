/*
 * Connects an AssignFragment to the views of its inflated layout. The constructor looks up each
 * view by id in source, casts it to the declared widget type and stores it in the fragment's
 * field. Fifteen of these views also get a listener that forwards taps to the fragment's single
 * click(View) method. The views that carry listeners are kept in this object's own fields, because
 * unbind needs them to detach the listeners after the fragment's fields have been nulled. One
 * instance serves one binding: construction binds, unbind releases, and a second unbind throws.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.FFTView;
import com.obdemex.yingshenwen.t2208.view.LimiterView;
import com.obdemex.yingshenwen.t2208.view.Panview;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

public class AssignFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled in unbind, so a null value
   * marks bindings that were already released.
   */
  private AssignFragment target;

  /**
   * Views that received a click listener, held apart from the fragment's fields so unbind can
   * clear their listeners. The last four belong to views with no matching fragment field, so this
   * object holds the only reference to them.
   */
  private View tvDelayClickView;
  private View btnInvertClickView;
  private View btnDelayClickView;
  private View btnLinkClickView;
  private View btnMainClickView;
  private View btnSelChClickView;
  private View btnGateOnOffClickView;
  private View btnEQOnOffClickView;
  private View btnCompOnOffClickView;
  private View tvLeftThresClickView;
  private View tvRightThresClickView;
  private View btnBot3ClickView;
  private View btnBot5ClickView;
  private View btnBot6ClickView;
  private View btnBot7ClickView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
   * view is not of the requested class, the lookup throws. The quoted description names the field
   * or method involved, so binding fails at once instead of leaving a null field.
   */
  @UiThread
  public AssignFragment_ViewBinding(final AssignFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call and are not remembered here,
    // since unbind only has to null the fragment field.
    target.fftView = Utils.findRequiredViewAsType(source, R.id.img_eq, "field 'fftView'", FFTView.class);
    target.imgGate = Utils.findRequiredViewAsType(source, R.id.img_gate, "field 'imgGate'", LimiterView.class);
    target.imgComp = Utils.findRequiredViewAsType(source, R.id.img_comp, "field 'imgComp'", LimiterView.class);
    target.tvInvert = Utils.findRequiredViewAsType(source, R.id.tv_invert, "field 'tvInvert'", TextView.class);
    // Views that are both a field and a click target are found once and cast for the field, and
    // the uncast reference is kept for unbind. The description mentions both uses, so a missing id
    // reports the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_border_delay, "field 'tvDelay' and method 'click'");
    target.tvDelay = Utils.castView(view, R.id.tv_border_delay, "field 'tvDelay'", TextView.class);
    tvDelayClickView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls click only once. Every listener passes only the tapped view, so
    // click must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitleGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvTitleGate'", TextView.class);
    target.tvThresTitle = Utils.findRequiredViewAsType(source, R.id.tv_thresleft, "field 'tvThresTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_inv, "field 'btnInvert' and method 'click'");
    target.btnInvert = Utils.castView(view, R.id.btn_inv, "field 'btnInvert'", Button.class);
    btnInvertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delay, "field 'btnDelay' and method 'click'");
    target.btnDelay = Utils.castView(view, R.id.btn_delay, "field 'btnDelay'", Button.class);
    btnDelayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ass_btn_link, "field 'btnLink' and method 'click'");
    target.btnLink = Utils.castView(view, R.id.ass_btn_link, "field 'btnLink'", Button.class);
    btnLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ass_btn_main, "field 'btnMain' and method 'click'");
    target.btnMain = Utils.castView(view, R.id.ass_btn_main, "field 'btnMain'", Button.class);
    btnMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.voiceBar = Utils.findRequiredViewAsType(source, R.id.voicebar, "field 'voiceBar'", VoiceBar.class);
    view = Utils.findRequiredView(source, R.id.btn_bot8, "field 'btnSelCh' and method 'click'");
    target.btnSelCh = Utils.castView(view, R.id.btn_bot8, "field 'btnSelCh'", Button.class);
    btnSelChClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.panview = Utils.findRequiredViewAsType(source, R.id.assi_panview, "field 'panview'", Panview.class);
    view = Utils.findRequiredView(source, R.id.btn_bot1, "field 'btnGateOnOff' and method 'click'");
    target.btnGateOnOff = Utils.castView(view, R.id.btn_bot1, "field 'btnGateOnOff'", Button.class);
    btnGateOnOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bot2, "field 'btnEQOnOff' and method 'click'");
    target.btnEQOnOff = Utils.castView(view, R.id.btn_bot2, "field 'btnEQOnOff'", Button.class);
    btnEQOnOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bot4, "field 'btnCompOnOff' and method 'click'");
    target.btnCompOnOff = Utils.castView(view, R.id.btn_bot4, "field 'btnCompOnOff'", Button.class);
    btnCompOnOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thre_left_value, "field 'tvLeftThres' and method 'click'");
    target.tvLeftThres = Utils.castView(view, R.id.tv_thre_left_value, "field 'tvLeftThres'", TextView.class);
    tvLeftThresClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thre_right_value, "field 'tvRightThres' and method 'click'");
    target.tvRightThres = Utils.castView(view, R.id.tv_thre_right_value, "field 'tvRightThres'", TextView.class);
    tvRightThresClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMidScene = Utils.findRequiredViewAsType(source, R.id.tv_thre_mid_value, "field 'tvMidScene'", TextView.class);
    // btn_bot3, btn_bot5, btn_bot6 and btn_bot7 have only a click handler and no fragment field,
    // so only a plain View is looked up and no cast is done.
    view = Utils.findRequiredView(source, R.id.btn_bot3, "method 'click'");
    btnBot3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bot5, "method 'click'");
    btnBot5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bot6, "method 'click'");
    btnBot6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bot7, "method 'click'");
    btnBot7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // listsTvOnoff is a second route to three views already bound above, in this order: index 0 is
    // the same object as tvDelay, index 1 is tvLeftThres and index 2 is tvRightThres.
    target.listsTvOnoff = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_border_delay, "field 'listsTvOnoff'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_thre_left_value, "field 'listsTvOnoff'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_thre_right_value, "field 'listsTvOnoff'", TextView.class));
  }

  /**
   * Releases the fragment's view references and detaches every listener set in the constructor.
   * Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssignFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail with this
    // exception instead of nulling fields on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment no longer holds its views after unbind.
    // listsTvOnoff is dropped as a whole, since its three views are the same ones released through
    // their own fields.
    target.fftView = null;
    target.imgGate = null;
    target.imgComp = null;
    target.tvInvert = null;
    target.tvDelay = null;
    target.tvTitleGate = null;
    target.tvThresTitle = null;
    target.btnInvert = null;
    target.btnDelay = null;
    target.btnLink = null;
    target.btnMain = null;
    target.voiceBar = null;
    target.btnSelCh = null;
    target.panview = null;
    target.btnGateOnOff = null;
    target.btnEQOnOff = null;
    target.btnCompOnOff = null;
    target.tvLeftThres = null;
    target.tvRightThres = null;
    target.tvMidScene = null;
    target.listsTvOnoff = null;

    // Each listener captures the fragment, so removing it drops the view's link back to the
    // fragment. The private fields are used here because the fragment's own fields were already
    // nulled above.
    tvDelayClickView.setOnClickListener(null);
    tvDelayClickView = null;
    btnInvertClickView.setOnClickListener(null);
    btnInvertClickView = null;
    btnDelayClickView.setOnClickListener(null);
    btnDelayClickView = null;
    btnLinkClickView.setOnClickListener(null);
    btnLinkClickView = null;
    btnMainClickView.setOnClickListener(null);
    btnMainClickView = null;
    btnSelChClickView.setOnClickListener(null);
    btnSelChClickView = null;
    btnGateOnOffClickView.setOnClickListener(null);
    btnGateOnOffClickView = null;
    btnEQOnOffClickView.setOnClickListener(null);
    btnEQOnOffClickView = null;
    btnCompOnOffClickView.setOnClickListener(null);
    btnCompOnOffClickView = null;
    tvLeftThresClickView.setOnClickListener(null);
    tvLeftThresClickView = null;
    tvRightThresClickView.setOnClickListener(null);
    tvRightThresClickView = null;
    btnBot3ClickView.setOnClickListener(null);
    btnBot3ClickView = null;
    btnBot5ClickView.setOnClickListener(null);
    btnBot5ClickView = null;
    btnBot6ClickView.setOnClickListener(null);
    btnBot6ClickView = null;
    btnBot7ClickView.setOnClickListener(null);
    btnBot7ClickView = null;
  }
}
