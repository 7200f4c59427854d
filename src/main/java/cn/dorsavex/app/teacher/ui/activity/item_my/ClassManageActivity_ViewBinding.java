/*
 * Binds the five views of a class-management screen into its activity's fields, and clears them
 * again later. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind nulls the same fields and drops the target. No click listeners are wired
 * here, so nothing else needs detaching.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class ClassManageActivity_ViewBinding<T extends ClassManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field text goes into that error message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.class_header, "field 'mHeader'", XHeader.class);
    target.cmListview = Utils.findRequiredViewAsType(source, R.id.cm_listview, "field 'cmListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    target.icAddClass = Utils.findRequiredViewAsType(source, R.id.ic_add_class, "field 'icAddClass'", Button.class);
    target.icCreateClass = Utils.findRequiredViewAsType(source, R.id.ic_create_class, "field 'icCreateClass'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here, because the target is nulled at the end of
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.cmListview = null;
    target.emptyListView = null;
    target.icAddClass = null;
    target.icCreateClass = null;

    this.target = null;
  }
}
