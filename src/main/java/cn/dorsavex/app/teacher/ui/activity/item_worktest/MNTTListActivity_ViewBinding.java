/*
 * Binds the ButterKnife view fields of MNTTListActivity by looking up each id in the root view
 * with a required, type-checked lookup. unbind nulls the three fields and the target, and throws
 * if called again.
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

public class MNTTListActivity_ViewBinding<T extends MNTTListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MNTTListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.srcListview = Utils.findRequiredViewAsType(source, R.id.pl_src_listview, "field 'srcListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.pl_src_header, "field 'header'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srcListview = null;
    target.emptyListView = null;
    target.header = null;

    this.target = null;
  }
}
