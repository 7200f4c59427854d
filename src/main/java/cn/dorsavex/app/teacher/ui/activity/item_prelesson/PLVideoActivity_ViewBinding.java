/*
 * Binds the header, text views, layouts and buttons of PLVideoActivity into its fields by view id.
 * The give-up, share, do-test and recommend views also send their clicks to target.onClick through
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeated clicks. These four views
 * are also kept in this object so that unbind can remove their listeners after the target's fields
 * are cleared. unbind can run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class PLVideoActivity_ViewBinding<T extends PLVideoActivity> implements Unbinder {
    protected T target;

    /**
     * These references are kept here because unbind nulls the matching target fields before it
     * removes the click listeners.
     */
    private View viewGiveup;
    private View viewShare;
    private View vDoTest;
    private View vRecomend;


    @UiThread
    public PLVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
        target.vCount = Utils.findRequiredViewAsType(source, R.id.v_count, "field 'vCount'", TextView.class);
        target.vViewCount = Utils.findRequiredViewAsType(source, R.id.v_view_count, "field 'vViewCount'", RelativeLayout.class);
        target.vGiveup = Utils.findRequiredViewAsType(source, R.id.v_giveup, "field 'vGiveup'", TextView.class);

        View view;
        // findRequiredView followed by castView gives an error message that names both the field
        // and the onClick method if the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.v_view_giveup, "field 'vViewGiveup' and method 'onClick'");
        target.vViewGiveup = Utils.castView(view, R.id.v_view_giveup, "field 'vViewGiveup'", RelativeLayout.class);
        viewGiveup = view;
        // Each listener captures the final target, and all four clickable views share the one
        // handler target.onClick, which receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.vShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'vShare'", TextView.class);

        view = Utils.findRequiredView(source, R.id.v_view_share, "field 'vViewShare' and method 'onClick'");
        target.vViewShare = Utils.castView(view, R.id.v_view_share, "field 'vViewShare'", RelativeLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_do_test, "field 'vDoTest' and method 'onClick'");
        target.vDoTest = Utils.castView(view, R.id.v_do_test, "field 'vDoTest'", Button.class);
        vDoTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_recomend, "field 'vRecomend' and method 'onClick'");
        target.vRecomend = Utils.castView(view, R.id.v_recomend, "field 'vRecomend'", Button.class);
        vRecomend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlBelow is looked up by the video_bottom id.
        target.rlBelow = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'rlBelow'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.videoTitle = null;
        target.vCount = null;
        target.vViewCount = null;
        target.vGiveup = null;
        target.vViewGiveup = null;
        target.vShare = null;
        target.vViewShare = null;
        target.vDoTest = null;
        target.vRecomend = null;
        target.rlBelow = null;

        // Removing each listener drops that view's reference to the target held by the anonymous
        // listener.
        viewGiveup.setOnClickListener(null);
        viewGiveup = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        vDoTest.setOnClickListener(null);
        vDoTest = null;
        vRecomend.setOnClickListener(null);
        vRecomend = null;


        this.target = null;
    }
}
