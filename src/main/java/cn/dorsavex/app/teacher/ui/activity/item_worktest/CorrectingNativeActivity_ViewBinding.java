/*
 * Connects CorrectingNativeActivity's view fields to its layout and sends eight views' clicks to
 * its single onClick, as ButterKnife's Unbinder. The constructor looks up every required view in
 * source, assigns it to the target field, and attaches a debouncing listener to each clickable
 * one. unbind undoes this: it nulls every field, detaches the listeners and clears target. It may
 * be called only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.NoScrollViewPager;
import cn.dorsavex.hlview.widget.RecordButton;
import cn.dorsavex.hlview.widget.XHorizontalListView;

public class CorrectingNativeActivity_ViewBinding<T extends CorrectingNativeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a clickable view only so unbind can detach its listener. Views that
   * need no click handling are written straight to the target instead.
   */
  private View correctBackView;

  private View analysisView;

  private View playRecordView;

  private View studentNextView;

  private View studentNameView;

  private View correctRebackView;

  private View correctSignView;

  private View correctRoateView;

  /**
   * Must run on the UI thread after the target's layout has been inflated into source.
   */
  @UiThread
  public CorrectingNativeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception if correct_back is missing or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.correct_back, "field 'correctBack' and method 'onClick'");
    target.correctBack = Utils.castView(view, R.id.correct_back, "field 'correctBack'", ImageView.class);
    correctBackView = view;
    // Every listener forwards to target.onClick, so onClick has to switch on the view's id to tell
    // these eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clicked are looked up and cast in one step, with no listener and no field
    // kept here.
    target.sutdentsListView = Utils.findRequiredViewAsType(source, R.id.correct_students_list, "field 'sutdentsListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.analysis, "field 'analysis' and method 'onClick'");
    target.analysis = Utils.castView(view, R.id.analysis, "field 'analysis'", Button.class);
    analysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_record, "field 'playRecord' and method 'onClick'");
    target.playRecord = Utils.castView(view, R.id.play_record, "field 'playRecord'", Button.class);
    playRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_next, "field 'studentNext' and method 'onClick'");
    target.studentNext = Utils.castView(view, R.id.student_next, "field 'studentNext'", TextView.class);
    studentNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // student_name takes clicks as well as showing the name, so it follows the same path as
    // studentNext.
    view = Utils.findRequiredView(source, R.id.student_name, "field 'studentName' and method 'onClick'");
    target.studentName = Utils.castView(view, R.id.student_name, "field 'studentName'", TextView.class);
    studentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_reback, "field 'correctReback' and method 'onClick'");
    target.correctReback = Utils.castView(view, R.id.correct_reback, "field 'correctReback'", ImageView.class);
    correctRebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_sign, "field 'correctSign' and method 'onClick'");
    target.correctSign = Utils.castView(view, R.id.correct_sign, "field 'correctSign'", ImageView.class);
    correctSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_roate, "field 'correctRoate' and method 'onClick'");
    target.correctRoate = Utils.castView(view, R.id.correct_roate, "field 'correctRoate'", ImageView.class);
    correctRoateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are display or container views. The activity gives them their own
    // behaviour, since none of them gets a listener here.
    target.correctingNotice = Utils.findRequiredViewAsType(source, R.id.correcting_notice, "field 'correctingNotice'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.correctExpdListView = Utils.findRequiredViewAsType(source, R.id.correct_ExpdListView, "field 'correctExpdListView'", ExpandableListView.class);
    target.correct_picsListView = Utils.findRequiredViewAsType(source, R.id.correct_pics, "field 'correct_picsListView'", XHorizontalListView.class);
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", RecordButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and checking it first makes a repeated unbind fail loudly
    // instead of clearing things twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its views. Any code that uses these fields after
    // unbind would find them null.
    target.correctBack = null;
    target.sutdentsListView = null;
    target.analysis = null;
    target.playRecord = null;
    target.studentNext = null;
    target.studentName = null;
    target.correctReback = null;
    target.correctSign = null;
    target.correctRoate = null;
    target.correctingNotice = null;
    target.viewPager = null;
    target.correctExpdListView = null;
    target.correct_picsListView = null;
    target.recording = null;

    // Each listener holds the target, so detaching it breaks the view-to-activity reference. The
    // field is then nulled as well.
    correctBackView.setOnClickListener(null);
    correctBackView = null;
    analysisView.setOnClickListener(null);
    analysisView = null;
    playRecordView.setOnClickListener(null);
    playRecordView = null;
    studentNextView.setOnClickListener(null);
    studentNextView = null;
    studentNameView.setOnClickListener(null);
    studentNameView = null;
    correctRebackView.setOnClickListener(null);
    correctRebackView = null;
    correctSignView.setOnClickListener(null);
    correctSignView = null;
    correctRoateView.setOnClickListener(null);
    correctRoateView = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
