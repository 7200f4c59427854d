/*
 * Shows one question from the host MediaPlayActivity's baseQuestionList, chosen by the position
 * argument, as HTML in a web view with four clickable options A to D. A tap calls bc.clickOption
 * through the JavaScript bridge. The bridge posts a message to mJSHandler, which stores the answer
 * on the shared question bean and redraws the page with the chosen option highlighted. Unless this
 * is the last question, it then moves the activity's view pager on after 800 ms. The submit button
 * appears only on the last question. Submitting checks every question in the list and asks for
 * confirmation if any is unanswered.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.ui.activity.custom.HtmlFormat;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.widget.XWebView;

import java.util.List;

/**
 * 做预习题目 fragment - 显示单个题目及选项
 */


public class DoPreLessBaseFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Argument key for the zero-based index of this fragment's question in the activity's list.
     */
    public static final String KEY_POSITION = "postion";

    /**
     * The four placeholders are the anchor name, the option letter, the question position and the
     * option text. The onclick handler passes the letter and the position to bc.clickOption.
     */
    static final String CSS_STYLE_OPTION = "<font color=\"#666666\" ><p><a name=\"%s\" onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";
    static final String CSS_STYLE_NONAL = "<font color=\"#666666\" >";
    static final String CSS_STYLE_WORONG = "<font color=\"#ca0d0d\">";
    static final String CSS_STYLE_SELECT = "<font color=\"#49B9DF\" >";
    /**
     * The same layout as CSS_STYLE_OPTION, but in the colour used for the chosen option.
     */
    static final String CSS_STYLE_OPTION_SELECT = "<font color=\"#49B9DF\" ><p><a name=\"%s\"  onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";
    static final String CSS_STYLE_TITLE = "<font color=\"#333333\" >";


    static final String QUESTION_TYPE_TITLE = "01";
    static final String QUESTION_TYPE_ANSWER = "03";
    static final String QUESTION_TYPE_ANSWER_INFO = "05";
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;

    private CustomQuestionBean bean;
    /**
     * True only for the final question in the list; it controls whether the submit button is
     * shown.
     */
    private boolean isLast = false;
    private int position = 0;

    public static final int MSG_REFREASH_WEBVIEW = 1;
    public static final int MSG_DELAY_SWITCH = 2;

    private HDialog rDialog;

    public DoPreLessBaseFragment() {
    }

    MediaPlayActivity  pa;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MediaPlayActivity whose question list is filled before this runs; any
        // other host makes the cast throw.
        pa = (MediaPlayActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_POSITION)) {
            position = bundle.getInt(KEY_POSITION, 0);
            bean = pa.baseQuestionList.get(position);
            // For example, with five questions, position 4 gives isLast true and position 3 gives
            // false.
            isLast = (position + 1) == pa.baseQuestionList.size();

        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
        rDialog = new HDialog(pa);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_pl_base, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        plTestSubmit.setVisibility(isLast ? View.VISIBLE : View.GONE);
        plTestTitle.setWebViewClient(new WebViewClient());
        // When a network is connected the cache is bypassed; otherwise the default mode allows
        // cached content to be used.
        if (NetUtils.isNetworkConnected(getContext())) {
            plTestTitle.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            plTestTitle.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // The name "bc" must match the bc.clickOption calls written into the option HTML.
        plTestTitle.addJavascriptInterface(new JsInterface(getActivity()), "bc");
        String htmlText = getQuestionHtmlByBean(bean, position, false);
        htmlText = HtmlFormat.getNewContent(htmlText);
        plTestTitle.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);

    }

    /**
     * Adds the styled title items, then the four options, to one HTML string. If the bean has no
     * item list, it returns an empty string with no options.
     */
    private String getQuestionHtmlByBean(CustomQuestionBean questionsBean, int position, boolean isShowAnswer) {
        StringBuffer htmlText = new StringBuffer("");
        List<CustomQuestionBean.ListBean> beanList = questionsBean.getList();
        if (beanList == null) {
            return "";
        }
        for (CustomQuestionBean.ListBean item : beanList) {
            if (QUESTION_TYPE_TITLE.equals(item.getQuestionType())) {
//                这里对标题进行处理
                String title = CSS_STYLE_TITLE + item.getContent();
                title = title.replace("【", "");
                title = title.replace("】", "、");
                // The title markers become a question number, for example at position 2, "【题干】abc"
                // becomes "3、abc".
                title = title.replace("题干", (position + 1) + "");
                htmlText.append(title);
            } else if (QUESTION_TYPE_ANSWER.equals(item.getQuestionType())) {

            } else if (QUESTION_TYPE_ANSWER_INFO.equals(item.getQuestionType())) {

            }
        }
        // An option is highlighted when the stored answer equals its letter. At position 2 the
        // anchor is named "A2" and the click calls clickOption('A','2'); null option text is shown
        // as empty.
        String optionA = String.format("A".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION, "A" + position, "A", position + "", questionsBean.getOptionA() == null ? "":questionsBean.getOptionA());
        String optionB = String.format("B".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION, "B" + position, "B", position + "", questionsBean.getOptionB() == null ? "":questionsBean.getOptionB());
        String optionC = String.format("C".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION, "C" + position, "C", position + "", questionsBean.getOptionC() == null ? "":questionsBean.getOptionC());
        String optionD = String.format("D".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION, "D" + position, "D", position + "", questionsBean.getOptionD() == null ? "":questionsBean.getOptionD());

        htmlText.append(optionA + optionB + optionC + optionD);

        return htmlText.toString();

    }


    @OnClick(R.id.pl_test_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pl_test_submit:
                submitAnswers(true);
                break;
        }
    }

    /**
     * With isCheack true, a question counts as answered only if its answer is neither null nor
     * empty. For example, four answered out of five opens the confirmation dialog. With false, the
     * result is submitted without the check.
     */
    private void submitAnswers(boolean isCheack) {
        if (isCheack) {
            int count = 0;
            for (CustomQuestionBean c : pa.baseQuestionList) {
                if (c.getUserAnswer() != null && !c.getUserAnswer().isEmpty()) {
                    count++;
                }
            }
            if (count < pa.baseQuestionList.size()) {
                rDialog.showDialog("提示", "还有未完成的题目，确定提交？", "取消", new String[]{"确定"}, this);
            } else {
                pa.assignViewPagerWithResult();
            }

        } else {
            pa.assignViewPagerWithResult();
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Reacts only to this fragment's dialog, and only to its first button, the confirm button.
        if (rDialog.getAlertView() == o) {
            if (position == 0) {
                submitAnswers(false);
            }
        }
    }


    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the web view load the URL itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the page with the bundled 404 asset page.
            view.loadUrl("file:///android_asset/404.html");
        }
    }

    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * Bridge methods run on a thread other than the UI thread, so the choice is handed to
         * mJSHandler instead of touching views here.
         */
        @JavascriptInterface
        public void clickOption(String option, String position) {
            Message msg = new Message();
            msg.what = MSG_REFREASH_WEBVIEW;
            msg.arg1 = Integer.valueOf(position);
            msg.obj = option;
            mJSHandler.sendMessage(msg);
        }
    }

    /**
     * The handler is bound to the looper of the thread that creates the fragment, so its messages
     * run where the views may be changed.
     */
    private Handler mJSHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELAY_SWITCH) {
                // Switches to the next question without animation.
                pa.viewPager.setCurrentItem(position + 1, false);
            } else if (msg.what == MSG_REFREASH_WEBVIEW) {

                // Updates the question at this fragment's own position; the arg1 sent by the
                // bridge is not used here.
                pa.baseQuestionList.get(position).setUserAnswer((String) msg.obj);
                // 点击刷新当前页面
                String htmlText = getQuestionHtmlByBean(pa.baseQuestionList.get(position), position, false);
                htmlText = HtmlFormat.getNewContent(htmlText);
                plTestTitle.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
                // No automatic move on the last question, for example with five questions,
                // position 4 stays.
                if (position + 1 < pa.baseQuestionList.size()) {
                    mJSHandler.sendEmptyMessageDelayed(MSG_DELAY_SWITCH, 800);
                }

            }
        }
    };

}
