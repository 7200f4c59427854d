/*
 * Connects HomeworkTestFragment to its inflated layout. The constructor finds four XItem rows and
 * an XHeader by id, puts them into the fragment's fields and sends clicks on the four rows to the
 * fragment's one onClick. Its own copies of the row views let unbind detach their listeners after
 * it has cleared the fragment's fields. Construction must follow inflation, and unbind must be
 * called once.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

public class HomeworkTestFragment_ViewBinding<T extends HomeworkTestFragment> implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws IllegalStateException.
   */
  protected T target;

  private View fWorkView;

  private View fWorkTestView;

  private View fCorrentView;

  private View fWorkReportView;

  @UiThread
  public HomeworkTestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The library's error shows this description when the id is missing or has the wrong type, so
    // it names both the field and the method.
    view = Utils.findRequiredView(source, R.id.f_work, "field 'fWork' and method 'onClick'");
    target.fWork = Utils.castView(view, R.id.f_work, "field 'fWork'", XItem.class);
    fWorkView = view;
    // The four rows share target.onClick, so that method has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_work_test, "field 'fWorkTest' and method 'onClick'");
    target.fWorkTest = Utils.castView(view, R.id.f_work_test, "field 'fWorkTest'", XItem.class);
    fWorkTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_corrent, "field 'fCorrent' and method 'onClick'");
    target.fCorrent = Utils.castView(view, R.id.f_corrent, "field 'fCorrent'", XItem.class);
    fCorrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_work_report, "field 'fWorkReport' and method 'onClick'");
    target.fWorkReport = Utils.castView(view, R.id.f_work_report, "field 'fWorkReport'", XItem.class);
    fWorkReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header gets no click listener, so unbind needs no saved view for it.
    target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fWork = null;
    target.fWorkTest = null;
    target.fCorrent = null;
    target.fWorkReport = null;
    target.workHeader = null;

    // Removing each listener drops the reference it holds to the fragment through the captured
    // target.
    fWorkView.setOnClickListener(null);
    fWorkView = null;
    fWorkTestView.setOnClickListener(null);
    fWorkTestView = null;
    fCorrentView.setOnClickListener(null);
    fCorrentView = null;
    fWorkReportView.setOnClickListener(null);
    fWorkReportView = null;

    this.target = null;
  }
}
