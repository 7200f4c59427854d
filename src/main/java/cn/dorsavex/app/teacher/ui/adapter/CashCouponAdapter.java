/*
 * Lists cash coupons, showing each coupon's amount and end time. The use button's look and
 * clickability depend on the coupon status. Rows are recycled through a ViewHolder kept in the row
 * tag. A click on a usable coupon's button starts CustomPPTActivity from the stored context.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CashCouponBean;
import cn.dorsavex.app.teacher.ui.activity.item_my.CustomPPTActivity;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class CashCouponAdapter extends BaseListAdapter<CashCouponBean> implements View.OnClickListener {
    /**
     * Kept so that onClick can start an activity.
     */
    Context context;

    public CashCouponAdapter(Context context, List<CashCouponBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CashCouponBean bean = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_cash_coupon, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the value into text, whatever type
        // getRebateWealth returns, so setText receives a CharSequence.
        holder.cashCouponMoney.setText(""+bean.getRebateWealth());
        holder.cashCouponTime.setText(bean.getEndTime());
        // The literal comes first, so a null status matches neither branch. "1" gets the unused
        // background and a click listener; "2" gets the out-of-date background and its listener
        // removed.
        if ("1".equals(bean.getStatus())){
            holder.cashCouponBtnUse.setBackgroundResource(R.mipmap.cash_coupon_unused);
            holder.cashCouponBtnUse.setOnClickListener(this);
        }else if ("2".equals(bean.getStatus())){
            holder.cashCouponBtnUse.setBackgroundResource(R.mipmap.cash_coupon_out_of_date);
            holder.cashCouponBtnUse.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the same screen: the view is not inspected, so it does not matter
        // which row's button was pressed.
        Intent intent = new Intent(context, CustomPPTActivity.class);
        context.startActivity(intent);
    }


    static class ViewHolder {
        @BindView(R.id.cash_coupon_type)
        TextView cashCouponType;
        @BindView(R.id.cash_coupon_money)
        TextView cashCouponMoney;
        @BindView(R.id.cash_coupon_yuan)
        TextView cashCouponYuan;
        @BindView(R.id.cash_coupon_time)
        TextView cashCouponTime;
        @BindView(R.id.cash_coupon_btn_use)
        Button cashCouponBtnUse;
        @BindView(R.id.cash_coupon_layout)
        LinearLayout cashCouponLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
