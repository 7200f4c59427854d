/*
 * Fills a DoPreLessBaseFragment's web view and submit button fields from an inflated layout, and
 * sends the button's clicks to the fragment's onClick. unbind sets the fields back to null and
 * removes the click listener. Calling unbind a second time throws, because the target reference is
 * cleared at the end of the first call.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XWebView;

public class DoPreLessBaseFragment_ViewBinding<T extends DoPreLessBaseFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the submit button so unbind can remove its listener after the target's
   * fields have been set to null.
   */
  private View view2131558968;

  @UiThread
  public DoPreLessBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    // Throws if the layout has no view with this id, naming both the field and the method in the
    // message.
    View view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    view2131558968 = view;
    // The debouncing listener ignores clicks that arrive again too quickly, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plTestTitle = null;
    target.plTestSubmit = null;

    // Removing the listener drops the listener's reference to the fragment.
    view2131558968.setOnClickListener(null);
    view2131558968 = null;

    this.target = null;
  }
}
