/*
 * Binds seven views of the registration layout onto fields of a RegisterActivity: three text
 * fields, a checkbox, an agreement text and two buttons. Clicks on every one go to the activity's
 * single onClick, which must tell them apart by view id. The constructor finds, casts and keeps
 * each view and gives it a debouncing listener. unbind nulls the fields, removes the listeners and
 * drops the target, and throws if called twice.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; null once unbind has run.
   */
  protected T target;

  /**
   * The private view fields hold the same views as the activity's fields, kept here so unbind can
   * still reach them after clearing those.
   */
  private View view2131558788;

  private View view2131558789;

  private View view2131558790;

  private View view2131558791;

  private View view2131558792;

  private View view2131558793;

  private View view2131558794;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, naming the field and method in the message, so a layout that
    // drops a view fails on bind rather than later.
    view = Utils.findRequiredView(source, R.id.edit_register_name, "field 'editRegisterName' and method 'onClick'");
    target.editRegisterName = Utils.castView(view, R.id.edit_register_name, "field 'editRegisterName'", EditText.class);
    view2131558788 = view;
    // Clicks on the text fields also go to onClick, not only clicks on the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_register_password, "field 'editRegisterPassword' and method 'onClick'");
    target.editRegisterPassword = Utils.castView(view, R.id.edit_register_password, "field 'editRegisterPassword'", EditText.class);
    view2131558789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_register_message, "field 'editRegisterMessage' and method 'onClick'");
    target.editRegisterMessage = Utils.castView(view, R.id.edit_register_message, "field 'editRegisterMessage'", EditText.class);
    view2131558790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_checkBox, "field 'registerCheckBox' and method 'onClick'");
    // Throws if the view is not a CheckBox.
    target.registerCheckBox = Utils.castView(view, R.id.register_checkBox, "field 'registerCheckBox'", CheckBox.class);
    view2131558791 = view;
    // A CheckBox toggles its state before click listeners run, so onClick sees the new checked
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement' and method 'onClick'");
    target.registerAgreement = Utils.castView(view, R.id.register_agreement, "field 'registerAgreement'", TextView.class);
    view2131558792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131558793 = view;
    // Every listener forwards the view it received, so onClick gets btn_register itself here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_message, "field 'btnRegisterMessage' and method 'onClick'");
    target.btnRegisterMessage = Utils.castView(view, R.id.btn_register_message, "field 'btnRegisterMessage'", Button.class);
    view2131558794 = view;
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
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the activity reads null.
    target.editRegisterName = null;
    target.editRegisterPassword = null;
    target.editRegisterMessage = null;
    target.registerCheckBox = null;
    target.registerAgreement = null;
    target.btnRegister = null;
    target.btnRegisterMessage = null;

    view2131558788.setOnClickListener(null);
    view2131558788 = null;
    view2131558789.setOnClickListener(null);
    view2131558789 = null;
    view2131558790.setOnClickListener(null);
    view2131558790 = null;
    view2131558791.setOnClickListener(null);
    view2131558791 = null;
    view2131558792.setOnClickListener(null);
    view2131558792 = null;
    view2131558793.setOnClickListener(null);
    view2131558793 = null;
    view2131558794.setOnClickListener(null);
    view2131558794 = null;

    this.target = null;
  }
}
