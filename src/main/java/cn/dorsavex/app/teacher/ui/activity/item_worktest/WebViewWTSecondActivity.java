package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import cn.dorsavex.app.teacher.ui.activity.custom.WebViewSimpleActivity;

/**
 * 报告里的二级页面（试题详情），title 和 url 由 WebViewWTNoticeListActivity 传入。
 */
public class WebViewWTSecondActivity extends WebViewSimpleActivity {
}
