/*
 * Shows one question of a pre-lesson test as HTML in a WebView, as one page of the hosting
 * PLTestActivity's pager, and on the last page offers submission to the report screen. The
 * question index comes from the fragment arguments, and all pages share the activity's
 * questionLists, where answers are stored. Tapping an option link runs bc.clickOption in the page,
 * which reaches JsInterface. That posts a message to mJSHandler on the main thread, which stores
 * the answer, re-renders the page with the choice highlighted and moves the pager on after a
 * delay. Submitting checks the shared list for gaps before opening the report.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.content.Context;
import android.content.Intent;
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
import cn.dorsavex.app.teacher.bean.PreTestBean;
import cn.dorsavex.app.teacher.ui.activity.custom.HtmlFormat;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.PLTestActivity;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.PLTestReportActivity;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.widget.XWebView;

import java.util.List;

public class DoPreLessTestFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Codes matched against ListBean.getQuestionType in getTestHtmlByBean: "01" items form the
     * stem, "03" the answer and "05" the answer info.
     */
    static final String QUESTION_TYPE_TITLE = "01";
    static final String QUESTION_TYPE_ANSWER = "03";
    static final String QUESTION_TYPE_ANSWER_INFO = "05";
    /**
     * Arguments key for the int question index; callers must use this exact string.
     */
    public static final String KEY_POSITION = "postion";
    /**
     * Format slots in order: the anchor name (letter plus index), the option letter, the index,
     * and the option text. The onclick call passes letter and index to JsInterface.clickOption
     * under the name "bc".
     */
    static final String CSS_STYLE_OPTION = "<font color=\"#666666\"><p><a name=\"%s\" onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";

    /**
     * Same slots as CSS_STYLE_OPTION with a different font tag; used only for the option equal to
     * the stored user answer.
     */
    static final String CSS_STYLE_OPTION_SELECT = "<font color=\"#49B9DF\"><p><a name=\"%s\"  onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";

    public static final String CSS_STYLE_TITLE = "<font color=\"#333333\">";

    public static final String CSS_STYLE_NONAL = "<font color=\"#666666\">";

    public static final String CSS_STYLE_SELECT = "<font color=\"#49B9DF\">";

    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    public static final String CSS_STYLE_WORONG = "<font color=\"#ca0d0d\">";
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    /**
     * Hosting activity, cast in onCreate; its questionLists, plTestBean and viewPager are read and
     * changed by every page.
     */
    PLTestActivity pa;
    private CustomQuestionBean bean;
    private boolean isLast = false;
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        pa = (PLTestActivity) getActivity();
        Bundle bundle = getArguments();
        // position, bean and isLast are set only when the key is present; otherwise an error
        // status is shown and they keep their defaults.
        if (bundle.containsKey(KEY_POSITION)) {
            position = bundle.getInt(KEY_POSITION, 0);
            bean = pa.questionLists.get(position);
            // Example: with 5 questions, position 4 gives 4 + 1 == 5, so this page is the last.
            isLast = (position + 1) == pa.questionLists.size();
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
        // Created here so that submitAnswers can show it and onItemClick can recognise its alert
        // view.
        rDialog = new HDialog(pa);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_pl_test, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Only the last page shows the submit button.
        plTestSubmit.setVisibility(isLast ? View.VISIBLE : View.GONE);
        plTestTitle.setWebViewClient(new WebViewClient());
        // With a connection the page skips the cache; offline it falls back to the default mode.
        if (NetUtils.isNetworkConnected(getContext())) {
            plTestTitle.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            plTestTitle.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // The name "bc" must match the bc.clickOption calls written by the option templates.
        plTestTitle.addJavascriptInterface(new JsInterface(getActivity()), "bc");
        String htmlText = getTestHtmlByBean(bean, position, false);
        htmlText = HtmlFormat.getNewContent(htmlText);
        plTestTitle.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
    }

    /**
     * Builds the page HTML: stem items, then the four options, then, only when isShowAnswer is set
     * and a user answer exists, the answer and answer-info sections. Both callers here pass false.
     * It returns an empty string when the bean has no item list.
     */
    private String getTestHtmlByBean(CustomQuestionBean bean, int position, boolean isShowAnswer) {
        String style;
        // An option is highlighted only if getUserAnswer equals its letter exactly, and a null
        // option text renders as empty. Example: position 2 with user answer "B" gives optionB the
        // select template, anchor "B2" and call bc.clickOption('B','2').
        String optionA = String.format(("A".equals(bean.getUserAnswer()) ?
                CSS_STYLE_OPTION_SELECT :
                CSS_STYLE_OPTION),
                "A" + position,
                "A",
                "" + position,
                (bean.getOptionA() != null ? bean.getOptionA() : ""));

        String optionB = String.format(("B".equals(bean.getUserAnswer()) ?
                CSS_STYLE_OPTION_SELECT :
                CSS_STYLE_OPTION),
                "B" + position,
                "B",
                "" + position,
                (bean.getOptionB() != null ? bean.getOptionB() : ""));

        String optionC = String.format(("C".equals(bean.getUserAnswer()) ?
                CSS_STYLE_OPTION_SELECT :
                CSS_STYLE_OPTION),
                "C" + position,
                "C",
                "" + position,
                (bean.getOptionC() != null ? bean.getOptionC() : ""));

        String optionD = String.format(("D".equals(bean.getUserAnswer()) ?
                CSS_STYLE_OPTION_SELECT :
                CSS_STYLE_OPTION),
                "D" + position,
                "D",
                "" + position,
                (bean.getOptionD() != null ? bean.getOptionD() : ""));


        String answer = bean.getAnswer();
        String htmlContent = "";
        // Each section starts as its opening font tag, and matching item contents are appended in
        // list order.
        String title0 = CSS_STYLE_NONAL;
        String answerString = CSS_STYLE_TITLE;
        String answerInfoString = CSS_STYLE_TITLE;
        List<CustomQuestionBean.ListBean> beanList = bean.getList();
        if (beanList != null) {
            for (CustomQuestionBean.ListBean item : beanList) {
                if (QUESTION_TYPE_TITLE.equals(item.getQuestionType())) {
                    title0 += item.getContent();
                    // The bracket characters are removed and the 题干 marker is replaced by the
                    // one-based number after each stem item is appended. For position 0 the marker
                    // becomes "1.".
                    title0 = title0.replace("【", "").replace("】", "");
                    title0 = title0.replace("题干",(position+1)+".");
                } else if (QUESTION_TYPE_ANSWER.equals(item.getQuestionType())) {
                    answerString += item.getContent();
                } else if (QUESTION_TYPE_ANSWER_INFO.equals(item.getQuestionType())) {
                    answerInfoString += item.getContent();
                }
            }
            // Options are included only inside the non-null branch, so a missing item list yields
            // no options either.
            htmlContent = title0 + optionA + optionB + optionC + optionD;
            if (bean.getUserAnswer() != null && isShowAnswer) {

                if (answer.equals(bean.getUserAnswer())) {
                    style = CSS_STYLE_NONAL;
                } else {
                    style = CSS_STYLE_WORONG;
                }
                // The answer and answer-info HTML is appended in that order after the options.
                htmlContent += answerString + answerInfoString;
            }
            LogUtils.e("test", "position:" + position + "==" + htmlContent);
        }
        return htmlContent;
    }

    @OnClick({R.id.pl_test_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pl_test_submit:
                submitAnswers(true);
                break;
        }
    }

    /**
     * With isCheack true, it counts questions whose answer is non-null and non-empty. If any are
     * missing, for example 8 of 10, it shows the confirm dialog with this fragment as listener and
     * stops. With false, it goes straight to building the report.
     */
    private void submitAnswers(boolean isCheack) {
        if (isCheack) {
            int count = 0;
            for (CustomQuestionBean questionList : pa.questionLists) {
                if (questionList.getUserAnswer() != null && !questionList.getUserAnswer().isEmpty()) {
                    count++;
                }
            }
            if (count < pa.questionLists.size()) {
                rDialog.showDialog("提示", "还有未完成的题目，确定提交？", "取消", new String[]{"确定"}, this);
                return;
            }
        }
        // The report gets the test title and the same question list, answers included, under the
        // "bean" extra. Finishing the hosting activity removes the test screen from the back
        // stack.
        PreTestBean pb = new PreTestBean();
        pb.setTestTitle(pa.plTestBean.getTestTitle());
        pb.setQuestionList(pa.questionLists);
        Intent intent = new Intent(getActivity(), PLTestReportActivity.class);
        intent.putExtra("bean", pb);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onItemClick(Object alertView, int position) {
        // Only position 0 of the dialog created in onCreate triggers submission, and it skips the
        // completeness check so the dialog is not shown again.
        if (rDialog.getAlertView() == alertView && position == 0) {
            submitAnswers(false);
        }
    }


    /**
     * Keeps navigation inside the WebView by returning false from shouldOverrideUrlLoading, and
     * replaces a failed load with the bundled 404 asset.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            //加载错误时显示本地404页面
            view.loadUrl("file:///android_asset/404.html");
        }
    }

    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void clickOption(String option, String position) {
            Message msg = new Message();
            msg.what = MSG_REFREASH_WEBVIEW;
            // The index string comes from the template's "" + position, so it parses as an int.
            msg.arg1 = Integer.valueOf(position);
            msg.obj = option;
            mJSHandler.sendMessage(msg);
        }
    }

    /**
     * what codes for mJSHandler: 1 re-renders with a new answer, 2 moves the pager to the next
     * page.
     */
    public static final int MSG_REFREASH_WEBVIEW = 1;
    public static final int MSG_DELAY_SWITCH = 2;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, the main
     * thread, so handleMessage may touch the WebView and pager.
     */
    private Handler mJSHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELAY_SWITCH) {
                // Moves to the next page without animation.
                pa.viewPager.setCurrentItem(position + 1, false);
            } else if (msg.what == MSG_REFREASH_WEBVIEW) {
                // The answer is stored in the shared list so that submitAnswers and later renders
                // see it. The re-render then highlights the chosen option.
                pa.questionLists.get(position).setUserAnswer((String) msg.obj);
                String htmlText = getTestHtmlByBean(pa.questionLists.get(position), position, false);
                htmlText = HtmlFormat.getNewContent(htmlText);
                plTestTitle.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
                // The delayed switch is scheduled only when a next page exists. Example: with 5
                // questions at position 4, 5 < 5 fails and the page stays.
                if (position + 1 < pa.questionLists.size()) {
                    mJSHandler.sendEmptyMessageDelayed(MSG_DELAY_SWITCH, 800);
                }
            }
        }
    };
    private HDialog rDialog;

}
