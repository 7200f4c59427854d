/*
 * Connects RechargeActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, checks its type and stores it in the activity's
 * field. Five views also get a debouncing click listener that forwards to target.onClick, and the
 * binding keeps those views so unbind can detach them. unbind nulls every field and listener and
 * then clears target, so a second call throws.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XGridView;
import cn.dorsavex.hlview.widget.XHeader;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the guard against clearing twice.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners attached in the constructor.
   */
  private View view2131558777;

  private View view2131558778;

  private View view2131558779;

  private View view2131558780;

  private View view2131558781;

  /**
   * Must run on the UI thread after the layout is set, since every lookup requires its view to
   * exist in source.
   */
  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.fbHeader = Utils.findRequiredViewAsType(source, R.id.fb_header, "field 'fbHeader'", XHeader.class);
    target.accountLabel = Utils.findRequiredViewAsType(source, R.id.account_label, "field 'accountLabel'", TextView.class);
    target.acountText = Utils.findRequiredViewAsType(source, R.id.acount_text, "field 'acountText'", TextView.class);
    target.coinLabel = Utils.findRequiredViewAsType(source, R.id.coin_label, "field 'coinLabel'", TextView.class);
    target.coinText = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coinText'", TextView.class);
    target.coinGrid = Utils.findRequiredViewAsType(source, R.id.coin_grid, "field 'coinGrid'", XGridView.class);
    // The description names both the field and the handler, so a missing id in the layout produces
    // an error that points at both.
    View view = Utils.findRequiredView(source, R.id.recharge_alipay_check, "field 'rechargeAlipayCheck' and method 'onClick'");
    // castView checks that the found view is a CheckBox before it is assigned.
    target.rechargeAlipayCheck = Utils.castView(view, R.id.recharge_alipay_check, "field 'rechargeAlipayCheck'", CheckBox.class);
    view2131558777 = view;
    // The debouncing listener drops further clicks until it re-enables on the main thread, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_alipay, "field 'rechargeAlipay' and method 'onClick'");
    target.rechargeAlipay = Utils.castView(view, R.id.recharge_alipay, "field 'rechargeAlipay'", TextView.class);
    view2131558778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_weixin_check, "field 'rechargeWeixinCheck' and method 'onClick'");
    target.rechargeWeixinCheck = Utils.castView(view, R.id.recharge_weixin_check, "field 'rechargeWeixinCheck'", CheckBox.class);
    view2131558779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_weixin, "field 'rechargeWeixin' and method 'onClick'");
    target.rechargeWeixin = Utils.castView(view, R.id.recharge_weixin, "field 'rechargeWeixin'", TextView.class);
    view2131558780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same debouncing applies to pay_next, so a fast double tap does not reach onClick twice.
    view = Utils.findRequiredView(source, R.id.pay_next, "field 'payNext' and method 'onClick'");
    target.payNext = Utils.castView(view, R.id.pay_next, "field 'payNext'", Button.class);
    view2131558781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activitySet has no handler, so it is only looked up and type-checked.
    target.activitySet = Utils.findRequiredViewAsType(source, R.id.activity_set, "field 'activitySet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from referring to views after unbinding.
    target.fbHeader = null;
    target.accountLabel = null;
    target.acountText = null;
    target.coinLabel = null;
    target.coinText = null;
    target.coinGrid = null;
    target.rechargeAlipayCheck = null;
    target.rechargeAlipay = null;
    target.rechargeWeixinCheck = null;
    target.rechargeWeixin = null;
    target.payNext = null;
    target.activitySet = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    view2131558777.setOnClickListener(null);
    view2131558777 = null;
    view2131558778.setOnClickListener(null);
    view2131558778 = null;
    view2131558779.setOnClickListener(null);
    view2131558779 = null;
    view2131558780.setOnClickListener(null);
    view2131558780 = null;
    view2131558781.setOnClickListener(null);
    view2131558781 = null;

    // Cleared last; this marks the binding as spent for the guard above.
    this.target = null;
  }
}
