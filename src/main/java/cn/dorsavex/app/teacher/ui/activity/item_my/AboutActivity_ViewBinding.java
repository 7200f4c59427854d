/*
 * Connects AboutActivity's annotated fields to views in the given root by id. Clicks on the
 * version-check button go to the activity's onClick through a debouncing listener. The constructor
 * does the binding and unbind reverses it by clearing the fields and the listener. Only one unbind
 * is allowed, because a second call finds the target null and throws.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View viewAboutCheckVersion;

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'aboutHeader'", XHeader.class);
        target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
        target.aboutLogo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'aboutLogo'", ImageView.class);
        target.aboutPhone = Utils.findRequiredViewAsType(source, R.id.about_phone, "field 'aboutPhone'", TextView.class);
        View view;
        // This view is looked up once and serves both the field and the listener, which is why the
        // find and the cast are separate steps.
        view = Utils.findRequiredView(source, R.id.about_check_version, "field 'aboutCheckVersion' and method 'onClick'");
        target.aboutCheckVersion = Utils.castView(view, R.id.about_check_version, "field 'aboutCheckVersion'", Button.class);
        viewAboutCheckVersion = view;
        // The debouncing listener drops repeated clicks in quick succession, so a double tap sends
        // one version request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activitySet = Utils.findRequiredViewAsType(source, R.id.activity_set, "field 'activitySet'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.aboutHeader = null;
        target.aboutVersion = null;
        target.aboutLogo = null;
        target.aboutPhone = null;
        target.aboutCheckVersion = null;
        target.activitySet = null;

        // Clearing the listener also drops the listener's reference to the target activity.
        viewAboutCheckVersion.setOnClickListener(null);
        viewAboutCheckVersion = null;

        this.target = null;
    }
}
