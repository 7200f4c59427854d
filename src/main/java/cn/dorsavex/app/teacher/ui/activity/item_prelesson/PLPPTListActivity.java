/*
 * Lists the PPT courseware stored under one menu-tree node, and lets the teacher preview an item
 * online, download it, or open a file that was already downloaded. The presenters report every
 * request through start, success and error, keyed by endpoint path. A download tap runs as a chain
 * of calls inside success(): the obtain check, then loadGold, then the deduction endpoint's reply
 * calls baiduYun, whose address feeds downloadFile, whose result is saved. The fields
 * currentPosition and pptId are set on each tap and carry the chosen row through these
 * asynchronous steps. Saved file paths are kept with SPUtil under each bean's id and merged back
 * into every fresh list.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.DownLoadBean;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.PrePPTBean;
import cn.dorsavex.app.teacher.net.NetStringUtils;
import cn.dorsavex.app.teacher.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.AuthorizeActivity;
import cn.dorsavex.app.teacher.ui.adapter.PrePPTListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.progress.CircleProgressBar;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import com.baidu.bdocreader.BDocInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PLPPTListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, PreLessContract.View, AccountContract.View,AppInitContract.View, BaseListAdapter.onInternalClickListener {

    /**
     * Intent extra key under which the caller passes the MenuTree node. Its id selects the
     * courseware, and its text becomes the header title.
     */
    public static  final  String  KEY_BEAN="treeBean";
    @BindView(R.id.pl_ppt_listview)
    PullToRefreshListView pptListView;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;

    @BindView(R.id.pl_ppt_header)
    XHeader header;

    /**
     * The adapter is built over the initial empty beans list. Every later change reaches it
     * through setList, because success() replaces beans with a new list.
     */
    private PrePPTListAdapter  adapter;
    private PreLessPresenter mPresenter;
    private AppInitPresenter customPresenter;
    private AccountPresenter accountPresenter;
    BDocInfo docInfo;
    MenuTree tree;
    /**
     * Id of the bean whose download is being checked. It is stored on the load tap so the later
     * obtain reply can pass it to loadGold.
     */
    String pptId="";
    private List<PrePPTBean> beans =new ArrayList<>();

    /**
     * Row index of the last tapped item. The asynchronous download callbacks read it, so they act
     * on whichever row was tapped most recently.
     */
    private int currentPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_ppt);
        ButterKnife.bind(this);
        // Without the extra, only a message is shown. The presenters, listeners and first load are
        // all skipped, so the list stays empty.
        if(!getIntent().hasExtra(KEY_BEAN)){
            hProgress.showInfoWithStatus("数据传递异常");
        }else {

            tree= (MenuTree) getIntent().getSerializableExtra(KEY_BEAN);
            header.setTitle(tree.getText());
            mPresenter=new PreLessPresenter(this);
            customPresenter=new AppInitPresenter(this);
            accountPresenter=new AccountPresenter(this);
            initView();
        }
    }

    private void initView() {

        pptListView.setOnRefreshListener(this);
        adapter=new PrePPTListAdapter(this,beans);
        pptListView.setAdapter(adapter);
        // One activity handles taps on four child views of each row. OnClickListener tells them
        // apart by view id.
        adapter.setOnInViewClickListener(R.id.item_pre_ppt, this);
        adapter.setOnInViewClickListener(R.id.ppt_pre_status_open, this);
        adapter.setOnInViewClickListener(R.id.ppt_pre_status_load, this);
        adapter.setOnInViewClickListener(R.id.ppt_pre_status_progress, this);
        mPresenter.getPPTs(tree.getId());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getPPTs(tree.getId());
    }

    @Override
    public void start(String url) {
        // The list request shows a small progress bar in the header. The verify, address and
        // download requests show a progress dialog instead.
        switch (url){
            case "api/teacher/download/obtain":
                showProgress("正在验证...");
                break;
            case "api/common/baidudownload":
                showProgress("正在获取地址...");
                break;
            case "api/teacher/preparecourseware/selectAll":
                header.showProgressBar();
                break;
            case "api/common/download":
                showProgress("下载中...");
                break;
        }
    }
    @Override
    public void success(String url, Object t) {
        // Both indicators are cleared on every success, whichever of them start() showed for this
        // URL.
        dismissDialog();
        header.hideProgressBar();
        switch (url){
            case "api/teacher/preparecourseware/selectAll":
                // The empty view is attached only after the first reply. Because of this, the
                // empty text does not appear while the list is still loading.
                pptListView.setEmptyView(emptyListView);
                pptListView.onRefreshComplete();
                beans= (List<PrePPTBean>) t;
                // Each bean gets the local path saved under its id, or "" when none is stored. For
                // example, a bean whose earlier download was saved gets that absolute path back,
                // so its row can offer open instead of load.
                for (int i=0;i<beans.size();i++){
                  PrePPTBean  prePPTBean=beans.get(i);
                  String   path= (String) SPUtil.get(getApplicationContext(),prePPTBean.getId(),"");
                    beans.get(i).filePath=path;
               }
                adapter.setList(beans);
                break;
            case "api/teacher/download/obtain":
                String  isSuccess= (String) t;
                // The reply is a code. "1" goes on to loadGold for pptId. "2" opens a
                // single-button dialog for request 100. "3" opens a two-button dialog for request
                // 300. Any other value does nothing.
                switch (isSuccess) {
                    case "1":
                        mPresenter.loadGold(pptId);
                        break;
                    case "2":
                        Intent intent1 = new Intent(PLPPTListActivity.this, KoalaDialogActivity.class);
                        intent1.putExtra("style", "single");
                        intent1.putExtra("content", "金币不足，请去充值中心进行充值");
                        intent1.putExtra("btnText", "充值中心");
                        intent1.putExtra("errorType","goldError");
                        startActivityForResult(intent1, 100);
                        break;
                    case "3":
                        Intent intent2 = new Intent(PLPPTListActivity.this, KoalaDialogActivity.class);
                        intent2.putExtra("style", "common");
                        intent2.putExtra("btnTextLeft", "稍后认证");
                        intent2.putExtra("btnTextRight", "去认证");
                        startActivityForResult(intent2, 300);
                        break;
                }
                break;
            case "api/teacher/prepare/downlaodingAndReduceGold":  //扣除金币后获取下载地址
                // The download address is looked up from the object key and bucket of the row at
                // currentPosition. A bucket argument of "-1" is always sent with it.
                PrePPTBean bean=beans.get(currentPosition);
                customPresenter.baiduYun(bean.getObjectKey(),bean.getBucketName(),"-1");
                break;
            case "api/common/baidudownload":
                String baiduURl=t.toString();
                String  fileName= NetStringUtils.getFileNameFromBaiduURL(baiduURl);
                // An empty file name from the address stops the chain here, and a message is shown
                // instead of downloading.
                if(!fileName.isEmpty())
                {
                    DownLoadBean  downLoadBean=new DownLoadBean(fileName, baiduURl);
                    customPresenter.downloadFile(downLoadBean);
                }else {
                    hProgress.showInfoWithStatus("下载链接不可用！");
                }
                break;
            case "api/common/download":
                DownLoadBean  downLoadBean= (DownLoadBean) t;
                LogUtils.e("ppt",downLoadBean.isLoadSucess()+","+downLoadBean.getFilePath());
                if(!downLoadBean.isLoadSucess()){
                    hProgress.showErrorWithStatus("保存失败");
                }else {
                    // The path is saved and the row updated only if the file is actually on disk.
                    // A reported success with a missing file leaves the row unchanged.
                    File file = new File(downLoadBean.getFilePath());
                    if (file.exists()) {
                        SPUtil.putAndApply(getApplicationContext(),beans.get(currentPosition).getId(),file.getAbsolutePath());
                        beans.get(currentPosition).filePath=file.getAbsolutePath();
                        // The path is stored in SPUtil and on the bean, so it survives the next
                        // list reload. The row is also set to state 2 before the adapter is
                        // refreshed.
                        beans.get(currentPosition).state=2;
                        adapter.setList(beans);
                    }
                }
                break;
        }
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void error(String url, ApiException e) {
        pptListView.onRefreshComplete();
        header.hideProgressBar();
        // Both refresh indicators are stopped before this check. On a validation failure the
        // method returns early and leaves any progress dialog to that handler.
        if(isValidationFailure(e)){
            return;
        }
        dismissDialog();
        switch (url){
            // A failure of the gold-deduction step closes the dialog without showing an error
            // message. Every other endpoint shows the exception's message.
            case "api/teacher/prepare/downlaodingAndReduceGold":

                break;
            default:
                hProgress.showErrorWithStatus(e.getMessage());
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. Request 100 is accepted without action. For request
        // 300, the result "2" opens the authorize screen.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 100:
                    break;
                case 300:
                    String which = data.getStringExtra("result");
                    if (which.equals("2")) {
                        Intent intentAuth = new Intent(this, AuthorizeActivity.class);
                        startActivity(intentAuth);
                    }
                    break;
            }
        }
    }
    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {
        // This position is used directly as an index into beans, without the one-row offset that
        // PLSrcListActivity applies.
        currentPosition=position;
        PrePPTBean bean=beans.get(currentPosition);
        switch (v.getId()){
            case  R.id.item_pre_ppt:
                String host="BCEDOC";//指定部署地址
                String docId=bean.getDocumentId();//指定文档ID
                String docType="ppt";//指定文档类型
                String token="TOKEN";//token值
                String thisDocDir="";//指定存储路径
                int totalPage=3;//指定转换页数
                String docTitle="百度云文档服务";//指定显示标题
                int startPage=1;//指定起始页
                // The online viewer gets the bean's document id. All the other viewer settings are
                // fixed values set in the lines above.
                docInfo = new BDocInfo(host, docId, docType, token).setLocalFileDir(thisDocDir).setTotalPage(totalPage).setDocTitle(docTitle).setStartPage(startPage);
                Intent intent=new Intent(this, DocViewActivity.class);
                intent.putExtra("ONE_DOC",docInfo);
                startActivity(intent);
                break;
            case R.id.ppt_pre_status_load:
                pptId=bean.getId();
                mPresenter.downloadObtain(pptId,"pptDownload","3");
                break;
            case R.id.ppt_pre_status_open:
                // If the saved file is gone, the stored path is cleared in both SPUtil and the
                // bean. The row then falls back to offering a fresh download.
                File file=new File(bean.filePath);
                if(!file.exists()){
                    hProgress.showInfoWithStatus("本地找不到文件，请重新获取");
                    SPUtil.putAndApply(getApplicationContext(),beans.get(currentPosition).getId(),"");
                    beans.get(currentPosition).filePath="";
                    adapter.setList(beans);
                }else {
                    // Only paths containing ".ppt" are opened, which also matches ".pptx". Other
                    // paths do nothing.
                    if (bean.filePath.contains(".ppt")) {
                        try {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.addCategory(Intent.CATEGORY_DEFAULT);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The intent carries a file Uri with the PowerPoint MIME type. If no
                            // installed app can handle it, startActivity throws and the catch
                            // block shows a message.
                            Uri uri = Uri.fromFile(file);
                            intent2.setDataAndType(uri, "application/vnd.ms-powerpoint");
                            startActivity(intent2);
                        } catch (Exception e) {
                            hProgress.showErrorWithStatus("找不到可以打开此类文件的应用");
                        }
                    }
                }
                break;
            case R.id.ppt_pre_status_progress:
                final CircleProgressBar progress2=(CircleProgressBar)v;
                progress2.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
                Handler handler2 = new Handler();
                // Ten callbacks are posted, 1 to 10 seconds apart. For i from 0 to 8 they set the
                // progress to i*10, that is 0 to 80. At i = 9 the value 90 meets the threshold, so
                // the bar is hidden and the bean at this click's position is set to 100.
                for (int i=0;i<10;i++){
                    final int finalI = i;
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if((finalI *10)>=90){
                                progress2.setVisibility(View.INVISIBLE);
                                beans.get(position).progress=100;
                                adapter.setList(beans);
                            }else{
                                progress2.setProgress((finalI *10));
                            }
                        }
                    }, (i+1)*1000);
                }
                break;
            default:
                break;
        }

    }
}
