/*
 * Assigns CustomPPTinfoActivity's header, four EditTexts and confirm button from source. It then
 * attaches debouncing listeners that pass the tapped view to onClick(View), one for the confirm
 * button and one for toolbar_left_img. The toolbar image has no activity field and is held only in
 * viewToolbarLeftImg. unbind() nulls the six fields, detaches both listeners and clears the
 * target, and it can do so only once.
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
 * Binds the contact form of CustomPPTinfoActivity; the confirm button and the header's back arrow
 * go to onClick.
 */
public class CustomPPTinfoActivity_ViewBinding<T extends CustomPPTinfoActivity> implements Unbinder {
    protected T target;

    private View viewBtnConfirm;

    /**
     * The only reference this class keeps to toolbar_left_img. It exists so that unbind() can
     * remove that view's listener.
     */
    private View viewToolbarLeftImg;

    @UiThread
    public CustomPPTinfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cpHeader = Utils.findRequiredViewAsType(source, R.id.cp_header, "field 'cpHeader'", XHeader.class);
        target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
        target.editQQ = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQQ'", EditText.class);
        target.editWeixin = Utils.findRequiredViewAsType(source, R.id.edit_weixin, "field 'editWeixin'", EditText.class);
        target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description names only the method because no field receives this view. A missing id
        // still makes this lookup throw.
        view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
        viewToolbarLeftImg = view;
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

        target.cpHeader = null;
        target.editMobile = null;
        target.editQQ = null;
        target.editWeixin = null;
        target.editDesc = null;
        // No field is cleared for toolbar_left_img because none was set. Its listener is removed
        // below.
        target.btnConfirm = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewToolbarLeftImg.setOnClickListener(null);
        viewToolbarLeftImg = null;

        this.target = null;
    }
}
