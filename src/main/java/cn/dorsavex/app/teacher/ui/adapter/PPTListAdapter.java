/*
 * Renders each PPTOrder in a list as one row: pay time, amount or voucher label, a fixed product
 * name and a status area. bindView inflates item_list_ppt only when no recycled view is supplied,
 * and keeps a ViewHolder in that view's tag. It then rewrites every field from the order. The
 * status area first hides all four of its widgets, then shows at most one of them based on the
 * order's status string.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.PPTOrder;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.hlview.progress.CircleProgressBar;

import java.util.List;

public class PPTListAdapter extends BaseListAdapter<PPTOrder> {
    public PPTListAdapter(Context context, List<PPTOrder> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        PPTOrder classBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_ppt, parent, false);
            holder = new ViewHolder(convertView);
            // The tag holds the holder so that a recycled row reuses its bound views. The cast in
            // the else branch relies on every recycled view having been inflated in this branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.pptDate.setText(classBean.getPayment().getPayTime());
        // A null rebate id shows the payment amount as text. Any non-null rebate id replaces the
        // amount with the fixed label 代金券.
        if (classBean.getPayment().getRebateId() == null) {
            holder.pptTitle.setText(classBean.getPayment().getAllWeath() + "");
        } else {
            holder.pptTitle.setText("代金券");
        }
        holder.pptName.setText("尊享定制ppt");
        // Every status widget is hidden before the branch because rows are recycled. Without this,
        // a row could keep the label or button of the order it showed before. The progress bar is
        // never made visible again here.
        holder.pptStatus.setVisibility(View.GONE);
        holder.pptStatusLoad.setVisibility(View.GONE);
        holder.pptStatusOpen.setVisibility(View.GONE);
        holder.pptStatusProgress.setVisibility(View.GONE);
        // Status is compared as a string via "2".equals(...), so a null or unlisted status matches
        // no branch and leaves the whole status area hidden.
        if ("2".equals(classBean.getStatus())) {// 待确认
            holder.pptStatus.setText("待确认");
            holder.pptStatus.setVisibility(View.VISIBLE);
        } else if ("3".equals(classBean.getStatus())) {// 制作中
            holder.pptStatus.setText("制作中");
            holder.pptStatus.setVisibility(View.VISIBLE);
        } else if ("4".equals(classBean.getStatus())) {
            // open when a local path is known, otherwise offer download
            if (classBean.path != null && !classBean.path.isEmpty()) {
                holder.pptStatusOpen.setVisibility(View.VISIBLE);
            } else {
                holder.pptStatusLoad.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ppt_date)
        TextView pptDate;
        @BindView(R.id.ppt_title)
        TextView pptTitle;
        @BindView(R.id.ppt_name)
        TextView pptName;
        @BindView(R.id.ppt_status)
        TextView pptStatus;
        @BindView(R.id.ppt_status_load)
        Button pptStatusLoad;
        @BindView(R.id.ppt_status_open)
        Button pptStatusOpen;
        @BindView(R.id.ppt_status_progress)
        CircleProgressBar pptStatusProgress;
        @BindView(R.id.item_ppt)
        LinearLayout item_ppt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
