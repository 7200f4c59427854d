/*
 * Binds the header, pager and tab indicator of PLBaseAnalysisActivity by id, failing if a view is
 * missing or has the wrong type. No click handlers are attached, so unbind only nulls the three
 * fields and the target, and calling it twice throws IllegalStateException.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class PLBaseAnalysisActivity_ViewBinding<T extends PLBaseAnalysisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PLBaseAnalysisActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pa_viewPager, "field 'viewPager'", ViewPager.class);
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.viewPager = null;
    target.scrollIndicatorView = null;

    this.target = null;
  }
}
