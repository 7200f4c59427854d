/*
 * Connects CorrectingActivity's view fields to its layout and sends three views' clicks to its
 * onClick, as ButterKnife's Unbinder. The constructor fills the target's fields, and unbind later
 * clears them and detaches the listeners.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.RecordButton;
import cn.dorsavex.hlview.widget.XWebView;

public class CorrectingActivity_ViewBinding<T extends CorrectingActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View correctBackView;

  private View analysisView;

  private View playRecordView;

  @UiThread
  public CorrectingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception that names this field if the layout lacks the id, so a
    // missing view shows up at creation rather than later as a null.
    view = Utils.findRequiredView(source, R.id.correct_back, "field 'correctBack' and method 'onClick'");
    target.correctBack = Utils.castView(view, R.id.correct_back, "field 'correctBack'", ImageView.class);
    correctBackView = view;
    // DebouncingOnClickListener drops taps that come in quick succession. All three views share
    // one onClick, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", XWebView.class);
    view = Utils.findRequiredView(source, R.id.analysis, "field 'analysis' and method 'onClick'");
    target.analysis = Utils.castView(view, R.id.analysis, "field 'analysis'", Button.class);
    analysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", RecordButton.class);
    view = Utils.findRequiredView(source, R.id.play_record, "field 'playRecord' and method 'onClick'");
    target.playRecord = Utils.castView(view, R.id.play_record, "field 'playRecord'", Button.class);
    playRecordView = view;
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
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.correctBack = null;
    target.webView = null;
    target.analysis = null;
    target.recording = null;
    target.playRecord = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    correctBackView.setOnClickListener(null);
    correctBackView = null;
    analysisView.setOnClickListener(null);
    analysisView = null;
    playRecordView.setOnClickListener(null);
    playRecordView = null;

    this.target = null;
  }
}
