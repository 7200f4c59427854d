/*
 * Binds eleven buttons of a dialog demo screen onto fields of a DemoDialogActivity and routes a
 * tap on any of them to its single onClick. The constructor handles one button at a time: it finds
 * the button in source, casts it to Button, keeps it in a private field and attaches a debouncing
 * listener that forwards the view. unbind reverses this in two passes, first nulling the
 * activity's fields, then detaching each listener and dropping the kept view. Adding a button
 * means touching the field list, the constructor and both passes of unbind.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class DemoDialogActivity_ViewBinding<T extends DemoDialogActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to refuse a second run.
   */
  protected T target;

  /**
   * There is one private field per button, matched one to one with the activity's fields, so
   * unbind can still reach each view after those are cleared.
   */
  private View viewShowdialog;

  private View viewShowDialogNormal1;

  private View viewShowDialogNormal2;

  private View viewShowDialogSimple1;

  private View viewShowDialogSimple2;

  private View viewShowDialogBottom1;

  private View viewShowDialogBottom2;

  private View viewShowDialogInput;

  private View viewShowDialogMore;

  private View viewShowDialogBottomContent;

  private View viewShowDialogBottomPhoto;

  @UiThread
  public DemoDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws an error whose text names both the field and the method, so a layout
    // that lacks the button fails at bind time.
    view = Utils.findRequiredView(source, R.id.showdialog, "field 'showdialog' and method 'onClick'");
    // Throws if the view is not a Button.
    target.showdialog = Utils.castView(view, R.id.showdialog, "field 'showdialog'", Button.class);
    viewShowdialog = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the tapped button and must act on its id, since all eleven buttons
        // share this path.
        target.onClick(p0);
      }
    });
    // The remaining buttons repeat the same four steps; only the id, the field and the kept view
    // differ.
    view = Utils.findRequiredView(source, R.id.showDialog_normal1, "field 'showDialogNormal1' and method 'onClick'");
    target.showDialogNormal1 = Utils.castView(view, R.id.showDialog_normal1, "field 'showDialogNormal1'", Button.class);
    viewShowDialogNormal1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialog_normal2, "field 'showDialogNormal2' and method 'onClick'");
    target.showDialogNormal2 = Utils.castView(view, R.id.showDialog_normal2, "field 'showDialogNormal2'", Button.class);
    viewShowDialogNormal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogSimple1, "field 'showDialogSimple1' and method 'onClick'");
    target.showDialogSimple1 = Utils.castView(view, R.id.showDialogSimple1, "field 'showDialogSimple1'", Button.class);
    viewShowDialogSimple1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogSimple2, "field 'showDialogSimple2' and method 'onClick'");
    target.showDialogSimple2 = Utils.castView(view, R.id.showDialogSimple2, "field 'showDialogSimple2'", Button.class);
    viewShowDialogSimple2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogBottom1, "field 'showDialogBottom1' and method 'onClick'");
    target.showDialogBottom1 = Utils.castView(view, R.id.showDialogBottom1, "field 'showDialogBottom1'", Button.class);
    viewShowDialogBottom1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogBottom2, "field 'showDialogBottom2' and method 'onClick'");
    target.showDialogBottom2 = Utils.castView(view, R.id.showDialogBottom2, "field 'showDialogBottom2'", Button.class);
    viewShowDialogBottom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogInput, "field 'showDialogInput' and method 'onClick'");
    target.showDialogInput = Utils.castView(view, R.id.showDialogInput, "field 'showDialogInput'", Button.class);
    viewShowDialogInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogMore, "field 'showDialogMore' and method 'onClick'");
    target.showDialogMore = Utils.castView(view, R.id.showDialogMore, "field 'showDialogMore'", Button.class);
    viewShowDialogMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDialogBottomContent, "field 'showDialogBottomContent' and method 'onClick'");
    target.showDialogBottomContent = Utils.castView(view, R.id.showDialogBottomContent, "field 'showDialogBottomContent'", Button.class);
    viewShowDialogBottomContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All kept-view fields are set by the end of the constructor, which unbind relies on when it
    // calls setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.showDialogBottomPhoto, "field 'showDialogBottomPhoto' and method 'onClick'");
    target.showDialogBottomPhoto = Utils.castView(view, R.id.showDialogBottomPhoto, "field 'showDialogBottomPhoto'", Button.class);
    viewShowDialogBottomPhoto = view;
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
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that still reads these fields sees null.
    target.showdialog = null;
    target.showDialogNormal1 = null;
    target.showDialogNormal2 = null;
    target.showDialogSimple1 = null;
    target.showDialogSimple2 = null;
    target.showDialogBottom1 = null;
    target.showDialogBottom2 = null;
    target.showDialogInput = null;
    target.showDialogMore = null;
    target.showDialogBottomContent = null;
    target.showDialogBottomPhoto = null;

    // Each kept view loses its listener and is then released, so a later tap does nothing and the
    // binding no longer holds the view.
    viewShowdialog.setOnClickListener(null);
    viewShowdialog = null;
    viewShowDialogNormal1.setOnClickListener(null);
    viewShowDialogNormal1 = null;
    viewShowDialogNormal2.setOnClickListener(null);
    viewShowDialogNormal2 = null;
    viewShowDialogSimple1.setOnClickListener(null);
    viewShowDialogSimple1 = null;
    viewShowDialogSimple2.setOnClickListener(null);
    viewShowDialogSimple2 = null;
    viewShowDialogBottom1.setOnClickListener(null);
    viewShowDialogBottom1 = null;
    viewShowDialogBottom2.setOnClickListener(null);
    viewShowDialogBottom2 = null;
    viewShowDialogInput.setOnClickListener(null);
    viewShowDialogInput = null;
    viewShowDialogMore.setOnClickListener(null);
    viewShowDialogMore = null;
    viewShowDialogBottomContent.setOnClickListener(null);
    viewShowDialogBottomContent = null;
    viewShowDialogBottomPhoto.setOnClickListener(null);
    viewShowDialogBottomPhoto = null;

    // Cleared last, after the fields it points to; this is the value the check at the start of
    // unbind tests.
    this.target = null;
  }
}
