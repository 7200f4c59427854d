/*
 * Binds the reset-password screen of a ResetPasswordActivity: phone, code and two new-password
 * fields, a code button, a complete button, a layout and a top text. Six of the eight views also
 * get debouncing click listeners that forward to the activity's onClick; the layout and the text
 * are bound as fields only. unbind nulls all eight fields, removes the six listeners and drops the
 * target, throwing if it has already run.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on it.
   */
  protected T target;

  /**
   * There is one private view field per view that has a listener; the layout and the top text need
   * none, since they have no listener to remove.
   */
  private View view2131558800;

  private View view2131558802;

  private View view2131558803;

  private View view2131558804;

  private View view2131558805;

  private View view2131558806;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, and the quoted text
    // names the field in the message.
    view = Utils.findRequiredView(source, R.id.edit_reset_phonenumber, "field 'editResetPhonenumber' and method 'onClick'");
    target.editResetPhonenumber = Utils.castView(view, R.id.edit_reset_phonenumber, "field 'editResetPhonenumber'", EditText.class);
    view2131558800 = view;
    // onClick gets the tapped view and must tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout is found and cast in one step and gets no listener.
    target.layoutResetNewpassword = Utils.findRequiredViewAsType(source, R.id.layout_reset_newpassword, "field 'layoutResetNewpassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_reset_message, "field 'editResetMessage' and method 'onClick'");
    target.editResetMessage = Utils.castView(view, R.id.edit_reset_message, "field 'editResetMessage'", EditText.class);
    view2131558802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reset_newpassword1, "field 'editResetNewpassword1' and method 'onClick'");
    target.editResetNewpassword1 = Utils.castView(view, R.id.edit_reset_newpassword1, "field 'editResetNewpassword1'", EditText.class);
    view2131558803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reset_newpassword2, "field 'editResetNewpassword2' and method 'onClick'");
    target.editResetNewpassword2 = Utils.castView(view, R.id.edit_reset_newpassword2, "field 'editResetNewpassword2'", EditText.class);
    view2131558804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons and the four text fields share one onClick, reached through debouncing
    // listeners that ignore a second tap before the first has been handled.
    view = Utils.findRequiredView(source, R.id.btn_reset_message, "field 'btnResetMessage' and method 'onClick'");
    target.btnResetMessage = Utils.castView(view, R.id.btn_reset_message, "field 'btnResetMessage'", Button.class);
    view2131558805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_complete, "field 'btnResetComplete' and method 'onClick'");
    target.btnResetComplete = Utils.castView(view, R.id.btn_reset_complete, "field 'btnResetComplete'", Button.class);
    view2131558806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and given no listener; unbind still clears it with the other fields.
    target.textResetTop = Utils.findRequiredViewAsType(source, R.id.text_reset_top, "field 'textResetTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editResetPhonenumber = null;
    target.layoutResetNewpassword = null;
    target.editResetMessage = null;
    target.editResetNewpassword1 = null;
    target.editResetNewpassword2 = null;
    target.btnResetMessage = null;
    target.btnResetComplete = null;
    target.textResetTop = null;

    // Only the six views that have listeners are detached here.
    view2131558800.setOnClickListener(null);
    view2131558800 = null;
    view2131558802.setOnClickListener(null);
    view2131558802 = null;
    view2131558803.setOnClickListener(null);
    view2131558803 = null;
    view2131558804.setOnClickListener(null);
    view2131558804 = null;
    view2131558805.setOnClickListener(null);
    view2131558805 = null;
    view2131558806.setOnClickListener(null);
    view2131558806 = null;

    this.target = null;
  }
}
