/*
 * Fills the nine view fields of an ApplyMessageAdapter.ViewHolder from one inflated row, and nulls
 * them again in unbind. Nothing here sets click listeners; the adapter adds those on each bind.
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

public class ApplyMessageAdapter$ViewHolder_ViewBinding<T extends ApplyMessageAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and the guard uses that to reject a repeated
   * call.
   */
  protected T target;

  @UiThread
  public ApplyMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view is not of the given type; the
    // quoted text names the field in that error.
    target.applyMessageContent = Utils.findRequiredViewAsType(source, R.id.apply_message_content, "field 'applyMessageContent'", TextView.class);
    target.applyMessageTime = Utils.findRequiredViewAsType(source, R.id.apply_message_time, "field 'applyMessageTime'", TextView.class);
    target.applyMessageTextLayout = Utils.findRequiredViewAsType(source, R.id.apply_message_text_layout, "field 'applyMessageTextLayout'", LinearLayout.class);
    target.applyMessageYes = Utils.findRequiredViewAsType(source, R.id.apply_message_yes, "field 'applyMessageYes'", Button.class);
    target.applyMessageNo = Utils.findRequiredViewAsType(source, R.id.apply_message_no, "field 'applyMessageNo'", Button.class);
    target.applyMessageYesUnable = Utils.findRequiredViewAsType(source, R.id.apply_message_yes_unable, "field 'applyMessageYesUnable'", Button.class);
    target.applyMessageNoUnable = Utils.findRequiredViewAsType(source, R.id.apply_message_no_unable, "field 'applyMessageNoUnable'", Button.class);
    target.applyMessageDelete = Utils.findRequiredViewAsType(source, R.id.apply_message_delete, "field 'applyMessageDelete'", Button.class);
    target.applyMessageLayout = Utils.findRequiredViewAsType(source, R.id.apply_message_layout, "field 'applyMessageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyMessageContent = null;
    target.applyMessageTime = null;
    target.applyMessageTextLayout = null;
    target.applyMessageYes = null;
    target.applyMessageNo = null;
    target.applyMessageYesUnable = null;
    target.applyMessageNoUnable = null;
    target.applyMessageDelete = null;
    target.applyMessageLayout = null;

    // Cleared after the fields, so any later call fails at the guard.
    this.target = null;
  }
}
