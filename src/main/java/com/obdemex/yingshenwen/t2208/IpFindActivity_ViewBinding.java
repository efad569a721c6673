/*
 * Binds IpFindActivity to its layout. Three buttons are stored on the activity and also wired to
 * its onClickBtn handler, and six display views are looked up as fields. Each button is found once
 * and then cast, so the field and the listener refer to the same view. unbind nulls all nine
 * activity fields, detaches the three listeners and throws if called again.
 */
package com.obdemex.yingshenwen.t2208;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IpFindActivity_ViewBinding implements Unbinder {
  private IpFindActivity target;

  /**
   * Plain-View copies of the three buttons, kept so unbind can detach their listeners after the
   * activity's own button fields have been nulled.
   */
  private View btnConnView;

  private View btnMainView;

  private View btnRefreshView;

  @UiThread
  public IpFindActivity_ViewBinding(IpFindActivity target) {
    // The decor view is the lookup root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpFindActivity_ViewBinding(final IpFindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView then throws if the view is not a
    // Button, with the description naming the field.
    view = Utils.findRequiredView(source, R.id.ip_btn_conn, "field 'btnConn' and method 'onClickBtn'");
    target.btnConn = Utils.castView(view, R.id.ip_btn_conn, "field 'btnConn'", Button.class);
    btnConnView = view;
    // All three buttons reach onClickBtn, which receives the clicked view to tell them apart.
    // Clicks that come too close together are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ip_btn_demo, "field 'btnMain' and method 'onClickBtn'");
    target.btnMain = Utils.castView(view, R.id.ip_btn_demo, "field 'btnMain'", Button.class);
    btnMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ip_btn_refresh, "field 'btnRefresh' and method 'onClickBtn'");
    target.btnRefresh = Utils.castView(view, R.id.ip_btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // Each of these throws if its id is absent or the view cannot be cast to the given class.
    target.tvAnimConn = Utils.findRequiredViewAsType(source, R.id.ip_img_conn, "field 'tvAnimConn'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.ip_tv_device, "field 'tvDevice'", TextView.class);
    target.tvConnInfo = Utils.findRequiredViewAsType(source, R.id.ip_show_conn_info, "field 'tvConnInfo'", TextView.class);
    target.tvNative = Utils.findRequiredViewAsType(source, R.id.ip_tv_native, "field 'tvNative'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.ip_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpFindActivity target = this.target;
    // Nulling target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConn = null;
    target.btnMain = null;
    target.btnRefresh = null;
    target.tvAnimConn = null;
    target.tvDevice = null;
    target.tvConnInfo = null;
    target.tvNative = null;
    target.progressBar = null;
    target.listView = null;

    // Listeners are removed through the private copies, because the activity's button fields were
    // already cleared above.
    btnConnView.setOnClickListener(null);
    btnConnView = null;
    btnMainView.setOnClickListener(null);
    btnMainView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
