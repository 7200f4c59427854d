/*
 * Lists PrePPTBean titles in item_list_pre_src rows, with each row's image hidden. bindView
 * inflates a row and tags a new ViewHolder only when no recycled view is passed; otherwise it
 * takes the holder from the tag. It then sets only the title text and the image visibility.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.PrePPTBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class PreSrcAdapter extends BaseListAdapter<PrePPTBean> {
    public PreSrcAdapter(Context context, List<PrePPTBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        PrePPTBean classBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_pre_src, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is parsed as HTML, so its markup is rendered and entities such as &amp; are
        // decoded rather than shown literally.
        holder.preSrcText.setText(Html.fromHtml(classBean.getTitle()));
        // The image is hidden on every bind, recycled rows included, so no row in this list ever
        // shows preSrcImg. The preSrc layout is bound but not changed here.
        holder.preSrcImg.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.pre_src_img)
        ImageView preSrcImg;
        @BindView(R.id.pre_src_text)
        TextView preSrcText;
        @BindView(R.id.pre_src)
        RelativeLayout preSrc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
