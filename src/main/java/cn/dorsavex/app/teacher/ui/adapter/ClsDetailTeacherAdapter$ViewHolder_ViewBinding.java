/*
 * Binds and releases the four views of a ClsDetailTeacherAdapter row holder, and ButterKnife.bind
 * in the holder's constructor reaches this class. The constructor finds each view by id under the
 * row view and casts it to its field type, throwing if one is missing; unbind nulls those fields
 * and the target so the holder no longer holds the row's views.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XCircleImageView;

public class ClsDetailTeacherAdapter$ViewHolder_ViewBinding<T extends ClsDetailTeacherAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClsDetailTeacherAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.cd_teacher_pic, "field 'pic'", XCircleImageView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.cd_teacher_job, "field 'job'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cd_teacher_name, "field 'name'", TextView.class);
    target.right_line = Utils.findRequiredViewAsType(source, R.id.right_line, "field 'right_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.job = null;
    target.name = null;
    target.right_line = null;

    this.target = null;
  }
}
