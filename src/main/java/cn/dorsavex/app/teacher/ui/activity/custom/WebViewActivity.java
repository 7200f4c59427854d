/*
 * Shows one page in an XWebView under a header with back and share buttons. The caller must pass
 * both a title and a URL extra; otherwise an error notice is shown and the activity finishes
 * before any view is bound. The page calls back into the activity through the JavaScript object
 * bc, and the header back button walks the page history before closing the screen.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XWebView;

/**
 * @des 专用于固定格式加载网页的方法，一个WebView自带的
 */

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private XHeader header;
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    private XWebView webView;
    private String title = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // Both extras are required, and a missing one ends the activity before assignViews runs.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webview", "title:" + title + "\n url:" + url);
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
        webView = (XWebView) findViewById(R.id.custom_webview);
        //根据网络状况，选择是否使用本地缓存
        if (NetUtils.isNetworkConnected(this)) {
            // When connected, the cache is bypassed so the page is loaded fresh; offline, the
            // default mode lets cached copies load.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // Pages reach the JsInterface methods through the global name bc.
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        webView.loadUrl(url);
    }

    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void ret(String retCode, String msg) {
            // Wraps the page's code and message in an ApiException so the base activity's
            // isValidationFailure checks them the same way as network replies; its return value is
            // ignored.
            ApiException exception = new ApiException(retCode, msg);
            isValidationFailure(exception);
        }

        @JavascriptInterface
        public void showNotice(String message){
            Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        }

        //选择图片
        @JavascriptInterface
        public void selectPics(){
            Intent intent = new Intent(WebViewActivity.this,GetPicsActivity.class);
            // Starts picture picking with request code 100, the code that identifies its result.
            startActivityForResult(intent,100);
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
        }
        if (v.getId() == R.id.toolbar_right_img) {   //分享页面
            Intent intent = new Intent(this, ShareActivity.class);
            // Share extras are added only when both title and url are non-empty; otherwise
            // ShareActivity starts without them.
            if (!title.equals("") && !url.equals("")) {
                intent.putExtra("url", url);
                intent.putExtra("title", title);
            }
            startActivity(intent);
        }
    }
}
