/*
 * Serves as the entry screen of the homework and test section, where each of four menu items opens
 * another screen. The layout is set and bound lazily, and a single click handler chooses the
 * destination by the id of the clicked view.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.item_worktest.CorrectListActivity;
import cn.dorsavex.app.teacher.ui.activity.item_worktest.WebViewWTNoticeListActivity;
import cn.dorsavex.app.teacher.ui.activity.item_worktest.WorkIndexActivity;
import cn.dorsavex.app.teacher.ui.base.BaseLazyFragment;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

public class HomeworkTestFragment extends BaseLazyFragment {
    @BindView(R.id.f_work)
    XItem fWork;
    @BindView(R.id.f_work_test)
    XItem fWorkTest;
    @BindView(R.id.f_corrent)
    XItem fCorrent;
    @BindView(R.id.f_work_report)
    XItem fWorkReport;
    @BindView(R.id.work_header)
    XHeader workHeader;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_work_test);
        // Binding must follow setContentView, because getContentView returns the layout it
        // installs.
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({R.id.f_work, R.id.f_work_test, R.id.f_corrent, R.id.f_work_report})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick reach this method, and an id outside the cases does
        // nothing.
        switch (view.getId()) {
            case R.id.f_work:
                Bundle bundle_work = new Bundle();
                // Homework and test assignment open the same activity and differ only in this
                // "from" string.
                bundle_work.putString("from", "布置作业");
                openActivity(WorkIndexActivity.class, bundle_work);
                break;
            case R.id.f_work_test:
                Bundle bundle_test = new Bundle();
                bundle_test.putString("from", "布置测试");

                openActivity(WorkIndexActivity.class, bundle_test);
                break;
            case R.id.f_corrent:
                // The marking list opens without extras.
                openActivity(CorrectListActivity.class, null);
                break;
            case R.id.f_work_report:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.report_list));
                // The list URL carries the current user's uuid as a query parameter, and the page
                // title comes from string resources.
                bundle.putString("url", API.WORKTEST_NOTICE_LIST + "?uuid=" + MyApplication.getUUID());
                openActivity(WebViewWTNoticeListActivity.class, bundle);
                break;
        }
    }

}
