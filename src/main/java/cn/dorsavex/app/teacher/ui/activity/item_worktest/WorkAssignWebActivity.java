/*
 * Previews a test paper in a web view and lets the teacher go on to assign it. onCreate chooses
 * how the paper is named (knowledge and category, or paper id and type), loads the matching
 * preview address with the user's UUID and asks WorkPresenter for the paper's details. success
 * keeps the PaperInfo. onClick serves both header buttons: back steps through the web history
 * before closing, and the right button hands type, examType and paperInfo to WorkAssignActivity.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.PaperInfo;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XWebView;

/**
 * 试卷预览：新试卷用 knowledgeId/categoryId，已布置的试卷用 paperId/paperType。
 * 试卷信息加载后，标题栏右侧的“布置”打开 WorkAssignActivity。
 */
public class WorkAssignWebActivity extends BaseActivity implements View.OnClickListener, WorkContract.View {
    public static final String KEY_KNOWLEDGE_ID = "knowledgeId";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_PAPER_ID = "paperId";
    public static final String KEY_PAPER_TYPE = "paperType";

    private XHeader header;
    private XWebView webView;
    private WorkPresenter mPresenter;
    /**
     * Read from KEY_TYPE. It is shown as the header title and passed on unchanged, and it is null
     * if that extra is absent.
     */
    private String type = "";
    private String examType = "";
    /**
     * Null until success gives a non-null reply. The right-hand button is added only then.
     */
    private PaperInfo paperInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        type = intent.getStringExtra(WorkAssignActivity.KEY_TYPE);
        examType = intent.getStringExtra(WorkAssignActivity.KEY_EXAM_TYPE);
        // When the intent carries both pairs, the knowledge/category pair wins and the paper id is
        // ignored.
        boolean isNewPaper = intent.hasExtra(KEY_KNOWLEDGE_ID) && intent.hasExtra(KEY_CATEGORY_ID);
        // With neither pair complete, a notice is shown and the activity finishes. The return
        // skips all further setup.
        if (!isNewPaper && !(intent.hasExtra(KEY_PAPER_ID) && intent.hasExtra(KEY_PAPER_TYPE))) {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
            return;
        }
        assignViews();
        mPresenter = new WorkPresenter(this);
        // 听力测试的试卷走单独的接口
        boolean isListen = PaperType.CS_TLCS.equals(examType);
        if (isNewPaper) {
            String knowledgeId = intent.getStringExtra(KEY_KNOWLEDGE_ID);
            String categoryId = intent.getStringExtra(KEY_CATEGORY_ID);
            // The format arguments go in the order UUID, knowledgeId, categoryId. The same ids are
            // sent to paperInfo.
            webView.loadUrl(String.format(API.WORK_PREVIEW, MyApplication.getUUID(), knowledgeId, categoryId));
            mPresenter.paperInfo(knowledgeId, categoryId, isListen);
        } else {
            String paperId = intent.getStringExtra(KEY_PAPER_ID);
            String paperType = intent.getStringExtra(KEY_PAPER_TYPE);
            // Here paperType comes before paperId, both in the address and in the presenter call.
            webView.loadUrl(String.format(API.WORK_MY_PREVIEW, MyApplication.getUUID(), paperType, paperId));
            mPresenter.paperInfoMy(paperType, paperId, isListen);
        }
    }

    private void assignViews() {
        header = (XHeader) findViewById(R.id.custom_webview_header);
        header.setTitle(type);
        header.setLeft(R.drawable.h_icon_back, this);
        webView = (XWebView) findViewById(R.id.custom_webview);
        // When online, the cache is bypassed so the preview is fresh. When offline, the default
        // mode lets cached pages load.
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // The page can call ret through the name "bc".
        webView.addJavascriptInterface(new JsInterface(), "bc");
    }

    @Override
    public void onClick(View v) {
        // These ids are the header's buttons, which setLeft and setRight tied to this listener.
        if (v.getId() == R.id.toolbar_left_img) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.toolbar_right_txt) {
            Intent intent = new Intent(this, WorkAssignActivity.class);
            intent.putExtra(WorkAssignActivity.KEY_TYPE, type);
            intent.putExtra(WorkAssignActivity.KEY_EXAM_TYPE, examType);
            intent.putExtra(WorkAssignActivity.KEY_PAPER_BEAN, paperInfo);
            startActivity(intent);
        }
    }

    @Override
    public void start(String url) {
        header.showProgressBar();
    }

    @Override
    public void success(String url, Object t) {
        header.hideProgressBar();
        // Both paperInfo and paperInfoMy replies come here and are cast with no check of url.
        paperInfo = (PaperInfo) t;
        // 拿到试卷信息后才可以布置
        if (paperInfo != null) {
            header.setRight("布置", this);
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        header.hideProgressBar();
        // When the base class treats the error as a validation failure, no message is shown here.
        if (!isValidationFailure(e)) {
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void ret(String retCode, String msg) {
            // Android calls JavaScript interface methods off the main thread. The code and message
            // are wrapped as an ApiException for isValidationFailure, and its result is discarded.
            isValidationFailure(new ApiException(retCode, msg));
        }
    }
}
