/*
 * Connects the three @BindView fields of SubMathDetailFragment to their views, with
 * fragment_famous_list taken as an XListView, and sets them back to null on unbind.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XListView;

public class SubMathDetailFragment_ViewBinding<T extends SubMathDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubMathDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and the field
    // name is given in that message.
    target.fragmentImg = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragmentImg'", ImageView.class);
    target.fragmentTitleFamous = Utils.findRequiredViewAsType(source, R.id.fragment_title_famous, "field 'fragmentTitleFamous'", TextView.class);
    target.fragmentFamousList = Utils.findRequiredViewAsType(source, R.id.fragment_famous_list, "field 'fragmentFamousList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentImg = null;
    target.fragmentTitleFamous = null;
    target.fragmentFamousList = null;

    this.target = null;
  }
}
