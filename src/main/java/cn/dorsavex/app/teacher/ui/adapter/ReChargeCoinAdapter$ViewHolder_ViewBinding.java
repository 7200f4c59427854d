/*
 * Fills ReChargeCoinAdapter.ViewHolder with the coin text, money text, layout and check image of a
 * recharge grid cell, and empties those fields again on unbind. Every lookup is required and
 * typed. A layout that lacks one of the four ids, or holds another widget class there, fails at
 * construction. After unbind the target is null, and a further unbind throws.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class ReChargeCoinAdapter$ViewHolder_ViewBinding<T extends ReChargeCoinAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReChargeCoinAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.coinText = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coinText'", TextView.class);
    target.coinMoney = Utils.findRequiredViewAsType(source, R.id.coin_money, "field 'coinMoney'", TextView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", LinearLayout.class);
    target.coinSelected = Utils.findRequiredViewAsType(source, R.id.coin_selected, "field 'coinSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coinText = null;
    target.coinMoney = null;
    target.coinLayout = null;
    target.coinSelected = null;

    this.target = null;
  }
}
