/*
 * Binds CustomPPTListActivity's five views and routes taps on its cppt_view button to the
 * activity's onClick. The constructor resolves each view by id and casts it. unbind nulls all five
 * fields, detaches the click listener and clears the target. A second call throws because the
 * target is already gone.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

public class CustomPPTListActivity_ViewBinding<T extends CustomPPTListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable view is held here so unbind can remove its listener after target.cpptView has
   * been set to null.
   */
  private View cpptViewClick;

  @UiThread
  public CustomPPTListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cpptHeader = Utils.findRequiredViewAsType(source, R.id.cppt_header, "field 'cpptHeader'", XHeader.class);
    target.cmListview = Utils.findRequiredViewAsType(source, R.id.cppt_listview, "field 'cmListview'", PullToRefreshListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    View view;
    // The view is fetched uncast first, because it serves as both a field and a click source;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.cppt_view, "field 'cpptView' and method 'onClick'");
    target.cpptView = Utils.castView(view, R.id.cppt_view, "field 'cpptView'", Button.class);
    cpptViewClick = view;
    // The debouncing listener ignores repeat taps until the first one has been handled, so finish
    // is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup stands alone, so binding emptyListView after the click wiring does not change
    // the result.
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cpptHeader = null;
    target.cmListview = null;
    target.emptyText = null;
    target.cpptView = null;
    target.emptyListView = null;

    // Detaching the listener breaks the anonymous class's hold on the activity.
    cpptViewClick.setOnClickListener(null);
    cpptViewClick = null;

    this.target = null;
  }
}
