/*
 * Lays out Recom2Class entries as item_grid_r2c grid cells showing grade and class name. bindView
 * reuses the tagged holder of a recycled cell, or inflates and tags a new one. It then picks one
 * of three looks: already recommended, selected, or plain. Every branch sets text colour, label
 * visibility, enabled state and background, so nothing from a recycled cell's previous entry
 * survives.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.Recom2Class;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class Recomm2ClsAdapter extends BaseListAdapter<Recom2Class> {
    public Recomm2ClsAdapter(Context context, List<Recom2Class> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        Recom2Class bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_r2c, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.getGrade() + bean.getClassName());
        // A class that already has a recommendation shows the label, uses the h_font_nomal colour
        // on no background and disables its layout. Its isSelect flag is not consulted.
        if (bean.isHasRecommend()) {
            holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.h_font_nomal));
            holder.recommendLabel.setVisibility(View.VISIBLE);
            holder.itemLayout.setEnabled(false);
            holder.itemLayout.setBackgroundResource(0);
        } else {
            // Re-enabling is required because a recycled cell may come from a recommended entry
            // that was disabled. INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.itemLayout.setEnabled(true);
            holder.recommendLabel.setVisibility(View.INVISIBLE);
            // isSelect chooses btn_green_nomal with h_white text. Otherwise the cell gets
            // btn_content_black_nomal with font_darkblack text.
            if (bean.isSelect) {
                holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.h_white));
                holder.itemLayout.setBackgroundResource(R.drawable.btn_green_nomal);
            } else {
                holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.font_darkblack));
                holder.itemLayout.setBackgroundResource(R.drawable.btn_content_black_nomal);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.igr2_class_name)
        TextView name;
        @BindView(R.id.igr2_recommend)
        TextView recommendLabel;
        @BindView(R.id.igr2_layout)
        LinearLayout itemLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
