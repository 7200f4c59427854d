/*
 * Lets the user look up a class by its class code and apply to join it. The cj_opr button switches
 * roles on isSearched: it searches with the trimmed input, or it resets the screen after a search.
 * A search that succeeds stores the returned ClassBean and shows the result view with a join
 * button. That button sends classJoin with the stored class id. A successful join resets the
 * screen. It then shows a dialog whose button finishes the activity when the isNeedBack extra was
 * true, or otherwise a toast that keeps the page open. Any error outside validation failures also
 * resets the screen.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.app.teacher.ui.presenter.ClassManagePresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class ClassJoinActivity extends BaseActivity implements ClassManageContract.View, OnItemClickListener {

    /**
     * This is the key of the boolean extra read in onCreate. A missing extra counts as false.
     */
    public final static String KEY_IS_NEED_BACK = "isNeedBack";
    @BindView(R.id.cj_left_img)
    ImageView cjLeftImg;
    @BindView(R.id.cj_input)
    EditText cjInput;
    @BindView(R.id.cj_opr)
    ImageView cjOpr;
    @BindView(R.id.cls_search_result_title)
    TextView clsSearchResultTitle;
    @BindView(R.id.cls_search_result_info)
    TextView clsSearchResultInfo;
    @BindView(R.id.cls_join)
    Button clsJoin;
    @BindView(R.id.cls_search_result)
    LinearLayout clsSearchResult;
    @BindView(R.id.cls_search_title)
    ImageView clsSearchTitle;
    private ClassManagePresenter mPresenter;
    ClassBean classBean;
    /**
     * setResultView sets this to true and setInitView sets it to false; it decides whether cj_opr
     * searches or resets.
     */
    boolean isSearched = false;
    String code = "";
    /**
     * The dialog is created once in initView and reused. onItemClick matches clicks on it by
     * comparing its alert view.
     */
    private HDialog dialog;
    private boolean isNeedBack = false;//加入成功后是否需要回退返回，

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_join);
        ButterKnife.bind(this);
        mPresenter = new ClassManagePresenter(this);
        isNeedBack = getIntent().getBooleanExtra(KEY_IS_NEED_BACK, false);
        initView();
    }

    private void initView() {
        dialog = new HDialog(ClassJoinActivity.this);
        setInitView();
    }

    /**
     * 搜索之前状态
     */
    private void setInitView() {
        // This method is called at start, after a successful join and after an error. Each time it
        // clears the input, hides the result and the join button, and reopens the keyboard.
        isSearched = false;
        cjOpr.setImageResource(R.mipmap.cls_ser);
        cjInput.setText("");
        clsSearchResult.setVisibility(View.GONE);
        clsSearchTitle.setVisibility(View.GONE);
        clsJoin.setVisibility(View.GONE);
        showKeyboard();
    }


    /**
     * 搜索 结果
     *
     * @param b     是否显示加入按钮
     * @param title 班级名称
     * @param info  班主任
     */
    private void setResultView(boolean b, String title, String info) {
        isSearched = true;
        cjOpr.setImageResource(R.mipmap.cls_del);
        clsSearchResult.setVisibility(View.VISIBLE);
        clsSearchTitle.setVisibility(View.VISIBLE);
        clsSearchResultTitle.setText(title);
        clsSearchResultInfo.setText(info);
        // The join button is shown only when b is true; the only caller passes true.
        clsJoin.setVisibility(b ? View.VISIBLE : View.GONE);
        hideKeyboard();
    }

    @OnClick({R.id.cls_join, R.id.cj_left_img, R.id.cj_opr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cls_join://点击加入
                // classBean is assigned only by a successful search, and the join button is
                // visible only after one, so the id is taken from the last class found.
                mPresenter.classJoin(classBean.getClassId());
                break;
            case R.id.cj_left_img://回退
                finish();
                break;
            case R.id.cj_opr:
                if (isSearched) {
                    setInitView();//点击取消，搜索界面还原
                } else {
                    code = cjInput.getText().toString().trim();
                    // Input that is empty or only blanks sends no request and leaves the screen as
                    // it is.
                    if (!code.isEmpty()) {
                        mPresenter.classSearch(code);//搜索班级码
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only clicks from this activity's own alert are handled; any button position in it
        // finishes the activity.
        if (dialog.getAlertView() == o) {
            finish();
        }
    }

    @Override
    public void start(final String url) {
        showProgress(R.string.sys_loading);
        switch (url) {
            case "api/teacher/class/search"://搜素班级
            case "api/teacher/class/join"://班级加入
                break;
        }
    }

    @Override
    public void success(final String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/teacher/class/search"://搜素班级
                classBean = (ClassBean) t;
                // The title is the grade and class names joined with no separator; the info line
                // is the head teacher's name.
                setResultView(true, classBean.getGradeName() + classBean.getClassName(), classBean.getHeadTeacherName());
                break;
            case "api/teacher/class/join"://班级加入
                // The screen is reset before the message appears, so the input is already empty
                // when the user reads it.
                setInitView();
                if (isNeedBack) {
                    dialog.showDialogSimple("提示", "申请成功，请等待班主任审核", new String[]{"确定"}, this);
                } else {
                    hProgress.showInfoWithStatus("申请成功，请等待班主任审核");
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if (!isValidationFailure(e)) {
            dismissDialog();
            // After an error the screen returns to its initial state, which also clears what the
            // user typed.
            setInitView();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }


    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Each call creates its own Timer. The task runs after 600 ms on the Timer's background
        // thread, not on the UI thread.
        Timer timer = new Timer();
        //设置计时器任务 ，task为任务名称 ，delay为延时多少毫秒
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) cjInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cjInput, 0);
            }
        }, 600);
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token is taken from the decor view, so the keyboard is hidden whichever view
        // holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
