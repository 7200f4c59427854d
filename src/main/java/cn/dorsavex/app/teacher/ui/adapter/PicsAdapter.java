/*
 * Shows one AnswerPic.PicListBean per cell as an ImageView thumbnail loaded through ImageLoader.
 * The selected picture's background is set to the main colour so it frames the image.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AnswerPic;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.hlview.image.ImageLoader;

import java.util.List;

/**
 * 学生答题图片的缩略图，当前图片带绿色边框
 */
public class PicsAdapter extends BaseListAdapter<AnswerPic.PicListBean> {

    public PicsAdapter(Context context, List<AnswerPic.PicListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_correct_pic, parent, false);
        }
        AnswerPic.PicListBean bean = list.get(position);
        ImageView img = (ImageView) convertView;
        // Both branches set the background, so a recycled view never keeps the frame of the
        // picture it showed before.
        img.setBackgroundResource(bean.isSelected ? R.color.h_main : android.R.color.transparent);
        // The context is cast to Activity, so this adapter must be built with an Activity, not an
        // application context.
        ImageLoader.load((Activity) mContext, bean.getImgSrc(), img);
        return convertView;
    }
}
