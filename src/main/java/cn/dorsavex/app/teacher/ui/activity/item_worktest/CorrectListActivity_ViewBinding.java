/*
 * Binds the ButterKnife view fields of CorrectListActivity by looking up each id in the given root
 * view and casting it to the field's type. The required lookup fails if a view is missing or has
 * the wrong type. unbind nulls every field and the target, so it may run once only.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class CorrectListActivity_ViewBinding<T extends CorrectListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", XHeader.class);
    target.correctListview = Utils.findRequiredViewAsType(source, R.id.correct_listview, "field 'correctListview'", PullToRefreshListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    target.activityCorrectList = Utils.findRequiredViewAsType(source, R.id.activity_correct_list, "field 'activityCorrectList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workHeader = null;
    target.correctListview = null;
    target.emptyText = null;
    target.emptyListView = null;
    target.activityCorrectList = null;

    // Dropping the target is what makes a later unbind call fail.
    this.target = null;
  }
}
