/*
 * Full-screen web page activity that loads the url passed in with "&m=0" appended, gives the page
 * a JavaScript bridge named "bc", and, when an article id and type are also passed, plays the
 * article's audio in a native bottom bar. The audio comes from two presenter calls in a row: the
 * article reply supplies an object key and bucket name to a second call, whose reply is the audio
 * url that is pre-loaded into ViewMusicPlayer before the bar is shown. isStartPlaying is shared by
 * the play button and the lifecycle callbacks, so pausing and resuming the activity follows the
 * user's last play choice.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ArticleBean;
import cn.dorsavex.app.teacher.ui.activity.custom.player.ViewMusicPlayer;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.Recommend2ClsActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.SubjectContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.widget.XWebView;

/**
 * 不带有title的WebViewRSNoTitleActivity
 */

public class WebViewRSNoTitleActivity extends BaseActivity implements SubjectContract.View, AppInitContract.View {
    private String title = "";
    private String url = "";

    /**
     * Stay empty unless both KEY_ID and KEY_TYPE extras are present; they are forwarded unchanged
     * to Recommend2ClsActivity.
     */
    private String articleId = "";
    private String articleType = "";

    private XWebView webView;
    private TextView empty_view;

    /**
     * Intent extra keys; KEY_TITLE and KEY_URL are required, KEY_ID and KEY_TYPE only enable the
     * audio lookup.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;

    @BindView(R.id.article_bottom)
    RelativeLayout articleBottom;

    @BindView(R.id.art_recommend)
    Button artRecommend;

    private SubjectPresenter subjectPresenter;
    private AppInitPresenter initPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏Activity Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏系统状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and fullscreen flag above must be set before this call, because
        // Android refuses requestWindowFeature once content has been added.
        setContentView(R.layout.activity_web_view_rs_no_title);

        // Must follow setContentView so the bound views exist; initMusic below reads them.
        ButterKnife.bind(this);
        subjectPresenter = new SubjectPresenter(this);
        initPresenter = new AppInitPresenter(this);

        Intent intent = getIntent();
        // Both title and url are required; without them the activity shows an error and closes,
        // and initMusic never runs, so musicPlayer stays null.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            // Hides the bottom audio bar until the audio url arrives in success.
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webView", "url:" + url);

            if (intent.hasExtra(KEY_ID) && intent.hasExtra(KEY_TYPE)) {
                articleId = intent.getStringExtra(KEY_ID);
                articleType = intent.getStringExtra(KEY_TYPE);
                // Starts the audio chain; its reply comes back in success under
                // "api/teacher/catlogarticle/article".
                subjectPresenter.getArticle(articleId);
            }

            assignViews();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            this.finish();
        }

    }

    @Override
    public void start(String apipath) {
        // Shared loading dialog for every presenter call; success and error dismiss it.
        showProgress(R.string.sys_loading);
    }

    @Override
    public void completed(String apipath) {
    }

    @Override
    public void success(String apipath, Object data) {
        dismissDialog();
        switch (apipath) {
            // First step: the article only supplies storage coordinates, and both must be non-null
            // before the download-url request is made.
            case "api/teacher/catlogarticle/article":
                ArticleBean articleBean = (ArticleBean) data;
                if (articleBean != null) {
                    if (articleBean.getObjectKey() != null && articleBean.getBucketName() != null)
                        initPresenter.baiduYun(articleBean.getObjectKey(), articleBean.getBucketName(), "-1");
                }
                break;
            // Second step: the reply is the audio url; only values starting with "http" are handed
            // to the player.
            case "api/common/baidudownload":
                musicUrl = (String) data;
                if (musicUrl != null) {
                    if (musicUrl.startsWith("http")) {
                        musicPlayer.playPre(musicUrl);
                    }
                }
                // The bar is shown even when the url is null or not http, so the play button can
                // still appear without preloaded audio.
                articleBottom.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void error(String apipath, ApiException e) {
        // Validation failures are left entirely to isValidationFailure; any other error closes the
        // dialog and shows its message.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    /**
     * isStartPlaying records whether the user last chose play, and the lifecycle callbacks read
     * it; isPuase holds the value returned by the player's play or pause.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;

    private String musicUrl;
    private ViewMusicPlayer musicPlayer;

    private void initMusic() {
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        articleBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.sound_op, R.id.art_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first tap always calls play; later taps ask the player whether it is playing and
            // switch to the other state.
            case R.id.sound_op:
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                } else {
                    isPuase = !musicPlayer.isPlaying();
                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                    } else {
                        isPuase = musicPlayer.pause();
                        isStartPlaying = false;
                    }
                }
                break;
            // Same navigation as the page's recommend2cls bridge call.
            case R.id.art_recommend:
                Bundle bundle = new Bundle();
                bundle.putString("id", articleId);
                bundle.putString("type", articleType);
                openActivity(Recommend2ClsActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses audio the user started, so the onResume below restarts only that.
        if (isStartPlaying) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartPlaying) {
            musicPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is skipped when the user has paused; release is guarded separately because
        // musicPlayer is null when onCreate finished early.
        if (isStartPlaying) {
            musicPlayer.stop();
        }
        if (musicPlayer != null) {
            musicPlayer.release();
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
        // The parameter is joined with "&", so the url is expected to carry a query string
        // already.
        webView.loadUrl(url + "&m=0");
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
            WebViewRSNoTitleActivity.this.finish();
        }

        @JavascriptInterface
        public void recommend2cls() {
            Bundle bundle = new Bundle();
            bundle.putString("id", articleId);
            bundle.putString("type", articleType);
            openActivity(Recommend2ClsActivity.class, bundle);
        }

        @JavascriptInterface
        public void share() {
            Intent intent = new Intent(WebViewRSNoTitleActivity.this, ShareActivity.class);
            if (!title.equals("") && !url.equals("")) {
                // Passes the stored url minus its last four characters, so "a?id=5&m=1" is shared
                // as "a?id=5"; when title or url is empty, ShareActivity opens with no extras.
                intent.putExtra("url", url.substring(0, url.length() - 4));
                intent.putExtra("title", title);
            }
            WebViewRSNoTitleActivity.this.startActivity(intent);
        }


        @JavascriptInterface
        public void showNotice(String str) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }

    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Converts seek bar position to a player position, e.g. progress 30 of max 100 with a
            // duration of 200000 gives 60000, which is applied only when the drag ends.
            this.progress = progress * musicPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            musicPlayer.seekTo(progress);
        }
    }
}
