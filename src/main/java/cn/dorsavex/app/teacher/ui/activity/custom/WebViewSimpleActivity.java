/*
 * Web page activity with a header bar that shows the title passed in and a back icon, loading the
 * given url into an XWebView. Both the title and url extras are required, or the activity reports
 * an error and closes. The header's clicks come back to onClick: the back icon walks the page
 * history before closing, and tapping the title runs a JavaScript function on the page. The page
 * can call back through a "bc" bridge that only shows toasts.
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
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XWebView;

/**
 * 带有标题栏的WebViewActivity
 */

public class WebViewSimpleActivity extends BaseActivity implements View.OnClickListener {
    private String title = "";
    private String url = "";

    private XWebView webView;
    private TextView empty_view;
    private XHeader header;

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // Both extras must be present; otherwise an info message is shown and the activity
        // finishes without building any views.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webview", "title:" + title + "\n url:" + url);
            assignViews();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            this.finish();
        }
    }

    private void assignViews() {
        header = (XHeader) findViewById(R.id.custom_webview_header);
        // Passing this makes the header send its title and left-icon clicks to onClick below.
        header.setTitle(title, this);
        header.setLeft(R.drawable.h_icon_back, this);

        empty_view = (TextView) findViewById(R.id.empty_view);
        webView = (XWebView) findViewById(R.id.custom_webview);
        // When online, every load goes to the network; when offline, the WebView's default cache
        // rules apply.
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left_img) {
            // Back moves through the page's own history first and closes the activity only once
            // there is nothing left to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.toolbar_title) {
            // Calls a changeTitle function that the page itself must define; if the page has none,
            // nothing changes.
            webView.loadUrl("javascript:changeTitle('Android原生改变了他')");
        }
    }

    /**
     * 在java中通过addjavascriptinterface()获取 JavaScript对象, 然后在JavaScript代码中可以通过window.接口名.接口方法 调用该接口方法， 例如：window.bc.showNotice("a");
     */
    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /*
         * class中为你提供给javascript的方法，
        * 利用JAVASCRIPT调用，供html中的javascript调用；
         */
        @JavascriptInterface
        public void showNotice(String str) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }

    }
}
