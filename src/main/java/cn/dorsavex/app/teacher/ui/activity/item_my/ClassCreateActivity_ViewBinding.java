/*
 * Finds the views of ClassCreateActivity by id and assigns them to its fields, failing when a
 * required view is missing or of the wrong type. Clicks on the school row are routed to the
 * activity's onClick. unbind reverses this: it nulls the fields, detaches the click listener and
 * drops the target.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

import com.shizhefei.view.indicator.FixedIndicatorView;

public class ClassCreateActivity_ViewBinding<T extends ClassCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the school row so unbind can remove its click listener.
   */
  private View view2131558563;

  @UiThread
  public ClassCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.cc_header, "field 'header'", XHeader.class);
    view = Utils.findRequiredView(source, R.id.cc_school, "field 'ccSchool' and method 'onClick'");
    target.ccSchool = Utils.castView(view, R.id.cc_school, "field 'ccSchool'", XItem.class);
    view2131558563 = view;
    // The debouncing listener drops clicks that come right after another one, so a quick double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.cc_indicator, "field 'indicator'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cc_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.ccSchool = null;
    target.indicator = null;
    target.viewPager = null;

    view2131558563.setOnClickListener(null);
    view2131558563 = null;

    this.target = null;
  }
}
