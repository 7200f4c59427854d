/*
 * Attaches the four views of SubChnTextFragmentActivity to its fields and detaches them again. The
 * constructor looks up each view by id within source, checks its type, and stores it on target.
 * unbind clears those fields and target, so a second call throws IllegalStateException.
 */
package cn.dorsavex.app.teacher.ui.activity.item_subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class SubChnTextFragmentActivity_ViewBinding<T extends SubChnTextFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubChnTextFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is of another type; the
    // quoted text identifies the field in the error.
    target.subChnTextHeader = Utils.findRequiredViewAsType(source, R.id.sub_chn_text_header, "field 'subChnTextHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sub_chn_text_list, "field 'viewPager'", ViewPager.class);
    target.subChnTextLayout = Utils.findRequiredViewAsType(source, R.id.sub_chn_text_layout, "field 'subChnTextLayout'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of this method, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subChnTextHeader = null;
    target.viewPager = null;
    target.subChnTextLayout = null;
    target.emptyRemind = null;

    this.target = null;
  }
}
