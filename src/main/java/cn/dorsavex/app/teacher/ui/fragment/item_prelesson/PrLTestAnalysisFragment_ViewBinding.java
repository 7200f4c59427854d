/*
 * Binds the pl_test_title WebView into PrLTestAnalysisFragment's plTestTitle field; unbind clears
 * that field and the target reference.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XWebView;

public class PrLTestAnalysisFragment_ViewBinding<T extends PrLTestAnalysisFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrLTestAnalysisFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming 'plTestTitle' when the view is missing or of another type.
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plTestTitle = null;

    this.target = null;
  }
}
