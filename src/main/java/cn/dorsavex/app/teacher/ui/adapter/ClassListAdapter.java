/*
 * Shows the classes in a list. Each row displays the head teacher's portrait and name, the grade
 * and class name, the teacher and student counts, and a join-status label. Rows are recycled
 * through a ViewHolder kept in the row tag, and every field is set again on each bind.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.hlview.image.ImageLoader;

import java.util.List;

public class ClassListAdapter extends BaseListAdapter<ClassBean> {


    public ClassListAdapter(Context context, List<ClassBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ClassBean classBean = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_class, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty image address shows the default portrait. Otherwise ImageLoader loads
        // the address with placeholder and error images. The cast requires the adapter to have
        // been built with an Activity as its context.
        if (classBean.getHeadTeacherImage() != null&&!classBean.getHeadTeacherImage().isEmpty()) {
            ImageLoader.load((Activity) mContext,
                    classBean.getHeadTeacherImage(),
                    R.mipmap.img_load_place,
                    R.mipmap.img_load_error,
                    holder.icPic);
        }else {//展示默认图片
            holder.icPic.setImageResource(R.mipmap.portrait_default);
        }
        holder.icTeacherName.setText(classBean.getHeadTeacherName());
        // Grade and class name are joined with no separator between them.
        holder.icClassName.setText(classBean.getGradeName()+classBean.getClassName());
        // For example, 3 teachers and 40 students give the teacher label followed by 3, then a
        // space, then the student label followed by 40.
        holder.icClassDesc.setText("老师:"+classBean.getTeacherNum()+" 学生:"+classBean.getStudentNum());
        //班级状态栏属性设置
        if (classBean.getJoinStatus().equals("1")){
            holder.icClassStatus.setText("通过");
            holder.icClassStatus.setVisibility(View.GONE);
        }else if (classBean.getJoinStatus().equals("2")){
            holder.icClassStatus.setText("等待通过");
            holder.icClassStatus.setVisibility(View.VISIBLE);
        }else if (classBean.getJoinStatus().equals("0")){
            holder.icClassStatus.setText("被拒绝");
            holder.icClassStatus.setVisibility(View.VISIBLE);
        }
        return convertView;
    }



    static class ViewHolder {
        @BindView(R.id.ic_portrait)
        ImageView icPic;
        @BindView(R.id.ic_teacher_name)
        TextView icTeacherName;
        @BindView(R.id.ic_class_name)
        TextView icClassName;
        @BindView(R.id.ic_class_desc)
        TextView icClassDesc;
        @BindView(R.id.ic_class_status)
        TextView icClassStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
