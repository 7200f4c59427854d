/*
 * Connects SetActivity's fields and handlers to its layout. Two checkboxes get a checked-change
 * listener that forwards to target.onCheckedChanged. Six rows and the exit button get debouncing
 * click listeners that forward to target.onClick. setItemLine, setHeader and activitySet are only
 * looked up. The eight views with listeners are kept in fields so unbind can detach them. unbind
 * then nulls the eleven activity fields and clears target, and a second call throws.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to refuse a second clearing.
   */
  protected T target;

  /**
   * Holds the views that received listeners, so unbind can remove them.
   */
  private View view2131558810;

  private View view2131558811;

  private View view2131558812;

  private View view2131558813;

  private View view2131558814;

  private View view2131558815;

  private View view2131558816;

  private View view2131558817;

  /**
   * Runs on the UI thread once the layout is set; each lookup requires its id to be present in
   * source.
   */
  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.setHeader = Utils.findRequiredViewAsType(source, R.id.set_header, "field 'setHeader'", XHeader.class);
    // Checked-change events are forwarded without debouncing, so every state change, including
    // programmatic setChecked, reaches the activity.
    View view = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice' and method 'onCheckedChanged'");
    target.msgNotice = Utils.castView(view, R.id.msg_notice, "field 'msgNotice'", CheckBox.class);
    view2131558810 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Kept as a plain View, so no cast or type check is done.
    target.setItemLine = Utils.findRequiredView(source, R.id.set_item_line, "field 'setItemLine'");
    view = Utils.findRequiredView(source, R.id.allow_gprs, "field 'allowGprs' and method 'onCheckedChanged'");
    target.allowGprs = Utils.castView(view, R.id.allow_gprs, "field 'allowGprs'", CheckBox.class);
    view2131558811 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Menu rows use debouncing listeners, so rapid taps open a screen only once.
    view = Utils.findRequiredView(source, R.id.mod_psd, "field 'modPsd' and method 'onClick'");
    target.modPsd = Utils.castView(view, R.id.mod_psd, "field 'modPsd'", XItem.class);
    view2131558812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", XItem.class);
    view2131558813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", XItem.class);
    view2131558814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", XItem.class);
    view2131558815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", XItem.class);
    view2131558816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit button is debounced the same way, which keeps a double tap from opening the dialog
    // twice.
    view = Utils.findRequiredView(source, R.id.set_exit, "field 'setExit' and method 'onClick'");
    target.setExit = Utils.castView(view, R.id.set_exit, "field 'setExit'", Button.class);
    view2131558817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only looked up; no handler is attached.
    target.activitySet = Utils.findRequiredViewAsType(source, R.id.activity_set, "field 'activitySet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing all eleven fields leaves the activity with no references to its views.
    target.setHeader = null;
    target.msgNotice = null;
    target.setItemLine = null;
    target.allowGprs = null;
    target.modPsd = null;
    target.feedback = null;
    target.help = null;
    target.about = null;
    target.cleanCache = null;
    target.setExit = null;
    target.activitySet = null;

    ((CompoundButton) view2131558810).setOnCheckedChangeListener(null);
    view2131558810 = null;
    ((CompoundButton) view2131558811).setOnCheckedChangeListener(null);
    view2131558811 = null;
    view2131558812.setOnClickListener(null);
    view2131558812 = null;
    view2131558813.setOnClickListener(null);
    view2131558813 = null;
    view2131558814.setOnClickListener(null);
    view2131558814 = null;
    view2131558815.setOnClickListener(null);
    view2131558815 = null;
    view2131558816.setOnClickListener(null);
    view2131558816 = null;
    view2131558817.setOnClickListener(null);
    view2131558817 = null;

    // Set last, marking the binding as cleared for the guard above.
    this.target = null;
  }
}
