/*
 * Fills the picture and name fields of a ClsDetailStudentAdapter.ViewHolder from one student row,
 * and clears them in unbind, which may be called only once.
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

public class ClsDetailStudentAdapter$ViewHolder_ViewBinding<T extends ClsDetailStudentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClsDetailStudentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type; the quoted text names the
    // field.
    target.pic = Utils.findRequiredViewAsType(source, R.id.cd_student_pic, "field 'pic'", XCircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cd_student_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.name = null;

    this.target = null;
  }
}
