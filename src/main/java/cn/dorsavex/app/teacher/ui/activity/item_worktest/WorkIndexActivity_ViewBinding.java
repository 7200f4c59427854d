/*
 * Binds the three views that WorkIndexActivity's fields need from the inflated layout and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time rather than later.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class WorkIndexActivity_ViewBinding<T extends WorkIndexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkIndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.catelogListview = Utils.findRequiredViewAsType(source, R.id.catelog_listview, "field 'catelogListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
    target.catelogHeader = Utils.findRequiredViewAsType(source, R.id.catelog_header, "field 'catelogHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.catelogListview = null;
    target.emptyListView = null;
    target.catelogHeader = null;

    this.target = null;
  }
}
