/*
 * Lists the textbooks for the subject held in the TeacherBaseInfo passed under "bean". One tap on
 * a row writes that textbook into the bean and returns the bean with RESULT_OK. The list arrives
 * in the material reply from AccountPresenter. That reply replaces the adapter, and taps are
 * matched against it.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.app.teacher.ui.adapter.TextBookListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 课本选择 ChooseTextbookActivity
 */
public class ChooseTextbookActivity extends BaseActivity implements AccountContract.View,AdapterView.OnItemClickListener {
    @BindView(R.id.choose_textbook) ListView chooseTextbook;
    TeacherBaseInfo teacherBaseInfo;
    AccountPresenter mPresenter;
    private TextBookListAdapter textBookAdapter;
    private List<TextBookBean> textBookBeanList = new ArrayList<>();
    String materialId;
    String materialName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_textbook);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        teacherBaseInfo = (TeacherBaseInfo) getIntent().getSerializableExtra("bean");
        // With no bean, no request is sent and the list stays empty, so there is nothing to tap.
        if(teacherBaseInfo!=null){
            mPresenter.textbook(teacherBaseInfo.getSubjectId(), Keys.PRESS_ID_PEP);
        }

        chooseTextbook.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getAdapter() == textBookAdapter){
            // A tap both picks and confirms: once the check passes the activity finishes, with no
            // separate save step.
            chooseTextbook.setAdapter(textBookAdapter);
            TextBookBean textBookBean = textBookBeanList.get(position);
            materialId = textBookBean.getId();
            materialName = textBookBean.getName();
            // Only materialId is checked; a null name still passes and is written into the bean.
            if(checkTextbook()){
                teacherBaseInfo.setMaterialId(materialId);
                teacherBaseInfo.setMaterialName(materialName);

                Intent intent = new Intent(this, PersonalInfoActivity.class);
                intent.putExtra("bean", teacherBaseInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private boolean checkTextbook() {
        boolean valid = false;
        if (materialId == null) {
            TopToast.makeText(this, getString(R.string.text_register_textbook), false).show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void start(String url) {
        // Every request shows the loading dialog. Success dismisses it, and so does error unless
        // it returns early on a validation failure.
        showProgress(R.string.sys_loading);
        switch (url) {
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
            case "api/common/material":
                // Each reply replaces both the list and the adapter, so tap positions index into
                // the latest list.
                textBookBeanList = (List<TextBookBean>) data;
                textBookAdapter = new TextBookListAdapter(this, textBookBeanList);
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
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        TopToast.makeText(this, e.getMessage(), false).show();
    }
}
