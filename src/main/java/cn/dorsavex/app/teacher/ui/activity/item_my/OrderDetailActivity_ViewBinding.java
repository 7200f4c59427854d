/*
 * Looks up OrderDetailActivity's order rows, header, root layout and pay button in source and
 * assigns them to the activity's fields. Only the pay button gets a listener. unbind reverses this
 * and may run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

/**
 * Binds the order rows of OrderDetailActivity; the pay button calls onClick().
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The only view with a listener, kept so unbind can detach it.
     */
    private View viewGoPay;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.odTitle = Utils.findRequiredViewAsType(source, R.id.od_title, "field 'odTitle'", XItem.class);
        target.odPayType = Utils.findRequiredViewAsType(source, R.id.od_payType, "field 'odPayType'", XItem.class);
        target.odCoin = Utils.findRequiredViewAsType(source, R.id.od_coin, "field 'odCoin'", XItem.class);
        target.odPrice = Utils.findRequiredViewAsType(source, R.id.od_price, "field 'odPrice'", XItem.class);
        view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onClick'");
        target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", Button.class);
        viewGoPay = view;
        // The handler takes no arguments, so the pay button is the only view it can refer to;
        // debouncing keeps a double tap from calling it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
        target.activityOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_order_detail, "field 'activityOrderDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call, which would otherwise use viewGoPay after it was set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.odTitle = null;
        target.odPayType = null;
        target.odCoin = null;
        target.odPrice = null;
        target.goPay = null;
        target.pHeader = null;
        target.activityOrderDetail = null;

        // Detaching the listener breaks the link from the button back to the activity through the
        // anonymous listener.
        viewGoPay.setOnClickListener(null);
        viewGoPay = null;

        this.target = null;
    }
}
