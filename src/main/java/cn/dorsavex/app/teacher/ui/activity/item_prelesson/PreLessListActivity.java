/*
 * Shows a collapsible knowledge tree for one kind of material (courseware, video or material,
 * picked by the "from" extra) and opens the next screen when a leaf is tapped. The presenters
 * report each request through start, success and error, keyed by URL. A tree result is flattened
 * into allTrees, its top-level rows are copied into treesCurrentShow, and autoFocus reopens the
 * last expanded branch. A leaf tap stores its id and then runs a chain of requests: one step for
 * courseware and material, three for video. The fields currentPostion, categoryId and videoBean
 * carry state from earlier steps of that chain to later callbacks.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.KnowledgeTree;
import cn.dorsavex.app.teacher.bean.Menu2Cate;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.VideoBean;
import cn.dorsavex.app.teacher.ui.adapter.TreeAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 素材库-课程列表页面
 */

public class PreLessListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, PreLessContract.View, AppInitContract.View, AdapterView.OnItemClickListener {

    /**
     * Intent extra key that holds one of the three FROM_ values below; that value is also the
     * header title and part of the preference keys.
     */
    public final static String KEY_FROM = "from";
    public final static String FROM_PPT = "课件";
    public final static String FROM_VIDEO = "视频";
    public final static String FROM_SRC = "素材";

    private PreLessPresenter mPresenter;
    private AppInitPresenter appInitPresenter;
    /**
     * Stays empty unless onCreate finds the extra; every switch on it then matches nothing.
     */
    private String from = "";

    @BindView(R.id.catelog_listview)
    PullToRefreshListView catelogListview;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;
    @BindView(R.id.catelog_header)
    XHeader catelogHeader;

