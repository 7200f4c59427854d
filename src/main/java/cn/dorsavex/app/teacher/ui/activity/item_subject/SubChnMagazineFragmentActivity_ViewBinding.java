/*
 * Binds the four views of SubChnMagazineFragmentActivity to its fields and clears them later. The
 * constructor finds each view by id under source, checks its type, and assigns it to target.
 * unbind nulls those fields and forgets target, so calling it twice throws IllegalStateException.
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

public class SubChnMagazineFragmentActivity_ViewBinding<T extends SubChnMagazineFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubChnMagazineFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has a
    // different type; the quoted string labels the field in that message.
    target.subChnMagazineHeader = Utils.findRequiredViewAsType(source, R.id.sub_chn_magazine_header, "field 'subChnMagazineHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sub_chn_magazine_list, "field 'viewPager'", ViewPager.class);
    target.subChnMagazineLayout = Utils.findRequiredViewAsType(source, R.id.sub_chn_magazine_layout, "field 'subChnMagazineLayout'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of this method, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subChnMagazineHeader = null;
    target.viewPager = null;
    target.subChnMagazineLayout = null;
    target.emptyRemind = null;

    this.target = null;
  }
}
