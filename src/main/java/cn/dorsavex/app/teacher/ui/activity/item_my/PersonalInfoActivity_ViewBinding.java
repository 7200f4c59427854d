/*
 * Fills PersonalInfoActivity's profile fields from source. Clicks on six views go to the one
 * onClick(View): the name, phone number, school, subject and textbook rows and the portrait
 * layout. The constructor keeps a private reference to every view that gets a listener. unbind
 * detaches those listeners before clearing the activity's fields and its own target.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XCircleImageView;
import cn.dorsavex.hlview.widget.XItem;

/**
 * Binds the profile rows of PersonalInfoActivity and routes their clicks to onClick.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    protected T target;

    private View viewPiName;

    private View viewPiLoginPhoneNumber;

    private View viewPiSchool;

    private View viewPiSubject;

    private View viewPiTextbook;

    private View viewLayoutPiPortrait;

    @UiThread
    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The portrait image itself gets no listener; portrait clicks are bound on
        // layoutPiPortrait at the end of the constructor.
        target.piPortrait = Utils.findRequiredViewAsType(source, R.id.pi_portrait, "field 'piPortrait'", XCircleImageView.class);
        // The description names both the field and the method, so a missing pi_name view fails
        // with a message that covers both bindings.
        view = Utils.findRequiredView(source, R.id.pi_name, "field 'piName' and method 'onClick'");
        target.piName = Utils.castView(view, R.id.pi_name, "field 'piName'", XItem.class);
        viewPiName = view;
        // Each row's debounced listener passes the clicked view, and onClick tells the rows apart
        // by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pi_login_phone_number, "field 'piLoginPhoneNumber' and method 'onClick'");
        target.piLoginPhoneNumber = Utils.castView(view, R.id.pi_login_phone_number, "field 'piLoginPhoneNumber'", XItem.class);
        viewPiLoginPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pi_school, "field 'piSchool' and method 'onClick'");
        target.piSchool = Utils.castView(view, R.id.pi_school, "field 'piSchool'", XItem.class);
        viewPiSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pi_subject, "field 'piSubject' and method 'onClick'");
        target.piSubject = Utils.castView(view, R.id.pi_subject, "field 'piSubject'", XItem.class);
        viewPiSubject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pi_textbook, "field 'piTextbook' and method 'onClick'");
        target.piTextbook = Utils.castView(view, R.id.pi_textbook, "field 'piTextbook'", XItem.class);
        viewPiTextbook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound like the rows, but cast to RelativeLayout, so the layout must declare that type
        // for this id.
        view = Utils.findRequiredView(source, R.id.layout_pi_portrait, "field 'layoutPiPortrait' and method 'onClick'");
        target.layoutPiPortrait = Utils.castView(view, R.id.layout_pi_portrait, "field 'layoutPiPortrait'", RelativeLayout.class);
        viewLayoutPiPortrait = view;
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
        // Throws on a second call, before any of the already-null view references below could be
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the activity drop its references to the views.
        target.piPortrait = null;
        target.piName = null;
        target.piLoginPhoneNumber = null;
        target.piSchool = null;
        target.piSubject = null;
        target.piTextbook = null;
        target.layoutPiPortrait = null;

        // Each listener is removed before its reference is dropped; the order of the six pairs
        // does not matter.
        viewPiName.setOnClickListener(null);
        viewPiName = null;
        viewPiLoginPhoneNumber.setOnClickListener(null);
        viewPiLoginPhoneNumber = null;
        viewPiSchool.setOnClickListener(null);
        viewPiSchool = null;
        viewPiSubject.setOnClickListener(null);
        viewPiSubject = null;
        viewPiTextbook.setOnClickListener(null);
        viewPiTextbook = null;
        viewLayoutPiPortrait.setOnClickListener(null);
        viewLayoutPiPortrait = null;

        this.target = null;
    }
}
