/*
 * Connects the activity's annotated view fields and its onClick handler to the views in the given
 * source. The constructor looks up each required view by id and casts it to the field's type. For
 * the OK button and both toolbar images it installs a DebouncingOnClickListener that forwards to
 * target.onClick. Those three views are kept in fields so unbind can detach their listeners;
 * unbind then nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class WrongProblemCollectionActivity_ViewBinding<T extends WrongProblemCollectionActivity> implements Unbinder {
  protected T target;

  private View wpOperationOkView;

  private View toolbarRightImgView;

  private View toolbarLeftImgView;

  @UiThread
  public WrongProblemCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each view that receives a click listener.
    View view;
    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
    target.wpcListview = Utils.findRequiredViewAsType(source, R.id.wpc_listview, "field 'wpcListview'", ExpandableListView.class);
    // The OK button is both a field and a click source, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.wp_operation_ok, "field 'wpOperationOk' and method 'onClick'");
    target.wpOperationOk = Utils.castView(view, R.id.wp_operation_ok, "field 'wpOperationOk'", Button.class);
    wpOperationOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wpOperation = Utils.findRequiredViewAsType(source, R.id.wp_operation, "field 'wpOperation'", LinearLayout.class);
    target.wpcListviewLayout = Utils.findRequiredViewAsType(source, R.id.wpc_listview_layout, "field 'wpcListviewLayout'", LinearLayout.class);
    // The toolbar images are click sources only; no field in the activity receives them.
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "method 'onClick'");
    toolbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImgView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pHeader = null;
    target.wpcListview = null;
    target.wpOperationOk = null;
    target.wpOperation = null;
    target.wpcListviewLayout = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    wpOperationOkView.setOnClickListener(null);
    wpOperationOkView = null;

    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;

    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;

    this.target = null;
  }
}
