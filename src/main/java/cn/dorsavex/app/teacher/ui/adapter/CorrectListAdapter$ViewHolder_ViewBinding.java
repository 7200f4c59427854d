/*
 * Binds and releases the nine row views of a CorrectListAdapter holder, reached through
 * ButterKnife.bind in the holder constructor. The constructor finds each view by id under the row
 * view and casts it to its field type, throwing if one is missing, so the item layout must define
 * all nine ids, including the submit-count text and button the adapter switches between. unbind
 * nulls every field and then the target.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class CorrectListAdapter$ViewHolder_ViewBinding<T extends CorrectListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.correctTitle = Utils.findRequiredViewAsType(source, R.id.correct_title, "field 'correctTitle'", TextView.class);
    target.correctContent = Utils.findRequiredViewAsType(source, R.id.correct_content, "field 'correctContent'", TextView.class);
    target.correctContentLayout = Utils.findRequiredViewAsType(source, R.id.correct_content_layout, "field 'correctContentLayout'", LinearLayout.class);
    target.applyMessageImage = Utils.findRequiredViewAsType(source, R.id.apply_message_image, "field 'applyMessageImage'", ImageView.class);
    target.correctSubmitNumText = Utils.findRequiredViewAsType(source, R.id.correct_submit_num_text, "field 'correctSubmitNumText'", TextView.class);
    target.correctSubmitNumBtn = Utils.findRequiredViewAsType(source, R.id.correct_submit_num_btn, "field 'correctSubmitNumBtn'", Button.class);
    target.correctCorrectNum = Utils.findRequiredViewAsType(source, R.id.correct_correct_num, "field 'correctCorrectNum'", TextView.class);
    target.correctDate = Utils.findRequiredViewAsType(source, R.id.correct_date, "field 'correctDate'", TextView.class);
    target.applyMessageLayout = Utils.findRequiredViewAsType(source, R.id.apply_message_layout, "field 'applyMessageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the first call leaves target null, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.correctTitle = null;
    target.correctContent = null;
    target.correctContentLayout = null;
    target.applyMessageImage = null;
    target.correctSubmitNumText = null;
    target.correctSubmitNumBtn = null;
    target.correctCorrectNum = null;
    target.correctDate = null;
    target.applyMessageLayout = null;

    // Clearing target last makes it the marker that the fields above have been released.
    this.target = null;
  }
}
