/*
 * Menu screen with three buttons, each of which opens a separate activity: the guide screen, the
 * top-tab demo or the tab demo. Each click starts a new activity and leaves this one on the back
 * stack.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.activity.custom.GuideActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;

public class SlideActivity extends Activity implements View.OnClickListener {

    private Button guide;
    private Button top_tab;private Button tab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side);

        guide = (Button)findViewById(R.id.guide);
        guide.setOnClickListener(this);

        top_tab = (Button) findViewById(R.id.top_tab);
        top_tab.setOnClickListener(this);
        tab = (Button) findViewById(R.id.tab);
        tab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Compares the clicked view by identity against the buttons found in onCreate, so it
        // relies on those lookups having succeeded.
        if (v == guide) {
            startActivity(new Intent(this, GuideActivity.class));
        }else if(v==top_tab)
        {
            // TopTabActivity has no import, so it resolves from this activity's own package.
            startActivity(new Intent(this, TopTabActivity.class));
        }else if(v==tab)
        {
            startActivity(new Intent(this, TabActivity.class));
        }
    }
}
