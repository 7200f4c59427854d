/*
 * Binds five views of the login layout onto fields of a LoginActivity and sends clicks on all of
 * them to its onClick. For each view, the constructor looks it up in source, casts it to the
 * field's type, keeps it in a private field and attaches a click listener. unbind later clears the
 * activity's fields and then those listeners. Binding needs the layout already in source, and
 * unbind may run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each private view field keeps a view only so that unbind can detach its listener.
   */
  private View view2131558703;

  private View view2131558704;

  private View view2131558705;

  private View view2131558706;

  private View view2131558707;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.edit_login_name, "field 'editLoginName' and method 'onClick'");
    // Throws if the view is not an EditText.
    target.editLoginName = Utils.castView(view, R.id.edit_login_name, "field 'editLoginName'", EditText.class);
    view2131558703 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_login_password, "field 'editLoginPassword' and method 'onClick'");
    target.editLoginPassword = Utils.castView(view, R.id.edit_login_password, "field 'editLoginPassword'", EditText.class);
    view2131558704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131558705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_forgetpassword, "field 'textLoginForgetpassword' and method 'onClick'");
    target.textLoginForgetpassword = Utils.castView(view, R.id.text_login_forgetpassword, "field 'textLoginForgetpassword'", TextView.class);
    view2131558706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_register, "field 'textLoginRegister' and method 'onClick'");
    target.textLoginRegister = Utils.castView(view, R.id.text_login_register, "field 'textLoginRegister'", TextView.class);
    view2131558707 = view;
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
    // A second call throws here instead of reaching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editLoginName = null;
    target.editLoginPassword = null;
    target.btnLogin = null;
    target.textLoginForgetpassword = null;
    target.textLoginRegister = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    view2131558703.setOnClickListener(null);
    view2131558703 = null;
    view2131558704.setOnClickListener(null);
    view2131558704 = null;
    view2131558705.setOnClickListener(null);
    view2131558705 = null;
    view2131558706.setOnClickListener(null);
    view2131558706 = null;
    view2131558707.setOnClickListener(null);
    view2131558707 = null;

    this.target = null;
  }
}
