/*
 * Connects SubjectChineseFragment to its inflated layout. The constructor finds the header and
 * three LinearLayout entries by id, stores them in the fragment's fields and sends clicks on the
 * three entries to the fragment's single onClick. It keeps its own references to the clickable
 * views so that unbind can detach their listeners after it has nulled the fragment's fields. The
 * constructor must run once the layout exists, and unbind exactly once after that.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class SubjectChineseFragment_ViewBinding<T extends SubjectChineseFragment> implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees the null and throws.
   */
  protected T target;

  private View viewScText;

  private View viewScChinese;

  private View viewScMagazine;

  @UiThread
  public SubjectChineseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks p_header or holds another type there, so a layout edit fails at
    // bind time rather than later.
    target.header = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'header'", XHeader.class);
    view = Utils.findRequiredView(source, R.id.sc_text, "field 'scText' and method 'onClick'");
    target.scText = Utils.castView(view, R.id.sc_text, "field 'scText'", LinearLayout.class);
    viewScText = view;
    // All three entries share target.onClick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_chinese, "field 'scChinese' and method 'onClick'");
    target.scChinese = Utils.castView(view, R.id.sc_chinese, "field 'scChinese'", LinearLayout.class);
    viewScChinese = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_magazine, "field 'scMagazine' and method 'onClick'");
    target.scMagazine = Utils.castView(view, R.id.sc_magazine, "field 'scMagazine'", LinearLayout.class);
    viewScMagazine = view;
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

    target.header = null;
    target.scText = null;
    target.scChinese = null;
    target.scMagazine = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes that capture target.
    viewScText.setOnClickListener(null);
    viewScText = null;
    viewScChinese.setOnClickListener(null);
    viewScChinese = null;
    viewScMagazine.setOnClickListener(null);
    viewScMagazine = null;

    this.target = null;
  }
}
