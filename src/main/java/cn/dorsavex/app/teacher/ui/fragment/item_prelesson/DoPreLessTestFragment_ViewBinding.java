/*
 * Binds DoPreLessTestFragment's WebView and submit button by view ID and sends submit clicks to
 * its onClick through a debouncing listener. unbind reverses this, and a second call throws.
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

public class DoPreLessTestFragment_ViewBinding<T extends DoPreLessTestFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so that unbind can detach its click listener.
   */
  private View view2131558968;

  @UiThread
  public DoPreLessTestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the ID is absent from the inflated layout, naming the
    // field in the message.
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    view2131558968 = view;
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
    // A null target means unbind already ran, which is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plTestTitle = null;
    target.plTestSubmit = null;

    view2131558968.setOnClickListener(null);
    view2131558968 = null;

    this.target = null;
  }
}
