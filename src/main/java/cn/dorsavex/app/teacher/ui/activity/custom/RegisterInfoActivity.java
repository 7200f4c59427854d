/*
 * Collects a teacher's name, subject and textbook to finish registration, using the mobile,
 * password and SMS code carried in from the previous screen's intent. Loading runs as a chain
 * through the presenter callbacks, which are keyed by request path. The subject list arrives, its
 * first entry is preselected and that subject's textbooks are requested, and the textbook reply
 * then preselects its own first entry. Saving validates all three choices and sends a
 * RegisterBean. A successful registration triggers a login, and that login's success stores the
 * account and opens TabActivity.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.bean.RegisterBean;
import cn.dorsavex.app.teacher.bean.SubjectBean;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.app.teacher.ui.adapter.SubjectAdapter;
import cn.dorsavex.app.teacher.ui.adapter.TextBookAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.XGridView;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfoActivity extends BaseActivity implements AccountContract.View,AdapterView.OnItemClickListener {
    /**
     * Created in onCreate with this activity as its view, so every request it sends reports back
     * through start, success and error below.
     */
    AccountPresenter mPresenter;
    @BindView(R.id.edit_register_info_name)
    EditText editRegisterInfoName;
    @BindView(R.id.register_subject)
    XGridView registerSubject;
    @BindView(R.id.register_textbook)
    XGridView registerTextbook;
    @BindView(R.id.btn_save)
    Button btnSave;

    private List<SubjectBean> subjectBeanList = new ArrayList<>();
    private SubjectAdapter subjectAdapter;
    private List<TextBookBean> textBookBeanList = new ArrayList<>();
    private TextBookAdapter textBookAdapter;
    /**
     * Kept after saving because the login that follows registration reads the mobile and hashed
     * password back from it.
     */
    private RegisterBean registerBean;

    private String mobile;
    private String password;
    private String smsCaptcha;
    private String name;
    /**
     * Both stay null until a subject or textbook is chosen, either by the first-item preselection
     * in success or by a tap; the save checks treat null as nothing chosen.
     */
    private String subjectId;
    private String materialId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        // The reply fills the subject grid, and its success handler then starts the textbook
        // request.
        mPresenter.subject();
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");
        smsCaptcha = intent.getStringExtra("smsCaptcha");

        registerSubject.setOnItemClickListener(this);
        registerTextbook.setOnItemClickListener(this);


    }

    @OnClick({R.id.btn_save, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Short-circuits at the first failing check, so only one toast shows, checked in
                // the order name, subject, textbook.
                if (checkName()&&checkSubject()&&checkTextbook()){
                    registerBean = new RegisterBean();
                    registerBean.setMaterialId(materialId);
                    registerBean.setMobile(mobile);
                    registerBean.setName(name);
                    // Only the MD5 hash of the password goes into the bean, and the login after
                    // registration reuses this hashed value.
                    registerBean.setPassword(SignUtil.md5(password));
                    registerBean.setSmsCaptcha(smsCaptcha);
                    registerBean.setSubjectId(subjectId);
                    mPresenter.register(registerBean);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private boolean checkName() {
        boolean result = false;
        // A length of zero means the field is empty; the text is copied into name only when this
        // check passes.
        if (editRegisterInfoName.length() <= 0) {
            TopToast.makeText(this, getString(R.string.hint_name), false).show();
        } else {
            name = editRegisterInfoName.getText().toString();
            result = true;
        }
        return result;
    }

    private boolean checkSubject(){
        boolean result = false;
        if (subjectId == null){
            TopToast.makeText(this,getString(R.string.text_register_subject),false).show();
        }else {
            result = true;
        }
        return result;
    }
    private boolean checkTextbook(){
        boolean result = false;
        if (materialId == null){
            TopToast.makeText(this,getString(R.string.text_register_textbook),false).show();
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The two grids are told apart by comparing the clicked view's adapter with the stored
        // adapters by reference, which works because each grid is given exactly these instances.
        if (parent.getAdapter() == subjectAdapter){
            for(int i = 0;i<subjectBeanList.size();i++){
                subjectBeanList.get(i).isSelected = false;
            }
            subjectBeanList.get(position).isSelected = true;
            // Setting the same adapter again makes the grid rebuild its item views so the moved
            // selection mark shows.
            registerSubject.setAdapter(subjectAdapter);
            SubjectBean subjectBean = subjectBeanList.get(position);
            subjectId = subjectBean.getValue();
            // No textbook of the new subject is chosen until its list arrives.
            materialId = null;
            // Changing subject asks for that subject's textbooks, and the textbook reply in
            // success then preselects the first one.
            mPresenter.textbook(subjectId,Keys.PRESS_ID_PEP);
            registerTextbook.setAdapter(textBookAdapter);

        }
        if (parent.getAdapter() == textBookAdapter){
            for(int i = 0;i<textBookBeanList.size();i++){
                textBookBeanList.get(i).isSelected = false;
            }
            textBookBeanList.get(position).isSelected = true;
            registerTextbook.setAdapter(textBookAdapter);
            TextBookBean textBookBean = textBookBeanList.get(position);
            materialId = textBookBean.getId();
        }

    }

    @Override
    public void start(String url) {
        // Only the registration request shows a progress dialog; the subject, textbook and login
        // requests load without one.
        switch (url){
            case "api/common/material":
                break;
            case "api/common/subject":
                break;
            case "api/user/register/teacher":
                showProgress(R.string.text_registing);
                break;
            case "api/user/login":
                break;
            default:
                break;
        }

    }

    @Override
    public void success(String url, Object data) {
        // Dismissed on every successful reply, including replies to requests that never showed a
        // dialog.
        dismissDialog();
        switch (url){
            case "api/common/material":
                // A new adapter is built for each reply, so onItemClick's reference comparison
                // matches the newest textbook list. For example, a reply of three textbooks marks
                // the first as selected and sets materialId to its id; an empty reply leaves
                // materialId unchanged, which is null after a subject tap.
                textBookBeanList = (List<TextBookBean>) data;
                textBookAdapter = new TextBookAdapter(this,textBookBeanList);
                if (textBookBeanList.size()>0){
                    textBookBeanList.get(0).isSelected = true;
                    TextBookBean textBookBean = textBookBeanList.get(0);
                    materialId = textBookBean.getId();
                }
                registerTextbook.setAdapter(textBookAdapter);
                break;
            case "api/common/subject":
                subjectBeanList = (List<SubjectBean>) data;
                subjectAdapter = new SubjectAdapter(this,subjectBeanList);
                if (subjectBeanList.size()>0){
                    subjectBeanList.get(0).isSelected = true;
                    SubjectBean subjectBean = subjectBeanList.get(0);
                    subjectId = subjectBean.getValue();
                }
                registerSubject.setAdapter(subjectAdapter);
                // Textbooks are requested only once the subject list has arrived, using the
                // preselected subject's value.
                mPresenter.textbook(subjectId,Keys.PRESS_ID_PEP);
                break;
            case "api/user/register/teacher":
                // log in right after a successful registration
                mPresenter.login(registerBean.getMobile(),registerBean.getPassword());
                break;
            case "api/user/login":
                // Stores the mobile received in the intent as the remembered account name.
                SPUtil.putAndApply(getApplicationContext(), "user_name",mobile);
                // Only that a login is saved (MainActivity then opens the tabs), never the password.
                SPUtil.putAndApply(getApplicationContext(), "user_psd","saved");
                ActivityManager.finishAll();
                Intent intent = new Intent(this,TabActivity.class);
                startActivity(intent);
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
        // Only when isValidationFailure returns false is the dialog dismissed and the error
        // message shown; otherwise this callback does nothing further.
        if (!isValidationFailure(e)){
            dismissDialog();
            TopToast.makeText(this,e.getMessage(),false).show();
        }
    }
}
