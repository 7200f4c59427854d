/*
 * Lets a teacher pick a subject and then a textbook for it, starting from the TeacherBaseInfo
 * passed in under "bean", and hands the updated bean back with RESULT_OK. Replies from
 * AccountPresenter arrive in success, keyed by URL. The subject reply preselects the saved subject
 * and then requests textbooks for it. Each textbook reply preselects one textbook. The four
 * working fields hold the current choice: grid taps and replies change them, and only the save
 * button copies them into the bean.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.bean.SubjectBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.app.teacher.ui.adapter.SubjectAdapter;
import cn.dorsavex.app.teacher.ui.adapter.TextBookAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我--选择科目和课本 ChooseSubjectAndTextbookActivity
 */
public class ChooseSubjectAndTextbookActivity extends BaseActivity implements AccountContract.View, AdapterView.OnItemClickListener {
    @BindView(R.id.choose_subject) XGridView chooseSubject;
    @BindView(R.id.choose_textbook) XGridView chooseTextbook;
    @BindView(R.id.btn_save) Button btnSave;
    AccountPresenter mPresenter;
    private SubjectAdapter subjectAdapter;
    private TextBookAdapter textBookAdapter;
    private List<SubjectBean> subjectBeanList = new ArrayList<>();
    private List<TextBookBean> textBookBeanList = new ArrayList<>();
    /**
     * Working selection, seeded from the incoming bean in onCreate; it reaches the bean only when
     * both checks in onClick pass.
     */
    String subjectId;
    String subjectName;
    String materialId;
    String materialName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_subject_and_textbook);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        // The launching intent must carry a TeacherBaseInfo under "bean", since its getters are
        // called straight away with no null check.
        teacherBaseInfo = (TeacherBaseInfo) getIntent().getSerializableExtra("bean");
        subjectId = teacherBaseInfo.getSubjectId();
        subjectName = teacherBaseInfo.getSubjectName();
        materialId = teacherBaseInfo.getMaterialId();
        materialName = teacherBaseInfo.getMaterialName();
        // Only subjects are requested here; the first textbook request is sent from the subject
        // reply, so textbooks never load before subjects.
        mPresenter.subject();
        chooseSubject.setOnItemClickListener(this);
        chooseTextbook.setOnItemClickListener(this);
    }

    /**
     * The bean received from the caller; it is changed and sent back only on a valid save.
     */
    TeacherBaseInfo teacherBaseInfo;

    @OnClick(R.id.btn_save)
    public void onClick() {
        // With && the textbook check runs only after the subject check passes, so one tap shows at
        // most one prompt.
        if (checkSubject() && checkTextbook()) {
            teacherBaseInfo.setSubjectId(subjectId);
            teacherBaseInfo.setSubjectName(subjectName);
            teacherBaseInfo.setMaterialId(materialId);
            teacherBaseInfo.setMaterialName(materialName);

            Intent intent = new Intent(this, PersonalInfoActivity.class);
            intent.putExtra("bean", teacherBaseInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Both id and name must be non-null; an empty string still counts as chosen.
     */
    private boolean checkSubject() {
        boolean valid = false;
        if (subjectId != null && subjectName != null) {
            valid = true;
        } else {
            TopToast.makeText(this, getString(R.string.text_register_subject), false).show();
        }
        return valid;
    }
    private boolean checkTextbook() {
        boolean valid = false;
        if (materialId != null && materialName != null) {
            valid = true;
        } else {
            TopToast.makeText(this, getString(R.string.text_register_textbook), false).show();
        }
        return valid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter identity tells which grid was tapped; each reply builds a new adapter object and
        // stores it in the field that is compared here.
        if(parent.getAdapter() == subjectAdapter){
            // Single selection: every flag is cleared before the tapped one is set, then the
            // adapter is set again so the grid redraws with the new flags.
            for (int i = 0; i < subjectBeanList.size(); i++) {
                subjectBeanList.get(i).isSelected = false;
            }
            subjectBeanList.get(position).isSelected = true;
            chooseSubject.setAdapter(subjectAdapter);

            SubjectBean subjectBean = subjectBeanList.get(position);
            subjectId = subjectBean.getValue();
            subjectName = subjectBean.getLabel();

            // A new subject needs its own textbooks, so the pending textbook is dropped until the
            // reply preselects one of that list (the saved one for the saved subject, otherwise the
            // first).
            materialId = null;
            materialName = null;
            // For example, tapping another subject sends a textbook request for its id; until that
            // reply arrives materialId stays null, so Save shows the textbook prompt.
            mPresenter.textbook(subjectId, Keys.PRESS_ID_PEP);
            // This reattaches the current textbook adapter; the shown list changes only when the
            // material reply builds a new one.
            chooseTextbook.setAdapter(textBookAdapter);
        }

        if(parent.getAdapter() == textBookAdapter){
            for (int i = 0; i < textBookBeanList.size(); i++) {
                textBookBeanList.get(i).isSelected = false;
            }
            textBookBeanList.get(position).isSelected = true;
            chooseTextbook.setAdapter(textBookAdapter);

            TextBookBean textBookBean = textBookBeanList.get(position);
            // A textbook tap sends no request; it only updates the working textbook.
            materialId = textBookBean.getId();
            materialName = textBookBean.getName();
        }

    }

    @Override
    public void start(String url) {
        switch (url) {
            case "api/common/subject":
                break;
            case "api/common/material":
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        switch (url) {
            case "api/common/subject":
                subjectBeanList = (List<SubjectBean>) data;
                subjectAdapter = new SubjectAdapter(this, subjectBeanList);
                if (subjectBeanList!=null&&!subjectBeanList.isEmpty()){
                    for (int i = 0; i < subjectBeanList.size(); i++) {
                        // If no subject value matches the saved id, nothing is highlighted, but
                        // subjectId still holds the saved id.
                        if (subjectBeanList.get(i).getValue().equals(teacherBaseInfo.getSubjectId())){
                            subjectBeanList.get(i).isSelected = true;
                        }
                    }
                }
                chooseSubject.setAdapter(subjectAdapter);
                // Textbooks are requested for the saved subject, so the material branch finds
                // subjectId equal to the saved id unless the user tapped another subject first.
                mPresenter.textbook(teacherBaseInfo.getSubjectId(), Keys.PRESS_ID_PEP);
                break;
            case "api/common/material":
                textBookBeanList = (List<TextBookBean>) data;
                textBookAdapter = new TextBookAdapter(this, textBookBeanList);
                if (textBookBeanList!=null&&!textBookBeanList.isEmpty()){

                    // The saved textbook is restored, shown and stored, only while the chosen
                    // subject is still the saved one. Otherwise the first textbook is selected and
                    // stored, so saving right away is valid. subjectId must be non-null here.
                    if (subjectId.equals(teacherBaseInfo.getSubjectId())) {
                        // If the saved textbook id is not in the list, nothing is marked and
                        // materialId keeps its value: the saved id on first load, or null if the
                        // user left this subject and came back.
                        for (int i = 0; i < textBookBeanList.size(); i++) {
                            if (textBookBeanList.get(i).getId().equals(teacherBaseInfo.getMaterialId())) {
                                textBookBeanList.get(i).isSelected = true;
                                materialId = textBookBeanList.get(i).getId();
                                materialName = textBookBeanList.get(i).getName();
                            }
                        }
                    } else {
                        textBookBeanList.get(0).isSelected = true;
                        TextBookBean textBookBean = textBookBeanList.get(0);
                        materialId = textBookBean.getId();
                        materialName = textBookBean.getName();
                    }
                }
                chooseTextbook.setAdapter(textBookAdapter);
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
        // When the base class reports a validation failure, this returns before dismissing the
        // dialog or showing a message.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        TopToast.makeText(this, e.getMessage(), false).show();
    }
}
