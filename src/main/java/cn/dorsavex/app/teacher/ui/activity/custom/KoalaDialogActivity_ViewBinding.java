/*
 * Looks up the views of a KoalaDialogActivity layout inside a given root view, stores them in the
 * activity's fields, and routes taps on nine of them to the activity's single onClick(View)
 * handler. The constructor does every lookup and wires every listener in one pass, keeping each
 * clickable view in a private field. Later, unbind uses those fields to detach the listeners, then
 * nulls both the activity's fields and its own. The calls must come in that order, construct and
 * then unbind once, since a second unbind throws.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * The type parameter lets one binding serve KoalaDialogActivity or a subclass while still writing
 * to the fields and calling the onClick that it declares.
 */
public class KoalaDialogActivity_ViewBinding<T extends KoalaDialogActivity> implements Unbinder {
  /**
   * Held until unbind; a null here is how unbind tells it has already run.
   */
  protected T target;

  /**
   * Each of these nine fields keeps one clickable view found in the constructor, so unbind can
   * remove its listener without searching the layout again; all are null after unbind.
   */
  private View view2131558680;

  private View view2131558685;

  private View view2131558686;

  private View view2131558695;

  private View view2131558696;

  private View view2131558692;

  private View view2131558694;

  private View view2131558698;

  private View view2131558702;

  /**
   * Must run on the main thread because it touches views. A missing id makes
   * Utils.findRequiredView or findRequiredViewAsType throw, and a view of the wrong class makes
   * the cast throw, so a layout lacking one of these ids fails here instead of leaving a null
   * field; the quoted strings only label that error.
   */
  @UiThread
  public KoalaDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first so the same reference can be kept for
    // unbind and given a listener, then cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.blank, "field 'blank' and method 'onClick'");
    target.blank = Utils.castView(view, R.id.blank, "field 'blank'", LinearLayout.class);
    view2131558680 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap calls onClick once; each listener forwards the
    // tapped view, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field and no click handling are found and cast in one step and are
    // not kept by this class.
    target.commonStyle = Utils.findRequiredViewAsType(source, R.id.common_style, "field 'commonStyle'", RelativeLayout.class);
    target.commonStyleBoxImg = Utils.findRequiredViewAsType(source, R.id.common_style_box_img, "field 'commonStyleBoxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_style_left_button, "field 'commonStyleLeftButton' and method 'onClick'");
    target.commonStyleLeftButton = Utils.castView(view, R.id.common_style_left_button, "field 'commonStyleLeftButton'", Button.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_style_right_button, "field 'commonStyleRightButton' and method 'onClick'");
    target.commonStyleRightButton = Utils.castView(view, R.id.common_style_right_button, "field 'commonStyleRightButton'", Button.class);
    view2131558686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customStyle = Utils.findRequiredViewAsType(source, R.id.custom_style, "field 'customStyle'", RelativeLayout.class);
    target.customStyleBoxImg = Utils.findRequiredViewAsType(source, R.id.custom_style_box_img, "field 'customStyleBoxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.custom_style_left_button, "field 'customStyleLeftButton' and method 'onClick'");
    target.customStyleLeftButton = Utils.castView(view, R.id.custom_style_left_button, "field 'customStyleLeftButton'", Button.class);
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_style_right_button, "field 'customStyleRightButton' and method 'onClick'");
    target.customStyleRightButton = Utils.castView(view, R.id.custom_style_right_button, "field 'customStyleRightButton'", Button.class);
    view2131558696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customGoldAmount = Utils.findRequiredViewAsType(source, R.id.custom_gold_amount, "field 'customGoldAmount'", TextView.class);
    // The check boxes get a click listener too; by the time onClick sees one, the box has already
    // toggled its own checked state.
    view = Utils.findRequiredView(source, R.id.custom_gold_checkbox, "field 'customGoldCheckbox' and method 'onClick'");
    target.customGoldCheckbox = Utils.castView(view, R.id.custom_gold_checkbox, "field 'customGoldCheckbox'", CheckBox.class);
    view2131558692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customRebateCount = Utils.findRequiredViewAsType(source, R.id.custom_rebate_count, "field 'customRebateCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_rebate_checkbox, "field 'customRebateCheckbox' and method 'onClick'");
    target.customRebateCheckbox = Utils.castView(view, R.id.custom_rebate_checkbox, "field 'customRebateCheckbox'", CheckBox.class);
    view2131558694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.singleStyle = Utils.findRequiredViewAsType(source, R.id.single_style, "field 'singleStyle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.single_style_close, "field 'singleStyleClose' and method 'onClick'");
    target.singleStyleClose = Utils.castView(view, R.id.single_style_close, "field 'singleStyleClose'", ImageView.class);
    view2131558698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.singleStyleBoxImg = Utils.findRequiredViewAsType(source, R.id.single_style_box_img, "field 'singleStyleBoxImg'", ImageView.class);
    target.singleStyleBoxText = Utils.findRequiredViewAsType(source, R.id.single_style_box_text, "field 'singleStyleBoxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.single_style_button, "field 'singleStyleButton' and method 'onClick'");
    target.singleStyleButton = Utils.castView(view, R.id.single_style_button, "field 'singleStyleButton'", Button.class);
    view2131558702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper makes an overriding subclass call this body as well, so the fields here still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first, target is null and this throws instead of
    // touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be released with the layout even while the
    // activity object lives on.
    target.blank = null;
    target.commonStyle = null;
    target.commonStyleBoxImg = null;
    target.commonStyleLeftButton = null;
    target.commonStyleRightButton = null;
    target.customStyle = null;
    target.customStyleBoxImg = null;
    target.customStyleLeftButton = null;
    target.customStyleRightButton = null;
    target.customGoldAmount = null;
    target.customGoldCheckbox = null;
    target.customRebateCount = null;
    target.customRebateCheckbox = null;
    target.singleStyle = null;
    target.singleStyleClose = null;
    target.singleStyleBoxImg = null;
    target.singleStyleBoxText = null;
    target.singleStyleButton = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target; nulling the field right after means this class keeps no views either.
    view2131558680.setOnClickListener(null);
    view2131558680 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558686.setOnClickListener(null);
    view2131558686 = null;
    view2131558695.setOnClickListener(null);
    view2131558695 = null;
    view2131558696.setOnClickListener(null);
    view2131558696 = null;
    view2131558692.setOnClickListener(null);
    view2131558692 = null;
    view2131558694.setOnClickListener(null);
    view2131558694 = null;
    view2131558698.setOnClickListener(null);
    view2131558698 = null;
    view2131558702.setOnClickListener(null);
    view2131558702 = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
