/*
 * Shows each PrePPTBean as a row with a title, a money label, load and open buttons, and a
 * thumbnail. bindView either reuses the holder tagged on a recycled view or inflates
 * item_list_pre_ppt and tags a new holder. It then hides every status widget and shows some of
 * them again according to the bean's state. The thumbnail falls back to a local image when the
 * bean has no picture address; otherwise ImageLoader fetches it into the row.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.PrePPTBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.progress.CircleProgressBar;

import java.util.List;

public class PrePPTListAdapter extends BaseListAdapter<PrePPTBean> {
    public PrePPTListAdapter(Context context, List<PrePPTBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        PrePPTBean classBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_pre_ppt, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.pptPreTitle.setText(classBean.getTitle());
        // These resets handle recycling; without them a reused row would keep the buttons and
        // money text of its previous bean. The progress bar stays hidden in every state.
        holder.pptPreStatusLoad.setVisibility(View.GONE);
        holder.pptPreStatusOpen.setVisibility(View.GONE);
        holder.pptPreCoin.setVisibility(View.GONE);
        holder.pptPreStatusProgress.setVisibility(View.GONE);
        // State 1 shows the load button together with the money text. State 2 shows open when
        // filePath is non-empty, and load otherwise. Any other state leaves only the title and
        // image. For example, state 2 with filePath "" shows just the load button.
        if (1 == classBean.state) {
            holder.pptPreStatusLoad.setVisibility(View.VISIBLE);
            holder.pptPreCoin.setText(classBean.money);
            holder.pptPreCoin.setVisibility(View.VISIBLE);
        } else if (2 == classBean.state) {
            if (classBean.filePath.isEmpty()) {
                holder.pptPreCoin.setVisibility(View.GONE);
                holder.pptPreStatusLoad.setVisibility(View.VISIBLE);
            } else {
                holder.pptPreStatusOpen.setVisibility(View.VISIBLE);
            }
        }
        // Null and empty picture values both get the local nophoto image, so ImageLoader is only
        // called with a non-empty address.
        if (classBean.getVedioPicture() == null || classBean.getVedioPicture().isEmpty()) {
            holder.pptPreImg.setImageResource(R.mipmap.nophoto);
        } else {
            // The cast requires the adapter's context to be an Activity; any other Context type
            // throws ClassCastException here.
            ImageLoader.load((Activity) mContext, classBean.getVedioPicture(), R.mipmap.img_load_place,
                    R.mipmap.img_load_error, holder.pptPreImg);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ppt_pre_img)
        ImageView pptPreImg;
        @BindView(R.id.ppt_pre_title)
        TextView pptPreTitle;
        @BindView(R.id.ppt_pre_status_load)
        Button pptPreStatusLoad;
        @BindView(R.id.ppt_pre_status_open)
        Button pptPreStatusOpen;
        @BindView(R.id.ppt_pre_coin)
        TextView pptPreCoin;
        @BindView(R.id.ppt_pre_status_progress)
        CircleProgressBar pptPreStatusProgress;
        @BindView(R.id.item_pre_ppt)
        LinearLayout itemPrePpt;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
