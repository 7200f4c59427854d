/*
 * View binding for DemoORMActivity in ButterKnife's generated form. The constructor finds the four
 * buttons by id in the source view and writes them into the activity's fields. unbind() clears
 * those fields, and it can run only once per binding.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * Holds the bound activity until unbind() is called. Its null state is what marks the binding as
 * cleared.
 */
public class DemoORMActivity_ViewBinding<T extends DemoORMActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DemoORMActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Button. The quoted field name is used in
    // that exception's message.
    target.tOrmAdd = Utils.findRequiredViewAsType(source, R.id.t_orm_add, "field 'tOrmAdd'", Button.class);
    target.tOrmDel = Utils.findRequiredViewAsType(source, R.id.t_orm_del, "field 'tOrmDel'", Button.class);
    target.tOrmMod = Utils.findRequiredViewAsType(source, R.id.t_orm_mod, "field 'tOrmMod'", Button.class);
    target.tOrmFind = Utils.findRequiredViewAsType(source, R.id.t_orm_find, "field 'tOrmFind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tOrmAdd = null;
    target.tOrmDel = null;
    target.tOrmMod = null;
    target.tOrmFind = null;

    this.target = null;
  }
}
