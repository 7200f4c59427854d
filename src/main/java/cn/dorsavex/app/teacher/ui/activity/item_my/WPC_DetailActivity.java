/*
 * Inflates the wrong-problem detail layout when created; it keeps no state and reads nothing from
 * its intent.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;

public class WPC_DetailActivity extends BaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wpc__detail);
    }

}
