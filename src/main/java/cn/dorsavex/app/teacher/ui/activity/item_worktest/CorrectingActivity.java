/*
 * Grading screen: loads a work or test correction page into a WebView, using the current user id
 * and the paper id from the passed CorrectBean. The page's JavaScript calls back through the "bc"
 * interface. setQuestionId goes through mHandler to the UI thread, where it stores the current
 * question id and enables the analysis button, which opens that question's detail. Separately,
 * RecordButton records audio; recordEnd stores the file path and a MediaPlayer replays it. The
 * WorkContract.View callbacks only close dialogs or show errors.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.widget.RecordButton;
import cn.dorsavex.hlview.widget.XWebView;
import cn.dorsavex.hlview.widget.recordutil.AudioRecorder;

/**
 * 批改页面
 */
public class CorrectingActivity extends BaseActivity implements RecordButton.RecordListener, WorkContract.View {
    /**
     * Intent key under which the caller must put a parcelable CorrectBean. Without it only a
     * message is shown, and initView never runs.
     */
    public static final String KEY_BEAN = "bean";
    @BindView(R.id.correct_back)
    ImageView correctBack;
    @BindView(R.id.custom_webview)
    XWebView webView;
    @BindView(R.id.analysis)
    Button analysis;
    @BindView(R.id.recording)
    RecordButton recording;
    @BindView(R.id.play_record)
    Button playRecord;
    CorrectBean correctBean;
    private MediaPlayer mp;
    private String soundPath = "";//录音路径
    /**
     * Written only in mHandler on the UI thread, and read by the analysis click.
     */
    public String currentQuestionId = "";
    private WorkPresenter mPresenter;
    String url = "";
    /**
     * The what code that marks question-id messages for mHandler.
     */
    public final int MSG_SET = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correcting);
        ButterKnife.bind(this);

        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
        } else {
            correctBean = getIntent().getParcelableExtra(KEY_BEAN);
            initView();
        }

    }

    private void initView() {
        // Stays disabled until the page reports a usable question id.
        analysis.setEnabled(false);
        recording.setAudioRecord(new AudioRecorder());
        recording.setRecordListener(this);
        mp = new MediaPlayer();
        mPresenter = new WorkPresenter(this);
        webView.setWebViewClient(new WebViewClient());

        // When online, the page is always fetched fresh (LOAD_NO_CACHE); offline, LOAD_DEFAULT
        // allows cached copies.
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // "bc" is the name under which the page's scripts reach ret and setQuestionId.
        webView.addJavascriptInterface(new JsInterface(this), "bc");

        String userId = MyApplication.getUUID();
        String paperId = correctBean.getId();
        String type = correctBean.getType();//试卷类型  1=作业，2=测试
        // Only the first character of the type is checked: "101" or "116" load the work view,
        // "202" the test view. Any other prefix leaves url as "".
        if (type.startsWith("1")) {
            url = String.format(API.CORRECT_WORK_VIEW, userId, paperId);
        } else if (type.startsWith("2")) {
            url = String.format(API.CORRECT_TEST_VIEW, userId, paperId);
        }
        LogUtils.e("webView", url);
        webView.loadUrl(url);
    }


    //录音结束回调
    @Override
    public void recordEnd(String filePath) {
        // The play button is enabled once a recording exists.
        playRecord.setEnabled(true);
        soundPath = filePath;
    }

    @OnClick({R.id.analysis, R.id.play_record, R.id.correct_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.analysis://题解析
                // The detail opens only for a non-empty id without "undefined" in it.
                if (!(currentQuestionId == null || currentQuestionId.isEmpty() || currentQuestionId.contains("undefined"))) {
                    String url = String.format(API.CORRECT_QDETAIL, MyApplication.getUUID(), currentQuestionId);
                    Intent intent = new Intent(this, WorkAssignDetailWebActivity.class);
                    // The title is passed as a string resource id, not as text.
                    intent.putExtra("title", R.string.work_assign_paper_detail);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            case R.id.play_record://播放录音

                // The "playing" notice is shown first and is replaced by "no sound" when no
                // recording path is set.
                hProgress.showInfoWithStatus("播放中...");
                try {
                    if (soundPath == null || soundPath.isEmpty()) {
                        hProgress.showInfoWithStatus("没有声音");
                        break;
                    }
                    if (mp == null) {
                        mp = new MediaPlayer();
                    }
                    // reset returns a reused player to its idle state, which setDataSource needs.
                    // prepare is synchronous, and any failure here is only logged.
                    mp.reset();//重置
                    mp.setDataSource(soundPath);//播放地址
                    mp.prepare();//加载，可能会播放失败
                    mp.start();//播放，可能会播放失败
                } catch (Exception e) {
                    LogUtils.e("AddVoiceActivity", e.toString());
                }
                break;
            case R.id.correct_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed, since it holds native resources.
        if (mp != null) mp.release();
    }

    @Override
    public void start(String url) {
        switch (url) {
            case "api/teacher/paper/assign/paperinfowithidtype":

                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/teacher/paper/assign/paperinfowithidtype":

                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    /**
     * The Handler is created with the activity on the main thread. JavascriptInterface calls
     * arrive on a WebView background thread, so they post here before touching the button.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SET) {
                String questionId = (String) msg.obj;
                // A null or "undefined" id only disables the button; the previous
                // currentQuestionId is kept.
                if (questionId != null && !questionId.contains("undefined")) {
                    currentQuestionId = questionId;
                    LogUtils.e("correct", "currentQuestionId:" + currentQuestionId);
                    analysis.setEnabled(true);
                } else {
                    analysis.setEnabled(false);
                }
            }
        }
    };


    /**
     * Keeps all navigation inside this WebView and shows a bundled error page on load failure.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        //如果不需要其他对点击链接事件的处理返回true，否则返回false
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded into the same WebView, and returning true stops the system from
            // handling it any other way.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The failed page is replaced with the app's bundled 404 asset.
            view.loadUrl("file:///android_asset/404.html");
        }

    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * 网页回传的结果码与信息
         *
         * @param code 结果码
         * @param msg  结果信息
         */
        @JavascriptInterface
        public void ret(String code, String msg) {
            // The page's result code and message are wrapped in an ApiException for
            // isValidationFailure; its return value is ignored.
            ApiException e = new ApiException(code, msg);
            isValidationFailure(e);
        }

        /**
         * 反馈当前题目序号
         *
         * @param msg 题目序号
         */
        @JavascriptInterface
        public void setQuestionId(String msg) {
            // Posts the id to mHandler instead of touching views, since this runs off the UI
            // thread.
            Message m = new Message();
            m.what = MSG_SET;
            m.obj = msg;
            mHandler.sendMessage(m);
        }

    }


}
