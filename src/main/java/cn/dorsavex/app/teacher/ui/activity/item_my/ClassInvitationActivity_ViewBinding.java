/*
 * Ties ClassInvitationActivity's fields to the views in source. Clicks on the three share targets,
 * the close area and the blank area go to onClick(View), each through a debouncing listener that
 * passes the tapped view. The title, text, scroll view, root layout and share sheet are only
 * assigned. Each clickable view is also kept in a private field, so unbind() can detach its
 * listener after nulling the activity's ten fields. unbind() works once and throws after that.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

/**
 * Binds the invitation text and the share sheet of ClassInvitationActivity, and routes the share
 * and close clicks to onClick.
 */
public class ClassInvitationActivity_ViewBinding<T extends ClassInvitationActivity> implements Unbinder {
    protected T target;

    /**
     * Five fields, one for each listener the constructor sets. unbind() reads them after the
     * activity's own fields are already null.
     */
    private View viewShare2more;

    private View viewShare2weixin;

    private View viewShareClose;

    private View viewShare2friend;

    private View viewShareBlank;

    @UiThread
    public ClassInvitationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This is a required lookup. If an id is missing, the constructor throws at that point, so
        // views bound before it stay assigned and later ones do not.
        view = Utils.findRequiredView(source, R.id.share2more, "field 'share2more' and method 'onClick'");
        target.share2more = Utils.castView(view, R.id.share2more, "field 'share2more'", TextView.class);
        viewShare2more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share2weixin, "field 'share2weixin' and method 'onClick'");
        target.share2weixin = Utils.castView(view, R.id.share2weixin, "field 'share2weixin'", TextView.class);
        viewShare2weixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close target is a RelativeLayout, not a button. castView checks that type and throws
        // if the layout uses another.
        view = Utils.findRequiredView(source, R.id.share_close, "field 'shareClose' and method 'onClick'");
        target.shareClose = Utils.castView(view, R.id.share_close, "field 'shareClose'", RelativeLayout.class);
        viewShareClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityClassInvitation = Utils.findRequiredViewAsType(source, R.id.activity_class_invitation, "field 'activityClassInvitation'", RelativeLayout.class);
        target.inScroll = Utils.findRequiredViewAsType(source, R.id.in_scroll, "field 'inScroll'", ScrollView.class);
        target.ciTitle = Utils.findRequiredViewAsType(source, R.id.ci_title, "field 'ciTitle'", TextView.class);
        target.ciText = Utils.findRequiredViewAsType(source, R.id.ci_text, "field 'ciText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share2friend, "field 'share2friend' and method 'onClick'");
        target.share2friend = Utils.castView(view, R.id.share2friend, "field 'share2friend'", TextView.class);
        viewShare2friend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
        // share_blank is a clickable LinearLayout, so a tap on it reaches onClick with shareBlank
        // as p0.
        view = Utils.findRequiredView(source, R.id.share_blank, "field 'shareBlank' and method 'onClick'");
        target.shareBlank = Utils.castView(view, R.id.share_blank, "field 'shareBlank'", LinearLayout.class);
        viewShareBlank = view;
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

        target.share2more = null;
        target.share2weixin = null;
        target.shareClose = null;
        target.activityClassInvitation = null;
        target.inScroll = null;
        target.ciTitle = null;
        target.ciText = null;
        target.share2friend = null;
        target.shareLayout = null;
        target.shareBlank = null;

        // Removing the listeners drops their captured target, so the views no longer hold the
        // activity after unbind().
        viewShare2more.setOnClickListener(null);
        viewShare2more = null;
        viewShare2weixin.setOnClickListener(null);
        viewShare2weixin = null;
        viewShareClose.setOnClickListener(null);
        viewShareClose = null;
        viewShare2friend.setOnClickListener(null);
        viewShare2friend = null;
        viewShareBlank.setOnClickListener(null);
        viewShareBlank = null;

        // Cleared last, so a repeated unbind() throws at the null check above.
        this.target = null;
    }
}
