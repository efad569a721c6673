/*
 * Connects a ChannelFragment to its inflated layout. The constructor looks up views under source,
 * stores four as Button fields plus a VoiceBar and a Panview field, and fills three lists. Eleven
 * buttons forward debounced clicks to onClickView, and the six aux and fx views forward them to
 * onClickArc, each with the clicked View. Views with a listener are also kept in binder fields so
 * unbind can detach them. Views bound without one, such as the dca buttons, voiceBar and panview,
 * are only cleared on the fragment, and a second unbind throws.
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
import com.obdemex.yingshenwen.t2208.view.ArcConstraint;
import com.obdemex.yingshenwen.t2208.view.Panview;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

/**
 * Implements Unbinder so the fragment releases everything bound here through one call.
 */
public class ChannelFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private ChannelFragment target;

  /**
   * Binder-side copies of each view given a listener, held only so unbind can remove that
   * listener.
   */
  private View viewBtnAssign1;

  private View viewChBtnLink;

  private View viewChBtnInvert;

  private View viewChBtn48v;

  private View viewBtnAssign2;

  private View viewBtnAssign3;

  private View viewBtnAssign4;

  private View viewChBtnSelect;

  private View viewChBtnLoad;

  private View viewChBtnSave;

  private View viewChBtnCopy;

  private View viewChAux1;

  private View viewChAux2;

  private View viewChAux3;

  private View viewChAux4;

  private View viewChFx1;

  private View viewChFx2;

  /**
   * Meant for the main thread. A missing id throws IllegalStateException naming the quoted field
   * or method, and a view of the wrong class fails during the cast, so layout mismatches surface
   * here.
   */
  @UiThread
  public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
    this.target = target;

    View view;
    // btn_assign1 is exposed to the fragment as btnMain, separate from the btnAuxs list.
    view = Utils.findRequiredView(source, R.id.btn_assign1, "field 'btnMain' and method 'onClickView'");
    target.btnMain = Utils.castView(view, R.id.btn_assign1, "field 'btnMain'", Button.class);
    viewBtnAssign1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_btnLink, "field 'btnLink' and method 'onClickView'");
    target.btnLink = Utils.castView(view, R.id.ch_btnLink, "field 'btnLink'", Button.class);
    viewChBtnLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_btnInvert, "field 'btnInvert' and method 'onClickView'");
    target.btnInvert = Utils.castView(view, R.id.ch_btnInvert, "field 'btnInvert'", Button.class);
    viewChBtnInvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_btn48v, "field 'btn48' and method 'onClickView'");
    target.btn48 = Utils.castView(view, R.id.ch_btn48v, "field 'btn48'", Button.class);
    viewChBtn48v = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These two get typed fields but no listener, so the binder keeps no view of its own for them.
    target.voiceBar = Utils.findRequiredViewAsType(source, R.id.channel_voicebar, "field 'voiceBar'", VoiceBar.class);
    target.panview = Utils.findRequiredViewAsType(source, R.id.ch_panview, "field 'panview'", Panview.class);
    // btn_assign2 to btn_assign4 share onClickView with the buttons above. btn_assign2 and
    // btn_assign3 are also collected into btnAuxs below, while btn_assign4 gets only its listener.
    view = Utils.findRequiredView(source, R.id.btn_assign2, "method 'onClickView'");
    viewBtnAssign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assign3, "method 'onClickView'");
    viewBtnAssign3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assign4, "method 'onClickView'");
    viewBtnAssign4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Select, Load, Save and Copy have no fragment field; they reach the fragment only through
    // onClickView and the View it receives.
    view = Utils.findRequiredView(source, R.id.ch_btnSelect, "method 'onClickView'");
    viewChBtnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_btnLoad, "method 'onClickView'");
    viewChBtnLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_btnSave, "method 'onClickView'");
    viewChBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_btnCopy, "method 'onClickView'");
    viewChBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The aux and fx views go to a separate handler, onClickArc, and are later collected as
    // ArcConstraint in arcLists.
    view = Utils.findRequiredView(source, R.id.ch_aux1, "method 'onClickArc'");
    viewChAux1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_aux2, "method 'onClickArc'");
    viewChAux2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_aux3, "method 'onClickArc'");
    viewChAux3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_aux4, "method 'onClickArc'");
    viewChAux4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_fx1, "method 'onClickArc'");
    viewChFx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_fx2, "method 'onClickArc'");
    viewChFx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArc(v);
      }
    });
    // Two entries in argument order: index 0 is btn_assign2 and index 1 is btn_assign3.
    target.btnAuxs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_assign2, "field 'btnAuxs'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_assign3, "field 'btnAuxs'", Button.class));
    // Six entries in argument order: indexes 0 to 3 are ch_aux1 to ch_aux4, 4 is ch_fx1 and 5 is
    // ch_fx2. These are the same views given onClickArc above, looked up again with a typed cast.
    target.arcLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ch_aux1, "field 'arcLists'", ArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_aux2, "field 'arcLists'", ArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_aux3, "field 'arcLists'", ArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_aux4, "field 'arcLists'", ArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_fx1, "field 'arcLists'", ArcConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_fx2, "field 'arcLists'", ArcConstraint.class));
    // The dca buttons are only looked up here, with no listener, so unbind just drops this list.
    // Index 0 is btn_dca1, up through index 5 for btn_dca6.
    target.dcaBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_dca1, "field 'dcaBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_dca2, "field 'dcaBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_dca3, "field 'dcaBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_dca4, "field 'dcaBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_dca5, "field 'dcaBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_dca6, "field 'dcaBtns'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first makes a second call throw at the check
    // below, while this call can still use the fragment.
    ChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each fragment field set in the constructor, lists included, so the fragment stops
    // referencing views of the old layout.
    target.btnMain = null;
    target.btnLink = null;
    target.btnInvert = null;
    target.btn48 = null;
    target.voiceBar = null;
    target.panview = null;
    target.btnAuxs = null;
    target.arcLists = null;
    target.dcaBtns = null;

    // Removing each listener drops the fragment reference the anonymous listener captured. The
    // field is nulled right after, so the binder keeps no view.
    viewBtnAssign1.setOnClickListener(null);
    viewBtnAssign1 = null;
    viewChBtnLink.setOnClickListener(null);
    viewChBtnLink = null;
    viewChBtnInvert.setOnClickListener(null);
    viewChBtnInvert = null;
    viewChBtn48v.setOnClickListener(null);
    viewChBtn48v = null;
    viewBtnAssign2.setOnClickListener(null);
    viewBtnAssign2 = null;
    viewBtnAssign3.setOnClickListener(null);
    viewBtnAssign3 = null;
    viewBtnAssign4.setOnClickListener(null);
    viewBtnAssign4 = null;
    viewChBtnSelect.setOnClickListener(null);
    viewChBtnSelect = null;
    viewChBtnLoad.setOnClickListener(null);
    viewChBtnLoad = null;
    viewChBtnSave.setOnClickListener(null);
    viewChBtnSave = null;
    viewChBtnCopy.setOnClickListener(null);
    viewChBtnCopy = null;
    viewChAux1.setOnClickListener(null);
    viewChAux1 = null;
    viewChAux2.setOnClickListener(null);
    viewChAux2 = null;
    viewChAux3.setOnClickListener(null);
    viewChAux3 = null;
    viewChAux4.setOnClickListener(null);
    viewChAux4 = null;
    viewChFx1.setOnClickListener(null);
    viewChFx1 = null;
    viewChFx2.setOnClickListener(null);
    viewChFx2 = null;
  }
}
