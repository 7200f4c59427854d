/*
 * Binds the time, type, count and layout views of a GoldListAdapter row holder by id and type,
 * throwing if one is missing, and unbind releases them again.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class GoldListAdapter$ViewHolder_ViewBinding<T extends GoldListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoldListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goldTime = Utils.findRequiredViewAsType(source, R.id.gold_time, "field 'goldTime'", TextView.class);
    target.goldType = Utils.findRequiredViewAsType(source, R.id.gold_type, "field 'goldType'", TextView.class);
    target.goldCount = Utils.findRequiredViewAsType(source, R.id.gold_count, "field 'goldCount'", TextView.class);
    target.goldLayout = Utils.findRequiredViewAsType(source, R.id.gold_layout, "field 'goldLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goldTime = null;
    target.goldType = null;
    target.goldCount = null;
    target.goldLayout = null;

    // Nulling target after the fields is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
