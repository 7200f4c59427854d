/*
 * Connects ClassJoinActivity's annotated fields and its onClick method to the views of its layout.
 * The constructor looks up each required view in source and stores it in the matching field of
 * target. For the three clickable views it also keeps the view and installs a listener that
 * forwards to target.onClick. unbind reverses this: it nulls the fields, removes the three
 * listeners and drops target. It may run only once, because a second call throws
 * IllegalStateException.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class ClassJoinActivity_ViewBinding<T extends ClassJoinActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View view2131559030;
    private View view2131559032;
    private View view2131558589;

    @UiThread
    public ClassJoinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the view is
        // not in the layout.
        view = Utils.findRequiredView(source, R.id.cj_left_img, "field 'cjLeftImg' and method 'onClick'");
        target.cjLeftImg = Utils.castView(view, R.id.cj_left_img, "field 'cjLeftImg'", ImageView.class);
        view2131559030 = view;
        // DebouncingOnClickListener ignores clicks that arrive in rapid succession and passes each
        // remaining click to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single step, and no reference is
        // kept here.
        target.cjInput = Utils.findRequiredViewAsType(source, R.id.cj_input, "field 'cjInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cj_opr, "field 'cjOpr' and method 'onClick'");
        target.cjOpr = Utils.castView(view, R.id.cj_opr, "field 'cjOpr'", ImageView.class);
        view2131559032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clsSearchResultTitle = Utils.findRequiredViewAsType(source, R.id.cls_search_result_title, "field 'clsSearchResultTitle'", TextView.class);
        target.clsSearchResultInfo = Utils.findRequiredViewAsType(source, R.id.cls_search_result_info, "field 'clsSearchResultInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cls_join, "field 'clsJoin' and method 'onClick'");
        target.clsJoin = Utils.castView(view, R.id.cls_join, "field 'clsJoin'", Button.class);
        view2131558589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clsSearchResult = Utils.findRequiredViewAsType(source, R.id.cls_search_result, "field 'clsSearchResult'", LinearLayout.class);
        target.clsSearchTitle = Utils.findRequiredViewAsType(source, R.id.cls_search_title, "field 'clsSearchTitle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cjLeftImg = null;
        target.cjInput = null;
        target.cjOpr = null;
        target.clsSearchResultTitle = null;
        target.clsSearchResultInfo = null;
        target.clsJoin = null;
        target.clsSearchResult = null;
        target.clsSearchTitle = null;

        // Removing the listeners stops the views from holding the anonymous classes that refer to
        // the target.
        view2131559030.setOnClickListener(null);
        view2131559030 = null;
        view2131559032.setOnClickListener(null);
        view2131559032 = null;
        view2131558589.setOnClickListener(null);
        view2131558589 = null;

        this.target = null;
    }
}
