/*
 * Fills the three view fields of a SysMsgFragment from an inflated layout when the binding is
 * built, and unbind sets them back to null. The constructor has to run before the fields are used,
 * and unbind can be called only once.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

public class SysMsgFragment_ViewBinding<T extends SysMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SysMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes these calls throw, using the quoted field
    // name in the message.
    target.sysMsgListview = Utils.findRequiredViewAsType(source, R.id.sys_msg_listview, "field 'sysMsgListview'", PullToRefreshListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysMsgListview = null;
    target.emptyText = null;
    target.emptyListView = null;

    this.target = null;
  }
}
