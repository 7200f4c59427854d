/*
 * Shows a page in an XWebView like WebViewActivity, but also keeps an article id and type. The
 * page can use them to open Recommend2ClsActivity, and it can also trigger back and share itself
 * through the JavaScript object bc. Title and URL extras are required, while id and type are
 * optional. The pause, resume and destroy hooks call the page's Music.EngStop and Music.EngPlay
 * functions, so page audio plays only while the activity is in front.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.Recommend2ClsActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XWebView;

/**
 * 加载网页的页面，一个WebView自带的，支持推荐到班级和分享
 */

public class WebViewRSActivity extends BaseActivity implements View.OnClickListener {

    private XHeader header;
    public static final String KEY_ID = "id";
    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    private XWebView webView;
    private String title = "";
    private String url = "";
    private String articleId = "";
    private String articleType = "";
    private TextView empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_rs);
        Intent intent = getIntent();
        // Only title and url are checked; a missing id or type makes getStringExtra return null,
        // and recommend2cls passes that null on.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            articleId = intent.getStringExtra(KEY_ID);
            articleType = intent.getStringExtra(KEY_TYPE);
            assignViews();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    //给控件赋值
    private void assignViews() {
        header = (XHeader) findViewById(R.id.custom_webview_header);
        header.setTitle(title, this);
        header.setLeft(R.drawable.h_icon_back, this);
        header.setRight(R.mipmap.share, this);
        empty_view = (TextView) findViewById(R.id.empty_view);
        webView = (XWebView) findViewById(R.id.custom_webview);
        // A live connection bypasses the cache so the page is fresh; offline, the default mode
        // allows cached copies.
        if (NetUtils.isNetworkConnected(this)) {   //根据网络状况，选择是否使用本地缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        //实现 HTML和Android交互
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        webView.loadUrl(url);
    }

    //供H5页面调用的Android方法
    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void ret(String retCode, String msg) {
            ApiException exception = new ApiException(retCode,msg);
            // Runs the page's code and message through the base activity's isValidationFailure, as
            // network replies are; the result is ignored.
            isValidationFailure(exception);
        }

        @JavascriptInterface    //返回键
        public void back() {
            // Closes the activity outright, without the history walk that the header back button
            // does.
            finish();
        }

        @JavascriptInterface    //推荐到班级
        public void recommend2cls(){
            Bundle bundle = new Bundle();
            bundle.putString("id",articleId);
            bundle.putString("type",articleType);
            // openActivity is inherited from BaseActivity; the bundle keys id and type carry the
            // values read from KEY_ID and KEY_TYPE.
            openActivity(Recommend2ClsActivity.class,bundle);
        }

        @JavascriptInterface    //分享内容
        public void share(){
            Intent intent = new Intent(WebViewRSActivity.this,ShareActivity.class);
            // Extras are attached only when both title and url are non-empty.
            if(!title.equals("") && !url.equals("")){
                intent.putExtra("url",url);
                intent.putExtra("title",title);
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void showNotice(String message){
            Toast.makeText(context,message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left_img) {  //点击返回，查看网页是否返回，如果不能返回，则返回上一界面
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }else if (v.getId() == R.id.toolbar_title) {
            // Calls the page's changeTitle function with a fixed string, so it does something only
            // if the page defines that function.
            webView.loadUrl("javascript:changeTitle('Android原生改变了他')");
        }
        // This check sits outside the else-if chain, so it is tested on every click.
        if (v.getId() == R.id.toolbar_right_img) {   //分享页面

            Intent intent = new Intent(this, ShareActivity.class);

            if (!title.equals("") && !url.equals("")) {
                intent.putExtra("url", url);
                intent.putExtra("title", title);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The null check covers the case where onCreate finished early and webView was never set.
        if (webView != null) webView.loadUrl("javascript:Music.EngStop()");
    }

    @Override
    protected void onResume(){
        super.onResume();
        if (webView != null) webView.loadUrl("javascript:Music.EngPlay()");
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Stops page audio once more as the activity is destroyed, after the base onDestroy has
        // run.
        if (webView != null) webView.loadUrl("javascript:Music.EngStop()");
    }
}
