/*
 * Connects a DigitalFragment to the views of an inflated layout. The constructor copies three
 * single views into the fragment's fields and gives debounced click listeners to 32 views: four
 * bottom buttons go to onClickDigiBtn and 28 channel strips go to onClickBg. It then gathers those
 * same views into two ordered lists on the fragment. This class keeps its own reference to every
 * clickable view so that unbind can detach the listeners and clear every reference, on the
 * fragment and here. Construction comes first and unbind may run only once afterwards, because a
 * second unbind throws.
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
import com.obdemex.yingshenwen.t2208.view.ChBtnGainConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

/**
 * Holds the fragment being bound and the clickable views whose listeners it owns, from
 * construction until unbind.
 */
public class DigitalFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from the constructor until unbind; unbind uses a null value as its sign that
   * the bindings were already cleared.
   */
  private DigitalFragment target;

  /**
   * This and each View field below exist only so that unbind can reach the view again to remove
   * its listener; nothing else here reads them.
   */
  private View viewBtnInput;

  private View viewBtnOutput;

  private View viewBtnChMap;

  private View viewBtnPrePost;

  private View viewDigiCh1;

  private View viewDigiCh2;

  private View viewDigiCh3;

  private View viewDigiCh4;

  private View viewDigiCh5;

  private View viewDigiCh6;

  private View viewDigiCh7;

  private View viewDigiCh8;

  private View viewDigiCh9;

  private View viewDigiCh10;

  private View viewDigiCh11;

  private View viewDigiCh12;

  private View viewDigiCh13;

  private View viewDigiCh14;

  private View viewDigiCh15;

  private View viewDigiCh16;

  private View viewDigiAux1;

  private View viewDigiAux2;

  private View viewDigiAux3;

  private View viewDigiAux4;

  private View viewDigiAux5;

  private View viewDigiAux6;

  private View viewDigiAux7;

  private View viewDigiAux8;

  private View viewDigiCh17_18;

  private View viewDigiCh19_20;

  private View viewDigiMain;

  private View viewDigiSolo;

  /**
   * Must run on the UI thread, and source must be a root that contains every id used below. A
   * missing id makes the Utils lookup throw, and the quoted description (for example "method
   * 'onClickBg'") names what the view was needed for in that error.
   */
  @UiThread
  public DigitalFragment_ViewBinding(final DigitalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so a layout view of
    // another type fails here rather than later in the fragment.
    target.tvAllPrePost = Utils.findRequiredViewAsType(source, R.id.tv_all_pre_post, "field 'tvAllPrePost'", TextView.class);
    target.tvDigTitle = Utils.findRequiredViewAsType(source, R.id.tv_dig_title, "field 'tvDigTitle'", TextView.class);
    target.voiceBar = Utils.findRequiredViewAsType(source, R.id.digi_voicebar, "field 'voiceBar'", VoiceBar.class);
    // A single local is reused for every lookup; each value is also stored in its own field before
    // the next lookup overwrites it.
    View view;
    // The four bottom buttons all share one handler, so onClickDigiBtn has to tell them apart from
    // the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_input, "method 'onClickDigiBtn'");
    viewBtnInput = view;
    // The anonymous listener captures target, so while it stays attached the view keeps the
    // fragment reachable, and unbind clears it for that reason. In ButterKnife the debouncing flag
    // is shared by all such listeners, so a second click that arrives before the first has been
    // handled on the main loop is dropped, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view straight through; this binding does no other work per click.
        target.onClickDigiBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_output, "method 'onClickDigiBtn'");
    viewBtnOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDigiBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_map, "method 'onClickDigiBtn'");
    viewBtnChMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDigiBtn(v);
      }
    });
    // pre_post is the last of the four bottom buttons and is also the last entry of listBotBtns
    // below.
    view = Utils.findRequiredView(source, R.id.btn_pre_post, "method 'onClickDigiBtn'");
    viewBtnPrePost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDigiBtn(v);
      }
    });
    // The 28 strip views that follow (channels 1 to 16, aux 1 to 8, the two paired channels, main
    // and solo) all route to the one handler onClickBg, which likewise receives the clicked view
    // to know which strip was tapped.
    view = Utils.findRequiredView(source, R.id.digi_ch1, "method 'onClickBg'");
    viewDigiCh1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch2, "method 'onClickBg'");
    viewDigiCh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch3, "method 'onClickBg'");
    viewDigiCh3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch4, "method 'onClickBg'");
    viewDigiCh4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch5, "method 'onClickBg'");
    viewDigiCh5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch6, "method 'onClickBg'");
    viewDigiCh6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch7, "method 'onClickBg'");
    viewDigiCh7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch8, "method 'onClickBg'");
    viewDigiCh8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch9, "method 'onClickBg'");
    viewDigiCh9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch10, "method 'onClickBg'");
    viewDigiCh10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch11, "method 'onClickBg'");
    viewDigiCh11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch12, "method 'onClickBg'");
    viewDigiCh12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch13, "method 'onClickBg'");
    viewDigiCh13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch14, "method 'onClickBg'");
    viewDigiCh14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch15, "method 'onClickBg'");
    viewDigiCh15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch16, "method 'onClickBg'");
    viewDigiCh16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    // The eight aux strips are bound the same way as the channels, with the same handler.
    view = Utils.findRequiredView(source, R.id.digi_aux1, "method 'onClickBg'");
    viewDigiAux1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux2, "method 'onClickBg'");
    viewDigiAux2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux3, "method 'onClickBg'");
    viewDigiAux3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux4, "method 'onClickBg'");
    viewDigiAux4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux5, "method 'onClickBg'");
    viewDigiAux5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux6, "method 'onClickBg'");
    viewDigiAux6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux7, "method 'onClickBg'");
    viewDigiAux7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_aux8, "method 'onClickBg'");
    viewDigiAux8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    // The two paired-channel ids (17_18 and 19_20) each stand for one view and one listener, not
    // two.
    view = Utils.findRequiredView(source, R.id.digi_ch17_18, "method 'onClickBg'");
    viewDigiCh17_18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_ch19_20, "method 'onClickBg'");
    viewDigiCh19_20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    // main and solo are the last two clickable strips and also the last two entries of
    // listAllBtns.
    view = Utils.findRequiredView(source, R.id.digi_main, "method 'onClickBg'");
    viewDigiMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_solo, "method 'onClickBg'");
    viewDigiSolo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
    // Looks up the same 28 ids a second time, now cast to ChBtnGainConstraint, so every strip must
    // be that type in the layout. List order is fixed by the arguments: indexes 0 to 15 are ch1 to
    // ch16, 16 to 23 are aux1 to aux8, 24 is ch17_18, 25 is ch19_20, 26 is main and 27 is solo.
    // Any fragment code that indexes this list relies on that order.
    target.listAllBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.digi_ch1, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch2, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch3, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch4, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch5, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch6, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch7, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch8, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch9, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch10, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch11, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch12, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch13, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch14, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch15, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch16, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux1, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux2, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux3, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux4, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux5, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux6, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux7, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_aux8, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch17_18, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_ch19_20, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_main, "field 'listAllBtns'", ChBtnGainConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.digi_solo, "field 'listAllBtns'", ChBtnGainConstraint.class));
    // Also repeats lookups already done for the listeners, this time cast to Button; the order is
    // input at 0, output at 1, ch_map at 2 and pre_post at 3.
    target.listBotBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'listBotBtns'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_output, "field 'listBotBtns'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_ch_map, "field 'listBotBtns'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_pre_post, "field 'listBotBtns'", Button.class));
  }

  /**
   * Releases everything the constructor set up. Subclasses that override it must call this
   * version, as CallSuper marks. A second call throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so that the field can be cleared first while the fields on the fragment
    // are still reachable through the copy.
    DigitalFragment target = this.target;
    // This check is the only guard against a repeated unbind. It works because the constructor
    // always leaves target non-null and the next line always clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's bound fields and both lists are null, so fragment code that
    // touches them after unbind gets a NullPointerException rather than a stale view.
    target.tvAllPrePost = null;
    target.tvDigTitle = null;
    target.voiceBar = null;
    target.listAllBtns = null;
    target.listBotBtns = null;

    // Each listener is removed before its field is cleared. This drops the captured fragment from
    // the view, so a late click cannot reach a fragment whose fields are already null.
    viewBtnInput.setOnClickListener(null);
    viewBtnInput = null;
    viewBtnOutput.setOnClickListener(null);
    viewBtnOutput = null;
    viewBtnChMap.setOnClickListener(null);
    viewBtnChMap = null;
    viewBtnPrePost.setOnClickListener(null);
    viewBtnPrePost = null;
    // The 28 strip views are released in the same order they were bound, each by removing its
    // listener and then clearing the field.
    viewDigiCh1.setOnClickListener(null);
    viewDigiCh1 = null;
    viewDigiCh2.setOnClickListener(null);
    viewDigiCh2 = null;
    viewDigiCh3.setOnClickListener(null);
    viewDigiCh3 = null;
    viewDigiCh4.setOnClickListener(null);
    viewDigiCh4 = null;
    viewDigiCh5.setOnClickListener(null);
    viewDigiCh5 = null;
    viewDigiCh6.setOnClickListener(null);
    viewDigiCh6 = null;
    viewDigiCh7.setOnClickListener(null);
    viewDigiCh7 = null;
    viewDigiCh8.setOnClickListener(null);
    viewDigiCh8 = null;
    viewDigiCh9.setOnClickListener(null);
    viewDigiCh9 = null;
    viewDigiCh10.setOnClickListener(null);
    viewDigiCh10 = null;
    viewDigiCh11.setOnClickListener(null);
    viewDigiCh11 = null;
    viewDigiCh12.setOnClickListener(null);
    viewDigiCh12 = null;
    viewDigiCh13.setOnClickListener(null);
    viewDigiCh13 = null;
    viewDigiCh14.setOnClickListener(null);
    viewDigiCh14 = null;
    viewDigiCh15.setOnClickListener(null);
    viewDigiCh15 = null;
    viewDigiCh16.setOnClickListener(null);
    viewDigiCh16 = null;
    // The aux strips are released the same way as the channels above.
    viewDigiAux1.setOnClickListener(null);
    viewDigiAux1 = null;
    viewDigiAux2.setOnClickListener(null);
    viewDigiAux2 = null;
    viewDigiAux3.setOnClickListener(null);
    viewDigiAux3 = null;
    viewDigiAux4.setOnClickListener(null);
    viewDigiAux4 = null;
    viewDigiAux5.setOnClickListener(null);
    viewDigiAux5 = null;
    viewDigiAux6.setOnClickListener(null);
    viewDigiAux6 = null;
    viewDigiAux7.setOnClickListener(null);
    viewDigiAux7 = null;
    viewDigiAux8.setOnClickListener(null);
    viewDigiAux8 = null;
    // The paired-channel views have one listener each, as in the constructor.
    viewDigiCh17_18.setOnClickListener(null);
    viewDigiCh17_18 = null;
    viewDigiCh19_20.setOnClickListener(null);
    viewDigiCh19_20 = null;
    viewDigiMain.setOnClickListener(null);
    viewDigiMain = null;
    // solo is the last clickable view; after this line no reference to the layout or the fragment
    // remains in this object.
    viewDigiSolo.setOnClickListener(null);
    viewDigiSolo = null;
  }
}
