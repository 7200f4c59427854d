/*
 * Connects the activity's six @BindView fields to views in the inflated layout and clears them
 * again on unbind; ButterKnife.bind in the activity's onCreate creates it.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshScrollView;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XHorizontalListView;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDetailActivity_ViewBinding(T target, View source) {
    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error.
    this.target = target;

    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.cdetail_header, "field 'cdetailHeader'", XHeader.class);
    target.teacherNum = Utils.findRequiredViewAsType(source, R.id.teacher_num, "field 'teacherNum'", TextView.class);
    target.cdTeachers = Utils.findRequiredViewAsType(source, R.id.cd_teachers, "field 'cdTeachers'", XHorizontalListView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.cdStudents = Utils.findRequiredViewAsType(source, R.id.cd_students, "field 'cdStudents'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cd_scroll, "field 'scrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of passing silently, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds the views after unbinding.
    target.cdetailHeader = null;
    target.teacherNum = null;
    target.cdTeachers = null;
    target.studentNum = null;
    target.cdStudents = null;
    target.scrollView = null;

    this.target = null;
  }
}
