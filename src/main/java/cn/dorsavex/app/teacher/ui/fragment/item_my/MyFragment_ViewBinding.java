/*
 * Connects a MyFragment's fields to the views in its layout. Clicks on the portrait, the name, the
 * authorisation image, sign-in, the list entries and the three counter blocks all go to the
 * fragment's single onClick. The constructor runs on the UI thread against the inflated layout and
 * stores each clickable view here so that unbind can strip its listener. unbind then nulls the
 * target's fields, and the binding cannot be used again. Display-only views (rank, the three count
 * labels and pHeader) are only assigned.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

/**
 * Binds MyFragment's views and routes the clicks on its entries and on the header's message icon
 * to onClick. unbind undoes all of it.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * The bound fragment. It is null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the other view fields below serve
     * the same purpose.
     */
    private View viewPortrait;

    private View viewName;

    private View viewAuthorizeImg;

    private View viewSignInLayout;

    private View viewClassManage;

    private View viewWrongProblemCollection;

    private View viewVoucherCenter;

    private View viewPrivateCustomPpt;

    private View viewSet;

    private View viewLayoutCashCoupon;

    private View viewLayoutGoldCoin;

    private View viewLayoutGift;

    private View viewToolbarRightImg;

    /**
     * target is final because every listener below captures it and calls its onClick with the
     * clicked view.
     */
    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source and puts this description in
        // the message; castView then throws if the view is not of the declared type.
        view = Utils.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onClick'");
        target.portrait = Utils.castView(view, R.id.portrait, "field 'portrait'", ImageView.class);
        viewPortrait = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap is handled as one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // name is both displayed and clickable, so it is cast to TextView and also given a
        // listener.
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rank gets no listener, so it is looked up and cast in one call.
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.authorize_img, "field 'authorizeImg' and method 'onClick'");
        target.authorizeImg = Utils.castView(view, R.id.authorize_img, "field 'authorizeImg'", ImageView.class);
        viewAuthorizeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_layout, "field 'signInLayout' and method 'onClick'");
        // signInLayout is bound as an ImageView; if the layout gives that id another view type,
        // castView throws here.
        target.signInLayout = Utils.castView(view, R.id.sign_in_layout, "field 'signInLayout'", ImageView.class);
        viewSignInLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three count labels are display-only, and the layout_* views below take the clicks
        // instead.
        target.cashCouponCount = Utils.findRequiredViewAsType(source, R.id.cash_coupon_count, "field 'cashCouponCount'", TextView.class);
        target.goldCoinCount = Utils.findRequiredViewAsType(source, R.id.gold_coin_count, "field 'goldCoinCount'", TextView.class);
        target.giftCount = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'giftCount'", TextView.class);
        // The list entries are XItem views, and each one's click goes to the same onClick with the
        // clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.class_manage, "field 'classManage' and method 'onClick'");
        target.classManage = Utils.castView(view, R.id.class_manage, "field 'classManage'", XItem.class);
        viewClassManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wrong_problem_collection, "field 'wrongProblemCollection' and method 'onClick'");
        target.wrongProblemCollection = Utils.castView(view, R.id.wrong_problem_collection, "field 'wrongProblemCollection'", XItem.class);
        viewWrongProblemCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voucher_center, "field 'voucherCenter' and method 'onClick'");
        target.voucherCenter = Utils.castView(view, R.id.voucher_center, "field 'voucherCenter'", XItem.class);
        viewVoucherCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_custom_ppt, "field 'privateCustomPpt' and method 'onClick'");
        target.privateCustomPpt = Utils.castView(view, R.id.private_custom_ppt, "field 'privateCustomPpt'", XItem.class);
        viewPrivateCustomPpt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each remaining entry repeats the same three steps: find and cast, store the view for
        // unbind, and attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onClick'");
        target.set = Utils.castView(view, R.id.set, "field 'set'", XItem.class);
        viewSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three counter blocks are LinearLayouts and get listeners in the same way as the
        // entries.
        view = Utils.findRequiredView(source, R.id.layout_cash_coupon, "field 'layoutCashCoupon' and method 'onClick'");
        target.layoutCashCoupon = Utils.castView(view, R.id.layout_cash_coupon, "field 'layoutCashCoupon'", LinearLayout.class);
        viewLayoutCashCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_gold_coin, "field 'layoutGoldCoin' and method 'onClick'");
        target.layoutGoldCoin = Utils.castView(view, R.id.layout_gold_coin, "field 'layoutGoldCoin'", LinearLayout.class);
        viewLayoutGoldCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_gift, "field 'layoutGift' and method 'onClick'");
        target.layoutGift = Utils.castView(view, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
        viewLayoutGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pHeader is bound without a listener.
        target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
        // Bound for its click only: no field is assigned, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.toolbar_right_img, "method 'onClick'");
        viewToolbarRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails at once instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the views.
        target.portrait = null;
        target.name = null;
        target.rank = null;
        target.authorizeImg = null;
        target.signInLayout = null;
        target.cashCouponCount = null;
        target.goldCoinCount = null;
        target.giftCount = null;
        target.classManage = null;
        target.wrongProblemCollection = null;
        target.voucherCenter = null;
        target.privateCustomPpt = null;
        target.set = null;
        target.layoutCashCoupon = null;
        target.layoutGoldCoin = null;
        target.layoutGift = null;
        target.pHeader = null;

        // Each listener holds the target, so clearing it breaks the link from view to fragment;
        // the stored view field is nulled afterwards.
        viewPortrait.setOnClickListener(null);
        viewPortrait = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewAuthorizeImg.setOnClickListener(null);
        viewAuthorizeImg = null;
        viewSignInLayout.setOnClickListener(null);
        viewSignInLayout = null;
        viewClassManage.setOnClickListener(null);
        viewClassManage = null;
        viewWrongProblemCollection.setOnClickListener(null);
        viewWrongProblemCollection = null;
        viewVoucherCenter.setOnClickListener(null);
        viewVoucherCenter = null;
        viewPrivateCustomPpt.setOnClickListener(null);
        viewPrivateCustomPpt = null;
        viewSet.setOnClickListener(null);
        viewSet = null;
        viewLayoutCashCoupon.setOnClickListener(null);
        viewLayoutCashCoupon = null;
        viewLayoutGoldCoin.setOnClickListener(null);
        viewLayoutGoldCoin = null;
        viewLayoutGift.setOnClickListener(null);
        viewLayoutGift = null;
        viewToolbarRightImg.setOnClickListener(null);
        viewToolbarRightImg = null;

        // Cleared last, because this is the flag checked at the start of unbind.
        this.target = null;
    }
}
