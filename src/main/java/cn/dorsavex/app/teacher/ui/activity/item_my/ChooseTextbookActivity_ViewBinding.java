/*
 * Finds the required ListView choose_textbook in source and stores it in ChooseTextbookActivity's
 * chooseTextbook field. No listeners are set, so unbind() only nulls that field and the target.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * Binds ChooseTextbookActivity's textbook list.
 */
public class ChooseTextbookActivity_ViewBinding<T extends ChooseTextbookActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseTextbookActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.chooseTextbook = Utils.findRequiredViewAsType(source, R.id.choose_textbook, "field 'chooseTextbook'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind(). The target is null after the first call, so this one
        // throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chooseTextbook = null;

        this.target = null;
    }
}
