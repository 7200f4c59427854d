/*
 * Connects the four views of SubChnChineseFragmentActivity to its fields and releases them again.
 * The constructor looks up each view by id inside source, checks its type, and writes it into
 * target. unbind sets those fields back to null and drops target, so a second unbind throws
 * IllegalStateException.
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

public class SubChnChineseFragmentActivity_ViewBinding<T extends SubChnChineseFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubChnChineseFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.subChnChineseHeader = Utils.findRequiredViewAsType(source, R.id.sub_chn_chinese_header, "field 'subChnChineseHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sub_chn_chinese_list, "field 'viewPager'", ViewPager.class);
    target.subChnChineseLayout = Utils.findRequiredViewAsType(source, R.id.sub_chn_chinese_layout, "field 'subChnChineseLayout'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of this method, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subChnChineseHeader = null;
    target.viewPager = null;
    target.subChnChineseLayout = null;
    target.emptyRemind = null;

    this.target = null;
  }
}
