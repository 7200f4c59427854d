/*
 * A WebView that turns JavaScript on in its settings as it is built; the one-argument constructor
 * passes a null attribute set to the other.
 */
package cn.dorsavex.hlview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView with JavaScript on, for the app's script pages.
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        this(context, null);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
