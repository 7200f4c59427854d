/*
 * Hosts the teacher's main screen: a tab bar over a pager that cannot be swiped, with tabs chosen
 * by the saved subject code. onCreate reads the cached base info. If there is none, the presenter
 * fetches it, and success() caches it, saves the subject code, then runs initData and assignViews,
 * the same pair onCreate runs directly when the cache exists. initData must run before assignViews
 * because the adapter reads tabNames, tabIcons and subjectNo. A Handler and callback register the
 * saved user name as a push alias and retry after a delay, while onResume asks for the
 * unread-message count shown as a badge.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.fragment.item_my.MyFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.PreLessonFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectChineseFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectEnglishFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectMathFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_worktest.HomeworkTestFragment;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.DensityUtils;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlbase.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.Set;

/**
 * @des 主界面，老师的全局Activity
 */

public class TabActivity extends BaseFragmentActivity implements AccountContract.View {

    private FixedIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;
    private String[] tabNames;
    private int[] tabIcons;
    private TextView newData;
    private AccountPresenter mPresenter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    /**
     * Read both by initData, to pick the tab arrays, and by MyAdapter, to pick fragments; any code
     * other than 01, 02 or 03 gives a three-tab layout.
     */
    String subjectNo = "02";      //默认科目数学

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        newData = (TextView) findViewById(R.id.tab_new_count);  //小红点
        newData.setVisibility(View.GONE);
        mPresenter = new AccountPresenter(this);
        // A null result means no base info is stored locally, so the tabs are built only after the
        // network request succeeds.
        TeacherBaseInfo teacherBaseInfo = TeacherDaoHelper.getInstance().findBaseInfo();
        if (null == teacherBaseInfo) {
            mPresenter.getBaseInfo();
        } else {
            // On an empty subject id nothing is written, so initData falls back to whatever
            // subject_no is already saved, or to 02.
            if (!"".equals(teacherBaseInfo.getSubjectId())) {
                subjectNo = teacherBaseInfo.getSubjectId();
                SPUtil.putAndApply(this, "subject_no", subjectNo);
            }
            initData();
            assignViews();
        }
    }

    /**
     * Fills tabNames and tabIcons with matching lengths, four for a known subject and three
     * otherwise, because MyAdapter indexes both with the same position.
     */
    private void initData() {
        //1:if have logged,check if set alias ok,when set alias OK,so leave it alone
        String alias = (String) SPUtil.get(getApplicationContext(), "user_name", "");
        Boolean isSetOK = (Boolean) SPUtil.get(getApplicationContext(), "set_alias_ok", false);
        Boolean isAllowPush = (Boolean) SPUtil.get(getApplicationContext(), "allowPush", true);
        LogUtils.d("jpush", "isSetOK:" + isSetOK + ",isAllowPush:" + isAllowPush);
        // The alias is sent only when a user name is saved, no earlier attempt has succeeded and
        // push is allowed; the Handler makes the actual call.
        if (!alias.isEmpty() && !isSetOK && isAllowPush) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }

        //2:get user`s subject
        subjectNo = (String) SPUtil.get(this, "subject_no", subjectNo);
        // subjectNo was just reread from preferences, so a value saved by onCreate or success()
        // wins over the field default.
        switch (subjectNo) {
            case "01":   //语文
                tabNames = new String[]{getString(R.string.tab_item1), getString(R.string.tab_item2), getString(R.string.tab_item3_chinese), getString(R.string.tab_item4)};
                tabIcons = new int[]{R.drawable.selector_tab_prelesson, R.drawable.selector_tab_homework, R.drawable.selector_tab_sub_chinese, R.drawable.selector_tab_my};
                break;
            case "02":   //数学
                tabNames = new String[]{getString(R.string.tab_item1), getString(R.string.tab_item2), getString(R.string.tab_item3_math), getString(R.string.tab_item4)};
                tabIcons = new int[]{R.drawable.selector_tab_prelesson, R.drawable.selector_tab_homework, R.drawable.selector_tab_sub_math, R.drawable.selector_tab_my};
                break;
            case "03":   //英语
                tabNames = new String[]{getString(R.string.tab_item1), getString(R.string.tab_item2), getString(R.string.tab_item3_english), getString(R.string.tab_item4)};
                tabIcons = new int[]{R.drawable.selector_tab_prelesson, R.drawable.selector_tab_homework, R.drawable.selector_tab_sub_english, R.drawable.selector_tab_my};
                break;
            default:     //未知科目
                tabNames = new String[]{getString(R.string.tab_item1), getString(R.string.tab_item2), getString(R.string.tab_item4)};
                tabIcons = new int[]{R.drawable.selector_tab_prelesson, R.drawable.selector_tab_homework, R.drawable.selector_tab_my};
                break;
        }

    }

    //设置极光`别名`的状态
    private final static int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 stores set_alias_ok, so initData sends no alias on later launches; codes other than 0
     * and 6002 are only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    //记录Alias设置成功的状态
                    SPUtil.putAndApply(getApplicationContext(), "set_alias_ok", true);
                    LogUtils.d("jpush", "gotResult isSetOK");
                    break;
                case 6002:        //失败的话，60秒后重试
                    // 1000L * 60 is 60,000 ms, and the retried message carries the alias back
                    // through mHandler, so retries repeat for as long as 6002 keeps coming back.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000L * 60);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    LogUtils.e("jpush", logs);
                    break;
            }
        }
    };
    //定义极光别名的消息机制
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj holds the alias string placed there by obtainMessage; tags are
                    // passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    LogUtils.e("jpush", "Unhandled msg - " + msg.what);
                    break;
            }
        }
    };

    //给控件、view赋值
    public void assignViews() {
        SViewPager viewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
        indicator = (FixedIndicatorView) findViewById(R.id.tabmain_indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(TabActivity.this, R.color.font_green), ContextCompat.getColor(TabActivity.this, R.color.font_darkblack)));
        // The adapter reads tabNames as soon as it is attached, so initData must already have
        // filled the arrays.
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewPager.setCanScroll(false);   //禁止左右滑动
        // A limit of 3 keeps every other page alive when there are at most four tabs, so switching
        // tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    //数据请求开始
    @Override
    public void start(String url) {
        // Hides the badge when the base-info request begins; other URLs are ignored here.
        switch (url) {
            case "api/teacher/center/baseinfo":
                newData.setVisibility(View.GONE);
                break;
        }
    }

    //数据请求完成
    @Override
    public void completed(String url) {

    }

    //数据请求成功
    @Override
    public void success(String url, Object t) {
        dismissDialog();
        // Results are routed by request URL, and t must be the type that URL produces:
        // TeacherBaseInfo for base info, String for the message count.
        switch (url) {
            case "api/teacher/center/baseinfo":
                TeacherBaseInfo teacherBaseInfo = (TeacherBaseInfo) t;
                TeacherDaoHelper.getInstance().insertBaseInfo(teacherBaseInfo);
                // Unlike onCreate, an empty subject id is saved here as is, and initData then
                // takes the three-tab default branch.
                subjectNo = teacherBaseInfo.getSubjectId();
                SPUtil.putAndApply(this, "subject_no", subjectNo);
                initData();
                assignViews();
                break;
            case "api/user/appTeacherUserMessageSize":
                String messageNum = (String) t;
                // The badge appears only for a non-null, non-zero count and once tabIcons exists,
                // because its position depends on the tab count.
                if(messageNum!=null && !messageNum.equals("0") && tabIcons != null) {
                    newData.setText(messageNum);
                    int screenWidth = DensityUtils.getScreenWidth(getApplicationContext());
                    int itemWidth = screenWidth / tabIcons.length;
                    int padding = itemWidth / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newData.getLayoutParams();
                    // Example: a 1080-pixel-wide screen with four tabs gives itemWidth 270 and
                    // padding 135, so the left margin is 1080 - 135 + 6 = 951.
                    layoutParams.setMargins(screenWidth - padding + 6, 6, 0, 0);
                    newData.setLayoutParams(layoutParams);
                    newData.setVisibility(View.VISIBLE);
                }else {
                    newData.setVisibility(View.GONE);
                }
                break;
        }

    }

    //数据请求错误
    @Override
    public void error(String url, ApiException exception) {
        // When isValidationFailure returns true nothing more happens here; otherwise the dialog is
        // dismissed and only a base-info failure is shown to the user.
        if (isValidationFailure(exception)) {
            return;
        }
        dismissDialog();
        switch (url) {
            case "api/teacher/center/baseinfo":
                hProgress.showErrorWithStatus(exception.getMessage());
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first, non-repeated press of back is handled here; every other event returns
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Two presses within 2000 ms finish the activity, and a slower press shows the toast
            // and restarts the window; presses at 0 and 1500 ms exit, presses at 0 and 2500 ms do
            // not.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLongToast(TabActivity.this, "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Supplies tab views and fragments by position; getCount follows tabNames, so the page count
     * matches the cases in getFragmentForPage.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given, so the root of view_tab_item must be a
            // TextView.
            TextView textView = (TextView) (convertView == null ? inflater.inflate(R.layout.view_tab_item, container, false) : convertView);
            textView.setText(tabNames[position]);
            // Places the icon in the top slot, above the tab text.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions follow the order of tabNames: PreLessonFragment, HomeworkTestFragment, the
            // subject fragment, then MyFragment; the default case drops the subject page, so
            // position 2 is MyFragment.
            switch (subjectNo) {
                case "01"://语文
                    if (position == 0) {
                        return new PreLessonFragment();
                    } else if (position == 1) {
                        return new HomeworkTestFragment();
                    } else if (position == 2) {
                        return new SubjectChineseFragment();
                    } else if (position == 3) {
                        return new MyFragment();
                    }
                    break;
                case "02"://数学
                    if (position == 0) {
                        return new PreLessonFragment();
                    } else if (position == 1) {
                        return new HomeworkTestFragment();
                    } else if (position == 2) {
                        return new SubjectMathFragment();
                    } else if (position == 3) {
                        return new MyFragment();
                    }
                    break;
                case "03"://英语
                    if (position == 0) {
                        return new PreLessonFragment();
                    } else if (position == 1) {
                        return new HomeworkTestFragment();
                    } else if (position == 2) {
                        return new SubjectEnglishFragment();
                    } else if (position == 3) {
                        return new MyFragment();
                    }
                    break;
                default:
                    if (position == 0) {
                        return new PreLessonFragment();
                    } else if (position == 1) {
                        return new HomeworkTestFragment();
                    } else if (position == 2) {
                        return new MyFragment();
                    }
                    break;
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches the unread count on every resume, and the result reaches success() under the
        // message-size URL.
        mPresenter.getMessageNum();
    }
}
