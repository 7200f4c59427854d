/*
 * Connects WebViewRSNoTitleActivity's annotated fields to views found in a source view and routes
 * clicks on the sound_op and art_recommend views to its onClick. The constructor looks up each
 * required view, casts it to its field type and assigns it, and keeps the two clickable views so
 * that unbind can later remove their listeners. unbind clears every field on the activity and then
 * drops the target, so a second call throws.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class WebViewRSNoTitleActivity_ViewBinding<T extends WebViewRSNoTitleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the sound_op view.
   */
  private View view2131559034;

  private View view2131559036;

  @UiThread
  public WebViewRSNoTitleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for use in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    view2131559034 = view;
    // Debouncing listener, so rapid repeat taps do not each reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
    target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
    target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.art_recommend, "field 'artRecommend' and method 'onClick'");
    target.artRecommend = Utils.castView(view, R.id.art_recommend, "field 'artRecommend'", Button.class);
    view2131559036 = view;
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
    // Guards against calling unbind twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.articleBottom = null;
    target.artRecommend = null;

    // Removes the listeners so the views no longer hold the activity through the anonymous
    // classes.
    view2131559034.setOnClickListener(null);
    view2131559034 = null;
    view2131559036.setOnClickListener(null);
    view2131559036 = null;

    this.target = null;
  }
}
