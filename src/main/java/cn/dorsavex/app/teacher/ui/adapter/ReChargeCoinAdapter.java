/*
 * Draws each recharge option in a grid as a coin amount, a price and selection marks. bindView
 * reuses a recycled item_grid_charge cell with its tagged holder, or inflates a new one, and
 * writes the two texts. It derives three visual states from the bean's single isSelected flag, so
 * they always agree with each other.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ReChargeBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class ReChargeCoinAdapter extends BaseListAdapter<ReChargeBean.ActiveListBean> {
    public ReChargeCoinAdapter(Context context, List<ReChargeBean.ActiveListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ReChargeBean.ActiveListBean classBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_charge, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each value is joined with a fixed unit suffix; for example, wealth 100 and price 10 give
        // "100金币" and "10元".
        holder.coinText.setText(classBean.getWealth() + "金币");
        holder.coinMoney.setText(classBean.getPrice() + "元");
        // The selected flag sets the layout's selected state, shows or removes the check image,
        // and switches the price colour between h_main and h_font_nomal. All three are set on
        // every bind, so a recycled cell never keeps an earlier cell's selection.
        holder.coinLayout.setSelected(classBean.isSelected());
        holder.coinSelected.setVisibility(classBean.isSelected() ? View.VISIBLE : View.GONE);
        holder.coinMoney.setTextColor(classBean.isSelected() ? ContextCompat.getColor(mContext, R.color.h_main) : ContextCompat.getColor(mContext, R.color.h_font_nomal));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.coin_text)
        TextView coinText;
        @BindView(R.id.coin_money)
        TextView coinMoney;
        @BindView(R.id.coin_layout)
        LinearLayout coinLayout;
        @BindView(R.id.coin_selected)
        ImageView coinSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
