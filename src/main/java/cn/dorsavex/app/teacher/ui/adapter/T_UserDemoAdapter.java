/*
 * Binds UserBean items to item_user_demo rows using the view-holder pattern. The two text views
 * are looked up once, when a row is inflated, and kept in the row's tag for later binds.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.UserBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Rows of the pull-list demo: each user's id and name.
 */
public class T_UserDemoAdapter extends BaseListAdapter<UserBean> {

    public T_UserDemoAdapter(Context context, List<UserBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        UserBean userBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_demo, parent, false);
            holder = new ViewHolder();
            holder.userId = (TextView) convertView.findViewById(R.id.user_demo_id);
            holder.userName = (TextView) convertView.findViewById(R.id.user_demo_name);
            // The else branch reads this tag back, so every row this adapter inflates carries its
            // holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are set on every bind, whether the holder is new or recycled, so no text
        // from an earlier position remains.
        holder.userId.setText(userBean.user_id);
        holder.userName.setText(userBean.name);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter instance.
     */
    static class ViewHolder {
        TextView userId;
        TextView userName;
    }
}
