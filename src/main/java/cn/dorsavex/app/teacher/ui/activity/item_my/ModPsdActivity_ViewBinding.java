/*
 * Connects ModPsdActivity's fields to their views and its two handlers to view events, then undoes
 * all of it in unbind. The constructor looks up each view in source and stores it in the target's
 * field. It also keeps its own reference to each view that gets a listener, which unbind uses to
 * detach the listeners before dropping everything. The null check on target makes unbind run at
 * most once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

/**
 * Binds the password fields of ModPsdActivity. Focus changes of the three password fields go to
 * onFocusChange; the submit button and the header's right text go to onClick.
 */
public class ModPsdActivity_ViewBinding<T extends ModPsdActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null means the bindings were
     * already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the focus listener; the target's own field is cleared
     * separately.
     */
    private View viewMpOldPsd;

    private View viewMpNewPsd;

    private View viewMpNewPsd2;

    private View viewMpPsdSubmit;

    private View viewToolbarRightTxt;

    @UiThread
    public ModPsdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A lookup fails at once with the quoted description when the id is missing from the
        // layout or the view has another type. A layout change therefore surfaces here rather than
        // as a later null.
        target.setHeader = Utils.findRequiredViewAsType(source, R.id.set_header, "field 'setHeader'", XHeader.class);
        view = Utils.findRequiredView(source, R.id.mp_old_psd, "field 'mpOldPsd' and method 'onFocusChange'");
        target.mpOldPsd = Utils.castView(view, R.id.mp_old_psd, "field 'mpOldPsd'", EditText.class);
        viewMpOldPsd = view;
        // All three password fields forward to the same onFocusChange, which receives the view and
        // whether it gained focus, and must tell the fields apart by that view.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.mp_new_psd, "field 'mpNewPsd' and method 'onFocusChange'");
        target.mpNewPsd = Utils.castView(view, R.id.mp_new_psd, "field 'mpNewPsd'", EditText.class);
        viewMpNewPsd = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.mp_new_psd2, "field 'mpNewPsd2' and method 'onFocusChange'");
        target.mpNewPsd2 = Utils.castView(view, R.id.mp_new_psd2, "field 'mpNewPsd2'", EditText.class);
        viewMpNewPsd2 = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.mp_psd_submit, "field 'mpPsdSubmit' and method 'onClick'");
        target.mpPsdSubmit = Utils.castView(view, R.id.mp_psd_submit, "field 'mpPsdSubmit'", Button.class);
        viewMpPsdSubmit = view;
        // DebouncingOnClickListener passes one click and ignores further clicks until it
        // re-enables itself on the main thread, so a fast double tap on submit reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The toolbar's right text has no field on the target; only its click is bound, to the
        // same onClick as submit, which receives the view to tell them apart.
        view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "method 'onClick'");
        viewToolbarRightTxt = view;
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
        // A second unbind throws here instead of running on references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.setHeader = null;
        target.mpOldPsd = null;
        target.mpNewPsd = null;
        target.mpNewPsd2 = null;
        target.mpPsdSubmit = null;

        // The listeners are removed so the views, if they outlive the activity, no longer hold it
        // through the anonymous listeners.
        viewMpOldPsd.setOnFocusChangeListener(null);
        viewMpOldPsd = null;
        viewMpNewPsd.setOnFocusChangeListener(null);
        viewMpNewPsd = null;
        viewMpNewPsd2.setOnFocusChangeListener(null);
        viewMpNewPsd2 = null;
        viewMpPsdSubmit.setOnClickListener(null);
        viewMpPsdSubmit = null;
        viewToolbarRightTxt.setOnClickListener(null);
        viewToolbarRightTxt = null;

        this.target = null;
    }
}
