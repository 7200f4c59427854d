/*
 * Binds the image, text and container views of a PreSrcAdapter row into its ViewHolder, and clears
 * them again in unbind. Construction fails if any of the three ids is missing or holds another
 * widget class. unbind throws when called after the bindings were already cleared, because a null
 * target marks that state.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class PreSrcAdapter$ViewHolder_ViewBinding<T extends PreSrcAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PreSrcAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.preSrcImg = Utils.findRequiredViewAsType(source, R.id.pre_src_img, "field 'preSrcImg'", ImageView.class);
    target.preSrcText = Utils.findRequiredViewAsType(source, R.id.pre_src_text, "field 'preSrcText'", TextView.class);
    target.preSrc = Utils.findRequiredViewAsType(source, R.id.pre_src, "field 'preSrc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preSrcImg = null;
    target.preSrcText = null;
    target.preSrc = null;

    this.target = null;
  }
}
