/*
 * Connects ClassesFragment's grid and button fields to views in an inflated layout, and clears
 * them again on unbind.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshGridView;

public class ClassesFragment_ViewBinding<T extends ClassesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is looked up by id in source and cast to the field's type; the quoted field name
    // is used in the lookup's error.
    target.fcGradview = Utils.findRequiredViewAsType(source, R.id.fc_gradview, "field 'fcGradview'", PullToRefreshGridView.class);
    target.fcOk = Utils.findRequiredViewAsType(source, R.id.fc_ok, "field 'fcOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fcGradview = null;
    target.fcOk = null;

    this.target = null;
  }
}
