/*
 * Connects WorkTypeActivity's fields to the views of an inflated layout and sends clicks on five
 * of those views to the activity's onClick. The constructor looks up twelve views by id and stores
 * each one in the matching target field. The five clickable views are also kept in this object's
 * own fields, so that unbind can detach their listeners later. unbind reverses the binding and may
 * be called only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class WorkTypeActivity_ViewBinding<T extends WorkTypeActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  protected T target;

  /**
   * view2131558832 and the four similar fields below hold the clickable views, so unbind can
   * remove their listeners without another lookup.
   */
  private View view2131558832;

  private View view2131558873;

  private View view2131558874;

  private View view2131558875;

  private View view2131558834;

  @UiThread
  public WorkTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", XHeader.class);
    // Clickable views are fetched with findRequiredView and then cast, so the one View instance
    // can go into the target field, this object's field and the listener setup.
    view = Utils.findRequiredView(source, R.id.work_ksl, "field 'workKsl' and method 'onClick'");
    target.workKsl = Utils.castView(view, R.id.work_ksl, "field 'workKsl'", TextView.class);
    view2131558832 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every one of the five listeners calls
    // the same target.onClick, which has to tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_ksl_60, "field 'workKsl60' and method 'onClick'");
    target.workKsl60 = Utils.castView(view, R.id.work_ksl_60, "field 'workKsl60'", TextView.class);
    view2131558873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_ksl_80, "field 'workKsl80' and method 'onClick'");
    target.workKsl80 = Utils.castView(view, R.id.work_ksl_80, "field 'workKsl80'", TextView.class);
    view2131558874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_ksl_100, "field 'workKsl100' and method 'onClick'");
    target.workKsl100 = Utils.castView(view, R.id.work_ksl_100, "field 'workKsl100'", TextView.class);
    view2131558875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myWorkListview = Utils.findRequiredViewAsType(source, R.id.my_work_listview, "field 'myWorkListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_stjc, "field 'workStjc' and method 'onClick'");
    target.workStjc = Utils.castView(view, R.id.work_stjc, "field 'workStjc'", TextView.class);
    view2131558834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    target.workLayoutArts = Utils.findRequiredViewAsType(source, R.id.work_layout_arts, "field 'workLayoutArts'", RelativeLayout.class);
    target.workLayoutScience = Utils.findRequiredViewAsType(source, R.id.work_layout_science, "field 'workLayoutScience'", LinearLayout.class);
    target.activityWorkType = Utils.findRequiredViewAsType(source, R.id.activity_work_type, "field 'activityWorkType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves this.target null, so a second call fails here instead of clearing
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workHeader = null;
    target.workKsl = null;
    target.workKsl60 = null;
    target.workKsl80 = null;
    target.workKsl100 = null;
    target.myWorkListview = null;
    target.emptyListView = null;
    target.workStjc = null;
    target.typeTitle = null;
    target.workLayoutArts = null;
    target.workLayoutScience = null;
    target.activityWorkType = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures target.
    view2131558832.setOnClickListener(null);
    view2131558832 = null;
    view2131558873.setOnClickListener(null);
    view2131558873 = null;
    view2131558874.setOnClickListener(null);
    view2131558874 = null;
    view2131558875.setOnClickListener(null);
    view2131558875 = null;
    view2131558834.setOnClickListener(null);
    view2131558834 = null;

    // Cleared last, so that any later unbind call hits the guard above.
    this.target = null;
  }
}
