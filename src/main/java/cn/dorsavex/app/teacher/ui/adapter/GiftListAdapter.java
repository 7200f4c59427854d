/*
 * Lists gifts, one row per GiftListBean showing an image picked from the gift type, the type text
 * and the count, and reuses row views through the holder kept in each view's tag.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.GiftListBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class GiftListAdapter extends BaseListAdapter<GiftListBean> {

    public GiftListAdapter(Context context, List<GiftListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        GiftListBean giftListBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_gift, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The type is compared with localized name strings, so it must be one of those exact
        // display names; rose and windflower both use gift_flower1, sunflower uses gift_flower2,
        // and a type matching none sets no image here. A null type throws on this call.
        if (giftListBean.type.equals(mContext.getString(R.string.rose))) {
            holder.giftImg.setImageResource(R.mipmap.gift_flower1);
        }
        if (giftListBean.type.equals(mContext.getString(R.string.sunflower))) {
            holder.giftImg.setImageResource(R.mipmap.gift_flower2);
        }
        if (giftListBean.type.equals(mContext.getString(R.string.windflower))) {
            holder.giftImg.setImageResource(R.mipmap.gift_flower1);
        }
        holder.giftType.setText(giftListBean.type);
        holder.giftCount.setText(giftListBean.count);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.gift_img)
        ImageView giftImg;
        @BindView(R.id.gift_type)
        TextView giftType;
        @BindView(R.id.gift_count)
        TextView giftCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
