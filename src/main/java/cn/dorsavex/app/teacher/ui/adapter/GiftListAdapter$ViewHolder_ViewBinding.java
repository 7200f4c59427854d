/*
 * Binds the gift image, type and count views of a GiftListAdapter row holder by id, throwing if
 * any is missing, and unbind nulls them again and drops the target.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class GiftListAdapter$ViewHolder_ViewBinding<T extends GiftListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", ImageView.class);
    target.giftType = Utils.findRequiredViewAsType(source, R.id.gift_type, "field 'giftType'", TextView.class);
    target.giftCount = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'giftCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftImg = null;
    target.giftType = null;
    target.giftCount = null;

    this.target = null;
  }
}
