/*
 * Fills one row per ClassTeacher: it inflates or reuses the row, loads the teacher photo, shows
 * subject and name, and toggles a head-teacher label and a right-hand divider from "1" flags.
 * BaseListAdapter supplies the list, inflater and context, and each row's ViewHolder rides in the
 * view's tag so reused rows skip the view lookups.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassTeacher;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.widget.XCircleImageView;

import java.util.List;

/**
 * 班级详情
 */
public class ClsDetailTeacherAdapter extends BaseListAdapter<ClassTeacher> {
    public ClsDetailTeacherAdapter(Context context, List<ClassTeacher> list) {
        super(context, list);
    }

    @Override
    public View bindView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        final ClassTeacher bean = list.get(position);
        // A null convertView means there is no row to recycle; the new holder goes into the tag so
        // later calls with this view read it back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_cd_teacher, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty image URL shows the no-photo image without calling the loader; the
        // loader path casts mContext to Activity, so this adapter needs an Activity context.
        if(bean.getTeacherImage()!=null &&!bean.getTeacherImage().isEmpty())
            ImageLoader.load((Activity) mContext,bean.getTeacherImage(), R.mipmap.img_load_place,R.mipmap.img_load_error,holder.pic);
        else
            holder.pic.setImageResource(R.mipmap.nophoto);
        holder.name.setText(bean.getSubjectName()+" "+bean.getTeacherName());
        // Only the exact string "1" shows the label, and any other value, null included, hides it;
        // both branches set visibility, so a recycled row takes this bean's state.
        if("1".equals(bean.getTeacherHeader())){
            holder.job.setText("班主任");
            holder.job.setVisibility(View.VISIBLE);
        }else{
            holder.job.setVisibility(View.GONE);
        }
        if("1".equals(bean.getTeacherFirst())){
            holder.right_line.setVisibility(View.VISIBLE);
        }else{
            holder.right_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.cd_teacher_pic)
        XCircleImageView pic;
        @BindView(R.id.cd_teacher_job)
        TextView job;
        @BindView(R.id.cd_teacher_name)
        TextView name;

        @BindView(R.id.right_line)
        TextView right_line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
