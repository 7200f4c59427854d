/*
 * Turns the article list into a two-level expandable view. Group and child views fetch their bean
 * through the typed getGroup and getChild, then render its title as HTML into a layout whose root
 * is a TextView. The counts guard against null lists, so a null article list shows nothing and a
 * null resList leaves its group empty.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AllArticleBean;

import java.util.List;

/**
 * The "14" section of a beautiful-essay page: one group per AllArticleBean (its title) and one
 * child row per entry of that group's resList (its title).
 */
public class SubChnTextExpdListAdapter extends BaseExpandableListAdapter {

    private List<AllArticleBean> list;
    /**
     * Made once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public SubChnTextExpdListAdapter(Context context, List<AllArticleBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list view asks for no group or child at any
        // position.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AllArticleBean.ResListBean> resList = list.get(groupPosition).getResList();
        return resList == null ? 0 : resList.size();
    }

    @Override
    public AllArticleBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public AllArticleBean.ResListBean getChild(int groupPosition, int childPosition) {
        // Reached only for child positions below getChildrenCount, which is zero when resList is
        // null.
        return list.get(groupPosition).getResList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sub_chn_text_group_item, parent, false);
        }
        ((TextView) convertView).setText(Html.fromHtml(getGroup(groupPosition).getTitle()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sub_chn_text_child_item, parent, false);
        }
        ((TextView) convertView).setText(Html.fromHtml(getChild(groupPosition, childPosition).getTitle()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
