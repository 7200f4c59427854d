/*
 * Connects the views of a GetAreaDialog layout to its fields and sends clicks from seven views to
 * the dialog's single onClick, which has to tell them apart by view id. The constructor looks
 * every view up in source. The views that carry listeners are also kept in fields here, so that
 * unbind can detach those listeners. unbind drops the dialog's view references and listeners, and
 * it may run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.wheelview.views.WheelView;

public class GetAreaDialog_ViewBinding<T extends GetAreaDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These seven view fields exist only so that unbind can clear the listeners. Three of the views
   * have no field on the dialog at all.
   */
  private View viewLyMyinfoChangeaddress;

  private View viewLyMyinfoChangeaddressChild;

  private View viewLyMyinfoChangeaddressRoot;

  private View viewIvMyinfoCancel;

  private View viewBtnMyinfoCancel;

  private View viewIvMyinfoSureOk;

  private View viewBtnMyinfoSure;

  @UiThread
  public GetAreaDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, naming the field and method in the message,
    // so a layout change fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.ly_myinfo_changeaddress, "field 'lyChangeAddress' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout.
    target.lyChangeAddress = Utils.castView(view, R.id.ly_myinfo_changeaddress, "field 'lyChangeAddress'", LinearLayout.class);
    viewLyMyinfoChangeaddress = view;
    // The debouncing listener ignores clicks on every bound view until the main thread has run
    // once after the first click, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_myinfo_changeaddress_child, "field 'lyChangeAddressChild' and method 'onClick'");
    target.lyChangeAddressChild = Utils.castView(view, R.id.ly_myinfo_changeaddress_child, "field 'lyChangeAddressChild'", LinearLayout.class);
    viewLyMyinfoChangeaddressChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root, iv_myinfo_cancel and iv_myinfo_sure_ok are bound only for clicks; the dialog holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.ly_myinfo_changeaddress_root, "method 'onClick'");
    viewLyMyinfoChangeaddressRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myinfo_cancel, "method 'onClick'");
    viewIvMyinfoCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myinfo_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_myinfo_cancel, "field 'btnCancel'", TextView.class);
    viewBtnMyinfoCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myinfo_sure_ok, "method 'onClick'");
    viewIvMyinfoSureOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myinfo_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_myinfo_sure, "field 'btnSure'", TextView.class);
    viewBtnMyinfoSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three wheels get no click listener. findRequiredViewAsType does the lookup and the cast
    // to WheelView in one step.
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_address_province, "field 'wvProvince'", WheelView.class);
    target.wvCitys = Utils.findRequiredViewAsType(source, R.id.wv_address_city, "field 'wvCitys'", WheelView.class);
    target.wvCounty = Utils.findRequiredViewAsType(source, R.id.wv_address_area, "field 'wvCounty'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running into views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyChangeAddress = null;
    target.lyChangeAddressChild = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.wvProvince = null;
    target.wvCitys = null;
    target.wvCounty = null;

    // Each listener is removed before its view reference is dropped, so the view stops holding an
    // inner class that points at target.
    viewLyMyinfoChangeaddress.setOnClickListener(null);
    viewLyMyinfoChangeaddress = null;
    viewLyMyinfoChangeaddressChild.setOnClickListener(null);
    viewLyMyinfoChangeaddressChild = null;
    viewLyMyinfoChangeaddressRoot.setOnClickListener(null);
    viewLyMyinfoChangeaddressRoot = null;
    viewIvMyinfoCancel.setOnClickListener(null);
    viewIvMyinfoCancel = null;
    viewBtnMyinfoCancel.setOnClickListener(null);
    viewBtnMyinfoCancel = null;
    viewIvMyinfoSureOk.setOnClickListener(null);
    viewIvMyinfoSureOk = null;
    viewBtnMyinfoSure.setOnClickListener(null);
    viewBtnMyinfoSure = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
