/*
 * Lists the teacher's bought PPT orders and lets each one be downloaded and opened. The list is
 * reloaded from the server on every resume and every pull-down. Each order's local file path is
 * restored through SPUtil, keyed by the order id. A download takes two requests: baiduFileDownload
 * returns a link, and its reply starts downloadFile. The finished file's path is then stored under
 * the order id and shown in its row. Row taps arrive through the adapter's internal-click callback
 * along with the row position.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.DownLoadBean;
import cn.dorsavex.app.teacher.bean.PPTOrder;
import cn.dorsavex.app.teacher.net.NetStringUtils;
import cn.dorsavex.app.teacher.ui.adapter.PPTListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomPPTListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, BaseListAdapter.onInternalClickListener, AccountContract.View, AppInitContract.View {
    @BindView(R.id.cppt_header)
    XHeader cpptHeader;
    @BindView(R.id.cppt_listview)
    PullToRefreshListView cmListview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.cppt_view)
    Button cpptView;
    private List<PPTOrder> mList = new ArrayList<>();
    private PPTListAdapter adapter;
    AccountPresenter mPresenter;
    AppInitPresenter appInitPresenter;
    /**
     * Row whose download link was last asked for. The link reply carries no row, so its download
     * is paired with this index.
     */
    private int currentPosition;
    /**
     * The row of each running download, by the bean that the download reply hands back, so a
     * download started on another row meanwhile doesn't take its path.
     */
    private final Map<DownLoadBean, Integer> downloads = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pptlist);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        appInitPresenter = new AppInitPresenter(this);
        initView();
    }

    private void initView() {
        adapter = new PPTListAdapter(this, mList);
        // The adapter reports taps on these four child ids. Only load and open have branches
        // below; progress and item taps fall into the default branch.
        adapter.setOnInViewClickListener(R.id.ppt_status_open, this);
        adapter.setOnInViewClickListener(R.id.ppt_status_load, this);
        adapter.setOnInViewClickListener(R.id.ppt_status_progress, this);
        adapter.setOnInViewClickListener(R.id.item_ppt, this);
        cmListview.setOnRefreshListener(this);
        cmListview.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is refreshed on every return to this screen, not only on the first creation.
        mPresenter.pptQueryBuyList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mPresenter.pptQueryBuyList();
    }

    /**
     * The list has no paging, so pull-up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @OnClick(R.id.cppt_view)
    public void onClick() {
        finish();
    }


    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {
        PPTOrder bean = mList.get(position);
        switch (v.getId()) {
            case R.id.ppt_status_load:
                currentPosition = position;
                appInitPresenter.baiduFileDownload(mList.get(position).getResFileId());
                break;
            case R.id.ppt_status_open:
                // An order never downloaded has path "", and new File("") does not exist, so it
                // takes the reset branch below.
                File file = new File(bean.path);
                if (!file.exists()) {
                    hProgress.showInfoWithStatus("本地找不到文件，请重新获取");
                    // Blanking the stored path and the bean's path sends the row back to its
                    // not-downloaded state.
                    SPUtil.putAndApply(getApplicationContext(), bean.getId(), "");
                    bean.path = "";
                    adapter.setList(mList);
                } else {
                    // Only paths containing ".ppt" are opened, which also matches ".pptx". Any
                    // other existing file is left alone.
                    if (bean.path.contains(".ppt")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromFile(file);
                            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                            startActivity(intent);
                        } catch (Exception e) {
                            hProgress.showErrorWithStatus("找不到可以打开此类文件的应用");
                        }
                    }
                }
                break;
            default:
                break;

        }

    }


    @Override
    public void start(String url) {
        showProgress(R.string.sys_loading);
    }

    /**
     * fileUrl keeps the last download link the server returned.
     */
    String fileUrl = "";

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/teacher/trade/queryPurList":
                // Each list reply replaces mList entirely, so stored paths must be copied onto the
                // new beans.
                mList = (List<PPTOrder>) t;
                for (int i = 0; i < mList.size(); i++) {
                    PPTOrder prePPTBean = mList.get(i);
                    // An order with no saved entry gets "", which the open branch treats as not
                    // downloaded.
                    String path = (String) SPUtil.get(getApplicationContext(), prePPTBean.getId(), "");
                    mList.get(i).path = path;
                }
                adapter.setList(mList);
                cmListview.onRefreshComplete();
                // The empty view appears only once the first list reply has arrived.
                cmListview.setEmptyView(emptyListView);
                break;
            case "api/common/baidu/view":
                fileUrl = (String) t;
                // If no file name can be taken from the link, no download starts.
                String fileName = NetStringUtils.getFileNameFromBaiduURL(fileUrl);
                if (!fileName.isEmpty()) {
                    DownLoadBean downLoadBean = new DownLoadBean(fileName, fileUrl);
                    // The row is paired with this exact bean, so the download reply finds it again
                    // by identity. For example, with rows 2 and 5 both downloading, row 2's file
                    // still lands on row 2 even though currentPosition is now 5.
                    downloads.put(downLoadBean, currentPosition);
                    appInitPresenter.downloadFile(downLoadBean);
                } else {
                    hProgress.showInfoWithStatus("下载链接不可用！");
                }
                break;
            case "api/common/download":
                DownLoadBean downLoadBean = (DownLoadBean) t;
                // remove both returns the row and drops the finished download from the map.
                int position = downloads.remove(downLoadBean);
                LogUtils.e("ppt", downLoadBean.isLoadSucess() + "," + downLoadBean.getFilePath());
                if (downLoadBean.isLoadSucess()) {
                    File file = new File(downLoadBean.getFilePath());
                    if (file.exists()) {
                        // Saving the path under the order id lets the list reply above restore it
                        // after later reloads.
                        SPUtil.putAndApply(getApplicationContext(), mList.get(position).getId(), file.getAbsolutePath());
                        mList.get(position).path = file.getAbsolutePath();
                        adapter.setList(mList);
                    }
                } else {
                    hProgress.showErrorWithStatus("保存失败");
                }
                break;
        }
    }

    /**
     * Every failed request, including link and download requests, stops the refresh spinner and
     * shows the server message.
     */
    @Override
    public void error(String url, ApiException e) {
        if (!isValidationFailure(e)) {
            dismissDialog();
            cmListview.onRefreshComplete();
            TopToast.makeText(this, e.getMessage(), false).show();
        }
    }


    @Override
    public void completed(String url) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
