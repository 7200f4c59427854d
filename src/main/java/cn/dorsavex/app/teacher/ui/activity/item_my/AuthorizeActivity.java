/*
 * Shows three teacher authorization steps, covering classes, students and works, and lets the
 * teacher submit authorization once all three are met. Teacher info comes from the launching
 * intent, or else the local database, or else the server. When the info's status is "1", all steps
 * are marked done and the button is hidden; otherwise the presenter fetches the counts. The counts
 * from the auth request are kept in a field, mark each step that passes, enable the button when
 * all pass, and are checked again on click before the update request. A successful update marks
 * the stored info as authorized.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AuthBean;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * 教师认证界面
 */
public class AuthorizeActivity extends BaseActivity implements AccountContract.View {


    /**
     * Status written to the local record after a successful update; assignView tests for the same
     * "1" to decide that authorization is complete.
     */
    private static final String AUTHSTATUS = "1";
    /**
     * Thresholds: the class and student counts must exceed 0 and the work count must reach at
     * least 3. So 1 class, 5 students and 3 works pass, while 2 works do not.
     */
    private static final int CLASSNUM = 0;
    private static final int STUDENGNUM = 0;
    private static final int WORKNUM = 3;

    @BindView(R.id.auth_uncom_img1)
    ImageView authUncomImg1;

    @BindView(R.id.auth_uncom_bg1)
    ImageView authUncomBg1;

    @BindView(R.id.auth_uncom_img2)
    ImageView authUncomImg2;

    @BindView(R.id.auth_uncom_bg2)
    ImageView authUncomBg2;

    @BindView(R.id.auth_uncom_img3)
    ImageView authUncomImg3;

    @BindView(R.id.auth_uncom_bg3)
    ImageView authUncomBg3;

    @BindView(R.id.btn_authorize)
    Button btnAuthorize;

    AccountPresenter accountPresenter;
    TeacherExperienceInfo teacherExperienceInfo;
    AuthBean authBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        ButterKnife.bind(this);

        accountPresenter = new AccountPresenter(this);
        Intent intent = getIntent();
        // Teacher info is taken from the intent extra "bean" first, then the database record, then
        // a server request. In the last case, assignView runs later from the info success
        // callback.
        if (intent.hasExtra("bean")) {
            teacherExperienceInfo = (TeacherExperienceInfo) intent.getSerializableExtra("bean");
        } else {
            teacherExperienceInfo = TeacherExpDaoHelper.getInstance().findBaseInfo();
            if (teacherExperienceInfo == null) {
                accountPresenter.experienceInfo();
                return;
            }
        }
        assignView(teacherExperienceInfo);
    }

    /**
     * 将绑定的结果赋值到视图界面
     */
    private void assignView(TeacherExperienceInfo teacherExperienceInfo) {
        // If already authorized, all three steps are marked complete and the button is hidden.
        // Otherwise the button is disabled until the auth counts arrive and pass.
        if (teacherExperienceInfo.getAuthStatus().equals("1")) {
            authUncomImg1.setImageResource(R.mipmap.authorize_complete);
            authUncomBg1.setImageResource(R.mipmap.authorize_complete_bg);

            authUncomImg2.setImageResource(R.mipmap.authorize_complete);
            authUncomBg2.setImageResource(R.mipmap.authorize_complete_bg);

            authUncomImg3.setImageResource(R.mipmap.authorize_complete);
            authUncomBg3.setImageResource(R.mipmap.authorize_complete_bg);
            btnAuthorize.setVisibility(View.INVISIBLE);
        } else {
            accountPresenter.getAuth();
            btnAuthorize.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_authorize)
    public void onClick() {
        // Checks the same thresholds as the success handler, against the counts stored from the
        // auth response.
        if (authBean.getClassNum() > CLASSNUM && authBean.getStudentNum() > STUDENGNUM && authBean.getWorkNum() >= WORKNUM) {
            accountPresenter.updateAuth();

        }
    }

    @Override
    public void start(String url) {
        // Each request path gets its own progress text. Other paths, such as the info request,
        // show a generic loading message.
        switch (url) {
            case "api/teacher/center/auth"://教师认证
                showProgress(R.string.authorize_status_ing);
                break;
            case "api/teacher/center/updateauth"://教师授权
                showProgress(R.string.authorize_ing);
                break;
            default:
                showProgress("获取信息...");
                break;

        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/teacher/center/info":
//                teacherInfo 将查询的数据更新到数据库
                TeacherExpDaoHelper.getInstance().deleteBaseInfo();
                teacherExperienceInfo = (TeacherExperienceInfo) t;
                TeacherExpDaoHelper.getInstance().insertBaseInfo(teacherExperienceInfo);

                assignView(teacherExperienceInfo);
                break;
            case "api/teacher/center/auth"://教师认证
                authBean = (AuthBean) t;

                // Each step is marked on its own, so a result with classes and students met but
                // only 1 work marks the first two steps only.
                if (authBean.getClassNum() > CLASSNUM) {
                    authUncomImg1.setImageResource(R.mipmap.authorize_complete);
                    authUncomBg1.setImageResource(R.mipmap.authorize_complete_bg);

                }
                if (authBean.getStudentNum() > STUDENGNUM) {
                    authUncomImg2.setImageResource(R.mipmap.authorize_complete);
                    authUncomBg2.setImageResource(R.mipmap.authorize_complete_bg);

                }
                if (authBean.getWorkNum() >= WORKNUM) {
                    authUncomImg3.setImageResource(R.mipmap.authorize_complete);
                    authUncomBg3.setImageResource(R.mipmap.authorize_complete_bg);
                }
                if (authBean.getClassNum() > CLASSNUM && authBean.getStudentNum() > STUDENGNUM && authBean.getWorkNum() >= WORKNUM) {
                    btnAuthorize.setEnabled(true);
                }
                break;

            case "api/teacher/center/updateauth"://教师授权
                hProgress.showSuccessWithStatus(getString(R.string.authorize_success));
                //认证成功之后确定按钮隐藏
                btnAuthorize.setVisibility(View.INVISIBLE);
                //更新presenter绑定的信息到本地数据库
                teacherExperienceInfo.setAuthStatus(AUTHSTATUS);
                // Keeps the local record in step with the server, so a later screen that reads
                // from the database shows every step complete.
                TeacherExpDaoHelper.getInstance().updateBaseInfo(teacherExperienceInfo);
                break;

        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, nothing is done here. Otherwise progress is
        // dismissed and the error message is shown.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }

    }
}
