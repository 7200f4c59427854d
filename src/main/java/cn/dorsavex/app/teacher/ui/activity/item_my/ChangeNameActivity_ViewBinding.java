/*
 * Wires ChangeNameActivity to its layout. The constructor finds the required EditText and Button
 * in source, assigns them to the activity's fields, and attaches a debouncing click listener that
 * calls the activity's no-argument onClick(). unbind() reverses this by nulling the fields,
 * detaching the listener and dropping the target. It may run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * Binds ChangeNameActivity's name field and confirm button; the button calls onClick().
 */
public class ChangeNameActivity_ViewBinding<T extends ChangeNameActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind() can still detach the click listener after the activity's button field
     * has been cleared.
     */
    private View viewBtnChangeNameConfirm;

    @UiThread
    public ChangeNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.editChangeName = Utils.findRequiredViewAsType(source, R.id.edit_change_name, "field 'editChangeName'", EditText.class);
        // A single lookup serves both the field and the listener, so the view is fetched once and
        // then cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_changeName_confirm, "field 'btnChangeNameConfirm' and method 'onClick'");
        target.btnChangeNameConfirm = Utils.castView(view, R.id.btn_changeName_confirm, "field 'btnChangeNameConfirm'", Button.class);
        viewBtnChangeNameConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editChangeName = null;
        target.btnChangeNameConfirm = null;

        viewBtnChangeNameConfirm.setOnClickListener(null);
        viewBtnChangeNameConfirm = null;

        this.target = null;
    }
}
