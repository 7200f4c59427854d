/*
 * Shows one class's teachers and students, lets the user manage them, and lets the user exit or
 * dissolve the class. The class arrives as a parcelable extra. Each resume and each
 * pull-to-refresh asks ClassManagePresenter for both lists, and the presenter reports back through
 * start, success, error and completed, keyed by the request path. Management runs in two steps: an
 * item click only records an operation code, and onDismiss acts on it, usually by opening a
 * confirm dialog whose own choice is copied into confirmCode and carried out when that dialog
 * closes. Dissolving adds a password check with up to three attempts before a password reset is
 * offered.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.bean.ClassStudent;
import cn.dorsavex.app.teacher.bean.ClassTeacher;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.ui.activity.custom.ResetPasswordActivity;
import cn.dorsavex.app.teacher.ui.adapter.ClsDetailStudentAdapter;
import cn.dorsavex.app.teacher.ui.adapter.ClsDetailTeacherAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.app.teacher.ui.presenter.ClassManagePresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.dialogs.alertview.AlertView;
import cn.dorsavex.hlview.dialogs.alertview.OnDismissListener;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshScrollView;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XHorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseActivity
        implements AdapterView.OnItemLongClickListener, OnItemClickListener, OnDismissListener,
        View.OnClickListener, ClassManageContract.View, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Extra key for the ClassBean; the same key is used when the class is handed on to
     * ClassInvitationActivity.
     */
    public static final String KEY_CLASS = "classBean";

    /**
     * Stays null when the extra was missing; onResume checks it, and initView, which installs
     * every listener, only runs when it is set.
     */
    private ClassBean classBean;

    private ClassManagePresenter mPresenter;

    @BindView(R.id.cdetail_header)
    XHeader cdetailHeader;
    @BindView(R.id.teacher_num)
    TextView teacherNum;
    @BindView(R.id.cd_teachers)
    XHorizontalListView cdTeachers;
    @BindView(R.id.student_num)
    TextView studentNum;
    @BindView(R.id.cd_students)
    GridView cdStudents;
    @BindView(R.id.cd_scroll)
    PullToRefreshScrollView scrollView;

    private ClsDetailStudentAdapter studentAdapter;
    private List<ClassStudent> studentBeanList = new ArrayList<>();
    private List<ClassTeacher> teacherBeanList = new ArrayList<>();
    private ClsDetailTeacherAdapter teacherAdapter;

    TeacherBaseInfo teacherBaseInfo;


    HDialog hDialogCustomTeacher;
    HDialog hDialogStudent;
    HDialog hDialogHeadMaster;
    HDialog confirmDialog;
    /**
     * Operation codes shared by code and confirmCode; 0 means nothing is pending, and every switch
     * on them ignores it.
     */
    public final static int CODE_DELETE_MASTER = 1;
    public final static int CODE_DELETE_TEACHER = 2;
    public final static int CODE_DELETE_STUDENT = 3;
    public final static int CODE_SET_MASTER = 4;
    public final static int CODE_EXIT = 5;
    public final static int CODE_DISSMISS = 6;
    public final static int CODE_CHECK_PSD = 7;
    public final static int CODE_SET_PSD = 8;

    /**
     * code holds the choice made in an operation dialog, the popup menu or the password dialog,
     * and is read in onDismiss; confirmCode holds the code the user confirmed in confirmDialog and
     * is read when that dialog closes.
     */
    int code = 0;
    int confirmCode = 0;

    /**
     * Follows the password field's text as it is typed; it is hashed and sent only when the
     * password dialog closes after its confirm button.
     */
    String password = "";

    /**
     * 选择窗口
     */
    PopupWindow popupWindow;

    /**
     * The teacher or student last long-pressed; the confirmed delete or set operations in
     * onDismiss take their id from it.
     */
    private ClassTeacher teacherBean;
    private ClassStudent studentBean;

    /**
     * Recomputed on every teacher list load; it gates the long-press operations and decides which
     * popup menu rows show.
     */
    boolean isHead = false;
    /**
     * Failed dissolve attempts since the last confirmed dissolve; the third failure switches to
     * the reset-password offer.
     */
    int inputPsdErrorcount =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ButterKnife.bind(this);
        mPresenter = new ClassManagePresenter(this);
        // Without the extra, the error status is shown and view setup is skipped, so the lists
        // stay empty and no listeners are attached.
        if (!getIntent().hasExtra(KEY_CLASS)) {
            hProgress.showErrorWithStatus("数据传递错误，请重试");
        } else {
            classBean = getIntent().getParcelableExtra(KEY_CLASS);
            teacherBaseInfo = TeacherDaoHelper.getInstance().findBaseInfo();
            initView();
        }
    }

    private void initView() {
        // Counts and title start from the passed ClassBean; the list loads later replace the
        // counts with the sizes of the fetched lists.
        teacherNum.setText(String.format(getString(R.string.teacher_num), classBean.getTeacherNum() + ""));
        studentNum.setText(String.format(getString(R.string.student_num), classBean.getStudentNum() + ""));
        cdetailHeader.setTitle("" + classBean.getGradeName() + classBean.getClassName());
        // The right header icon reports to onClick, which opens the popup menu.
        cdetailHeader.setRight(R.mipmap.header_more, this);
        scrollView.setOnRefreshListener(this);
        // Adapters start on the empty lists; success hands them the fetched lists through setList.
        studentAdapter = new ClsDetailStudentAdapter(this, studentBeanList);
        cdStudents.setAdapter(studentAdapter);
        cdStudents.setOnItemLongClickListener(this);
        cdStudents.setOnItemClickListener(this);
        teacherAdapter = new ClsDetailTeacherAdapter(this, teacherBeanList);
        cdTeachers.setAdapter(teacherAdapter);
        cdTeachers.setOnItemLongClickListener(this);

        // Dialogs are created up front so onItemClick and onDismiss can compare the incoming
        // object with their AlertViews; the show methods recreate any that is null.
        hDialogCustomTeacher = new HDialog(this);
        hDialogStudent = new HDialog(this);
        hDialogHeadMaster = new HDialog(this);
        confirmDialog = new HDialog(this);

        // A class with exactly one teacher and no students goes straight to the invitation screen,
        // carrying the same ClassBean.
        if (classBean.getTeacherNum() == 1 && classBean.getStudentNum() == 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_CLASS, classBean);
            openActivity(ClassInvitationActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        // Returns the scroll view to the top each time the screen comes back, before the lists
        // reload.
        scrollView.getRefreshableView().smoothScrollTo(0, 0);
        super.onResume();
        // Without the class extra there is nothing to load; only onCreate's error shows.
        if (classBean != null) {
            mPresenter.getClassStudentList(classBean.getClassId());
            mPresenter.getClassTeacherList(classBean.getClassId());
        }
    }

    @Override
    public void start(String url) {
        // The two list loads only show the header's small progress bar, so the content stays
        // visible; every other request shows the blocking progress dialog.
        switch (url) {
            case "api/teacher/class/student":
                cdetailHeader.showProgressBar();
                break;
            case "api/teacher/class/teacher":
                cdetailHeader.showProgressBar();
                break;

            default:
                showProgress(R.string.sys_loading);
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // Both progress indicators are cleared first for every request, since start may have shown
        // either one.
        dismissDialog();
        cdetailHeader.hideProgressBar();
        switch (url) {
            case "api/teacher/class/student":
                scrollView.onRefreshComplete();
                // The field is replaced by the returned list, so long-press positions index the
                // same list the adapter shows; a null result leaves the old list and views
                // unchanged.
                studentBeanList = (List<ClassStudent>) t;
                if (studentBeanList != null) {
                    // An empty list hides the grid and the count shows 0.
                    if (studentBeanList.size() > 0) {
                        cdStudents.setVisibility(View.VISIBLE);
                    } else {
                        cdStudents.setVisibility(View.GONE);
                    }
                    studentAdapter.setList(studentBeanList);
                    studentNum.setText(String.format(getString(R.string.student_num), studentBeanList.size() + ""));
                }
                break;
            case "api/teacher/class/teacher":
                scrollView.onRefreshComplete();
                teacherBeanList = (List<ClassTeacher>) t;
                if (teacherBeanList != null) {
                    teacherAdapter.setList(teacherBeanList);
                    teacherNum.setText(String.format(getString(R.string.teacher_num), teacherBeanList.size() + ""));

                    // isHead becomes true only when some teacher has both getTeacherFirst and
                    // getTeacherHeader equal to "1"; for example, teachers flagged "1","0" and
                    // "1","1" give true, while "1","0" alone gives false.
                    isHead =false;
                    for(ClassTeacher classTeacher :teacherBeanList){
                        if("1".equals(classTeacher.getTeacherFirst())&&"1".equals(classTeacher.getTeacherHeader())){
                            isHead =true;
                            break;
                        }
                    }
                }
                break;
            // Teacher changes are shown by loading the list again rather than editing it locally.
            case "api/teacher/class/teacher/delete":
                // 删除老师
                mPresenter.getClassTeacherList(classBean.getClassId());
                break;
            case "api/teacher/class/teacher/dissolve":
                // 解散
                TopToast.makeText(getApplicationContext(), "班级解散成功").show();
                // Dissolving, and likewise exiting below, closes this screen.
                finish();
                break;
            case "api/teacher/class/teacher/exit":
                // 退出
                finish();
                break;
            case "api/teacher/class/teacher/set":
                // 设置班主任
                mPresenter.getClassTeacherList(classBean.getClassId());
                break;
            // Removing a student reloads only the student list.
            case "api/teacher/class/student/remove":
                mPresenter.getClassStudentList(classBean.getClassId());
                break;
            // Any other request path gets a generic success status.
            default:
                hProgress.showSuccessWithStatus("操作成功");
                break;
        }
    }

    @Override
    public void completed(String url) {
        // Only the dialog is dismissed here; the header bar and the refresh state are cleared in
        // success and error.
        dismissDialog();
    }

    @Override
    public void error(String url, ApiException e) {
        // As in success, both indicators are cleared for any call.
        dismissDialog();
        cdetailHeader.hideProgressBar();
        scrollView.onRefreshComplete();
        switch (url) {
            // Any error from the dissolve call counts as a wrong password. After the first failure
            // the dialog says 3 - 1 = 2 chances are left, after the second it says 1, and the
            // third asks whether to reset the password.
            case "api/teacher/class/teacher/dissolve":
                inputPsdErrorcount++;
                if(inputPsdErrorcount>2){
                    // 忘记密码
                    code = CODE_SET_PSD;
                    // showConfirmDialog clears confirmCode, so the reset screen opens only if this
                    // prompt is confirmed.
                    showConfirmDialog("你要重置密码吗？");
                }else {
                    // 输错密码
                    showInputPsdDialog("密码错误，还有" + (3 - inputPsdErrorcount) + "次机会");
                }
            break;
            default:
                hProgress.showErrorWithStatus(e.getMessage());
                break;
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Closing confirmDialog runs the confirmed operation in confirmCode; closing any other
        // dialog acts on code. A cancel leaves the code at 0, so nothing runs.
        if (o == confirmDialog.getAlertView()) {
            switch (confirmCode) {
                // Deleting the head teacher and deleting another teacher send the same request.
                case CODE_DELETE_MASTER:
                    mPresenter.teacherDelete(classBean.getClassId(), teacherBean.getTeacherId());
                    break;
                case CODE_DELETE_TEACHER:
                    mPresenter.teacherDelete(classBean.getClassId(), teacherBean.getTeacherId());
                    break;
                case CODE_DELETE_STUDENT:
                    mPresenter.studentDelete(classBean.getClassId(), studentBean.getSutdentId());
                    break;
                case CODE_SET_MASTER:
                    mPresenter.teacherSet(classBean.getClassId(), teacherBean.getTeacherId());
                    break;
                case CODE_EXIT:
                    mPresenter.teacherExit(classBean.getClassId());
                    break;
                // A confirmed dissolve restarts the attempt count and asks for the password; the
                // request itself is sent from the other branch once that dialog closes with
                // CODE_CHECK_PSD.
                case CODE_DISSMISS:
                    inputPsdErrorcount = 0;
                    showInputPsdDialog("");
                    break;
                case CODE_SET_PSD:
                    openActivity(ResetPasswordActivity.class,null);
                    break;
            }
        } else {
            // Operation dialogs lead to a confirm dialog here; exit and dissolve need no step here
            // because the popup menu opens their confirm dialog directly.
            switch (code) {
                case CODE_DELETE_MASTER:
                    showConfirmDialog("删除班主任吗？");
                    break;
                case CODE_DELETE_TEACHER:
                    showConfirmDialog("删除老师吗？");
                    break;
                case CODE_DELETE_STUDENT:
                    showConfirmDialog("删除这个学生吗？");
                    break;
                case CODE_SET_MASTER:
                    showConfirmDialog("设置他为班主任吗？");
                    break;
                case CODE_EXIT:
                    break;
                case CODE_DISSMISS:
                    break;
                case CODE_CHECK_PSD:
                    // An empty password only shows a notice and the dialog is not shown again;
                    // otherwise the md5 of the password is sent, and success or error handles the
                    // outcome.
                    if (password.isEmpty()) {
                        hProgress.showInfoWithStatus("输入不可为空");
                    } else {
                        mPresenter.teacherDissolve(classBean.getClassId(), SignUtil.md5(password));
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cdTeachers == parent) {

        } else if (cdStudents == parent) {
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long presses do nothing unless isHead is set, and a teacher whose getTeacherHeader is
        // "1" gets no dialog.
        if (cdTeachers == parent) {
            if (isHead) {
                teacherBean = teacherBeanList.get(position);
                if(!"1".equals(teacherBean.getTeacherHeader()))
                    showCustomTeacherOperationDialog(teacherBean);
            }
        } else if (cdStudents == parent) {
            if (isHead) {
                studentBean = studentBeanList.get(position);
                showStudentOperationDialog(studentBean);
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * {@link AlertView.Style#Alert}样式各个item的点击事件
     */
    @Override
    public void onItemClick(Object o, int position) {
        // Records the choice by dialog and button position. Any position not handled returns
        // without touching code, which the show method left at 0. In the teacher dialog, position
        // 0 is delete and 1 is set head teacher.
        if (o == hDialogCustomTeacher.getAlertView()) {
            if (1 == position) {
                code = CODE_SET_MASTER;
            } else if (position == 0) {
                code = CODE_DELETE_TEACHER;
            } else {
                return;
            }

        } else if (o == hDialogStudent.getAlertView()) {
            if (position == 0) {
                code = CODE_DELETE_STUDENT;
            } else {
                return;
            }
        } else if (o == hDialogHeadMaster.getAlertView()) {
            if (position == 0) {
                code = CODE_DELETE_MASTER;
            } else {
                return;
            }
        } else if (o == confirmDialog.getAlertView()) {
            // confirmCode is cleared first, so any position other than 0, the confirm button,
            // leaves nothing to run on dismiss.
            confirmCode = 0;
            if (position == 0) {
                confirmCode = code;
            } else {
                return;
            }
        } else if (o == inputPsdDialog) {
            if (position == 0) {
                code = CODE_CHECK_PSD;
            } else if (-1 == position) {
                code = 0;
            }
        }
    }

    /**
     * The password AlertView most recently built; onItemClick compares against it to recognise its
     * buttons.
     */
    AlertView inputPsdDialog = null;

    /**
     * Builds a new password dialog on every call, with an inflated form holding the password field
     * and a notice line. The notice is "" on the first ask and the remaining attempts after a
     * failure. Its dismissal reaches onDismiss.
     */
    private void showInputPsdDialog(String notice) {
        inputPsdDialog = new AlertView("提示", "需要验证您的密码", "取消", null
                , new String[]{"确定"}, this, AlertView.Style.Alert, this);
        inputPsdDialog.setOnDismissListener(this);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.clsdetail_alertext_form, null);
        EditText etName = (EditText) extView.findViewById(R.id.cd_et_psd);
        TextView tvNotice = (TextView) extView.findViewById(R.id.cd_tv_notice);
        tvNotice.setText("" + notice);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                boolean sflag = imm.isActive();
                // While the field has focus and the input method is active, the dialog's bottom
                // margin is set to 120; otherwise it goes back to 0.
                inputPsdDialog.setMarginBottom(sflag && focus ? 120 : 0);
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged is used, so password always holds the field's full text.
                password = s.toString();
            }
        });
        inputPsdDialog.addExtView(extView);
        inputPsdDialog.show();
    }


    private void showConfirmDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new HDialog(this);
        }
        // confirmCode is cleared before showing, so a dialog closed without confirming runs
        // nothing.
        confirmCode = 0;
        confirmDialog.showDialog("温馨提示", msg, getString(R.string.sys_cancel), new String[]{getString(R.string.sys_ok)}, this, this);
    }

    private void showCustomTeacherOperationDialog(ClassTeacher teacherBean) {
        if (hDialogCustomTeacher == null) {
            hDialogCustomTeacher = new HDialog(this, this);
        }
        // code is cleared before each operation dialog, so closing it without a choice does
        // nothing on dismiss.
        code = 0;
        hDialogCustomTeacher.showDialogBottomButton("你想对" + teacherBean.getTeacherName() + "老师执行什么操作？", getString(R.string.sys_cancel), new String[]{getString(R.string.class_detail_delete)}, new String[]{getString(R.string.class_detail_set_headmaster)}, this, this);
    }

    private void showHeadMasterOperationDialog(ClassTeacher teacherBean) {
        if (hDialogHeadMaster == null) {
            hDialogHeadMaster = new HDialog(this, this);
        }
        code = 0;
        hDialogHeadMaster.showDialogBottomButton("你想对" + teacherBean.getTeacherName() + "老师执行什么操作？", getString(R.string.sys_cancel), new String[]{getString(R.string.class_detail_delete)}, null, this, this);
    }

    private void showStudentOperationDialog(ClassStudent studentBean) {
        if (hDialogStudent == null) {
            hDialogStudent = new HDialog(this, this);
        }
        code = 0;
        hDialogStudent.showDialogBottomButton("你想对" + studentBean.getSutdentName() + "同学执行什么操作？", getString(R.string.sys_cancel), new String[]{getString(R.string.class_detail_delete)}, null, this, this);
    }

    /**
     * 当对话框弹出时屏蔽物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first of these dialogs found showing, in this order, and consumes the
        // key; otherwise normal back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hDialogStudent != null && hDialogStudent.isShowing()) {
                hDialogStudent.dismiss();
                return true;
            }
            if (hDialogCustomTeacher != null && hDialogCustomTeacher.isShowing()) {
                hDialogCustomTeacher.dismiss();
                return true;
            }
            if (hDialogHeadMaster != null && hDialogHeadMaster.isShowing()) {
                hDialogHeadMaster.dismiss();
                return true;
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // Only the header's right icon opens the popup menu, passing the current isHead.
        if (v.getId() == R.id.toolbar_right_img)
            showPopupWindow(v, isHead);
    }

    private void showPopupWindow(View v, final boolean isHead) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.view_pop_cls_detail, null);
        LinearLayout dismiss = (LinearLayout) view.findViewById(R.id.cd_item_dismiss);
        LinearLayout exit = (LinearLayout) view.findViewById(R.id.cd_item_exit);
        LinearLayout invation = (LinearLayout) view.findViewById(R.id.cd_item_invation);
        // Without isHead, the dissolve and invitation rows are hidden, leaving only exit.
        if (!isHead) {
            dismiss.setVisibility(View.GONE);
            invation.setVisibility(View.GONE);
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Dissolve goes through the confirm dialog first; the password dialog follows from
                // onDismiss.
                code = CODE_DISSMISS;
                showConfirmDialog("你真的要解散班级吗？");
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // With isHead set, the user is told to appoint the next head teacher instead of
                // being allowed to exit.
                if(isHead){
                    hProgress.showInfoWithStatus("快去任命下一任班主任吧！");
                }else{
                    code = CODE_EXIT;
                    showConfirmDialog("你真的要退出班级吗？");
                }

            }
        });
        invation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_CLASS, classBean);
                openActivity(ClassInvitationActivity.class, bundle);
            }
        });
        // Created at 300 by 300, then switched to wrap its content. It is focusable and
        // outside-touchable with a background drawable so a touch outside closes it; older
        // platform versions need the background for that.
        popupWindow = new PopupWindow(view, 300, 300, true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Same two loads as onResume; classBean is set here because the refresh listener is only
        // installed by initView.
        mPresenter.getClassStudentList(classBean.getClassId());
        mPresenter.getClassTeacherList(classBean.getClassId());
    }
}
