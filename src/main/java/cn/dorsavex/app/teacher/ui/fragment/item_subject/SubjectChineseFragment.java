/*
 * Shows a screen with three tappable rows and, on each tap, opens one of three activities through
 * openActivity with a new empty Bundle. The layout is inflated lazily in onCreateViewLazy, and
 * ButterKnife binds the header and rows there, so clicks can only arrive after that first lazy
 * creation.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnChineseFragmentActivity;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnMagazineFragmentActivity;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnTextFragmentActivity;
import cn.dorsavex.app.teacher.ui.base.BaseLazyFragment;
import cn.dorsavex.hlview.widget.XHeader;

/**
 * 语文
 */

public class SubjectChineseFragment extends BaseLazyFragment {
    @BindView(R.id.p_header)
    XHeader header;
    @BindView(R.id.sc_text)
    LinearLayout scText;
    @BindView(R.id.sc_chinese)
    LinearLayout scChinese;
    @BindView(R.id.sc_magazine)
    LinearLayout scMagazine;
    public SubjectChineseFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_chinese);
        // Binding must come after setContentView, because the views are looked up inside the
        // content view just set; the bound fields stay null until this runs.
        ButterKnife.bind(this, getContentView());
    }

    /**
     * One handler serves all three rows: the view id picks the target activity, and any other id
     * falls through the switch with no action.
     */
    @OnClick({R.id.sc_text, R.id.sc_chinese, R.id.sc_magazine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sc_text:
                // Every branch sends an empty Bundle, so the opened screens get no extras from
                // here.
                Bundle bundle_text = new Bundle();
                openActivity(SubChnTextFragmentActivity.class, bundle_text);
                break;
            case R.id.sc_chinese:
                Bundle bundle_chinese = new Bundle();
                openActivity(SubChnChineseFragmentActivity.class, bundle_chinese);
                break;
            case R.id.sc_magazine:
                Bundle bundle_magazine = new Bundle();
                openActivity(SubChnMagazineFragmentActivity.class, bundle_magazine);
                break;
        }
    }
}