    /**
     * Rows on screen, in display order; the adapter holds this same list, so each edit here needs
     * notifyDataSetChanged to show.
     */
    private List<MenuTree> treesCurrentShow = new ArrayList<>();
    /**
     * Every node of the tree, flattened with each node's descendants placed before it; it is the
     * source for rebuilding the top-level rows and for finding children.
     */
    private List<MenuTree> allTrees = new ArrayList<>();
    private TreeAdapter adapter;
    private List<KnowledgeTree> knowledgeTreeList = new ArrayList<>();
    /**
     * Id of the last opened leaf for this source, read from preferences under "current_" + from; a
     * row whose id matches is built as selected.
     */
    private String currentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_less_list);
        ButterKnife.bind(this);
        mPresenter = new PreLessPresenter(this);
        appInitPresenter = new AppInitPresenter(this);
        // Without the extra, no title is set and initView is skipped, so no listeners are attached
        // and no request is sent.
        if (getIntent().hasExtra(KEY_FROM)) {
            from = getIntent().getStringExtra(KEY_FROM);
            catelogHeader.setTitle(from);
            initView();
        }
    }

    private void initView() {

        catelogListview.setOnRefreshListener(this);
        catelogListview.setOnItemClickListener(this);

        // Each source requests its own tree code; any other "from" value sends nothing.
        switch (from) {
            case FROM_PPT:
                appInitPresenter.knowledgeTree("03");
                break;
            case FROM_SRC:
                appInitPresenter.knowledgeTree("02");
                break;
            case FROM_VIDEO:
                appInitPresenter.knowledgeTree("01");
                break;
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh reloads the same tree as initView, and success then rebuilds both lists
        // from scratch.
        switch (from) {
            case FROM_PPT:
                appInitPresenter.knowledgeTree("03");
                break;
            case FROM_SRC:
                appInitPresenter.knowledgeTree("02");
                break;
            case FROM_VIDEO:
                appInitPresenter.knowledgeTree("01");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void start(String url) {

        // The tree request drives the list's refreshing indicator; every other request shows the
        // header's progress bar instead.
        switch (url) {
            case "api/common/teacher/knowledgetree":
                catelogListview.setRefreshing();
                break;
            default:
                catelogHeader.showProgressBar();
                break;
        }

    }

    @Override
    public void success(String url, Object t) {

        dismissDialog();
        catelogHeader.hideProgressBar();

        switch (url) {
            case "api/common/teacher/knowledgetree":
                catelogListview.onRefreshComplete();
                // The unchecked cast relies on the presenter delivering a list of KnowledgeTree
                // for this URL.
                knowledgeTreeList = (List<KnowledgeTree>) t;
                // On an empty tree only the empty view is set; the earlier rows and adapter are
                // left as they were.
                if (knowledgeTreeList.isEmpty()) {
                    catelogListview.setEmptyView(emptyListView);
                } else {
                    // currentId must be read before machingData so that treeMenuList can mark the
                    // saved leaf as selected.
                    currentId = (String) SPUtil.get(this, "current_" + from, "");
                    machingData();
                    autoFocus();
                }
                break;
            case "api/teacher/prepare/lastKnowledge":
                // lastKnowledge is the last step of every leaf chain; the next screen opens when
                // it succeeds, and also after a non-validation error (see error).
                switchToActivity();
                break;
            case "api/teacher/prepare/category":
                // Second video step: the category id is kept in a field and in preferences, then
                // video info is requested for it and the tapped leaf. A null or empty id ends the
                // chain with no message.
                Menu2Cate menu2Cate = (Menu2Cate) t;
                // 若此处未返回值，则提示没有
                if (menu2Cate == null) {
                    hProgress.showInfoWithStatus("此模块下没有视频栏目");
                } else {
                    if (menu2Cate.getId() != null && !"".equals(menu2Cate.getId())) {
                        categoryId = menu2Cate.getId();
                        // 保存视频栏目id
                        SPUtil.putAndApply(getApplicationContext(), "vedio_id", categoryId);
                        // currentPostion was set by clickOpenItem, so this relies on
                        // treesCurrentShow not changing between the tap and this callback.
                        mPresenter.videoInfo(menu2Cate.getId(), treesCurrentShow.get(currentPostion).getId());
                    }
                }
                break;
            case "api/teacher/prepare/video/play":
                // Third video step: tags the returned video with its category and knowledge ids,
                // then sends lastKnowledge, whose callback starts playback.
                videoBean = (VideoBean) t;
                videoBean.categoryId = categoryId;
                videoBean.knowledgeId = treesCurrentShow.get(currentPostion).getId();
                mPresenter.lastKnowledge(treesCurrentShow.get(currentPostion).getId(), "", "");
                break;
        }

    }

    @Override
    public void completed(String url) {

    }

    private String categoryId;
    private VideoBean videoBean;

    @Override
    public void error(String url, ApiException e) {

        // Both indicators are stopped whichever request failed.
        catelogListview.onRefreshComplete();
        catelogHeader.hideProgressBar();

        // When isValidationFailure is true, this method does nothing more.
        if (isValidationFailure(e)) {

        } else {
            dismissDialog();
            switch (url) {
                // A failed lastKnowledge still opens the next screen, so recording the last
                // position never blocks navigation.
                case "api/teacher/prepare/lastKnowledge":
                    switchToActivity();
                    break;
                default:
                    hProgress.showErrorWithStatus(e.getMessage());
                    break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is reduced by one before indexing treesCurrentShow, so position 1
        // maps to index 0.
        int i = position;
        i--;

        // A leaf opens content; a branch toggles between expanded and collapsed.
        if (!treesCurrentShow.get(i).isHasChild()) {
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
     * Depth-first flattening that adds each node after its children. A null or empty list ends the
     * recursion. Every node starts collapsed. The level is parsed with Integer.valueOf, which
     * throws NumberFormatException on text that is not a number.
     */
    public void treeMenuList(List<KnowledgeTree> menuList) {

        if (menuList == null || menuList.isEmpty()
                ) return;

        for (KnowledgeTree menuTreeBean : menuList) {

            treeMenuList(menuTreeBean.getChildrens());

            boolean isHasChild = menuTreeBean.getChildrens() != null && !menuTreeBean.getChildrens().isEmpty();

            String name = menuTreeBean.getName();
            // The alias is added after a space unless it is null or the literal text "null"; for
            // example, name "Unit 1" with alias "A" becomes "Unit 1 A".
            if (menuTreeBean.getAlias() != null && !"null".equals(menuTreeBean.getAlias()))
                name += " " + menuTreeBean.getAlias();

            boolean isSelected = currentId.equals(menuTreeBean.getKnowledgeId());
            MenuTree menu = new MenuTree(
                    menuTreeBean.getKnowledgeId(),
                    name,
                    menuTreeBean.getParentId(),
                    isHasChild,
                    Integer.valueOf(menuTreeBean.getLevel()),
                    false
                    , isSelected
            );

            allTrees.add(menu);

        }
    }

    /**
     * Rebuilds both lists and installs a new adapter. Top-level rows are those whose parent id is
     * null or shorter than two characters, such as "" or "0", and they are kept in allTrees order.
     */
    public void machingData() {
        allTrees.clear();
        treesCurrentShow.clear();

        treeMenuList(knowledgeTreeList);

        for (int i = 0; i < allTrees.size(); i++) {
            MenuTree tree = allTrees.get(i);
            if (tree.getParentId() == null
                    || tree.getParentId().length() < 2
                    ) {
                treesCurrentShow.add(tree);
            }
        }

        // Replaces any earlier adapter, so later notifyDataSetChanged calls reach this one, which
        // holds the new treesCurrentShow.
        adapter = new TreeAdapter(this, treesCurrentShow);
        catelogListview.setAdapter(adapter);

    }

    /**
     * Index into treesCurrentShow of the last tapped leaf; the asynchronous callbacks and
     * switchToActivity read it later.
     */
    int currentPostion = 0;

    //选中并打开叶子节点
    public void clickOpenItem(int currentPostion) {

        // The parameter shadows this field. Every visible row is cleared and then the tapped one
        // is marked, so only one row stays selected.
        this.currentPostion = currentPostion;

        for (int i = 0; i < treesCurrentShow.size(); i++) {
            treesCurrentShow.get(i).setSelected(false);
        }
        treesCurrentShow.get(this.currentPostion).setSelected(true);

        adapter.notifyDataSetChanged();

        // The id saved under "current_" + from is what machingData uses next time to preselect
        // this leaf.
        SPUtil.putAndApply(this, "current_" + from, treesCurrentShow.get(this.currentPostion).getId());

        // Courseware and material go straight to lastKnowledge; video starts the three-step chain
        // with menu2cate.
        switch (from) {
            case PreLessListActivity.FROM_PPT:
            case PreLessListActivity.FROM_SRC:
                mPresenter.lastKnowledge(treesCurrentShow.get(this.currentPostion).getId(), "", "");
                break;
            case PreLessListActivity.FROM_VIDEO:
                mPresenter.menu2cate("01");
                break;

        }

    }

    private void switchToActivity() {
        // Courseware and material each pass the tapped MenuTree as "treeBean"; video passes the
        // videoBean built in success.
        switch (from) {
            case FROM_PPT:
                Intent intents = new Intent(PreLessListActivity.this, PLPPTListActivity.class);
                intents.putExtra("treeBean", treesCurrentShow.get(currentPostion));
                startActivity(intents);
                break;
            case FROM_SRC:
                Intent intente = new Intent(PreLessListActivity.this, PLSrcListActivity.class);
                intente.putExtra("treeBean", treesCurrentShow.get(currentPostion));
                startActivity(intente);
                break;
            case FROM_VIDEO:
                Intent intenti = new Intent(PreLessListActivity.this, MediaPlayActivity.class);
                intenti.putExtra("videoBean", videoBean);
                startActivity(intenti);
                break;
        }
    }

    //闭合所有
    public void closeAll() {
        // Resets the view to the top level and marks every node in allTrees collapsed, including
        // nodes not on screen.
        treesCurrentShow.clear();
        for (int i = 0; i < allTrees.size(); i++) {
            MenuTree mn = allTrees.get(i);
            mn.setExpanded(false);
            if (mn.getParentId() == null
                    || mn.getParentId().length() < 2
                    ) {
                treesCurrentShow.add(mn);
            }
        }
        adapter.notifyDataSetChanged();
    }


    //收起节点
    public void closeList(String id) {

        // Collapsing a top-level row resets the whole view through closeAll. A deeper row removes
        // the rows after it that have a greater level, stopping at the first row of equal or lower
        // level. For example, a level-2 row at index 3 followed by levels 3, 3 and 2 loses indices
        // 4 and 5.
        int i = getPostionById(id);
        MenuTree temp = treesCurrentShow.get(i);

        if (temp.getParentId() == null
                || temp.getParentId().length() < 2
                ) {
            closeAll();
        } else {
            treesCurrentShow.get(i).setExpanded(false);
            List<MenuTree> forRemovedLst = new ArrayList<>();
            i++;
            while (i < treesCurrentShow.size() && temp.getLevel() < treesCurrentShow.get(i).getLevel()) {
                forRemovedLst.add(treesCurrentShow.get(i));
                i++;
            }

            treesCurrentShow.removeAll(forRemovedLst);
            adapter.notifyDataSetChanged();
        }

    }

    //通过id返回所处的位置，找不到时返回-1
    public int getPostionById(String id) {
        // A linear search over the visible rows only, so an id present only in allTrees gives -1.
        int j = 0;
        for (MenuTree mn : treesCurrentShow) {
            if (mn.getId().equals(id)) return j;
            j++;
        }
        return -1;
    }


    //展开子列表
    public void expandList(String id) {

        int currentMenuPostion = getPostionById(id);
        // Ids that are not on screen are ignored.
        if (-1 != currentMenuPostion) {

            MenuTree temp = treesCurrentShow.get(currentMenuPostion);

            // Expanding a top-level row first collapses everything and saves its id under the
            // "from" key for autoFocus. Its index is looked up again because closeAll rebuilt the
            // list.
            if (temp.getParentId() == null
                    || temp.getParentId().length() < 2
                    ) {

                SPUtil.putAndApply(this, from, id);

                closeAll();
                currentMenuPostion = getPostionById(id);
            }

            // Direct children are inserted right after the row, in allTrees order; e counts the
            // rows inserted, so with the parent at index 2 the children land at 3, 4 and so on.
            int e = 1;
            for (MenuTree mn : allTrees) {
                if (temp.getId().equals(mn.getParentId())) {
                    treesCurrentShow.add(currentMenuPostion + e, mn);
                    e++;
                }
            }
            treesCurrentShow.get(currentMenuPostion).setExpanded(true);
            adapter.notifyDataSetChanged();
        }


    }


    public void autoFocus() {
        // Reopens the top-level branch that expandList saved, or the first visible row when
        // nothing was saved.
        String lastId = (String) SPUtil.get(this, from, "");

        if (lastId.isEmpty()) {
            expandList(treesCurrentShow.get(0).getId());
        } else {
            expandList(lastId);
        }
    }

}
