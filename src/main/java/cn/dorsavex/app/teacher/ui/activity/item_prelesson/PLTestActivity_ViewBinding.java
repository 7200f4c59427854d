/*
 * Assigns PLTestActivity's header and view pager from source; both ids must exist in the layout
 * with matching types, or the lookup fails. No listeners are set, so unbind only clears the two
 * fields and the target, and a second call throws.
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

public class PLTestActivity_ViewBinding<T extends PLTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PLTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pl_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.viewPager = null;

    this.target = null;
  }
}
