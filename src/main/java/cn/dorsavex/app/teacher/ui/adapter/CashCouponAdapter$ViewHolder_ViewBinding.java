/*
 * Fills the six view fields of a CashCouponAdapter.ViewHolder from one inflated coupon row, and
 * nulls them again in unbind, which may run only once.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class CashCouponAdapter$ViewHolder_ViewBinding<T extends CashCouponAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CashCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type; the quoted text
    // names the field in the error.
    target.cashCouponType = Utils.findRequiredViewAsType(source, R.id.cash_coupon_type, "field 'cashCouponType'", TextView.class);
    target.cashCouponMoney = Utils.findRequiredViewAsType(source, R.id.cash_coupon_money, "field 'cashCouponMoney'", TextView.class);
    target.cashCouponYuan = Utils.findRequiredViewAsType(source, R.id.cash_coupon_yuan, "field 'cashCouponYuan'", TextView.class);
    target.cashCouponTime = Utils.findRequiredViewAsType(source, R.id.cash_coupon_time, "field 'cashCouponTime'", TextView.class);
    target.cashCouponBtnUse = Utils.findRequiredViewAsType(source, R.id.cash_coupon_btn_use, "field 'cashCouponBtnUse'", Button.class);
    target.cashCouponLayout = Utils.findRequiredViewAsType(source, R.id.cash_coupon_layout, "field 'cashCouponLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cashCouponType = null;
    target.cashCouponMoney = null;
    target.cashCouponYuan = null;
    target.cashCouponTime = null;
    target.cashCouponBtnUse = null;
    target.cashCouponLayout = null;

    this.target = null;
  }
}
