/*
 * Connects AuthorizeActivity's six step images and its authorize button to views in the given root
 * by id. Clicks on the button go to the activity's no-argument onClick through a debouncing
 * listener. unbind nulls every bound field, removes the listener and clears the target, so a
 * second call throws.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class AuthorizeActivity_ViewBinding<T extends AuthorizeActivity> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind removes the listener from the exact view the constructor attached it to.
     */
    private View viewBtnAuthorize;

    @UiThread
    public AuthorizeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or has the wrong type, and the
        // error names the field. A layout change therefore fails at bind time rather than on first
        // use.
        target.authUncomImg1 = Utils.findRequiredViewAsType(source, R.id.auth_uncom_img1, "field 'authUncomImg1'", ImageView.class);
        target.authUncomBg1 = Utils.findRequiredViewAsType(source, R.id.auth_uncom_bg1, "field 'authUncomBg1'", ImageView.class);
        target.authUncomImg2 = Utils.findRequiredViewAsType(source, R.id.auth_uncom_img2, "field 'authUncomImg2'", ImageView.class);
        target.authUncomBg2 = Utils.findRequiredViewAsType(source, R.id.auth_uncom_bg2, "field 'authUncomBg2'", ImageView.class);
        target.authUncomImg3 = Utils.findRequiredViewAsType(source, R.id.auth_uncom_img3, "field 'authUncomImg3'", ImageView.class);
        target.authUncomBg3 = Utils.findRequiredViewAsType(source, R.id.auth_uncom_bg3, "field 'authUncomBg3'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'onClick'");
        target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", Button.class);
        viewBtnAuthorize = view;
        // Drops rapid repeat taps, so one press reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.authUncomImg1 = null;
        target.authUncomBg1 = null;
        target.authUncomImg2 = null;
        target.authUncomBg2 = null;
        target.authUncomImg3 = null;
        target.authUncomBg3 = null;
        target.btnAuthorize = null;

        // Detaching the listener releases its reference to the activity.
        viewBtnAuthorize.setOnClickListener(null);
        viewBtnAuthorize = null;

        this.target = null;
    }
}
