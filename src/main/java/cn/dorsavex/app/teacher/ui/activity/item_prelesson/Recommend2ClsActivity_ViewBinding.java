/*
 * Wires Recommend2ClsActivity's eight view fields by id and sends taps on its three buttons to its
 * onClick. Each button's view is also kept in a private field so that unbind can detach its
 * listener. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XGridView;
import cn.dorsavex.hlview.widget.XHeader;

public class Recommend2ClsActivity_ViewBinding<T extends Recommend2ClsActivity> implements Unbinder {
  protected T target;

  private View r2cAddClassView;

  private View r2cCreateClassView;

  private View r2cSubmitView;

  @UiThread
  public Recommend2ClsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'aboutHeader'", XHeader.class);
    target.r2cGridview = Utils.findRequiredViewAsType(source, R.id.r2c_gridview, "field 'r2cGridview'", XGridView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    // Lookup and cast are separate steps so that the same found view can both fill the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.r2c_add_class, "field 'r2cAddClass' and method 'onClick'");
    target.r2cAddClass = Utils.castView(view, R.id.r2c_add_class, "field 'r2cAddClass'", Button.class);
    r2cAddClassView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r2c_create_class, "field 'r2cCreateClass' and method 'onClick'");
    target.r2cCreateClass = Utils.castView(view, R.id.r2c_create_class, "field 'r2cCreateClass'", Button.class);
    r2cCreateClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    target.r2cRemarks = Utils.findRequiredViewAsType(source, R.id.r2c_remarks, "field 'r2cRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.r2c_submit, "field 'r2cSubmit' and method 'onClick'");
    target.r2cSubmit = Utils.castView(view, R.id.r2c_submit, "field 'r2cSubmit'", Button.class);
    r2cSubmitView = view;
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

    target.aboutHeader = null;
    target.r2cGridview = null;
    target.emptyText = null;
    target.r2cAddClass = null;
    target.r2cCreateClass = null;
    target.emptyListView = null;
    target.r2cRemarks = null;
    target.r2cSubmit = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the buttons no
    // longer reference the activity.
    r2cAddClassView.setOnClickListener(null);
    r2cAddClassView = null;
    r2cCreateClassView.setOnClickListener(null);
    r2cCreateClassView = null;
    r2cSubmitView.setOnClickListener(null);
    r2cSubmitView = null;

    // Clearing target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
