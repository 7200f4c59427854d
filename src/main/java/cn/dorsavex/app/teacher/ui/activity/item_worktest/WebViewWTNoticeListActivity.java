/*
 * Shows a report web page in an XWebView, taking the title and URL from the intent and finishing
 * at once if either is missing. A custom WebViewClient keeps navigation inside the view, sends
 * rubric detail links to WebViewWTSecondActivity, sets header titles by page name and swaps failed
 * loads for a bundled 404 page. Page scripts reach the activity through the "bc" JavaScript
 * object, whose view-changing calls are posted to mHandler so the header and views are touched on
 * the main thread. Back, from the header icon or the key, steps through web history before
 * leaving.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XWebView;

public class WebViewWTNoticeListActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    private String title = "";
    private String url = "";
    private XHeader header;
    private XWebView webView;
    private RelativeLayout empty_list_view;

    /**
     * Message codes shared by JsInterface and mHandler; each code selects one header or visibility
     * change.
     */
    public final int MSG_SET_TITLE = 1;
    public final int MSG_SET_AVERAGE = 2;
    public final int MSG_SET_EMPTY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        //1. 获取传递的内容参数
        Intent intent = getIntent();
        // Both extras are required; without them the screen reports the error and closes without
        // loading anything.
        if(!intent.hasExtra(KEY_TITLE) || !intent.hasExtra(KEY_URL)){
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }else{
            this.title = intent.getStringExtra(KEY_TITLE);
            this.url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webview","title:" + title + "\n url:" + url);

            //2. 获取控件视图
            assignViews();
        }

    }

    private void assignViews(){
        header = (XHeader) findViewById(R.id.custom_webview_header);
        header.setTitle(title,this);
        header.setLeft(R.drawable.h_icon_back,this);

        empty_list_view = (RelativeLayout) findViewById(R.id.empty_list_webview);

        webView = (XWebView) findViewById(R.id.custom_webview);
        webView.setWebViewClient(new WebViewClient());
        if(NetUtils.isNetworkConnected(this)){
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //联网时不使用缓存，直接从网络加载
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            //未联网时使用默认缓存策略
        }
        // Old WebView database files are deleted before every load.
        clearWebViewCache();
        // Exposed to page JavaScript as window.bc; only methods marked @JavascriptInterface can be
        // called from the page.
        webView.addJavascriptInterface(new JsInterface(this),"bc");
        webView.loadUrl(url);

    }

    public void clearWebViewCache() {
        try {
            // deleteDatabase returns false for a missing file, and the catch handles any
            // exception, so a failure here never stops the page from loading.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Page scripts call these methods on a WebView background thread, which is why the
     * view-changing methods post Messages instead of touching views directly.
     */
    public class JsInterface {
        private Context context;
        public JsInterface(Context context){
            this.context = context;
        }
        @JavascriptInterface
        public  void ret(String retCode,String retMsg){
            ApiException apiException = new ApiException(retCode,retMsg);
            isValidationFailure(apiException);
        }
        @JavascriptInterface
        public void showNotice(String message){
            Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void setChapterTitle(String subjectname){
            Message msg = new Message();
            msg.what = MSG_SET_TITLE;
            msg.obj = subjectname;
            mHandler.sendMessage(msg);
        }
        @JavascriptInterface
        public void setAverage(String average){
            Message msg = new Message();
            msg.what = MSG_SET_AVERAGE;
            msg.obj = average;
            mHandler.sendMessage(msg);
        }
        @JavascriptInterface
        public void emptyPage(){
            Message msg = new Message();
            msg.what = MSG_SET_EMPTY;
            mHandler.sendMessage(msg);
        }

    }


    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * update the header and views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SET_TITLE){
                header.setTitle((String) msg.obj);
            }else if (msg.what == MSG_SET_AVERAGE){
                header.setRightText(getString(R.string.average_score) + (String) msg.obj);
            }else if (msg.what == MSG_SET_EMPTY){
                // An empty page hides the web view and shows the placeholder layout instead.
                webView.setVisibility(View.GONE);
                empty_list_view.setVisibility(View.VISIBLE);

            }
        }
    };


    public class WebViewClient extends android.webkit.WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("notice_details_rubric.html")){
                Intent intent = new Intent(WebViewWTNoticeListActivity.this, WebViewWTSecondActivity.class);
                intent.putExtra(KEY_TITLE,"试题详情");
                intent.putExtra(KEY_URL,url);
                startActivity(intent);
            }else{
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Titles are picked by a substring of the finished URL, and the first match wins; the
            // list and rubric pages also clear the right-hand average text.
            if (url.contains("notice_list.html")){
                header.setTitle(getString(R.string.report_list));
                header.setRightText("");
            }else if (url.contains("notice_details_rubric.html")){
                header.setRightText("");
            }else if (url.contains("notice_details.html")){
                header.setTitle("作业报告");
            }else if (url.contains("notice_testdetails.html")){
                header.setTitle("测试报告");
            }else if (url.contains("Preview_notice.html")){
                header.setTitle("预习报告");
            }else if (url.contains("Preview_noticedetices.html")){
                header.setTitle("试题详情");
            }else {
                // For any other page, the title comes from the page's own document title; this
                // client stays installed for later pages too.
                WebChromeClient wvcc = new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        header.setTitle(title);
                    }
                };
                // 设置setWebChromeClient对象
                webView.setWebChromeClient(wvcc);
            }


        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the content with the bundled asset page.
            view.loadUrl("file:///android_asset/404.html");
        }
    }
    @Override
    public void onClick(View view) {
        // The header back icon mirrors the back key: it steps back in web history, or closes the
        // screen when there is no history left.
        if (view.getId() == R.id.toolbar_left_img) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and leaves the activity only when there is no web history left.
        // Other keys, such as volume, go on to the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
