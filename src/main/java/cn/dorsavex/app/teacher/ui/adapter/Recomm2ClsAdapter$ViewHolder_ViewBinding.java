/*
 * Binds the class name label, recommend label and item layout of a Recomm2ClsAdapter grid cell
 * into its ViewHolder, then releases them in unbind. Views that are missing or of the wrong type
 * make construction fail. unbind throws if it is called again after the fields were cleared.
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

public class Recomm2ClsAdapter$ViewHolder_ViewBinding<T extends Recomm2ClsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Recomm2ClsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.igr2_class_name, "field 'name'", TextView.class);
    target.recommendLabel = Utils.findRequiredViewAsType(source, R.id.igr2_recommend, "field 'recommendLabel'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.igr2_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.recommendLabel = null;
    target.itemLayout = null;

    this.target = null;
  }
}
