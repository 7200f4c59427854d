/*
 * Shows the text demo layout with no further behaviour; the base activity's setup runs before the
 * layout is set.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.os.Bundle;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;

public class UITextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uitext);
    }
}
