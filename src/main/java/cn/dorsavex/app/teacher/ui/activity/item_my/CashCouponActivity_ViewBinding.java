/*
 * Binds CashCouponActivity's five annotated view fields to the views found under a root view, and
 * clears them again on unbind. The constructor looks up each id and casts the view to the field's
 * type. unbind nulls those same fields and then the held target, so it can run only once per
 * binding.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class CashCouponActivity_ViewBinding<T extends CashCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CashCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or the view has a different class.
    target.ccHeader = Utils.findRequiredViewAsType(source, R.id.cc_header, "field 'ccHeader'", XHeader.class);
    target.ccListview = Utils.findRequiredViewAsType(source, R.id.cc_listview, "field 'ccListview'", PullToRefreshListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    target.activityCashCoupon = Utils.findRequiredViewAsType(source, R.id.activity_cash_coupon, "field 'activityCashCoupon'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccHeader = null;
    target.ccListview = null;
    target.emptyText = null;
    target.emptyListView = null;
    target.activityCashCoupon = null;

    this.target = null;
  }
}
