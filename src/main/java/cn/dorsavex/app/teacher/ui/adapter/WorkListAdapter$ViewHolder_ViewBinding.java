/*
 * ButterKnife binding for WorkListAdapter.ViewHolder: the constructor finds four required
 * TextViews in the row view and stores them in the holder's fields, and unbind clears them.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class WorkListAdapter$ViewHolder_ViewBinding<T extends WorkListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.workTitle = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitle'", TextView.class);
    target.workDate = Utils.findRequiredViewAsType(source, R.id.work_date, "field 'workDate'", TextView.class);
    target.workTarget = Utils.findRequiredViewAsType(source, R.id.work_target, "field 'workTarget'", TextView.class);
    target.workStatus = Utils.findRequiredViewAsType(source, R.id.work_status, "field 'workStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because unbind nulls the target, a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workTitle = null;
    target.workDate = null;
    target.workTarget = null;
    target.workStatus = null;

    // Dropping the target lets the holder be collected and marks the binding as cleared.
    this.target = null;
  }
}
