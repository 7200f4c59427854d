/*
 * Attaches the eight row views of a PPTOrder item to the fields of PPTListAdapter.ViewHolder, and
 * detaches them again. The constructor looks up each id inside source, casts the view to the
 * declared widget class and writes it into the holder. unbind later nulls those same fields and
 * then the stored target. It can run only once per instance, because a null target is how it knows
 * the bindings were already cleared.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.progress.CircleProgressBar;

public class PPTListAdapter$ViewHolder_ViewBinding<T extends PPTListAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. The constructor sets it and unbind nulls it; that null marks
   * the bindings as released.
   */
  protected T target;

  @UiThread
  public PPTListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view there has another
    // class. The quoted field name is used in that error message.
    target.pptDate = Utils.findRequiredViewAsType(source, R.id.ppt_date, "field 'pptDate'", TextView.class);
    target.pptTitle = Utils.findRequiredViewAsType(source, R.id.ppt_title, "field 'pptTitle'", TextView.class);
    target.pptName = Utils.findRequiredViewAsType(source, R.id.ppt_name, "field 'pptName'", TextView.class);
    target.pptStatus = Utils.findRequiredViewAsType(source, R.id.ppt_status, "field 'pptStatus'", TextView.class);
    target.pptStatusLoad = Utils.findRequiredViewAsType(source, R.id.ppt_status_load, "field 'pptStatusLoad'", Button.class);
    target.pptStatusOpen = Utils.findRequiredViewAsType(source, R.id.ppt_status_open, "field 'pptStatusOpen'", Button.class);
    target.pptStatusProgress = Utils.findRequiredViewAsType(source, R.id.ppt_status_progress, "field 'pptStatusProgress'", CircleProgressBar.class);
    target.item_ppt = Utils.findRequiredViewAsType(source, R.id.item_ppt, "field 'item_ppt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pptDate = null;
    target.pptTitle = null;
    target.pptName = null;
    target.pptStatus = null;
    target.pptStatusLoad = null;
    target.pptStatusOpen = null;
    target.pptStatusProgress = null;
    target.item_ppt = null;

    this.target = null;
  }
}
