/*
 * Wires PLPPTListActivity's three annotated fields to their views in the given layout, and clears
 * them again on unbind.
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

public class PLPPTListActivity_ViewBinding<T extends PLPPTListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception when its id is missing from source or the view has the
   * wrong type. Every field is therefore non-null once construction finishes.
   */
  @UiThread
  public PLPPTListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pptListView = Utils.findRequiredViewAsType(source, R.id.pl_ppt_listview, "field 'pptListView'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.pl_ppt_header, "field 'header'", XHeader.class);
  }

  /**
   * Calling this twice throws, because the first call clears target. The activity's fields are
   * nulled so the views are no longer held.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pptListView = null;
    target.emptyListView = null;
    target.header = null;

    this.target = null;
  }
}
