/*
 * Binds the views of an effects-screen layout to an FXFragment and routes their clicks to the
 * fragment's handlers. The constructor looks up each view by resource id under a root view. It
 * stores three single views in fragment fields and attaches a debouncing click listener to each
 * effect button, arc control and copy/load/save view, and each listener forwards to one of six
 * handler methods. It then fills the fragment's list fields with the same views, grouped into
 * ordered sets. The private View fields keep each view that got a listener so that unbind can
 * detach them later. The constructor runs once before unbind, and unbind runs at most once: a
 * second call finds target already null and throws.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.view.FXArcConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

/**
 * Holds the fragment and its listener-bearing views between construction and unbind. After unbind
 * every reference field here is null, so this object cannot be reused for a second binding.
 */
public class FXFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It is set first in the constructor and cleared at the
   * start of unbind, and unbind uses that null to detect a repeated call.
   */
  private FXFragment target;

  /**
   * These twelve fields hold the buttons wired to onBtnClick. They are kept only so that unbind
   * can remove each listener, because the fragment's own listBtns is cleared separately and is not
   * used for that.
   */
  private View btn_hall;

  private View btn_room;

  private View btn_plate;

  private View btn_delay;

  private View btn_stdelay;

  private View btn_tremolo;

  private View btn_flanger;

  private View btn_chorus;

  private View btn_delayrev;

  private View btn_stdelayrev;

  private View btn_flangerrev;

  private View btn_chorusrev;

  /**
   * The fxN_M fields hold the arc controls wired to onFx3Click through onFx12Click. There are 3,
   * 5, 6, 7, 10 and 12 of them, matching the sizes of the listFxCs lists filled at the end of the
   * constructor.
   */
  private View fx3_1;

  private View fx3_2;

  private View fx3_3;

  private View fx5_1;

  private View fx5_2;

  private View fx5_3;

  private View fx5_4;

  private View fx5_5;

  private View fx6_1;

  private View fx6_2;

  private View fx6_3;

  private View fx6_4;

  private View fx6_5;

  private View fx6_6;

  private View fx7_1;

  private View fx7_2;

  private View fx7_3;

  private View fx7_4;

  private View fx7_5;

  private View fx7_6;

  private View fx7_7;

  private View fx10_1;

  private View fx10_2;

  private View fx10_3;

  private View fx10_4;

  private View fx10_5;

  private View fx10_6;

  private View fx10_7;

  private View fx10_8;

  private View fx10_9;

  private View fx10_10;

  private View fx12_1;

  private View fx12_2;

  private View fx12_3;

  private View fx12_4;

  private View fx12_5;

  private View fx12_6;

  private View fx12_7;

  private View fx12_8;

  private View fx12_9;

  private View fx12_10;

  private View fx12_11;

  private View fx12_12;

  /**
   * The last three views share the onOtherClick handler, so that handler must tell copy, load and
   * save apart by the view it receives.
   */
  private View fx_btn_copy;

  private View fx_btn_load;

  private View fx_btn_save;

  /**
   * Must run on the main thread, as the annotation states, because it touches views and sets
   * listeners. Each lookup is required: if an id is missing under source, ButterKnife's Utils
   * throws, and the quoted description such as "field 'tvParam'" or "method 'onBtnClick'" names
   * the failed binding in the message. If that happens partway, the fragment is left with only the
   * bindings made before the failure.
   */
  @UiThread
  public FXFragment_ViewBinding(final FXFragment target, View source) {
    // Stored before any lookup so that unbind can later find the fragment whose fields it must
    // clear.
    this.target = target;

    // One local is reused for every clickable view: each is looked up, saved into its field, then
    // given a listener.
    View view;
    // findRequiredViewAsType also casts the found view, so a view of the wrong class under this id
    // fails here rather than later in the fragment.
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvFxPre = Utils.findRequiredViewAsType(source, R.id.tvFxPre, "field 'tvFxPre'", TextView.class);
    // Same lookup with the custom VoiceBar type, so the layout must declare that class for this
    // id.
    target.voiceBar = Utils.findRequiredViewAsType(source, R.id.voicebar, "field 'voiceBar'", VoiceBar.class);
    // Looked up as a plain View because only the click listener is needed here. The same id is
    // fetched again as a Button for listBtns further down.
    view = Utils.findRequiredView(source, R.id.btn_hall, "method 'onBtnClick'");
    btn_hall = view;
    // The listener calls the handler with p0, the view that was clicked, so one handler can serve
    // many views by checking the view's id. ButterKnife's debouncing listener ignores a click that
    // arrives before the previous click has been handled, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the final target parameter, so the fragment stays reachable
        // from this view until unbind removes the listener.
        target.onBtnClick(p0);
      }
    });
    // Every btn_ view from here through btn_chorusrev uses the same pattern and the same
    // onBtnClick handler. A click on btn_room, for example, arrives there with p0 being that
    // button.
    view = Utils.findRequiredView(source, R.id.btn_room, "method 'onBtnClick'");
    btn_room = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plate, "method 'onBtnClick'");
    btn_plate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delay, "method 'onBtnClick'");
    btn_delay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stdelay, "method 'onBtnClick'");
    btn_stdelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tremolo, "method 'onBtnClick'");
    btn_tremolo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flanger, "method 'onBtnClick'");
    btn_flanger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chorus, "method 'onBtnClick'");
    btn_chorus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delayrev, "method 'onBtnClick'");
    btn_delayrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stdelayrev, "method 'onBtnClick'");
    btn_stdelayrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flangerrev, "method 'onBtnClick'");
    btn_flangerrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chorusrev, "method 'onBtnClick'");
    btn_chorusrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The three fx3 controls route to onFx3Click. Each control is also an element of listFxCs3, so
    // a click and a list position can refer to the same object.
    view = Utils.findRequiredView(source, R.id.fx3_1, "method 'onFx3Click'");
    fx3_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx3_2, "method 'onFx3Click'");
    fx3_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx3_3, "method 'onFx3Click'");
    fx3_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx3Click(p0);
      }
    });
    // The five fx5 controls route to onFx5Click, in the same order as listFxCs5.
    view = Utils.findRequiredView(source, R.id.fx5_1, "method 'onFx5Click'");
    fx5_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx5Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx5_2, "method 'onFx5Click'");
    fx5_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx5Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx5_3, "method 'onFx5Click'");
    fx5_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx5Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx5_4, "method 'onFx5Click'");
    fx5_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx5Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx5_5, "method 'onFx5Click'");
    fx5_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx5Click(p0);
      }
    });
    // The six fx6 controls route to onFx6Click.
    view = Utils.findRequiredView(source, R.id.fx6_1, "method 'onFx6Click'");
    fx6_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx6Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx6_2, "method 'onFx6Click'");
    fx6_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx6Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx6_3, "method 'onFx6Click'");
    fx6_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx6Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx6_4, "method 'onFx6Click'");
    fx6_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx6Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx6_5, "method 'onFx6Click'");
    fx6_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx6Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx6_6, "method 'onFx6Click'");
    fx6_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx6Click(p0);
      }
    });
    // The seven fx7 controls route to onFx7Click.
    view = Utils.findRequiredView(source, R.id.fx7_1, "method 'onFx7Click'");
    fx7_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx7_2, "method 'onFx7Click'");
    fx7_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx7_3, "method 'onFx7Click'");
    fx7_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx7_4, "method 'onFx7Click'");
    fx7_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx7_5, "method 'onFx7Click'");
    fx7_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx7_6, "method 'onFx7Click'");
    fx7_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx7_7, "method 'onFx7Click'");
    fx7_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx7Click(p0);
      }
    });
    // The ten fx10 controls route to onFx10Click. Note that the id fx10_1 and the id fx10_10 are
    // distinct, and both are bound.
    view = Utils.findRequiredView(source, R.id.fx10_1, "method 'onFx10Click'");
    fx10_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_2, "method 'onFx10Click'");
    fx10_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_3, "method 'onFx10Click'");
    fx10_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_4, "method 'onFx10Click'");
    fx10_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_5, "method 'onFx10Click'");
    fx10_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_6, "method 'onFx10Click'");
    fx10_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_7, "method 'onFx10Click'");
    fx10_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_8, "method 'onFx10Click'");
    fx10_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_9, "method 'onFx10Click'");
    fx10_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx10_10, "method 'onFx10Click'");
    fx10_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx10Click(p0);
      }
    });
    // The twelve fx12 controls route to onFx12Click, the largest set, matching listFxCs12.
    view = Utils.findRequiredView(source, R.id.fx12_1, "method 'onFx12Click'");
    fx12_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_2, "method 'onFx12Click'");
    fx12_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_3, "method 'onFx12Click'");
    fx12_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_4, "method 'onFx12Click'");
    fx12_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_5, "method 'onFx12Click'");
    fx12_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_6, "method 'onFx12Click'");
    fx12_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_7, "method 'onFx12Click'");
    fx12_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_8, "method 'onFx12Click'");
    fx12_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_9, "method 'onFx12Click'");
    fx12_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_10, "method 'onFx12Click'");
    fx12_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_11, "method 'onFx12Click'");
    fx12_11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx12_12, "method 'onFx12Click'");
    fx12_12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFx12Click(p0);
      }
    });
    // Copy, load and save all share onOtherClick, which has to tell them apart by p0's id.
    view = Utils.findRequiredView(source, R.id.fx_btn_copy, "method 'onOtherClick'");
    fx_btn_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_btn_load, "method 'onOtherClick'");
    fx_btn_load = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_btn_save, "method 'onOtherClick'");
    fx_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    // The same twelve buttons are fetched again, this time cast to Button. They go into a list in
    // this order, so index 0 is btn_hall, index 7 is btn_chorus and index 11 is btn_chorusrev. The
    // fragment can rely on that order to map a position back to a button.
    target.listBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_hall, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_room, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_plate, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_delay, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_stdelay, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tremolo, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_flanger, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_chorus, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_delayrev, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_stdelayrev, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_flangerrev, "field 'listBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_chorusrev, "field 'listBtns'", Button.class));
    // Six containers, one per control set, in ascending set size: index 0 is cs_fx_mid3 and index
    // 5 is cs_fx_mid12. They get no click listener here, so they are only reachable through this
    // list.
    target.csFXes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cs_fx_mid3, "field 'csFXes'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_fx_mid5, "field 'csFXes'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_fx_mid6, "field 'csFXes'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_fx_mid7, "field 'csFXes'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_fx_mid10, "field 'csFXes'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_fx_mid12, "field 'csFXes'", ConstraintLayout.class));
    // The same views that received onFx3Click listeners above, now cast to FXArcConstraint. If a
    // layout used another class for one of these ids, the cast fails here. Index i holds
    // fx3_(i+1), so index 2 is fx3_3.
    target.listFxCs3 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fx3_1, "field 'listFxCs3'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx3_2, "field 'listFxCs3'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx3_3, "field 'listFxCs3'", FXArcConstraint.class));
    // Five entries, with index 4 being fx5_5. The cast has the same requirement as listFxCs3.
    target.listFxCs5 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fx5_1, "field 'listFxCs5'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx5_2, "field 'listFxCs5'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx5_3, "field 'listFxCs5'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx5_4, "field 'listFxCs5'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx5_5, "field 'listFxCs5'", FXArcConstraint.class));
    // Six entries, from fx6_1 at index 0 to fx6_6 at index 5.
    target.listFxCs6 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fx6_1, "field 'listFxCs6'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx6_2, "field 'listFxCs6'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx6_3, "field 'listFxCs6'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx6_4, "field 'listFxCs6'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx6_5, "field 'listFxCs6'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx6_6, "field 'listFxCs6'", FXArcConstraint.class));
    // Seven entries, from fx7_1 at index 0 to fx7_7 at index 6.
    target.listFxCs7 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fx7_1, "field 'listFxCs7'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx7_2, "field 'listFxCs7'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx7_3, "field 'listFxCs7'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx7_4, "field 'listFxCs7'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx7_5, "field 'listFxCs7'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx7_6, "field 'listFxCs7'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx7_7, "field 'listFxCs7'", FXArcConstraint.class));
    // Ten entries. Index 9 is fx10_10, so the list position is the id's trailing number minus one.
    target.listFxCs10 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fx10_1, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_2, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_3, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_4, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_5, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_6, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_7, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_8, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_9, "field 'listFxCs10'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx10_10, "field 'listFxCs10'", FXArcConstraint.class));
    // Twelve entries, from fx12_1 at index 0 to fx12_12 at index 11, the same count as listBtns.
    target.listFxCs12 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fx12_1, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_2, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_3, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_4, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_5, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_6, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_7, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_8, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_9, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_10, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_11, "field 'listFxCs12'", FXArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.fx12_12, "field 'listFxCs12'", FXArcConstraint.class));
  }

  /**
   * The CallSuper annotation requires any override to call this method, or the fragment's fields
   * and the listeners would stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the rest of the method can
    // still reach it.
    FXFragment target = this.target;
    // A second unbind, or one after a failed clear, throws instead of dereferencing the null
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so even if a later step throws, a retry reports "already
    // cleared" rather than running twice.
    this.target = null;

    // Nulls every view field the constructor set on the fragment, including all list fields. Any
    // fragment code that reads these after unbind gets null and must check for it.
    target.tvParam = null;
    target.tvFxPre = null;
    target.voiceBar = null;
    target.listBtns = null;
    target.csFXes = null;
    target.listFxCs3 = null;
    target.listFxCs5 = null;
    target.listFxCs6 = null;
    target.listFxCs7 = null;
    target.listFxCs10 = null;
    target.listFxCs12 = null;

    // Removing the listener drops the anonymous class that captured the fragment, so a click after
    // unbind no longer reaches a fragment whose views are gone. The field is then nulled so this
    // object holds no view either.
    btn_hall.setOnClickListener(null);
    btn_hall = null;
    btn_room.setOnClickListener(null);
    btn_room = null;
    btn_plate.setOnClickListener(null);
    btn_plate = null;
    btn_delay.setOnClickListener(null);
    btn_delay = null;
    btn_stdelay.setOnClickListener(null);
    btn_stdelay = null;
    btn_tremolo.setOnClickListener(null);
    btn_tremolo = null;
    btn_flanger.setOnClickListener(null);
    btn_flanger = null;
    btn_chorus.setOnClickListener(null);
    btn_chorus = null;
    btn_delayrev.setOnClickListener(null);
    btn_delayrev = null;
    btn_stdelayrev.setOnClickListener(null);
    btn_stdelayrev = null;
    btn_flangerrev.setOnClickListener(null);
    btn_flangerrev = null;
    btn_chorusrev.setOnClickListener(null);
    btn_chorusrev = null;
    // The fx3 controls are detached the same way. Their entries in listFxCs3 were already cleared
    // above, together with the list.
    fx3_1.setOnClickListener(null);
    fx3_1 = null;
    fx3_2.setOnClickListener(null);
    fx3_2 = null;
    fx3_3.setOnClickListener(null);
    fx3_3 = null;
    fx5_1.setOnClickListener(null);
    fx5_1 = null;
    fx5_2.setOnClickListener(null);
    fx5_2 = null;
    fx5_3.setOnClickListener(null);
    fx5_3 = null;
    fx5_4.setOnClickListener(null);
    fx5_4 = null;
    fx5_5.setOnClickListener(null);
    fx5_5 = null;
    fx6_1.setOnClickListener(null);
    fx6_1 = null;
    fx6_2.setOnClickListener(null);
    fx6_2 = null;
    fx6_3.setOnClickListener(null);
    fx6_3 = null;
    fx6_4.setOnClickListener(null);
    fx6_4 = null;
    fx6_5.setOnClickListener(null);
    fx6_5 = null;
    fx6_6.setOnClickListener(null);
    fx6_6 = null;
    fx7_1.setOnClickListener(null);
    fx7_1 = null;
    fx7_2.setOnClickListener(null);
    fx7_2 = null;
    fx7_3.setOnClickListener(null);
    fx7_3 = null;
    fx7_4.setOnClickListener(null);
    fx7_4 = null;
    fx7_5.setOnClickListener(null);
    fx7_5 = null;
    fx7_6.setOnClickListener(null);
    fx7_6 = null;
    fx7_7.setOnClickListener(null);
    fx7_7 = null;
    // The ten fx10 controls, detached in the same order they were bound.
    fx10_1.setOnClickListener(null);
    fx10_1 = null;
    fx10_2.setOnClickListener(null);
    fx10_2 = null;
    fx10_3.setOnClickListener(null);
    fx10_3 = null;
    fx10_4.setOnClickListener(null);
    fx10_4 = null;
    fx10_5.setOnClickListener(null);
    fx10_5 = null;
    fx10_6.setOnClickListener(null);
    fx10_6 = null;
    fx10_7.setOnClickListener(null);
    fx10_7 = null;
    fx10_8.setOnClickListener(null);
    fx10_8 = null;
    fx10_9.setOnClickListener(null);
    fx10_9 = null;
    fx10_10.setOnClickListener(null);
    fx10_10 = null;
    // The twelve fx12 controls, detached last among the arc sets.
    fx12_1.setOnClickListener(null);
    fx12_1 = null;
    fx12_2.setOnClickListener(null);
    fx12_2 = null;
    fx12_3.setOnClickListener(null);
    fx12_3 = null;
    fx12_4.setOnClickListener(null);
    fx12_4 = null;
    fx12_5.setOnClickListener(null);
    fx12_5 = null;
    fx12_6.setOnClickListener(null);
    fx12_6 = null;
    fx12_7.setOnClickListener(null);
    fx12_7 = null;
    fx12_8.setOnClickListener(null);
    fx12_8 = null;
    fx12_9.setOnClickListener(null);
    fx12_9 = null;
    fx12_10.setOnClickListener(null);
    fx12_10 = null;
    fx12_11.setOnClickListener(null);
    fx12_11 = null;
    fx12_12.setOnClickListener(null);
    fx12_12 = null;
    // Copy, load and save are the last views detached. After this step no listener set by the
    // constructor remains.
    fx_btn_copy.setOnClickListener(null);
    fx_btn_copy = null;
    fx_btn_load.setOnClickListener(null);
    fx_btn_load = null;
    fx_btn_save.setOnClickListener(null);
    fx_btn_save = null;
  }
}
