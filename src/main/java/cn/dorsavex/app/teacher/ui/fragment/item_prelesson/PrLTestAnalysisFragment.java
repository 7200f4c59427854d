/*
 * Shows one question as HTML. onCreate takes the question bean and its position from the
 * arguments, and onCreateView renders them into plTestTitle after ButterKnife has bound it.
 * onCreate must run first, since a null bean leaves the web view empty.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.ui.activity.custom.HtmlFormat;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.hlview.widget.XWebView;

/**
 * 预习测试解析 fragment - 显示单个题目、用户的选择、答案及解析
 */
public class PrLTestAnalysisFragment extends BaseFragment {

    /**
     * Argument keys, spelled as the analysis activities put them.
     */
    public static final String KEY_BEAN = "testBean";
    public static final String KEY_POSITION = "postion";
    /**
     * Passed to loadDataWithBaseURL so that the page is read as UTF-8 HTML.
     */
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;

    private CustomQuestionBean bean;
    /**
     * Stays 0 when the arguments do not carry KEY_POSITION.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_BEAN)) {
            bean = (CustomQuestionBean) bundle.getSerializable(KEY_BEAN);
            position = bundle.getInt(KEY_POSITION, 0);
        } else {
            // Without the bean only an error is shown; bean stays null and onCreateView skips
            // rendering.
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pl_analysis, container, false);
        ButterKnife.bind(this, view);
        if (bean != null) {
            String htmlText = HtmlFormat.getNewContent(HtmlFormat.getTestHtmlByBean(bean, position, true));
            // With a null base URL the page loads as about:blank and has no origin against which
            // to resolve relative links.
            plTestTitle.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
        }
        return view;
    }
}
