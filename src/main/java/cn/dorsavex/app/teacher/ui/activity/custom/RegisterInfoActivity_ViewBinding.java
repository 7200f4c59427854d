/*
 * Binds the profile form of a RegisterInfoActivity: a name field, two XGridView grids, a save
 * button and a back icon. Only the back icon and the save button get click listeners, both
 * forwarding to the activity's onClick, and the back icon has no field of its own. unbind clears
 * the four fields and both listeners, and throws if called twice.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XGridView;

public class RegisterInfoActivity_ViewBinding<T extends RegisterInfoActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewBtnSave;

  @UiThread
  public RegisterInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up only to attach the listener, so the message names no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener; findRequiredViewAsType finds and casts in one step and
    // throws if either step fails.
    target.editRegisterInfoName = Utils.findRequiredViewAsType(source, R.id.edit_register_info_name, "field 'editRegisterInfoName'", EditText.class);
    target.registerSubject = Utils.findRequiredViewAsType(source, R.id.register_subject, "field 'registerSubject'", XGridView.class);
    target.registerTextbook = Utils.findRequiredViewAsType(source, R.id.register_textbook, "field 'registerTextbook'", XGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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

    target.editRegisterInfoName = null;
    target.registerSubject = null;
    target.registerTextbook = null;
    target.btnSave = null;

    // viewIvBack is the only reference to the back icon, so its listener is removed through it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    this.target = null;
  }
}
