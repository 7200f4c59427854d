/*
 * Fills the five view fields of a ClassListAdapter.ViewHolder from one class row, and nulls them
 * in unbind, which throws if it is called a second time.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class ClassListAdapter$ViewHolder_ViewBinding<T extends ClassListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type. The quoted
    // string names the field in that error.
    target.icPic = Utils.findRequiredViewAsType(source, R.id.ic_portrait, "field 'icPic'", ImageView.class);
    target.icTeacherName = Utils.findRequiredViewAsType(source, R.id.ic_teacher_name, "field 'icTeacherName'", TextView.class);
    target.icClassName = Utils.findRequiredViewAsType(source, R.id.ic_class_name, "field 'icClassName'", TextView.class);
    target.icClassDesc = Utils.findRequiredViewAsType(source, R.id.ic_class_desc, "field 'icClassDesc'", TextView.class);
    target.icClassStatus = Utils.findRequiredViewAsType(source, R.id.ic_class_status, "field 'icClassStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind left this.target null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icPic = null;
    target.icTeacherName = null;
    target.icClassName = null;
    target.icClassDesc = null;
    target.icClassStatus = null;

    this.target = null;
  }
}
