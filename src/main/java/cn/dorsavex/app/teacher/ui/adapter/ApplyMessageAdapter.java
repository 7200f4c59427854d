/*
 * Shows apply messages in a list. Each row displays the content, the creation time and one set of
 * bottom buttons chosen by the message's applystatus. Rows are recycled through a ViewHolder
 * stored in the row view's tag. The Yes and No buttons carry their row position in their own tag;
 * clicks on them come back to onClick here and are passed to ApplyMsgClickInterface with that
 * position.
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
import cn.dorsavex.app.teacher.bean.ApplyMessageBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

public class ApplyMessageAdapter extends BaseListAdapter<ApplyMessageBean.ListBean> implements View.OnClickListener{
    /**
     * Receives the Yes/No clicks; only the three-argument constructor sets it.
     */
    ApplyMsgClickInterface applyMsgClickInterface;
    public ApplyMessageAdapter(Context context, List<ApplyMessageBean.ListBean> list) {
        super(context, list);
    }
    public ApplyMessageAdapter(Context context, List<ApplyMessageBean.ListBean> list, ApplyMsgClickInterface applyMsgClickInterface) {
        super(context, list);
        this.applyMsgClickInterface = applyMsgClickInterface;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ApplyMessageAdapter.ViewHolder holder;
        // The bean is read before the recycle check because both branches then fill the same
        // holder from it.
        ApplyMessageBean.ListBean bean = list.get(position);
        // A new row is inflated only when there is no view to reuse. Its holder is kept in the
        // tag, so later binds skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_apply_message, parent, false);
            holder = new ApplyMessageAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplyMessageAdapter.ViewHolder) convertView.getTag();
        }
        holder.applyMessageContent.setText(bean.getContent());
        holder.applyMessageTime.setText(bean.getCreateDate());
        // All five buttons are hidden first because a recycled row may still show the previous
        // row's buttons. The status check below then turns on at most one group.
        holder.applyMessageYes.setVisibility(View.GONE);
        holder.applyMessageNo.setVisibility(View.GONE);
        holder.applyMessageYesUnable.setVisibility(View.GONE);
        holder.applyMessageNoUnable.setVisibility(View.GONE);
        holder.applyMessageDelete.setVisibility(View.GONE);
        // A null status, or any value other than "2", "1", "0" or "3", leaves all five buttons
        // hidden. For example, "2" shows both Yes and No, while "3" shows only Delete.
        if (bean.getApplystatus()!=null){
            if (bean.getApplystatus().equals("2")){
                //等待回复状态在item底部栏显示  --同意申请  --拒绝申请
                holder.applyMessageYes.setVisibility(View.VISIBLE);
                holder.applyMessageNo.setVisibility(View.VISIBLE);
            }else if (bean.getApplystatus().equals("1")){
                //已经同意申请状态在item底部栏显示   --申请已通过
                holder.applyMessageYesUnable.setVisibility(View.VISIBLE);
            }else if (bean.getApplystatus().equals("0")){
                //拒绝申请状态在item底部栏显示   --申请被拒绝
                holder.applyMessageNoUnable.setVisibility(View.VISIBLE);
            }else if (bean.getApplystatus().equals("3")){
                //删除申请状态在item底部栏显示   --删除
                holder.applyMessageDelete.setVisibility(View.VISIBLE);
            }
        }
        // Listener and tag are set on every bind, even while the buttons are hidden. Overwriting
        // the tag makes a recycled button report its current row; for example, a view first used
        // at position 3 and reused at position 10 now carries 10.
        holder.applyMessageYes.setOnClickListener(this);
        holder.applyMessageYes.setTag(position);
        holder.applyMessageNo.setOnClickListener(this);
        holder.applyMessageNo.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The buttons are told apart by id. The tag is the boxed Integer position stored in
        // bindView, and it is unboxed here for the callback.
        if (view.getId() == R.id.apply_message_yes){
            applyMsgClickInterface.clickYes((Integer)view.getTag());
        }else if (view.getId() == R.id.apply_message_no){
            applyMsgClickInterface.clickNo((Integer)view.getTag());
        }
    }

    /**
     * Callbacks receive the list position of the clicked row, not the bean itself.
     */
    public interface ApplyMsgClickInterface{
        void clickYes(int position);
        void clickNo(int position);
    }


    /**
     * Holds one row's child views, so that each recycled row is looked up only once.
     */
    static class ViewHolder {
        @BindView(R.id.apply_message_content)
        TextView applyMessageContent;
        @BindView(R.id.apply_message_time)
        TextView applyMessageTime;
        @BindView(R.id.apply_message_text_layout)
        LinearLayout applyMessageTextLayout;
        @BindView(R.id.apply_message_yes)
        Button applyMessageYes;
        @BindView(R.id.apply_message_no)
        Button applyMessageNo;
        @BindView(R.id.apply_message_yes_unable)
        Button applyMessageYesUnable;
        @BindView(R.id.apply_message_no_unable)
        Button applyMessageNoUnable;
        @BindView(R.id.apply_message_delete)
        Button applyMessageDelete;
        @BindView(R.id.apply_message_layout)
        LinearLayout applyMessageLayout;

        ViewHolder(View view) {
            // ButterKnife fills the @BindView fields through
            // ApplyMessageAdapter$ViewHolder_ViewBinding and throws if any of the ids is missing.
            ButterKnife.bind(this, view);
        }
    }
}
