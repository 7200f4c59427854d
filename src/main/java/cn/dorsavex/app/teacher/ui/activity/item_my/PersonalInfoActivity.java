/*
 * Shows and edits the teacher's profile: name, masked phone number, school, subject, textbook and
 * portrait. Each visit deletes the cached rows in the two DAO helpers and asks AccountPresenter
 * for base info and experience info. Their success callbacks store the new objects locally and
 * fill the view. Edits happen in child activities started for a result; they return an updated
 * TeacherBaseInfo under "bean", which is saved through the presenter. A cropped portrait path is
 * uploaded instead, and the URL that comes back is written into the experience info. resetData and
 * resetPortrait read teacherBaseInfo and teacherExperienceInfo, so each of these must be non-null
 * before its method runs.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.ui.activity.custom.GetPicsActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.dialogs.alertview.OnDismissListener;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.widget.XCircleImageView;
import cn.dorsavex.hlview.widget.XItem;

public class PersonalInfoActivity extends BaseActivity implements AccountContract.View, OnDismissListener,
        OnItemClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to decide how
     * the returned data is handled.
     */
    private static final int PORTRAIT_REQUEST_CODE = 100;   //跳转修改头像
    private static final int NAME_REQUEST_CODE = 101;       //跳转修改姓名
    private static final int PHONE_NUMBER_REQUEST_CODE = 102;   //跳转修改手机号
    public static final int SCHOOL_REQUEST_CODE = 103; //跳转修改学校
    private static final int SUBJECT_TEXTBOOK_REQUEST_CODE = 104; //跳转修改科目教材版本
    private static final int TEXTBOOK_REQUEST_CODE = 105; //跳转修改教材
    /**
     * Crop settings passed to GetPicsActivity: a 1:1 aspect ratio and a 960 by 960 output.
     */
    private int PORTRAIT_WIDTH = 960;
    private int PORTRAIT_HEIGHT = 960;
    private int PORTRAIT_X = 1;
    private int PORTRAIT_Y = 1;
    @BindView(R.id.pi_portrait)
    XCircleImageView piPortrait;
    @BindView(R.id.pi_name)
    XItem piName;
    @BindView(R.id.pi_login_phone_number)
    XItem piLoginPhoneNumber;
    @BindView(R.id.pi_school)
    XItem piSchool;
    @BindView(R.id.pi_subject)
    XItem piSubject;
    @BindView(R.id.pi_textbook)
    XItem piTextbook;
    @BindView(R.id.layout_pi_portrait)
    RelativeLayout layoutPiPortrait;

    AccountPresenter mPresenter;

    /**
     * Both stay null until their own request succeeds; resetData, resetPortrait and onResume
     * depend on that.
     */
    TeacherBaseInfo teacherBaseInfo;
    TeacherExperienceInfo teacherExperienceInfo;
    /**
     * The last portrait URL returned by the upload.
     */
    private String urlPath;
    HDialog hDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        // 每次进入清除原有信息，重新查询
        TeacherDaoHelper.getInstance().deleteBaseInfo();
        TeacherExpDaoHelper.getInstance().deleteBaseInfo();
        mPresenter.getBaseInfo();
        mPresenter.experienceInfo();

    }

    /**
     * 重置显示内容
     */
    private void resetData() {
        // Each value is applied only when it is not the empty string, so an empty value leaves the
        // item's current text. A null value passes this test and is handed on.
        if (!"".equals(teacherBaseInfo.getUserName())) {
            piName.setItemText(teacherBaseInfo.getUserName());
        }
        if (!"".equals(teacherBaseInfo.getMobile())) {
            String mobile = teacherBaseInfo.getMobile();
            if (mobile.length() > 0) {
                // Keeps the first three digits and everything from index 7 on, so "12345678901"
                // shows as "123****8901".
                String showMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                piLoginPhoneNumber.setItemText(showMobile);
            }
        }
        if (!"".equals(teacherBaseInfo.getSchoolName())) {
            piSchool.setItemText(teacherBaseInfo.getSchoolName());
        }
        if (!"".equals(teacherBaseInfo.getSubjectName())) {
            piSubject.setItemText(teacherBaseInfo.getSubjectName());
        }
        if (!"".equals(teacherBaseInfo.getMaterialName())) {
            piTextbook.setItemText(teacherBaseInfo.getMaterialName());
        }
    }

    /**
     * 重置显示头像
     */
    private void resetPortrait() {
        // Same rule as resetData: an empty URL leaves the current image in place.
        if (!"".equals(teacherExperienceInfo.getHeadImg())) {
            ImageLoader.load(this, teacherExperienceInfo.getHeadImg(), piPortrait);
        }
    }

    @OnClick({R.id.layout_pi_portrait, R.id.pi_name, R.id.pi_login_phone_number, R.id.pi_school, R.id.pi_textbook, R.id.pi_subject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pi_portrait:
                // The crop parameters go as extras, and the chosen image's path comes back under
                // "pathUrl".
                Intent intent1 = new Intent(this, GetPicsActivity.class);
                intent1.putExtra("aspect_x", PORTRAIT_X);
                intent1.putExtra("aspect_y", PORTRAIT_Y);
                intent1.putExtra("pic_width", PORTRAIT_WIDTH);
                intent1.putExtra("pic_height", PORTRAIT_HEIGHT);
                startActivityForResult(intent1, PORTRAIT_REQUEST_CODE);
                break;
            case R.id.pi_name:
                Intent intent2 = new Intent(this, ChangeNameActivity.class);
                // Each editor receives the current base info under "bean" and returns the edited
                // copy under the same key.
                intent2.putExtra("bean", teacherBaseInfo);
                startActivityForResult(intent2, NAME_REQUEST_CODE);
                break;
            case R.id.pi_login_phone_number:
                Intent intent3 = new Intent(this, ChangePhoneNumActivity.class);
                intent3.putExtra("bean", teacherBaseInfo);
                startActivityForResult(intent3, PHONE_NUMBER_REQUEST_CODE);
                break;
            case R.id.pi_school:
                Intent intent4 = new Intent(this, ChooseSchoolActivity.class);
                intent4.putExtra("bean", teacherBaseInfo);
                startActivityForResult(intent4, SCHOOL_REQUEST_CODE);
                break;
            case R.id.pi_textbook:
                Intent intent5 = new Intent(this, ChooseTextbookActivity.class);
                intent5.putExtra("bean", teacherBaseInfo);
                startActivityForResult(intent5,TEXTBOOK_REQUEST_CODE);
                break;
            case R.id.pi_subject:
                // The subject cannot be edited here, so a hint is shown instead.
                TopToast.makeText(this, getString(R.string.hint_text_subject)).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and data is read only after RESULT_OK.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PORTRAIT_REQUEST_CODE :

                    String path = data.getStringExtra("pathUrl");
                    // The local path is uploaded, and the new URL arrives in success under the
                    // headimg endpoint.
                    mPresenter.changePortrait(path);
                    break;
                case NAME_REQUEST_CODE:
                case SCHOOL_REQUEST_CODE:
                case SUBJECT_TEXTBOOK_REQUEST_CODE:
                case TEXTBOOK_REQUEST_CODE:
                    // The returned object replaces the local one before the save request, so the
                    // baseinfo/save success branch stores this edited version.
                    teacherBaseInfo = (TeacherBaseInfo) data.getSerializableExtra("bean");
                    mPresenter.saveBaseInfo(teacherBaseInfo);
                    break;
                case PHONE_NUMBER_REQUEST_CODE:
                    // A phone change is only taken over locally, with no save request. onResume
                    // runs after this and redraws the masked number.
                    teacherBaseInfo = (TeacherBaseInfo) data.getSerializableExtra("bean");
                    break;
            }
        }


    }


    @Override
    public void onDismiss(Object object) {
    }

    @Override
    public void start(String url) {

        // Each endpoint gets its own progress text; the info and headimg requests share the
        // portrait text.
        switch (url) {
            case "api/teacher/center/baseinfo":
                showProgress(R.string.mypage_getinfo);
                break;
            case "api/teacher/center/info":
                showProgress(R.string.mypage_portrait_ing);
                break;
            case "api/teacher/center/baseinfo/save":
                showProgress(R.string.mypage_change_info_ing);
                break;
            case "api/user/update/headimg":
                showProgress(R.string.mypage_portrait_ing);
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String url, Object result) {
        dismissDialog();
        switch (url) {
            case "api/teacher/center/baseinfo":
                // Each fetched object is written to the local cache first and then drawn.
                teacherBaseInfo = (TeacherBaseInfo) result;
                TeacherDaoHelper.getInstance().insertBaseInfo(teacherBaseInfo);
                resetData();
                break;
            case "api/teacher/center/info":
                teacherExperienceInfo = (TeacherExperienceInfo) result;
                TeacherExpDaoHelper.getInstance().insertBaseInfo(teacherExperienceInfo);
                resetPortrait();
                break;
            case "api/teacher/center/baseinfo/save":
                // The object stored here is the one set in onActivityResult before the save was
                // sent.
                TeacherDaoHelper.getInstance().updateBaseInfo(teacherBaseInfo);
                // 更新头像中的名字 (once the head image's info has come)
                if (teacherExperienceInfo != null) {
                    teacherExperienceInfo.setUserName(teacherBaseInfo.getUserName());
                    TeacherExpDaoHelper.getInstance().updateBaseInfo(teacherExperienceInfo);
                }
                resetData();
                hProgress.showSuccessWithStatus(getString(R.string.mypage_change_info_success));
                break;
            case "api/user/update/headimg":
                // The result's string form is taken as the new image URL.
                urlPath = result.toString();
                // Without the head image's info yet, a new one holds the portrait to show.
                if (teacherExperienceInfo == null) {
                    teacherExperienceInfo = new TeacherExperienceInfo();
                }
                teacherExperienceInfo.setHeadImg(urlPath);
                TeacherExpDaoHelper.getInstance().updateBaseInfo(teacherExperienceInfo);
                resetPortrait();
                hProgress.showSuccessWithStatus(getString(R.string.mypage_portrait_success));
                break;
            default:
                break;

        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if(!isValidationFailure(e)){
            dismissDialog();
            TopToast.makeText(this, e.getMessage(), false).show();

        }

    }

    /**
     * HDialog 的ItemClick
     *
     * @param item
     */
    @Override
    public void onItemClick(Object item, int position) {
        // Only the first dialog item opens school selection. It reuses SCHOOL_REQUEST_CODE, so its
        // result is saved just like a tap on the school row.
        if (position == 0) {
            Intent intent = new Intent(this, ChooseSchoolActivity.class);
            intent.putExtra("bean", teacherBaseInfo);
            startActivityForResult(intent, SCHOOL_REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from whatever has loaded, which covers returns from child screens. The null
        // checks skip data whose request has not succeeded yet.
        if(teacherBaseInfo!=null){
            resetData();
        }

        if(teacherExperienceInfo!=null){
            resetPortrait();
        }

    }
}
