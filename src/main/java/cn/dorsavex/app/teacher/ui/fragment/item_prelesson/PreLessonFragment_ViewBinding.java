/*
 * Binds PreLessonFragment's three LinearLayouts, pl_src, pl_ppt and pl_video, and forwards their
 * clicks to the fragment's onClick. unbind removes the listeners and nulls the fields, and it can
 * run only once.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * Generic over T, so a subclass of PreLessonFragment is bound the same way.
 */
public class PreLessonFragment_ViewBinding<T extends PreLessonFragment> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is held here only so that unbind can detach its listener.
   */
  private View viewPlSrc;

  private View viewPlPpt;

  private View viewPlVideo;

  @UiThread
  public PreLessonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks pl_src or if that view is not a LinearLayout, naming the field in
    // the message.
    view = Utils.findRequiredView(source, R.id.pl_src, "field 'plSrc' and method 'onClick'");
    target.plSrc = Utils.castView(view, R.id.pl_src, "field 'plSrc'", LinearLayout.class);
    viewPlSrc = view;
    // Debounced, so a quick second tap is dropped while the first is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_ppt, "field 'plPpt' and method 'onClick'");
    target.plPpt = Utils.castView(view, R.id.pl_ppt, "field 'plPpt'", LinearLayout.class);
    viewPlPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_video, "field 'plVideo' and method 'onClick'");
    target.plVideo = Utils.castView(view, R.id.pl_video, "field 'plVideo'", LinearLayout.class);
    viewPlVideo = view;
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
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plSrc = null;
    target.plPpt = null;
    target.plVideo = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // alive.
    viewPlSrc.setOnClickListener(null);
    viewPlSrc = null;
    viewPlPpt.setOnClickListener(null);
    viewPlPpt = null;
    viewPlVideo.setOnClickListener(null);
    viewPlVideo = null;

    this.target = null;
  }
}
