/*
 * Assigns ChooseSubjectAndTextbookActivity's two XGridView fields and its save button from source.
 * The button gets a debouncing listener that calls the activity's no-argument onClick(), so the
 * tapped view is not passed on. unbind() nulls the three fields, detaches the listener and clears
 * the target; a second call throws.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XGridView;

/**
 * Binds the subject and textbook grids and the save button, which calls onClick().
 */
public class ChooseSubjectAndTextbookActivity_ViewBinding<T extends ChooseSubjectAndTextbookActivity> implements Unbinder {
    protected T target;

    /**
     * The save button's view is kept apart from the btnSave field, so its listener can still be
     * removed after that field is set to null.
     */
    private View viewBtnSave;

    @UiThread
    public ChooseSubjectAndTextbookActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Both grids must be XGridView instances. The lookup throws if either id is missing or
        // holds another view type.
        target.chooseSubject = Utils.findRequiredViewAsType(source, R.id.choose_subject, "field 'chooseSubject'", XGridView.class);
        target.chooseTextbook = Utils.findRequiredViewAsType(source, R.id.choose_textbook, "field 'chooseTextbook'", XGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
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

        target.chooseSubject = null;
        target.chooseTextbook = null;
        target.btnSave = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;

        this.target = null;
    }
}
