/*
 * Shows a knowledge tree as an expandable list and, once a leaf is tapped, fetches work types and
 * opens the assignment screen for that leaf. The mode string from the launching intent picks the
 * request code sent to both presenters and which screen opens next. Each tree response is
 * flattened by treeMenuList into allTrees. treesCurrentShow, the rows the adapter draws, is
 * rebuilt from allTrees and then edited in place by expandList, closeList and closeAll. Two
 * preference keys per mode outlive the activity: the last tapped row id marks the selection on
 * rebuild, and autoFocus reopens the last expanded top-level id.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.KnowledgeTree;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.WorkType;
import cn.dorsavex.app.teacher.ui.adapter.TreeAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ： 作业树形结构目录,作业分类
 */

public class WorkIndexActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener, WorkContract.View,
        AppInitContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.catelog_listview)
    PullToRefreshListView catelogListview;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;
    @BindView(R.id.catelog_header)
    XHeader catelogHeader;
    public  static final String KEY_FROM="from";
    public static final String FROM_WORK = "布置作业";
    public static final String FROM_TEST = "布置测试";
    /**
     * Mode string taken from the KEY_FROM extra. It is also part of both preference keys, so each
     * mode keeps its own saved selection and expansion.
     */
    private String from = "";
    private String categoryId = "";//当前的分类id
    private WorkPresenter mPresenter;
    private AppInitPresenter initPresenter;
    private TreeAdapter adapter;
    /**
     * Rows the adapter draws, in display order. expandList inserts into it and closeList removes
     * from it, so indices into it shift with each toggle.
     */
    private List<MenuTree> treesCurrentShow = new ArrayList<>();
    /**
     * Flat copy of every tree node built by treeMenuList. Nodes are not removed from it on
     * collapse, only shown or hidden through treesCurrentShow.
     */
    private List<MenuTree> allTrees = new ArrayList<>();
    private List<KnowledgeTree> knowledgeTreeList = new ArrayList<>();
    /**
     * Id last tapped in this mode, loaded from preferences before the tree is flattened so the
     * matching node is built as selected.
     */
    private String currentId = "";//选中的树形目录id
    /**
     * Index into treesCurrentShow of the leaf whose work types were requested; success reads it
     * when the types response arrives.
     */
    int currentPosition = 0;//选中的条目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_less_list);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);
        initPresenter = new AppInitPresenter(this);
        // Without the extra, no listeners are attached and no tree is requested, so the list stays
        // empty.
        if (getIntent().hasExtra(KEY_FROM)) {
            from = getIntent().getStringExtra(KEY_FROM);
            catelogHeader.setTitle(from);
            initView();
        }
    }

    private void initView() {
        catelogListview.setOnRefreshListener(this);
        catelogListview.setOnItemClickListener(this);
        // A mode matching neither constant sends no request.
        if (FROM_WORK.equals(from)) {
            initPresenter.knowledgeTree("04");
        } else if (FROM_TEST.equals(from)) {
            initPresenter.knowledgeTree("05");
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (FROM_WORK.equals(from)) {
            initPresenter.knowledgeTree("04");
        } else if (FROM_TEST.equals(from)) {
            initPresenter.knowledgeTree("05");
        }
    }

    @Override
    public void start(String url) {
        catelogHeader.showProgressBar();
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        catelogHeader.hideProgressBar();
        // Responses are told apart by their endpoint path.
        switch (url) {
            case "api/teacher/paper/assign/types":
                List<WorkType> workTypes = (List<WorkType>) t;
                if (workTypes == null || workTypes.isEmpty()) {
                    hProgress.showInfoWithStatus("没有可用的作业");
                } else {
                    if (FROM_WORK.equals(from)) {
                        Intent intent = new Intent(this, WorkTypeActivity.class);
                        // The leaf is found by the index saved in clickOpenItem, so the visible
                        // rows must keep their order until the response arrives; only the first
                        // work type is forwarded.
                        intent.putExtra("treeBean", treesCurrentShow.get(currentPosition));
                        intent.putExtra("from", from);
                        intent.putExtra("beans", workTypes.get(0));
                        startActivity(intent);
                    } else if (FROM_TEST.equals(from)) {
                        Intent intent = new Intent(this, TestTypeActivity.class);
                        intent.putExtra("treeBean", treesCurrentShow.get(currentPosition));
                        intent.putExtra("from", from);
                        intent.putExtra("beans", workTypes.get(0));
                        startActivity(intent);
                    }
                }
                break;
            case "api/common/teacher/knowledgetree":
                catelogListview.onRefreshComplete();
                knowledgeTreeList = (List<KnowledgeTree>) t;
                if (knowledgeTreeList.isEmpty()) {
                    catelogListview.setEmptyView(emptyListView);
                } else {
                    // The saved selection is read before machingData so treeMenuList can mark the
                    // matching node; autoFocus then reopens the saved top-level row.
                    currentId = (String) SPUtil.get(this, "current_" + from, "");
                    machingData();
                    autoFocus();
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Progress, a pull's refresh and dialog are cleared only when the failure is not a
        // validation failure.
        if (!isValidationFailure(e)) {
            catelogHeader.hideProgressBar();
            catelogListview.onRefreshComplete();
            dismissDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //菜单Item,加上ListView的头部一个条目
        int i = position - 1;
        // Row 0 of treesCurrentShow is list position 1. Clearing every row first leaves exactly
        // one row selected.
        for (int i1 = 0; i1 < treesCurrentShow.size(); i1++) {
            treesCurrentShow.get(i1).setSelected(false);
        }
        treesCurrentShow.get(i).setSelected(true);
        adapter.notifyDataSetChanged();

        // The tapped id is saved for leaves and branches alike, so the next tree load marks it
        // selected.
        SPUtil.putAndApply(this, "current_" + from, treesCurrentShow.get(i).getId());
        // Leaves request work types; branch rows toggle between expanded and collapsed.
        if (!treesCurrentShow.get(i).isHasChild()) {
            //知识点,发起请求作业分类
            clickOpenItem(i);
        } else {
            if (treesCurrentShow.get(i).isExpanded()) {
                closeList(treesCurrentShow.get(i).getId());
            } else {
                expandList(treesCurrentShow.get(i).getId());
            }
        }
    }

    /**
     * 遍历父树
     */
    public void treeMenuList(List<KnowledgeTree> menuList) {
        if (menuList != null && !menuList.isEmpty()) {
            for (KnowledgeTree child : menuList) {
                // Children are flattened before their parent is added, so in allTrees a node
                // follows all of its descendants. Siblings keep their order, which expandList
                // relies on when it inserts them.
                treeMenuList(child.getChildrens());
                boolean has = child.getChildrens() != null && !child.getChildrens().isEmpty();
                String text = child.getName();
                // An alias equal to the literal string "null" is treated as missing.
                if (child.getAlias() != null && !"null".equals(child.getAlias())) {
                    text += " " + child.getAlias();
                }
                boolean select = currentId.equals(child.getKnowledgeId());
                // The level is parsed from a string, so a level that is not a number throws
                // NumberFormatException here.
                MenuTree tree1 = new MenuTree(child.getKnowledgeId(), text, child.getParentId(),
                        has, Integer.valueOf(child.getLevel()), false, select);
                allTrees.add(tree1);
            }
        }
    }

    /**
     * 匹配数据
     */
    public void machingData() {
        allTrees.clear();
        treesCurrentShow.clear();
        //父树
        treeMenuList(knowledgeTreeList);
        for (int i = 0; i < allTrees.size(); i++) {
            MenuTree tree = allTrees.get(i);
            // A parent id that is null or shorter than two characters marks a top-level node;
            // closeAll, closeList and expandList use the same test. For example, parent id "0"
            // counts as top-level.
            if (tree.getParentId() == null || tree.getParentId().length() < 2) {
                treesCurrentShow.add(tree);
            }
        }
        // A new adapter is created on every tree load. It wraps the same treesCurrentShow list
        // that later toggles edit in place.
        adapter = new TreeAdapter(this, treesCurrentShow);
        catelogListview.setAdapter(adapter);
    }


    /**
     * 知识点,发起请求作业分类
     *
     * @param position 点击
     */
    public void clickOpenItem(int position) {

        // Saved before the request so that success can find the leaf when the types response
        // arrives. As in initView, any other mode sends nothing.
        currentPosition = position;
        switch (from) {
            case FROM_WORK:
                mPresenter.workTypes("04");
                break;
            case FROM_TEST:
                mPresenter.workTypes("05");
                break;
        }
    }

    /**
     * 全部合并
     */
    public void closeAll() {
        // Rebuilds the visible rows to just the top-level nodes, in allTrees order, with every
        // node marked collapsed.
        treesCurrentShow.clear();
        for (int i = 0; i < allTrees.size(); i++) {
            MenuTree tree = allTrees.get(i);
            tree.setExpanded(false);
            if (tree.getParentId() == null || tree.getParentId().length() < 2) {
                treesCurrentShow.add(tree);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 合并节点
     */
    public void closeList(String id) {

        int position = getPostionById(id);

        MenuTree tree = treesCurrentShow.get(position);

        // Collapsing a top-level row collapses the whole tree.
        if (tree.getParentId() == null || tree.getParentId().length() < 2) {
            closeAll();
        } else {
            treesCurrentShow.get(position).setExpanded(false);
            List<MenuTree> temp = new ArrayList<>();
            // The rows after the node that are deeper than it are its visible descendants, and the
            // scan stops at the first row at the same or a shallower level. For example,
            // collapsing a level-2 node at index 3 that is followed by rows at levels 3, 4, 3 and
            // 2 removes the first three.
            for (int i = position + 1; i < treesCurrentShow.size(); i++) {

                if (tree.getLevel() < treesCurrentShow.get(i).getLevel()) {
                    temp.add(treesCurrentShow.get(i));
                } else {
                    break;
                }
            }
            treesCurrentShow.removeAll(temp);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据ID获取条目position
     */
    public int getPostionById(String id) {
        // Returns the index of the first row with the id, or treesCurrentShow.size() when none
        // matches, which autoFocus checks for.
        int j = 0;
        for (MenuTree mt : treesCurrentShow) {
            if (mt.getId().equals(id)) {
                break;
            }
            j++;
        }
        return j;
    }

    /**
     * 展开节点
     */
    public void expandList(String id) {
        int position = getPostionById(id);
        MenuTree tree = treesCurrentShow.get(position);
        int j = 1;
        // Only a top-level expand is remembered, and it first collapses every other branch. The
        // position is then looked up again because closeAll rebuilt the list.
        if (tree.getParentId() == null || tree.getParentId().length() < 2) {
            //如果是父节点，则把其他父节点下的子节点合并一次
            SPUtil.putAndApply(this, from, id);//保存当前的一级目录位置
            closeAll();
            position = getPostionById(id);
        }
        for (MenuTree mt : allTrees) {
            if (tree.getId().equals(mt.getParentId())) {
                // Children are inserted one after another directly below the node: with the node
                // at position 2, three children land at 3, 4 and 5.
                treesCurrentShow.add((position + j), mt);
                j++;
            }
        }
        treesCurrentShow.get(position).setExpanded(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 当前知识点池或一级目录聚焦
     * */
    public void autoFocus() {
        // The saved top-level row is reopened. With nothing saved, or a saved row no longer in the
        // tree, the first visible row is expanded.
        String lastId = (String) SPUtil.get(this, from, "");
        if (lastId.isEmpty() || getPostionById(lastId) == treesCurrentShow.size()) {
            expandList(treesCurrentShow.get(0).getId());
        } else {
            expandList(lastId);
        }
    }

}
