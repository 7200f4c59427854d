/*
 * Checks that MathJaxActivity loads an HTML page through loadDataWithBaseURL. The page must pull
 * MathJax with the TeX-AMS_HTML config and contain a sample formula, and JavaScript must be on in
 * the WebView.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.dorsavex.app.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The TeX demo: its page with MathJax and the formulas, scripts on. */
@RunWith(RobolectricTestRunner.class)
public class MathJaxActivityTest {

    @Test
    public void loadsItsTexPage() {
        MathJaxActivity demo = Robolectric.buildActivity(MathJaxActivity.class).setup().get();
        WebView web = demo.findViewById(R.id.mathWebview);

        // Only the last loadDataWithBaseURL call is recorded, so this is the page the activity
        // finally loaded.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        assertTrue(page.data.contains("MathJax.js?config=TeX-AMS_HTML"));
        assertTrue(page.data.contains("a = \\sqrt{b}"));
        // MathJax is a script, so the formulas render only with JavaScript enabled.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
