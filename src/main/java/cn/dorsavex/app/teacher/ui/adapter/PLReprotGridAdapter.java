/*
 * Fills a grid of CustomQuestionBean cells through BaseListAdapter. Each cell is the layout root
 * TextView, labelled by its 1-based position and coloured by comparing the stored answer with the
 * user's answer.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Grid of a finished test: cell i shows question number i+1, green when the user's answer equals
 * the answer and red otherwise.
 */
public class PLReprotGridAdapter extends BaseListAdapter<CustomQuestionBean> {

    public PLReprotGridAdapter(Context context, List<CustomQuestionBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        CustomQuestionBean bean = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_plr, parent, false);
        }
        TextView text = (TextView) convertView;
        // The number comes from the position, not the bean: position 0 shows "1", and position 9
        // shows "10".
        text.setText((position + 1) + "");
        // A null answer always counts as wrong, even when the user answer is also null. Otherwise
        // equals needs an exact string match, so "A" against "a" is drawn red.
        boolean isRight = bean.getAnswer() != null && bean.getAnswer().equals(bean.getUserAnswer());
        text.setBackgroundColor(ContextCompat.getColor(mContext, isRight ? R.color.h_main : R.color.font_red));
        return convertView;
    }
}
