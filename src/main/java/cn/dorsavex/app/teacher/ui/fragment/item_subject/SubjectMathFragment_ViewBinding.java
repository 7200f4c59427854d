/*
 * Fills SubjectMathFragment's four view fields from a source view, and unbind clears them again.
 * Each field is looked up with findRequiredViewAsType, which throws if the view is missing, and
 * unbind nulls the same four fields.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class SubjectMathFragment_ViewBinding<T extends SubjectMathFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectMathFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.subMathHeader = Utils.findRequiredViewAsType(source, R.id.subMath_header, "field 'subMathHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_show_industry_list, "field 'viewPager'", ViewPager.class);
    target.awqRlVpc = Utils.findRequiredViewAsType(source, R.id.awq_rl_vpc, "field 'awqRlVpc'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subMathHeader = null;
    target.viewPager = null;
    target.awqRlVpc = null;
    target.emptyRemind = null;

    // Clearing target releases the fragment and marks the bindings as already cleared.
    this.target = null;
  }
}
