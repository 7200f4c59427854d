/*
 * Finds the required WebView with id mathWebview in source and stores it in the activity's
 * mathWebview field. unbind() later clears that field and the target.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class MathJaxActivity_ViewBinding<T extends MathJaxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MathJaxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mathWebview = Utils.findRequiredViewAsType(source, R.id.mathWebview, "field 'mathWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind() the target is null, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mathWebview = null;

    this.target = null;
  }
}
