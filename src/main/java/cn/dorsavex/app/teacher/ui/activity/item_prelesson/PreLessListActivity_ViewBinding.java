/*
 * Connects PreLessListActivity's three view fields to views found by id under the given root, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is
 * missing or the view has another type.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class PreLessListActivity_ViewBinding<T extends PreLessListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreLessListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.catelogListview = Utils.findRequiredViewAsType(source, R.id.catelog_listview, "field 'catelogListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
    target.catelogHeader = Utils.findRequiredViewAsType(source, R.id.catelog_header, "field 'catelogHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.catelogListview = null;
    target.emptyListView = null;
    target.catelogHeader = null;

    this.target = null;
  }
}
