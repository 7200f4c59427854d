/*
 * Connects the seven views of a PrePPTListAdapter row to its ViewHolder, and later disconnects
 * them. The constructor resolves every id within source, casts the view to the declared widget
 * type and stores it on the holder. unbind nulls the same seven fields, then drops the holder
 * reference. Calling unbind a second time throws, since the cleared target is the marker that
 * bindings were already released.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.progress.CircleProgressBar;

public class PrePPTListAdapter$ViewHolder_ViewBinding<T extends PrePPTListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PrePPTListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, makes construction
    // fail with the field name in the error.
    target.pptPreImg = Utils.findRequiredViewAsType(source, R.id.ppt_pre_img, "field 'pptPreImg'", ImageView.class);
    target.pptPreTitle = Utils.findRequiredViewAsType(source, R.id.ppt_pre_title, "field 'pptPreTitle'", TextView.class);
    target.pptPreStatusLoad = Utils.findRequiredViewAsType(source, R.id.ppt_pre_status_load, "field 'pptPreStatusLoad'", Button.class);
    target.pptPreStatusOpen = Utils.findRequiredViewAsType(source, R.id.ppt_pre_status_open, "field 'pptPreStatusOpen'", Button.class);
    target.pptPreCoin = Utils.findRequiredViewAsType(source, R.id.ppt_pre_coin, "field 'pptPreCoin'", TextView.class);
    target.pptPreStatusProgress = Utils.findRequiredViewAsType(source, R.id.ppt_pre_status_progress, "field 'pptPreStatusProgress'", CircleProgressBar.class);
    target.itemPrePpt = Utils.findRequiredViewAsType(source, R.id.item_pre_ppt, "field 'itemPrePpt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind already ran for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pptPreImg = null;
    target.pptPreTitle = null;
    target.pptPreStatusLoad = null;
    target.pptPreStatusOpen = null;
    target.pptPreCoin = null;
    target.pptPreStatusProgress = null;
    target.itemPrePpt = null;

    this.target = null;
  }
}
