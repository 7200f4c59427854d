/*
 * Opens the plain web page with a title given either as text or as a string resource id.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.os.Bundle;

import cn.dorsavex.app.teacher.ui.activity.custom.WebViewSimpleActivity;

/**
 * 试题详情/解析页面（title, url）。title 可以是文字，也可以是字符串资源 id。
 */
public class WorkAssignDetailWebActivity extends WebViewSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int titleId = getIntent().getIntExtra(KEY_TITLE, 0);
        // getIntExtra gives 0 when the title is text, so only resource ids are swapped for their
        // string before the parent reads it.
        if (titleId != 0) {
            getIntent().putExtra(KEY_TITLE, getString(titleId));
        }
        super.onCreate(savedInstanceState);
    }
}
