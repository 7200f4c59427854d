/*
 * Lists the students of a class by name. Rows are recycled through a ViewHolder stored in the row
 * tag, and every row gets the same fixed placeholder picture.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassStudent;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.hlview.widget.XCircleImageView;

import java.util.List;

public class ClsDetailStudentAdapter extends BaseListAdapter<ClassStudent> {

    public ClsDetailStudentAdapter(Context context, List<ClassStudent> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ClassStudent bean = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_cd_student, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //学生头像展示

        holder.pic.setImageResource(R.mipmap.nophoto);

        // The name comes from getSutdentName on the bean at this position.
        holder.name.setText(bean.getSutdentName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cd_student_pic)
        XCircleImageView pic;
        @BindView(R.id.cd_student_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
