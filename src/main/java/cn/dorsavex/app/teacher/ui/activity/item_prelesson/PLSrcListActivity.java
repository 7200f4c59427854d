/*
 * Shows the resource entries under one menu-tree node in a pull-to-refresh list, and opens a
 * tapped entry as an article page in a web view. The presenter's getSrc reports back through
 * start, success and error. A reply to the "api/teacher/preparecourseware/selectAll" path replaces
 * the bean list that the adapter and the item clicks both read.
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
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.PrePPTBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.teacher.ui.adapter.PreSrcAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class PLSrcListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, PreLessContract.View, AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which the caller passes the MenuTree node. Its id is used to request
     * the entries.
     */
    public static  final  String  KEY_BEAN="treeBean";
    @BindView(R.id.pl_src_listview)
    PullToRefreshListView srcListview;
    @BindView(R.id.pl_src_header)
    XHeader header;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;
    private PreSrcAdapter  adapter;
    MenuTree tree;
    private PreLessPresenter mPresenter;
    private List<PrePPTBean> beans =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_src);
        ButterKnife.bind(this);
        // A missing extra only shows a message. No presenter is created and nothing is loaded, so
        // the screen stays empty.
        if(!getIntent().hasExtra(KEY_BEAN)){
            hProgress.showInfoWithStatus("数据传递异常");
        }else {
            tree= (MenuTree) getIntent().getSerializableExtra(KEY_BEAN);
            header.setTitle(""+tree.getText());
            mPresenter=new PreLessPresenter(this);
            initView();
        }
    }

    private void initView() {
        adapter  = new PreSrcAdapter(this, beans);
        srcListview.setAdapter(adapter);
        srcListview.setOnRefreshListener(this);
        srcListview.setOnItemClickListener(this);
        mPresenter.getSrc(tree.getId());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getSrc(tree.getId());
    }

    @Override
    public void start(String url) {
        // The loading dialog is shown for every request URL, not only the list request named in
        // the switch.
        showProgress(R.string.sys_loading);
        switch (url){
            case "api/teacher/preparecourseware/selectAll":
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url){
            case "api/teacher/preparecourseware/selectAll":
                // The empty view is attached only after data arrives, so the empty text is not
                // shown during the first load.
                srcListview.setEmptyView(emptyListView);
                srcListview.onRefreshComplete();
                // The returned list replaces beans completely, and onItemClick reads from it.
                beans= (List<PrePPTBean>) t;
                adapter.setList(beans);
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // As on the PPT screen, the refresh indicator stops on every error.
        srcListview.onRefreshComplete();
        // On a validation failure the method returns before dismissDialog, so the dialog is left
        // to that handler.
        if(isValidationFailure(e)){
            return;
        }
        dismissDialog();
        switch (url){
            case "api/teacher/preparecourseware/selectAll":
                // Only the list request shows its error message. The dialog is still dismissed for
                // any other URL.
                hProgress.showInfoWithStatus(e.getMessage());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WebViewRSNoTitleActivity.class);
        // Positions from the list view run one ahead of the beans indices, so position 1 maps to
        // beans[0].
        intent.putExtra("title", beans.get(position - 1).getTitle());
        String  shareUrl=String.format(API.ARTICLE_DETAIL, beans.get(position-1).getId()) ;
        LogUtils.e("url",shareUrl);
        // The article id is formatted into API.ARTICLE_DETAIL, and "&s=1" is appended to it as a
        // further query parameter.
        intent.putExtra("url", shareUrl+"&s="+1);
        startActivity(intent);
    }
}
