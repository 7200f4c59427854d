/*
 * Edits the teacher's user name and hands the result back to the screen that opened this one. The
 * TeacherBaseInfo comes from the "bean" extra, and its current name fills the field. On confirm, a
 * blank entry is rejected with a toast. Otherwise the trimmed name is written into that same
 * object, which is returned with RESULT_OK.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlview.dialogs.TopToast;

public class ChangeNameActivity extends BaseActivity {
    TeacherBaseInfo teacherBaseInfo;
    @BindView(R.id.edit_change_name)
    EditText editChangeName;
    @BindView(R.id.btn_changeName_confirm)
    Button btnChangeNameConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        // The "bean" extra is required; without it, getUserName on the next line throws.
        teacherBaseInfo = (TeacherBaseInfo)getIntent().getSerializableExtra("bean");
        editChangeName.setText(teacherBaseInfo.getUserName());
        editChangeName.requestFocus();
    }

    @OnClick(R.id.btn_changeName_confirm)
    public void onClick() {
        String name = editChangeName.getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty, so "  " becomes "" and is
        // rejected.
        if (name.equals("")) {
            TopToast.makeText(this,getString(R.string.hint_name_null),false).show();
        } else {
            teacherBaseInfo.setUserName(name);
            // setResult delivers this intent to whichever activity started this one for a result;
            // the class named here does not pick the receiver.
            Intent intent = new Intent(this,PersonalInfoActivity.class);
            intent.putExtra("bean",teacherBaseInfo);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
