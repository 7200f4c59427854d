/*
 * Binds TestTypeActivity's annotated view fields to views in a given root and routes clicks on
 * three of them to its onClick. The constructor looks up each required view by id and casts it to
 * the field's type. For the clickable views, it installs a DebouncingOnClickListener and keeps the
 * view so unbind can later remove that listener. unbind nulls every field and listener and may run
 * only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class TestTypeActivity_ViewBinding<T extends TestTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners installed here.
     */
    private View workKslView;
    private View testLayoutListenView;
    private View testLayoutView;

    @UiThread
    public TestTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", XHeader.class);
        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // renamed view breaks at bind time instead of later on first use.
        View view = Utils.findRequiredView(source, R.id.work_ksl, "field 'workKsl' and method 'onClick'");
        target.workKsl = Utils.castView(view, R.id.work_ksl, "field 'workKsl'", TextView.class);
        workKslView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the current one has
        // been handled, so a quick double tap starts one request or activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.testSubject = Utils.findRequiredViewAsType(source, R.id.test_subject, "field 'testSubject'", TextView.class);
        target.testListen = Utils.findRequiredViewAsType(source, R.id.test_listen, "field 'testListen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.test_layout_listen, "field 'testLayoutListen' and method 'onClick'");
        target.testLayoutListen = Utils.castView(view, R.id.test_layout_listen, "field 'testLayoutListen'", RelativeLayout.class);
        testLayoutListenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_layout, "field 'test_layout' and method 'onClick'");
        target.test_layout = Utils.castView(view, R.id.test_layout, "field 'test_layout'", RelativeLayout.class);
        testLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myWorkListview = Utils.findRequiredViewAsType(source, R.id.my_work_listview, "field 'myWorkListview'", PullToRefreshListView.class);
        target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
        target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.workHeader = null;
        target.workKsl = null;
        target.testSubject = null;
        target.testListen = null;
        target.testLayoutListen = null;
        target.test_layout = null;
        target.myWorkListview = null;
        target.emptyListView = null;
        target.typeTitle = null;

        // Listeners are removed so these views no longer hold a reference back to the activity
        // through target.
        workKslView.setOnClickListener(null);
        workKslView = null;
        testLayoutListenView.setOnClickListener(null);
        testLayoutListenView = null;
        testLayoutView.setOnClickListener(null);
        testLayoutView = null;

        this.target = null;
    }
}
