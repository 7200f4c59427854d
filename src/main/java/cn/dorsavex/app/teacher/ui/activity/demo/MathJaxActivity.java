/*
 * Displays a fixed HTML page in a WebView, and the page renders TeX formulas with MathJax. The
 * page loads the MathJax script from a remote CDN, so formulas only render with network access. In
 * the markup, backslashes are doubled because of Java string escaping; the page itself receives
 * single backslashes.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlbase.utils.LogUtils;

public class MathJaxActivity extends Activity {

    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    @BindView(R.id.mathWebview)
    WebView mathWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_jax);


        // Bound after setContentView so that mathWebview is found in the inflated layout.
        ButterKnife.bind(this);

        // 容纳MathJax的HTML页面
        String htmlText = "<html>\n" +
                "<head>\n" +
                "<script type=\"text/javascript\" src=\"http://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS_HTML\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<p>\n" +
                "    \\(\\sqrt {\\dfrac {\\sqrt [5] {\\left( \\dfrac {2} {3}\\right) ^{2}}-\\zeta ^{\\dfrac {2} {5}}} {7^{2}-\\sqrt {5}}}\\)\n" +
                "\n" +
                "This is a test.\\(a^b\\)\n" +
                "\n" +
                "\n" +
                "\n" +
                "\\[\n" +
                "a = \\sqrt{b}\n" +
                "\\]\n" +
                "</p>\n" +
                "</body>\n" +
                "</html>";
        //启用WebView对JavaScript的支持
        mathWebview.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled first; otherwise the MathJax script would not run and the TeX
        // would stay raw text. Base URL and history URL are both null, and the HTML goes in as a
        // string.
        mathWebview.loadDataWithBaseURL(null, htmlText, mimeType,
                encoding, null);
        // Logs the whole page at error level, once on each create.
        LogUtils.e("MathJax","htmlText:"+htmlText);
    }
}
