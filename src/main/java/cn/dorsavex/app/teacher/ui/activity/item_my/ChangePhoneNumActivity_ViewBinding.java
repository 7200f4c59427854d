/*
 * Connects ChangePhoneNumActivity's fields to views in source and sends clicks on six of them to
 * the activity's onClick(View). Each clickable view is fetched once, cast into its field, and
 * stored in a private view field. It then gets a debouncing listener that passes the tapped view,
 * so onClick can tell the views apart by id. unbind() nulls all nine activity fields, then
 * detaches and drops the six listeners, and it throws if called again.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * Binds ChangePhoneNumActivity's views. The clicks of the six ids that onClick lists (their
 * values pinned in values/public.xml) go to onClick.
 */
public class ChangePhoneNumActivity_ViewBinding<T extends ChangePhoneNumActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields hold the clickable views in binding order, from btn_change_phone through
     * btn_cp_complete. They let unbind() clear the listeners after the activity's own fields are
     * nulled.
     */
    private View view2131558542;

    private View view2131558544;

    private View view2131558545;

    private View view2131558546;

    private View view2131558547;

    private View view2131558548;

    @UiThread
    public ChangePhoneNumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onClick'");
        target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", Button.class);
        view2131558542 = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showPhoneText = Utils.findRequiredViewAsType(source, R.id.show_phone_text, "field 'showPhoneText'", TextView.class);
        target.showPhoneLayout = Utils.findRequiredViewAsType(source, R.id.show_phone_layout, "field 'showPhoneLayout'", LinearLayout.class);
        // The edit fields are wired to onClick too. A tap on the new number, password or message
        // field is reported with that field as p0.
        view = Utils.findRequiredView(source, R.id.edit_cp_newNum, "field 'editCpNewNum' and method 'onClick'");
        target.editCpNewNum = Utils.castView(view, R.id.edit_cp_newNum, "field 'editCpNewNum'", EditText.class);
        view2131558544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_cp_password, "field 'editCpPassword' and method 'onClick'");
        target.editCpPassword = Utils.castView(view, R.id.edit_cp_password, "field 'editCpPassword'", EditText.class);
        view2131558545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_cp_message, "field 'editCpMessage' and method 'onClick'");
        target.editCpMessage = Utils.castView(view, R.id.edit_cp_message, "field 'editCpMessage'", EditText.class);
        view2131558546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cp_message, "field 'btnCpMessage' and method 'onClick'");
        target.btnCpMessage = Utils.castView(view, R.id.btn_cp_message, "field 'btnCpMessage'", Button.class);
        view2131558547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cp_complete, "field 'btnCpComplete' and method 'onClick'");
        target.btnCpComplete = Utils.castView(view, R.id.btn_cp_complete, "field 'btnCpComplete'", Button.class);
        view2131558548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like showPhoneText and showPhoneLayout, this view gets no listener, so it needs no
        // matching view field.
        target.changePhoneLayout = Utils.findRequiredViewAsType(source, R.id.change_phone_layout, "field 'changePhoneLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnChangePhone = null;
        target.showPhoneText = null;
        target.showPhoneLayout = null;
        target.editCpNewNum = null;
        target.editCpPassword = null;
        target.editCpMessage = null;
        target.btnCpMessage = null;
        target.btnCpComplete = null;
        target.changePhoneLayout = null;

        // Removing each listener drops the anonymous class's captured target, so the views stop
        // keeping the activity reachable.
        view2131558542.setOnClickListener(null);
        view2131558542 = null;
        view2131558544.setOnClickListener(null);
        view2131558544 = null;
        view2131558545.setOnClickListener(null);
        view2131558545 = null;
        view2131558546.setOnClickListener(null);
        view2131558546 = null;
        view2131558547.setOnClickListener(null);
        view2131558547 = null;
        view2131558548.setOnClickListener(null);
        view2131558548 = null;

        // Cleared last, so any later unbind() hits the check above and throws.
        this.target = null;
    }
}
