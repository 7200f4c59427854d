/*
 * Connects WorkAssignActivity's view fields to its layout and routes eight views' clicks to its
 * onClick, as ButterKnife's Unbinder. The constructor finds each required view in source, casts
 * it, writes it to the target and, for clickable views, keeps it in a numbered field and attaches
 * a debouncing listener. unbind reverses every step in the same grouping and may be called only
 * once; it is marked @CallSuper so subclasses keep this cleanup.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XExpandableListView;
import cn.dorsavex.hlview.widget.XGridView;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

public class WorkAssignActivity_ViewBinding<T extends WorkAssignActivity> implements Unbinder {
  protected T target;

  /**
   * Holds work_assign_name after construction. The numbered fields are set in the order of the
   * constructor, and view2131558858 holds the submit button.
   */
  private View view2131558860;

  private View view2131558861;

  private View view2131558862;

  private View view2131558863;

  private View view2131558866;

  private View view2131558867;

  private View view2131558868;

  private View view2131558858;

  @UiThread
  public WorkAssignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header is found and cast but gets no listener here.
    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
    // A missing work_assign_name or a view of the wrong type throws at this point, with the quoted
    // field in the message.
    view = Utils.findRequiredView(source, R.id.work_assign_name, "field 'workAssignName' and method 'onClick'");
    target.workAssignName = Utils.castView(view, R.id.work_assign_name, "field 'workAssignName'", XItem.class);
    view2131558860 = view;
    // Repeated quick taps are filtered, and every click goes to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_assign_score, "field 'workAssignScore' and method 'onClick'");
    target.workAssignScore = Utils.castView(view, R.id.work_assign_score, "field 'workAssignScore'", XItem.class);
    view2131558861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_assign_suggest_time, "field 'workAssignSuggestTime' and method 'onClick'");
    target.workAssignSuggestTime = Utils.castView(view, R.id.work_assign_suggest_time, "field 'workAssignSuggestTime'", XItem.class);
    view2131558862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_assign_end_date, "field 'workAssignEndDate' and method 'onClick'");
    target.workAssignEndDate = Utils.castView(view, R.id.work_assign_end_date, "field 'workAssignEndDate'", XItem.class);
    view2131558863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The middle layout is a plain container, so it is only looked up.
    target.workAssignMidLayout = Utils.findRequiredViewAsType(source, R.id.work_assign_mid_layout, "field 'workAssignMidLayout'", LinearLayout.class);
    // The class, group and personal buttons are clickable, and the shown code gives them no link
    // to the three list views bound below.
    view = Utils.findRequiredView(source, R.id.work_assign_class, "field 'workAssignClass' and method 'onClick'");
    target.workAssignClass = Utils.castView(view, R.id.work_assign_class, "field 'workAssignClass'", Button.class);
    view2131558866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_assign_group, "field 'workAssignGroup' and method 'onClick'");
    target.workAssignGroup = Utils.castView(view, R.id.work_assign_group, "field 'workAssignGroup'", Button.class);
    view2131558867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_assign_personal, "field 'workAssignPersonal' and method 'onClick'");
    target.workAssignPersonal = Utils.castView(view, R.id.work_assign_personal, "field 'workAssignPersonal'", Button.class);
    view2131558868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is bound after the assignment fields and buttons, and it is kept in
    // view2131558858.
    view = Utils.findRequiredView(source, R.id.work_assign_submit, "field 'workAssignSubmit' and method 'onClick'");
    target.workAssignSubmit = Utils.castView(view, R.id.work_assign_submit, "field 'workAssignSubmit'", Button.class);
    view2131558858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The class grid and the two expandable lists get no listeners here; item handling is left to
    // the activity.
    target.classGridView = Utils.findRequiredViewAsType(source, R.id.work_assign_gridview_class, "field 'classGridView'", XGridView.class);
    target.groupExpListView = Utils.findRequiredViewAsType(source, R.id.work_assign_expdlist_group, "field 'groupExpListView'", XExpandableListView.class);
    target.studentsExpListView = Utils.findRequiredViewAsType(source, R.id.work_assign_expdlist_personal, "field 'studentsExpListView'", XExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirteen target fields are cleared, so the activity no longer holds its views through
    // them.
    target.pHeader = null;
    target.workAssignName = null;
    target.workAssignScore = null;
    target.workAssignSuggestTime = null;
    target.workAssignEndDate = null;
    target.workAssignMidLayout = null;
    target.workAssignClass = null;
    target.workAssignGroup = null;
    target.workAssignPersonal = null;
    target.workAssignSubmit = null;
    target.classGridView = null;
    target.groupExpListView = null;
    target.studentsExpListView = null;

    // Each kept view has its listener removed before the field is cleared, because the listener
    // holds the target.
    view2131558860.setOnClickListener(null);
    view2131558860 = null;
    view2131558861.setOnClickListener(null);
    view2131558861 = null;
    view2131558862.setOnClickListener(null);
    view2131558862 = null;
    view2131558863.setOnClickListener(null);
    view2131558863 = null;
    view2131558866.setOnClickListener(null);
    view2131558866 = null;
    view2131558867.setOnClickListener(null);
    view2131558867 = null;
    view2131558868.setOnClickListener(null);
    view2131558868 = null;
    view2131558858.setOnClickListener(null);
    view2131558858 = null;

    // Cleared last; this is what the check at the start of unbind relies on.
    this.target = null;
  }
}
