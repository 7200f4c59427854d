/*
 * Connects CorrectFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears those fields on unbind.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.image.IntensifyImageView.IntensifyImageView;

public class CorrectFragment_ViewBinding<T extends CorrectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and the field name
    // in the message identifies which one.
    target.correctImg = Utils.findRequiredViewAsType(source, R.id.correct_img, "field 'correctImg'", IntensifyImageView.class);
    target.correctImgMark = Utils.findRequiredViewAsType(source, R.id.correct_img_mark, "field 'correctImgMark'", ImageView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tablet_view, "field 'tableView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws here because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.correctImg = null;
    target.correctImgMark = null;
    target.tableView = null;

    this.target = null;
  }
}
