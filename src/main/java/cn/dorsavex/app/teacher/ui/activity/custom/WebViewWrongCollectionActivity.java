/*
 * Untitled web page activity that loads the given url into an XWebView and keeps the page's own
 * audio in step with the activity lifecycle. Only the url extra is required; title, id and type
 * fall back to empty strings and are used later for sharing and for opening Recommend2ClsActivity.
 * The page reaches native code through the "bc" bridge (report errors, close, recommend, share,
 * toast), and the view's own clicks handle back, title and share. onPause, onResume and onDestroy
 * call Music.EngStop and Music.EngPlay inside the page, so the page is expected to define a Music
 * object with those functions.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import cn.dorsavex.hlview.widget.XWebView;

public class WebViewWrongCollectionActivity extends BaseActivity implements View.OnClickListener {
    private String title = "";
    private String url = "";

    private String articleId = "";
    private String articleType = "";

    private XWebView webView;
    private TextView empty_view;

    /**
     * KEY_URL is required; the others are optional and keep their "" defaults when absent.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏Activity Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before this call, or Android throws once content has been
        // set.
        setContentView(R.layout.activity_web_view_wrong_collection);

        Intent intent = getIntent();
        if (intent.hasExtra(KEY_URL)) {
            url = intent.getStringExtra(KEY_URL);
            // getExtras is non-null here because hasExtra already found the url; the default keeps
            // "" when the key is missing.
            title = intent.getExtras().getString(KEY_TITLE, title);
            articleId = intent.getExtras().getString(KEY_ID, articleId);
            articleType = intent.getExtras().getString(KEY_TYPE, articleType);

            assignViews();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            this.finish();
        }
    }

    private void assignViews() {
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
        // Unlike the untitled audio variant, the url is loaded unchanged.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Back moves through the page history before closing; the title tap calls a changeTitle
        // function that the page must define.
        if (v.getId() == R.id.toolbar_left_img) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.toolbar_title) {
            webView.loadUrl("javascript:changeTitle('Android原生改变了他')");
        }
        // Checked as a separate if, so it is tested for every click, not only when the branches
        // above do not match.
        if (v.getId() == R.id.toolbar_right_img) {
            Intent intent = new Intent(this, ShareActivity.class);
            // Title and url are attached only when both are non-empty; otherwise ShareActivity
            // opens with no extras.
            if (!title.equals("") && !url.equals("")) {
                intent.putExtra("url", url);
                intent.putExtra("title", title);
            }
            this.startActivity(intent);
        }
    }

    /**
     * 在java中通过addjavascriptinterface()获取 JavaScript对象, 然后在JavaScript代码中可以通过window.接口名.接口方法 调用该接口方法， 例如：window.bc.ret(code,msg);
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
        public void ret(String code, String msg) {
            // Wraps the page's code and message so the shared validation-failure handling applies
            // to errors reported by the page.
            ApiException apiException = new ApiException(code, msg);
            // 处理校验失败的错误
            isValidationFailure(apiException);
        }

        @JavascriptInterface
        public void back() {
            WebViewWrongCollectionActivity.this.finish();
        }

        @JavascriptInterface
        public void recommend2cls() {
            // Uses the optional id and type, which may still be empty strings.
            Bundle bundle = new Bundle();
            bundle.putString("id", articleId);
            bundle.putString("type", articleType);
            openActivity(Recommend2ClsActivity.class, bundle);
        }

        @JavascriptInterface
        public void share() {
            Intent intent = new Intent(WebViewWrongCollectionActivity.this, ShareActivity.class);
            if (!title.equals("") && !url.equals("")) {
                // Unlike the untitled audio variant, the url is shared exactly as loaded.
                intent.putExtra("url", url);
                intent.putExtra("title", title);
            }
            WebViewWrongCollectionActivity.this.startActivity(intent);
        }


        @JavascriptInterface
        public void showNotice(String str) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // webView is null when onCreate finished early for lack of a url, hence the guard in all
        // three callbacks.
        if (webView != null) webView.loadUrl("javascript:Music.EngStop()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the page receives EngPlay at first display
        // as well as after each pause.
        if (webView != null) webView.loadUrl("javascript:Music.EngPlay()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) webView.loadUrl("javascript:Music.EngStop()");
    }
}
