/*
 * Binds CustomPPTActivity's four views and routes taps on its submit button to the activity's
 * onClick. The constructor resolves each view by id and casts it. unbind nulls those fields,
 * detaches the click listener and drops the target, so unbind may run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class CustomPPTActivity_ViewBinding<T extends CustomPPTActivity> implements Unbinder {
  protected T target;

  /**
   * The submit view is kept separately so unbind can still detach its listener after the target's
   * field has been nulled.
   */
  private View cpSubmitView;

  @UiThread
  public CustomPPTActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cpHeader = Utils.findRequiredViewAsType(source, R.id.cp_header, "field 'cpHeader'", XHeader.class);
    target.cpImg = Utils.findRequiredViewAsType(source, R.id.cp_img, "field 'cpImg'", ImageView.class);
    target.cpCoin = Utils.findRequiredViewAsType(source, R.id.cp_coin, "field 'cpCoin'", TextView.class);
    View view;
    // The view is looked up once and then cast, because it serves both as a field and as the click
    // source for the method.
    view = Utils.findRequiredView(source, R.id.cp_submit, "field 'cpSubmit' and method 'onClick'");
    target.cpSubmit = Utils.castView(view, R.id.cp_submit, "field 'cpSubmit'", Button.class);
    cpSubmitView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a double tap sends one coupon query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cpHeader = null;
    target.cpImg = null;
    target.cpCoin = null;
    target.cpSubmit = null;

    // Removing the listener releases the anonymous class, which holds a reference to the target
    // activity.
    cpSubmitView.setOnClickListener(null);
    cpSubmitView = null;

    this.target = null;
  }
}
