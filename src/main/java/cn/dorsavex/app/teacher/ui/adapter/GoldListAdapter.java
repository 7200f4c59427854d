/*
 * Shows coin log entries, one row per CoinLog.ListBean with its creation time, label and signed
 * amount, reusing row views through the holder kept in each view's tag.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CoinLog;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class GoldListAdapter extends BaseListAdapter<CoinLog.ListBean> {

    public GoldListAdapter(Context context, List<CoinLog.ListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        CoinLog.ListBean goldListBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_gold, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Prefixing "" turns each value into a String, so the CharSequence form of setText is used
        // whatever the getter returns.
        holder.goldTime.setText("" + goldListBean.getCreateTime());
        holder.goldType.setText("" + goldListBean.getLabel());
        // Only positive amounts get an added plus sign, since a negative already carries its
        // minus: 5 shows "+5", -3 shows "-3" and 0 shows "0".
        if (goldListBean.getWealth() <= 0) {
            holder.goldCount.setText("" + goldListBean.getWealth());
        }else{
            holder.goldCount.setText("+" + goldListBean.getWealth());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.gold_time)
        TextView goldTime;
        @BindView(R.id.gold_type)
        TextView goldType;
        @BindView(R.id.gold_count)
        TextView goldCount;
        @BindView(R.id.gold_layout)
        LinearLayout goldLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
