/*
 * Fills the rows of the teacher's assignment list from MyWorkBean items. Each row's views are
 * looked up once through a ButterKnife-bound ViewHolder stored in the row's tag. The status text
 * and its colour are chosen from the item's status code.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.MyWorkBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 我的作业适配器
 */
public class WorkListAdapter extends BaseListAdapter<MyWorkBean> {

    /**
     * The base adapter keeps the context and list and supplies the mInflater used in bindView.
     */
    public WorkListAdapter(Context mContext, List<MyWorkBean> list) {
        super(mContext, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        MyWorkBean item = list.get(position);
        // A new row is inflated and bound only when none can be recycled; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_mywork, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The alias name is parsed as HTML, so markup inside it is rendered rather than shown as
        // text.
        holder.workTitle.setText(Html.fromHtml(item.getAliasName()));
        holder.workDate.setText(item.getAssignTime());
        holder.workTarget.setText(item.getObjname());
        // Only status "2" shows 未布置 in red. Any other value, including null, shows 已布置 in the
        // small-font colour.
        if ("2".equals(item.getStatus())) {
            holder.workStatus.setTextColor(ContextCompat.getColor(mContext, R.color.font_red));
            holder.workStatus.setText("未布置");
        } else {
            holder.workStatus.setTextColor(ContextCompat.getColor(mContext, R.color.h_font_small));
            holder.workStatus.setText("已布置");
        }


        return convertView;
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    static class ViewHolder {
        @BindView(R.id.work_title)
        TextView workTitle;
        @BindView(R.id.work_date)
        TextView workDate;
        @BindView(R.id.work_target)
        TextView workTarget;
        @BindView(R.id.work_status)
        TextView workStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
